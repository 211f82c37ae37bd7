/*
 * Carries an optional validation message to a row's setPayloads; null falls back to a generic
 * prompt.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

class ValidationPayload(val message: String? = null) {

}
