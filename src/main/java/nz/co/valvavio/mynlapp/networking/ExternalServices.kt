package nz.co.valvavio.mynlapp.networking

import io.reactivex.Single
import nz.co.valvavio.mynlapp.models.ZipInstallments
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Services of third parties reached through the shop's backend.
 */
interface ExternalServices {

    /** Zip's instalment plan for a price. */
    @GET("GetZipInstallments.json")
    fun fetchZipInstallments(@Query("amount") amount: Float): Single<ZipInstallments>
}
