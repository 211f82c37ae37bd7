/*
 * Loads store locations off the main thread and hands non-empty results to a callback interface.
 * It also picks the store nearest to the user by straight-line distance. findNearestBranch works
 * from the store list held in FindNearestBranchData; when that list is empty, it starts a load and
 * returns null, so the caller retries once setStoreList has delivered stores. The running shortest
 * distance is kept on the interface's shortestDistance and reset on each search.
 */
package nz.co.valvavio.mynlapp.utils

import android.location.Location
import com.drateza.middleware.models.domain.StoreLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.screens.scan.IFindNearestBranchAndPopulateStoreLocations

object FindNearestBranchAndPopulateStoresHelper {

    /**
     * The fetch runs on the io scheduler and its result is delivered on the main thread. A null or
     * empty store list never reaches setStoreList, and errors are dropped by the empty handler.
     * Adding the subscription to the composite lets the caller cancel it by clearing that
     * composite.
     */
    fun populateStoreLocations(iFindNearestBranchAndPopulateStoreLocations: IFindNearestBranchAndPopulateStoreLocations, storeManager: StoreManager, compositeSubscription: CompositeDisposable) {
        val disposable = storeManager.getStoreLocations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ storeLocationsContainer ->
                storeLocationsContainer?.stores?.let {
                    if(it.isNotEmpty()) {
                        iFindNearestBranchAndPopulateStoreLocations.setStoreList(it)
                    }
                }
            }, {
            })
        compositeSubscription.add(disposable)
    }

    fun findNearestBranch(iFindNearestBranchAndPopulateStoreLocations: IFindNearestBranchAndPopulateStoreLocations, compositeSubscription: CompositeDisposable, findNearestBranchDataClass: FindNearestBranchData): StoreLocation? {

        val userLocation: Location? = findNearestBranchDataClass.userLocation

        if (userLocation == null) {
            return null
        }

        // Only an empty, non-null list triggers a load. A null list skips loading and the loop
        // below finds nothing, so the result is null.
        if (findNearestBranchDataClass.storeList != null && findNearestBranchDataClass.storeList.isEmpty()) {
            // this area is to populate store locations, if it had not.
            populateStoreLocations(iFindNearestBranchAndPopulateStoreLocations, findNearestBranchDataClass.storeManager, compositeSubscription)
            return null
        }

        var pickupBranch: StoreLocation? = null

        // -1f means no distance recorded yet, so the first store is always taken as the starting
        // candidate.
        iFindNearestBranchAndPopulateStoreLocations.shortestDistance = -1f

        val pickupBranches = findNearestBranchDataClass.storeList ?: emptyList()
        pickupBranches.forEach { branch ->

            val results = FloatArray(1)
            // A missing latitude or longitude is treated as 0.0, and the distance is measured to
            // that point, in meters.
            Location.distanceBetween(userLocation.latitude, userLocation.longitude, branch.latitude ?: 0.0, branch.longitude ?: 0.0, results)

            // A store replaces the current pick only when it is strictly closer, so among equally
            // distant stores the earlier one wins.
            if (iFindNearestBranchAndPopulateStoreLocations.shortestDistance == -1f || results[0] < iFindNearestBranchAndPopulateStoreLocations.shortestDistance) {
                iFindNearestBranchAndPopulateStoreLocations.shortestDistance = results[0]
                pickupBranch = branch
            }
        }

        return pickupBranch
    }
}
