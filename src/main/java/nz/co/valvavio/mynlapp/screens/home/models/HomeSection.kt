/*
 * Turns a list of home-page bands into one ordered, flat list of HomeSection rows for display.
 * fromHomePageBands walks the bands in order, adds spacing and title rows, then branches on the
 * band's concrete type. Category and product bands go through getProductsListAsSections, which
 * lays products out two per line with separators. The companion builders can also be called alone
 * to build rows for one category band or for a list of tiles. They keep no state between calls,
 * and each call returns a new list.
 */
package nz.co.valvavio.mynlapp.screens.home.models

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.bands.Band
import com.drateza.middleware.models.response.bands.BandCategory
import com.drateza.middleware.models.response.bands.BandWeldeVexProducts
import com.drateza.middleware.models.response.bands.BandWeldeVexTile
import com.drateza.middleware.models.response.bands.BandNowForLess
import com.drateza.middleware.models.response.bands.BandProducts
import com.drateza.middleware.models.response.bands.BandPushNotificationPromotion
import com.drateza.middleware.models.response.bands.BandTile
import com.drateza.middleware.models.response.bands.Tile
import com.drateza.middleware.models.response.weldevex.WeldeVexTile

/**
 * A single flat row model: the kind of row is known only by which flag or payload field is set,
 * since every field defaults to false or null. Some fields are var so the builders can fill them
 * in after construction.
 */
