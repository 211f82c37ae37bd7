/*
 * Enum of five top-level navigation targets; their ordinals follow declaration order.
 */
package nz.co.valvavio.mynlapp.navigation;

public enum NavigationAction { Home, Products, Services, Wishlist, Account }
