/*
 * Outcome of saving a store: saved, failed or left unchanged.
 */
package nz.co.valvavio.mynlapp.screens.stores;

public enum SaveStoreState {
	SAVED,
	FAILED,
	UNCHANGED
}
