/*
 * Renders product size choices as tappable text chips and reports a newly chosen one to a
 * SizeSelectionListener. In bind, each row's name container is tagged with its
 * ProductDetails.Option, and the chip is styled as disabled, selected or unselected from that
 * option's enabled and selected flags. A click flips selected on that shared option object and
 * then notifies the listener. No images are involved, so each row shows only the option
 * description.
 */
package nz.co.valvavio.mynlapp.screens.products.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.domain.ProductOption

import nz.co.valvavio.mynlapp.R

class SizeOptionsAdapter(
    private val sizeProductOptionMap: Map<String, ArrayList<ProductOption>>,
    private val sizeOptions: MutableList<ProductDetails.Option>?,
    private val selectionListener: SizeSelectionListener
) : RecyclerView.Adapter<SizeOptionsAdapter.SizeOptionViewHolder>() {

    interface SizeSelectionListener {
        fun onOptionSelected(option: ProductDetails.Option)
    }

    inner class SizeOptionViewHolder(
        itemView: View,
        selectionListener: SizeSelectionListener
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val mDiagonalView: View = itemView.findViewById(R.id.diagonal_line)
        private val mSizeOptionName: TextView =
            itemView.findViewById(R.id.tv_option_name)
        private val mNameContainer: View =
            itemView.findViewById(R.id.fl_name_container)
        private val mNameOverlay: View =
            itemView.findViewById(R.id.name_overlay)
        private val mSelectionTick: View =
            itemView.findViewById(R.id.selection_tick)

        /**
         * Backgrounds are looked up once when the holder is created and reused across binds of the
         * recycled row.
         */
        private val productOptionSelected: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_option_selected)
        private val productOptionUnSelected: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_option_unselected)
        private val productOptionDisabled: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_option_disabled)

        init {
            // The handler reads the option from the container's tag, so it always refers to
            // whichever option bind attached most recently.
            mNameContainer.setOnClickListener { view ->
                val tagOption = view.tag
                if (tagOption is ProductDetails.Option) {
                    val option = tagOption as ProductDetails.Option
                    // Only enabled, unselected options react, which makes the flip below always
                    // set selected to true. The chip keeps its old styling until the adapter binds
                    // it again.
                    if (option.enabled && !option.selected) {
                        option.selected = !option.selected // Toggle the selection state
                        selectionListener.onOptionSelected(option)
                    }
                }
            }
        }

        fun bind(sizeOption: ProductDetails.Option?) {
            if (sizeOption == null) return
            // The tag set here is what the click handler later reads back.
            mNameContainer.tag = sizeOption
            mSizeOptionName.text = sizeOption.description

            // A disabled chip gets the disabled background and diagonal line, and both its
            // selected and enabled text states are cleared.
            if (sizeOption.enabled.not()) {
                mNameContainer.background = productOptionDisabled
                mSelectionTick.visibility = View.GONE
                mSizeOptionName.isSelected = false
                mSizeOptionName.isEnabled = false
                mDiagonalView.visibility = View.VISIBLE
            } else {
                // The diagonal line is hidden for enabled chips because a recycled row may still
                // show it from a disabled option.
                mDiagonalView.visibility = View.GONE
                mSizeOptionName.isEnabled = true
                // The tick, the text's selected state and the selected background always change
                // together, so a chip never mixes selected and unselected styling.
                if (sizeOption.selected) {
                    mSelectionTick.visibility = View.VISIBLE
                    mSizeOptionName.isSelected = true
                    mNameContainer.background = productOptionSelected
                } else {
                    mSelectionTick.visibility = View.GONE
                    mSizeOptionName.isSelected = false
                    mNameContainer.background = productOptionUnSelected
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeOptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_size_option, parent, false)
        return SizeOptionViewHolder(view, selectionListener)
    }

    override fun onBindViewHolder(holder: SizeOptionViewHolder, position: Int) {
        // sizeOptions is non-null when this runs, since getItemCount returns 0 for a null list.
        val sizeOption = sizeOptions?.get(position)
        // Options without an attribute are skipped; their row is hidden so recycled content is
        // neither shown nor tappable.
        if (sizeOption?.attribute == null) {
            // INVISIBLE instead of GONE keeps the chip's slot, so neighbouring chips do not shift.
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        // Visibility is restored because this holder may have been hidden while it showed an
        // option without an attribute.
        holder.itemView.visibility = View.VISIBLE
        holder.bind(sizeOption)
    }

    override fun getItemCount(): Int {
        // A null list means an empty row count.
        return sizeOptions?.size ?: 0
    }
}
