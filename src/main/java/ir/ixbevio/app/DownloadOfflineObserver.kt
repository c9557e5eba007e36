/*
 * Turns MapLibre offline region download events into user messages. A completed status or an
 * exceeded tile-count limit each posts a fixed toast through the activity, and errors are ignored.
 */
package ir.ixbevio.app

import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus

class DownloadOfflineObserver internal constructor(internal val activity: MainActivity) : OfflineRegion.OfflineRegionObserver {

    override fun onStatusChanged(status: OfflineRegionStatus) {
        // Intermediate progress statuses are skipped; only a complete one produces a message.
        if (status.isComplete) {
            // The toast is posted with runOnUiThread so it runs on the main thread, whichever
            // thread delivers the callback.
            activity.runOnUiThread { activity.toast("\u0646\u0642\u0634\u0647\u0654 \u0627\u06cc\u0646 \u0646\u0627\u062d\u06cc\u0647 \u0628\u0631\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f \u2713") }
        }
    }

    override fun mapboxTileCountLimitExceeded(limit: Long) {
        activity.runOnUiThread { activity.toast("\u0645\u062d\u062f\u0648\u062f\u06cc\u062a\u0650 \u062f\u0627\u0646\u0644\u0648\u062f\u0650 \u0622\u0641\u0644\u0627\u06cc\u0646") }
    }

    override fun onError(error: OfflineRegionError) {
    }
}
