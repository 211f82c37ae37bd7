/*
 * Backs an address add, edit and delete screen. The whole form lives in one Compose state object:
 * the update methods write field values into it, the validate methods write or clear per-field
 * errors, and saveAddress reads it back to build a request. Logged-in users save a stored customer
 * address; guests send the address straight to checkout as delivery details. Network work runs as
 * RxJava Singles, subscribed on the io scheduler and observed on ui, and reports progress through
 * two NetworkState LiveData streams. Callers must set suppliedAddress, providedAddresses or
 * addressSuggestion before the methods that read them, which otherwise do nothing or fall back to
 * blank values.
 */
package com.drateza.feature.addresses.ui

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drateza.coreui.utils.ResourceProvider
import com.drateza.coreui.viewmodel.SingleLiveEvent
import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.data.AddressRepository
import com.drateza.feature.addresses.data.CartInfoProvider
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData.AddressDetailEditMode
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData.Dialog
import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData
import com.drateza.feature.addresses.ui.viewdata.toUiObject
import com.drateza.middleware.models.domain.Address
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.AddressDetailsNZPost
import com.drateza.middleware.models.domain.PhoneModel
import com.drateza.middleware.models.domain.Suburb
import com.drateza.middleware.models.request.AddressDto
import com.drateza.middleware.models.request.CustomerAddressDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.session.AppSession
import com.drateza.middleware.utils.getUIMessage
import com.synovo.account.data.AccountSettingsRepository
import com.synovo.checkout.CheckoutRepository
import com.synovo.common.rx.SchedulerProvider
import com.synovo.common.utils.PhoneNumberHelper
import com.synovo.common.utils.Validations
import com.synovo.config.Config
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * accountSettingsRepo is not kept as a property, because only the init block uses it.
 */
