/*
 * Callbacks for three actions on a Category: showing its subcategories, showing its products, and
 * handling its expansion.
 */
package nz.co.valvavio.mynlapp.screens.browse;

import com.drateza.middleware.models.response.category.Category;

public interface IBrowseActions {
    void showSubCategories(Category category);

    void showProducts(Category category);

    void onCategoryExpanded(Category category);
}
