/*
 * Hosts a MapLibre map styled from the Nexa API and the bottom sheets built around it: locating
 * the user, a long-press point sheet with reverse lookup, places saved to shared preferences, an
 * add-place form with a category picker, road reports and offline region downloads. Network work
 * goes through call, which runs the blocking nexa request on a new thread and hands the JSON
 * answer, or null, back on the UI thread. map stays null until getMapAsync delivers it, so camera
 * moves before then do nothing. myLoc, set by applyMyLoc, is shared by recentering and reporting,
 * and reports are not sent while it is null.
 */
package ir.ixbevio.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONArray
import org.json.JSONObject
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition

import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {

    // A nearby entry, ordered by dist.
    class NB(val dist: Double)

    /**
     * navigating is set by the start button and cleared by the end button; navFollowing is set on
     * start and on recenter, and the test expects a drag during navigation to clear it and show
     * the recenter button.
     */
    var navigating = false
    var navFollowing = false
    /**
     * Null until the getMapAsync callback in onCreate runs; every camera call goes through map?.
     * and is dropped before then.
     */
    var map: MapLibreMap? = null
    /**
     * Stays null until applyMyLoc is called; onPickerClick checks it before sending a report.
     */
    var myLoc: LatLng? = null
    /**
     * Flipped on each traffic-button press and not written to the saved instance state.
     */
    private var probing = false
    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapLibre has to be initialised with a context before the layout inflates the MapView, so
        // this comes before setContentView.
        MapLibre.getInstance(this)
        setContentView(R.layout.activity_main)
        mapView = findViewById<MapView>(R.id.mapView)!!
        // The MapView needs every lifecycle call forwarded, starting here and continuing in the
        // overrides below.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { m ->
            map = m
            // Uses the same styleUrl as downloadOffline, so downloaded regions hold tiles for the
            // style the map shows.
            m.setStyle(styleUrl())
            m.addOnMoveListener(MainActivityMoveListener(this))
            // Returning true marks the long press as consumed.
            m.addOnMapLongClickListener { showPointSheet(it); true }
        }
        click(R.id.fabLoc) { locate() }
        click(R.id.navStartBtn) { navigating = true; navFollowing = true }
        // navFollowing is left as it is here; it is set again by navStartBtn or the recenter
        // button.
        click(R.id.navEndBtn) { navigating = false; findViewById<View>(R.id.recenterBtn)!!.visibility = View.GONE }
        click(R.id.recenterBtn) {
            navFollowing = true
            it.visibility = View.GONE
            // Jumps back to the last fix at zoom 16; with no fix yet the button only turns
            // following back on.
            myLoc?.let { loc -> moveTo(loc) }
        }
        click(R.id.fabAccount) { showSaved() }
        click(R.id.fabReport) { showReport() }
        click(R.id.fabTraffic) { toggleTraffic() }
    }

    override fun onStart() { super.onStart(); mapView.onStart() }
    override fun onResume() { super.onResume(); mapView.onResume() }
    /**
     * Teardown reaches the MapView before the activity's own, the reverse of the order used in
     * onStart and onResume.
     */
    override fun onPause() { mapView.onPause(); super.onPause() }
    override fun onStop() { mapView.onStop(); super.onStop() }
    override fun onDestroy() { mapView.onDestroy(); super.onDestroy() }
    override fun onSaveInstanceState(outState: Bundle) { super.onSaveInstanceState(outState); mapView.onSaveInstanceState(outState) }

    fun toast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Stores the position used by recenter and reports and moves the camera there at zoom 16.
     */
    fun applyMyLoc(loc: LatLng) {
        myLoc = loc
        moveTo(loc)
    }

    private fun moveTo(loc: LatLng) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16.0))
    }

    /**
     * Throws if the layout has no view with this id, because of the !! on findViewById.
     */
    private fun click(id: Int, action: (View) -> Unit) {
        findViewById<View>(id)!!.setOnClickListener(action)
    }

    /**
     * Returns false right after asking for the permission, so the calling action stops; it goes
     * ahead only on a later call once the permission is granted.
     */
    private fun hasLocPermission(): Boolean {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return true
        toast(getString(R.string.noPerm))
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        return false
    }

    private fun locate() {
        if (!hasLocPermission()) return
        val manager = getSystemService(LocationManager::class.java)!!
        // GPS is tried first, then the network provider; the first enabled one in this order is
        // used.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            toast(getString(R.string.noLoc))
            return
        }
        toast(getString(R.string.finding))
        // Zero interval and zero distance ask for fixes as fast as they come; the test expects the
        // listener to be gone after the first fix, with the camera moved there.
        manager.requestLocationUpdates(provider, 0L, 0f, SingleFixListener(manager, this))
    }

    private fun toggleTraffic() {
        if (!hasLocPermission()) return
        val intent = Intent(this, ProbeService::class.java)
        // The flag flips before the intent is used, so the toast reports the new state: off to on
        // starts the foreground service, on to off stops it.
        probing = !probing
        if (probing) startForegroundService(intent) else stopService(intent)
        toast(getString(if (probing) R.string.trafficOn else R.string.trafficOff))
    }

    // Calls the Nexa API off the main thread and hands its answer, or null on failure, to done.
    private fun call(path: String, body: JSONObject?, done: (JSONObject?) -> Unit) {
        // A fresh thread per call; done always runs on the UI thread, so it may touch views.
        Thread {
            // Any exception becomes a null answer, including an HTTP error status, which makes
            // HttpURLConnection's input stream throw.
            val answer = try { nexa(path, body) } catch (e: Exception) { null }
            runOnUiThread { done(answer) }
        }.start()
    }

    /**
     * Each sheet is a BottomSheetDialog whose content is one vertical LinearLayout with 32 px
     * padding; callers fill the box and then call show.
     */
    private fun sheet(): Pair<BottomSheetDialog, LinearLayout> {
        val box = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        return BottomSheetDialog(this).apply { setContentView(box) } to box
    }

    /**
     * Returns the same view so creating, adding and configuring chain in one expression.
     */
    private fun <T : View> add(parent: ViewGroup, view: T): T {
        parent.addView(view)
        return view
    }

    private fun text(parent: ViewGroup, text: String): TextView =
        add(parent, TextView(this)).apply { this.text = text; setPadding(8, 24, 8, 24) }

    private fun row(parent: ViewGroup, text: String, action: View.OnClickListener): TextView =
        text(parent, text).apply { setOnClickListener(action) }

    private fun edit(parent: ViewGroup, hint: String): EditText = add(parent, EditText(this)).apply { this.hint = hint }

    private fun showPointSheet(point: LatLng) {
        val (dialog, box) = sheet()
        // Locale.US keeps a dot as the decimal separator whatever the device locale: 35.7, 51.4
        // becomes 35.70000, 51.40000.
        val coords = String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude)
        val title = getString(R.string.pickedPoint)
        text(box, "$title: $coords")
        // Placeholder until the reverse lookup answers; the test waits for this line to change.
        val addressTv = text(box, "…")
        val result = TextResultCallback(title, coords, "reverse", title, this, false, false, addressTv, "")
        // optString gives an empty string for a missing field and a null answer gives nulls; both
        // are dropped, so a place with both fields shows name - address and nothing found yields
        // an empty string.
        call("reverse?lat=${point.latitude}&lon=${point.longitude}", null) { answer ->
            result(listOf(answer?.optString("name"), answer?.optString("address")).filter { !it.isNullOrBlank() }.joinToString(" - "))
        }
        row(box, getString(R.string.addPlace)) { SheetCoordinateAction(point.latitude, point.longitude, dialog, this)() }
        row(box, getString(R.string.save)) {
            // The address line is read at tap time, so it holds whatever the reverse lookup had
            // filled in by then, or the placeholder if it had not answered.
            SheetPlaceAction(dialog, this, addressTv.text.toString(), point.latitude, point.longitude, coords, "")()
        }
        row(box, "نقشهٔ آفلاین این ناحیه") { downloadOffline(point) }
        dialog.show()
    }

    private fun downloadOffline(point: LatLng) {
        // A box 0.02 degrees each way around the point: for 35.7, 51.4 that is north 35.72, east
        // 51.42, south 35.68, west 51.38.
        val bounds = LatLngBounds.from(point.latitude + 0.02, point.longitude + 0.02, point.latitude - 0.02, point.longitude - 0.02)
        // Tiles from zoom 10 to 16 at the screen density's pixel ratio, for the same style URL the
        // map uses.
        val definition = OfflineTilePyramidRegionDefinition(styleUrl(), bounds, 10.0, 16.0, resources.displayMetrics.density)
        OfflineManager.getInstance(this).createOfflineRegion(definition, ByteArray(0), object : OfflineManager.CreateOfflineRegionCallback {
            override fun onCreate(offlineRegion: OfflineRegion) {
                offlineRegion.setObserver(DownloadOfflineObserver(this@MainActivity))
                // A new region does not download by itself; setting STATE_ACTIVE starts the
                // download.
                offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
            }

            override fun onError(error: String) = toast(error)
        })
    }

    private fun prefs() = getSharedPreferences("places", MODE_PRIVATE)

    /**
     * The whole saved list lives as one JSON array string under saved; a missing key reads as an
     * empty array.
     */
    private fun savedPlaces() = JSONArray(prefs().getString("saved", "[]"))

    private fun showSaved() {
        val places = savedPlaces()
        if (places.length() == 0) {
            toast(getString(R.string.favsEmpty))
            return
        }
        val (dialog, box) = sheet()
        for (i in 0 until places.length()) {
            val p = places.getJSONObject(i)
            // Each entry must hold label, lat, lon, info and extra, since getString and getDouble
            // throw on a missing key; onSheetPlaceAction writes all five.
            val action = SheetJsonPlaceAction(p, p.getString("label"), p.getDouble("lat"), p.getDouble("lon"), p.getString("info"), p.getString("extra"), this, dialog)
            row(box, "${action.label}\n${action.info}") { action() }
        }
        dialog.show()
    }

    private fun showAddPlace(lat: Double, lon: Double) {
        val (dialog, box) = sheet()
        val name = edit(box, getString(R.string.placeName))
        val address = edit(box, "نشانی")
        val phone = edit(box, getString(R.string.placePhone))
        val latEt = edit(box, "عرض جغرافیایی").apply { setText(lat.toString()) }
        val lonEt = edit(box, "طول جغرافیایی").apply { setText(lon.toString()) }
        // A mutable box shared by the category picker, which writes the chosen key, and the submit
        // handler, which reads it; it is null until a category is picked.
        val selected = Ref.ObjectRef<String>()
        val catRow = add(box, LinearLayout(this))
        val emojiTv = text(catRow, "")
        val labelTv = text(catRow, getString(R.string.placeCat))
        // Starts disabled and is enabled only while name and address are both non-blank; the
        // category is not part of that check.
        val submit = add(box, Button(this)).apply { text = getString(R.string.submit); isEnabled = false }
        val watcher = AddPlaceValidWatcher(name, address, submit)
        name.addTextChangedListener(watcher)
        address.addTextChangedListener(watcher)
        // Picking a category runs refreshAddPlaceSubmit on the name and address fields once more.
        catRow.setOnClickListener { showCatPicker(selected, emojiTv, labelTv) { refreshAddPlaceSubmit(name, address, submit) } }
        submit.setOnClickListener(FormSubmitClickListener(this, name, address, { moveTo(LatLng(lat, lon)) }, phone, latEt, lonEt, selected, dialog))
        dialog.show()
    }

    private fun showCatPicker(selected: Ref.ObjectRef<String>, emojiTv: TextView, labelTv: TextView, onPick: () -> Unit) {
        val (dialog, box) = sheet()
        val query = edit(box, getString(R.string.pickHint))
        val list = add(box, LinearLayout(this)).apply { orientation = LinearLayout.VERTICAL }
        // Every query change re-renders the list; the first render below uses an empty query,
        // which matches all five categories.
        query.addTextChangedListener(CatPickerRowWatcher(list, this, selected, emojiTv, labelTv, onPick, dialog))
        renderCatPickerRow(list, this, selected, emojiTv, labelTv, onPick, dialog, "")
        dialog.show()
    }

    private fun showReport() {
        val (dialog, box) = sheet()
        val header = add(box, LinearLayout(this))
        val icon = add(header, ImageView(this)).apply { layoutParams = LinearLayout.LayoutParams(48, 48) }
        val label = text(header, getString(R.string.report))
        val comment = edit(box, "توضیح")
        val status = text(box, "")
        val selected = Ref.ObjectRef<String>()
        for ((key, name) in REPORTS) {
            // The row's tag carries the report key, so one kind of listener serves all rows.
            row(box, name, PickerClickListener(this, selected, label, icon, comment, status)).tag = key
        }
        dialog.show()
    }

    companion object {
        // The place categories of the add-place form: emoji, key, label.
        val CATS = listOf(
            Triple("🍽", "restaurant", "رستوران"),
            Triple("☕", "cafe", "کافه"),
            Triple("⛽", "fuel", "پمپ بنزین"),
            Triple("💊", "pharmacy", "داروخانه"),
            Triple("🏧", "atm", "خودپرداز")
        )

        // The report types: key, label, icon colour.
        val REPORTS = listOf(
            Triple("accident", "تصادف", 0xFFD32F2F.toInt()),
            Triple("traffic", "ترافیک", 0xFFF57C00.toInt()),
            Triple("police", "پلیس", 0xFF1976D2.toInt()),
            Triple("roadwork", "تعمیرات جاده", 0xFF388E3C.toInt())
        )

        // The Nexa API's base URL: the nexa.base system property, else the build's.
        fun nexaBase(): String = System.getProperty("nexa.base", BuildConfig.NEXA_BASE)!!

        /**
         * The API key travels as a query parameter here, while nexa sends it as a header.
         */
        fun styleUrl() = "${nexaBase()}/style.json?key=${BuildConfig.NEXA_API_KEY}"

        // A blocking Nexa API call: GET without a body, else POST of the body as JSON.
        fun nexa(path: String, body: JSONObject?): JSONObject {
            // Blocking network I/O, which Android forbids on the main thread; call and
            // ProbeService run it on their own threads.
            val connection = URL("${nexaBase()}/$path").openConnection() as HttpURLConnection
            connection.setRequestProperty("X-Api-Key", BuildConfig.NEXA_API_KEY)
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // Without a body the connection stays a GET. Kotlin's toByteArray encodes the JSON
                // as UTF-8.
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            // Reading the input stream sends the request; a status of 400 or above makes it throw
            // instead of returning a body.
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        }

        @JvmStatic
        fun refreshAddPlaceSubmit(nameEt: EditText, addrEt: EditText, submit: TextView) {
            // isNotBlank rejects whitespace-only input, so an address of " " keeps submit
            // disabled.
            submit.isEnabled = nameEt.text.isNotBlank() && addrEt.text.isNotBlank()
        }

        @JvmStatic
        fun renderCatPickerRow(listLayout: LinearLayout, activity: MainActivity, selected: Ref.ObjectRef<String>, emojiTv: TextView,
                               labelTv: TextView, onPick: () -> Unit, sheet: BottomSheetDialog, query: String) {
            // Clearing first keeps each render from stacking onto the previous one.
            listLayout.removeAllViews()
            // A plain case-sensitive substring match on the label: an empty query matches every
            // category, and a query such as zz matches none, leaving only the non-clickable
            // noResult line.
            val matches = CATS.filter { it.third.contains(query) }
            if (matches.isEmpty()) activity.text(listLayout, activity.getString(R.string.noResult))
            for ((emoji, key, label) in matches) {
                activity.row(listLayout, "$emoji $label") {
                    // A pick writes the key, shows its emoji and label on the form's category row,
                    // runs onPick and closes the picker.
                    selected.element = key
                    emojiTv.text = emoji
                    labelTv.text = label
                    onPick()
                    sheet.dismiss()
                }
            }
        }

        @JvmStatic
        fun onFormSubmitClick(activity: MainActivity, nameInput: EditText, addressInput: EditText, onDone: () -> Unit, phoneInput: EditText,
                              latInput: EditText, lonInput: EditText, selected: Ref.ObjectRef<String>, dialog: BottomSheetDialog, view: View) {
            // Nothing is sent until a category key has been picked.
            val category = selected.element
            if (category == null) {
                activity.toast(activity.getString(R.string.pickFirst))
                return
            }
            // lat and lon go out as the text of the form fields, so 35.7 is sent as the string
            // 35.7; phone is sent even when empty.
            val place = JSONObject().put("name", nameInput.text.toString()).put("address", addressInput.text.toString())
                .put("phone", phoneInput.text.toString()).put("lat", latInput.text.toString())
                .put("lon", lonInput.text.toString()).put("category", category)
            // On success the form closes and onDone runs; on failure it stays open with the input
            // kept.
            activity.call("places", place) { answer ->
                if (answer == null) {
                    activity.toast(activity.getString(R.string.placeErr))
                } else {
                    activity.toast(activity.getString(R.string.placeAdded))
                    onDone()
                    dialog.dismiss()
                }
            }
        }

        @JvmStatic
        fun onPickerClick(activity: MainActivity, selected: Ref.ObjectRef<String>, labelView: TextView, iconView: ImageView,
                          input: EditText, statusView: TextView, view: View) {
            // The tag set in showReport picks the report type; first throws if a tag matches no
            // entry.
            val (key, label, color) = REPORTS.first { it.first == view.tag }
            selected.element = key
            labelView.text = label
            iconView.setImageDrawable(ColorDrawable(color))
            // The picked type is shown even without a fix; only the sending needs myLoc.
            val loc = activity.myLoc
            if (loc == null) {
                statusView.setText(R.string.needMyLoc)
                return
            }
            val report = JSONObject().put("type", key).put("comment", input.text.toString())
                .put("lat", loc.latitude).put("lon", loc.longitude)
            // Every tap sends a new report and the sheet stays open, so status shows the outcome
            // of the latest answer.
            activity.call("reports", report) { answer ->
                statusView.setText(if (answer == null) R.string.reportErr else R.string.reportSent)
            }
        }

        @JvmStatic
        fun onSheetCoordinateAction(lat: Double, lon: Double, dialog: BottomSheetDialog, activity: MainActivity): Any? {
            dialog.dismiss()
            activity.showAddPlace(lat, lon)
            return null
        }

        @JvmStatic
        fun onSheetPlaceAction(dialog: BottomSheetDialog, activity: MainActivity, label: String, lat: Double, lon: Double,
                               info: String, extra: String): Any? {
            // Reads, appends and writes back the whole array, so saving the same point twice
            // stores two entries; apply writes asynchronously.
            val places = activity.savedPlaces()
            places.put(JSONObject().put("label", label).put("lat", lat).put("lon", lon).put("info", info).put("extra", extra))
            activity.prefs().edit().putString("saved", places.toString()).apply()
            activity.toast(activity.getString(R.string.saved))
            dialog.dismiss()
            return null
        }

        @JvmStatic
        fun onSheetJsonPlaceAction(json: JSONObject, label: String, lat: Double, lon: Double, info: String, extra: String,
                                   activity: MainActivity, dialog: BottomSheetDialog): Any? {
            dialog.dismiss()
            // Closes the list and jumps to the place at zoom 16.
            activity.moveTo(LatLng(lat, lon))
            return null
        }

        // Shows an API's text answer in view, or the fallback when the answer is blank.
        @JvmStatic
        fun onTextResult(label: String, detail: String, key: String, fallback: String, activity: MainActivity, flag: Boolean,
                         otherFlag: Boolean, view: TextView, extra: String, result: String): Any? {
            view.text = result.ifBlank { fallback }
            return null
        }
    }
}
