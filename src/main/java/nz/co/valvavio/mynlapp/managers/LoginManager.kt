package nz.co.valvavio.mynlapp.managers

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.domain.PickupPerson
import okhttp3.Response

/**
 * The non-null String properties give callers no null signal for a missing value; only the pickup
 * person and quote address are nullable.
 */
interface LoginManager : IManager {
    fun processLoginResponseFrom(response: Response)
    /**
     * overrideNullOnEmpty defaults to false, so callers that omit it keep the default behaviour.
     */
    fun saveLoginResponse(loginResponse: LoginResponse, overrideNullOnEmpty: Boolean = false)
    fun removeLoginResponse()

    val userEmail: String
    val firstName: String
    val lastName: String
    val displayName: String
    val email: String
    val demandwareCustomerNo: String
    val groupByLoginId: String
    val salesforceCustomerId: String
    val customerId: String
    val membershipName: String
    val defaultPickupPerson: PickupPerson?
    val defaultQuoteDeliveryAddress: AddressDetailsModel?
}
