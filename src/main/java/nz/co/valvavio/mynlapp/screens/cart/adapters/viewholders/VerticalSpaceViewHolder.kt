/*
 * A view holder for a blank vertical spacer row that adds nothing to its base class.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

class VerticalSpaceViewHolder(itemView: View, iCartEventListener: ICartEventListener)
: CartSectionViewHolder(itemView, iCartEventListener) {
}
