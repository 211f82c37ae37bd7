/*
 * Shows a dialog listing cart items that failed validation. onCreate restores the error list from
 * saved state or from the arguments and gives it to an adapter created there. onCreateView
 * inflates the layout and calls the wireControls override, which binds the parent's controls and
 * then the recycler. onViewCreated attaches the layout manager and the adapter. The newInstance
 * overloads also store TITLE, MSG and SCROLL_TO_POS, but this class itself reads only the error
 * list.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.CartItemError

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.ValidatedProductListAdapter

/**
 * Problematic product show dialog
 */
class ProductValidationResultDialogFragment : AbstractValidationDialogFragment() {

    private var cartItemErrors: ArrayList<CartItemError>? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ValidatedProductListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cartItemErrors = if (savedInstanceState != null && savedInstanceState.getParcelableArrayList<CartItemError>("EXTRA_CART_ITEM_ERRORS_LIST") != null) {
            savedInstanceState.getParcelableArrayList("EXTRA_CART_ITEM_ERRORS_LIST")
        } else {
            arguments?.getParcelableArrayList("EXTRA_CART_ITEM_ERRORS_LIST")
        }

        // The adapter is created here so it exists before onViewCreated attaches it; it may be
        // given a null list.
        adapter = ValidatedProductListAdapter().apply { setCartItems(cartItemErrors) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The list is written even when null, so a restore then falls back to the arguments.
        outState.putParcelableArrayList("EXTRA_CART_ITEM_ERRORS_LIST", cartItemErrors)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vu = inflater.inflate(R.layout.dialog_product_validation, container, false)
        // Binding here, before onViewCreated, means recyclerView is initialized by the time it is
        // configured.
        wireControls(vu)
        return vu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun wireControls(vu: View) {
        // The parent's controls are bound first, then the recycler from the same view.
        super.wireControls(vu)
        recyclerView = vu.findViewById(R.id.recycler_view)
    }

    companion object {
        fun newInstance(cartItemErrors: List<CartItem?>?, title: String?, msg: String?, pos: Int): ProductValidationResultDialogFragment {
            // A null list is treated as empty, and null entries are dropped before each item is
            // wrapped; for example, [a, null, b] gives two CartItemError entries.
            val convertedList = (cartItemErrors ?: ArrayList<CartItem>(0)).filterNotNull().map { CartItemError(it) }
            return newInstance(ArrayList(convertedList), title, msg, pos)
        }

        fun newInstance(cartItemErrors: ArrayList<CartItemError>?, title: String?, msg: String?, pos: Int): ProductValidationResultDialogFragment {
            val dialog = ProductValidationResultDialogFragment()
            val args = Bundle()
            // The list may be null here, in which case restores read a null list.
            args.putParcelableArrayList("EXTRA_CART_ITEM_ERRORS_LIST", cartItemErrors)
            args.putInt("SCROLL_TO_POS", pos)
            args.putString("TITLE", title)
            args.putString("MSG", msg)
            dialog.arguments = args
            return dialog
        }
    }
}
