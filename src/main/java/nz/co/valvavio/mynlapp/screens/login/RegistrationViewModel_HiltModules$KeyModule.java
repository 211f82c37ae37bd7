/*
 * Supplies the fully qualified RegistrationViewModel class name as a string key.
 */
package nz.co.valvavio.mynlapp.screens.login;

public abstract class RegistrationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.login.RegistrationViewModel";
  }
}
