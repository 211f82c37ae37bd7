/*
 * Base for cart row holders: subclasses wire their clicks to the shared ICartEventListener in init
 * and override bind or setPayloads, which do nothing by default.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.common.SectionViewHolder

abstract class CartSectionViewHolder(itemView: View, protected val iCartEventListener: ICartEventListener)
    : SectionViewHolder(itemView) {

    /**
     * Cart rows supply no shakable container.
     */
    override fun getShakableContainer(): View? = null

    open fun bind(cartSection: CartSection, method: DeliveryMethod?) {

    }

    open fun setPayloads(payloads: List<Any?>) {

    }

}
