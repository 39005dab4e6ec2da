package actions

import app.filterlist.ActionDispatcher

/** The menu button of a file row, under the name the file list knows it by: ActionDispatcher kind 18. */
typealias PdfItemAction = ActionDispatcher
