package com.drateza.middleware.models.response.product

import android.os.Parcel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InventoryTest {
    private val adapter = Moshi.Builder().build().adapter(Inventory::class.java)

    @Test
    fun readsTheStockFieldsThroughItsGeneratedAdapter() {
        val inventory = adapter.fromJson("""{"available":true,"soh":0,"maxOrderQuantity":5}""")!!
        assertEquals(true, inventory.available)
        assertEquals(0, inventory.stockOnHand)
        assertEquals(5, inventory.maxOrderQuantity)
        assertNull(inventory.preorderable)
    }

    @Test
    fun parcelKeepsNullsApartFromZeroAndFalse() {
        val inventory = Inventory(available = false, backorderable = null, stockOnHand = 0, inStockDate = "2026-01-02")
        val parcel = Parcel.obtain()
        inventory.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(inventory, Inventory.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
