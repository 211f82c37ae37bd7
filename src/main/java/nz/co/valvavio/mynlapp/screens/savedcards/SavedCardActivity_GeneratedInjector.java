/*
 * Declares one method that injects dependencies into a SavedCardActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.savedcards;

public interface SavedCardActivity_GeneratedInjector {
  void injectSavedCardActivity(SavedCardActivity savedCardActivity);
}
