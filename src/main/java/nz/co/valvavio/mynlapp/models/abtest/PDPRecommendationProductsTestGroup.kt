/*
 * Holds one A/B test group for recommendation products on the product page and lets it cross
 * process boundaries as a Parcelable. The group name, experiment IDs, captions and a flag are
 * written in a fixed order and read back in that same order. The raw group name stays private and
 * is only exposed through getGroupType.
 */
package nz.co.valvavio.mynlapp.models.abtest

import android.os.Parcel
import android.os.Parcelable

class PDPRecommendationProductsTestGroup(
        private val groupName: String,
        val experimentIds: List<String>,
        val recommendationCaptions: List<String>,
        val isSecondGroupRecommendationOnly: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PDPRecommendationProductsTestGroup> = object : Parcelable.Creator<PDPRecommendationProductsTestGroup> {
            // The read order must mirror writeToParcel exactly. The boolean arrives as an int,
            // where any non-zero value means true, and each `!!` will throw if the parcel holds a
            // null string or list.
            override fun createFromParcel(source: Parcel): PDPRecommendationProductsTestGroup {
                return PDPRecommendationProductsTestGroup(
                        source.readString()!!,
                        source.createStringArrayList()!!,
                        source.createStringArrayList()!!,
                        source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PDPRecommendationProductsTestGroup?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupName)
        out.writeStringList(experimentIds)
        out.writeStringList(recommendationCaptions)
        out.writeInt(if (isSecondGroupRecommendationOnly) 1 else 0)
    }

    /**
     * Only an exact match with SALES_FORCE's group name maps to SALES_FORCE. Every other name,
     * including a misspelt or empty one, falls back to DYNAMIC_YIELD.
     */
    fun getGroupType(): GroupType {
        return groupName.let {
            when (it) {
                GroupType.SALES_FORCE.groupName -> {
                    GroupType.SALES_FORCE
                }
                else -> {
                    GroupType.DYNAMIC_YIELD
                }
            }
        }

    }

}
