package splitmodel

/** A page of the PDF being split (1-based): each becomes a file of its own. */
data class SplitItem(val page: Int)
