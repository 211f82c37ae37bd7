/*
 * Supplies the fully qualified MyQuotesCheckoutViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.myquotes;

public abstract class MyQuotesCheckoutViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel";
  }
}
