/*
 * Renders product color choices as tappable swatches and reports a newly chosen one to a
 * ColorSelectionListener. onBindViewHolder takes the option at each position, looks up its
 * attribute in colorProductOptionMap and passes the first matching ProductOption's image URLs to
 * bind. bind loads the first URL and styles the row as disabled, selected or unselected. The
 * ProductDetails.Option objects are shared with the caller: the click handler flips selected on
 * the tagged option itself before calling the listener, and bind reads that same flag.
 */
package nz.co.valvavio.mynlapp.screens.products.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drateza.coreui.imageprocessing.loadImageFromUrl
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.domain.ProductOption

import nz.co.valvavio.mynlapp.R

class ColorOptionsAdapter(
    private val colorProductOptionMap: Map<String, ArrayList<ProductOption>>,
    private val colorOptions: MutableList<ProductDetails.Option>?,
    private val selectionListener: ColorSelectionListener
) : RecyclerView.Adapter<ColorOptionsAdapter.ColorOptionViewHolder>() {

    interface ColorSelectionListener {
        fun onOptionSelected(colorOption: ProductDetails.Option)
    }

    inner class ColorOptionViewHolder(
        itemView: View,
        selectionListener: ColorSelectionListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val mImageColorOption: ImageView = itemView.findViewById(R.id.image_color_option)
        private val mColorOptionName: TextView = itemView.findViewById(R.id.tv_option_name)
        private val mImgContainer: View = itemView.findViewById(R.id.fl_img_container)
        private val mImgOverlay: View = itemView.findViewById(R.id.img_overlay)
        private val mSelectionTick: View = itemView.findViewById(R.id.selection_tick)
        private val mDiagonalView: View = itemView.findViewById(R.id.diagonal_line)
        private val mDisabledOverlay: View = itemView.findViewById(R.id.disabled_overlay)

        /**
         * The three backgrounds are resolved once per holder and reused on every bind. A null
         * drawable from getDrawable leaves the container without a background.
         */
        private val productOptionSelected: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_option_selected)
        private val productOptionUnSelected: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_option_unselected)
        private val productOptionDisabled: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_option_disabled)

        init {
            // The option comes from the view tag that bind sets, so the handler always acts on the
            // option last bound to this recycled row.
            mImgContainer.setOnClickListener { view ->
                val tagOption = view.tag
                if (tagOption is ProductDetails.Option) {
                    val option = tagOption as ProductDetails.Option
                    // Disabled options and an option that is already selected are ignored. Since
                    // only unselected options pass this check, the flip below always sets selected
                    // to true. Views are not restyled here; the new look appears only when bind
                    // runs again.
                    if (option.enabled && !option.selected) {
                        option.selected = !option.selected // Toggle the selection state
                        selectionListener.onOptionSelected(option)
                    }
                }
            }
        }

        fun bind(colorOption: ProductDetails.Option?, images: MutableList<String>?) {
            if (colorOption == null) return
            // Tagging the container is what links a later click back to this option.
            mImgContainer.tag = colorOption
            mColorOptionName.text = colorOption.description
            // With no image, the recycled image is cleared and the state styling is still applied.
            images.orEmpty().let {
                run {
                    if (it.isNotEmpty()) mImageColorOption.loadImageFromUrl(it.get(0))
                    else mImageColorOption.setImageDrawable(null)

                    // Selection state is applied whether or not an image is available
                    if (colorOption.enabled.not()) {
                        mImgContainer.background = productOptionDisabled
                        mSelectionTick.visibility = View.GONE
                        mColorOptionName.isSelected = false
                        mColorOptionName.isEnabled = false
                        mDiagonalView.visibility = View.VISIBLE
                        mDisabledOverlay.visibility = View.VISIBLE
                    } else {
                        // An enabled row resets the diagonal line and overlay to GONE, because a
                        // recycled view may still show them from a disabled option.
                        mColorOptionName.isEnabled = true
                        mDiagonalView.visibility = View.GONE
                        mDisabledOverlay.visibility = View.GONE
                        // The selected background, the tick and the selected text state are set
                        // together only when the selected flag is true; otherwise all three are
                        // cleared.
                        if (colorOption.selected) {
                            mImgContainer.background = productOptionSelected
                            mSelectionTick.visibility = View.VISIBLE
                            mColorOptionName.isSelected = true
                        } else {
                            mImgContainer.background = productOptionUnSelected
                            mSelectionTick.visibility = View.GONE
                            mColorOptionName.isSelected = false
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorOptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_color_option, parent, false)
        return ColorOptionViewHolder(view, selectionListener)
    }

    override fun onBindViewHolder(holder: ColorOptionViewHolder, position: Int) {
        // colorOptions is non-null whenever rows exist, because getItemCount reports 0 for a null
        // list.
        val colorOption = colorOptions?.get(position)
        // Options without an attribute are skipped; their row is hidden so recycled content is
        // neither shown nor tappable.
        if (colorOption?.attribute == null) {
            // INVISIBLE keeps the row's space in the list, so the swatches after it stay at their
            // positions.
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        // A recycled holder may have been hidden by an earlier bind, so visibility is restored
        // before binding.
        holder.itemView.visibility = View.VISIBLE

        val image = mutableListOf<String>()
        colorOption.let {
            val attribute = it.attribute
            if (attribute != null) {
                // Only the first ProductOption under the attribute key supplies images. For
                // example, an entry "Red" -> [option with imageUrls [a, b], second option] yields
                // [a, b], and bind then loads a. A missing key or an empty list leaves the list
                // empty.
                if (colorProductOptionMap[attribute].isNullOrEmpty().not()) {
                    colorProductOptionMap[attribute]?.get(0)?.imageUrls?.let { imgUrls ->
                        image.addAll(imgUrls)
                    }
                }
            }
        }

        // An empty list reaches bind when no image is found, which clears the shown image.
        holder.bind(colorOption, image)
    }

    override fun getItemCount(): Int {
        // A null options list produces no rows.
        return colorOptions?.size ?: 0
    }
}
