/*
 * Helpers for a shopping app: setting a badge on a layered icon, ranking location fixes, parsing
 * video links, sizing a product grid, and moving checkout details between the cart, form DTOs and
 * the signed-in profile. The merge methods fill each field in a fixed order: non-empty cart value
 * first, then a non-empty form value, then profile or session data. The diff methods compare only
 * the fields the form actually sets. Image loading runs getImage to getBitmap to readBitmap.
 * readBitmap opens the Uri three times (bounds, decode, EXIF), may rotate the result, and getImage
 * then compresses it to JPEG. Resources and the content resolver come from the NLApp.instance
 * singleton, which must exist first.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.PhoneModel
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.models.response.bands.Band
import com.drateza.middleware.models.response.bands.BandTile
import com.drateza.middleware.models.response.bands.Tile
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.drateza.middleware.session.AppSession

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern

import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.views.BadgeDrawable
import nz.co.valvavio.mynlapp.managers.LoginManager

import timber.log.Timber

object Utils {

    private val TAG = Utils::class.java.simpleName

    /**
     * Puts the badge into the ic_badge layer of the icon. If that layer already holds a
     * BadgeDrawable, it is reused and only its count changes; otherwise a new one is built from
     * the context.
     */
    fun setBadgeCount(context: Context?, icon: LayerDrawable, s: String?) {
        var badge: BadgeDrawable?

        // Reuse drawable if possible
        val reuse = icon.findDrawableByLayerId(R.id.ic_badge)
        badge = if (reuse is BadgeDrawable) {
            reuse
        } else {
            BadgeDrawable(context)
        }
        badge.count = s
        // mutate() gives this icon its own drawable state, so swapping the layer does not change
        // other drawables that share the same constant state.
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_badge, badge)
    }

    // Encode base64
    fun encodeBase64(bytes: ByteArray?): String? {
        return try {
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e1: Exception) {
            Log.e(TAG, "Not able to encode String to base 64", e1)
            null
        }
    }

    /** Determines whether one Location reading is better than the current Location fix*/
    fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        // A new location is always better than no location
        if (currentBestLocation == null) {
            return true
        }
        // Check whether the new location fix is newer or older
        val timeDelta = location.time - currentBestLocation.time
        // 120000 ms is two minutes. Location.time is in milliseconds, so the delta is in
        // milliseconds too.
        val isSignificantlyNewer = timeDelta > 120000L
        val isSignificantlyOlder = timeDelta < -120000L
        val isNewer = timeDelta > 0

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved.
        if (isSignificantlyNewer) {
            return true
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false
        }

        // Check whether the new location fix is more or less accurate
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200

        // Check if the old and new location are from the same provider
        val isFromSameProvider =
            isSameProvider(location.provider, currentBestLocation.provider)

        // Determine location quality using a combination of timeliness and accuracy
        return when {
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    /**
     * Null-aware equality: two null providers count as the same, and one null against a non-null
     * provider counts as different.
     */
    private fun isSameProvider(provider1: String?, provider2: String?): Boolean {
        return if (provider1 == null) {
            provider2 == null
        } else provider1 == provider2
    }

    /**
     * True only for a non-empty url that contains "youtube.com" anywhere, including in the query
     * string.
     */
    fun isYouTubeVideoUrl(url: String): Boolean {
        return !((TextUtils.isEmpty(url)) || !(url.contains("youtube.com")))
    }

    /**
     * Needs the full https short-link prefix somewhere in the url; an http short link returns
     * false.
     */
    fun isYouTubeShortUrl(url: String): Boolean {
        return !((TextUtils.isEmpty(url)) || !(url.contains("https://youtu.be/")))
    }

    /**
     * Any exception from the regex step is logged and becomes null, the same as "no id found".
     */
    fun parseYouTubeVideoIdFromVideoUrl(url: String): String? {
        return try {
            extractYoutubeId(url)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Builds the thumbnail address from the id alone; the id is not checked beyond being empty.
     */
    fun toYouTubePreviewImageUrl(videoId: String): String? {
        return if (TextUtils.isEmpty(videoId)) null else "http://img.youtube.com/vi/$videoId/0.jpg"
    }

    /**
     * The lookbehind accepts text after "watch?v=", "/videos/" or "embed/" and takes characters up
     * to the next #, & or ?. Example: ".../watch?v=abc12&t=5" gives "abc12". Only the first match
     * is returned, and it may be empty when the marker is followed at once by one of those stop
     * characters.
     */
    private fun extractYoutubeId(url: String): String? {
        val regExp =
            "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(regExp)
        val matcher = compiledPattern.matcher(url)
        return if (matcher.find()) {
            matcher.group()
        } else null
    }

    fun extractYouTubeIdFromShortUrl(url: String): String? {
        return if (url.isNotEmpty()) {
            Regex.fromLiteral("https://youtu.be/").replace(url, "")
        } else {
            null
        }
    }

    /**
     * Prefers the description, and falls back to region even when region is null or empty.
     */
    fun getRegionKey(location: StoreLocation): String? {
        return if (!location.regionDescription.isNullOrEmpty()) {
            location.regionDescription
        } else location.region
    }

    @JvmStatic
    fun stripTheWarehouse(input: String?): String? {
        // Case-insensitive regex: a dash, optional whitespace, then the fixed brand text. Each
        // such match is removed, and text before the dash keeps any trailing space. A null input
        // gives null.
        return input?.replace("((?i)-\\s*The warehouse)".toRegex(), "")
    }

    // Calculate number of columns for products grid based on screen/grid items width
    fun getColumnsCountForProductGrid(warehouseApp: NLApp): Int {
        val screenWidth = warehouseApp.screenDimensions.x
        val itemWidth = NLApp.instance!!.resources.getDimensionPixelSize(R.dimen.products_list_item_width)
        val itemOffset = NLApp.instance!!.resources.getDimensionPixelSize(R.dimen.products_list_item_offset)
        return Math.max(1, (screenWidth - itemOffset) / (itemWidth + itemOffset))
    }

    // Decisions for diff and merge of digital delivery

    fun isDiffDigitalDelivery(cartInfo: CartInfo?, digitalDeliveryDto: DigitalDeliveryDetailsDto?,
                              preferCartEmail: Boolean): Boolean {

        // We have digital delivery in the cart
        val cartDigitalDelivery = cartInfo?.getFirstDigitalShipment()?.digitalDeliveryBillingDetails
        // Compares only when both the cart shipment and the form exist. A null field on the form
        // counts as "unchanged" for that field.
        if (cartDigitalDelivery != null && digitalDeliveryDto != null) {
            val cartFirstName = cartDigitalDelivery.firstName
            val cartLastName = cartDigitalDelivery.lastName
            val cartEmail = cartInfo?.email
            val cartPhone = cartDigitalDelivery.phone

            // The form has first and last name, and they differ from the cart
            if (digitalDeliveryDto.firstName != null && digitalDeliveryDto.firstName != cartFirstName) return true
            if (digitalDeliveryDto.lastName != null && digitalDeliveryDto.lastName != cartLastName) return true

            // The form has an email that differs from the cart, unless the cart email is preferred
            if (digitalDeliveryDto.email != null && !preferCartEmail && digitalDeliveryDto.email != cartEmail) return true

            // Same phone check
            val dtoHomePhone = digitalDeliveryDto.homePhone
            // Null form phone means no change. Otherwise the result follows PhoneModel.isEquals
            // against the cart phone, which may be null.
            return if (dtoHomePhone != null &&
                !dtoHomePhone.isEquals(cartPhone)) true else false
        }

        // Nothing to compare against, so treat it as changed
        return true
    }

    /**
     * Each field takes a non-empty cart value first, then a non-empty form value. The result is
     * always a new DTO, even when both inputs are null.
     */
    fun getMergedDigitalDelivery(cartInfo: CartInfo?, digitalDeliveryDto: DigitalDeliveryDetailsDto?,
                                 appSession: AppSession, loginManager: LoginManager?): DigitalDeliveryDetailsDto {
        val digitalDeliveryMerged = DigitalDeliveryDetailsDto()

        // Take values from the existing cart first
        val cartDigitalDelivery = cartInfo?.getFirstDigitalShipment()?.digitalDeliveryBillingDetails
        var firstName = cartDigitalDelivery?.firstName
        var lastName = cartDigitalDelivery?.lastName
        var email = cartInfo?.email
        var homePhone: PhoneModel? = cartDigitalDelivery?.phone

        // Missing cart values are only replaced by non-empty form values

        if (digitalDeliveryDto != null) {
            if (firstName.isNullOrEmpty()) {
                if (!digitalDeliveryDto.firstName.isNullOrEmpty()) firstName = digitalDeliveryDto.firstName
            }
            if (lastName.isNullOrEmpty()) {
                if (!digitalDeliveryDto.lastName.isNullOrEmpty()) lastName = digitalDeliveryDto.lastName
            }
            if (email.isNullOrEmpty()) {
                if (!digitalDeliveryDto.email.isNullOrEmpty()) email = digitalDeliveryDto.email
            }
            if (homePhone == null || homePhone.isEmpty()) {
                val dtoHomePhone = digitalDeliveryDto.homePhone
                if (dtoHomePhone != null && !dtoHomePhone.isEmpty()) homePhone = dtoHomePhone
            }
        }

        digitalDeliveryMerged.firstName = firstName
        digitalDeliveryMerged.lastName = lastName
        digitalDeliveryMerged.email = email
        // When signed in, the session user name replaces the merged email unconditionally, so cart
        // and form emails are used only for guests.
        if (appSession.isLoggedIn) {
            digitalDeliveryMerged.email = appSession.getUserName()
        }
        digitalDeliveryMerged.homePhone = homePhone

        // Fill from Profile
        if (appSession.isLoggedIn && loginManager != null) {

            // Profile names fill only fields still empty after the cart and form steps. This needs
            // both a signed-in session and a LoginManager.
            if (digitalDeliveryMerged.firstName.isNullOrEmpty()) digitalDeliveryMerged.firstName = loginManager.firstName
            if (digitalDeliveryMerged.lastName.isNullOrEmpty()) digitalDeliveryMerged.lastName = loginManager.lastName

            // Fall back to the session user name for the email
            if (digitalDeliveryMerged.email.isNullOrEmpty()) digitalDeliveryMerged.email = appSession.getUserName()
        }

        return digitalDeliveryMerged
    }

    // Decisions for diff and merge of CNC

    fun isDiffClickAndCollect(cartInfo: CartInfo?, clickAndCollectDto: ClickAndCollectDto?,
                              preferCartEmail: Boolean): Boolean {

        // We have one cnc in the cart?
        val cartCnc = cartInfo?.getFirstClickAndCollectShipment()

        // No cnc in the cart, but the form has one
        if (cartCnc == null && clickAndCollectDto != null) return true

        // Both are set, we have to compare contents
        if (cartCnc != null && clickAndCollectDto != null) {
            val cartEmail = cartInfo?.email
            val cartFirstName = cartCnc.pickupPerson?.firstName
            val cartLastName = cartCnc.pickupPerson?.lastName
            val cartHomePhone = cartCnc.pickupPerson?.homePhone

            // The branch is compared only when both sides have one. A missing id on either side
            // never counts as a change.
            val cartBranchId = cartCnc.branchId
            if (cartBranchId != null && clickAndCollectDto.branchId != null &&
                clickAndCollectDto.branchId != cartBranchId) return true

            val pickupPerson = clickAndCollectDto.pickupPerson
            if (pickupPerson != null) {
                // The form has first/last name, and they differ from the cart
                if (pickupPerson.firstName != null && pickupPerson.firstName != cartFirstName) return true
                if (pickupPerson.lastName != null && pickupPerson.lastName != cartLastName) return true

                // The form has an email that differs from the cart, unless the cart email is preferred
                if (pickupPerson.email != null && !preferCartEmail && pickupPerson.email != cartEmail) return true

                val pickupHomePhone = pickupPerson.homePhone
                // Same rule as the digital phone check: a null form phone means no change,
                // otherwise isEquals against the cart pickup phone decides.
                if (pickupHomePhone != null &&
                    !pickupHomePhone.isEquals(cartHomePhone)) return true
            }
        }

        // Also reached when the form is not set, or neither is.
        return false
    }

    /**
     * Uses the same precedence as getMergedDigitalDelivery: non-empty cart values, then form
     * values, then the profile. It also fills branch details from the store list and normalises
     * phones last.
     */
    fun getMergedClickAndCollect(cartInfo: CartInfo?, clickAndCollectDto: ClickAndCollectDto?,
                                 storesContainer: StoreLocationsContainer?, appSession: AppSession,
                                 loginManager: LoginManager?): ClickAndCollectDto {
        val clickAndCollectMerged = ClickAndCollectDto()

        // Stores used to look up the branch details
        val storesList = storesContainer?.stores
        var storeLocation: StoreLocation? = null

        // Take values from the existing cart first
        var cartEmail = cartInfo?.email

        val cartCnc = cartInfo?.getFirstClickAndCollectShipment()

        var firstName = cartCnc?.pickupPerson?.firstName
        var lastName = cartCnc?.pickupPerson?.lastName
        var homePhone = cartCnc?.pickupPerson?.homePhone

        var branchId = cartCnc?.branchId

        if (clickAndCollectDto != null) {
            if (firstName.isNullOrEmpty()) {
                if (!clickAndCollectDto.pickupPerson?.firstName.isNullOrEmpty()) firstName = clickAndCollectDto.pickupPerson?.firstName
            }
            if (lastName.isNullOrEmpty()) {
                if (!clickAndCollectDto.pickupPerson?.lastName.isNullOrEmpty()) lastName = clickAndCollectDto.pickupPerson?.lastName
            }
            if (cartEmail.isNullOrEmpty()) {
                // Only the form's pickup person email can fill this. The form's top-level email is
                // not consulted.
                if (!clickAndCollectDto.pickupPerson?.email.isNullOrEmpty()) cartEmail = clickAndCollectDto.pickupPerson?.email
            }

            if (homePhone == null || homePhone.isEmpty()) {
                if (clickAndCollectDto.pickupPerson?.homePhone?.isEmpty() == false) homePhone = clickAndCollectDto.pickupPerson?.homePhone
            }

            if (branchId.isNullOrEmpty()) {
                if (!clickAndCollectDto.branchId.isNullOrEmpty()) branchId = clickAndCollectDto.branchId
            }
        }

        // These safe calls write only if the new DTO already has a pickupPerson. Otherwise the
        // names, email and phone are dropped, and only the top-level email is set.
        clickAndCollectMerged.pickupPerson?.firstName = firstName
        clickAndCollectMerged.pickupPerson?.lastName = lastName
        clickAndCollectMerged.pickupPerson?.email = cartEmail
        clickAndCollectMerged.email = cartEmail
        if (appSession.isLoggedIn) {
            clickAndCollectMerged.email = appSession.getUserName()
        }
        clickAndCollectMerged.pickupPerson?.homePhone = homePhone

        // Fill from Profile
        if (appSession.isLoggedIn && loginManager != null) {

            if (TextUtils.isEmpty(clickAndCollectMerged.pickupPerson?.firstName)) clickAndCollectMerged.pickupPerson?.firstName = loginManager.firstName
            if (TextUtils.isEmpty(clickAndCollectMerged.pickupPerson?.lastName)) clickAndCollectMerged.pickupPerson?.lastName = loginManager.lastName

            // Fall back to the session user name for the emails
            if (TextUtils.isEmpty(clickAndCollectMerged.pickupPerson?.email)) clickAndCollectMerged.pickupPerson?.email = appSession.getUserName()

            if (TextUtils.isEmpty(clickAndCollectMerged.email)) clickAndCollectMerged.email = appSession.getUserName()
        }

        // From list
        if (storesList != null && branchId != null) {
            // Exact, case-sensitive match on branchId. The first matching store wins, and none
            // found leaves the branch details untouched.
            storeLocation = storesList.firstOrNull { input -> input.branchId.equals(branchId, ignoreCase = false) }
        }

        if (storeLocation != null) {
            clickAndCollectMerged.fillInBranchDetailsFromStoreLocation(storeLocation)
        }

        // Runs after every field has been set, so it sees the final merged phones.
        clickAndCollectMerged.fixPhoneNumbers()

        return clickAndCollectMerged
    }

    // Extract to form

    // Copies the cart's click and collect shipment into a form DTO
    fun extractClickAndCollectDtoFromCart(cartInfo: CartInfo?): ClickAndCollectDto? {
        // Null when there is no cart or no click and collect shipment.
        val cartClickAndCollect = cartInfo?.getFirstClickAndCollectShipment() ?: return null

        val clickAndCollect = ClickAndCollectDto()
        clickAndCollect.branchId = cartClickAndCollect.branchId
        clickAndCollect.name = cartClickAndCollect.name
        clickAndCollect.email = cartInfo?.email

        // The whole result is discarded if the shipment has no branch address, even after branch
        // id, name and email were already copied.
        val cartClickAndCollectAddress = cartClickAndCollect.branchAddress ?: return null

        // Each field is copied into the DTO's own branchAddress. The safe calls mean nothing is
        // written if that object is null.
        clickAndCollect.branchAddress?.street = cartClickAndCollectAddress.street
        clickAndCollect.branchAddress?.suburb = cartClickAndCollectAddress.suburb
        clickAndCollect.branchAddress?.city = cartClickAndCollectAddress.city
        clickAndCollect.branchAddress?.postCode = cartClickAndCollectAddress.postCode
        clickAndCollect.branchAddress?.phone = cartClickAndCollectAddress.phone

        clickAndCollect.branchEmail = cartClickAndCollect.branchEmail
        // The cart's pickup person object is assigned directly rather than field by field.
        clickAndCollect.pickupPerson = cartClickAndCollect.pickupPerson

        return clickAndCollect
    }

    // Copies the cart's digital delivery details into a form DTO
    fun extractDigitalDeliveryDtoFromCart(cartInfo: CartInfo): DigitalDeliveryDetailsDto? {
        val digitalShipment = cartInfo.getFirstDigitalShipment()
        val digitalDelivery = digitalShipment?.digitalDeliveryBillingDetails ?: return null

        val firstName = digitalDelivery.firstName
        val lastName = digitalDelivery.lastName
        val email = cartInfo.email
        val phone = digitalDelivery.phone
        val name = digitalDelivery.name

        return DigitalDeliveryDetailsDto(email = email, name = name,
                firstName = firstName, lastName = lastName, homePhone = phone)
    }

    /**
     * Built from the first delivery shipment's address. The email, instructions and signature flag
     * are then laid over the result.
     */
    fun extractDeliveryAddressDto(cartInfo: CartInfo?): DeliveryAddressDto? {
        val deliveryShipment = cartInfo?.getFirstDeliveryShipment() ?: return null

        val delivery = DeliveryAddressDto.fromAddressDetailsModel(deliveryShipment.address)
        delivery.email = cartInfo?.email
        delivery.deliveryInstructions = deliveryShipment.deliveryInstructions
        delivery.signatureRequired = deliveryShipment.signatureRequired
        return delivery
    }

    /**
     * A tile is usable only when its content has a non-empty image URL. A null tile or null
     * content fails.
     */
    private fun isValidTile(tile: Tile?): Boolean {
        val imageUrl = tile?.content?.imageUrl
        return !imageUrl.isNullOrEmpty()
    }

    private fun filterInvalidHomeTilesFromBand(tiles: List<Tile>): List<Tile> {
        return tiles.filter { isValidTile(it) }
    }

    /**
     * A null list gives an empty list. A BandTile survives only if at least one tile is valid, and
     * every other band type is kept. The filtered tile list only decides whether the band stays;
     * the band itself is returned as is.
     */
    fun filterInvalidBandsFromHomePageData(bands: List<Band>?): List<Band> {
        if (bands == null) return emptyList()

        return bands.filter {
            if (it is BandTile) {
                val validTiles = filterInvalidHomeTilesFromBand(it.tiles)
                return@filter !validTiles.isEmpty()
            }
            return@filter true
        }
    }

    /**
     * Returns JPEG bytes at quality 80. An empty array stands for every failure (no bitmap, or any
     * exception), so callers should check the size.
     */
    fun getImage(imageUri: Uri, width: Int, height: Int): ByteArray {
        return try {
            val bitmap = getBitmap(imageUri, width, height) ?: return ByteArray(0)
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            val image = stream.toByteArray()
            image
        } catch (e: Exception) {
            Timber.e(e)
            ByteArray(0)
        }
    }

    /**
     * Rotates about the origin into a new bitmap; filter=true smooths the resampled pixels.
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,
                matrix, true)
    }

    private fun getBitmap(uri: Uri, width: Int, height: Int): Bitmap? {
        return readBitmap(uri, width, height)
    }

    /**
     * Opens the Uri three times because each decode consumes its stream: first to read the bounds,
     * then to decode with sampling, then to read the EXIF orientation.
     */
    private fun readBitmap(uri: Uri, width: Int, height: Int): Bitmap? {
        var inputStream: InputStream? = null
        try {
            inputStream = NLApp.instance!!.contentResolver.openInputStream(uri)
            val newOpts = BitmapFactory.Options()

            // Get picture size
            newOpts.inJustDecodeBounds = true

            // With inJustDecodeBounds set, no pixels are decoded and only outWidth and outHeight
            // are filled.
            var bitmap = BitmapFactory.decodeStream(inputStream, null, newOpts)
            if (inputStream != null) {
                inputStream.close()
            }

            // Sample size as a power of two
            var scale = 1
            // outHeight is tested against width and outWidth against height. The scale is 2 raised
            // to the rounded log base 0.5 of shortest target over longest side. Example: a
            // 3200x2400 image with an 800x800 target gives 800/3200 = 0.25, so power 2 and scale
            // 4. A 2000 px side gives 0.4, so power 1.32, rounded to 1, and scale 2.
            if (newOpts.outHeight > width || newOpts.outWidth > height) {
                val ratio = Math.min(width, height)
                val imgReal = Math.max(newOpts.outHeight, newOpts.outWidth)
                val power = Math.log(ratio.toDouble() / imgReal.toDouble()) / Math.log(0.5)
                scale = Math.pow(2.0, Math.round(power).toDouble()).toInt()
            }

            newOpts.inSampleSize = scale
            newOpts.inJustDecodeBounds = false

            inputStream = NLApp.instance!!.contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(inputStream, null, newOpts)
            if (inputStream != null) {
                inputStream.close()
            }

            inputStream = NLApp.instance!!.contentResolver.openInputStream(uri)
            // A null third stream returns null even when a bitmap was already decoded.
            if (inputStream == null) return null
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            if (bitmap != null) {
                // Only the three plain rotations are handled. Mirrored or transposed orientations
                // leave the bitmap as decoded.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateBitmap(bitmap, 180)
                    ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateBitmap(bitmap, 90)
                    ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateBitmap(bitmap, 270)
                }
            }
            return bitmap
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            return null
        } catch (e: IOException) {
            Timber.e(e)
            return null
        } catch (e: Exception) {
            // Other exceptions are only logged and fall through to the final return null.
            Timber.e(e)
        } finally {
            try {
                // Closes whichever stream was opened last. Earlier streams were closed inline
                // before being replaced.
                inputStream?.close()
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        return null
    }
}
