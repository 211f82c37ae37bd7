/*
 * Empty abstract class with no members, so it holds no state or behaviour.
 */
package nz.co.valvavio.mynlapp.screens.checkout

public abstract class PaymentViewModelExternalSyntheticApiModelOutline1 {
}
