/*
 * Immutable holder for a DialogFragment. Its only constructor stores the dialog, sets fragment to
 * null and addToBackStack to false, and only the dialog can be read back.
 */
package nz.co.valvavio.mynlapp.shared;

import androidx.fragment.app.DialogFragment;

final class PendingFragmentTransaction {
    private final FragmentBase fragment;
    private final boolean addToBackStack;
    private final DialogFragment dialog;

    public PendingFragmentTransaction(DialogFragment dialog) {
        this.dialog = dialog;
        this.fragment = null;
        this.addToBackStack = false;
    }

    public final DialogFragment getDialog() {
        return this.dialog;
    }
}
