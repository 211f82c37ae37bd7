/*
 * Draws a top-level category row in the expandable browse list, styled by whether the row is
 * expanded.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.drateza.middleware.models.response.category.Category

import nz.co.valvavio.mynlapp.R

class CategoryParentViewHolder(itemView: View) : ParentViewHolder<CategoryParent, Category>(itemView) {

    private val mLabel: TextView
    private val mPlus: ImageView
    private val colorRed: Int
    private val colorGrayDark: Int

    /**
     * Both colours are resolved once per holder, not on every bind.
     */
    init {
        mLabel = itemView.findViewById(R.id.label)
        mPlus = itemView.findViewById(R.id.icon)
        colorRed = ResourcesCompat.getColor(itemView.resources, R.color.lick_red, null)
        colorGrayDark = ResourcesCompat.getColor(itemView.resources, R.color.lick_grey_dark, null)
    }

    /**
     * isExpanded is read only here, so the look changes only when the adapter rebinds the row, as
     * BrowseAdapter does on each toggle. Expanded rows show red text with the collapse symbol, and
     * collapsed rows show grey text with the expand symbol.
     */
    fun bind(category: Category) {
        mLabel.text = category.name

        if (isExpanded) {
            mLabel.setTextColor(colorRed)
            mPlus.setImageResource(R.drawable.collapse_symbol)
        } else {
            mLabel.setTextColor(colorGrayDark)
            mPlus.setImageResource(R.drawable.expand_symbol)
        }
    }
}
