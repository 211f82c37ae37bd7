/*
 * Drives a RecyclerView home screen from one flat list of HomeSection rows, turning each row's
 * flags into a view type, a layout and a view holder. setSections replaces the whole list, while
 * setProductsForCategoryId, setProductsForBrowseWidget, setDyItemsFor and setDyTiles later splice
 * fetched content into it, either by replacing a placeholder row or by inserting groups before
 * end-marker rows, each with a matching fine-grained notify call. Liked flags are copied from
 * WishListState whenever content arrives, and wishListChanged resyncs them, refreshing only rows
 * whose flag changed. The sections list is the only state, and every position-based method reads
 * it.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.coreui.screens.band.callbacks.PushNotificationPromotionListener
import com.drateza.coreui.screens.band.sections.PushNotificationPromotionSection
import com.drateza.coreui.screens.band.viewholders.PushNotificationPromotionViewHolder
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.response.bands.BandCategory
import com.drateza.middleware.models.response.bands.BandWeldeVexProducts
import com.drateza.middleware.models.response.bands.BandWeldeVexTile
import com.drateza.middleware.models.response.bands.BandTile
import com.drateza.middleware.models.response.bands.Content
import com.drateza.middleware.models.response.weldevex.WeldeVexTile

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.BandTitleViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.BrowseHistoryExpandedViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.BrowseHistoryViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.WeldeVexTilesViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.HomePageViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.SearchBarViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.TilesViewHolder
import nz.co.valvavio.mynlapp.screens.home.adapters.viewholders.ViewMoreViewHolder
import nz.co.valvavio.mynlapp.screens.home.models.HomeSection
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductCellViewHolder
import nz.co.valvavio.mynlapp.screens.search.adapters.ProductViewHolder

/**
 * Open so it can be subclassed; iHomePageActions is handed to nearly every view holder, while the
 * optional pushNotificationPromotionListener goes only to the push promotion holder and may reach
 * it as null.
 */
