/*
 * Declares a single injection method that takes a CardNotActivatedFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface CardNotActivatedFragment_GeneratedInjector {
  void injectCardNotActivatedFragment(CardNotActivatedFragment cardNotActivatedFragment);
}
