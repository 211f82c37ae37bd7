/*
 * Supplies the fully qualified LoginViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.login;

public abstract class LoginViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.login.LoginViewModel";
  }
}
