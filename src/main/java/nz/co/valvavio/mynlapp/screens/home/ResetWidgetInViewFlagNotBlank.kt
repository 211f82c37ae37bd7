/*
 * Predicate that is true when the string has any non-whitespace character. Empty or blank strings
 * give false.
 */
package nz.co.valvavio.mynlapp.screens.home

internal object ResetWidgetInViewFlagNotBlank : (String) -> Boolean {
    override fun invoke(it: String): Boolean = !it.isBlank()
}
