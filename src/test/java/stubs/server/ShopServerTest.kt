package stubs.server

import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import javax.crypto.Cipher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The backend stand-in reached as the app reaches it: its own host names over HTTPS, resolved by
 * jdk.net.hosts.file and trusted through the build's trust store, from inside Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class ShopServerTest {
    private val http = OkHttpClient()

    private fun get(url: String, token: String? = null, auth: String? = null): Response =
        http.newCall(Request.Builder().url(url).apply {
            token?.let { header("X-TWL-Token", it) }
            auth?.let { header("Authorization", it) }
        }.build()).execute()

    private fun Response.json() = use { JSONObject(it.body!!.string()) }

    /** As UserRepository does: RSA/PKCS1 of the password under GetPublicKey's key, then Encrypted b64(email:b64). */
    private fun authHeader(email: String, password: String): String {
        val key = get("$API/GetPublicKey.json").json()
        fun big(name: String) = BigInteger(1, Base64.getDecoder().decode(key.getString(name)))
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(big("modulus"), big("exponent")))
        val encrypted = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
            .doFinal(password.toByteArray())
        val credentials = "$email:" + Base64.getEncoder().encodeToString(encrypted)
        return "Encrypted " + Base64.getEncoder().encodeToString(credentials.toByteArray())
    }

    @Test
    fun loginIssuesTheTokenThatTheWishlistCallsCheck() {
        val wrong = get(LOGIN, auth = authHeader("jo.tester@example.com", "NotMyPassword1"))
        assertEquals(401, wrong.code)
        assertEquals("AuthenticationFailedException", wrong.json().getString("class"))

        val login = get(LOGIN, auth = authHeader("jo.tester@example.com", "Secret123"))
        val token = login.header("X-TWL-Token")!!
        assertEquals("C0001", login.json().getString("customerId"))

        assertEquals(401, get("$API/GetWishLists.json").use { it.code })
        val created = get("$API/CreateWishList.json?Name=My%20Wishlist&Description=", token).json()
        val listId = created.getJSONArray("wishLists").getJSONObject(0).getString("wishListId")
        val added = get("$API/AddProductToWishList.json?WishListId=$listId&ProductId=R100007", token).json()
        val items = added.getJSONArray("wishLists").getJSONObject(0).getJSONArray("products")
        assertEquals("R100007", items.getJSONObject(0).getString("productId"))
    }

    @Test
    fun searchFiltersTheCatalogueOnTheListHost() {
        val result = get("https://shop-api.example/catalog/Search.json?Search=bike%20pump&want=SEARCH").json()
        assertEquals(1, result.getInt("total"))
        assertEquals("R100012", result.getJSONArray("products").getJSONObject(0).getString("productId"))
    }

    companion object {
        private const val API = "https://api.shop.example/prod"
        private const val LOGIN = "https://retail-api.example/prod/login.json"

        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() = ShopServer.stop()
    }
}
