/*
 * Rebuilds the category picker rows as the user types a filter. On each edit it passes the trimmed
 * query, the shared selection holder, the emoji and label views, the pick callback and the bottom
 * sheet to MainActivity.renderCatPickerRow. Only afterTextChanged acts.
 */
package ir.ixbevio.app

import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

class CatPickerRowWatcher internal constructor(
    internal val listLayout: LinearLayout,
    internal val activity: MainActivity,
    internal val selected: Ref.ObjectRef<String>,
    internal val emojiTv: TextView,
    internal val labelTv: TextView,
    internal val onPick: () -> Unit,
    internal val sheet: BottomSheetDialog
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty query, and surrounding spaces are dropped, so "  ab "
        // is passed on as "ab".
        val query = s?.toString()?.trim() ?: ""
        MainActivity.renderCatPickerRow(listLayout, activity, selected, emojiTv, labelTv, onPick, sheet, query)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
