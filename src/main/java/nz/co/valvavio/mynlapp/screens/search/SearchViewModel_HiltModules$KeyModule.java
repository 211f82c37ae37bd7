package nz.co.valvavio.mynlapp.screens.search;

/**
 * Key string must equal the view model's fully qualified class name.
 */
public abstract class SearchViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.search.SearchViewModel";
  }
}
