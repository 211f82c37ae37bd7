/*
 * Builds ManageCardsViewModel on a real AppSession, made of a new TokenManager and a
 * CredentialManager over a test SharedPreferences file, with the API and analytics replaced by
 * proxies that fail on any call. Being signed in means credentials are saved, so a test signs in
 * by saving them. fetchSavedCards takes a lambda that supplies the CardsContainer, which lets a
 * test hand over cards or throw without a network. The results arrive as LiveData values read
 * right after each call.
 */
package com.drateza.savedcardmanagement

import android.content.Context
import com.drateza.analytics.Analytics
import com.drateza.middleware.manager.CredentialManager
import com.drateza.middleware.manager.TokenManager
import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.networking.Status
import com.drateza.middleware.services.MiddlewareApi
import com.drateza.middleware.session.AppSession
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The saved-card list's states: a guest gets no request and empty lists; a signed-in user's cards
 * are split into the default and the other saved cards; a failed fetch reports the error state.
 */
@RunWith(RobolectricTestRunner::class)
class ManageCardsViewModelTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("cards-test", Context.MODE_PRIVATE)
    /**
     * The same CredentialManager instance backs the session, so credentials saved here are what
     * the view model sees as a sign-in.
     */
    private val credentials = CredentialManager(prefs)

    // Only the fetch paths run here; neither service is reached through these collaborators.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw AssertionError("unexpected call ${m.name}")
        } as T

    /**
     * Each call makes a new view model; because the proxies throw, a test fails with the method's
     * name if a fetch path reaches the API or analytics.
     */
    private fun viewModel() =
        ManageCardsViewModel(AppSession(TokenManager(), credentials), unused<MiddlewareApi>(), unused<Analytics>())

    @Test
    fun guestGetsNoRequestAndEmptyLists() {
        val viewModel = viewModel()

        // A guest ends with lists that are empty but not null, and a network state that stays null
        // because no fetch was started.
        assertEquals(false, viewModel.isLoggedInLiveData.value)
        assertTrue(viewModel.defaultCardsLiveData.value!!.isEmpty())
        assertTrue(viewModel.savedCardsLiveData.value!!.isEmpty())
        assertEquals(null, viewModel.networkStateLiveData.value)
    }

    @Test
    fun signedInCardsAreSplitByDefaultAndAFailureIsReported() {
        val viewModel = viewModel()
        // Credentials are saved after the view model was built, and the fetch still reports a
        // signed-in user, so sign-in is read at fetch time.
        credentials.saveCredentials("ann@example.com", "secret")

        val home = Card(paymentInstrumentId = "1", maskedNumber = "****1111", isDefault = true)
        // isDefault is left out for this card, so it takes the constructor's default and lands
        // among the other saved cards.
        val spare = Card(paymentInstrumentId = "2", maskedNumber = "****2222")
        // The default card comes second in the container, so the split goes by isDefault, not by
        // position.
        viewModel.fetchSavedCards { CardsContainer(arrayListOf(spare, home)) }

        assertEquals(true, viewModel.isLoggedInLiveData.value)
        assertEquals(listOf(home), viewModel.defaultCardsLiveData.value)
        assertEquals(listOf(spare), viewModel.savedCardsLiveData.value)
        assertEquals(NetworkState.SUCCESS, viewModel.networkStateLiveData.value)

        // Throwing from the supplier takes the failure path: FAILED with a fixed description.
        viewModel.fetchSavedCards { throw IOException("offline") }

        val state = viewModel.networkStateLiveData.value!!
        assertEquals(Status.FAILED, state.status)
        assertEquals("Unable to fetch your saved cards", state.errorDescription)
        // After the failure the earlier card is no longer listed, so a failed fetch does not keep
        // the last successful list.
        assertFalse(viewModel.savedCardsLiveData.value!!.contains(spare))
    }
}
