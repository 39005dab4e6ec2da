package handlers

/** The editor's persistent storage of the app; the editor keeps its state in its document pool. */
class EditorStorage
