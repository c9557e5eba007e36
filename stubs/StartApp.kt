// Host for the README's start command: runs the app in Robolectric, its Android host here, beside
// the Nexa API stand-in, launches MainActivity as a user would and prints what the main screen shows.
// Its name keeps it out of the test run; `-Dtest=StartApp` picks it.
package ir.ixbevio.stubs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ir.ixbevio.app.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() = NexaStub().use { api ->
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Nexa API stand-in: ${api.base}; map ready: ${activity.map != null}")
        fun show(view: View, depth: Int) {
            val id = if (view.id == View.NO_ID) "" else activity.resources.getResourceEntryName(view.id)
            val text = (view as? TextView)?.text ?: ""
            println("${"  ".repeat(depth)}${view.javaClass.simpleName} $id \"$text\" ${if (view.visibility == View.VISIBLE) "visible" else "hidden"}")
            if (view is ViewGroup && view !is MapView) (0 until view.childCount).forEach { show(view.getChildAt(it), depth + 1) }
        }
        show(activity.findViewById<View>(android.R.id.content)!!, 0)
    }
}
