/*
 * Exposes the search field and its three buttons. Each property looks its child up by id on every
 * read, so the children with these ids must exist once the layout is inflated.
 */
package com.elnetra.featuremain.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.elnetra.featuremain.R

/** The PDF viewer's search field with its clear, previous and next buttons. */
class PdfSearchLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val edtSearch: EditText get() = findViewById(R.id.edt_search)
    val btnClear: View get() = findViewById(R.id.btn_clear)
    val btnPrevious: View get() = findViewById(R.id.btn_previous)
    val btnNext: View get() = findViewById(R.id.btn_next)
}
