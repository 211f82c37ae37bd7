package com.drateza.feature.addresses.ui

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drateza.feature.addresses.R
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The address form as the app opens it: AddressDetailsActivity's AddressEditDetailViewModel
 * refuses an empty field and a save while a required field is empty.
 */
@RunWith(AndroidJUnit4::class)
class AddressFormValidationTest {

    private fun withForm(block: (AddressDetailsActivity, AddressEditDetailViewModel) -> Unit) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddressDetailsActivity::class.java)
            .putExtra("enter_address_manually", true)
        ActivityScenario.launch<AddressDetailsActivity>(intent).use { scenario ->
            scenario.onActivity { block(it, it.addressEditDetailViewModel) }
        }
    }

    @Test
    fun emptyFirstNameIsRefusedAndAFilledOneClearsTheError() = withForm { activity, viewModel ->
        viewModel.updateFirstName("   ")
        assertFalse(viewModel.validateFirstName())
        assertEquals(activity.getString(R.string.please_enter_first_name),
            viewModel.addressDetailEditViewDataState.value.firstNameError)

        viewModel.updateFirstName("Ann")
        assertTrue(viewModel.validateFirstName())
        assertNull(viewModel.addressDetailEditViewDataState.value.firstNameError)
    }

    @Test
    fun saveWithAnEmptyStreetSendsNothing() = withForm { activity, viewModel ->
        viewModel.updateFirstName("Ann")
        viewModel.updateLastName("Lee")
        viewModel.updateEmail("ann@example.com")
        viewModel.updateContactNumber("021 555 0101")
        viewModel.updateSuburb("Albany")
        viewModel.updateCity("Auckland")
        viewModel.updatePostCode("0632")

        viewModel.saveAddress()

        assertEquals(activity.getString(R.string.address_validation_address_please_enter),
            viewModel.addressDetailEditViewDataState.value.addressError)
        assertNull(viewModel.saveAndDeleteAddressStateLiveData.value)
    }
}
