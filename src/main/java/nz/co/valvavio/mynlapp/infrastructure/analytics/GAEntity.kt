/*
 * An immutable holder for one Google Analytics event's category, action and label.
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics

data class GAEntity(val gaCategory: String, val gaAction: String, val gaLabel: String)
