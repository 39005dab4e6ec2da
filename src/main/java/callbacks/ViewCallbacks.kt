package callbacks

/** A callback given a page index. */
typealias ViewBinder = (Int) -> Unit

/** A callback with no argument. */
typealias Callback = () -> Unit
