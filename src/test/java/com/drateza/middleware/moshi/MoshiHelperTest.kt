/*
 * Reads JSON through MoshiHelper's shared Moshi instance into the middleware models; Robolectric
 * is needed for the Parcel round trip. The home page's bands are chosen by their "type" field,
 * with an unmatched type read as UnknownBand instead of failing. Cart JSON is checked for its
 * summary totals, its coupon lookup and a parcel copy. The last two tests cover explicit nulls in
 * version fields and a price facet whose last band has no upper end.
 */
package com.drateza.middleware.moshi

import android.os.Parcel
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.response.bands.BandPageResponse
import com.drateza.middleware.models.response.bands.BandProducts
import com.drateza.middleware.models.response.bands.BandTile
import com.drateza.middleware.models.response.bands.UnknownBand
import com.drateza.middleware.models.response.containers.ProductDetailsContainer
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoshiHelperTest {

    @Test
    fun homeBandsAreReadByTheirType() {
        // Each band's "type" picks its class: "tile" gives BandTile, "product" gives BandProducts,
        // and the unmatched "radio-ad" falls back to UnknownBand.
        val page = MoshiHelper.moshi.adapter(BandPageResponse::class.java).fromJson(
            """{"bands":[
                {"type":"tile","order":1,"tiles":[{"tilePosition":0,"totalTiles":1}]},
                {"type":"product","order":2,"products":[{"productId":"P1","productName":"Kettle"}]},
                {"type":"radio-ad","order":3}
            ]}"""
        )!!
        val bands = page.bands!!
        assertEquals(1, (bands[0] as BandTile).tiles.size)
        assertEquals("P1", (bands[1] as BandProducts).products!![0].productId)
        assertTrue(bands[2] is UnknownBand)
    }

    @Test
    fun cartIsReadWithItsPointsCouponsAndSummary() {
        val cart = MoshiHelper.moshi.adapter(CartInfo::class.java).fromJson(
            """{"products":[{"cartItemId":"a","quantity":2},{"cartItemId":"b","quantity":3}],
                "shipmentList":[{"shipmentId":"s1","priceAdjustments":[{"couponCode":"SAVE5"}]}],
                "priceInfo":{"total":25.5},
                "flybuysPoints":{"totalPoints":12.0}}"""
        )!!
        // The summary adds the item quantities, 2 + 3 = 5, and takes its total from priceInfo,
        // 25.5.
        val summary = CartInfo.getSummaryInfo(cart)!!
        assertEquals(5, summary.totalCartItemsQuantity)
        assertEquals(25.5f, summary.total)
        // The coupon was stored as SAVE5 and looked up as save5; the test expects the match to
        // ignore case.
        assertEquals(1, cart.shipments!![0].getPriceAdjustmentsForCouponCode("save5")!!.size)

        val parcel = Parcel.obtain()
        cart.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at its end, so it must be rewound before the copy
        // reads from the start.
        parcel.setDataPosition(0)
        val copy = CartInfo.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The JSON keys flybuysPoints, products and shipmentList land in flyBuysPoints, cartItems
        // and shipments, so the model's property names differ from the keys.
        assertEquals(12f, copy.flyBuysPoints!!.totalPoints)
        assertEquals(2, copy.cartItems!!.size)
    }

    @Test
    fun anAnswerWithNullVersionFieldsIsRead() {
        // Both version fields are an explicit null; the read must still succeed and keep the
        // product.
        val container = MoshiHelper.moshi.adapter(ProductDetailsContainer::class.java).fromJson(
            """{"product":{"productId":"P1"},"apiVersion":null,"developmentPlatform":null}"""
        )!!
        assertEquals("P1", container.product!!.productId)
    }

    @Test
    fun anOpenEndedPriceBandLeavesTheRangeAtTheOtherBands() {
        val container = MoshiHelper.moshi.adapter(ProductsDataContainer::class.java).fromJson(
            """{"facets":[{"id":"price","values":[{"id":"0..5000"},{"id":"5000.."}]}]}"""
        )!!
        // The band 5000.. has no upper end, so the range's max comes from the other band, 0..5000,
        // giving 5000.
        assertEquals(5000, container.facets!![0].rangeValueModel!!.max)
    }
}
