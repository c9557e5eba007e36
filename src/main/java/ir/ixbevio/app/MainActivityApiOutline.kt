/*
 * Groups one-line static wrappers that build a notification channel, build a context-bound
 * MediaRecorder, and start a service in the foreground with an explicit type; two further methods
 * have empty bodies.
 */
package ir.ixbevio.app

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.media.MediaRecorder

// Small wrappers around API-level specific calls.
object MainActivityApiOutline {
    @JvmStatic
    fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun newMediaRecorder(context: Context): MediaRecorder {
        return MediaRecorder(context)
    }

    @JvmStatic
    fun emptyOutline() {
    }

    @JvmStatic
    fun startForegroundTyped(service: ProbeService, id: Int, notification: Notification, type: Int) {
        // This startForeground overload, added in API 29, takes a foreground service type in
        // addition to the id and notification.
        service.startForeground(id, notification, type)
    }

    @JvmStatic
    fun emptyOutlineAlt() {
    }
}
