package handlers

/** The app's hooks into the editor's callbacks; the app adds none to the editor's own handling. */
class EditorCallbacks
