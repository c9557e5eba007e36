/*
 * Forwards a click on the place form's submit control to MainActivity.onFormSubmitClick. It passes
 * the name, address, phone, latitude and longitude inputs, the shared selection holder, the
 * completion callback, the bottom sheet and the clicked view, so the form handling itself stays in
 * the activity.
 */
package ir.ixbevio.app

import android.view.View
import android.widget.EditText

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

class FormSubmitClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val nameInput: EditText,
    @JvmField val addressInput: EditText,
    @JvmField val onDone: () -> Unit,
    @JvmField val phoneInput: EditText,
    @JvmField val latInput: EditText,
    @JvmField val lonInput: EditText,
    @JvmField val selected: Ref.ObjectRef<String>,
    @JvmField val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        MainActivity.onFormSubmitClick(activity, nameInput, addressInput, onDone, phoneInput, latInput, lonInput, selected, dialog, view)
    }
}
