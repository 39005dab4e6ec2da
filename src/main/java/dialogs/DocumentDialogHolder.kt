package dialogs

/** Holds the office reader's open document dialog. */
class DocumentDialogHolder(val dialog: PdfFileDialog)
