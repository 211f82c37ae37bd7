/*
 * Sends every single-argument page change through the non-smooth overload, so pages switch without
 * animation.
 */
package nz.co.valvavio.mynlapp.infrastructure.viewPager

import android.content.Context
import android.util.AttributeSet

class NoAnimationViewPager(context: Context, attrs: AttributeSet?) : NonSwipeableViewPager(context, attrs) {
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
