/*
 * Creates AddressDetailsActivity under Robolectric with the manual-entry extra set, then drives
 * the view model it holds rather than its views. Every field except the street is filled before
 * saveAddress is called. The test reads back both the form's error state and the save/delete
 * LiveData to show the save stopped at validation.
 */
package com.drateza.feature.addresses.ui

import android.content.Intent
import com.drateza.feature.addresses.R
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The address form as the app opens it: AddressDetailsActivity's AddressEditDetailViewModel
 * refuses a save while a required field (the street) is empty, and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormValidationTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * created, started and resumed activity.
     */
    private val activity = Robolectric.buildActivity(
        AddressDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AddressDetailsActivity::class.java)
            .putExtra("enter_address_manually", true)
    ).setup().get()
    /**
     * Taken from the activity so the test acts on the very instance the screen uses.
     */
    private val viewModel = activity.addressEditDetailViewModel

    @Test
    fun saveWithAnEmptyStreetSendsNothing() {
        viewModel.updateFirstName("Ann")
        viewModel.updateLastName("Lee")
        viewModel.updateEmail("ann@example.com")
        viewModel.updateContactNumber("021 555 0101")
        viewModel.updateSuburb("Albany")
        viewModel.updateCity("Auckland")
        // There is no street update call: the street keeps whatever initial value the view model
        // gives it.
        viewModel.updatePostCode("0632")

        viewModel.saveAddress()

        // The expected text is resolved through the activity, so it matches whatever locale the
        // resources load with.
        assertEquals(activity.getString(R.string.address_validation_address_please_enter),
            viewModel.addressDetailEditViewDataState.value.addressError)
        // A null value means the view model posted nothing, so no save request was made.
        assertNull(viewModel.saveAndDeleteAddressStateLiveData.value)
    }
}
