/*
 * Backs a RecyclerView list of WHPreference switches. The activity supplies rows through setItems,
 * and each row is bound by a PreferenceViewHolder that reports toggles to IPreferenceActions.
 * refreshNotificationOptions rewrites the enabled flags, and the caller must trigger the redraw.
 */
package nz.co.valvavio.mynlapp.screens.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.valvavio.mynlapp.R

class PreferenceAdapter(private val iPreferenceActions: IPreferenceActions) :
    RecyclerView.Adapter<PreferenceViewHolder>() {

    private val items = ArrayList<WHPreference>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        // Every row uses the same switch layout, so viewType is ignored.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_preference_switch, parent, false)
        return PreferenceViewHolder(view, iPreferenceActions)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        val preference = items[position]
        holder.bind(preference)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the contents without notifying the adapter; the activity calls this during
     * onCreate, before the first layout pass.
     */
    fun setItems(newItems: List<WHPreference>) {
        items.clear()
        items.addAll(newItems)
    }

    /**
     * Writes onto the shared enum constants, so the activity's references see the change too;
     * other preferences are left as they are, and rows redraw only after notifyDataSetChanged.
     */
    fun refreshNotificationOptions(dealNotificationEnabled: Boolean, wishlistNotificationEnabled: Boolean) {
        for (preference in items){
            when (preference) {
                WHPreference.DEAL_NOTIFICATION -> {
                    preference.enabled = dealNotificationEnabled
                }
                WHPreference.WISHLIST_NOW_FOR_LESS_NOTIFICATION -> {
                    preference.enabled = wishlistNotificationEnabled
                }
                else -> {}
            }
        }
    }
}
