/*
 * Two values, ADD and REMOVE, that name which change is made to a wishlist.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

public enum WishlistOperation {
    ADD,
    REMOVE
}
