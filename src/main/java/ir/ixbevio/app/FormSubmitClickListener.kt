package ir.ixbevio.app

import android.view.View
import android.widget.EditText

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

class FormSubmitClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val firstInput: EditText,
    @JvmField val secondInput: EditText,
    @JvmField val onDone: () -> Unit,
    @JvmField val thirdInput: EditText,
    @JvmField val fourthInput: EditText,
    @JvmField val fifthInput: EditText,
    @JvmField val selected: Ref.ObjectRef<String>,
    @JvmField val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Passes the shared selected Ref rather than its current value, so the handler reads the
        // latest pick at click time.
        MainActivity.onFormSubmitClick(activity, firstInput, secondInput, onDone, thirdInput, fourthInput, fifthInput, selected, dialog, view)
    }
}
