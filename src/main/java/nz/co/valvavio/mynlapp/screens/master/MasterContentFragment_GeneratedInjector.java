/*
 * Declares the entry point that injects the dependencies of a MasterContentFragment.
 */
package nz.co.valvavio.mynlapp.screens.master;

public interface MasterContentFragment_GeneratedInjector {
  void injectMasterContentFragment(MasterContentFragment masterContentFragment);
}
