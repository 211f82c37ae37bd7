/*
 * Returns the fully qualified class name of ItemsCollectTimeFramesViewModel as a constant string,
 * usable as a lookup key.
 */
package nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe;

public abstract class ItemsCollectTimeFramesViewModel_HiltModules$KeyModule {

    public static String provide() {

        return "nz.co.valvavio.mynlapp.screens.checkout.collecttimeframe.ItemsCollectTimeFramesViewModel";
    }
}
