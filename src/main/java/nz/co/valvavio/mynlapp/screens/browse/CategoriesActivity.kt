/*
 * Shows the sub-categories of the Category passed in the EXTRA_CATEGORY intent extra as a vertical
 * list, together with an entry standing for the whole category. Taps reach the IBrowseActions
 * callbacks, which navigate onward through appNavigator and log a Browse analytics event.
 * Expanding a row does nothing here.
 */
package nz.co.valvavio.mynlapp.screens.browse

import android.os.Bundle
import android.view.Menu

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.response.category.Category

import dagger.hilt.android.AndroidEntryPoint

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.browse.adapter.CategoriesAdapter
import nz.co.valvavio.mynlapp.utils.ResourceManager

/**
 * Activity displaying sub categories of a selected category.
 */
@AndroidEntryPoint
class CategoriesActivity : Hilt_CategoriesActivity(), IBrowseActions {

    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setIcon(ResourceManager.getInstance().drawableTransparent)

        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        val intent = intent
        // A missing extra leaves the list without an adapter, so no rows are shown.
        val category = intent?.getParcelableExtra<Category>("EXTRA_CATEGORY")

        category?.let {
            title = it.name
            // A copy of the parent with isAll set and no children, handed to the adapter as the
            // whole-category entry.
            val allCategory = it.copy(categories = null, isAll = true)

            if (null != it.categories) {
                // Copied into a new ArrayList for the adapter. A null child list means no adapter
                // is set.
                val categories = it.categories?.let { categoryList ->
                    ArrayList(categoryList)
                }

                if (categories != null) {
                    mRecyclerView.adapter = CategoriesAdapter(categories, this, allCategory)
                }
            }
        }
    }

    override fun showProducts(category: Category) {
        appNavigator.showCategoryProducts(this, category, true)
        // The label gets an "All " prefix for the whole-category entry; for example, the name
        // Shoes becomes All Shoes.
        analyticsHub.logEvent(
            "Browse",
            "Select Category",
            if (category.isAll) "All " + category.name else category.name ?: ""
        )
    }

    override fun showSubCategories(category: Category) {
        appNavigator.showSubCategories(this, category)
        analyticsHub.logEvent(
            "Browse",
            "Select Category",
            if (category.isAll) "All " + category.name else category.name ?: ""
        )
    }

    override fun onCategoryExpanded(category: Category) {
        // Do nothing
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Both menus are inflated into the same Menu, with product_list items first.
        menuInflater.inflate(R.menu.product_list, menu)
        menuInflater.inflate(R.menu.common_menu, menu)
        return true
    }

    override fun finish() {
        super.finish()
        // 0 means no enter animation for the returning screen, while this one slides out to the
        // right. The call follows super.finish so it replaces the default transition.
        overridePendingTransition(
            0,
            R.anim.activity_exit_to_right
        )
    }

    override val analyticsName: String get() {
        return "Browse categories"
    }
}
