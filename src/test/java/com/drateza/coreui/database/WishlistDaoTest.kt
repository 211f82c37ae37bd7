/*
 * Exercises the wishlist DAO from DatabasesModule on a real database under Robolectric, each call
 * run on one background executor and awaited. Wishlists and their products are inserted
 * separately. The tests expect getProductIds to filter on the wishlist id given as
 * WishlistProduct's first argument, to list each product id once, and deleteProduct to remove only
 * the product named.
 */
package com.drateza.coreui.database

import org.robolectric.RuntimeEnvironment
import com.drateza.coreui.database.wishlist.Wishlist
import com.drateza.coreui.database.wishlist.WishlistDatabase
import com.drateza.coreui.database.wishlist.WishlistProduct
import com.drateza.coreui.injection.DatabasesModule
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WishlistDaoTest {
    private val module = DatabasesModule()
    private val database: WishlistDatabase =
        module.provideWishListDatabase(RuntimeEnvironment.getApplication())
    private val dao = module.provideWishListDao(database)
    private val io = Executors.newSingleThreadExecutor()
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @After
    fun close() {
        database.close()
        io.shutdown()
    }

    @Test
    fun productIdsAreThoseOfTheGivenWishlistWithoutRepeats() {
        onIo {
            dao.insertWishlist(Wishlist("w1", "My Wishlist"))
            // Product b belongs to w2, so it must not show up in w1's ids.
            dao.insertProducts(listOf(WishlistProduct("w1", "a", "i1"), WishlistProduct("w2", "b", "i2")))
            // Product a arrives in w1 a second time with a different third value; the test expects
            // it to stay a single id.
            dao.insertProducts(listOf(WishlistProduct("w1", "a", "i3"), WishlistProduct("w1", "c", "i4")))
        }
        assertEquals(setOf("a", "c"), onIo { dao.getProductIds("w1") }.toSet())
        // The size check catches a repeated "a" that the set comparison above would hide.
        assertEquals(2, onIo { dao.getProductIds("w1") }.size)
    }

    @Test
    fun deleteProductRemovesOnlyThatProduct() {
        onIo {
            // No wishlist row is inserted here and the third argument is null; the test expects
            // products to be stored anyway.
            dao.insertProducts(listOf(WishlistProduct("w1", "a", null), WishlistProduct("w1", "b", null)))
            dao.deleteProduct("a")
        }
        // Comparing whole lists proves b remains and a is gone, with nothing else left.
        assertEquals(listOf("b"), onIo { dao.getProductIds("w1") })
    }
}
