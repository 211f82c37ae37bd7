/*
 * Feeds a RecyclerView with a mixed list of search suggestions kept in one mutable list.
 * getItemViewType finds the first set field of each SearchSuggestionReal or
 * SearchSuggestionHistory to pick a row type, onCreateViewHolder builds the matching layout and
 * holder, and onBindViewHolder hands each holder its item plus the current search term. The list,
 * the term and the results-count flag are adapter state read by every bind, and the public
 * mutators notify the RecyclerView after changing them. Holders keep their item in view tags, so
 * click listeners set once in init report whichever item is bound now.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import java.util.regex.Pattern
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.SpanHelper
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestion
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestionHistory
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestionReal
import nz.co.valvavio.mynlapp.utils.ImageUtils

/**
 * Adapter for a RecyclerView to display a search suggestion list, including history items, categories,
 * products and recently viewed products. Provides custom bolding logic for the search term.
 */

class SearchSuggestionAdapter(
    private val iSearchSuggestionSelectionListener: ISearchSuggestionSelectionListener,
    private val iRecentlyViewedProductClickListener: UserManager.RecentlyViewedProduct.IRecentlyViewedProductClickListener
) : RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder, whose positions
     * index straight into it, so it must only change together with a notify call or the
     * RecyclerView and the list go out of step.
     */
    private val searchSuggestions = mutableListOf<SearchSuggestion>()
    /**
     * Term passed to every holder on bind; null means no bolding and a hidden summary text.
     * setSearchSuggestions stores blank input as null, while filterCurrentSuggestion stores its
     * text as given.
     */
    private var searchTerm: String? = null
    /**
     * Passed only to category rows through their three-argument bind; starts true.
     */
    private var showSuggestionResultsCount = true

    fun isEmptySuggestions() = searchSuggestions.size == 0

    /**
     * Replaces the whole list rather than merging, so a null list leaves the adapter empty.
     * Example: (listOf(a, b), "  ") stores a and b with a null term, so no row bolds anything; a
     * full data-set change is reported because any position may now hold a different item.
     */
    fun setSearchSuggestions(suggestions: List<SearchSuggestion>?, searchTerm: String? = null) {
        searchSuggestions.clear()
        if (suggestions != null) {
            searchSuggestions.addAll(suggestions)
        }
        if (searchTerm.isNullOrBlank()) {
            this.searchTerm = null
        } else {
            this.searchTerm = searchTerm
        }
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row only when the flag really changes; a second call with the same value
     * returns before notifying.
     */
    fun toggleSuggestionResultsCountVisibility(showSuggestionResultsCount: Boolean){
        if(showSuggestionResultsCount == this.showSuggestionResultsCount)
            return
        this.showSuggestionResultsCount = showSuggestionResultsCount
        notifyDataSetChanged()
    }

    /**
     * Maps each type code from getItemViewType to a layout and holder. Phrase and history-phrase
     * rows share row_phrase_suggestion, and both category types share row_category_suggestion. The
     * two header types get a bare ComposeView instead of an inflated layout, and only the recently
     * viewed holder receives the second listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        return when (viewType) {
            PHRASE_SUGGESTION_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_phrase_suggestion, parent, false)
                PhraseSuggestionViewHolder(view, iSearchSuggestionSelectionListener)
            }
            HISTORY_PHRASE_SUGGESTION_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_phrase_suggestion, parent, false)
                HistoryPhraseSuggestionViewHolder(view, iSearchSuggestionSelectionListener)
            }
            CATEGORY_SUGGESTION_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_category_suggestion, parent, false)
                CategorySuggestionViewHolder(view, iSearchSuggestionSelectionListener)
            }
            HISTORY_CATEGORY_SUGGESTION_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_category_suggestion, parent, false)
                CategorySuggestionViewHolder(view, iSearchSuggestionSelectionListener)
            }
            PRODUCT_SUGGESTION_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_product_suggestion, parent, false)
                ProductSuggestionViewHolder(view, iSearchSuggestionSelectionListener)
            }
            CLEAR_HISTORY_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_clear_history, parent, false)
                ClearHistoryViewHolder(view, iSearchSuggestionSelectionListener)
            }
            RESULT_SUMMARY_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_result_summary, parent, false)
                SearchSummaryViewHolder(view, iSearchSuggestionSelectionListener)
            }
            RECENTLY_VIEWED_PRODUCTS_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_recently_viewed_products, parent, false)
                RecentlyViewedProductsViewHolder(
                    view,
                    iSearchSuggestionSelectionListener,
                    iRecentlyViewedProductClickListener
                )
            }
            SUGGESTIONS_HEADER_TYPE -> {
                // Layout params are set by hand here because no inflate call supplies them from a
                // parent; the view spans the row width and wraps its content height.
                SearchSuggestionsHeaderViewHolder(ComposeView(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                })
            }
            CATEGORIES_HEADER_TYPE -> {
                SearchSuggestionsHeaderViewHolder(ComposeView(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                })
            }
            else -> {
                // Any other code, including the 100 that getItemViewType returns for unrecognised
                // items, gets a base holder that only records the tag and attaches no click
                // handler.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_phrase_suggestion, parent, false)
                SearchSuggestionViewHolder(view, iSearchSuggestionSelectionListener)
            }
        }
    }

    /**
     * Category rows need the results-count flag through their own three-argument bind, which
     * overloads rather than overrides the base bind; every other holder goes through the virtual
     * two-argument bind.
     */
    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        if (holder is CategorySuggestionViewHolder)
            holder.bind(searchSuggestions[position], searchTerm, showSuggestionResultsCount)
        else
            holder.bind(searchSuggestions[position], searchTerm)
    }

    override fun getItemCount() = searchSuggestions.size

    /**
     * Empties the list without touching searchTerm or the results-count flag.
     */
    fun clear() {
        searchSuggestions.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends one item at the end rather than replacing the list, so two calls add two rows;
     * notifyItemInserted with the new last index updates only that row. Example: with 4 items the
     * new one lands at index 4.
     */
    fun setSearchSummary(suggestion: SearchSuggestion) {
        searchSuggestions.add(suggestion)
        notifyItemInserted(searchSuggestions.size - 1)
    }

    /**
     * Chooses the row type from which field of the item is set, testing in a fixed order where the
     * first match wins: an item with both a category and a product becomes a category row, and an
     * item marked as clear-history becomes that row whatever else it holds. Items of another
     * SearchSuggestion subtype, or with none of the tested fields set, get 100.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val searchSuggestion = searchSuggestions[position]) {
            is SearchSuggestionReal -> {
                when {
                    searchSuggestion.isClearHistory -> {
                        CLEAR_HISTORY_TYPE
                    }
                    searchSuggestion.recentlyViewedProducts != null -> {
                        RECENTLY_VIEWED_PRODUCTS_TYPE
                    }
                    searchSuggestion.searchSummary != null -> {
                        RESULT_SUMMARY_TYPE
                    }
                    searchSuggestion.suggestedPhrase != null -> {
                        PHRASE_SUGGESTION_TYPE
                    }
                    searchSuggestion.category != null -> {
                        CATEGORY_SUGGESTION_TYPE
                    }
                    searchSuggestion.product != null -> {
                        PRODUCT_SUGGESTION_TYPE
                    }
                    searchSuggestion.suggestionsHeader != null -> {
                        SUGGESTIONS_HEADER_TYPE
                    }
                    searchSuggestion.categoriesHeader != null -> {
                        CATEGORIES_HEADER_TYPE
                    }
                    else -> 100
                }
            }
            is SearchSuggestionHistory -> {
                // History items are checked for a phrase before a category.
                when {
                    searchSuggestion.historyPhrase != null -> {
                        HISTORY_PHRASE_SUGGESTION_TYPE
                    }
                    searchSuggestion.historyCategory != null -> {
                        HISTORY_CATEGORY_SUGGESTION_TYPE
                    }
                    else -> 100
                }
            }
            else -> 100
        }
    }

    /**
     * Narrows the current list in place instead of reloading it, keeping only items whose
     * suggested word contains the new text, ignoring case. Removal goes through the iterator,
     * since removing from the list inside a for-each loop would throw. Example: with "Red Apple"
     * and "Banana", typing "app" leaves only "Red Apple". Removed items stay out until the list is
     * set again, so deleting letters afterwards does not bring them back.
     */
    fun filterCurrentSuggestion(newSearchText: String) {
        searchTerm = newSearchText
        val iterator = searchSuggestions.iterator()
        while (iterator.hasNext()) {
            if (!isMatches(iterator.next(), newSearchText))
                iterator.remove()
        }
        notifyDataSetChanged()
    }

    /**
     * A null or blank suggested word returns false, so such items are always dropped by
     * filterCurrentSuggestion. An empty search term compiles to a pattern that matches the empty
     * string, so it keeps every item with a non-blank word.
     */
    private fun isMatches(suggestion: SearchSuggestion, searchTerm: String): Boolean {
        val suggestedWord = suggestion.suggestedWord()
        if (suggestedWord.isNullOrBlank()) return false
        return try {
            // The search term is quoted into the pattern, so characters like "(" or "+" match
            // literally; if matching still throws, the catch drops the suggestion rather than
            // crashing.
            val compile = Pattern.compile("(?i)" + Pattern.quote(searchTerm))
            val matcher = compile.matcher(suggestedWord)
            matcher.find()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Callbacks from the rows: selection fires from row taps and from the clear-history control,
     * push-up only from the phrase rows' push-up button.
     */
    interface ISearchSuggestionSelectionListener {
        fun onSearchSuggestionSelected(suggestion: SearchSuggestion)
        fun onSearchSuggestionPushUp(suggestion: SearchSuggestion)
    }

    /**
     * Base holder for every row type. bind stores the item in itemView.tag, which the subclasses'
     * click listeners read back, so a recycled view reports whichever item it was last bound to.
     */
    open class SearchSuggestionViewHolder(
        v: View,
        private var iSearchSuggestionSelectionListener: ISearchSuggestionSelectionListener?
    ) : RecyclerView.ViewHolder(v) {

        /**
         * Resolved once per holder from the view's resources; SearchSummaryViewHolder colours its
         * text with it.
         */
        protected val colorRed: Int =
            ResourcesCompat.getColor(v.resources, R.color.lick_red, null)
        private val colorMediumGrey: Int =
            ResourcesCompat.getColor(v.resources, R.color.lick_grey_medium, null)
        private var searchTerm: String? = null

        open fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            this.searchTerm = searchTerm
            itemView.tag = suggestion
        }

    }

    /**
     * Phrase row with an icon, highlighted text and a push-up button. Listeners are attached once
     * in init and find the item through view tags that bind refreshes, so binding creates no new
     * listeners.
     */
    open class PhraseSuggestionViewHolder(
        v: View,
        listener: ISearchSuggestionSelectionListener?
    ) : SearchSuggestionViewHolder(v, listener) {

        private val mHistoryIcon: ImageView = v.findViewById(R.id.history_icon)
        private val mButtonPushUp: View = v.findViewById(R.id.search_push_up)
        private val mTextView: TextView = v.findViewById(R.id.tv_suggestion)

        init {
            // The lambda parameter is the clicked view, so the tag read here is the itemView tag
            // set by the base bind.
            itemView.setOnClickListener { v ->
                val searchSuggestion = v.tag
                if (searchSuggestion is SearchSuggestion) {
                    listener?.onSearchSuggestionSelected(searchSuggestion)
                }
            }
            // This reads the button's own tag, which is why bind copies the suggestion onto
            // mButtonPushUp as well as itemView.
            mButtonPushUp.setOnClickListener { v ->
                val searchSuggestion = v.tag
                if (searchSuggestion is SearchSuggestion) {
                    listener?.onSearchSuggestionPushUp(searchSuggestion)
                }
            }
        }

        override fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            super.bind(suggestion, searchTerm)
            mButtonPushUp.tag = suggestion
            // The icon is set in both branches so a recycled view does not keep the previous
            // item's icon.
            if (suggestion is SearchSuggestionHistory) {
                mHistoryIcon.setImageResource(R.drawable.icon_search_history)
            } else {
                mHistoryIcon.setImageResource(R.drawable.icon_search_suggestion)
            }
            mTextView.text = getSuggestedPhrase(
                suggestion?.suggestedWord(),
                searchTerm
            )
        }

        /**
         * Builds the row text with every case-insensitive occurrence of the term in bold. Null or
         * blank text gives an empty builder; a null or blank term gives the plain text. Example:
         * text "apple pie apple" with term "APP" bolds ranges 0 to 3 and 10 to 13.
         */
        private fun getSuggestedPhrase(
            text: String?,
            searchTerm: String?
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            if (text.isNullOrBlank()) return spannableStringBuilder
            spannableStringBuilder.append(text)
            if (searchTerm.isNullOrBlank()) return spannableStringBuilder

            try {
                val compile = Pattern.compile("(?i)" + Pattern.quote(searchTerm))
                val matcher = compile.matcher(text)
                // The term is quoted into the pattern and matches literally, so the bold span
                // length, taken from the term, is the matched length.
                val length = searchTerm.length
                while (matcher.find()) {
                    val start = matcher.start()
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + length,
                        0
                    )
                }
            } catch (e: Exception) {
                // On any exception the text is still shown, keeping whatever spans were set before
                // the failure, and the text and term are logged alongside the error.
                Log.e("SearchSuggestionAdapter", "Suggestion : $text")
                Log.e("SearchSuggestionAdapter", "Search Term : $searchTerm")
                Log.e("SearchSuggestionAdapter", "Error while formatting Search Suggestion", e)
                return spannableStringBuilder
            }
            return spannableStringBuilder
        }
    }

    /**
     * Adds nothing to PhraseSuggestionViewHolder; the history icon is chosen in bind from the
     * item's class, not from this holder type.
     */
    class HistoryPhraseSuggestionViewHolder(
        v: View,
        iSearchSuggestionSelectionListener: ISearchSuggestionSelectionListener
    ) : PhraseSuggestionViewHolder(v, iSearchSuggestionSelectionListener)

    /**
     * Reuses the phrase row behaviour, including its icon, bolded text and both click handlers,
     * and adds a sub line naming the parent category.
     */
    class CategorySuggestionViewHolder(
        v: View,
        iSearchSuggestionSelectionListener: ISearchSuggestionSelectionListener
    ) : PhraseSuggestionViewHolder(v, iSearchSuggestionSelectionListener) {

        private val mSubTextView: TextView = v.findViewById(R.id.tv_sub_suggestion)

        /**
         * Because this overloads the base bind instead of overriding it, it runs only when
         * onBindViewHolder calls it by type. The category comes from historyCategory or category
         * depending on the item's class, and is null for other classes.
         */
        fun bind(
            searchSuggestion: SearchSuggestion?,
            searchTerm: String?,
            showSuggestionResultsCount: Boolean
        ) {
            super.bind(searchSuggestion, searchTerm)
            val category = when (searchSuggestion) {
                is SearchSuggestionHistory -> {
                    searchSuggestion.historyCategory
                }
                is SearchSuggestionReal -> {
                    searchSuggestion.category
                }
                else -> null
            }

            val subText = StringBuilder()

            // Example: parentCategoryName "Fruit" shows "in Fruit " with a trailing space. A null
            // or blank name hides the sub line, which matters because a recycled row could
            // otherwise keep the last item's text.
            if (!category?.parentCategoryName.isNullOrBlank()) {
                subText.append("in ${category?.parentCategoryName} ")
            }

            if (!category?.parentCategoryName.isNullOrBlank()) {
                mSubTextView.text = subText
                mSubTextView.show()
            }
            else
            {
                mSubTextView.hide()
            }

        }
    }

    /**
     * Product row showing name, thumbnail and price, whose taps report through
     * onSearchSuggestionSelected using the itemView tag.
     */
    class ProductSuggestionViewHolder(
        v: View,
        listener: ISearchSuggestionSelectionListener?
    ) : SearchSuggestionViewHolder(v, listener) {
        /**
         * This init block runs before the view properties below are initialised, which works
         * because it touches only itemView and the constructor's listener.
         */
        init {
            itemView.setOnClickListener { v ->
                val searchSuggestion = v.tag
                if (searchSuggestion is SearchSuggestion && listener != null) {
                    listener.onSearchSuggestionSelected(searchSuggestion)
                }
            }
        }

        private val mThumbnail: SimpleDraweeView = v.findViewById(R.id.image_product)
        private val mTextView: TextView = v.findViewById(R.id.tv_suggestion)
        private val mPrice: TextView = v.findViewById(R.id.price)

        override fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            super.bind(suggestion, searchTerm)
            // Items that are not SearchSuggestionReal, or that have no product, leave the row's
            // views as they were; only the tag is updated.
            val product = (suggestion as? SearchSuggestionReal)?.product ?: return
            mTextView.text = product.productName
            val productImageUrl = product.productImageUrl
            mThumbnail.setImageURI(ImageUtils.toThumbnailUrl(productImageUrl))
            // A missing price and a zero or negative price both clear the text, so only a positive
            // price is shown. Example: a null priceInfo gives 0.0 and an empty price, replacing
            // any price left from a recycled row.
            val price = product.priceInfo?.price ?: 0.0F
            if (price > 0.0F) {
                mPrice.text = SpanHelper.getCurrencySpan(price.toDouble())
            } else {
                mPrice.text = ""
            }
        }

    }

    /**
     * Both the whole row and the clear-history control send onSearchSuggestionSelected with the
     * same item.
     */
    class ClearHistoryViewHolder(
        v: View,
        listener: ISearchSuggestionSelectionListener?
    ) : SearchSuggestionViewHolder(v, listener) {

        private val mClearSearchHistory: View = v.findViewById(R.id.clear_search_history)

        init {
            itemView.setOnClickListener { v ->
                val searchSuggestion = v.tag
                if (searchSuggestion is SearchSuggestion && listener != null) {
                    listener.onSearchSuggestionSelected(searchSuggestion)
                }
            }
            mClearSearchHistory.setOnClickListener { v ->
                val searchSuggestion = v.tag
                if (searchSuggestion is SearchSuggestion && listener != null) {
                    listener.onSearchSuggestionSelected(searchSuggestion)
                }
            }
        }

        override fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            super.bind(suggestion, searchTerm)
            // The control's listener reads the control's own tag, not the itemView tag, so the
            // item has to be copied here.
            mClearSearchHistory.tag = suggestion
        }

    }

    /**
     * Header rows render through Compose; the view must be a ComposeView, as onCreateViewHolder
     * creates for both header types. It gets no listener, and each bind sets the content again for
     * the new item.
     */
    class SearchSuggestionsHeaderViewHolder(
        private val v: View
    ) : SearchSuggestionViewHolder(v, null) {
        override fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            super.bind(suggestion, searchTerm)
            (v as ComposeView).setContent {
                SearchSuggestionAdapterSearchSuggestionsHeaderViewHolderBindClosure(suggestion)()
            }
        }
    }

    /**
     * Row offering all results for the current term, whose tap reports through
     * onSearchSuggestionSelected.
     */
    class SearchSummaryViewHolder(
        v: View,
        listener: ISearchSuggestionSelectionListener?
    ) : SearchSuggestionViewHolder(v, listener) {

        init {
            itemView.setOnClickListener { v ->
                val searchSuggestion = v.tag
                if (searchSuggestion is SearchSuggestion && listener != null) {
                    listener.onSearchSuggestionSelected(searchSuggestion)
                }
            }
        }

        private val mResultSummary: TextView = v.findViewById(R.id.tv_result_summary)

        override fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            super.bind(suggestion, searchTerm)
            (suggestion as? SearchSuggestionReal) ?: return
            // Visibility is set in both branches because rows are recycled. Example: term "milk"
            // shows See all results for "milk" in colorRed, with the quoted part bold.
            if (searchTerm == null) {
                mResultSummary.visibility = View.GONE
            } else {
                mResultSummary.setTextColor(colorRed)
                mResultSummary.text =
                    SpannableStringBuilder().append("See all results for ")
                        .appendSearchTerm(searchTerm)
                mResultSummary.visibility = View.VISIBLE
            }
        }

        /**
         * Bolds the quotes as well as the term, since start is taken before the opening quote and
         * end after the closing one. Example: after "See all results for " (length 20) with term
         * "tea", the span covers 20 to 25. Exclusive-exclusive means text later inserted at either
         * edge is not bolded.
         */
        private fun SpannableStringBuilder.appendSearchTerm(searchTerm: String): SpannableStringBuilder {
            val start = length
            append("\"").append(searchTerm).append("\"")
            val end = length
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }
    }


    /**
     * Row hosting a horizontal list of recently viewed products. The inner RecyclerView, its
     * layout manager, decorator and adapter are set up once per holder, and bind only swaps the
     * data.
     */
    class RecentlyViewedProductsViewHolder(
        v: View,
        iSearchSuggestionSelectionListener: ISearchSuggestionSelectionListener,
        iRecentlyViewedProductClickListener: UserManager.RecentlyViewedProduct.IRecentlyViewedProductClickListener
    ) : SearchSuggestionViewHolder(v, iSearchSuggestionSelectionListener) {

        private val mRecentlyViewedRecyclerView: RecyclerView
        private val adapter: RecentlyViewedProductsAdapter

        init {
            mRecentlyViewedRecyclerView = v.findViewById(R.id.rv_recently_viewed_products)
            mRecentlyViewedRecyclerView.layoutManager = LinearLayoutManager(
                v.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            mRecentlyViewedRecyclerView.addItemDecoration(
                RecentlyViewedProductsItemDecorator(itemView.context)
            )

            adapter = RecentlyViewedProductsAdapter(iRecentlyViewedProductClickListener)
            mRecentlyViewedRecyclerView.adapter = adapter
        }

        override fun bind(suggestion: SearchSuggestion?, searchTerm: String?) {
            super.bind(suggestion, searchTerm)
            val searchSuggestionReal = (suggestion as? SearchSuggestionReal) ?: return

            val recentlyViewedProducts = searchSuggestionReal.recentlyViewedProducts
            // A null or empty list hides the whole row and leaves the inner adapter's old data in
            // place. The visible branch restores visibility, since a recycled row may have been
            // hidden by an earlier bind.
            if (recentlyViewedProducts.isNullOrEmpty()) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                adapter.setData(recentlyViewedProducts)
            }
        }
    }

    /**
     * Spaces the horizontal product cards, with padding sizes read once from dimension resources.
     */
    private class RecentlyViewedProductsItemDecorator(context: Context) :
        RecyclerView.ItemDecoration() {

        private val horizontalPadding: Int =
            context.resources.getDimensionPixelSize(R.dimen.horizontal_padding)
        private val halfHorizontalPadding: Int =
            context.resources.getDimensionPixelSize(R.dimen.half_horizontal_padding)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call zeroes the rect, so the right offset stays 0 for every item except the
            // last.
            super.getItemOffsets(outRect, view, parent, state)

            // Full padding before the first item and after the last one, half padding between items
            val itemPosition = parent.getChildAdapterPosition(view)
            // Example: with 3 items, item 0 gets full left padding, items 1 and 2 get half, and
            // item 2 also gets full right padding; a single item gets full padding on both sides.
            // A view without an adapter position (-1) gets half padding on the left.
            if (itemPosition == 0) {
                outRect.left = horizontalPadding
            } else {
                outRect.left = halfHorizontalPadding
            }

            val adapter = parent.adapter
            if (adapter != null && itemPosition == adapter.itemCount - 1) {
                outRect.right = horizontalPadding
            }
        }
    }

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder. They only need to be distinct,
     * and 100, which is returned for unrecognised items, matches none of them.
     */
    companion object {
        private const val HISTORY_PHRASE_SUGGESTION_TYPE = 3
        private const val PHRASE_SUGGESTION_TYPE = 0
        private const val CATEGORY_SUGGESTION_TYPE = 1
        private const val PRODUCT_SUGGESTION_TYPE = 2
        private const val CLEAR_HISTORY_TYPE = 5
        private const val RESULT_SUMMARY_TYPE = 6
        private const val RECENTLY_VIEWED_PRODUCTS_TYPE = 4
        private const val HISTORY_CATEGORY_SUGGESTION_TYPE = 7
        private const val SUGGESTIONS_HEADER_TYPE = 8
        private const val CATEGORIES_HEADER_TYPE = 9
    }
}
