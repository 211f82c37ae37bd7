/*
 * Describes login handling: reading an OkHttp response, storing or clearing the login result, and
 * exposing profile values.
 */
package nz.co.valvavio.mynlapp.managers

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.domain.PickupPerson
import okhttp3.Response

/**
 * The profile values are null while no user is signed in or the login response lacks them.
 */
interface LoginManager : IManager {
    fun processLoginResponseFrom(response: Response)
    /**
     * overrideNullOnEmpty defaults to false, so callers may omit it; a null loginResponse is
     * accepted.
     */
    fun saveLoginResponse(loginResponse: LoginResponse?, overrideNullOnEmpty: Boolean = false)
    fun removeLoginResponse()

    /**
     * userEmail and displayName are non-null, so implementations must return a value even when
     * nobody is signed in.
     */
    val userEmail: String
    val firstName: String?
    val lastName: String?
    val displayName: String
    val email: String?
    val demandwareCustomerNo: String?
    val groupByLoginId: String?
    val salesforceCustomerId: String?
    val customerId: String?
    val membershipName: String?
    val defaultPickupPerson: PickupPerson?
    val defaultQuoteDeliveryAddress: AddressDetailsModel?
}
