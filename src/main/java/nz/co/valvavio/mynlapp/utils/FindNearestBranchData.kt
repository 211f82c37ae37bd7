package nz.co.valvavio.mynlapp.utils

import android.location.Location
import com.drateza.middleware.models.domain.StoreLocation
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager

/**
 * What a nearest-branch lookup works from: the user's location, the store manager that loads the
 * stores, and the stores loaded so far (empty while they still have to be loaded).
 */
class FindNearestBranchData(
    val userLocation: Location?,
    val storeManager: StoreManager,
    val storeList: List<StoreLocation>?
)
