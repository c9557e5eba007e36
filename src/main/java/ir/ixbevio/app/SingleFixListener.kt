/*
 * Receives location fixes from a LocationManager, unregisters itself on the first one and hands
 * that fix to the activity as a LatLng; provider and status callbacks are left empty.
 */
package ir.ixbevio.app

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import org.maplibre.android.geometry.LatLng

class SingleFixListener internal constructor(
    internal val manager: LocationManager,
    internal val activity: MainActivity
) : LocationListener {

    // Takes one fix, then stops listening.
    override fun onLocationChanged(loc: Location) {
        try {
            // Removal comes before applyMyLoc. Any exception from removeUpdates is swallowed, so
            // the fix is still applied.
            manager.removeUpdates(this)
        } catch (e: Exception) {
        }
        // Only latitude and longitude are passed on; the fix's other fields are dropped.
        activity.applyMyLoc(LatLng(loc.latitude, loc.longitude))
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    @Deprecated("deprecated in API 29")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
