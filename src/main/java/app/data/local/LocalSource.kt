/*
 * Keeps a Context in a private field and declares no members.
 */
package app.data.local

import android.content.Context

class LocalSource(private val context: Context)
