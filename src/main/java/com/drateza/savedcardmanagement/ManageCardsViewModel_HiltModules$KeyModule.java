/*
 * Returns the fully qualified ManageCardsViewModel class name as a constant string key.
 */
package com.drateza.savedcardmanagement;

public abstract class ManageCardsViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.drateza.savedcardmanagement.ManageCardsViewModel";
    }
}
