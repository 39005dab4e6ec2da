package com.elnetra.featuremain.filemanager.domain

import java.io.Serializable

/** A document on the device; serializable so that a dialog can keep it as an argument. */
data class PdfFile(
    val path: String,
    val name: String,
    val size: Long,
    val pageCount: Int,
) : Serializable
