/*
 * Carries a change payload string, such as "SHAKE", from pre-layout recording into animateChange.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import androidx.recyclerview.widget.RecyclerView

class CartItemHolderInfo(
    val animation: String
) : RecyclerView.ItemAnimator.ItemHolderInfo()
