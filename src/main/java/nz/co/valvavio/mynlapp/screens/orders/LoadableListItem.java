/*
 * Pairs an element of any type with a flag saying whether a progress bar should show for it. The
 * element is fixed when the object is built, while the flag can be changed afterwards through the
 * setter.
 */
package nz.co.valvavio.mynlapp.screens.orders;

public final class LoadableListItem {
    private final Object item;
    private boolean shouldShowProgressBar;

    public LoadableListItem(Object item, boolean shouldShowProgressBar) {
        this.item = item;
        this.shouldShowProgressBar = shouldShowProgressBar;
    }

    public final Object getItem() {
        return item;
    }

    public final boolean getShouldShowProgressBar() {
        return shouldShowProgressBar;
    }

    public final void setShouldShowProgressBar(boolean shouldShowProgressBar) {
        this.shouldShowProgressBar = shouldShowProgressBar;
    }
}
