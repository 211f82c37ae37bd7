/*
 * Routes quote operations to one of two sources and returns their Rx types unchanged. Remote calls
 * go to WarehouseTokenizeService: fetch history, fetch by barcode, read, update, delete and claim.
 * Local calls go to MyQuotesDao: save, list, delete and clear cached quotes. No method touches
 * both sources, so callers must order remote and local steps themselves, such as deleting a quote
 * remotely and then locally.
 */
package nz.co.valvavio.mynlapp.screens.myquotes

import com.drateza.middleware.models.response.QuoteDto
import com.drateza.middleware.models.response.containers.Quote
import com.drateza.middleware.models.response.containers.QuoteContainer
import com.drateza.middleware.services.WarehouseTokenizeService
import io.reactivex.Completable
import io.reactivex.Single
import nz.co.valvavio.mynlapp.db.MyQuotesDao
import java.util.ArrayList
import javax.inject.Inject

class MyQuotesRepository @Inject constructor(
    private val warehouseTokenizeService: WarehouseTokenizeService,
    private val myQuotesDao: MyQuotesDao,
) {
    fun fetchQuoteHistory() =
        warehouseTokenizeService.fetchQuoteHistory()

    fun saveQuoteToLocalDB(quoteToBeInserted: Quote): Completable =
        myQuotesDao.insertQuoteToLocalDB(quoteToBeInserted)

    fun clearLocalQuotes(): Completable =
        myQuotesDao.clearLocalQuotes()

    fun getLocalQuotes(): Single<List<Quote>> =
        myQuotesDao.getLocalQuotes().toSingle(ArrayList())

    fun fetchQuote(quoteBarcode: String): Single<QuoteContainer> =
        warehouseTokenizeService.fetchQuote(quoteBarcode)

    fun deleteQuote(quoteId: String): Completable =
        warehouseTokenizeService.deleteQuote(quoteId)

    fun deleteLocalQuote(quoteId: String): Completable =
        myQuotesDao.deleteQuote(quoteId)

    fun claimQuotes(quoteIds: List<String>): Completable =
        warehouseTokenizeService.claimQuotes(quoteIds)

    fun getQuoteDetails(quoteId: String): Single<QuoteContainer> =
        warehouseTokenizeService.getQuoteDetails(quoteId)

    fun updateQuoteDetails(quoteDetailsDto: QuoteDto): Single<QuoteContainer> =
        warehouseTokenizeService.updateQuoteDetails(quoteDetailsDto.quoteId, quoteDetailsDto)
}
