/*
 * Returns a constant string equal to the fully qualified name of SplashScreenViewModel.
 */
package nz.co.valvavio.mynlapp.boot;

public abstract class SplashScreenViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.boot.SplashScreenViewModel";
  }
}
