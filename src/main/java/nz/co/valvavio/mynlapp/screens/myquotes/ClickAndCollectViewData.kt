/*
 * Holds whether click-and-collect shows, plus an optional pickup person.
 */
package nz.co.valvavio.mynlapp.screens.myquotes

import com.drateza.middleware.models.domain.PickupPerson

class ClickAndCollectViewData(
        val show: Boolean,
        val pickupPerson: PickupPerson? = null)
