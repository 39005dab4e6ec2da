/*
 * Data-class equality uses code and name only; selected is declared in the body, so equals,
 * hashCode and copy leave it out, and a copy starts unselected.
 */
package com.elnetra.featurefirst.language

import languageitems.LanguageItem

/** A language the app can show, by its [code]. */
data class LanguageGroup(val code: String, val name: String) : LanguageItem {
    var selected = false

    override fun isSelected() = selected

    override fun unselect() {
        selected = false
    }
}
