package home

import com.elnetra.featuremain.filemanager.domain.PdfFile

/** What a file list does with a file a row hands it. */
typealias FileCallback = (PdfFile) -> Any?

typealias FileLongClickCallback = (PdfFile) -> Any?
