/*
 * A navigation contract for opening screens from tiles, preferences and categories. Each call
 * takes the Context to navigate from. Category product lists open without filter or sort unless
 * asked.
 */
package nz.co.valvavio.mynlapp.shared

import android.content.Context

import com.drateza.middleware.models.response.bands.Tile
import com.drateza.middleware.models.response.category.Category

interface AppNavigator {
    fun onTileSelect(context: Context, tile: Tile)
    fun openPreferencesActivity(context: Context)
    fun showCategoryProducts(
        context: Context,
        category: Category,
        withFilter: Boolean = false,
        withSort: Boolean = false
    )

    fun showSubCategories(context: Context, category: Category)
}
