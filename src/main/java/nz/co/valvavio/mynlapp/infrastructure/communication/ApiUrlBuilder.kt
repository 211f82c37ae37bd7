/*
 * Builds request URLs and Authorization header values for the shop API. The endpoint methods
 * insert a category id or a search term into fixed URLs, and the two other methods take any URL
 * string and append refinement or paging query parameters, so their calls can be chained on one
 * string. The object holds no state.
 */
package nz.co.valvavio.mynlapp.infrastructure.communication

import android.net.Uri
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import nz.co.valvavio.mynlapp.utils.Utils
import timber.log.Timber

object ApiUrlBuilder {
    val basicAuthHeaderForGuest: String
        get() = "Guest"

    /**
     * Returns null unless both inputs are non-blank and the encoded text is non-blank. For
     * example, user "a" and password "b" pass the UTF-8 bytes of "a:b" to the encoder and prefix
     * the result with "Encrypted ".
     */
    fun getEncryptedAuthHeaderForUser(userName: String?, encryptedPassword: String?): String? {
        var authHeader: String? = null
        if (userName != null && !userName.isBlank() && encryptedPassword != null && !encryptedPassword.isBlank()) {
            val userCodeAndPin = String.format("%s:%s", userName, encryptedPassword)

            val encodedData = Utils.encodeBase64(userCodeAndPin.toByteArray(Charsets.UTF_8))

            if (encodedData != null && !encodedData.isBlank()) {
                authHeader = "Encrypted " + encodedData
            }
        }
        return authHeader
    }

    fun getCategoryProductsUrl(categoryId: String): String {
        return Uri.parse("https://shop-api.example/prod/CategoryProducts.json").buildUpon()
                .appendQueryParameter("CategoryId", categoryId)
                .build().toString()
    }

    fun getSearchResultsUrl(predicate: String): String {
        var predicate = predicate
        try {
            // Form-encodes the term, so "red shoes" becomes "red+shoes". If encoding fails, the
            // raw term is inserted unchanged.
            predicate = URLEncoder.encode(predicate, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "Error while encoding url")
        }
        return String.format("https://shop-api.example/prod/Search.json?Search=%s", predicate)
    }

    fun getUrlWithRefinementData(url: String, filterList: List<String>, sort: String?): String {
        val searchUrl = Uri.parse(url).buildUpon()
        // Empty entries are skipped, and every other entry adds its own repeated Filter parameter.
        filterList.forEach {
            if (it.isNotEmpty()) {
                searchUrl.appendQueryParameter("Filter", it)
            }
        }

        if (!TextUtils.isEmpty(sort)) {
            searchUrl.appendQueryParameter("Sort", sort)
        }

        return searchUrl.build().toString()
    }

    fun getPaginatedUrl(url: String, limit: Int, start: Int): String {
        val paginatedUrl = Uri.parse(url).buildUpon()
        paginatedUrl.appendQueryParameter("Limit", limit.toString())
        paginatedUrl.appendQueryParameter("Start", start.toString())

        return paginatedUrl.build().toString()
    }

}
