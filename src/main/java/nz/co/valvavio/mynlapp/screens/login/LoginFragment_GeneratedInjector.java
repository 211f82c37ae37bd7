/*
 * Declares the entry point that injects the dependencies of a LoginFragment.
 */
package nz.co.valvavio.mynlapp.screens.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
