package nz.co.valvavio.mynlapp.infrastructure.managers

import com.drateza.middleware.models.domain.CartItem
import kotlin.comparisons.compareValues

// Sorts cart items by their category id selector, highest first
class WeldeVexManagerGetCategoryIdStringInlinedSortedByDescendingClosure : Comparator<CartItem> {
    /**
     * Arguments are swapped in compareValues to sort highest first; null selectors order before
     * non-null ones in ascending order, so they land last here.
     */
    override fun compare(o: CartItem, o1: CartItem): Int =
        compareValues(o1.getCategoryIdStringSelector(), o.getCategoryIdStringSelector())
}
