/*
 * Captures a place's label, coordinates, info and extra text with the sheet and activity as a
 * no-argument function. When invoked, it calls MainActivity.onSheetPlaceAction and returns that
 * result.
 */
package ir.ixbevio.app

import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetPlaceAction(
    @JvmField val dialog: BottomSheetDialog,
    @JvmField val activity: MainActivity,
    @JvmField val label: String,
    @JvmField val lat: Double,
    @JvmField val lon: Double,
    @JvmField val info: String,
    @JvmField val extra: String
) : () -> Any? {
    override fun invoke(): Any? {
        return MainActivity.onSheetPlaceAction(dialog, activity, label, lat, lon, info, extra)
    }
}
