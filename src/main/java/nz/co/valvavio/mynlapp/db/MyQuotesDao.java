/*
 * Declares Room access to the Quote table as RxJava types: the insert and both deletes return
 * Completable and the full read returns a Maybe of a list, so no SQL runs until a caller
 * subscribes.
 */
package nz.co.valvavio.mynlapp.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drateza.middleware.models.response.containers.Quote;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public abstract class MyQuotesDao {

    /**
     * REPLACE overwrites a conflicting stored row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insertQuoteToLocalDB(Quote quote);

    @Query("DELETE FROM Quote")
    public abstract Completable clearLocalQuotes();

    @Query("DELETE FROM Quote WHERE quoteId = :quoteId")
    public abstract Completable deleteQuote(String quoteId);

    @Query("SELECT * FROM Quote")
    public abstract Maybe<List<Quote>> getLocalQuotes();
}
