/*
 * A view holder for a dark separator row that adds nothing to its base class.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

class SeparatorDarkViewHolder(itemView: View, iCartEventListener: ICartEventListener)
    : CartSectionViewHolder(itemView, iCartEventListener) {

}
