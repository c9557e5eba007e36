/*
 * Re-checks the add-place submit control after each edit of a watched field, handing the name
 * field, address field and submit view to MainActivity.refreshAddPlaceSubmit; the other two text
 * hooks do nothing.
 */
package ir.ixbevio.app

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class AddPlaceValidWatcher internal constructor(
    internal val nameEt: EditText,
    internal val addrEt: EditText,
    internal val submit: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        MainActivity.refreshAddPlaceSubmit(nameEt, addrEt, submit)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
