/*
 * Parcelable wishlist record holding a product's price, images, badge, last-viewed and price-drop
 * data and notification state. The companion builds one from an ItemGist and supplies the CREATOR
 * that rebuilds an instance from a Parcel. writeToParcel and createFromParcel must handle the same
 * fields in the same order, because a Parcel stores values without field names.
 */
package nz.co.valvavio.mynlapp.models

import android.os.Parcel
import android.os.Parcelable
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo

open class ProductInWishlist(
        var productId: String = "",
        var productName: String? = null,
        var priceInfo: ProductPriceInfo? = ProductPriceInfo.default,
        var productImageUrl: String? = null,
        var imageUrls: ArrayList<String>? = null,
        var productBadge: ProductBadge? = null,
        var lastViewedTimeStamp: Long? = null,
        var lastViewedPriceInfo: ProductPriceInfo? = null,
        var lastPriceDropTimeStamp: Long? = null,
        var notificationKeyId: Int? = null,
        var isNotificationClicked: Boolean = false) : Parcelable {

    companion object {
        /**
         * Starts from a default instance and overwrites every field. The ItemGist's
         * wishlist-prefixed timestamps and price info become the last-viewed and price-drop
         * fields.
         */
        fun convertItemGistToProductInWishlist(itemGist: ItemGist) = ProductInWishlist().also {
            it.productId = itemGist.productId
            it.productName = itemGist.productName
            it.priceInfo = itemGist.priceInfo
            it.productImageUrl = itemGist.productImageUrl
            it.imageUrls = itemGist.imageUrls
            it.productBadge = itemGist.productBadge
            it.lastViewedTimeStamp = itemGist.wishlistLastViewedTimeStamp
            it.lastViewedPriceInfo = itemGist.wishlistLastViewedPriceInfo
            it.lastPriceDropTimeStamp = itemGist.wishlistLastPriceDropTimeStamp
            it.notificationKeyId = itemGist.notificationKeyId
            it.isNotificationClicked = itemGist.isNotificationClicked
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInWishlist> {
            override fun createFromParcel(parcel: Parcel): ProductInWishlist {
                // Arguments follow constructor order, which matches the write order below.
                // productId is always written as a non-null string, so asserting non-null on the
                // first read holds for parcels produced by writeToParcel.
                return ProductInWishlist(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readParcelable(ProductInWishlist::class.java.classLoader),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readParcelable(ProductInWishlist::class.java.classLoader),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readParcelable(ProductInWishlist::class.java.classLoader),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ProductInWishlist?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        // A null price info is allowed here and reads back as null.
        parcel.writeParcelable(priceInfo, flags)
        parcel.writeString(productImageUrl)
        parcel.writeStringList(imageUrls)
        parcel.writeParcelable(productBadge, flags)
        // Each nullable number is written as a flag, 0 for null with nothing after it, or 1
        // followed by the value; createFromParcel reads the flag before deciding whether to read
        // the value.
        if (lastViewedTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastViewedTimeStamp!!)
        }
        parcel.writeParcelable(lastViewedPriceInfo, flags)
        if (lastPriceDropTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastPriceDropTimeStamp!!)
        }

        if (notificationKeyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notificationKeyId!!)
        }
        // Written as 1 or 0, and read back as true for any nonzero int.
        parcel.writeInt(if (isNotificationClicked) 1 else 0)
    }
}
