/*
 * Declares the Dagger hook that injects dependencies into a MainActivity instance.
 */
package nz.co.valvavio.mynlapp;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity unsafeCastToThis);
}
