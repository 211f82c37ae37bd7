/*
 * Bundles the cart, stored addresses, store locations and cards into one Parcelable so they can
 * travel together. writeToParcel writes the four fields in a fixed order, and the nested Creator,
 * exposed as CREATOR, reads them back in that same order into a new instance.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.os.Parcel
import android.os.Parcelable
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.drateza.middleware.models.response.containers.StoredAddressesContainer

data class CartInfoContainer(
    var cartInfo: CartInfo? = null,
    var storedAddressesContainer: StoredAddressesContainer? = null,
    var storeLocationsContainer: StoreLocationsContainer? = null,
    var cardsContainer: CardsContainer? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel, flags: Int
    ) {
        // Field order here must match the read order in createFromParcel, and a null field is
        // written and read back as null.
        parcel.writeParcelable(cartInfo, flags)
        parcel.writeParcelable(storedAddressesContainer, flags)
        parcel.writeParcelable(storeLocationsContainer, flags)
        parcel.writeParcelable(cardsContainer, flags)
    }

    class Creator : Parcelable.Creator<CartInfoContainer> {
        override fun createFromParcel(parcel: Parcel): CartInfoContainer {
            // Reads follow the write order, and each read uses this class's class loader to
            // resolve the nested Parcelable types.
            return CartInfoContainer(
                parcel.readParcelable<CartInfo>(CartInfoContainer::class.java.classLoader),
                parcel.readParcelable<StoredAddressesContainer>(CartInfoContainer::class.java.classLoader),
                parcel.readParcelable<StoreLocationsContainer>(CartInfoContainer::class.java.classLoader),
                parcel.readParcelable<CardsContainer>(CartInfoContainer::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CartInfoContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartInfoContainer> = Creator()
    }
}
