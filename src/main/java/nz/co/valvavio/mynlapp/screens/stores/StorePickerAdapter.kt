/*
 * Flattens a map of region names to store lists into a single RecyclerView list of region header
 * rows, each followed by its store rows, and shows that list with sticky headers. setRegionMap
 * rebuilds the backing list, getItemViewType maps each item's class to a view type, and
 * onCreateViewHolder and onBindViewHolder use that type to pick and fill a holder. Tapping a store
 * row flips the isSelected flag on that store's location object, then reports the location and row
 * position to IStorePickerActions. The list is empty until setRegionMap is first called.
 */
package nz.co.valvavio.mynlapp.screens.stores

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import nz.co.valvavio.mynlapp.R

class StorePickerAdapter(
    private val iStorePickerActions: IStorePickerActions,
    private val showCheckBox: Boolean = false
) :
    RecyclerView.Adapter<BaseStoreItemViewHolder>(), StickyHeaderHandler {

    /**
     * Backing list for all rows; only setRegionMap changes it, and the sticky-header handler reads
     * the same list.
     */
    private val storeListData: MutableList<StoreItem> = mutableListOf()

    companion object {}

    /**
     * Hands the sticky-header library the live mutable list rather than a copy, so it always
     * matches what the adapter shows.
     */
    override fun getAdapterData(): List<StoreItem> {
        return storeListData
    }

    /* Managing Views */
    /***************************************************************/

    // View types: 1 = region header, 2 = store row, anything else = empty row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStoreItemViewHolder {
        val vh: BaseStoreItemViewHolder
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_region, parent, false)
                vh = RegionViewHolder(view)
            }
            2 -> {


                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_store, parent, false)

                vh = StoreViewHolder(
                    view,
                    iStorePickerActions, showCheckBox
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_empty_row, parent, false)

                vh = EmptyViewHolder(view)
            }
        }

        return vh
    }

    override fun onBindViewHolder(holder: BaseStoreItemViewHolder, position: Int) {


        if (holder is RegionViewHolder) {
            // If the item is not a header, the row shows empty text instead of failing.
            holder.bind((storeListData[position] as? StoreHeaderItem)?.region ?: "")
        } else if (holder is StoreViewHolder) {
            // A safe cast plus let means a mismatched item leaves the row unbound rather than
            // throwing.
            val item = storeListData[position] as? StoreListingItem
            item?.let {
                holder.bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (storeListData[position]) {
            is StoreHeaderItem -> {
                1
            }
            is StoreListingItem -> {
                2
            }
            else -> {
                // Any other item type maps to 1000, which onCreateViewHolder sends to its else
                // branch and so to an empty row.
                1000
            }
        }
    }

    override fun getItemCount(): Int {
        return storeListData.size
    }


    /* Managing Data */
    /***************************************************************/

    fun setRegionMap(regionsMap: Map<String, List<StorePickerLocationInfo>>) {
        // Regions follow the map's key iteration order. For example, {"North": [a, b], "South":
        // []} gives [header North, a, b, header South], so a region with no stores still gets a
        // header.
        val listOfRegions = ArrayList<String>()
        listOfRegions.addAll(regionsMap.keys)

        // Clearing first makes each call a full replacement, which is why the whole data set is
        // reported as changed below.
        storeListData.clear()

        listOfRegions.forEach { regionKey ->
            regionsMap[regionKey]?.let { storeList ->
                storeListData.add(
                    StoreHeaderItem(
                        regionKey
                    )
                )
                storeList.forEach { store ->
                    storeListData.add(StoreListingItem(store))
                }
            }
        }
        notifyDataSetChanged()
    }


    class RegionViewHolder(itemView: View) :
        BaseStoreItemViewHolder(itemView) {

        private val regionHeading: TextView = itemView.findViewById(R.id.tv_region)
        fun bind(data: String) {
            regionHeading.text = data
        }
    }

    class StoreViewHolder(
        itemView: View,
        iStorePickerActions: IStorePickerActions,
        showCheckBox: Boolean
    ) :
        BaseStoreItemViewHolder(itemView) {

        private val storeName: TextView = itemView.findViewById(R.id.tv_store)
        private val storeTimeFrame: TextView = itemView.findViewById(R.id.tv_time_frame)
        private val container: View = itemView.findViewById(R.id.store_container)
        private val checkBox: CheckBox = itemView.findViewById(R.id.cb_store)

        init {
            container.setOnClickListener {
                // The tag is the item set in bind, so the click acts on whatever item this reused
                // holder shows now.
                val item = it.tag as StoreListingItem
                // The shared model is flipped before the callback, so the listener already sees
                // the new selection state.
                item.storePickerLocationInfo.storeLocation.isSelected =
                    item.storePickerLocationInfo.storeLocation.isSelected.not()
                iStorePickerActions.onStoreSelected(
                    item.storePickerLocationInfo.storeLocation,
                    adapterPosition
                )
            }

            // Checkbox visibility comes from an adapter-wide flag, so it is set once when the
            // holder is created, not on every bind.
            if (showCheckBox) {
                checkBox.show()
            } else {
                checkBox.hide()
            }
        }


        fun bind(data: StoreListingItem) {
            // The name is only set when it is non-null; tag and checkbox state are set for every
            // row, so a click always acts on the item bound here.
            data.storePickerLocationInfo.storeLocation.name?.let {
                // Removes every case-insensitive match of a dash, optional whitespace and the
                // fixed phrase in the pattern; any text around the match, including a space before
                // the dash, is kept.
                val name = it.replace("((?i)-\\s*The warehouse)".toRegex(), "")
                storeName.text = name
            }
            container.tag = data
            checkBox.isChecked = data.storePickerLocationInfo.storeLocation.isSelected

            // Both branches set the name colour and time-frame alpha, because a reused holder may
            // still carry the styling of a disabled row.
            if (data.storePickerLocationInfo.isDisabled) {
                storeName.setTextColor(ContextCompat.getColor(container.context, R.color.grey_400))
                storeTimeFrame.alpha = 0.5f
                checkBox.hide()
            } else {
                storeName.setTextColor(ContextCompat.getColor(container.context, R.color.dark))
                storeTimeFrame.alpha = 1f
            }

            // A null or empty time frame hides the label, so no blank line takes up space.
            if (data.storePickerLocationInfo.clickAndCollectTimeFrame.isNullOrEmpty()) {
                storeTimeFrame.hide()
            } else {
                storeTimeFrame.text = data.storePickerLocationInfo.clickAndCollectTimeFrame
                storeTimeFrame.show()
                // The flag is nullable, so a null value counts as false and gets the grey colour.
                if (data.storePickerLocationInfo.sameDayClickAndCollect == true) {
                    storeTimeFrame.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.green_800
                        )
                    )
                } else {
                    storeTimeFrame.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.grey_500
                        )
                    )
                }
            }
        }
    }

    class EmptyViewHolder(itemView: View) :
        BaseStoreItemViewHolder(itemView)

}
