/*
 * Shows a cart section's title and an optional edit button. The section being shown is stored on
 * the button's tag so that the single click listener set at construction reports whichever section
 * was bound last.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class SectionHeadingViewHolder(v: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(v, iCartEventListener) {
    private val title = v.findViewById<TextView>(R.id.title)
    private val editButton = v.findViewById<Button>(R.id.btn_edit)

    init {
        editButton.setOnClickListener {
            // Clicks are ignored unless the tag holds a CartSection, which happens only after an
            // editable section has been bound.
            if (it?.tag == null || it.tag !is CartSection) return@setOnClickListener

            val cartSection =  it.tag as CartSection

            iCartEventListener.onEditSectionClicked(cartSection)
        }
    }

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        // A null heading returns early without changing the title or the button.
        val sectionHeading = cartSection.sectionHeading ?: return
        title.text = sectionHeading.title
        if (sectionHeading.isEditable) {
            editButton.visibility = View.VISIBLE
            editButton.tag = cartSection
            editButton.text = sectionHeading.editButtonTitle
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            editButton.visibility = View.INVISIBLE
        }
    }
}
