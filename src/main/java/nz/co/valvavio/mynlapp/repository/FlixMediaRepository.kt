/*
 * Looks up a manufacturer SKU on a remote match endpoint and emits the matched product id as a
 * Single. The blocking HTTP call runs inside Single.create, so it occupies whatever thread
 * subscribes, and the caller's scheduler decides which. Success requires a "matchhit" event and a
 * non-empty id; a miss, an unparsable response or any thrown exception all end in the same generic
 * error.
 */
package nz.co.valvavio.mynlapp.repository

import io.reactivex.Single
import io.reactivex.SingleEmitter
import nz.co.valvavio.mynlapp.models.FlixMediaMatchProductResponse
import nz.co.valvavio.mynlapp.networking.toFlixMediaMatchProductResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class FlixMediaRepository(
    private val interceptorOkHttpClient: OkHttpClient
) {
    /**
     * The response event must equal this exactly; any other value, including null, is treated as a
     * miss.
     */
    private val FLIX_MEDIA_EVENT_MATCH_HIT = "matchhit"

    fun matchFlixMediaContentAndGetProductId(productManufacturerSku: String): Single<String> {
        return Single.create { singleOnSubscribe: SingleEmitter<String> ->
            val builder =
                Request.Builder()

            // The SKU is appended directly as the final path segment.
            builder.url("https://media.flixcar.com/delivery/webcall/match/1544/nz/mpn/" + productManufacturerSku)

            try {

                val flixMediaMatchProductResponse: FlixMediaMatchProductResponse? =
                    interceptorOkHttpClient.newCall(builder.build()).execute().toFlixMediaMatchProductResponse()

                // The safe call makes a null parsed response fail the first check, so the id is
                // only read from a non-null response.
                if (flixMediaMatchProductResponse?.event == FLIX_MEDIA_EVENT_MATCH_HIT && !flixMediaMatchProductResponse.flixMediaProductId.isNullOrEmpty()) {
                    singleOnSubscribe.onSuccess(flixMediaMatchProductResponse.flixMediaProductId)
                } else {
                    // tryOnError skips delivery instead of raising an undeliverable error when the
                    // subscriber has already disposed.
                    singleOnSubscribe.tryOnError(Exception("Match flixmedia product failed!"))
                }
            } catch (throwable: Throwable) {
                // Only the log keeps the real cause; the emitted error carries just the generic
                // message.
                Timber.e(throwable)
                singleOnSubscribe.tryOnError(Exception("Match flixmedia product failed!"))
            }
        }
    }
}
