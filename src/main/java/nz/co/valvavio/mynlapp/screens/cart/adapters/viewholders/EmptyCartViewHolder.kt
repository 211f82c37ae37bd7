/*
 * Empty-cart row that adds nothing to the base view holder.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

class EmptyCartViewHolder(v: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(v, iCartEventListener)
