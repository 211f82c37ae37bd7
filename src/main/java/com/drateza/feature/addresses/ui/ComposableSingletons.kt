/*
 * Declares the composable lambdas that the address detail edit screen and its previews reuse, each
 * built once with composableLambdaInstance and kept as a property of a singleton object. The first
 * two hold identical lock icons, and the third holds an upper-cased delete-address label. The
 * remaining six each render AddressDetailEditScreen with a different view-data variant: loading,
 * the three edit modes, not loading, and every field error. Every variant receives
 * previewAddressDetailEditListener as its listener.
 */
package com.drateza.feature.addresses.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData.AddressDetailEditMode

import java.util.Locale

// Cached composable lambdas for the address detail edit screen and its previews.
object `ComposableSingletons$AddressDetailEditScreenKt` {
  /**
   * Draws the lock_locked icon at 32 dp in black, with a fixed English content description that
   * the string resources are not used for.
   */
  internal val lambda_1 =
      composableLambdaInstance(
          1219738604,
          false,
          @Composable {
            Icon(
                painter = painterResource(R.drawable.lock_locked),
                contentDescription = "Not editable",
                modifier = Modifier.size(32.dp),
                tint = Color.Black
            )
          }
      )

  /**
   * Has the same content as lambda_1 but is a separate instance, so each slot that uses it holds
   * its own lambda.
   */
  internal val lambda_2 =
      composableLambdaInstance(
          -1766993373,
          false,
          @Composable {
            Icon(
                painter = painterResource(R.drawable.lock_locked),
                contentDescription = "Not editable",
                modifier = Modifier.size(32.dp),
                tint = Color.Black
            )
          }
      )

  /**
   * Takes a RowScope argument and ignores it, which is the shape of a row-based content slot.
   * Locale.ROOT makes the upper-casing independent of the device locale, so a Turkish locale does
   * not turn "i" into a dotted capital.
   */
  internal val lambda_3 =
      composableLambdaInstance(
          827272531,
          false,
          @Composable { _: RowScope ->
            Text(
                stringResource(R.string.delete_address).uppercase(Locale.ROOT)
            )
          }
      )

  /**
   * Builds new view data instead of copying the preview data, so every field apart from the mode
   * and isLoading keeps its constructor default.
   */
  internal val lambda_4 = composableLambdaInstance(
      -1461918176,
      false,
      @Composable {
        AddressDetailEditScreen(
            addressDetailEditViewData = AddressDetailEditViewData(
                addressDetailEditMode = AddressDetailEditMode.CREATE_MANUAL,
                isLoading = true
            ), addressDetailEditListener = previewAddressDetailEditListener
        )
      }
  )

  /**
   * Copies the preview data and overrides only the mode, so loading and error fields stay as the
   * preview data sets them.
   */
  internal val lambda_5 = composableLambdaInstance(
      -41746303,
      false,
      @Composable {
        AddressDetailEditScreen(
            addressDetailEditViewData = previewAddressDetailEditViewData.copy(
                addressDetailEditMode = AddressDetailEditMode.CREATE_MANUAL
            ),
            addressDetailEditListener = previewAddressDetailEditListener
        )
      }
  )

  /**
   * Shows the same preview data as lambda_5 but in CREATE_NZPOST mode, so the two modes can be
   * compared side by side.
   */
  internal val lambda_6 = composableLambdaInstance(
      1091574427,
      false,
      @Composable {
        AddressDetailEditScreen(
            addressDetailEditViewData = previewAddressDetailEditViewData.copy(
                addressDetailEditMode = AddressDetailEditMode.CREATE_NZPOST
            ),
            addressDetailEditListener = previewAddressDetailEditListener
        )
      }
  )

  /**
   * Shows the preview data in EDIT mode, which is the third of the three modes shown here.
   */
  internal val lambda_7 = composableLambdaInstance(
      783310454,
      false,
      @Composable {
        AddressDetailEditScreen(
            addressDetailEditViewData = previewAddressDetailEditViewData.copy(
                addressDetailEditMode = AddressDetailEditMode.EDIT
            ),
            addressDetailEditListener = previewAddressDetailEditListener
        )
      }
  )

  /**
   * Forces isLoading to false and keeps whatever mode the preview data already has.
   */
  internal val lambda_8 = composableLambdaInstance(
      -662834281,
      false,
      @Composable {
        AddressDetailEditScreen(
            addressDetailEditViewData = previewAddressDetailEditViewData.copy(
                isLoading = false
            ),
            addressDetailEditListener = previewAddressDetailEditListener
        )
      }
  )

  /**
   * Sets all ten field errors together, so a single render shows the error state of every input.
   */
  internal val lambda_9 = composableLambdaInstance(
      -1142863103,
      false,
      @Composable {
        AddressDetailEditScreen(
            addressDetailEditViewData = previewAddressDetailEditViewData.copy(
                firstNameError = "First name error message",
                lastNameError = "Last name error message",
                emailError = "Email error message",
                contactNumberError = "Contact number error message",
                companyNameError = "Company name error message",
                buildingError = "Building error message",
                addressError = "Address error message",
                suburbError = "Suburb error message",
                cityError = "City error message",
                postCodeError = "PostCode error message"
            ),
            addressDetailEditListener = previewAddressDetailEditListener
        )
      }
  )
}
