/*
 * Drives an expandable browse list where each top-level row is a CategoryParent and its children
 * are that category's subcategories. Parent rows use CategoryParentViewHolder and child rows use
 * CategoryChildViewHolder, which takes the IBrowseActions for clicks. The adapter is its own
 * expand/collapse listener. It rebinds a parent row whenever that row toggles and reports
 * expansions to browseActions.
 */
package nz.co.valvavio.mynlapp.screens.browse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.drateza.middleware.models.response.category.Category

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.browse.IBrowseActions

class BrowseAdapter(
    private val categoryList: MutableList<CategoryParent> = mutableListOf(),
    private val browseActions: IBrowseActions
) :
    ExpandableRecyclerAdapter<CategoryParent, Category, CategoryParentViewHolder, CategoryChildViewHolder>(
        categoryList
    ), ExpandableRecyclerAdapter.ExpandCollapseListener {

    init {
        setExpandCollapseListener(this)
    }

    override fun onBindChildViewHolder(
        childViewHolder: CategoryChildViewHolder,
        groupPosition: Int,
        childPosition: Int,
        child: Category
    ) {
        childViewHolder.bind(child)
    }

    override fun onBindParentViewHolder(
        parentViewHolder: CategoryParentViewHolder,
        parentPosition: Int,
        parent: CategoryParent
    ) {
        parentViewHolder.bind(parent.category)
    }

    /**
     * Rebinding lets CategoryParentViewHolder.bind read the new isExpanded state and swap its
     * colour and icon. The category is then looked up in categoryList at the given position.
     */
    override fun onParentExpanded(position: Int) {
        notifyParentChanged(position)
        browseActions.onCategoryExpanded(categoryList[position].category)
    }

    override fun onParentCollapsed(position: Int) {
        notifyParentChanged(position)
    }

    override fun onCreateParentViewHolder(
        parentViewGroup: ViewGroup,
        viewType: Int
    ): CategoryParentViewHolder {
        val view = LayoutInflater.from(parentViewGroup.context)
            .inflate(R.layout.item_category_expandable, parentViewGroup, false)
        return CategoryParentViewHolder(view)
    }

    override fun onCreateChildViewHolder(
        childViewGroup: ViewGroup,
        viewType: Int
    ): CategoryChildViewHolder {
        val view = LayoutInflater.from(childViewGroup.context)
            .inflate(R.layout.item_category, childViewGroup, false)
        return CategoryChildViewHolder(view, browseActions)
    }

    /**
     * A null list leaves the adapter empty instead of failing. Passing false drops the expansion
     * state of the previous items, so every new parent starts collapsed, as CategoryParent
     * requests.
     */
    fun setItems(categories: MutableList<CategoryParent>?) {
        parentList.clear()
        categories?.let {
            parentList.addAll(it)
        }
        notifyParentDataSetChanged(false)
    }
}
