package nz.co.valvavio.mynlapp.screens.products

// Passes an active facet name through unchanged.
internal object ActiveFacetName : (String) -> CharSequence {
    /**
     * Returns the name unchanged as a CharSequence.
     */
    override fun invoke(activeFacetName: String): CharSequence = activeFacetName
}
