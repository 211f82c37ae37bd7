/*
 * Binds one WHPreference to a row with a label, an icon and a switch, and on a click flips the
 * preference's enabled flag and hands it to IPreferenceActions.
 */
package nz.co.valvavio.mynlapp.screens.account

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import nz.co.valvavio.mynlapp.R

class PreferenceViewHolder(itemView: View, private val iPreferenceActions: IPreferenceActions): RecyclerView.ViewHolder(itemView) {
    private val mLabel: TextView = itemView.findViewById(R.id.label)
    private val mIcon: SimpleDraweeView = itemView.findViewById(R.id.icon)
    private val mSwitch: SwitchCompat = itemView.findViewById(R.id.switcher)
    fun bind(whPreference: WHPreference) {
        mLabel.text = itemView.resources.getString(whPreference.title)
        mIcon.setImageURI(whPreference.icon)
        // The tag holds the bound preference, and the listener is replaced on every bind, so a
        // recycled row acts on its current item.
        mSwitch.tag = whPreference
        mSwitch.isChecked = whPreference.enabled
        mSwitch.setOnClickListener {
            val preference = mSwitch.tag as? WHPreference
            preference?.let {
                // The flag is flipped before the callback, so preferenceChanged sees the new
                // value: false becomes true, and the activity subscribes.
                it.enabled = !it.enabled
                iPreferenceActions.preferenceChanged(it)
            }
        }
    }
}
