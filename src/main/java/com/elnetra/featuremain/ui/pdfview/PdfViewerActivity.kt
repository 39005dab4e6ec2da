package com.elnetra.featuremain.ui.pdfview

/** The PDF viewer screen; started with the PDF's URI as its intent's data. */
class PdfViewerActivity : BasePdfViewerActivity()
