/*
 * Models a review parsed from JSON by Moshi, with nested types for the author, attached media,
 * replies and syndication source. Each class has a generated adapter, and every constructor
 * parameter has a default, so a key missing from the JSON yields 0, false or null instead of a
 * parse error. Photos and videos share the MediaType base, which lets getMediaList merge both
 * lists into one list of that type.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable fields stay null when their key is absent or explicitly null in the JSON.
 */
@JsonClass(generateAdapter = true)
class Review(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "rating") val rating: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "upVotes")val upVotes: Int = 0,
    @Json(name = "downVotes")val downVotes: Int = 0,
    @Json(name = "reviewedDate")val reviewedDate: String? = null,
    @Json(name = "media")val media: Media? = null,
    @Json(name = "user")val user: User? = null,
    @Json(name = "responses")val responses: List<Response>? = null,
    @Json(name = "isSyndicated")val isSyndicated: Boolean? = null,
    @Json(name = "syndicationSource")val syndicationSource: SyndicationSource? = null,
    @Json(name = "sourceClient")val sourceClient: String? = null
) {

    /**
     * The JSON arrays are plural while the properties are singular; either list is null when its
     * key is missing, which getMediaList treats as empty.
     */
    @JsonClass(generateAdapter = true)
    class Media(
        @Json(name = "photos")
        val photo: List<Photo>? = null,
        @Json(name = "videos")
        val video: List<Video>? = null
    )

    @JsonClass(generateAdapter = true)
    class User(
        @Json(name = "nickName")val nickName: String? = null,
        @Json(name = "firstName")val firstName: String? = null,
        @Json(name = "lastName")val lastName: String? = null
    )

    /**
     * Response and SyndicationSource are data classes, so they compare and hash by field values,
     * unlike the plain classes beside them, which compare by identity.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        @Json(name = "text")val text: String? = null,
        @Json(name = "dateCreated")val dateCreated: String? = null,
        @Json(name = "name")val name: String? = null,
        @Json(name = "sourceClientName")val sourceClientName: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class SyndicationSource(
        @Json(name = "logoImageUrl")val logoImageUrl: String? = null,
        @Json(name = "contentLink")val contentLink: String? = null,
        @Json(name = "name")val name: String? = null
    )

    /**
     * The class is open so that Photo and Video inherit these mutable fields.
     */
    @JsonClass(generateAdapter = true)
    open class MediaType(
        @Json(name = "id")var id: Int = 0,
        @Json(name = "type")var type: String? = null,
        @Json(name = "caption")var caption: String? = null,
        @Json(name = "thumbnailUrl")var thumbnailUrl: String? = null,
        @Json(name = "width")var width: Int = 0,
        @Json(name = "height")var height: Int = 0,
        @Json(name = "published")var published: Boolean = false,
        @Json(name = "dateCreated")var dateCreated: String? = null
    )

    /**
     * Calls the no-argument MediaType constructor, so inherited fields such as id and width start
     * at 0, null or false when a Photo is built here.
     */
    @JsonClass(generateAdapter = true)
    class Photo(
        @Json(name = "imageType")val imageType: String? = null,
        @Json(name = "normalUrl")val normalUrl: String? = null,
        @Json(name = "originalUrl")val originalUrl: String? = null

    ): MediaType()

    /**
     * As with Photo, the shared MediaType fields begin at their defaults; only the video-specific
     * fields come from these parameters.
     */
    @JsonClass(generateAdapter = true)
    class Video(
        @Json(name = "provider")val provider: String? = null,
        @Json(name = "providedLink")val providedLink: String? = null,
        @Json(name = "thumbnailWidth")val thumbnailWidth: Int = 0,
        @Json(name = "thumbnailHeight")val thumbnailHeight: Int = 0,
        @Json(name = "authorName")val authorName: String? = null,
        @Json(name = "authorUrl")val authorUrl: String? = null,
        @Json(name = "providerId")val providerId: String? = null
    ): MediaType()

    /**
     * Gets all the photos and videos associated with the review
     *
     * @return The photos and videos
     */
    fun getMediaList(): List<MediaType> {
        // A new list is built on each call, so changes to it do not touch media.
        val mediaList = mutableListOf<MediaType>()
        // Videos go first, then photos: two videos and one photo give [video1, video2, photo1]. A
        // null media or a null list adds nothing, so the result can be empty but is never null.
        media?.video?.let { mediaList.addAll(it) }
        media?.photo?.let { mediaList.addAll(it) }
        return mediaList
    }
}
