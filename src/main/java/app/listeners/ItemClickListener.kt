package app.listeners

/** Called with the list item tapped. */
typealias ItemClickListener = (Any) -> Unit

/** Called with the list item held. */
typealias ItemLongClickListener = (Any) -> Unit
