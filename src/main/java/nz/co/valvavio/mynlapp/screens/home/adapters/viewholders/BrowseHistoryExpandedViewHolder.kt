/*
 * Renders a section's browse history as a vertical product list under a tappable header image. The
 * adapter, layout manager and decoration are built once in init and reused across binds; bind only
 * sets the image and hands the section's items to the adapter. The nested decoration reserves a
 * top gap the height of the divider on each item and paints the divider into that gap.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.roundToInt
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductListAdapter

/**
 * ViewHolder for the expanded browse history widget, used INSIDE the browse history page
 * This is different to the browse history viewholder used on the homepage, which is just an image
 * that takes users to the browse history page.
 */
class BrowseHistoryExpandedViewHolder( itemView: View,
                                       iHomePageActions: IHomePageActions,
                                       private val ratingsAndReviewsEnabled: Boolean) : HomePageViewHolder(itemView, iHomePageActions) {
    private val mTileImage: SimpleDraweeView = itemView.findViewById(R.id.tile_image)

    private val productListAdapter: ProductListAdapter
    private val linearLayoutManager: LinearLayoutManager
    private val itemDecor: RecyclerView.ItemDecoration


    init {
        mTileImage.setOnClickListener { v -> iHomePageActions.onClickBrowseHistory() }
        // Rating display follows the flag passed to the constructor; the other arguments are fixed
        // for this widget.
        productListAdapter = ProductListAdapter(iHomePageActions, false, false, "ForLess", AnalyticsListName.HOME, ratingsAndReviewsEnabled = ratingsAndReviewsEnabled)
        linearLayoutManager= LinearLayoutManager(itemView.context)
        itemDecor = BrowseWidgetItemDecoration(itemView.context)
        itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = linearLayoutManager
            adapter = productListAdapter
            // Tells RecyclerView that item changes don't alter the list's own size, so it can skip
            // re-measuring itself.
            setHasFixedSize(true)
            addItemDecoration(itemDecor)

        }
    }

    override fun bind(section: HomeSection, position: Int) {
        super.bind(section, position)

        mTileImage.setImageURI("res:///2131230891")
        // Replaces whatever list the adapter held from the section previously bound to this
        // holder.
        productListAdapter.setProducts(section.browseHistoryItems)
    }

    class BrowseWidgetItemDecoration(context: Context) :
        RecyclerView.ItemDecoration() {
        private var mDivider: Drawable?
        private val mBounds = Rect()

        init {
            mDivider = ContextCompat.getDrawable(context, R.drawable.divider)
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            drawVertical(c, parent)
        }

        private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
            canvas.save()
            var left = 0
            val right: Int
            // With clipToPadding the divider spans only between the side paddings and drawing is
            // clipped to the padded area; otherwise it runs the full width starting from 0.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                right = parent.width
            }
            // One less than the attached children, so the last visible child gets no divider; with
            // zero or one child the range is empty and nothing is drawn.
            val childCount = parent.childCount - 1
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The top of the decorated bounds is the start of the gap reserved in
                // getItemOffsets, shifted by the child's translation; the divider then extends
                // down by its intrinsic height.
                val bottom = mBounds.top - child.translationY.roundToInt()
                val top = bottom
                mDivider?.setBounds(
                    left, top, right,
                    top + mDivider!!.intrinsicHeight
                )
                mDivider?.draw(canvas)
            }
            canvas.restore()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without a divider drawable no gap is reserved. Otherwise each item gets a top inset
            // equal to the divider height, e.g. a 2px divider pushes every item down 2px.
            if (mDivider == null) {
                outRect.set(0, 0, 0, 0)
                return
            }
            mDivider?.let {
                outRect.set(0, it.intrinsicHeight, 0, 0)
            }

        }
    }

}
