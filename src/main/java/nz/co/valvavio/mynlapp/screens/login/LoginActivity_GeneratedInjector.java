/*
 * Declares the entry point that injects the dependencies of a LoginActivity.
 */
package nz.co.valvavio.mynlapp.screens.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
