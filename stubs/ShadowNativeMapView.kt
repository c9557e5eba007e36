// Stand-in for MapLibre's native map renderer (libmaplibre.so, which exists only for Android ABIs):
// a Robolectric shadow of NativeMapView that reports the drawing surface as created, so the real
// MapView delivers onMapReady, and keeps the camera that moveCamera/animateCamera set.
package ir.ixbevio.stubs

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.renderer.MapRenderer
import org.maplibre.android.maps.renderer.surfaceview.SurfaceViewMapRenderer
import org.maplibre.android.storage.FileSource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.ClassName
import kotlin.math.pow

@Implements(className = "org.maplibre.android.maps.NativeMapView", isInAndroidSdk = false)
class ShadowNativeMapView {
    var camera = CameraPosition.Builder().target(LatLng(0.0, 0.0)).zoom(0.0).tilt(0.0).bearing(0.0).build()
    var styleUrl: String? = null
    private var width = 0.0
    private var height = 0.0

    @Implementation
    fun nativeInitialize(@ClassName("org.maplibre.android.maps.NativeMapView") self: Any, fileSource: FileSource,
                         renderer: MapRenderer, pixelRatio: Float, crossSourceCollisions: Boolean) {
        (renderer as SurfaceViewMapRenderer).onSurfaceCreated(null)
    }

    @Implementation
    fun nativeResizeView(width: Int, height: Int) {
        this.width = width.toDouble()
        this.height = height.toDouble()
    }

    @Implementation
    fun nativeSetStyleUrl(url: String) {
        styleUrl = url
    }

    // -1 (or NaN) keeps the old value, as the native camera does.
    @Implementation
    fun nativeJumpTo(bearing: Double, lat: Double, lng: Double, pitch: Double, zoom: Double, padding: DoubleArray?) {
        fun keep(new: Double, old: Double) = if (new == -1.0 || new.isNaN()) old else new
        camera = CameraPosition.Builder()
            .target(LatLng(keep(lat, camera.target!!.latitude), keep(lng, camera.target!!.longitude)))
            .zoom(keep(zoom, camera.zoom)).tilt(keep(pitch, camera.tilt)).bearing(keep(bearing, camera.bearing)).build()
    }

    @Implementation
    fun nativeEaseTo(bearing: Double, lat: Double, lng: Double, duration: Long, pitch: Double, zoom: Double,
                     padding: DoubleArray?, easing: Boolean) = nativeJumpTo(bearing, lat, lng, pitch, zoom, padding)

    @Implementation
    fun nativeGetCameraPosition(): CameraPosition = camera

    // A flat projection around the camera: 512 pixels span 360 degrees at zoom 0.
    @Implementation
    fun nativeLatLngForPixel(x: Float, y: Float): LatLng {
        val degrees = 360.0 / (512.0 * 2.0.pow(camera.zoom))
        return LatLng(camera.target!!.latitude - (y - height / 2) * degrees, camera.target!!.longitude + (x - width / 2) * degrees)
    }
}
