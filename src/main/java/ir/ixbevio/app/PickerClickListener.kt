/*
 * Passes a picker click to MainActivity.onPickerClick along with the shared selection holder, the
 * label and icon views, the input field and the status view, so the picker logic stays in the
 * activity.
 */
package ir.ixbevio.app

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import kotlin.jvm.internal.Ref

class PickerClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val selected: Ref.ObjectRef<String>,
    @JvmField val labelView: TextView,
    @JvmField val iconView: ImageView,
    @JvmField val input: EditText,
    @JvmField val statusView: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        MainActivity.onPickerClick(activity, selected, labelView, iconView, input, statusView, view)
    }
}
