/*
 * Keeps the current cart in memory, announces every change on RxEventBus, and for guests saves
 * non-empty carts to SharedPreferences as JSON so they can be read back later. Assigning cartInfo
 * is the single path that both posts the event and writes the cache. clearGuestCartCache and
 * fetchGuestCartCache remove and read the stored copy under the same key.
 */
package nz.co.valvavio.mynlapp.shared

import android.content.SharedPreferences

import com.squareup.moshi.Types
import com.drateza.coreui.bus.CartLoadedEvent
import com.drateza.coreui.bus.RxEventBus
import com.drateza.feature.addresses.data.CartInfoProvider
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.moshi.MoshiHelper
import com.drateza.middleware.session.AppSession

import nz.co.valvavio.mynlapp.screens.cart.CachedGuestCartItem

import timber.log.Timber

class CartManager(private val sharedPreferences: SharedPreferences,
                  private val appSession: AppSession) : CartInfoProvider {
    companion object

    /**
     * One Moshi adapter for List<CachedGuestCartItem>, used by both the cache write and the cache
     * read.
     */
    private val cachedCartAdapter = MoshiHelper.moshi.adapter<List<CachedGuestCartItem>>(Types.newParameterizedType(List::class.java, CachedGuestCartItem::class.java))

    var cartInfo: CartInfo? = null
        // CartInfoProvider is a Java interface, so its getter is implemented by getCartInfo below.
        @JvmName("currentCartInfo") get
        set(cartInfo) {
            field = cartInfo
            RxEventBus.getInstance().post(CartLoadedEvent(cartInfo))

            if (!appSession.isLoggedIn) {
                val shouldCache = cartInfo?.cartItems?.isNotEmpty() ?: false
                if (shouldCache) {
                    cacheGuestCart()
                }
            }
        }

    override fun getCartInfo(): CartInfo? = cartInfo

    val hasWarrantySelectedProduct: Boolean
        get() {
            // True when at least one item has a warrantyLine; false for a null cart or null item
            // list.
            val warrantyProducts = cartInfo?.cartItems?.filter { it.warrantyLine != null }
            return warrantyProducts?.isNotEmpty() ?: false
        }

    private fun cacheGuestCart() {
        val cartInfo = cartInfo ?: return
        val cartItems = cartInfo.cartItems
        // Each item keeps only productId, quantity and the warranty line's masterProductId, which
        // is null without a warranty.
        val wishListItems = cartItems?.map { cartItem -> CachedGuestCartItem(cartItem.productId, cartItem.quantity, cartItem.warrantyLine?.masterProductId) }

        val editor = sharedPreferences.edit()
        val cachedCart = cachedCartAdapter.toJson(wishListItems)
        Timber.d("Cached guest user-cart SET -> $cachedCart")
        // The key "cached_guest_cart" is shared with clearGuestCartCache and fetchGuestCartCache;
        // apply() writes in the background.
        editor.putString("cached_guest_cart", cachedCart)
        editor.apply()
    }

    fun clearGuestCartCache() {
        val editor = sharedPreferences.edit()
        Timber.d("Cached guest user-cart Cleared!")
        editor.remove("cached_guest_cart")
        editor.apply()
    }

    fun fetchGuestCartCache(): List<CachedGuestCartItem>? {
        val cacheJson = sharedPreferences.getString("cached_guest_cart", null)
        // Returns null when nothing is stored or the JSON fails to parse; the exception is logged
        // and not rethrown.
        return try {
            val cachedItems = cacheJson?.let { cachedCartAdapter.fromJson(it) }
            Timber.d("Cached guest user-cart %s", cachedItems)
            cachedItems
        } catch (e: Exception) {
            Timber.d("Cached guest user-cart NULL")
            Timber.e(e)
            null
        }
    }

    fun getTotalCartItemCount(): Int {
        // Falls back to 0 when there is no cart or no summary.
        return CartInfo.getSummaryInfo(cartInfo)?.totalCartItemsQuantity ?: 0
    }
}
