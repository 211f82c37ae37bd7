/*
 * Holds a product snapshot used for comparison and lets it be passed between Android components as
 * a hand-written Parcelable. Instances are usually built from an ItemGist by
 * convertItemGistToProductToBeCompared, which stamps the time of insertion. They are then
 * flattened by writeToParcel and rebuilt by Creator.createFromParcel, and these two must read and
 * write the fields in the same order. convertProductToBeComparedToProductItem maps a snapshot back
 * to a ProductItem, carrying over only part of its fields.
 */
package nz.co.valvavio.mynlapp.models

import android.os.Parcel
import android.os.Parcelable
import com.drateza.middleware.models.domain.FlyBuysPoints
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.models.domain.Ratings
import com.drateza.middleware.models.response.product.Inventory
import com.drateza.middleware.models.response.product.ProductBadge
import com.drateza.middleware.models.response.product.ProductPriceInfo
import nz.co.valvavio.mynlapp.extensions.writeReviewUrl

data class ProductToBeCompared(
        var productId: String = "",
        var productName: String? = null,
        var priceInfo: ProductPriceInfo? = ProductPriceInfo.default,
        var featureList: ArrayList<String>? = null,
        var categoryId: String? = null,
        var productImageUrl: String? = null,
        var imageUrls: ArrayList<String>? = null,
        var insertedTimeStamp: Long? = null,
        var isInCompareTray: Boolean = false,
        var ratings: Ratings? = null,
        var isSoldOut: Boolean = false, //Item is not sold out by default
        var soldOnline: String? = null,
        var inventory: Inventory? = null,
        var productBadge: ProductBadge? = null,
        var productBarcode: String? = null,
        var writeReviewUrl: String? = null,
        var flyBuysPoints: FlyBuysPoints? = null,
        var isDigital: Boolean = false,
        var isGiftcard: Boolean = false,
        var reviewCount: Int? = null,
        var rating: Float? = null
) : Parcelable {

    /**
     * Fields are written in exactly the order of the constructor parameters that createFromParcel
     * reads back positionally, so adding, removing or reordering a field here needs the same
     * change there. Nullable primitives are written as a presence int followed by the value only
     * when it is present. For example, a reviewCount of 12 writes 1 then 12, while a null
     * reviewCount writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeParcelable(priceInfo, flags)
        parcel.writeStringList(featureList)
        parcel.writeString(categoryId)
        parcel.writeString(productImageUrl)
        parcel.writeStringList(imageUrls)
        // A parcel cannot hold a null long, so a 0/1 flag records whether a timestamp value
        // follows.
        if (insertedTimeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(insertedTimeStamp!!)
        }

        // Booleans are stored as ints 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (isInCompareTray) 1 else 0)
        parcel.writeParcelable(ratings, flags)
        parcel.writeInt(if (isSoldOut) 1 else 0)
        parcel.writeString(soldOnline)
        parcel.writeParcelable(inventory, flags)
        parcel.writeParcelable(productBadge, flags)
        parcel.writeString(productBarcode)
        parcel.writeString(writeReviewUrl)
        parcel.writeParcelable(flyBuysPoints, flags)
        parcel.writeInt(if(isDigital) 1 else 0)
        parcel.writeInt(if (isGiftcard) 1 else 0)
        if (reviewCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewCount!!)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating!!)
        }
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductToBeCompared> {

        /**
         * The reads consume the stream in the same order that writeToParcel wrote it. productId is
         * read with !! because the writer always writes a non-null String for it. Nested
         * Parcelables are loaded with this class's class loader. For each nullable primitive, the
         * flag int is read first, and the value is read only when that flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): ProductToBeCompared {
            return ProductToBeCompared(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(ProductToBeCompared::class.java.classLoader),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readParcelable(ProductToBeCompared::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelable(ProductToBeCompared::class.java.classLoader),
                    parcel.readParcelable(ProductToBeCompared::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(ProductToBeCompared::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Returns an array of nulls that the caller fills, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<ProductToBeCompared?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductToBeCompared> = Creator()

        /**
         * Copies the fields that all ItemGists share, then adds extras only for the ItemGist
         * subtypes that carry them. Fields with no source keep their constructor defaults.
         */
        fun convertItemGistToProductToBeCompared(itemGist: ItemGist): ProductToBeCompared {
            val productToBeCompared = ProductToBeCompared()
            with(productToBeCompared) {
                productId = itemGist.productId
                // The insertion time is taken at conversion, so each call produces a fresh
                // timestamp in milliseconds.
                insertedTimeStamp = System.currentTimeMillis()
                categoryId = itemGist.categoryId
                // The safe cast yields null when the feature list is some List other than an
                // ArrayList, so the features are dropped rather than copied.
                featureList = itemGist.featureList as? ArrayList<String>
                priceInfo = itemGist.priceInfo
                ratings = itemGist.ratings
                productImageUrl = itemGist.productImageUrl
                productName = itemGist.productName
                imageUrls = itemGist.imageUrls
                isInCompareTray = itemGist.isInCompareTray
                isSoldOut = itemGist.isSoldOut
                soldOnline = itemGist.soldOnline
                inventory = itemGist.inventory
                productBadge = itemGist.productBadge
                isDigital = itemGist.isDigital
                isGiftcard = itemGist.isGiftcard
                reviewCount = itemGist.reviewCount
                rating = itemGist.rating

                (itemGist as? ProductDetails)?.let {
                    // These two fields are filled only when the gist is a ProductDetails;
                    // otherwise they stay null.
                    writeReviewUrl = it.writeReviewUrl()
                    flyBuysPoints = it.flyBuysPoints
                }

                (itemGist as? ProductGist)?.let {
                    // The barcode is set only for a ProductGist.
                    productBarcode = it.productBarcode
                }

            }
            return productToBeCompared
        }

        /**
         * Only the listed fields are copied. Sold-out state, timestamp, barcode, review URL,
         * flybuys points, digital and gift card flags, review count, rating and category are not
         * carried over here.
         */
        fun convertProductToBeComparedToProductItem(productToBeCompared: ProductToBeCompared): ProductItem {
            val productItem = ProductItem()
            with(productItem) {
                productId = productToBeCompared.productId
                featureList = productToBeCompared.featureList
                priceInfo = productToBeCompared.priceInfo
                ratings = productToBeCompared.ratings
                productImageUrl = productToBeCompared.productImageUrl
                productName = productToBeCompared.productName
                imageUrls = productToBeCompared.imageUrls
                isInCompareTray = productToBeCompared.isInCompareTray
                soldOnline = productToBeCompared.soldOnline
                inventory = productToBeCompared.inventory
                val badgeList = arrayListOf<ProductBadge>()
                // The badge list always has exactly one entry, and a missing badge is replaced by
                // a default ProductBadge.
                badgeList.add(productToBeCompared.productBadge ?: ProductBadge())
                productBadges = badgeList
            }
            return productItem
        }
    }
}
