package nz.co.valvavio.mynlapp.networking

import com.squareup.moshi.Moshi
import nz.co.valvavio.mynlapp.models.FlixMediaMatchProductResponse
import okhttp3.Response
import timber.log.Timber

/**
 * Reads a FlixMedia match answer from the response body; an unreadable body gives null.
 */
fun Response.toFlixMediaMatchProductResponse(): FlixMediaMatchProductResponse? {
    return try {
        body?.string()?.let { Moshi.Builder().build().adapter(FlixMediaMatchProductResponse::class.java).fromJson(it) }
    } catch (exception: Exception) {
        Timber.e(exception, "Error while parsing data")
        null
    } finally {
        close()
    }
}
