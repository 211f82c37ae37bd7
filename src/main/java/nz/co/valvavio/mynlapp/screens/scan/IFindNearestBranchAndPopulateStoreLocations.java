/*
 * Contract for reading and updating a shortest store distance and for receiving a list of store
 * locations.
 */
package nz.co.valvavio.mynlapp.screens.scan;

import java.util.List;

import com.drateza.middleware.models.domain.StoreLocation;

public interface IFindNearestBranchAndPopulateStoreLocations {
    float getShortestDistance();
    void setShortestDistance(float distance);
    void setStoreList(List<StoreLocation> storeList);
}
