/*
 * Injector interface with one method that supplies dependencies to a SignInPromptActivity.
 */
package nz.co.valvavio.mynlapp.screens;

public interface SignInPromptActivity_GeneratedInjector {
    void injectSignInPromptActivity(SignInPromptActivity arg0);
}
