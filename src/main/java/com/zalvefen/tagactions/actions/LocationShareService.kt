package com.zalvefen.tagactions.actions

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.zalvefen.tagactions.R
import java.util.Locale

/**
 * Shares the device location with one phone number by SMS for a limited time: a first message on
 * start, an update every interval, and an end message when the time runs out or the share is
 * stopped (from the notification, or by ShareLocationHandler on a second scan). Locations come from
 * the platform [LocationManager]; every message without a fix says so instead.
 */
class LocationShareService : Service() {

    private val handler = Handler(Looper.getMainLooper())
    private var locationManager: LocationManager? = null
    private var recipient = ""
    private var durationMinutes = 0
    private var intervalMs = 0L
    private var endAt = 0L

    /** True from a successful start until the end message is sent. */
    private var sharing = false

    /** True until the first message is sent, which waits up to [FIRST_FIX_TIMEOUT_MS] for a fix. */
    private var firstPending = false
    private var lastFix: Location? = null

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastFix = location
            if (firstPending) sendFirst()
        }

        // Overridden because devices below API 30 call these without a default body.
        override fun onProviderEnabled(provider: String) = Unit

        override fun onProviderDisabled(provider: String) = Unit

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
    }

    private val firstTimeout = Runnable { if (firstPending) sendFirst() }

    private val update = object : Runnable {
        override fun run() {
            sendSms(locationText(R.string.sms_location_update))
            // No update at the very end; the end message follows instead.
            if (SystemClock.uptimeMillis() + intervalMs < endAt) handler.postDelayed(this, intervalMs)
        }
    }

    private val end = Runnable { stopSelf() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification's stop action comes here; onDestroy then sends the end message.
        val to = intent?.takeIf { it.action != ACTION_STOP }?.getStringExtra(EXTRA_RECIPIENT)
        if (intent == null || to.isNullOrBlank()) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Refused foreground starts (no location permission on API 34+, for example) end the share
        // before any message is sent.
        try {
            ServiceCompat.startForeground(
                this, NOTIFICATION_ID, buildNotification(to), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION,
            )
        } catch (e: Exception) {
            Log.w(TAG, "Foreground start refused", e)
            running = false
            stopSelf()
            return START_NOT_STICKY
        }
        // A new start replaces a share already running, without an end message for the old one.
        stopSharing()
        recipient = to
        durationMinutes = intent.getIntExtra(EXTRA_DURATION, 60)
        intervalMs = intent.getIntExtra(EXTRA_INTERVAL, 10) * 60_000L
        endAt = SystemClock.uptimeMillis() + durationMinutes * 60_000L
        sharing = true
        running = true
        requestUpdates()

        if (bestLocation() != null) {
            sendFirst()
        } else {
            firstPending = true
            handler.postDelayed(firstTimeout, minOf(FIRST_FIX_TIMEOUT_MS, intervalMs))
        }
        if (SystemClock.uptimeMillis() + intervalMs < endAt) handler.postDelayed(update, intervalMs)
        handler.postDelayed(end, durationMinutes * 60_000L)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        if (sharing) sendSms(getString(R.string.sms_location_ended))
        stopSharing()
        running = false
        super.onDestroy()
    }

    private fun stopSharing() {
        sharing = false
        firstPending = false
        lastFix = null
        handler.removeCallbacks(firstTimeout)
        handler.removeCallbacks(update)
        handler.removeCallbacks(end)
        locationManager?.removeUpdates(listener)
    }

    private fun sendFirst() {
        firstPending = false
        handler.removeCallbacks(firstTimeout)
        sendSms(locationText(R.string.sms_location_first, durationMinutes))
    }

    /**
     * [textRes] with the map link as %1$s, followed by [args], or the unavailable text when there
     * is no fix.
     */
    private fun locationText(textRes: Int, vararg args: Any): String {
        val location = bestLocation() ?: return getString(R.string.sms_location_unavailable)
        val link = String.format(
            Locale.US, "https://maps.google.com/?q=%.6f,%.6f", location.latitude, location.longitude,
        )
        return getString(textRes, link, *args)
    }

    /**
     * GPS and network updates, on the main looper. Without location permission nothing is
     * requested, and every message says the location is unavailable.
     */
    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        val manager = getSystemService(LocationManager::class.java) ?: return
        locationManager = manager
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, UPDATE_MIN_TIME_MS, 0f, listener, Looper.getMainLooper())
                }
            } catch (e: Exception) {
                Log.w(TAG, "No updates from $provider", e)
            }
        }
    }

    /** The newest of the last update and every provider's last known location; null without any. */
    @SuppressLint("MissingPermission")
    private fun bestLocation(): Location? {
        val manager = locationManager ?: return lastFix
        val known = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            emptyList()
        }
        return (known + listOfNotNull(lastFix)).maxByOrNull { it.time }
    }

    /**
     * Sends [text] to the recipient. Failures are logged, so a share goes on after one failed send.
     */
    private fun sendSms(text: String) {
        try {
            sendSmsText(this, recipient, text)
        } catch (e: Exception) {
            Log.w(TAG, "SMS to $recipient failed", e)
        }
    }

    private fun buildNotification(to: String): Notification {
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.location_channel_name))
                .build(),
        )
        val stopIntent = PendingIntent.getService(
            this, 0,
            Intent(this, LocationShareService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_location)
            .setContentTitle(getString(R.string.location_notification_title))
            .setContentText(getString(R.string.location_notification_text, to))
            .addAction(0, getString(R.string.location_notification_stop), stopIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
    }

    companion object {
        private const val TAG = "LocationShareService"
        private const val CHANNEL_ID = "location_share"
        private const val NOTIFICATION_ID = 2
        private const val ACTION_STOP = "com.zalvefen.tagactions.action.STOP_LOCATION_SHARE"
        private const val EXTRA_RECIPIENT = "recipient"
        private const val EXTRA_DURATION = "duration_minutes"
        private const val EXTRA_INTERVAL = "interval_minutes"
        private const val FIRST_FIX_TIMEOUT_MS = 30_000L
        private const val UPDATE_MIN_TIME_MS = 30_000L

        /** Set by [start] so a second scan right after it already sees the share. */
        @Volatile
        private var running = false

        fun isRunning(): Boolean = running

        /**
         * Where the system refuses the start (from the background on API 31+, for example), no
         * share runs and the caller never sees the exception.
         */
        fun start(context: Context, recipient: String, durationMinutes: Int, intervalMinutes: Int) {
            val intent = Intent(context, LocationShareService::class.java)
                .putExtra(EXTRA_RECIPIENT, recipient)
                .putExtra(EXTRA_DURATION, durationMinutes)
                .putExtra(EXTRA_INTERVAL, intervalMinutes)
            try {
                ContextCompat.startForegroundService(context, intent)
                running = true
            } catch (e: Exception) {
                Log.w(TAG, "Location share start refused", e)
            }
        }

        /** The service sends the end message as it is destroyed. */
        fun stop(context: Context) {
            running = false
            context.stopService(Intent(context, LocationShareService::class.java))
        }
    }
}
