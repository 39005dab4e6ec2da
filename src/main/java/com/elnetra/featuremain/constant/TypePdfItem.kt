/*
 * Two singleton row kinds: File with view type 0 and Ads with 1.
 */
package com.elnetra.featuremain.constant

import java.io.Serializable

/** The kinds of rows in a file list, by their view type. */
sealed class TypePdfItem(val viewType: Int) : Serializable {
    data object File : TypePdfItem(0)
    data object Ads : TypePdfItem(1)
}
