/*
 * Feeds a flat RecyclerView of categories that can be headed by a parent category row. Every row
 * is drawn by CategoryViewHolder from item_category, and clicks go to the given IBrowseActions.
 * When parentCategory is set, both the item count and the binding positions shift by one.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.response.category.Category

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.browse.IBrowseActions

class CategoriesAdapter(
    private val categories: MutableList<Category>, private val actions: IBrowseActions,
    private val parentCategory: Category? = null
) : RecyclerView.Adapter<CategoryViewHolder>() {


    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        // When a parent category is set, it takes the first row and shifts the rest by one
        if (position == 0 && parentCategory != null) {
            holder.bind(parentCategory)
            return
        }

        // For example, with a parent and three categories, position 2 binds categories[1] and
        // position 3 binds categories[2].
        if (parentCategory != null) {
            holder.bind(categories[position - 1])
        } else {
            holder.bind(categories[position])
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view, actions)
    }

    /**
     * One extra row when a parent category is shown, matching the offset used in onBindViewHolder.
     */
    override fun getItemCount(): Int {

        return if (parentCategory == null)
            categories.size else categories.size + 1
    }


    fun setCategories(categories: MutableList<Category>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

}
