package callback

/** A dialog's button callback; its result is not used. */
typealias Callback = () -> Any
