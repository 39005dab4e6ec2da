package listener

/** Runs when a dialog is dismissed. */
typealias DismissCallback = () -> Unit
