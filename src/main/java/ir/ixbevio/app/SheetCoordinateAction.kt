/*
 * Wraps a coordinate pair, its bottom sheet and the activity as a no-argument function; invoking
 * it runs MainActivity.onSheetCoordinateAction and returns that result.
 */
package ir.ixbevio.app

import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetCoordinateAction(
    @JvmField val lat: Double,
    @JvmField val lon: Double,
    @JvmField val dialog: BottomSheetDialog,
    @JvmField val activity: MainActivity
) : () -> Any? {
    override fun invoke(): Any? {
        return MainActivity.onSheetCoordinateAction(lat, lon, dialog, activity)
    }
}
