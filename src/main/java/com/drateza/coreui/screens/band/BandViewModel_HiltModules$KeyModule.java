/*
 * Supplies the fully qualified BandViewModel class name as a constant string key.
 */
package com.drateza.coreui.screens.band;

public abstract class BandViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.drateza.coreui.screens.band.BandViewModel";
    }
}
