/*
 * Signs jo.tester in through LoginActivity against ShopServer, then builds each account screen as
 * a Robolectric activity. The test waits for the screen's asynchronous load by polling either the
 * RecyclerView adapter or the view-model LiveData. Every test signs in first, because the screens
 * load the logged-in user's data. The card test then drives the view model directly, and the error
 * test swaps in a throwing fetch to reach the error path.
 */
package nz.co.valvavio.mynlapp.screens

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.drateza.middleware.networking.Status
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.address.ManageAddressActivity
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The logged-in user's lists: delivery addresses and saved cards each show what the stand-in
 * backend holds for jo.tester (stubs/data/users.json), and another card becomes the default, after
 * which the other card is deleted; a failed card fetch shows its error.
 */
@RunWith(RobolectricTestRunner::class)
class AccountListsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks so that
     * background work can post results back. It returns without failing on timeout, so a stalled
     * load shows up as the next assertion failing. The final idle runs anything posted after the
     * condition turned true.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A missing list or adapter counts as zero rows, so polling can begin before the adapter is
     * attached.
     */
    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: 0

    @Test
    fun manageAddressesListsTheUsersAddressesPlusTheAddRow() {
        logIn()
        val activity = Robolectric.buildActivity(ManageAddressActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for more than one row skips the state where only the add row is shown.
        idleUntil { rows(list) > 1 }

        // One stored address and the trailing "add an address" row.
        assertEquals(2, rows(list))
    }

    @Test
    fun savedCardsListTheUsersCardsAnotherBecomesTheDefaultAndTheOtherIsDeleted() {
        logIn()
        val activity = Robolectric.buildActivity(SavedCardActivity::class.java).setup().get()
        val viewModel = activity.manageCardsViewModel
        idleUntil { viewModel.savedCardsLiveData.value.orEmpty().isNotEmpty() }
        // Before any change, PI1 is the only default card.
        assertEquals(listOf("PI1"), viewModel.defaultCardsLiveData.value!!.map { it.paymentInstrumentId })

        // The first non-default card is made the default. The poll then waits until PI2 is the
        // only default.
        viewModel.makeCardDefault(viewModel.savedCardsLiveData.value!!.first())
        idleUntil { viewModel.defaultCardsLiveData.value.orEmpty().map { it.paymentInstrumentId } == listOf("PI2") }

        assertEquals(listOf("PI2"), viewModel.defaultCardsLiveData.value!!.map { it.paymentInstrumentId })

        // single() fails unless exactly one non-default card remains after the switch. That card
        // is the one deleted.
        viewModel.deleteSavedCard(viewModel.savedCardsLiveData.value!!.single())
        // Both lists are checked so the wait does not stop at a moment when the saved list has
        // emptied but the default list is not yet filled.
        idleUntil { viewModel.savedCardsLiveData.value.orEmpty().isEmpty() && viewModel.defaultCardsLiveData.value.orEmpty().isNotEmpty() }

        assertEquals(emptyList<Any>(), viewModel.savedCardsLiveData.value)
        assertEquals(listOf("PI2"), viewModel.defaultCardsLiveData.value!!.map { it.paymentInstrumentId })
    }

    @Test
    fun aFailedCardFetchShowsItsError() {
        logIn()
        val activity = Robolectric.buildActivity(SavedCardActivity::class.java).setup().get()
        val viewModel = activity.manageCardsViewModel
        // Waiting for the first fetch to succeed keeps it from landing after the failing fetch and
        // hiding its error.
        idleUntil { viewModel.networkStateLiveData.value?.status == Status.SUCCESS }

        // The block passed to fetchSavedCards throws IOException, and the screen must answer with
        // the snackbar below.
        viewModel.fetchSavedCards { throw IOException("offline") }
        // This is the Material library's id for a snackbar's text view, which exists only while a
        // snackbar is showing.
        val snackbarText = com.google.android.material.R.id.snackbar_text
        idleUntil { activity.findViewById<TextView>(snackbarText) != null }

        assertEquals("Unable to fetch your saved cards", activity.findViewById<TextView>(snackbarText)?.text?.toString())
    }

    /** Logs jo.tester in through the app's own login screen, as a user does. */
    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        // Polling and then asserting makes a sign-in that never completes fail here, rather than
        // in the screen opened next.
        idleUntil { login.appSession.isLoggedIn }
        assertTrue(login.appSession.isLoggedIn)
    }
}