class HomeSection(
        val isSearchBar: Boolean = false,
        var band: Band? = null,
        val bandEnd: Band? = null,
        val dyTileEnd: Band? = null,
        val title: String? = null,
        var product: ItemGist? = null,
        var dyTile: WeldeVexTile? = null,
        val isSeparatorDark: Boolean = false,
        val isSeparatorLight: Boolean = false,
        var isSeparatorDarkVertical: Boolean = false,
        var isViewMore: Boolean = false,
        val isLoadingIndicator: Boolean = false,
        val isVerticalSpacing24DP: Boolean = false,
        val isVerticalSpacing16DP: Boolean = false,
        val isVerticalSpacing8DP: Boolean = false,
        val isVerticalSpacing4DP: Boolean = false,
        val isBrowseHistory: Boolean = false,
        val isPushNotificationPromotion: Boolean = false,
        var browseHistoryItems: List<ItemGist>? = null) {
    companion object {
        /**
         * Returns an empty list when bands is null. Otherwise every band adds its rows in input
         * order. browseHistoryItems is used only by the row built for a BandNowForLess.
         */
        fun fromHomePageBands(bands: List<Band>?,
                              browseHistoryItems: List<ItemGist>? = null,
                              addLeadingSeparator: Boolean = true): Collection<HomeSection> {

            val sections = arrayListOf<HomeSection>()
            if (bands == null) {
                return sections
            }

            for (band in bands) {
                // Bands outside the four titleable types never get a title row, even when their
                // title is set.
                if (!band.title.isNullOrBlank() && isTitleAbleBand(band)) {
                    if (addLeadingSeparator) {
                        sections.add(HomeSection(isVerticalSpacing16DP = true))
                    }

                    sections.add(HomeSection(title = band.title))
                }

                if (band is BandCategory) {
                    sections.add(HomeSection(isSeparatorDark = true))
                    // withViewMore is false here, so category bands on this path never end in a
                    // view-more row. A category with null products yields a loading row between
                    // the two separators.
                    sections.addAll(getSectionsForCategoryBand(band, false))
                    sections.add(HomeSection(isSeparatorDark = true))
                } else if (band is BandProducts) {
                    // An untitled product band still gets a 16dp gap where a titled one would have
                    // had spacing above its title.
                    if (band.title.isNullOrBlank()) {
                        sections.add(HomeSection(isVerticalSpacing16DP = true))
                    }
                    sections.add(HomeSection(isSeparatorDark = true))

                    // When products is null, only the two dark separators are added, back to back.
                    // Products for which ItemGist.fromProduct returns null are dropped.
                    band.products?.let {
                        val products = arrayListOf<ItemGist>()
                        for (product in band.products!!) {
                            val productGist = ItemGist.fromProduct(product)
                            if (productGist != null) {
                                products.add(productGist)
                            }
                        }

                        sections.addAll(getProductsListAsSections(products))
                    }
                    sections.add(HomeSection(isSeparatorDark = true))
                } else if (band is BandTile) {
                    val centeredBand = HomeSection()
                    // Each tile is rebuilt with a link to its band and the band's tile count. For
                    // example, a band with 3 tiles gives each Tile a count of 3.
                    val tiles: ArrayList<Tile> = band.tiles.map {
                        Tile(it.content, band, it.tilePosition, band.tiles.size)
                    }.toCollection(ArrayList())
                    // The rebuilt BandTile copies the other band fields and is set on an otherwise
                    // empty row, with an 8dp spacer above it.
                    centeredBand.band = BandTile(tiles,
                            band.order,
                            band.type,
                            band.bandName,
                            band.count,
                            band.aspectRatio,
                            band.segments)
                    sections.add(HomeSection(isVerticalSpacing8DP = true))
                    sections.add(centeredBand)
                } else if (band is BandNowForLess) {
                    sections.add(HomeSection(isBrowseHistory = true, browseHistoryItems = browseHistoryItems))
                } else if (band is BandPushNotificationPromotion) {
                    sections.add(HomeSection(isPushNotificationPromotion = true))
                } else if (band is BandWeldeVexProducts) {
                    // BandWeldeVexProducts and BandWeldeVexTile bands are stored in bandEnd and
                    // dyTileEnd, not in band, so band stays null on these rows.
                    val bandWrapped = HomeSection(bandEnd = band)
                    sections.add(bandWrapped)
                } else if (band is BandWeldeVexTile) {
                    val bandWrapped = HomeSection(dyTileEnd = band)
                    sections.add(bandWrapped)
                } else {
                    // Any other band type is carried as-is in the band field.
                    val bandWrapped = HomeSection()
                    bandWrapped.band = band
                    sections.add(bandWrapped)
                }
            }

            return sections
        }

        private fun isTitleAbleBand(band: Band): Boolean {
            return band is BandCategory
                    || band is BandProducts
                    || band is BandTile
                    || band is BandNowForLess
        }

        /**
         * When products is null, this returns only a loading row holding the band, and no
         * view-more row is added even if withViewMore is true. Otherwise it returns the product
         * rows, then a separator and a view-more row if requested.
         */
        fun getSectionsForCategoryBand(bandCategory: BandCategory, withViewMore: Boolean): List<HomeSection> {
            val sections = arrayListOf<HomeSection>()

            if (bandCategory.products == null) {
                val bandWrapped = HomeSection(isLoadingIndicator = true)
                bandWrapped.band = bandCategory
                sections.add(bandWrapped)
            } else {
                val products = arrayListOf<ItemGist>()
                for (product in bandCategory.products!!) {
                    val productGist = ItemGist.fromProduct(product)
                    if (productGist != null) {
                        products.add(productGist)
                    }
                }
                sections.addAll(getProductsListAsSections(products))

                if (withViewMore) {
                    // ADD DIVIDER
                    sections.add(HomeSection(isSeparatorDark = true))

                    sections.add(forViewMore(bandCategory))
                }
            }

            return sections
        }

        /**
         * Takes a list of [ItemGist] objects and turns them into sections
         * This is needed because we show two per line and each "line" has a separator below it
         *
         * @param products list of [ItemGist] objects that we want sections of
         * @return array of sections with the products and separators inserted
         */
        fun getProductsListAsSections(products: List<ItemGist>): List<HomeSection> {
            val sections = arrayListOf<HomeSection>()

            val count = products.size

            for (index in 0 until count) {
                val product = products[index]
                val productSection = HomeSection()
                productSection.product = product
                // An even index starts a new line of two, so only the left-hand item carries the
                // vertical separator flag.
                productSection.isSeparatorDarkVertical = index % 2 == 0
                sections.add(productSection)

                // Add horizontal separator below the row of two if not last item
                if (index % 2 == 1 && index != count - 1) {
                    sections.add(HomeSection(isSeparatorDark = true))
                }
            }

            return sections
        }

        /**
         * Makes one row per tile with only dyTile set, keeping the input order. An empty list
         * gives an empty result.
         */
        fun getDynamicTileListAsSections(tiles: List<WeldeVexTile>): List<HomeSection> {
            val sections = arrayListOf<HomeSection>()

            for (tile in tiles) {
                sections.add(HomeSection().apply { dyTile = tile })
            }

            return sections
        }

        /**
         * The view-more row keeps the category band so that the row knows which category it refers
         * to.
         */
        private fun forViewMore(category: BandCategory): HomeSection {
            val viewMore = HomeSection()
            viewMore.isViewMore = true
            viewMore.band = category

            return viewMore
        }
    }
}
