package more

/** Opens the more-actions menu of the file a list last handed on. */
typealias MoreCallback = () -> Unit
