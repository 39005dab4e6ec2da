// Stand-in for firebase-crashlytics' Firebase.crashlytics extension (not served here).
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
