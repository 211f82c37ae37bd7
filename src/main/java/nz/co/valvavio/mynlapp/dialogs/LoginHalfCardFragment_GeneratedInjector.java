/*
 * Declares the single method that injects a LoginHalfCardFragment instance.
 */
package nz.co.valvavio.mynlapp.dialogs;

public interface LoginHalfCardFragment_GeneratedInjector {
  void injectLoginHalfCardFragment(LoginHalfCardFragment loginHalfCardFragment);
}
