/*
 * Wraps a Category as an expandable parent whose children copy its subcategories, or are empty
 * when null; it starts collapsed.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.drateza.middleware.models.response.category.Category

class CategoryParent(val category: Category) :
    Parent<Category> {

    override fun getChildList(): MutableList<Category> = category.categories?.toMutableList() ?: mutableListOf()

    override fun isInitiallyExpanded(): Boolean = false
}
