/*
 * Responds to the start of a map drag. While navigation is running with camera follow on, the
 * first drag turns follow off and shows the recenter button; other move events do nothing.
 */
package ir.ixbevio.app

import android.view.View

import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.maps.MapLibreMap

class MainActivityMoveListener internal constructor(internal val activity: MainActivity) : MapLibreMap.OnMoveListener {

    // Stops following the user during navigation once the map is dragged.
    override fun onMoveBegin(detector: MoveGestureDetector) {
        if (activity.navigating && activity.navFollowing) {
            activity.navFollowing = false
            // Since navFollowing is now false, later drags skip this branch until something sets
            // it back to true.
            activity.findViewById<View>(R.id.recenterBtn)!!.visibility = View.VISIBLE
        }
    }

    override fun onMove(detector: MoveGestureDetector) {
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
    }
}
