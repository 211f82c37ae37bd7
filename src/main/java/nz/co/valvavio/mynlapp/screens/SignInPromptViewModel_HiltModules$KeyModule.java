package nz.co.valvavio.mynlapp.screens;

public abstract class SignInPromptViewModel_HiltModules$KeyModule {
    /**
     * Returns the key under which the view model is registered.
     */
    public static String provide() {
        // The key is the view model's fully qualified class name, so renaming or moving that class
        // must change it too.
        String key = "nz.co.valvavio.mynlapp.screens.SignInPromptViewModel";
        return key;
    }
}
