/*
 * Flattens SuggestedProductsContainer lists into SuggestionItems: each list that has products
 * yields a title item when its title isn't blank, then one item per product; null or empty lists
 * add nothing.
 */
@file:JvmName("ProductSuggestionAdapterKt")

package nz.co.valvavio.mynlapp.screens.products

import com.drateza.middleware.models.response.containers.SuggestedProductsContainer

fun SuggestedProductsContainer.toSuggestionItems() : List<SuggestionItem>{
    return ArrayList<SuggestionItem>().apply {
        lists?.forEach {
            if (!it.products.isNullOrEmpty()) {
                if(it.title.isNullOrBlank().not())
                    add(SuggestionItem(title = it.title))
                it.products?.forEach { products->
                    add(SuggestionItem(products))
                }
            }
        }
    }
}
