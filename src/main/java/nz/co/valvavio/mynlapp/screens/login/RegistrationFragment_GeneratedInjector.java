/*
 * Declares the entry point that injects the dependencies of a RegistrationFragment.
 */
package nz.co.valvavio.mynlapp.screens.login;

public interface RegistrationFragment_GeneratedInjector {
  void injectRegistrationFragment(RegistrationFragment registrationFragment);
}
