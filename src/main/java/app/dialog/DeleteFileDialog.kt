/*
 * Concrete, empty subclass that ConfirmDeleteDialog's factory instantiates.
 */
package app.dialog

class DeleteFileDialog : ConfirmDeleteDialog()
