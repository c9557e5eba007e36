/*
 * Drives MainActivity under Robolectric against a NexaStub HTTP server that is started before each
 * test and closed after it, covering startup, locating, navigation follow, the point sheet, saved
 * places, offline download, the add-place form, reports and traffic probes. Network answers arrive
 * from background threads, so those tests poll with idleUntil rather than a single looper idle.
 * Helpers search the latest dialog's view tree and tap entries by their visible text. Closing api
 * in the middle of a test makes later requests fail, which is how the error paths are reached.
 */
package ir.ixbevio.app

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ir.ixbevio.stubs.NexaStub
import ir.ixbevio.stubs.ShadowNativeMapView
import ir.ixbevio.stubs.ShadowOfflineManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.offline.OfflineManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var api: NexaStub
    private lateinit var activity: MainActivity
    private val here = LatLng(35.7, 51.4)

    @Before
    fun start() {
        api = NexaStub()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the getMapAsync callback run, so activity.map is set before any test starts.
        idle()
    }

    @After
    fun stop() = api.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, running queued main-looper work
     * each round so posted answers get delivered.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun text(id: Int) = activity.getString(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun camera() = activity.map!!.cameraPosition.target!!
    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick().also { idle() }
    private fun sheet() = ShadowDialog.getLatestDialog()
    /**
     * EditText is a TextView, so input fields are dropped to leave only the display lines.
     */
    private fun rows() = views<TextView>().filter { it !is EditText }.map { it.text.toString() }

    private fun tree(root: View): List<View> =
        listOf(root) + (if (root is ViewGroup) (0 until root.childCount).flatMap { tree(root.getChildAt(it)) } else emptyList())

    /**
     * Defaults to the decor view of the dialog shown last.
     */
    private inline fun <reified T : View> views(root: View = sheet().window!!.decorView) = tree(root).filterIsInstance<T>()

    private fun tap(label: String) {
        var view: View = views<TextView>().first { it.text.contains(label) }
        // Climbs to the nearest ancestor with a click listener: for the category label on the
        // form, that is the row LinearLayout holding the emoji and label text.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun mapTouch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        activity.findViewById<View>(R.id.mapView)!!.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun drag() {
        mapTouch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // Ten moves of 30 px drag the finger from x 100 to x 400.
        for (i in 1..10) mapTouch(MotionEvent.ACTION_MOVE, 100f + 30 * i, 100f)
        mapTouch(MotionEvent.ACTION_UP, 400f, 100f)
        idle()
    }

    // A long press at the map's centre, where the camera stands.
    private fun longPressAt(point: LatLng) {
        // applyMyLoc centres the camera on point, so the middle pixel maps to it.
        activity.applyMyLoc(point)
        val map = activity.findViewById<View>(R.id.mapView)!!
        mapTouch(MotionEvent.ACTION_DOWN, map.width / 2f, map.height / 2f)
        // Holding for a second of looper time lets the long-press timeout fire before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mapTouch(MotionEvent.ACTION_UP, map.width / 2f, map.height / 2f)
        // The second TextView in the point sheet is the address line, which leaves its placeholder
        // once the reverse answer arrives.
        idleUntil { views<TextView>()[1].text != "…" }
    }

    private fun grantLocation() = shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun fix(lat: Double, lon: Double) = shadowOf(activity.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })

    @Test
    fun startShowsTheMapWithTheApiStyle() {
        assertNotNull(activity.map)
        // nativeMapView is private, so reflection reads it to reach the shadow holding the loaded
        // style URL.
        val nativeMap = MapView::class.java.getDeclaredField("nativeMapView").apply { isAccessible = true }
            .get(activity.findViewById<View>(R.id.mapView))
        // The expected URL uses api.base, because NexaStub sets nexa.base and nexaBase reads that
        // property.
        assertEquals("${api.base}/style.json?key=${BuildConfig.NEXA_API_KEY}", Shadow.extract<ShadowNativeMapView>(nativeMap).styleUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recenterBtn)!!.visibility)
    }

    @Test
    fun locateTakesOneFixAndMovesTheCamera() {
        grantLocation()
        click(R.id.fabLoc)
        assertEquals(text(R.string.finding), toast())
        fix(35.7, 51.4)
        idle()
        assertEquals(here, camera())
        // An empty listener list shows the one-shot listener was removed after the first fix.
        assertTrue(shadowOf(activity.getSystemService(LocationManager::class.java)).locationUpdateListeners.isEmpty())
    }

    @Test
    fun locateWithoutPermissionOrProviderToasts() {
        click(R.id.fabLoc)
        assertEquals(text(R.string.noPerm), toast())
        grantLocation()
        val manager = shadowOf(activity.getSystemService(LocationManager::class.java))
        // With the permission granted but both providers off, locate falls through to the noLoc
        // toast.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        click(R.id.fabLoc)
        assertEquals(text(R.string.noLoc), toast())
    }

    @Test
    fun dragDuringNavigationStopsFollowingUntilRecenter() {
        val recenter = activity.findViewById<View>(R.id.recenterBtn)!!
        // Outside navigation a drag must leave the recenter button hidden.
        drag()
        assertEquals(View.GONE, recenter.visibility)
        activity.applyMyLoc(here)
        click(R.id.navStartBtn)
        drag()
        assertFalse(activity.navFollowing)
        assertEquals(View.VISIBLE, recenter.visibility)
        // Moves the camera away so the last check proves recenter brought it back to myLoc.
        activity.map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(0.0, 0.0)))
        click(R.id.recenterBtn)
        assertTrue(activity.navFollowing)
        assertEquals(View.GONE, recenter.visibility)
        assertEquals(here, camera())
    }

    @Test
    fun pointSheetShowsTheAddressOrTheFallback() {
        longPressAt(here)
        assertEquals(text(R.string.pickedPoint), views<TextView>()[1].text)
        // The place lies 0.0001 degrees north, about 11 m away, well inside the 200 m radius
        // NexaStub searches.
        api.places.add(JSONObject().put("name", "نانوایی").put("address", "خیابان آزادی").put("lat", "35.7001").put("lon", "51.4"))
        sheet().dismiss()
        longPressAt(here)
        assertEquals("نانوایی - خیابان آزادی", views<TextView>()[1].text)
    }

    @Test
    fun savedPlacesListAndMoveToThePlace() {
        click(R.id.fabAccount)
        assertEquals(text(R.string.favsEmpty), toast())
        longPressAt(here)
        tap(text(R.string.save))
        assertEquals(text(R.string.saved), toast())
        assertFalse(sheet().isShowing)
        // Moves the camera away so the check after tapping the saved row shows the row moved it
        // back.
        activity.applyMyLoc(LatLng(0.0, 0.0))
        click(R.id.fabAccount)
        // Saved rows show label and info, and info holds the formatted coordinates.
        tap("35.70000, 51.40000")
        assertFalse(sheet().isShowing)
        assertEquals(here, camera())
    }

    @Test
    fun offlineDownloadCompletesOrHitsTheTileLimit() {
        longPressAt(here)
        tap("آفلاین")
        assertTrue(toast().endsWith("\u2713"))
        // With the limit lowered to 50 tiles the same region must fail; the finally block restores
        // the limit so it cannot leak into later tests even when the assertion fails.
        OfflineManager.getInstance(activity).setOfflineMapboxTileCountLimit(50)
        try {
            tap("آفلاین")
            assertEquals("\u0645\u062d\u062f\u0648\u062f\u06cc\u062a\u0650 \u062f\u0627\u0646\u0644\u0648\u062f\u0650 \u0622\u0641\u0644\u0627\u06cc\u0646", toast())
        } finally {
            ShadowOfflineManager.tileCountLimit = 6000
        }
    }

    private fun openForm(): List<EditText> {
        longPressAt(here)
        tap(text(R.string.addPlace))
        // Returns the form's EditTexts in the order name, address, phone, lat, lon; callers
        // destructure them by that order.
        return views()
    }

    @Test
    fun submitNeedsNameAddressAndCategoryAndTellsOfFailure() {
        val (name, address) = openForm()
        val form = sheet()
        val submit = views<Button>().single()
        assertFalse(submit.isEnabled)
        name.setText("کافه نادری")
        assertFalse(submit.isEnabled)
        // A whitespace-only address still counts as blank.
        address.setText(" ")
        assertFalse(submit.isEnabled)
        address.setText("خیابان جمهوری")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertEquals(text(R.string.pickFirst), toast())
        tap(text(R.string.placeCat))
        tap("رستوران")
        // Stopping the server makes the next submit fail, which must toast placeErr and leave the
        // form open.
        api.close()
        submit.performClick()
        idleUntil { toast() == text(R.string.placeErr) }
        assertTrue(form.isShowing)
    }

    @Test
    fun pickerFiltersAndSubmitReachesTheApi() {
        val (name, address, phone) = openForm()
        val form = sheet()
        name.setText("کافه نادری")
        address.setText("خیابان جمهوری")
        phone.setText("021123")
        tap(text(R.string.placeCat))
        val query = views<EditText>().single()
        // zz matches no label, while the next query matches only the cafe label.
        query.setText("zz")
        assertEquals(listOf(text(R.string.noResult)), rows())
        query.setText("کا")
        assertEquals(listOf("☕ کافه"), rows())
        tap("کافه")
        assertTrue(views<TextView>(form.window!!.decorView).any { it.text == "☕" })
        views<Button>(form.window!!.decorView).single().performClick()
        idleUntil { toast() == text(R.string.placeAdded) }
        assertFalse(form.isShowing)
        val place = api.places.single()
        // lat and lon arrive as the prefilled field text, so they compare as the strings 35.7 and
        // 51.4.
        assertEquals("کافه نادری|خیابان جمهوری|021123|cafe|35.7|51.4",
            listOf("name", "address", "phone", "category", "lat", "lon").joinToString("|") { place.getString(it) })
    }

    @Test
    fun reportNeedsAFixThenReachesTheApi() {
        click(R.id.fabReport)
        views<EditText>().single().setText("خط سرعت بسته است")
        tap("تصادف")
        // Collected once and checked again later, because the status line is updated in place.
        val status = views<TextView>().filter { it !is EditText }
        assertTrue(status.any { it.text == text(R.string.needMyLoc) })
        activity.applyMyLoc(here)
        tap("پلیس")
        idleUntil { status.any { it.text == text(R.string.reportSent) } }
        val report = api.reports.single()
        assertEquals("police|خط سرعت بسته است|35.7", listOf("type", "comment", "lat").joinToString("|") { report.getString(it) })
        // With the server closed, the next report must end in reportErr.
        api.close()
        tap("ترافیک")
        idleUntil { status.any { it.text == text(R.string.reportErr) } }
    }

    @Test
    fun trafficToggleRunsTheProbeService() {
        grantLocation()
        click(R.id.fabTraffic)
        assertEquals(text(R.string.trafficOn), toast())
        val intent = shadowOf(activity.application).nextStartedService
        // Starts the service from the intent toggleTraffic sent, as the system would.
        val service = Robolectric.buildService(ProbeService::class.java, intent).create().startCommand(0, 1)
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        fix(35.7, 51.4)
        idleUntil { api.probes.size == 1 }
        assertEquals(51.4, api.probes[0].getDouble("lon"), 1e-9)
        click(R.id.fabTraffic)
        assertEquals(text(R.string.trafficOff), toast())
        assertNotNull(shadowOf(activity.application).nextStoppedService)
        service.destroy()
        // Six seconds exceed the 5 s update interval, giving a still-registered listener a chance
        // to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        fix(35.8, 51.5)
        idle()
        // Gives any stray send thread time to reach the server before the count is checked.
        Thread.sleep(200)
        assertEquals(1, api.probes.size)
    }
}
