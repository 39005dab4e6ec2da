package com.artifex.mupdfdemo.layouts

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list the document's pages scroll in. */
class DocumentsReaderRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
