/*
 * Binds one subcategory row inside the expandable browse list and routes its clicks to
 * IBrowseActions.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.drateza.middleware.models.response.category.Category

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.browse.IBrowseActions

class CategoryChildViewHolder(itemView: View, browseActions: IBrowseActions) :
        ChildViewHolder<Category>(itemView) {

    private val mLabel: TextView
    private val mIcon: ImageView
    private var padding: Int = 0

    init {
        mLabel = itemView.findViewById(R.id.label)
        mIcon = itemView.findViewById(R.id.icon)
        padding = itemView.resources.getDimensionPixelSize(R.dimen.category_tree_padding)

        // The listener is set once, so it reads the category from the view tag written by bind. A
        // row without a tagged Category ignores clicks. A category with subcategories opens them,
        // while a leaf opens its products.
        itemView.setOnClickListener { view ->
            val category = view.tag as? Category
            category?.let {
                if (!it.categories.isNullOrEmpty()){
                    browseActions.showSubCategories(it)
                }else{
                    browseActions.showProducts(it)
                }
            }
        }
    }

    fun bind(category: Category) {
        itemView.tag = category
        // Left padding indents child rows under their parent and is reapplied on every bind.
        mLabel.setPadding(padding, 0, 0, 0)
        mLabel.text = category.name

        if (!category.categories.isNullOrEmpty()) {
            mIcon.visibility = View.VISIBLE
        } else {
            mIcon.visibility = View.GONE
        }
    }
}
