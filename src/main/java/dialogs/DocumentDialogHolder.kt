package dialogs

import menu.OfficeMenuDialog

/** The dialog the office reader keeps open over its document is its menu. */
typealias DocumentDialogHolder = OfficeMenuDialog
