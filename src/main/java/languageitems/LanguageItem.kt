/*
 * Two operations a language row must offer: whether it is chosen, and clearing that choice.
 */
package languageitems

/** A row of the language list. */
interface LanguageItem {
    fun isSelected(): Boolean

    fun unselect()
}
