/*
 * Keeps the signed-in user's profile as one in-memory LoginResponse, restored from
 * SharedPreferences at construction and replaced whenever a response is saved or removed. Saving
 * sets the in-memory value, mirrors its fields into preferences, pushes the identifiers to the
 * analytics trackers and hands the response to AppSession. Removal clears memory and preferences
 * and publishes the empty response; onUserLogOut then re-pushes the now-empty identifiers. Getters
 * only read the in-memory value. The methods that change the stored user are synchronized on this
 * instance.
 */
package nz.co.valvavio.mynlapp.managers.impl

import android.content.Context
import android.content.SharedPreferences
import com.drateza.analytics.Analytics
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.domain.PickupPerson
import com.drateza.middleware.networking.toLoginResponse
import com.drateza.middleware.session.AppSession
import com.synovo.common.extensions.lower
import java.lang.ref.WeakReference
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.extensions.toSha256Hex
import nz.co.valvavio.mynlapp.managers.LoginManager
import okhttp3.Response

class LoginManagerImpl(
    sharedPref: SharedPreferences,
    private val userManager: UserManager,
    private val analytics: Analytics,
    private val appSession: AppSession
) : LoginManager {

    private var loginResponse: LoginResponse = LoginResponse()

    /**
     * Held weakly: once the preferences object is collected, get() returns null, so reads give
     * null (false for SETTING_SHIPMATE) and edits are skipped without error.
     */
    private val sharedPrefWeakRef: WeakReference<SharedPreferences> =
        WeakReference(sharedPref)

    /**
     * Rebuilds the last saved user from the keys saveLoginResponseInPreference writes, then
     * reports it to analytics. customerId and demandwareCustomerNo aren't among these keys, so
     * after construction they keep LoginResponse's defaults.
     */
    init {

        val firstNameString =
            sharedPrefWeakRef.get()?.getString("firstName", null)
        val lastNameString = sharedPrefWeakRef.get()?.getString("lastName", null)
        val email = sharedPrefWeakRef.get()?.getString("email", null)
        val shipMate = sharedPrefWeakRef.get()?.getBoolean("SETTING_SHIPMATE", false) ?: false
        val flybuysNumber = sharedPrefWeakRef.get()?.getString("flybuysNumber", null)
        val salesforceCustomerId = sharedPrefWeakRef.get()?.getString("SALESFORCE_ID", null)
        val membershipId = sharedPrefWeakRef.get()?.getString("membershipId", null)
        val membershipName = sharedPrefWeakRef.get()?.getString("membershipName", null)
        val groupByLoginId = sharedPrefWeakRef.get()?.getString("group_by_login_id", null)

        loginResponse = LoginResponse(
            firstName = firstNameString,
            lastName = lastNameString,
            email = email,
            shipMate = shipMate,
            flybuysNumber = flybuysNumber,
            salesforceCustomerId = salesforceCustomerId,
            membershipId = membershipId,
            membershipName = membershipName,
            groupByLoginId = groupByLoginId
        )

        trackGlobalUserAttributes()
    }

    override val displayName: String
        get() {
            // Joins the non-blank parts: "Ann" and "Lee" give "Ann Lee"; first name only gives
            // "Ann " with a trailing space; last name only gives "Lee"; neither gives "".
            val sb = StringBuilder()
            if (!loginResponse.firstName.isNullOrBlank()) {
                sb.append(loginResponse.firstName).append(" ")
            }
            if (!loginResponse.lastName.isNullOrBlank()) {
                sb.append(loginResponse.lastName)
            }
            return sb.toString()
        }

    /**
     * Never null: a missing email becomes an empty string, unlike email, which passes null
     * through.
     */
    override val userEmail: String
        get() = loginResponse.email.orEmpty()

    override val groupByLoginId: String?
        get() = loginResponse.groupByLoginId

    override val firstName: String?
        get() = loginResponse.firstName

    override val lastName: String?
        get() = loginResponse.lastName

    override val defaultPickupPerson: PickupPerson
        get() = PickupPerson(userEmail, firstName, lastName)

    /**
     * Built fresh on each read, so changes to the returned model don't touch the stored user;
     * homePhone comes from defaultPickupPerson.
     */
    override val defaultQuoteDeliveryAddress: AddressDetailsModel
        get() {
            val defaultPickupPerson = this.defaultPickupPerson
            val addressDetailsModel = AddressDetailsModel()
            addressDetailsModel.firstName = loginResponse.firstName
            addressDetailsModel.lastName = loginResponse.lastName
            addressDetailsModel.homePhone = defaultPickupPerson.homePhone
            addressDetailsModel.customerEmail = userEmail
            return addressDetailsModel
        }

    override val salesforceCustomerId: String?
        get() = loginResponse.salesforceCustomerId

    override val email: String?
        get() = loginResponse.email

    override val customerId: String?
        get() = loginResponse.customerId

    override val demandwareCustomerNo: String?
        get() = loginResponse.demandwareCustomerNo

    override val membershipName: String?
        get() = loginResponse.membershipName

    @Synchronized
    override fun onUserLogOut() {
        removeLoginResponse()
        trackGlobalUserAttributes()
    }

    /**
     * A non-2xx response counts as no user: null reaches saveLoginResponse, which clears the
     * stored profile, and preferred stores are synced with null ids.
     */
    override fun processLoginResponseFrom(response: Response) {
        val loginResponse =
            if (response.isSuccessful) {
                response.toLoginResponse()
            } else {
                null
            }
        saveLoginResponse(loginResponse)
        userManager.syncPreferredStores(loginResponse?.preferredBranchIds)
    }

    /**
     * Reset the current user to an empty login response
     * and remove details from preferences
     */
    @Synchronized
    override fun removeLoginResponse() {
        // Reset first, because the last step hands this same field to AppSession. Analytics aren't
        // updated here; onUserLogOut does that afterwards.
        loginResponse = LoginResponse()
        // remove user info from preference
        removeUserInfoFromPreference()
        userManager.clearCachedValues()
        appSession.loginResponse = loginResponse
    }

    @Synchronized
    private fun removeUserInfoFromPreference() {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // haveSelectedPreferredStore is removed even though saving never writes it.
        val editor = sharedPrefWeakRef.get()?.edit()
        editor?.remove("firstName")
        editor?.remove("lastName")
        editor?.remove("email")
        editor?.remove("SETTING_SHIPMATE")
        editor?.remove("flybuysNumber")
        editor?.remove("SALESFORCE_ID")
        editor?.remove("group_by_login_id")
        editor?.remove("haveSelectedPreferredStore")
        editor?.remove("membershipId")
        editor?.remove("membershipName")
        editor?.apply()
    }

    @Synchronized
    private fun saveLoginResponseInPreference(loginResponse: LoginResponse) {
        val editor = sharedPrefWeakRef.get()?.edit()
        // putString with null acts as a removal, so a field that is null in the new response
        // deletes its old key rather than keeping the previous value.
        editor?.putString("firstName", loginResponse.firstName)
        editor?.putString("lastName", loginResponse.lastName)
        editor?.putString("email", loginResponse.email)
        editor?.putBoolean("SETTING_SHIPMATE", loginResponse.shipMate)
        editor?.putString("flybuysNumber", loginResponse.flybuysNumber)
        editor?.putString("SALESFORCE_ID", loginResponse.salesforceCustomerId)
        editor?.putString("group_by_login_id", loginResponse.groupByLoginId)
        editor?.putString("membershipId", loginResponse.membershipId)
        editor?.putString("membershipName", loginResponse.membershipName)
        editor?.apply()
    }

    @Synchronized
    override fun saveLoginResponse(loginResponse: LoginResponse?, needToUpdatePref: Boolean) {
        // Null clears memory and preferences like removeLoginResponse, but leaves the user
        // manager's cached values in place.
        if (loginResponse == null) {
            this.loginResponse = LoginResponse()
            removeUserInfoFromPreference()
        } else {
            this.loginResponse = loginResponse
            saveLoginResponseInPreference(loginResponse)
        }

        // Trackers read this.loginResponse, so they must run after the assignment above to see the
        // new user.
        trackGlobalUserAttributes()
        appSession.loginResponse = this.loginResponse
    }

    private fun trackGlobalUserAttributes() {
        // SalesForce
        val emailHashed = loginResponse.email?.lower()?.toSha256Hex()
        analytics.salesforceTracker().apply {
            setPiIdentifier(emailHashed)
            setContactKey(salesforceCustomerId)
        }
        // Firebase
        analytics.firebaseTracker().apply {
            setUserId(salesforceCustomerId)
            setUserProperty("crmContactId", emailHashed.orEmpty())
            setUserProperty("userGroup", buildUserGroup())
            // Cleared only for users without an email; otherwise postcode is left unchanged here.
            if (loginResponse.email.isNullOrEmpty()) {
                setUserProperty("postcode", "")
            }
        }

        // AppsFlyer
        analytics.appsFlyerTracker().apply {
            (NLApp.instance as? Context)?.let { context ->
                setCustomerIdAndLogSession(context, emailHashed.orEmpty())
            }
        }

        // Adobe
        analytics.adobeTracker().apply {
            setId("crmId", salesforceCustomerId)
            setId("Email_LC_SHA256", emailHashed)
            setId(
                "GACID",
                "nlg-" + analytics.googleTracker().getGaClientId()
            )
        }

        // Group by
        analytics.gbTracker().apply {
            setGbTrackerLoginStatus(appSession.isLoggedIn, groupByLoginId)
        }
    }

    /**
     * "Everyone|Registered|AppUser" when email is non-blank, otherwise "Everyone|Guest|AppUser".
     */
    private fun buildUserGroup() = buildString {
        append("Everyone|")
        append(if (email.isNullOrBlank()) {
            "Guest"
        } else {
            "Registered"
        })
        append("|AppUser")
    }
}
