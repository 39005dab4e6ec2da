/*
 * Prints by copying the PDF into the app's cache and giving the copy, wrapped in u4_2 and
 * PdfPrintAdapter, to the print manager under the original file's name.
 */
package com.artifex.mupdfdemo

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import app.editor.ui.PdfPrintAdapter
import com.google.android.gms.internal.ads.u4_2
import java.io.File

/** Prints the PDF at [path] through the system's print manager, which asks for the printer. */
class PdfPrintingHelper(private val context: Context, private val path: String) {

    /** The app's print adapter hands a copy on whole to the printer and deletes it when the job ends. */
    fun printPdf() {
        val copy = File(context.cacheDir, "print-" + File(path).name)
        // overwrite lets a second print of a.pdf replace cache/print-a.pdf instead of throwing.
        File(path).copyTo(copy, overwrite = true)
        val manager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        manager.print(File(path).name, PdfPrintAdapter(u4_2(context, copy.path, null, 0)), PrintAttributes.Builder().build())
    }
}
