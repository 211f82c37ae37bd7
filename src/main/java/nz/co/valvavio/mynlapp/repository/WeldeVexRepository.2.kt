package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.response.bands.AspectRatio
import com.drateza.middleware.models.response.weldevex.DYProductLegacy
import com.drateza.middleware.models.response.weldevex.WeldeVexTile
import com.drateza.middleware.models.response.weldevex.WeldeVexTileParamsKey
import com.drateza.middleware.moshi.MoshiHelper
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Returns null instead of throwing when the array does not match the adapter, so callers must
 * treat null as a parse failure.
 */
internal fun JSONArray.toDYProductsLegacy(): List<DYProductLegacy>? {
    return try {
        MoshiHelper.dyProductLegacyListAdapter.fromJson(toString())
    } catch (e: Exception) {
        Timber.e(e, "Error while parsing DY recommendation")
        null
    }
}

internal fun convertJsonObject2WeldeVexTile(
    jsonObject: JSONObject,
    aspectRatio: AspectRatio?,
    id: String
): WeldeVexTile {
    // Each field is read as an object holding a VALUE entry and then URL-decoded as UTF-8, so
    // "%20" becomes a space and "+" also becomes a space.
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
