/*
 * Lists the requests the home screen sends out. Merge and split carry the chosen document or null;
 * the other tools carry no data.
 */
package com.elnetra.featuremain.ui.main

import com.elnetra.featuremain.filemanager.domain.PdfFile

/** What the home screen asks of the app: open a document or a tool. */
interface MainAction {
    data class Merge(val file: PdfFile?) : MainAction
    data class Split(val file: PdfFile?) : MainAction
    data object ScanToPdf : MainAction
    data object Lock : MainAction
    data object Unlock : MainAction
    data object ImageToPdf : MainAction
    data object Compress : MainAction
    data object PdfToImage : MainAction
}
