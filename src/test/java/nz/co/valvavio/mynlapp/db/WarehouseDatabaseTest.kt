/*
 * Exercises the Room WarehouseDatabase on a named database file through three of its DAOs. It
 * covers wishlist rows that are written, partly deleted and then read after a close and reopen,
 * the size cap on the compare tray, and the browse history's time cutoff and order. JUnit builds a
 * fresh instance for each test, so the field initializer opens one database per test. tearDown
 * closes that database and deletes its file, so every test starts empty. Rx results are taken with
 * blocking calls, so each step is finished before the next assertion runs.
 */
package nz.co.valvavio.mynlapp.db

import android.app.Application
import androidx.room.Room
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.product.ProductPriceInfo
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WarehouseDatabaseTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * This is a var because the reopen test swaps in a second instance; tearDown closes whichever
     * instance is current at the end.
     */
    private var database = open()

    /**
     * A named file is used rather than an in-memory database, so closing and reopening reaches the
     * same rows. allowMainThreadQueries lets the DAO calls that are not wrapped in Rx types, such
     * as insert and deleteProductFromCompareTray, run on the test thread.
     */
    private fun open() = Room.databaseBuilder(context, WarehouseDatabase::class.java, DB_NAME)
        .allowMainThreadQueries()
        .build()

    @After
    fun tearDown() {
        // Close before deleting, so the file is no longer held open when it is removed.
        database.close()
        context.deleteDatabase(DB_NAME)
    }

    @Test
    fun wishlistRowsSurviveReopeningTheDatabaseFile() {
        val dao = database.productInWishlistDao()
        dao.insertProductsToLocalWishlist(
            ProductInWishlist(productId = "P1", productName = "Kettle", priceInfo = ProductPriceInfo(price = 49f), lastViewedPriceInfo = ProductPriceInfo(price = 59f)),
            ProductInWishlist(productId = "P2", productName = "Toaster")
        ).blockingAwait()
        // Deleting by id list leaves only P1, which the reopened database must still hold.
        dao.deleteProductsFromLocalWishlist(listOf("P2")).blockingAwait()
        // The connection must be closed before open() builds a second one on the same file.
        database.close()

        // Reopening checks the stored schema identity against WarehouseDatabase_Impl's.
        database = open()
        val rows = database.productInWishlistDao().getLocalWishlist().blockingGet()
        assertEquals(listOf("P1"), rows.map { it.productId })
        // Both price-info objects must read back with their own floats, 49 and 59, so the two
        // columns are not mixed up when they are stored and read.
        assertEquals(49f, rows[0].priceInfo?.price)
        assertEquals(59f, rows[0].lastViewedPriceInfo?.price)
    }

    @Test
    fun compareTrayHandsBackAtMostThreeProductsByDefault() {
        val dao = database.productToBeComparedDao()
        // All four rows are marked as in the tray.
        listOf("A", "B", "C", "D").forEach { dao.insert(ProductToBeCompared(productId = it, isInCompareTray = true)) }

        // Called without arguments, the fetch yields three of the four tray rows.
        assertEquals(3, dao.fetchProductsInCompareTray().blockingGet().size)
        dao.deleteProductFromCompareTray("A")
        dao.deleteProductFromCompareTray("B")
        // After A and B are removed, two rows remain, which is under the cap of three, so both C
        // and D must come back.
        assertEquals(setOf("C", "D"), dao.fetchProductsInCompareTray().blockingGet().map { it.productId }.toSet())
    }

    @Test
    fun browseHistoryKeepsOnlyProductsViewedAfterTheCutoffNewestFirst() {
        val dao = database.productDao()
        dao.insertItems(
            ItemGist(productId = "old").apply { lastViewedTimeStamp = 1_000L },
            ItemGist(productId = "newer").apply { lastViewedTimeStamp = 3_000L },
            ItemGist(productId = "newest").apply { lastViewedTimeStamp = 4_000L }
        )

        // With a cutoff of 2_000, the rows stamped 3_000 and 4_000 are kept and the one at 1_000
        // is left out. The kept rows are ordered by descending timestamp.
        val history = dao.getBrowseHistory(limit = 20, offset = 0, maxAgeMillis = 2_000L).blockingGet()
        assertEquals(listOf("newest", "newer"), history.map { it.productId })
    }

    private companion object {
        const val DB_NAME = "warehouse-test.db"
    }
}
