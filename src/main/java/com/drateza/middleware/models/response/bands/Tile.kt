/*
 * Models one tile inside a band as read by Moshi: its content, a link back to its band, and its
 * place among the band's tiles. toString builds a multi-line debug summary whose type-specific
 * detail depends on content.type. getAnalyticsActionLabel maps the same type values to a prefixed
 * label, or to null.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.models.response.category.Redirect

@JsonClass(generateAdapter = true)
class Tile(
        @Json(name = "content")
        val content: Content? = null,
        // Holds the parent band for reference
        @Json(name = "parentBand")
        var parentBand: BandTile? = null,
        @Json(name = "tilePosition")
        val tilePosition: Int = 0,
        @Json(name = "totalTiles")
        val totalTiles: Int = 0
) {

    override fun toString(): String {

        // Matches the type exactly, so case matters; a null or unknown type gives an empty string.
        // For example, "category" with categoryId 5 and no redirect gives "CategoryId > 5 |
        // Redirect CategoryId > null".
        val typeData = when (content?.type) {
            "product" -> content.productId
            "url" -> content.url
            "category" -> "CategoryId > ${content.categoryId} | Redirect CategoryId > ${content.redirect?.redirectedCategory?.categoryId}"
            "search" -> content.search
            "html" -> content.htmlContentId
            "applink" -> content.linkId
            "pagelink" -> content.pageId
            else -> ""
        }

        return "band = ${parentBand?.bandName} " +
                "\n name = ${content?.name} " +
                "\n type = ${content?.type} " +
                "\n typeData = ${typeData} " +
                "\n aspect-ratio = ${parentBand?.aspectRatio} " +
                "\n count = ${parentBand?.count}"
    }

    /**
     * Ignores case, unlike toString, so "Search" with search "shoes" gives "Search-shoes"; null
     * content or an unknown type gives null.
     */
    fun getAnalyticsActionLabel(): String? = when {
        content?.type.equals("category", true) -> "Category-${content?.categoryId}"
        content?.type.equals("search", true) -> "Search-${content?.search}"
        content?.type.equals("url", true) -> "URL-${content?.url}"
        content?.type.equals("product", true) -> "Product-${content?.productId}"
        content?.type.equals("html", true) -> "Html-${content?.htmlContentId}"
        content?.type.equals("applink", true) -> "Applink-${content?.linkId}"
        content?.type.equals("pagelink", true) -> "Pagelink-${content?.pageId}"
        else -> null
    }

    companion object {
        private val IMAGE_CONTENT_TYPE = arrayOf("jpg", "png", "jpeg", "bmp", "gif")
        private val VIDEO_CONTENT_TYPE = arrayOf("mp4", "mpeg", "webm", "flac", "avi")
        private val ANIMATION_CONTENT_TYPE = arrayOf("json")
    }
}
