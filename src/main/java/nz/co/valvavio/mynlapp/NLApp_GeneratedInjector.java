/*
 * Declares the Dagger hook that injects dependencies into the NLApp instance.
 */
package nz.co.valvavio.mynlapp;

public interface NLApp_GeneratedInjector {
  void injectNLApp(NLApp unsafeCastToThis);
}
