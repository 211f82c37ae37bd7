/*
 * Shows a dialog that cannot be cancelled, telling the user there is a store with the given name
 * and offering to open the store finder. newInstance puts the name into the arguments. onAttach
 * requires the host activity to implement SearchStoreDialogListener. onCreateDialog then reads the
 * name, capitalises each word, inflates the layout and wires the button to call openStoreFinder on
 * that listener before dismissing.
 */
package nz.co.valvavio.mynlapp.screens.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SearchStoreDialogFragment : Hilt_SearchStoreDialogFragment() {

    @Inject
    lateinit var analyticsHub: AnalyticsHub
    private lateinit var dialogView: View
    private lateinit var dialog: AlertDialog
    private lateinit var searchStoreDialogListener: SearchStoreDialogListener


    /**
     * Failing fast here means the click handler can later use the listener without a cast, and a
     * wrong host fails with a message that names it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            searchStoreDialogListener = activity as SearchStoreDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement SearchStoreDialogListener ")
        }
    }

    interface SearchStoreDialogListener {
        fun openStoreFinder()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var storeName = arguments?.getString("store_name").orEmpty()

        if (storeName.isEmpty()) {
            dismissAllowingStateLoss()
        }

        val inflater = LayoutInflater.from(context)
        dialogView = inflater.inflate(R.layout.dialog_search_store, null)


        // Splits on single spaces and title-cases only the first character of each word, leaving
        // the rest unchanged: "new york" becomes "New York", and "NEW york" becomes "NEW York".
        storeName = storeName.split(" ").joinToString(" ") { it.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString() } }
        dialogView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.we_have_a_store_in, storeName)


        dialogView.findViewById<Button>(R.id.btn_open_store_finder).setOnClickListener {
            searchStoreDialogListener.openStoreFinder()

            // The dialog field is assigned below, before any click can reach this handler.
            dialog.dismiss()

        }
        dialogView.findViewById<View>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
        }


        // Because the dialog is not cancelable, back presses and outside touches are ignored, so
        // only the two click handlers close it.
        dialog = MaterialAlertDialogBuilder(requireContext()).setView(dialogView).setCancelable(false).create()


        return dialog
    }

    companion object {

        /**
         * The name is stored under "store_name", the key onCreateDialog reads.
         */
        fun newInstance(storeName: String): SearchStoreDialogFragment {
            val fragment = SearchStoreDialogFragment()
            val args = Bundle()
            args.putString("store_name", storeName)
            fragment.arguments = args

            return fragment

        }
    }
}
