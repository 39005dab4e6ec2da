/*
 * Keeps a Context and a C_2 as private values; declares no members.
 */
package app.export

import android.content.Context
import oc.C_2

class Exporter(private val context: Context, private val dao: C_2)
