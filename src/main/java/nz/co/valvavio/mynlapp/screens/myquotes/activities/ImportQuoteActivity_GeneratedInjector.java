/*
 * Declares one method that takes an ImportQuoteActivity instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.activities;

public interface ImportQuoteActivity_GeneratedInjector {
  void injectImportQuoteActivity(ImportQuoteActivity importQuoteActivity);
}
