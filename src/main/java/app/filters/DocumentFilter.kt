/*
 * Keeps a Context as a private value; declares no members.
 */
package app.filters

import android.content.Context

class DocumentFilter(private val context: Context)
