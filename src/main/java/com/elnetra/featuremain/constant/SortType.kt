/*
 * Each entry pairs a label resource with a comparator over PdfFile, and sorting with it gives that
 * order; Size puts the largest file first.
 */
package com.elnetra.featuremain.constant

import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile

/** The orders of the file lists, with their labels. */
enum class SortType(val label: Int, val comparator: Comparator<PdfFile>) {
    DateNewest(R.string.sort_date_newest, compareByDescending { it.date }),
    DateOldest(R.string.sort_date_oldest, compareBy { it.date }),
    /**
     * The order ignores case, so "b.pdf" falls between "A.pdf" and "C.pdf".
     */
    Name(R.string.sort_name, compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }),
    Size(R.string.sort_size, compareByDescending { it.size }),
}
