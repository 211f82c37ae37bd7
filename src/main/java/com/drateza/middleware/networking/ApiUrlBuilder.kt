package com.drateza.middleware.networking

import android.net.Uri
import com.drateza.middleware.utils.Utils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

/**
 * ApiUrlBuilder is designed to build the queryable API URLs with different parameters
 */
object ApiUrlBuilder {
    /**
     * This method will return the url for getting category products for a particular category id
     */
    fun getCategoryProductsUrl(azureUrl: String, categoryId: String): String {
        // azureUrl must end with a slash, since the file name is appended directly.
        return Uri.parse(azureUrl + "CategoryProducts.json")
            .buildUpon()
            .appendQueryParameter("CategoryId", categoryId)
            .build()
            .toString()
    }

    /**
     * This method will return the url for getting search results products for a particular search text
     */
    fun getSearchResultsUrl(azureUrl: String, predicate: String): String {
        var encodedUrl = predicate
        try {
            // On failure the raw predicate is used as-is, so the URL may carry unescaped
            // characters.
            encodedUrl = URLEncoder.encode(predicate, "utf-8")
        } catch (exception: UnsupportedEncodingException) {
            Timber.e(exception, "Error while encoding url")
        }

        // Built by string concatenation rather than Uri.Builder because the predicate is already
        // form-encoded; appending it as a parameter would encode it twice.
        return "${azureUrl}Search.json?Search=$encodedUrl&want=SEARCH"
    }

    /**
     * This method will return the url which will add the refinements data(FACETS and SORT) dynamically to the previous generated url
     */
    fun getUrlWithRefinementData(url: String, filterList: List<String>, sort: String?): String {
        // Existing query parameters on url are kept; new ones are appended after them.
        val uriBuilder = Uri.parse(url).buildUpon()

        // We can have multiple filters
        filterList.forEach { filterValue ->
            if (filterValue.isNotEmpty()) {
                // append value to filter
                uriBuilder.appendQueryParameter("Filter", filterValue)
            }
        }

        // Add sort if exists
        if (sort != null && sort.isNotEmpty()) {
            // Empty or null sort adds nothing, so an empty string never reaches the server as
            // "Sort=".
            uriBuilder.appendQueryParameter("Sort", sort)
        }
        return uriBuilder.build().toString()
    }

    /**
     * This method will return the paginated url
     */
    fun getPaginatedUrl(url: String, limit: Int, start: Int): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        // Both values are appended even if already present, so calling this twice on one URL
        // repeats Limit and Start.
        uriBuilder.appendQueryParameter("Limit", limit.toString())
        uriBuilder.appendQueryParameter("Start", start.toString())
        return uriBuilder.build().toString()
    }

    /**
     * This method will return the visitor ID url
     */
    fun getVisitorIdUrl(url: String, visitorId: String?, shouldGroupByVisitor: Boolean): String {
        // Grouping switched off returns url untouched, even when a visitor id is supplied.
        if (!shouldGroupByVisitor) {
            return url
        }
        val uriBuilder = Uri.parse(url).buildUpon()
        // Add visitor id if exists
        if (visitorId != null && visitorId.isNotEmpty()) {
            uriBuilder.appendQueryParameter("GroupByVisitorId", visitorId)
        }
        return uriBuilder.build().toString()
    }

    /**
     * This method will return the Base64 encoded Authorization header
     */
    fun getEncryptedAuthHeaderForUser(storeId: String?, chainId: String?): String? {
        // Blank ids yield no header at all instead of a malformed "store:" value.
        if (storeId.isNullOrBlank() || chainId.isNullOrBlank()) return null
        // For storeId "12" and chainId "3" this encodes "12:3", giving "Encrypted " plus its
        // Base64 form.
        val storeIdAndChainId = String.format("%s:%s", storeId, chainId)
        val authHeader = Utils.encodeBase64(storeIdAndChainId)
        return if (authHeader.isNullOrBlank()) null else "Encrypted $authHeader"
    }
}
