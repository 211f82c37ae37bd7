/*
 * Actions offered for a store; their declaration order sets the picker's row order.
 */
package nz.co.valvavio.mynlapp.screens.stores;

public enum StoreAction {
	Call,
	Navigate
}