@Suppress("LongMethod")
class AddressEditDetailViewModel(
    private val appSession: AppSession,
    private val addressRepository: AddressRepository,
    private val checkoutRepository: CheckoutRepository,
    private val configManager: Config,
    private val cartManager: CartInfoProvider,
    accountSettingsRepo: AccountSettingsRepository,
    private val resourceProvider: ResourceProvider,
    private val schedulerProvider: SchedulerProvider,
) : ViewModel() {

  /**
   * Holds every subscription started here so that onCleared can cancel any request still in
   * flight.
   */
  private val disposables = CompositeDisposable()

  /**
   * One-shot event fired only when the phone prefix check in validateContact fails, on top of the
   * inline field error that check sets.
   */
  private val _showContactNumberErrorLiveData = SingleLiveEvent<Unit>()
  val showContactNumberErrorLiveData: LiveData<Unit> = _showContactNumberErrorLiveData

  /**
   * Result of the NZ Post lookup made by fetchNzPostAddressDetails; saveAddress takes its address
   * when the user neither typed the address manually nor is editing one.
   */
  var addressDetailsNZPost: AddressDetailsNZPost? = null
  /**
   * Input for fetchNzPostAddressDetails, which returns without doing anything while this is null.
   */
  var addressSuggestion: String? = null
  /**
   * The user's stored addresses. Delete decisions and the default flag on a new address are based
   * on this list, and it is replaced with the server's list after each successful save or delete.
   */
  var providedAddresses: StoredAddressesContainer? = null
  /**
   * The setter keeps the screen mode in step with this flag, so assigning it switches the form
   * between manual creation and edit mode.
   */
  var enterAddressManually = false
    set(value) {
      field = value

      addressDetailEditViewDataState.value =
          addressDetailEditViewDataState.value.copy(
              addressDetailEditMode =
                  if (value) {
                    AddressDetailEditMode.CREATE_MANUAL
                  } else {
                    AddressDetailEditMode.EDIT
                  })
    }
  /**
   * The address being edited, or null when a new one is being created. It provides the id sent on
   * save and the id to delete.
   */
  var suppliedAddress: AddressDetailsModel? = null
  var currentAddressId: String? = null
  var selectedAddressId: String? = null
  /**
   * When true, a saved customer address is pushed to checkout delivery even if it is not the
   * default.
   */
  var fromCheckout = false

  /**
   * Single source of truth for the form. Every change replaces the value with a copy, so Compose
   * sees a new state each time. The second constructor argument is true for guests.
   */
  val addressDetailEditViewDataState =
      mutableStateOf(
          AddressDetailEditViewData(
              addressDetailEditMode =
                  AddressDetailEditMode.CREATE_MANUAL,
              !appSession.isLoggedIn,
          ),
      )

  /**
   * Collects account settings for the life of viewModelScope, keeping only the latest emission,
   * and hands each one to an AccountNamePrefill built around this view model.
   */
  init {
    viewModelScope.launch {
      accountSettingsRepo.getAccountSettings().collectLatest(
          AccountNamePrefill(
              this@AddressEditDetailViewModel,
          ),
      )
    }
  }

  /**
   * Progress of the NZ Post address lookup.
   */
  private val _fetchAddressStateLiveData = MutableLiveData<NetworkState>()
  val fetchAddressStateLiveData: LiveData<NetworkState> = _fetchAddressStateLiveData

  /**
   * Shared by delete, customer save and guest save, so the screen watches one stream for all three
   * operations.
   */
  private val _saveAndDeleteAddressStateLiveData = MutableLiveData<NetworkState>()
  val saveAndDeleteAddressStateLiveData: LiveData<NetworkState> = _saveAndDeleteAddressStateLiveData

  /**
   * Picks which dialog to show before a delete, based on how many stored addresses there are and
   * whether the one being deleted is the default.
   */
  fun showDeleteConfirmation() {
    when {
      // With no supplied address there is nothing to delete, so no dialog is shown.
      suppliedAddress == null -> return
      else -> {
        // A null providedAddresses also leaves the dialog state untouched.
        providedAddresses?.addresses?.let { addresses ->
          val shouldShowDialog =
              when {
                // A lone default address cannot be deleted, because no other address could become
                // the default.
                addresses.size == 1 && addresses.first().isDefault -> {
                  Dialog.CanNotDeleteDefaultAddressDialog
                }

                // With more than two addresses, deleting the default one means the user must
                // choose the next default. For addresses [A, B, C] and deleting default A, the
                // dialog lists B and C.
                addresses.size > 2 && suppliedAddress!!.isDefault -> {
                  Dialog.NewDefaultAddressDialog(
                      NewDefaultAddressDialogViewData(
                          addresses =
                              addresses.filterNot { it.addressId == suppliedAddress!!.addressId }.toUiObject()),
                  )
                }

                else -> {
                  // Covers deleting a non-default address, and the two-address case where
                  // deleteAddress chooses the new default on its own.
                  Dialog.DeleteAddressConfirmationDialog
                }
              }
          addressDetailEditViewDataState.value =
              addressDetailEditViewDataState.value.copy(
                  showDialog = shouldShowDialog,
              )
        }
      }
    }
  }

  /**
   * newDefaultAddressId comes from the dialog's choice. It can be null when the address being
   * deleted is not the default.
   */
  fun deleteAddress(newDefaultAddressId: String?) {
    // Both the target id and the stored list are required; without either, nothing is sent.
    val addressIdToDelete = suppliedAddress?.addressId ?: return

    val addresses = providedAddresses?.addresses ?: return

    /**
     * If there are 2 addresses and we are deleting one, the other will have to be set as the new
     * default
     */
    val addressIdToSetAsNewDefault =
        if (addresses.size == 2) {
          // For [A, B] with A being deleted, B becomes the default without asking the user.
          addresses.firstOrNull { it.addressId != addressIdToDelete }?.addressId
        } else {
          // With one address, or three or more, the caller's choice is passed through unchanged.
          newDefaultAddressId
        }

    deleteAddressAndSetNewDefault(addressIdToDelete, addressIdToSetAsNewDefault)
  }

  /**
   * Clearing showDialog to null hides any dialog set by showDeleteConfirmation.
   */
  fun dismissDialog() {
    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            showDialog = null,
        )
  }

  /**
   * Deletes the address on the server, then, when a cart exists, points checkout delivery at the
   * new default.
   */
  private fun deleteAddressAndSetNewDefault(
      addressIdToDelete: String,
      addressIdToSetAsNewDefault: String?,
  ) {
    // Ignores repeat taps while a delete or save is still loading, so the same delete request is
    // not sent twice.
    if (_saveAndDeleteAddressStateLiveData.value == NetworkState.LOADING) {
      return
    }

    _saveAndDeleteAddressStateLiveData.value = NetworkState.LOADING

    val disposable =
        addressRepository
            .deleteAddressAndSetNewDefault(addressIdToDelete, addressIdToSetAsNewDefault)
            .flatMap { storedAddresses ->
              storedAddresses.verify()

              // Without a cart there is no checkout delivery to update, and the result goes
              // straight through.
              val currentCartInfo = cartManager.getCartInfo()

              // The new default is looked up in the list the server returns, so the delivery
              // details are built from the server's copy of the address.
              val newDefaultAddressDetails =
                  storedAddresses.addresses?.firstOrNull {
                    it.addressId == addressIdToSetAsNewDefault
                  }

              // Delivery is only updated when a cart exists, the new default is present in the
              // returned list, and its id is not blank. The checkout result is then mapped back to
              // the address list, so the subscriber always receives addresses.
              if (currentCartInfo != null &&
                  newDefaultAddressDetails != null &&
                  !addressIdToSetAsNewDefault.isNullOrBlank()
              ) {
                // Email and cart preferences are copied onto the delivery request, because the
                // address model alone does not carry them.
                val delivery = DeliveryAddressDto.fromAddressDetailsModel(newDefaultAddressDetails)
                delivery.email = appSession.getUserName()
                delivery.deliveryInstructions = currentCartInfo.deliveryInstructions
                delivery.signatureRequired = currentCartInfo.isSignatureRequired

                checkoutRepository.saveDeliveryDetails(delivery).map { storedAddresses }
              } else {
                Single.just(storedAddresses)
              }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { storedAddresses ->
                  storedAddresses?.verify()
                  // Storing the refreshed list means the next delete decision counts the remaining
                  // addresses, not the old ones.
                  providedAddresses = storedAddresses
                  _saveAndDeleteAddressStateLiveData.value = NetworkState.SUCCESS
                },
                { error ->
                  Timber.e(error)
                  // Any failure, in either the delete or the delivery update, ends in this single
                  // error state.
                  _saveAndDeleteAddressStateLiveData.value =
                      NetworkState.error("Error deleting address.")
                },
            )

    disposables.add(disposable)
  }

  /**
   * The validators are joined with the non-short-circuit `and`, so every one of them runs and all
   * invalid fields show their errors at once. With `&&`, only the first failure would be marked.
   * When validation fails nothing is sent, and both branches return Unit.
   */
  fun saveAddress() =
      if (validateFirstName() and
          validateLastName() and
          validateEmail() and
          validateContact() and
          validateBuilding() and
          validateStreet() and
          validateSuburb() and
          validateCity() and
          validatePostCode()
      ) {
        val isLoggedIn = appSession.isLoggedIn
        // Separators are removed here, after validation, so the length limits in validateContact
        // counted spaces and dashes but the saved number does not contain them.
        val phoneNumber =
            PhoneNumberUtils.stripSeparators(addressDetailEditViewDataState.value.contactNumber)
        // PhoneNumberHelper splits the cleaned number into a prefix part and a number part for
        // PhoneModel.
        val homePhonePrefix = PhoneNumberHelper.stripPrefix(phoneNumber)
        val homePhoneNumber = PhoneNumberHelper.stripNumber(phoneNumber)
        val firstName = addressDetailEditViewDataState.value.firstName
        val lastName = addressDetailEditViewDataState.value.lastName
        val homePhone = PhoneModel(homePhonePrefix, homePhoneNumber)
        val companyName = addressDetailEditViewDataState.value.companyName
        val building = addressDetailEditViewDataState.value.building
        val address = addressDetailEditViewDataState.value.address
        val suburb = addressDetailEditViewDataState.value.suburb
        val city = addressDetailEditViewDataState.value.city
        val postCode = addressDetailEditViewDataState.value.postCode
        val isDefault = addressDetailEditViewDataState.value.isDefault
        val email = addressDetailEditViewDataState.value.email

        // Logged-in users save to their stored addresses; guests skip that step and send the
        // address straight to checkout.
        if (isLoggedIn) {
          val customerAddressDto = CustomerAddressDto()
          customerAddressDto.firstName = firstName
          customerAddressDto.lastName = lastName
          customerAddressDto.homePhone = homePhone
          // A blank company is sent as null rather than as an empty string. The same applies to
          // building and suburb below.
          customerAddressDto.company = if (TextUtils.isEmpty(companyName)) null else companyName
          // The first address becomes the default even when the switch is off, because a null or
          // empty list makes isNullOrEmpty true.
          customerAddressDto.isDefault =
              if (isDefault) true else providedAddresses?.addresses.isNullOrEmpty()
          // Manual entry, or editing an existing address, takes the typed fields. Otherwise the NZ
          // Post lookup result is used, and that is null if no lookup succeeded.
          if (enterAddressManually || suppliedAddress != null) {
            val addressDto = AddressDto()
            addressDto.building = if (TextUtils.isEmpty(building)) null else building
            addressDto.street = address
            addressDto.suburb = if (TextUtils.isEmpty(suburb)) null else suburb
            addressDto.city = city
            addressDto.postCode = postCode
            // The NZ Post identifiers of an edited address are kept with the typed fields.
            addressDto.nzPostAddressId = suppliedAddress?.address?.nzPostAddressId
            addressDto.dpId = suppliedAddress?.address?.dpId
            customerAddressDto.address = addressDto
          } else {
            customerAddressDto.address = addressDetailsNZPost?.address?.toAddressDto()
          }
          customerAddressDto.fixPhoneNumbers()
          // A non-null id from the supplied address makes this request target that address; a null
          // id goes with a brand-new address.
          customerAddressDto.addressId = suppliedAddress?.addressId

          saveCustomerAddress(customerAddressDto)
        } else {
          // The guest path sets the email from the form, because a guest has no session user name
          // to supply it.
          val guestAddressDto = AddressDetailsModel()
          guestAddressDto.firstName = firstName
          guestAddressDto.lastName = lastName
          guestAddressDto.homePhone = homePhone
          guestAddressDto.company = if (TextUtils.isEmpty(companyName)) null else companyName
          if (enterAddressManually || suppliedAddress != null) {
            val addressModel = Address()
            addressModel.building = if (TextUtils.isEmpty(building)) null else building
            addressModel.street = address
            addressModel.suburb = if (TextUtils.isEmpty(suburb)) null else suburb
            addressModel.city = city
            addressModel.postCode = postCode
            guestAddressDto.address = addressModel
          } else {
            guestAddressDto.address = addressDetailsNZPost?.address
          }
          guestAddressDto.customerEmail = email
          guestAddressDto.fixPhoneNumbers()

          guestDone(guestAddressDto)
        }
      } else {
        // Purposefully empty
      }

  /**
   * Saves a stored customer address and, if needed, makes it the checkout delivery address,
   * reporting through the shared save/delete state.
   */
  private fun saveCustomerAddress(addressDto: CustomerAddressDto) {
    _saveAndDeleteAddressStateLiveData.value = NetworkState.LOADING

    val disposable =
        addressRepository
            .saveCustomerAddress(addressDto)
            .flatMap { storedAddresses ->
              storedAddresses.verify()
              val currentCartInfo = cartManager.getCartInfo()
              val newAddressDetails =
                  storedAddresses.addresses?.firstOrNull { it.isEquals(addressDto) }

              // Delivery is updated for a new default address, or for any saved address when the
              // screen was opened from checkout, as long as a cart exists.
              if (currentCartInfo != null &&
                  newAddressDetails != null &&
                  (newAddressDetails.isDefault || fromCheckout)
              ) {
                val delivery = DeliveryAddressDto.fromAddressDetailsModel(newAddressDetails)
                delivery.email = appSession.getUserName()
                delivery.deliveryInstructions = currentCartInfo.deliveryInstructions
                delivery.signatureRequired = currentCartInfo.isSignatureRequired

                checkoutRepository.saveDeliveryDetails(delivery).map { storedAddresses }
              } else {
                // Pointing suppliedAddress at the saved entry means a later save sends its
                // addressId (see saveAddress) instead of creating a second copy.
                if (newAddressDetails != null) {
                  this.suppliedAddress = newAddressDetails
                }
                Single.just(storedAddresses)
              }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { storedAddresses ->
                  providedAddresses = storedAddresses
                  // providedAddresses is replaced first, so observers reacting to SUCCESS already
                  // see the updated list.
                  _saveAndDeleteAddressStateLiveData.value = NetworkState.SUCCESS
                },
                { error ->
                  _saveAndDeleteAddressStateLiveData.value =
                      NetworkState.error("", error.getUIMessage())
                  // The UI message comes from the error itself, unlike the fixed message used for
                  // delete failures.
                  Timber.e(error)
                },
            )

    disposables.add(disposable)
  }

  /**
   * Each validator checks its rules in order and reports only the first one that fails: empty,
   * then too long, then regex. It writes that error into the state, or clears the error, and
   * returns whether the field passed. Trimming first means an input of only spaces counts as
   * empty.
   */
  fun validateFirstName(): Boolean {
    val firstName = addressDetailEditViewDataState.value.firstName.trim()
    return when {
      firstName.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                firstNameError =
                    resourceProvider.getString(R.string.please_enter_first_name),
            )
        false
      }

      // The limit is read from remote field validations each time, so a config change takes effect
      // without rebuilding this view model.
      firstName.length > configManager.getFieldValidations().maxFirstNameLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                firstNameError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxFirstNameLength,
                    ),
            )
        false
      }

      // The regex and its error text both come from Validations.NAME, so the message is not taken
      // from resources.
      !firstName.matches(Regex(Validations.NAME.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                firstNameError = Validations.NAME.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                firstNameError = null,
            )
        true
      }
    }
  }

  /**
   * Follows the same empty, length and regex order as validateFirstName, using the last-name
   * limit.
   */
  fun validateLastName(): Boolean {
    val lastName = addressDetailEditViewDataState.value.lastName.trim()
    return when {
      lastName.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                lastNameError = resourceProvider.getString(R.string.please_enter_last_name),
            )
        false
      }

      lastName.length > configManager.getFieldValidations().maxLastNameLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                lastNameError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxLastNameLength,
                    ),
            )
        false
      }

      !lastName.matches(Regex(Validations.NAME.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                lastNameError = Validations.NAME.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                lastNameError = null,
            )
        true
      }
    }
  }

  /**
   * Logged-in users always pass, because email is only sent on the guest path.
   */
  fun validateEmail(): Boolean {
    if (appSession.isLoggedIn) return true

    val email = addressDetailEditViewDataState.value.email.trim()
    return when {
      email.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                emailError = resourceProvider.getString(R.string.please_enter_email),
            )
        false
      }

      email.length > configManager.getFieldValidations().maxEmailLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                emailError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxEmailLength,
                    ),
            )
        false
      }

      // Uses a resource string for its message, unlike the other regex checks, which use the
      // message held by Validations.
      !email.matches(Regex(Validations.EMAIL.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                emailError = resourceProvider.getString(R.string.invalid_email_format),
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                emailError = null,
            )
        true
      }
    }
  }

  /**
   * Checks are ordered empty, too long, shorter than 9 characters, bad prefix, then regex. For
   * example, "12345678" has 8 characters and fails at the minimum length check before its prefix
   * is ever examined.
   */
  fun validateContact(): Boolean {
    val contactNumber = addressDetailEditViewDataState.value.contactNumber.trim()
    return when {
      contactNumber.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                contactNumberError =
                    resourceProvider.getString(R.string.please_enter_phone_number),
            )
        false
      }

      // Counts the trimmed text including any inner separators, because stripping happens later in
      // saveAddress.
      contactNumber.length > configManager.getFieldValidations().maxContactNumberLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                contactNumberError =
                    resourceProvider.getString(R.string.phone_number_too_long),
            )
        false
      }

      contactNumber.length < 9 -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                contactNumberError =
                    resourceProvider.getString(R.string.invalid_phone_number),
            )
        false
      }

      // Only this failure also fires the one-shot event, so the screen can react beyond the inline
      // field error.
      !PhoneNumberHelper.isValidPhonePrefix(contactNumber) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                contactNumberError =
                    resourceProvider.getString(R.string.invalid_phone_number),
            )
        _showContactNumberErrorLiveData.call()
        false
      }

      !contactNumber.matches(Regex(Validations.PHONE_NUMBER.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                contactNumberError = Validations.PHONE_NUMBER.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                contactNumberError = null,
            )
        true
      }
    }
  }

  /**
   * Building is optional: an empty value clears any earlier error and passes.
   */
  fun validateBuilding(): Boolean {
    val building = addressDetailEditViewDataState.value.building.trim()
    return when {
      building.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                buildingError = null,
            )
        true
      }

      building.length > configManager.getFieldValidations().maxBuildingLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                buildingError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxBuildingLength,
                    ),
            )
        false
      }

      !building.matches(Regex(Validations.ADDRESS.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                buildingError = Validations.ADDRESS.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                buildingError = null,
            )
        true
      }
    }
  }

  /**
   * The form's address field holds the street; it is checked against the shared ADDRESS regex.
   */
  fun validateStreet(): Boolean {
    val address = addressDetailEditViewDataState.value.address.trim()
    return when {
      address.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                addressError =
                    resourceProvider.getString(
                        R.string.address_validation_address_please_enter,
                    ),
            )
        false
      }

      address.length > configManager.getFieldValidations().maxStreetLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                addressError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxStreetLength,
                    ),
            )
        false
      }

      !address.matches(Regex(Validations.ADDRESS.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                addressError = Validations.ADDRESS.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                addressError = null,
            )
        true
      }
    }
  }

  /**
   * Suburb is required here, although saveAddress can send an empty suburb as null.
   */
  fun validateSuburb(): Boolean {
    val suburb = addressDetailEditViewDataState.value.suburb.trim()
    return when {
      suburb.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                suburbError =
                    resourceProvider.getString(
                        R.string.suburb_mandatory,
                    ),
            )
        false
      }

      suburb.length > configManager.getFieldValidations().maxSuburbLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                suburbError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxSuburbLength,
                    ),
            )
        false
      }

      !suburb.matches(Regex(Validations.ADDRESS.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                suburbError = Validations.ADDRESS.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                suburbError = null,
            )
        true
      }
    }
  }

  /**
   * City uses the same empty, length and ADDRESS regex order as street and suburb.
   */
  fun validateCity(): Boolean {
    val city = addressDetailEditViewDataState.value.city.trim()
    return when {
      city.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                cityError =
                    resourceProvider.getString(
                        R.string.address_validation_city_mandatory,
                    ),
            )
        false
      }

      city.length > configManager.getFieldValidations().maxCityLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                cityError =
                    resourceProvider.getString(
                        R.string.should_be_less_than_limit_template,
                        configManager.getFieldValidations().maxCityLength,
                    ),
            )
        false
      }

      !city.matches(Regex(Validations.ADDRESS.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                cityError = Validations.ADDRESS.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                cityError = null,
            )
        true
      }
    }
  }

  /**
   * Post code length is checked from below against maxPostCodeLength, and updatePostCode drops
   * input longer than that, so only codes of exactly that length reach the regex. With a limit of
   * 4, "123" fails here while "1234" goes on to the regex.
   */
  fun validatePostCode(): Boolean {
    val postCode = addressDetailEditViewDataState.value.postCode.trim()
    return when {
      postCode.isEmpty() -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                postCodeError =
                    resourceProvider.getString(
                        R.string.postcode_mandatory,
                    ),
            )
        false
      }

      postCode.length < configManager.getFieldValidations().maxPostCodeLength -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                postCodeError =
                    resourceProvider.getString(
                        R.string.postcode_invalid,
                    ),
            )
        false
      }

      !postCode.matches(Regex(Validations.POST_CODE.regex)) -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                postCodeError = Validations.POST_CODE.errorMessage,
            )
        false
      }

      else -> {
        addressDetailEditViewDataState.value =
            addressDetailEditViewDataState.value.copy(
                postCodeError = null,
            )
        true
      }
    }
  }

  /**
   * Fills the form from the address being edited. With a null supplied address every field falls
   * back to empty and the switch is shown.
   */
  fun showSuppliedAddress() {
    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            isDefault = suppliedAddress?.isDefault ?: false,
            firstName = suppliedAddress?.firstName ?: "",
            lastName = suppliedAddress?.lastName ?: "",
            contactNumber = suppliedAddress?.homePhone?.phoneNumberUnFormatted ?: "",
            companyName = suppliedAddress?.company ?: "",
            showDefaultSwitch = !(suppliedAddress?.isDefault ?: false),
        )

    // Address lines are filled only when the supplied address has one; otherwise the earlier line
    // values remain.
    suppliedAddress?.address?.let { showAddress(it) }
  }

  /**
   * Null parts of the address become empty strings, because the form fields are non-null text.
   */
  private fun showAddress(address: Address) {
    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            building = address.building ?: "",
            address = address.street ?: "",
            suburb = address.suburb ?: "",
            city = address.city ?: "",
            postCode = address.postCode ?: "",
        )
  }

  /**
   * Nothing changes unless a lookup result with an address exists. When one does, the mode
   * switches to NZ Post creation and the default switch is hidden.
   */
  fun showNZPostAddress() {
    addressDetailsNZPost?.address?.let {
      addressDetailEditViewDataState.value =
          addressDetailEditViewDataState.value.copy(
              addressDetailEditMode = AddressDetailEditMode.CREATE_NZPOST,
              showDefaultSwitch = false,
          )
      showAddress(it)
    }
  }

  /**
   * Turns the chosen suggestion into full address details and fills the form with them.
   */
  fun fetchNzPostAddressDetails() {
    val suggestion = addressSuggestion ?: return

    _fetchAddressStateLiveData.value = NetworkState.LOADING

    val disposable =
        addressRepository
            .fetchAddressDetails(
                suggestion,
            ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                  // Stored before showNZPostAddress, which reads this property.
                  addressDetailsNZPost = it
                  showNZPostAddress()
                  _fetchAddressStateLiveData.value = NetworkState.SUCCESS
                },
                { error ->
                  _fetchAddressStateLiveData.value = NetworkState.error("", error.getUIMessage())
                  // When the lookup fails, the setter moves the form into manual creation mode so
                  // the user can type the address.
                  enterAddressManually = true
                },
            )

    disposables.add(disposable)
  }

  /**
   * Sends a guest's address to checkout as delivery details. Without a cart it returns before
   * setting any loading state, so the screen receives no progress update.
   */
  private fun guestDone(addressDetailsModel: AddressDetailsModel) {
    val cartInfo = cartManager.getCartInfo() ?: return

    val deliveryAddressDto = DeliveryAddressDto.fromAddressDetailsModel(addressDetailsModel)
    deliveryAddressDto.deliveryInstructions = cartInfo.deliveryInstructions
    deliveryAddressDto.signatureRequired = cartInfo.isSignatureRequired

    _saveAndDeleteAddressStateLiveData.value = NetworkState.LOADING

    val disposable =
        checkoutRepository
            .saveDeliveryDetails(deliveryAddressDto)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                  _saveAndDeleteAddressStateLiveData.value = NetworkState.SUCCESS
                },
                {
                  _saveAndDeleteAddressStateLiveData.value =
                      NetworkState.error("", it.getUIMessage())
                },
            )

    disposables.add(disposable)
  }

  /**
   * Clearing disposes every pending request, so no callback writes to LiveData after the view
   * model is gone.
   */
  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  /**
   * Each update method drops an input longer than the configured limit rather than cutting it, so
   * the field keeps its previous value. With a limit of 3, typing "abcd" over "abc" leaves "abc".
   */
  fun updateFirstName(input: String) {
    if (input.length > configManager.getFieldValidations().maxFirstNameLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            firstName = input,
        )
  }

  fun updateLastName(input: String) {
    if (input.length > configManager.getFieldValidations().maxLastNameLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            lastName = input,
        )
  }

  fun updateEmail(input: String) {
    if (input.length > configManager.getFieldValidations().maxEmailLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            email = input,
        )
  }

  /**
   * Separators typed by the user count toward the length limit here.
   */
  fun updateContactNumber(input: String) {
    if (input.length > configManager.getFieldValidations().maxContactNumberLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            contactNumber = input,
        )
  }

  /**
   * Company has a length limit here, but no validator runs on it during save.
   */
  fun updateCompanyName(input: String) {
    if (input.length > configManager.getFieldValidations().maxCompanyNameLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            companyName = input,
        )
  }

  fun updateBuilding(input: String) {
    if (input.length > configManager.getFieldValidations().maxBuildingLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            building = input,
        )
  }

  fun updateAddress(input: String) {
    if (input.length > configManager.getFieldValidations().maxStreetLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            address = input,
        )
  }

  fun updateSuburb(input: String) {
    if (input.length > configManager.getFieldValidations().maxSuburbLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            suburb = input,
        )
  }

  fun updateCity(input: String) {
    if (input.length > configManager.getFieldValidations().maxCityLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            city = input,
        )
  }

  /**
   * Together with validatePostCode, this cap means a valid post code is exactly maxPostCodeLength
   * characters long.
   */
  fun updatePostCode(input: String) {
    if (input.length > configManager.getFieldValidations().maxPostCodeLength) return

    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            postCode = input,
        )
  }

  fun updateDefaultAddress(input: Boolean) {
    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            isDefault = input,
        )
  }

  /**
   * All three parts are checked before anything is written, so a suggestion is applied as a whole
   * or ignored, never partly.
   */
  fun updateSuburbSuggestion(input: Suburb) {
    if ((input.suburb ?: "").length >
      configManager
          .getFieldValidations()
          .maxSuburbLength
    ) {
      return
    }

    if ((input.city ?: "").length > configManager.getFieldValidations().maxCityLength) return

    if ((input.postCode ?: "").length >
      configManager
          .getFieldValidations()
          .maxPostCodeLength
    ) {
      return
    }

    // Null parts of the suggestion become empty strings, which then fail the required-field
    // validators on save.
    addressDetailEditViewDataState.value =
        addressDetailEditViewDataState.value.copy(
            suburb = input.suburb ?: "",
            city = input.city ?: "",
            postCode = input.postCode ?: "",
        )
  }
}
