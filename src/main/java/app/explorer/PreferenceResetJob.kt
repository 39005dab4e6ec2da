/*
 * Runs ClearPreferenceJob's flag reset inside withContext(oc.M_2.a) and returns once it finishes.
 */
package app.explorer

import com.artifex.sonui.MainApp

import kotlinx.coroutines.withContext

class PreferenceResetJob(
    val app: MainApp,
) {
    suspend fun run() = withContext(oc.M_2.a) {
        ClearPreferenceJob(app).run()
    }
}
