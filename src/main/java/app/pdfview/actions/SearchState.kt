package app.pdfview.actions

/** The viewer's merged callback (an action id on the viewer) under the name the search bar uses. */
typealias SearchState = ViewerActionRunner
