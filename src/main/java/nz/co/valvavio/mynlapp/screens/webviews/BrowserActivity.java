/*
 * Loads a page's HTML through WarehouseService for a URL taken from the launching intent or from
 * saved state, and shows it in a WebView. onCreate binds the WebView and the retry button, then
 * loadUrl queues an asynchronous request. A successful body is wrapped in HTMLContent, stored, and
 * rendered by initUI through a string-resource template, while an error status or a failed call
 * goes to the full-screen error action. The URL and title are saved so that a recreated activity
 * can fetch the page again.
 */
package nz.co.valvavio.mynlapp.screens.webviews;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drateza.middleware.models.domain.HTMLContent;
import com.drateza.middleware.services.WarehouseService;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import nz.co.valvavio.mynlapp.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class BrowserActivity extends Hilt_BrowserActivity {
    /**
     * Hilt fills this during super.onCreate, so it is set before loadUrl first uses it.
     */
    @Inject
    public WarehouseService warehouseService;
    private WebView mWebView;
    private String url;
    private String title;
    /**
     * Holds the most recent content; initUI() reads this field, so initUI(HTMLContent) must assign
     * it first.
     */
    private HTMLContent htmlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Must come after setContentView, otherwise findViewById finds no WebView.
        wireControl();

        // On recreation the URL and title come from saved state and the page is fetched again for
        // the new WebView.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("URL");
            title = savedInstanceState.getString("TITLE");
            loadUrl();
            if (title != null)
                setTitle(title);
            return;
        }

        if (getIntent() != null) {
            url = getIntent().getStringExtra("URL");
            title = getIntent().getStringExtra("TITLE");
        }
        if (TextUtils.isEmpty(url)) {
            finish();
        }

        loadUrl();
        if (title != null)
            setTitle(title);
    }

    private void wireControl() {
        mWebView = (WebView)findViewById(R.id.webview);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A retry from the error screen runs loadUrl again with the current url.
        if (getErrorResolveButton() != null)
            getErrorResolveButton().setOnClickListener(view -> loadUrl());
    }

    private void loadUrl() {
        // While isLoading() is true, further calls such as repeated retry taps return without
        // starting a second request.
        if (isLoading())
            return;

        showScreenLoading();
        setLoading(true);

        warehouseService.fetchHTMLContent(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The body is cast to String, so the service has to deliver the raw HTML as
                    // text.
                    HTMLContent htmlContent = new HTMLContent((String) response.body());
                    initUI(htmlContent);

                } else {
                    getFullScreenErrorAction();
                }
            }

            @Override
            public void onFailure(Call call,Throwable t) {
                getFullScreenErrorAction();
            }
        });
    }

    private void initUI(HTMLContent htmlContent) {
        this.htmlContent= htmlContent;

        if (htmlContent != null && htmlContent.getHtml() != null)
            initUI();
    }

    /**
     * Fills the html_content_2 resource with four format arguments in this order: font name, font
     * file name, the page HTML and a character.
     */
    private String getHtmlDescription(String html) {
        final String fontName = "Book";
        final String fontFileName = "Book.otf";

        return getString(R.string.html_content_2, fontName, fontFileName, html, (char) (115));
    }

    protected void initUI()
    {
        String html = (htmlContent == null) ? null : htmlContent.getHtml();
        if(html == null)
            return;

        mWebView.loadDataWithBaseURL(null, getHtmlDescription(html), "text/html", "utf-8", "about:blank");
        showScreenContent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back; renaming one here but not there loses the
        // page on recreation.
        outState.putString("URL", url);
        outState.putString("TITLE", title);
    }

    @Override
    public int getRootContainerId() {
        return R.id.container;
    }

    @Override
    public String getAnalyticsName() {
        return "Size Chart";
    }
}
