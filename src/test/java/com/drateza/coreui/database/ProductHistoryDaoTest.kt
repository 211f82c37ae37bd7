/*
 * Exercises the product-history DAO that DatabasesModule builds, against a real database under
 * Robolectric, with every DAO call run on one background executor. Rows are inserted as product id
 * plus view timestamp. The tests expect getRecentlyViewed to return newest first, cut to its
 * limit, with a repeat view of a product replacing its older row, and clear to leave nothing
 * behind.
 */
package com.drateza.coreui.database

import org.robolectric.RuntimeEnvironment
import com.drateza.coreui.database.producthistory.ProductHistory
import com.drateza.coreui.database.producthistory.ProductHistoryDatabase
import com.drateza.coreui.injection.DatabasesModule
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductHistoryDaoTest {
    private val module = DatabasesModule()
    private val database: ProductHistoryDatabase =
        module.provideProductHistoryDatabase(RuntimeEnvironment.getApplication())
    private val dao = module.provideProductHistoryDao(database)
    // Room refuses the main thread, as it does in the app.
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Future.get blocks until the block has run, so each DAO call finishes before the next
     * statement, and an exception inside it comes back wrapped in an ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @After
    fun close() {
        database.close()
        io.shutdown()
    }

    @Test
    fun recentlyViewedIsNewestFirstLimitedAndOneRowPerProduct() {
        onIo {
            dao.insert(ProductHistory("p1", 100))
            dao.insert(ProductHistory("p2", 200))
            dao.insert(ProductHistory("p3", 300))
            // A second view of p1 is expected to replace its row at 100, which is why the full
            // list below holds three timestamps, not four.
            dao.insert(ProductHistory("p1", 400))
        }
        // Rows by time are p1@400, p3@300 and p2@200, so a limit of 2 keeps p1 and p3.
        assertEquals(listOf("p1", "p3"), onIo { dao.getRecentlyViewed(2) }.map { it.productId })
        assertEquals(listOf(400L, 300L, 200L), onIo { dao.getRecentlyViewed(10) }.map { it.viewedTimeStamp })
    }

    @Test
    fun clearEmptiesTheHistory() {
        onIo {
            dao.insert(ProductHistory("p1", 100))
            dao.clear()
        }
        // After clear the query is expected to return an empty list, not null.
        assertEquals(emptyList<ProductHistory>(), onIo { dao.getRecentlyViewed(10) })
    }
}
