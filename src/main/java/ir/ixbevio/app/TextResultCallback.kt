/*
 * Binds captured strings, two flags, the activity and a TextView into a one-argument function.
 * Each invocation adds the received string last and forwards everything to
 * MainActivity.onTextResult, returning that call's result.
 */
package ir.ixbevio.app

import android.widget.TextView

class TextResultCallback(
    @JvmField val label: String,
    @JvmField val detail: String,
    @JvmField val key: String,
    @JvmField val fallback: String,
    @JvmField val activity: MainActivity,
    @JvmField val flag: Boolean,
    @JvmField val otherFlag: Boolean,
    @JvmField val view: TextView,
    @JvmField val extra: String
) : (String) -> Any? {
    override fun invoke(result: String): Any? {
        return MainActivity.onTextResult(label, detail, key, fallback, activity, flag, otherFlag, view, extra, result)
    }
}
