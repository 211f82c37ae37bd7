package nz.co.valvavio.mynlapp.screens.checkout

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.IShakableViewHolder

/**
 * Animator that plays a shake animation on a [RecyclerView] item when it is changed with a "SHAKE"
 * payload; all other changes use the default animations.
 */

class CartSectionAnimator : DefaultItemAnimator() {

    //required to pass the animation name to animateChange using CartItemHolderInfo.
    override fun recordPreLayoutInformation(
        state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {

        // Stays null unless a plain change carries a String payload, so the default info is used
        // otherwise.
        var cartItemHolderInfo: RecyclerView.ItemAnimator.ItemHolderInfo? = null
        // Only an exact FLAG_CHANGED match qualifies; combined flags fall through to the default.
        if (changeFlags == RecyclerView.ItemAnimator.FLAG_CHANGED) {
            for (payload in payloads) {
                // The first String payload wins; later ones are ignored.
                if (payload is String) {
                    cartItemHolderInfo = CartItemHolderInfo(payload)
                    break
                }
            }
        }

        return cartItemHolderInfo ?: super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {

        cancelCurrentAnimationIfExists(newHolder)

        // Only a "SHAKE" payload shakes; other strings still get the default change animation.
        if (preInfo is CartItemHolderInfo && preInfo.animation == "SHAKE") {
            shakeView(newHolder)
            // The shake starts directly on the view, so the change is reported finished at once,
            // and returning false tells RecyclerView no pending animation needs
            // runPendingAnimations.
            dispatchChangeFinished(oldHolder, true)
            if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
            return false
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    private fun shakeView(holder: RecyclerView.ViewHolder) {
        // Holders without a shakable container, or with a null container or context, are silently
        // left unanimated.
        if (holder !is IShakableViewHolder) return
        val shakableContainer = holder.getShakableContainer() ?: return
        val context = shakableContainer.context ?: return
        shakableContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    private fun cancelCurrentAnimationIfExists(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Always reusing the holder makes oldHolder and newHolder the same view, so the shake runs on
     * the view already on screen.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
