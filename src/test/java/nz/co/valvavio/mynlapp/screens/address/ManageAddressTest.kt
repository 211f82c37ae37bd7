package nz.co.valvavio.mynlapp.screens.address

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData.Dialog
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * jo.tester's delivery addresses (one, the default, in stubs/data/users.json) from the manage
 * screen's rows: a searched address is added and then deleted, the stored address is edited; a
 * search without matches leads to manual entry, which stays when the form is recreated, and the lone default address can't be deleted. The address form is Compose; its fields and buttons
 * call the form's view model, which the test calls the same way.
 */
@RunWith(RobolectricTestRunner::class)
class ManageAddressTest {
    // One stand-in for the class: the added address is deleted again and the edit keeps the
    // address, so each test finds jo.tester's one default address.
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * This polls for up to 10 s without failing, so a timeout shows up in the assertions that
     * follow. The last idle runs work posted during the final poll.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the frame that lays out a list's rows (the paused looper's clock moves on). */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * A missing list or adapter counts as zero rows.
     */
    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: 0

    /** The manage screen with its rows laid out: the stored addresses, then the "add" row. */
    private fun openManageAddresses(): Pair<ManageAddressActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ManageAddressActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rows(list) > 1 }
        // The adapter counts rows before they are laid out, so without this frame
        // findViewHolderForAdapterPosition returns null.
        frame()
        return activity to list
    }

    /** The address form the manage screen opened. */
    private fun openedForm(manage: ManageAddressActivity): AddressDetailsActivity {
        // The form is started from the Intent the manage screen fired, as the system would start
        // it.
        val form = Robolectric.buildActivity(AddressDetailsActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        // The form is laid out with a size, where a user can fill it in.
        val content = form.findViewById<View>(R.id.compose_address_detail_edit_screen)
        assertTrue(content.width > 0 && content.height > 0)
        return form
    }

    @Test
    fun aSearchedAddressIsAddedAndThenDeleted() {
        logIn()
        val (manage, list) = openManageAddresses()
        // The last row is the add row.
        list.findViewHolderForAdapterPosition(rows(list) - 1)!!.itemView.performClick()
        val form = openedForm(manage)

        // A new address starts with the search screen; its first suggestion is chosen.
        val searchRequest = shadowOf(form).nextStartedActivity
        val search = Robolectric.buildActivity(AddressSearchActivity::class.java, searchRequest).setup().get()
        search.findViewById<EditText>(R.id.tv_address_search).setText("15 Example Road")
        val suggestions = search.findViewById<RecyclerView>(R.id.recycler_view)
        // More than one row means at least one match is listed beside the manual-entry row.
        idleUntil { rows(suggestions) > 1 }
        frame()
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)

        shadowOf(form).receiveResult(searchRequest, Activity.RESULT_OK, shadowOf(search).resultIntent)
        val viewModel = form.addressEditDetailViewModel
        idleUntil { viewModel.addressDetailsNZPost != null }
        viewModel.updateFirstName("Ann")
        viewModel.updateLastName("Lee")
        viewModel.updateContactNumber("0215550101")
        form.findViewById<Button>(R.id.btn_save).performClick()
        idleUntil { form.isFinishing }
        // The form finishes with 1004 after a save, both here and after an edit.
        assertEquals(1004, shadowOf(form).resultCode)

        val (again, listAgain) = openManageAddresses()
        // Two addresses plus the add row.
        assertEquals(3, rows(listAgain))

        // The added address (not the default) is deleted after the plain confirmation.
        listAgain.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.edit_address).performClick()
        val edit = openedForm(again)
        edit.addressEditDetailViewModel.showDeleteConfirmation()
        assertEquals(Dialog.DeleteAddressConfirmationDialog, edit.addressEditDetailViewModel.addressDetailEditViewDataState.value.showDialog)
        // The delete is called directly with null; the confirmation state was checked just before.
        edit.addressEditDetailViewModel.deleteAddress(null)
        idleUntil { edit.isFinishing }

        // Only A1 is left, so the next test finds the same single default address.
        assertEquals(listOf("A1"), edit.addressEditDetailViewModel.providedAddresses!!.addresses!!.map { it.addressId })
    }

    @Test
    fun aSearchWithoutMatchesTurnsTheFormToManualEntry() {
        logIn()
        val (manage, list) = openManageAddresses()
        list.findViewHolderForAdapterPosition(rows(list) - 1)!!.itemView.performClick()
        val form = openedForm(manage)
        val searchRequest = shadowOf(form).nextStartedActivity
        val search = Robolectric.buildActivity(AddressSearchActivity::class.java, searchRequest).setup().get()

        // Only the "enter it manually" row answers an address the search does not know.
        search.findViewById<EditText>(R.id.tv_address_search).setText("99 Nowhere Lane")
        val suggestions = search.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { rows(suggestions) > 0 }
        frame()
        assertEquals(1, rows(suggestions))
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.enter_address_manually).performClick()
        // The search finishes with 1010 for manual entry, and the form receives it next.
        assertEquals(1010, shadowOf(search).resultCode)

        shadowOf(form).receiveResult(searchRequest, 1010, shadowOf(search).resultIntent)
        assertTrue(form.addressEditDetailViewModel.enterAddressManually)
        // Manual entry keeps the form open rather than finishing it.
        assertTrue(!form.isFinishing)
    }

    @Test
    fun manualEntryStaysWhenTheFormIsRecreated() {
        logIn()
        val (manage, list) = openManageAddresses()
        list.findViewHolderForAdapterPosition(rows(list) - 1)!!.itemView.performClick()
        val form = Robolectric.buildActivity(AddressDetailsActivity::class.java, shadowOf(manage).nextStartedActivity).setup()
        val searchRequest = shadowOf(form.get()).nextStartedActivity
        // An empty Intent with 1010 is enough to switch to manual entry, so no search screen is
        // built.
        shadowOf(form.get()).receiveResult(searchRequest, 1010, Intent())

        // Turned (a configuration change), the form keeps manual entry and opens no search again.
        form.recreate()
        assertTrue(form.get().addressEditDetailViewModel.enterAddressManually)
        assertNull(shadowOf(form.get()).peekNextStartedActivity())
    }

    @Test
    fun theStoredAddressIsEdited() {
        logIn()
        val (manage, list) = openManageAddresses()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_address).performClick()
        val form = openedForm(manage)
        val viewModel = form.addressEditDetailViewModel

        viewModel.updateFirstName("Joanne")
        form.findViewById<Button>(R.id.btn_save).performClick()
        idleUntil { form.isFinishing }

        assertEquals(1004, shadowOf(form).resultCode)
        // The edit is read back from the view model's address list, which still holds exactly one
        // address.
        assertEquals("Joanne", viewModel.providedAddresses!!.addresses!!.single().firstName)
    }

    @Test
    fun theLoneDefaultAddressCannotBeDeleted() {
        logIn()
        val (manage, list) = openManageAddresses()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_address).performClick()
        val viewModel = openedForm(manage).addressEditDetailViewModel

        viewModel.showDeleteConfirmation()

        assertEquals(Dialog.CanNotDeleteDefaultAddressDialog, viewModel.addressDetailEditViewDataState.value.showDialog)
        // No save or delete was started.
        assertNull(viewModel.saveAndDeleteAddressStateLiveData.value)
    }

    /** Logs jo.tester in through the app's own login screen, as a user does. */
    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        idleUntil { login.appSession.isLoggedIn }
        assertTrue(login.appSession.isLoggedIn)
    }
}
