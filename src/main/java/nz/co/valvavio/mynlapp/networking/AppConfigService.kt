package nz.co.valvavio.mynlapp.networking

import com.drateza.middleware.models.domain.AppStartupConfig
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The mobile-config host: the start-up ("GEP") config of a company, for the signed-in user if any.
 */
interface AppConfigService {

    @GET("config/{company}.json")
    suspend fun fetchGepConfig(@Path("company") company: String, @Query("userName") userName: String?): AppStartupConfig

    @GET("config/{company}.json")
    fun fetchGepConfigRx(@Path("company") company: String, @Query("userName") userName: String?): Single<AppStartupConfig>
}
