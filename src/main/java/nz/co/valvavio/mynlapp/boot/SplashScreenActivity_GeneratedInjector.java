/*
 * Declares the one method through which a SplashScreenActivity receives its injected members.
 */
package nz.co.valvavio.mynlapp.boot;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
