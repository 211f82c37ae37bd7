/*
 * Wraps the recommendation engine reached through WeldeVexManager in RxJava Observables.
 * fetchHomeRecommendation starts a request whose listener parses the returned JSON array and emits
 * one DYWidgetItems. batchFetchWeldeVexTiles reads smart-object data for each id synchronously and
 * builds tiles through convertJsonObject2WeldeVexTile. It then numbers the tiles and emits them as
 * one list.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.response.bands.AspectRatio
import com.drateza.middleware.models.response.containers.DYWidgetItems
import com.drateza.middleware.models.response.weldevex.DYProductLegacy
import com.drateza.middleware.models.response.weldevex.WeldeVexTile
import com.drateza.middleware.models.response.weldevex.WeldeVexTileParamsKey
import com.drateza.middleware.moshi.MoshiHelper
import com.weldevex.engine.DYPageContext
import com.weldevex.engine.DYRecommendationListenerItf
import io.reactivex.Observable
import java.net.URLDecoder
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class WeldeVexRepository(private val weldeVexManager: WeldeVexManager) {

    fun fetchHomeRecommendation(
        widgetId: String,
        dyPageContext: DYPageContext
    ): Observable<DYWidgetItems> {

        return Observable.create { e ->
            val successListener =
                DYRecommendationListenerItf { jsonArray: JSONArray?, widId: String ->
                    if (e.isDisposed) return@DYRecommendationListenerItf

                    // A null array and a parse failure both give an empty product list. The widget
                    // then still emits, with no products, instead of an error.
                    val products =
                        jsonArray?.toDYProductsLegacy() ?: emptyList()
                    e.onNext(DYWidgetItems(widId, products))
                    e.onComplete()
                }

            // getDyApi() can return null, which makes isSuccess null. The call only reports
            // whether the request was sent; products arrive later through successListener.
            val isSuccess = weldeVexManager.getDyApi()?.sendRecommendationsRequest(
                widgetId,
                dyPageContext,
                false,
                successListener,
                0,
                20
            )

            if (isSuccess == null || isSuccess == false) {
                Timber.d("Unable to fetch recommendation.")
                e.tryOnError(Exception("Unable to fetch recommendation."))
                e.onComplete()
            }
        }
    }


    fun batchFetchWeldeVexTiles(idList: List<String>, ratio: AspectRatio?) =
        Observable.create<List<WeldeVexTile>> { e ->
            val items = mutableListOf<WeldeVexTile>()
            // Ids are looked up one after another on the subscribing thread. Ids with no data or
            // no PARAMS are skipped silently.
            idList.forEach {
                val dyTileResult = weldeVexManager.getDyApi()?.getSmartObjectData(it)
                if (dyTileResult == null || dyTileResult.isNull(WeldeVexTileParamsKey.PARAMS.keyName)) return@forEach

                // If PARAMS is not an object or HTML is absent, getJSONObject throws.
                // Observable.create delivers that exception as onError, which ends the whole
                // batch.
                val tileParams =
                    dyTileResult.getJSONObject(WeldeVexTileParamsKey.PARAMS.keyName)
                val tileHtml =
                    tileParams.getJSONObject(WeldeVexTileParamsKey.HTML.keyName)

                items.add(convertJsonObject2WeldeVexTile(tileHtml, ratio, it))
            }
            if (items.size == 0) {
                e.tryOnError(Exception("Unable to fetch tiles"))
            } else {
                // Positions are 1-based and count only the tiles that were kept. With ids [a, b,
                // c] where b is skipped, a becomes 1 of 2 and c becomes 2 of 2.
                for (i in 0 until items.size) {
                    items[i].tilePosition = i + 1
                    items[i].tileTotalNum = items.size
                }
                e.onNext(items)
            }
            e.onComplete()
        }
}

/**
 * The array is serialised back to a string for the Moshi list adapter. Any parse exception is
 * logged and turned into null.
 */
internal fun JSONArray.toDYProductsLegacy(): List<DYProductLegacy>? {
    return try {
        MoshiHelper.dyProductLegacyListAdapter.fromJson(toString())
    } catch (e: Exception) {
        Timber.e(e, "Error while parsing DY recommendation")
        null
    }
}

/**
 * Each field is the VALUE string under its own key, URL-decoded as UTF-8, so "Big%20Sale" becomes
 * "Big Sale". If a key is missing, getJSONObject throws. The id and the aspect ratio come from the
 * caller, not from the JSON.
 */
internal fun convertJsonObject2WeldeVexTile(
    jsonObject: JSONObject,
    aspectRatio: AspectRatio?,
    id: String
): WeldeVexTile {
    val decodeType = URLDecoder.decode(
        jsonObject.getJSONObject(WeldeVexTileParamsKey.TYPE_DATA.keyName)
            ?.getString(WeldeVexTileParamsKey.VALUE.keyName) ?: "", "UTF-8"
    )
    val type = URLDecoder.decode(
        jsonObject.getJSONObject(WeldeVexTileParamsKey.TYPE.keyName)
            ?.getString(WeldeVexTileParamsKey.VALUE.keyName) ?: "", "UTF-8"
    )
    val disclaimer = URLDecoder.decode(
        jsonObject.getJSONObject(WeldeVexTileParamsKey.DISCLAIMER.keyName)
            ?.getString(WeldeVexTileParamsKey.VALUE.keyName) ?: "", "UTF-8"
    )
    val name = URLDecoder.decode(
        jsonObject.getJSONObject(WeldeVexTileParamsKey.NAME.keyName)
            ?.getString(WeldeVexTileParamsKey.VALUE.keyName) ?: "", "UTF-8"
    )
    val imageRef = URLDecoder.decode(
        jsonObject.getJSONObject(WeldeVexTileParamsKey.IMAGE.keyName)
            ?.getString(WeldeVexTileParamsKey.VALUE.keyName) ?: "", "UTF-8"
    )
    val tileOrder = URLDecoder.decode(
        jsonObject.getJSONObject(WeldeVexTileParamsKey.ORDER.keyName)
            ?.getString(WeldeVexTileParamsKey.VALUE.keyName) ?: "", "UTF-8"
    )
    // Argument order must match the WeldeVexTile constructor, since all the text fields are
    // Strings and a swap would still compile.
    return WeldeVexTile(
        id,
        decodeType,
        type,
        disclaimer,
        name,
        imageRef,
        tileOrder,
        aspectRatio
    )
}
