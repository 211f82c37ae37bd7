/*
 * Binds a single row of the flat category list and sends its clicks to IBrowseActions. bind stores
 * the category in the view tag, and the click listener set once in init reads that tag. This way a
 * recycled holder acts on the category it currently shows.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.response.category.Category

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.browse.IBrowseActions

class CategoryViewHolder(itemView: View, actions: IBrowseActions) :
    RecyclerView.ViewHolder(itemView) {

    private val mLabel: TextView
    private val mIcon: ImageView
    private val colorRed: Int
    private val colorGrayDark: Int

    init {
        mLabel = itemView.findViewById(R.id.label)
        mIcon = itemView.findViewById(R.id.icon)
        colorRed = ResourcesCompat.getColor(itemView.resources, R.color.lick_red, null)
        colorGrayDark = ResourcesCompat.getColor(itemView.resources, R.color.lick_grey_dark, null)

        // A category with subcategories opens them, and one without opens its products.
        itemView.setOnClickListener { view ->
            val category = view.tag as? Category
            category?.let {
                if (!it.categories.isNullOrEmpty()){
                    actions.showSubCategories(it)
                }else{
                    actions.showProducts(it)
                }
            }
        }
    }

    fun bind(category: Category) {
        itemView.tag = category

        if (!category.categories.isNullOrEmpty()) {
            mIcon.visibility = View.VISIBLE
        } else {
            mIcon.visibility = View.GONE
        }

        // Both branches set text, colour and typeface because holders are recycled; otherwise a
        // row that once showed an isAll category would keep its bold red style. For example, an
        // isAll category named Shoes shows the bold red label "All Shoes".
        if (category.isAll) {
            mLabel.text = "All ${category.name}"
            mLabel.typeface = Typeface.create(mLabel.typeface, Typeface.BOLD)
            mLabel.setTextColor(colorRed)
        } else {
            mLabel.text = category.name
            mLabel.setTextColor(colorGrayDark)
            mLabel.typeface = Typeface.create(mLabel.typeface, Typeface.NORMAL)
        }
    }
}
