/*
 * Callback that receives the Quote a user tapped so its handler can react.
 */
package nz.co.valvavio.mynlapp.screens.myquotes;

import com.drateza.middleware.models.response.containers.Quote;

public interface IMyQuotesActions {
    void onQuoteItemClicked(Quote quote);
}
