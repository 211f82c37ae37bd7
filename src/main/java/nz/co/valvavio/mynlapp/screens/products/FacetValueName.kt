package nz.co.valvavio.mynlapp.screens.products

import com.drateza.middleware.models.response.category.FacetModel

// Maps a facet value to its name, or an empty string when it has none.
internal object FacetValueName : (FacetModel.ValueModel) -> CharSequence {
    /**
     * A missing name becomes an empty string so joins never print "null".
     */
    override fun invoke(value: FacetModel.ValueModel): CharSequence = value.name ?: ""
}
