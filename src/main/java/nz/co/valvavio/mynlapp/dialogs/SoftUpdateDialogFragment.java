/*
 * Shows a full-width soft-update prompt with two buttons: one opens the store listing, the other
 * calls ConfigManager.updateLastShownSoftUpdate and closes the dialog. Views are looked up in
 * onCreateView and their listeners attached in onViewCreated, so wireControls must run before
 * hookClickListener. The window width is set again on every resume.
 */
package nz.co.valvavio.mynlapp.dialogs;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import nz.co.valvavio.mynlapp.ConfigManager;
import nz.co.valvavio.mynlapp.NLApp;
import nz.co.valvavio.mynlapp.R;
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity;

@AndroidEntryPoint(DialogFragment.class)
public class SoftUpdateDialogFragment extends Hilt_SoftUpdateDialogFragment {

    @Inject
    public ConfigManager configManager;
    private Button mUpdateNow;
    private Button mRemindLater;

    public static SoftUpdateDialogFragment newInstance() {
        return new SoftUpdateDialogFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        doDialogLayout();
    }

    private void doDialogLayout() {
        // The width comes from the app-wide screen size and the height wraps the content; the
        // early return skips resizing when the dialog has no window.
        Point size = NLApp.instance.getScreenDimensions();
        int width = size.x;
        Window window = getDialog().getWindow();
        if (window == null){
            return;
        }
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_soft_update, container, false);
        wireControls(rootView);
        // Only outside touches are blocked here; any other way of cancelling is left to the
        // dialog's own settings.
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hookClickListener();
    }

    private void hookClickListener(){
        mUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlaystore();
            }
        });

        mRemindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindMeLater();
            }
        });
    }

    private void wireControls(View rootView) {
        mUpdateNow = rootView.findViewById(R.id.btn_update_now);
        mRemindLater = rootView.findViewById(R.id.btn_remind_later);
    }

    private void remindMeLater(){
        configManager.updateLastShownSoftUpdate();
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
        // saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void goToPlaystore() {
        // Uses the host activity's own store-opening method when the host is an
        // AbstractBaseActivity; any other host gets an intent that ConfigManager builds from the
        // package manager.
        if (getActivity() instanceof AbstractBaseActivity) {
            ((AbstractBaseActivity) getActivity()).openPlayStoreDetails();
        } else {
            startActivity(configManager.getIntentPlaystore(requireContext().getPackageManager()));
        }
    }

}
