/*
 * Runs as a foreground location service that sends each GPS fix to the Nexa probes endpoint.
 * onStartCommand creates the notification channel, hands the notification to
 * MainActivityApiOutline.startForegroundTyped with the location type and registers the service as
 * its own location listener. onLocationChanged posts each probe on a separate thread, and
 * onDestroy unregisters the listener, after which no more probes are sent.
 */
package ir.ixbevio.app

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder

import org.json.JSONObject

// Traffic contribution: runs in the foreground and sends each location fix to the Nexa API as a probe.
class ProbeService : Service(), LocationListener {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val channel = MainActivityApiOutline.newNotificationChannel("probe", getString(R.string.trafficContribDesc), NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        val notification = Notification.Builder(this, channel.id)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle(getString(R.string.trafficOn))
            .build()
        MainActivityApiOutline.startForegroundTyped(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        // Asks for GPS fixes at least 5000 ms apart with no minimum distance; START_STICKY lets
        // the system restart the service after killing it.
        getSystemService(LocationManager::class.java)!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0f, this)
        return START_STICKY
    }

    override fun onLocationChanged(loc: Location) {
        // time is the fix's UTC time in milliseconds and speed is in metres per second.
        val probe = JSONObject().put("lat", loc.latitude).put("lon", loc.longitude).put("speed", loc.speed.toDouble()).put("time", loc.time)
        Thread {
            try {
                // A failed send is dropped and not retried.
                MainActivity.nexa("probes", probe)
            } catch (e: Exception) {
            }
        }.start()
    }

    override fun onDestroy() {
        getSystemService(LocationManager::class.java)!!.removeUpdates(this)
        super.onDestroy()
    }
}
