/*
 * Models a product that Moshi-generated adapters parse from JSON and that is passed between
 * Android components as a Parcelable. The user's choice is held in the transient selected flags on
 * the Option entries of options.colourList and options.sizeList. fillInOptionUsingSelectedOption
 * and checkFillDefaultOptions set those flags, and selectedProductOption and
 * getColorMatchedProductOption read them to pick an entry of productOptions by comparing
 * attributes without regard to case. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, and the nested StockLimit, Options, Option and MediaLink types use the
 * same presence-flag parcel layout.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several JSON keys differ from the property names: "availabilityInfo" fills extraDetails and
 * "videoLinks" fills mediaLinks. The first three parameters are passed to ProductGist and override
 * its properties.
 */
@JsonClass(generateAdapter = true)
class ProductDetails (@Json(name = "productId") override var productId: String = ""
                    , @Json(name = "productName") override var productName: String? = null
                    , @Json(name = "productImageUrl") override var productImageUrl: String? = null
                    , @Json(name = "productUrl") val productUrl: String? = null
                    , @Json(name = "productOptions") val productOptions: List<ProductOption>? = null
                    , @Json(name = "availabilityInfo") val extraDetails: List<String>? = null
                    , @Json(name = "options") val options: Options? = null
                    , @Json(name = "videoLinks") val mediaLinks: List<MediaLink>? = null
                    , @Json(name = "documentLinks") val documentLinks: List<MediaLink>? = null
                    , @Json(name = "setProducts") val setProducts: List<ProductDetails>? = null
                    , @Json(name = "productSetListPrice") val productSetListPrice: Float? = null
                    , @Json(name = "defaultQuantity") val defaultQuantity: Int? = null
                    , @Json(name = "stockLimit") val stockLimit: StockLimit? = null
                    , @Json(name = "flybuysPoints") val flyBuysPoints: FlyBuysPoints? = null
                    , @Json(name = "clickAndCollectExcludedBranches") val clickAndCollectExcludedBranches: List<String>? = null
): ProductGist(productId, productName, productImageUrl) {

    /**
     * Runs only when isMasterProduct is true. It stamps this productId into every product option
     * whose masterProductId is null or empty and leaves ids that are already set alone. It does
     * nothing when productOptions is null.
     */
    fun applyMasterProductIdProductOptions() {
        if (this.isMasterProduct) {
            productOptions?.let {
                for (option in it) {
                    if (option.masterProductId.isNullOrEmpty()) {
                        option.masterProductId = productId
                    }
                }
            }
        }
     }

    /**
     * Both helpers return the first entry flagged selected, in list order. They return null when
     * options, the list, or any selected entry is missing.
     */
    private fun getSelectedColor() = options?.colourList?.firstOrNull { it.selected }
    private fun getSelectedSize() = options?.sizeList?.firstOrNull { it.selected }

    /**
     * Needs both a selected colour and a selected size with non-null attributes, and returns the
     * first option whose colour and size match both, ignoring case. For example, selected "Red"
     * and "m" match an option with colourAttribute "RED" and sizeAttribute "M". Each read also
     * copies this product's productName onto the matched option. It returns null when
     * productOptions is null, when either selection is missing, or when nothing matches.
     */
    val selectedProductOption: ProductOption? get() {
        productOptions?.let {productOptions ->
            val selectedColor = getSelectedColor()?.attribute
            val selectedSize = getSelectedSize()?.attribute

            if (selectedColor != null && selectedSize != null) {
                return productOptions.find {
                    val optionColour = it.colourAttribute
                    val optionSize = it.sizeAttribute

                    // An option that lacks either attribute can never match, so it is skipped
                    // rather than compared against null.
                    if (optionColour != null && optionSize != null) {
                        optionColour.equals(selectedColor, true) && optionSize.equals(selectedSize, true)
                    } else {
                        false
                    }
                }?.apply { this.productName = this@ProductDetails.productName }
            }
        }
        return null
    }

    /**
     * Matches on colour only, ignoring any size selection, and does not copy productName onto the
     * result the way selectedProductOption does.
     */
    fun getColorMatchedProductOption(): ProductOption? {
        productOptions?.let {productOptions ->
            val selectedColor = getSelectedColor()

            if (selectedColor != null && selectedColor.attribute != null) {
                return productOptions.find {
                    // An option with a null colourAttribute never matches and is skipped, as it
                    // is in selectedProductOption.
                    it.colourAttribute.equals(selectedColor.attribute, true)
                }
            }
        }
        return null
    }

    /**
     * The key is simply the productId.
     */
    fun getGAProductKey() = productId

    /**
     * Returns false for both a null list and an empty list.
     */
    fun hasProductOptions(): Boolean {
        return !productOptions.isNullOrEmpty()
    }

    /**
     * Returns true only when there is exactly one product option, one colour and one size, and
     * both attributes equal that option's attributes, ignoring case. A null list fails its size
     * check because null != 1 is true. For example, colour "Navy" and size "10" with option
     * ("navy", "10") gives true, but a second size entry gives false.
     */
    fun hasOnlyOneColorAndSizeOption(): Boolean {
        if (productOptions?.size != 1) {
            return false
        }
        if (options?.colourList?.size != 1) {
            return false
        }
        if (options?.sizeList?.size != 1) {
            return false
        }
        val colour = options?.colourList?.firstOrNull()?.attribute
        val size =  options?.sizeList?.firstOrNull()?.attribute
        if(colour != null && size != null) {
            if(colour.equals(productOptions?.firstOrNull()?.colourAttribute,true)
                && size.equals(productOptions?.firstOrNull()?.sizeAttribute,true)
            ) {
                return true
            }
        }
        return false
    }

    // Collects the non-empty details; the filtered list is not stored.
    fun verify() {
        extraDetails?.let {
            val filteredList = arrayListOf<String>()
            for (detail in it) {
                if (!TextUtils.isEmpty(detail)) {
                    filteredList.add(detail)
                }
            }
        }
    }

    /**
     * For each of colour and size, marks as selected the entries whose attribute equals the
     * option's attribute, ignoring case, and clears the rest, so that selectedProductOption can
     * then find this option if it is present. Entries with a null attribute keep their previous
     * flag. If the option or one of its attributes is null, that list is left untouched.
     */
    fun fillInOptionUsingSelectedOption(selectedProductOption: ProductOption?) {
        selectedProductOption?.colourAttribute?.let { colourAttribute ->
            options?.colourList?.forEach {
                it.attribute?.let { attribute ->
                    it.selected = attribute.equals(colourAttribute, true)
                }
            }
        }

        selectedProductOption?.sizeAttribute?.let { sizeAttribute ->
            options?.sizeList?.forEach {
                it.attribute?.let { attribute ->
                    it.selected = attribute.equals(sizeAttribute, true)
                }
            }
        }
    }

    /**
     * Auto-selects a sole colour when nothing usable is selected. With a one-entry colourList, no
     * selected size and no selected colour, entry 0 becomes selected. With two colours, nothing
     * changes.
     */
    fun checkFillDefaultOptions() {
        if (options?.colourList == null) return

        val selectedColor = getSelectedColor()
        val selectedSize = getSelectedSize()

        // A selected colour whose attribute is null counts as no colour selection here.
        if (selectedSize == null && selectedColor?.attribute == null) {
            if(options?.colourList?.size == 1) {
                options?.colourList?.get(0)?.selected = true
            }
        }
    }

    override fun describeContents() = 0

    /**
     * The write order here is the read order in createFromParcel, so fields must be added or moved
     * in both places. A nullable object or list is written as 1 followed by its data, or as a lone
     * 0 when null. A list's data is its size followed by its elements, so an empty list (1, 0)
     * reads back as empty, not null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(productName)
        out.writeString(productImageUrl)
        out.writeString(productUrl)
        productOptions?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (element in it) {
                element.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        // writeStringList records null on its own, and createStringArrayList reads it back, so no
        // presence flag is needed.
        out.writeStringList(extraDetails)
        options?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        mediaLinks?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (element in it) {
                element.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        documentLinks?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (element in it) {
                element.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }

        // Each set product writes its whole tree recursively through this same method.
        setProducts?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (element in it) {
                element.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }

        productSetListPrice?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: run {
            out.writeInt(0)
        }

        defaultQuantity?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }

        stockLimit?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        flyBuysPoints?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        out.writeStringList(clickAndCollectExcludedBranches)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetails> {
        override fun createFromParcel(parcel: Parcel): ProductDetails {
            // writeToParcel always writes the non-null productId here, so the !! holds for parcels
            // produced by it.
            val productId = parcel.readString()!!
            val productName = parcel.readString()
            val productImageUrl = parcel.readString()
            val productUrl = parcel.readString()
            // A 0 flag means the list was null, and no size follows it.
            val productOptions: ArrayList<ProductOption>? = if (parcel.readInt() != 0) {
                val arraySize = parcel.readInt()
                ArrayList<ProductOption>(arraySize).apply {
                    for (index in 0 until arraySize) {
                        val productOption =  ProductOption.CREATOR.createFromParcel(parcel)
                        add(productOption)
                    }
                }
            } else {
                null
            }
            // Must be read at this exact point: after productOptions and before the options flag.
            val extraDetails =  parcel.createStringArrayList()
            val options = if (parcel.readInt() != 0) Options.createFromParcel(parcel) else null
            val mediaLinks = if (parcel.readInt() != 0)  {
                val arraySize = parcel.readInt()
                ArrayList<MediaLink>(arraySize).apply {
                    for (index in 0 until arraySize) {
                        val mediaLink =  MediaLink.createFromParcel(parcel)
                        add(mediaLink)
                    }
                }
            } else {
                null
            }

            val documentLinks = if (parcel.readInt() != 0)  {
                val arraySize = parcel.readInt()
                ArrayList<MediaLink>(arraySize).apply {
                    for (index in 0 until arraySize) {
                        val mediaLink =  MediaLink.createFromParcel(parcel)
                        add(mediaLink)
                    }
                }
            } else {
                null
            }

            val setProducts = if (parcel.readInt() != 0)  {
                val arraySize = parcel.readInt()
                ArrayList<ProductDetails>(arraySize).apply {
                    for (index in 0 until arraySize) {
                        // Recursive read, matching the recursive write of set products.
                        val details =  ProductDetails.createFromParcel(parcel)
                        add(details)
                    }
                }
            } else {
                null
            }

            val productSetListPrice = if (parcel.readInt() != 0)  {
                parcel.readFloat()
            } else {
               null
            }

            val defaultQuantity = if (parcel.readInt() != 0)  {
                parcel.readInt()
            } else {
                null
            }

            val stockLimit = if (parcel.readInt() != 0)  {
                StockLimit.createFromParcel(parcel)
            } else {
                null
            }

            val flyBuysPoints = if (parcel.readInt() != 0)  {
                FlyBuysPoints.createFromParcel(parcel)
            } else {
                null
            }

            val clickAndCollectExcludedBranches =  parcel.createStringArrayList()


            // The arguments are positional and follow the constructor's parameter order.
            return ProductDetails(productId, productName, productImageUrl, productUrl, productOptions, extraDetails, options
                , mediaLinks, documentLinks, setProducts, productSetListPrice, defaultQuantity, stockLimit, flyBuysPoints
                , clickAndCollectExcludedBranches)
        }
        override fun newArray(size: Int): Array<ProductDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcels as a presence flag followed by the float, so a null percentage survives the round
     * trip.
     */
    @JsonClass(generateAdapter = true)
    data class StockLimit(@Json(name = "availablePercent") val availablePercent: Float? = null) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            availablePercent?.let {
                out.writeInt(1)
                out.writeFloat(it)
            } ?: run {
                out.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<StockLimit> {
            override fun createFromParcel(parcel: Parcel): StockLimit {
                val availablePercent = if (parcel.readInt() != 0) {
                    parcel.readFloat()
                } else {
                    null
                }

                return StockLimit(availablePercent)
            }

            override fun newArray(size: Int): Array<StockLimit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both lists use the flag, size and elements layout, so null and empty lists stay distinct
     * after unparcelling.
     */
    @JsonClass(generateAdapter = true)
    data class Options(@Json(name = "colourList") val colourList: ArrayList<Option>? = null
                       , @Json(name = "sizeList") val sizeList: ArrayList<Option>? = null): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            colourList?.let {
                out.writeInt(1)
                out.writeInt(it.size)
                for (element in it) {
                    element.writeToParcel(out, flags)
                }
            } ?: run {
                out.writeInt(0)
            }
            sizeList?.let {
                out.writeInt(1)
                out.writeInt(it.size)
                for (element in it) {
                    element.writeToParcel(out, flags)
                }
            } ?: run {
                out.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                val colourList = if (parcel.readInt() != 0)  {
                    val arraySize = parcel.readInt()
                    ArrayList<Option>(arraySize).apply {
                        for (index in 0 until arraySize) {
                            val colour =  Option.createFromParcel(parcel)
                            add(colour)
                        }
                    }
                } else {
                    null
                }
                
                val sizeList = if (parcel.readInt() != 0)  {
                    val arraySize = parcel.readInt()
                    ArrayList<Option>(arraySize).apply {
                        for (index in 0 until arraySize) {
                            val size =  Option.createFromParcel(parcel)
                            add(size)
                        }
                    }
                } else {
                    null
                }
                
                return Options(colourList, sizeList)
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Option(@Json(name = "attribute") val attribute: String? = null
                      , @Json(name = "description") val description: String? = null
                      , @Transient var selected: Boolean = false
                      , @Transient var enabled: Boolean = true
    ): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(attribute)
            out.writeString(description)
            out.writeInt(if (selected) 1 else 0)
            out.writeInt(if (enabled) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                // Kotlin evaluates these arguments left to right, so the four reads consume the
                // parcel in the order writeToParcel wrote them.
                return Option(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds just a nullable url, which writeString and readString carry as null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class MediaLink(@Json(name = "url") val url: String? = null): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<MediaLink> {
            override fun createFromParcel(parcel: Parcel): MediaLink {
                return MediaLink(parcel.readString())
            }

            override fun newArray(size: Int): Array<MediaLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
