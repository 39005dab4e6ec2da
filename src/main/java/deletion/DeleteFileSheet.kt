package deletion

import app.dialog.DeleteFileDialog

/** The sheet that asks before a file is deleted is the delete dialog. */
typealias DeleteFileSheet = DeleteFileDialog
