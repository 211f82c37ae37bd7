/*
 * Returns the MyQuotesCheckoutViewModel key string, and Dagger's Preconditions throws if the key
 * module ever yields null.
 */
package nz.co.valvavio.mynlapp.screens.myquotes;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MyQuotesCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyQuotesCheckoutViewModel_HiltModules$KeyModule.provide());
  }
}
