/*
 * Packs a JSON place object with its label, coordinates, info and extra text, the activity and the
 * sheet into a no-argument function. Invoking it delegates to MainActivity.onSheetJsonPlaceAction
 * and returns whatever that call yields.
 */
package ir.ixbevio.app

import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONObject

class SheetJsonPlaceAction(
    @JvmField val json: JSONObject,
    @JvmField val label: String,
    @JvmField val lat: Double,
    @JvmField val lon: Double,
    @JvmField val info: String,
    @JvmField val extra: String,
    @JvmField val activity: MainActivity,
    @JvmField val dialog: BottomSheetDialog
) : () -> Any? {
    override fun invoke(): Any? {
        return MainActivity.onSheetJsonPlaceAction(json, label, lat, lon, info, extra, activity, dialog)
    }
}
