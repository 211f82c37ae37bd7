/*
 * Provides the base dialog for price breakdown lists. It inflates dialog_discount_details, and in
 * onViewCreated it binds the title, progress bar, recycler and OK button. It attaches a shared
 * DiscountDetailsAdapter that subclasses fill. Subclasses must call super.onViewCreated before
 * touching the lateinit views, and they can read colorRed only after onCreate.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.TitleLessDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.adapters.DiscountDetailsAdapter

open class PriceBreakDownDialogFragment: TitleLessDialogFragment() {

    protected lateinit var title: TextView
    protected lateinit var mProgressBar: ProgressBar
    protected lateinit var mRecyclerView: RecyclerView
    private lateinit var mOkButton: Button

    protected val discountDetailsAdapter = DiscountDetailsAdapter()

    /**
     * Stays 0 when no context is attached at onCreate; the private setter makes it read-only for
     * subclasses.
     */
    protected var colorRed: Int = 0
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            colorRed = ContextCompat.getColor(it, R.color.lick_red)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_discount_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wireControls(view)
    }

    private fun wireControls(view: View) {
        mProgressBar = view.findViewById(R.id.progress_bar)
        title = view.findViewById(R.id.tv_title)
        mOkButton = view.findViewById(R.id.btn_ok)
        mRecyclerView = view.findViewById(R.id.recycler_view)

        mOkButton.setOnClickListener {
            // Allowing state loss keeps a tap that arrives after the state was saved from
            // throwing.
            dismissAllowingStateLoss()
        }

        // A default LinearLayoutManager lays the rows out as a vertical list.
        mRecyclerView.layoutManager = LinearLayoutManager(view.context)
        mRecyclerView.adapter = discountDetailsAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
