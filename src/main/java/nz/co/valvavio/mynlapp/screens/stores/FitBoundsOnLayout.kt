package nz.co.valvavio.mynlapp.screens.stores

import android.view.View
import android.view.ViewTreeObserver

import com.google.android.gms.maps.model.LatLngBounds

/**
 * On layout listener designed to show the bounds after the MapView is actually sized.
 */
class FitBoundsOnLayout internal constructor
    (private val mapView: View,
     private val activity: AbstractBaseMapActivity,
     private val bounds: LatLngBounds,
     private val padding: Int
): ViewTreeObserver.OnGlobalLayoutListener
{
    override fun onGlobalLayout() {
        // The listener removes itself first so the bounds are shown only once, on the first
        // layout, rather than on every later layout pass.
        mapView.viewTreeObserver.removeGlobalOnLayoutListener(this)
        // Unlike the direct path in zoomToLocation, this camera move is not animated.
        activity.showBounds(bounds, padding, false)
    }
}