open class HomePageAdapter(
    private val iHomePageActions: IHomePageActions,
    /** Whether ratings and reviews are enabled; passed to the expanded browse history view holder */
    private val ratingsAndReviewsEnabled: Boolean,
    private val pushNotificationPromotionListener: PushNotificationPromotionListener?= null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list where index equals adapter position; only this class mutates it, so every
     * change below is paired with a notify call.
     */
    private val sections = ArrayList<HomeSection>()

    //Empty when there is at most one section
    fun isEmpty(): Boolean = sections.size <= 1

    /**
     * A null list clears the adapter and leaves it with no rows; notifyDataSetChanged is used
     * because the old and new lists are not compared.
     */
    fun setSections(list: List<HomeSection>?) {
        sections.clear()

        // Liked flags are set before the rows are added so the first bind already shows the
        // wishlist state; only section.product is updated here, not browseHistoryItems.
        list?.forEach { section ->
            section.product?.let { product ->
                product.isLiked = WishListState.isInWishlist(product.productId)
            }
        }

        list?.let { sections.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns 1 for product cells and double dynamic tiles and 2 for every other row, including
     * the fallback type, so two such cells can sit side by side when the grid has two spans.
     */
    fun getSpanSize(position: Int): Int {
        return when (getItemViewType(position)) {
            product_cell -> 1
            HOME_PAGE_DY_DOUBLE_TILE_SECTION -> 1
            else -> 2
        }
    }

    /**
     * Every branch inflates with attachToRoot false because RecyclerView attaches the view itself;
     * separators, spacers and the loading indicator differ only in layout and share the plain
     * HomePageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            homepage_search_bar_cell -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_home_search_bar,
                    parent,
                    false
                )
                SearchBarViewHolder(view, iHomePageActions)
            }
            homepage_banner_title_cell -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_band_title,
                    parent,
                    false
                )
                BandTitleViewHolder(view, iHomePageActions)
            }
            product_cell -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_products_list_tile,
                    parent,
                    false
                )
                // Same ratingsAndReviewsEnabled flag as the expanded browse history holder gets,
                // so product cells and history items agree.
                ProductCellViewHolder(view, iHomePageActions, ratingsAndReviewsEnabled = ratingsAndReviewsEnabled)
            }
            homepage_separator_cell_light -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_seperator_light,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }
            homepage_separator_cell_dark -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_seperator_dark,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }
            HOME_TILES -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_home_tiles,
                    parent,
                    false
                )
                TilesViewHolder(view, iHomePageActions)
            }
            HOME_PAGE_VIEW_MORE_SECTION -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_view_more,
                    parent,
                    false
                )
                ViewMoreViewHolder(view, iHomePageActions)
            }
            HOME_PAGE_BROWSE_HISTORY_SECTION -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_browse_history,
                    parent,
                    false
                )
                BrowseHistoryViewHolder(view, iHomePageActions)
            }
            HOME_PAGE_EXPANDED_BROWSE_HISTORY_SECTION -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_browse_history_expanded,
                    parent,
                    false
                )
                BrowseHistoryExpandedViewHolder(view, iHomePageActions, ratingsAndReviewsEnabled)
            }

            HOME_PAGE_DY_TILE_SECTION -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dynamic_yield_tile,
                    parent,
                    false
                )
                WeldeVexTilesViewHolder(view, iHomePageActions)
            }

            // Uses the same layout and holder as the single tile; the only difference between the
            // two types is the span returned by getSpanSize.
            HOME_PAGE_DY_DOUBLE_TILE_SECTION -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dynamic_yield_tile,
                    parent,
                    false
                )
                WeldeVexTilesViewHolder(view, iHomePageActions)
            }
            HOME_PAGE_PUSH_NOTIF_PROMO_HORIZ_SCROLL_SECTION -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.band_push_notification_promotion,
                    parent,
                    false
                )
                // The listener is passed on as is, so this holder can receive null when none was
                // given.
                PushNotificationPromotionViewHolder(view, pushNotificationPromotionListener)
            }

            homepage_loading_indicator -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_loading_indicator,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }

            homepage_vertical_24dp_space -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_vertical_space_24dp,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }

            homepage_vertical_16dp_space -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_vertical_space_16dp,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }

            homepage_vertical_8dp_space -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_vertical_space_8dp,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }

            homepage_vertical_4dp_space -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_vertical_space_4dp,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }

            else -> {
                // Catches 0 from super.getItemViewType and any unmatched type, so a row with no
                // recognised flag renders as an empty row instead of throwing.
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_home_empty,
                    parent,
                    false
                )
                HomePageViewHolder(view, iHomePageActions)
            }
        }
    }

    /**
     * The three checks are separate ifs; a holder matching none of them, such as the
     * ProductCellViewHolder if it is not a ProductViewHolder, is left unbound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomePageViewHolder) {
            holder.bind(sections[position], position)
        }
        if (holder is ProductViewHolder) {
            val section: HomeSection = sections[position]
            // Passes the row's product, its vertical dark separator flag and a fixed true as the
            // third argument.
            holder.bind(section.product, section.isSeparatorDarkVertical, true)
        }
        if (holder is PushNotificationPromotionViewHolder){
            // A fresh PushNotificationPromotionSection is built on each bind, so nothing from the
            // HomeSection at this position reaches this holder.
            holder.bind(PushNotificationPromotionSection())
        }
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    /**
     * The first matching flag wins, so order matters: a row with isBrowseHistory and non-empty
     * browseHistoryItems returns 22, not 21, and a row with both a title and a product returns the
     * title type 4. If nothing matches, the default 0 reaches the else branch of
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (sections[position].isVerticalSpacing24DP) return homepage_vertical_24dp_space
        if (!sections[position].browseHistoryItems.isNullOrEmpty()) return HOME_PAGE_EXPANDED_BROWSE_HISTORY_SECTION
        if (sections[position].isBrowseHistory) return HOME_PAGE_BROWSE_HISTORY_SECTION
        if (sections[position].isPushNotificationPromotion) return HOME_PAGE_PUSH_NOTIF_PROMO_HORIZ_SCROLL_SECTION
        if (sections[position].isVerticalSpacing16DP) return homepage_vertical_16dp_space
        if (sections[position].isVerticalSpacing8DP) return homepage_vertical_8dp_space
        if (sections[position].isVerticalSpacing4DP) return homepage_vertical_4dp_space
        if (sections[position].isSearchBar) return homepage_search_bar_cell
        if (sections[position].isLoadingIndicator) return homepage_loading_indicator
        if (sections[position].isSeparatorDark) return homepage_separator_cell_dark
        if (sections[position].isViewMore) return HOME_PAGE_VIEW_MORE_SECTION
        if (sections[position].isSeparatorLight) return homepage_separator_cell_light
        if (sections[position].title != null) return homepage_banner_title_cell
        if (sections[position].product != null) return product_cell
        if (sections[position].dyTile?.isDoubleTile() == true) return HOME_PAGE_DY_DOUBLE_TILE_SECTION
        if (sections[position].dyTile?.isSingleTile() == true) return HOME_PAGE_DY_TILE_SECTION
        if (sections[position].band is BandTile) return HOME_TILES

        return super.getItemViewType(position)
    }

    /**
     * Finds the first category band whose first id equals categoryId ignoring case, rebuilds it
     * with the fetched products and swaps that single row for the rows the band expands into; a
     * null id, null products or no match leaves the list unchanged.
     */
    fun setProductsForCategoryId(
        categoryId: String?,
        products: List<ProductItem>?,
        isCorrectToShowAddToBag: Boolean
    ) {
        if (categoryId == null || products == null) return

        // Liked flags are set on the incoming items before conversion.
        products.forEach { it.isLiked = WishListState.isInWishlist(it.productId) }

        // The non-empty check runs first, and && short-circuits, so categoryIds[0] is only read on
        // a list with at least one id.
        val positionSection = sections.indexOfFirst {
            it.band is BandCategory && ((it.band as BandCategory).categoryIds.isNullOrEmpty()
                .not() && categoryId.equals((it.band as BandCategory)?.categoryIds!![0], true))
        }

        if (positionSection >= 0) {
            val bandProductSection = sections[positionSection]
            if (bandProductSection.band is BandCategory) {
                val bandCategory: BandCategory = bandProductSection.band as BandCategory
                val categoryIds = bandCategory.categoryIds
                // mapNotNull drops items toProduct returns null for, so the rebuilt band can hold
                // fewer products than were passed in.
                val products1 = products.mapNotNull { ItemGist.toProduct(it) }
                // A new BandCategory is built instead of changing the old one, copying every field
                // but products.
                val bandCategory1 = BandCategory(
                    categoryIds = categoryIds,
                    products = products1,
                    order = bandCategory.order,
                    type = bandCategory.type,
                    bandName = bandCategory.bandName,
                    slotId = bandCategory.slotId,
                    title = bandCategory.title
                )
                val list = HomeSection.getSectionsForCategoryBand(
                    bandCategory1, isCorrectToShowAddToBag
                )
                // Removal and insertion are notified separately at the same position, so
                // RecyclerView sees one row go and list.size rows arrive there; an empty list only
                // removes the placeholder.
                sections.removeAt(positionSection)
                notifyItemRemoved(positionSection)

                sections.addAll(positionSection, list)
                notifyItemRangeInserted(positionSection, list.size)
            }
        }
    }

    /**
     * Flips isLegalTextOpen on the content object in place and redraws the row at bandPosition,
     * which the caller must supply because no search is done; returns null for null content and
     * Unit otherwise, so callers can chain with ?:.
     */
    fun toggleConditionApply(termsAndCondition: Content?, bandPosition: Int): Unit? {
        if (termsAndCondition == null) return null
        termsAndCondition.isLegalTextOpen = termsAndCondition.isLegalTextOpen.not()
        notifyItemChanged(bandPosition)
        return Unit
    }

    /**
     * Only the first isBrowseHistory row receives the items; because getItemViewType checks
     * non-empty browseHistoryItems before isBrowseHistory, the notifyItemChanged makes that row
     * come back as the expanded type, while an empty list keeps it collapsed.
     */
    fun setProductsForBrowseWidget(products: List<ItemGist>) {
        products.forEach {
            it.isLiked = WishListState.isInWishlist(it.productId)
        }
        val positionSection = sections.indexOfFirst { it.isBrowseHistory }

        if (positionSection >= 0) {
            val browseHistorySection = sections[positionSection]

            browseHistorySection.browseHistoryItems = products

            notifyItemChanged(positionSection)
        }
    }

    /**
     * Scans startPosition..endPosition inclusive, skipping indexes outside the list, and returns
     * the first non-empty browse history list; for example, with start 3, end 7 and history at
     * index 5 it returns at 5, and with start greater than end the loop does not run and the
     * result is null.
     */
    fun getWidgetItemsInBetweenPosition(startPosition: Int, endPosition: Int): List<ItemGist>? {
        for (i in startPosition..endPosition) {
            if (sections.isNullOrEmpty().not() && i < sections.size && i >= 0 && sections[i].browseHistoryItems.isNullOrEmpty().not()) {
                return sections[i].browseHistoryItems
            } else if (i == endPosition) return null
        }
        return null
    }

    /**
     * Builds one group per end-marker row whose BandWeldeVexProducts lists widgetId, then inserts
     * all groups after the scan, so the scan never walks over rows it added; the same
     * listAsSections objects are reused in every group.
     */
    fun setDyItemsFor(widgetId: String, productItems: List<ProductItem>) {
        if (productItems.isEmpty()) return
        productItems.forEach { it.isLiked = WishListState.isInWishlist(it.productId) }

        val listAsSections = HomeSection.getProductsListAsSections(productItems)

        val listOfSectionsPairs = mutableListOf<Pair<Int, ArrayList<HomeSection>>>()
        // Number of rows already queued; earlier insertions shift the later positions
        var insertedRows = 0
        (0 until sections.size).forEach { indexBandSection ->
            sections[indexBandSection].bandEnd.let { end ->
                if (end is BandWeldeVexProducts && end.recommendationIds.contains(widgetId)) {
                    val newSectionsAdded = arrayListOf<HomeSection>()

                    // With a title the group is a 24 dp space, the title, a light separator, the
                    // product rows and another light separator; without one the first two are left
                    // out, so 3 product rows give 7 rows or 5 rows.
                    val titleSection = end.title
                    if (titleSection != null) {
                        newSectionsAdded.add(HomeSection(isVerticalSpacing24DP = true))
                        newSectionsAdded.add(HomeSection(title = titleSection))
                    }
                    newSectionsAdded.add(HomeSection(isSeparatorLight = true))

                    newSectionsAdded.addAll(listAsSections)

                    newSectionsAdded.add(HomeSection(isSeparatorLight = true))

                    // Each insertion group goes before its end-marker section, at the original
                    // index shifted by the rows already queued. The shift is the total size of the
                    // groups queued earlier. For example, with matches at 5 and 9
                    // and a group size of 6, the groups go in at 5 and then at 6 + 9 = 15.
                    val totalPositionIndex = insertedRows + indexBandSection

                    listOfSectionsPairs.add(Pair(totalPositionIndex, newSectionsAdded))
                    insertedRows += newSectionsAdded.size
                }
            }
        }
        // Groups are inserted in ascending order at their precomputed shifted positions, so each
        // lands directly before its end-marker row.
        listOfSectionsPairs.forEach {
            val listOfSections = it.second
            val startPositionInsertion = it.first
            sections.addAll(startPositionInsertion, listOfSections)
            notifyItemRangeInserted(startPositionInsertion, listOfSections.size)
        }
    }

    /**
     * Does nothing for an empty tile list; otherwise inserts a tile group before each dynamic tile
     * end marker whose order equals totalBandsBetweenDyBands.
     */
    fun setDyTiles(totalBandsBetweenDyBands: Int, tiles: List<WeldeVexTile>) {
        if (tiles.isEmpty()) return

        val listOfSectionsPairs = ArrayList<Pair<Int, ArrayList<HomeSection>>>()
        // Positions are collected from the list as it is before any insertion, then applied in the
        // loop below.
        addWeldeVexTiles2EndMarkerSections(totalBandsBetweenDyBands, tiles, listOfSectionsPairs)

        listOfSectionsPairs.forEach {
            val listOfSections = it.second
            val startPositionInsertion = it.first
            sections.addAll(startPositionInsertion, listOfSections)
            notifyItemRangeInserted(startPositionInsertion, listOfSections.size)
        }
    }

    private fun addWeldeVexTiles2EndMarkerSections(
        totalBandsBetweenDyBands: Int,
        list: List<WeldeVexTile>,
        listOfSectionsPairs: ArrayList<Pair<Int, ArrayList<HomeSection>>>
    ) {
        // Tiles are converted to sections once, and those same objects are added for every
        // matching end marker.
        val listAsSections = HomeSection.getDynamicTileListAsSections(list)
        for (i in 0 until sections.size) {
            // Tile end markers are read from dyTileEnd, while setDyItemsFor reads bandEnd, so the
            // two kinds of end marker do not mix.
            val end = sections[i].dyTileEnd
            if (end is BandWeldeVexTile && end.order == totalBandsBetweenDyBands) {
                val listOfNewSections = ArrayList<HomeSection>()
                listOfNewSections.handleDyTilesSpacingLogic(listAsSections)

                // The raw index i is stored, so each group goes in right before the end-marker row
                // found at i.
                listOfSectionsPairs.add(Pair(i, listOfNewSections))
            }
        }
    }

    /**
     * Always starts the group with a 24 dp space. For example, single, double, double gives space,
     * single, 4 dp, double, double: only single tiles that are not last get a spacer, and the
     * doubles record positions 1 and 2. With one tile the group is just the space and the tile.
     */
    private fun ArrayList<HomeSection>.handleDyTilesSpacingLogic(listAsSections: List<HomeSection>) {
        add(HomeSection(isVerticalSpacing24DP = true))

        if (1 < listAsSections.size) {
            /** Puts a 4 dp space view after each single tile except the last */
            for (indexTiles in 0 until listAsSections.size) {
                add(listAsSections[indexTiles])
                if (listAsSections[indexTiles].dyTile?.isSingleTile() == true && listAsSections.size - 1 > indexTiles) {
                    add(HomeSection(isVerticalSpacing4DP = true))
                } else if (listAsSections[indexTiles].dyTile?.isDoubleTile() == true) {
                    /** Store the position of the double tile within the tile list */
                    listAsSections[indexTiles].dyTile?.doubleTilePosition = indexTiles
                }
            }
        } else if (2 < listAsSections.size) {
            /** Puts a 4 dp space view after each odd-indexed double tile except the last */
            for (indexTiles in 0 until listAsSections.size) {
                add(listAsSections[indexTiles])
                if (listAsSections[indexTiles].dyTile?.isDoubleTile() == true && listAsSections.size - 1 > indexTiles && indexTiles.mod(2) == 1) {
                    add(HomeSection(isVerticalSpacing4DP = true))
                }
            }
        } else addAll(listAsSections)


    }

    /**
     * Re-reads WishListState for every product row and every browse history item and notifies only
     * positions whose flag changed, so an unchanged wishlist redraws nothing.
     */
    fun wishListChanged() {
        sections.forEachIndexed { index, section ->
            (section.product)?.let {
                val inWishlist = WishListState.isInWishlist(it.productId)
                if (it.isLiked != inWishlist) {
                    it.isLiked = inWishlist
                    notifyItemChanged(index)
                }
            }

            (section.browseHistoryItems)?.let { browseHistoryList ->
                browseHistoryList.forEach {
                    val inWishlist = WishListState.isInWishlist(it.productId)
                    if (it.isLiked != inWishlist) {
                        it.isLiked = inWishlist
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Changes no data and only redraws product rows with the same id, so their views rebind from
     * the current isLiked value; a null item or null productId returns at once, and browse history
     * rows are not refreshed.
     */
    fun revertItem(item: ItemGist?) {
        val checkProductId = item?.productId ?: return
        sections.forEachIndexed { index, section ->
            section.product?.let {
                if (it.productId == checkProductId)
                    notifyItemChanged(index)
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each must be
     * distinct, and none is 0, so the default type from super always falls to the empty row.
     */
    companion object {
        private const val homepage_search_bar_cell = 1
        private const val homepage_banner_title_cell = 4
        private const val product_cell = 10
        private const val homepage_separator_cell_dark = 11
        private const val homepage_separator_cell_light = 12
        private const val HOME_PAGE_VIEW_MORE_SECTION = 13
        private const val homepage_loading_indicator = 14
        private const val homepage_vertical_24dp_space = 15
        private const val homepage_vertical_16dp_space = 16
        private const val homepage_vertical_8dp_space = 17
        private const val homepage_vertical_4dp_space = 18
        private const val HOME_TILES = 20
        private const val HOME_PAGE_BROWSE_HISTORY_SECTION = 21
        private const val HOME_PAGE_EXPANDED_BROWSE_HISTORY_SECTION = 22
        private const val HOME_PAGE_DY_TILE_SECTION = 23
        private const val HOME_PAGE_DY_DOUBLE_TILE_SECTION = 24
        private const val HOME_PAGE_PUSH_NOTIF_PROMO_HORIZ_SCROLL_SECTION = 25
    }
}
