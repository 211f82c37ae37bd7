/*
 * Declares the entry point that injects the dependencies of a MasterContentActivity.
 */
package nz.co.valvavio.mynlapp.screens.master;

public interface MasterContentActivity_GeneratedInjector {
  void injectMasterContentActivity(MasterContentActivity masterContentActivity);
}
