// Stand-in for MapLibre's native offline download: a Robolectric shadow of OfflineRegion that, once
// the region is made active, counts its tiles and reports progress zoom level by zoom level and
// then completion, or the tile-count limit when the region holds too many tiles, to its observer.
package ir.ixbevio.stubs

import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionStatus
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

@Implements(value = OfflineRegion::class, isInAndroidSdk = false)
class ShadowOfflineRegion {
    @RealObject
    lateinit var region: OfflineRegion
    private var observer: OfflineRegion.OfflineRegionObserver? = null

    @Implementation
    fun setOfflineRegionObserver(observer: OfflineRegion.OfflineRegionObserver) {
        this.observer = observer
    }

    @Implementation
    fun setOfflineRegionDownloadState(state: Int) {
        val observer = observer ?: return
        if (state != OfflineRegion.STATE_ACTIVE) return
        val definition = region.definition
        val perZoom = (floor(definition.minZoom).toInt()..floor(definition.maxZoom).toInt()).map { z ->
            val n = 2.0.pow(z)
            fun x(lon: Double) = floor((lon + 180) / 360 * n).toLong()
            fun y(lat: Double) = floor((1 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2 * n).toLong()
            val bounds = definition.bounds!!
            (x(bounds.longitudeEast) - x(bounds.longitudeWest) + 1) * (y(bounds.latitudeSouth) - y(bounds.latitudeNorth) + 1)
        }
        val required = perZoom.sum()
        if (required > ShadowOfflineManager.tileCountLimit) {
            observer.mapboxTileCountLimitExceeded(ShadowOfflineManager.tileCountLimit)
            return
        }
        val constructor = OfflineRegionStatus::class.java.getDeclaredConstructor(Int::class.java, Long::class.java,
            Long::class.java, Long::class.java, Long::class.java, Long::class.java, Boolean::class.java)
        constructor.isAccessible = true
        var done = 0L
        for (tiles in perZoom) {
            done += tiles
            observer.onStatusChanged(constructor.newInstance(state, done, done * 1024, done, done * 1024, required, true))
        }
    }
}
