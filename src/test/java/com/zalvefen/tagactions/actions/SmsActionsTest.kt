/*
 * Drives the SMS and share-location steps through runStep and checks what the SmsManager shadow
 * records, then plays the started LocationShareService forward on the main looper. Setup registers
 * a proxy "isms" binder so message splitting works, and grants location, SMS and notification
 * permissions. Each test calls runStep or runShare, takes the queued start intent with
 * startedService or refusedService, and advances virtual time to watch the timed texts. The shadow
 * keeps only the last text sent, so tests clear it before checking that nothing new went out.
 * endShare stops any share so a running service does not carry into the next test.
 */
package com.zalvefen.tagactions.actions

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.telephony.SmsManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * An SMS step and a share-location step, run by ActionRunner over the app's own repository and
 * executor; the share starts LocationShareService, which texts the location until it ends.
 */
@RunWith(AndroidJUnit4::class)
class SmsActionsTest {
    private val app = ApplicationProvider.getApplicationContext<TagActionsApp>()
    private val locations = app.getSystemService(LocationManager::class.java)
    /**
     * The SmsManager shadow keeps only the latest single-part and multipart send, which lastSms
     * and the destination checks read.
     */
    private val sms = shadowOf(app.getSystemService(SmsManager::class.java))
    /**
     * The service's delayed work runs only when a test calls idle or idleFor on this looper.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * A phone that can text and locate itself. SmsManager.divideMessage asks the system's SMS
     * service ("isms"), which Robolectric lacks; a stand-in answers with defaults.
     */
    @Before
    fun phone() {
        // Loaded by name because ISms is an internal telephony interface; asSubclass fails at once
        // if it does not extend IInterface.
        val iSms = Class.forName("com.android.internal.telephony.ISms").asSubclass(IInterface::class.java)
        val binder = Binder()
        // Every call to the proxy is answered by its return type: asBinder gets the binder, int
        // returns get 0, boolean returns get false, and all others get null.
        val service = Proxy.newProxyInstance(iSms.classLoader, arrayOf(iSms)) { _, method, _ ->
            when (method.returnType) {
                IBinder::class.java -> binder
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        // Registering it under "isms" lets divideMessage reach the proxy instead of failing.
        ShadowServiceManager.addBinderService("isms", iSms, iSms.cast(service))
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.SEND_SMS, Manifest.permission.POST_NOTIFICATIONS,
        )
        // An enabled GPS provider lets the share read last-known and simulated fixes, and fix()
        // builds every location on this provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Stops any share after each test, so a running service does not make the next share step stop
     * it instead of starting one.
     */
    @After
    fun endShare() = LocationShareService.stop(app)

    private fun runShare(vararg params: Pair<String, String>) = runStep("share_location", *params)

    /** Builds the service the step asked the system to start, and delivers its start command. */
    private fun startedService(): ServiceController<LocationShareService> {
        // nextStartedService removes the queued intent, so each share start can be taken only
        // once. The assertion checks that it targets LocationShareService.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationShareService::class.java.name, intent.component!!.className)
        // create then startCommand with flags 0 and startId 1 runs onCreate and onStartCommand
        // with the step's intent.
        return Robolectric.buildService(LocationShareService::class.java, intent).create().startCommand(0, 1)
    }

    /** Like [startedService], but the system refuses the foreground start. */
    private fun refusedService(): ServiceController<LocationShareService> {
        val service = Robolectric.buildService(LocationShareService::class.java, shadowOf(app).nextStartedService).create()
        // Set before startCommand, so the service's startForeground call throws and its refusal
        // path runs.
        shadowOf(service.get()).setThrowInStartForeground(IllegalStateException("refused"))
        return service.startCommand(0, 1)
    }

    /**
     * Every fix uses GPS with accuracy 5 and differs only in its coordinates and time.
     */
    private fun fix(lat: Double, lon: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; this.time = time; accuracy = 5f
    }

    /**
     * Null when no single-part text has been sent, or after clearLastSentTextMessageParams.
     */
    private fun lastSms(): String? = sms.lastSentTextMessageParams?.text

    @Test
    fun smsIsSentToTheContactNumber() {
        // The result message names the contact when phone_name is given; the long-message case
        // shows that it falls back to the number.
        assertEquals(true to "SMS sent to Alice",
            runStep("send_sms", "phone" to "+15550100", "phone_name" to "Alice", "message" to "On my way"))
        assertEquals("+15550100", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals("On my way", lastSms())
    }

    @Test
    fun smsNeedsPermissionNumberAndTextAndSplitsLongText() {
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS)
        // The denial message names the step and the missing permission.
        assertEquals(false to "Send text message needs: SMS permission",
            runStep("send_sms", "phone" to "+15550100", "message" to "x"))
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        // A phone_name without a phone still counts as no number.
        assertEquals(false to "No phone number set", runStep("send_sms", "phone_name" to "Alice", "message" to "x"))
        // A message of only spaces counts as empty.
        assertEquals(false to "The message is empty", runStep("send_sms", "phone" to "+15550100", "message" to " "))
        // None of the refused steps sent anything.
        assertNull(lastSms())
        // 200 characters is too long for one SMS, so the step sends a multipart message and the
        // single-part record stays null.
        val long = "x".repeat(200)
        assertEquals(true to "SMS sent to +15550100", runStep("send_sms", "phone" to "+15550100", "message" to long))
        // Joining the parts gives back the exact text, so splitting loses nothing.
        assertEquals(long, sms.lastSentMultipartTextMessageParams.parts.joinToString(""))
        assertNull(lastSms())
    }

    @Test
    fun sharesLocationBySmsUntilTheDurationEnds() {
        // A last known fix lets the first message go out as soon as the service starts.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1.5, 2.25, 1_000))
        // Duration 12 with interval 5: updates fall at minutes 5 and 10, and the end at 12 comes
        // before a third update at 15.
        assertEquals(true to "Sharing location with Bob for 12 min",
            runShare("phone" to "+15550100", "phone_name" to "Bob", "duration" to "12", "interval" to "5"))
        val service = startedService()
        assertEquals("+15550100", sms.lastSentTextMessageParams.destinationAddress)
        // Coordinates are written with six decimals, so 1.5 becomes 1.500000.
        assertEquals("I'm sharing my location for 12 minutes: https://maps.google.com/?q=1.500000,2.250000", lastSms())
        // Declared in the manifest (Robolectric's parser leaves its foreground type out).
        app.packageManager.getServiceInfo(ComponentName(app, LocationShareService::class.java), 0)
        // The foreground notification names the number, not the contact name Bob.
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Sharing your location", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Sending your location to +15550100", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // The newest simulated fix is the one the next update sends.
        shadowOf(locations).simulateLocation(fix(3.0, 4.0, 2_000))
        // Five minutes of virtual time reaches the first interval.
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals("My location now: https://maps.google.com/?q=3.000000,4.000000", lastSms())
        shadowOf(locations).simulateLocation(fix(5.0, 6.0, 3_000))
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals("My location now: https://maps.google.com/?q=5.000000,6.000000", lastSms())
        // No update at minute 15, past the end at minute 12: the service stops itself then.
        sms.clearLastSentTextMessageParams()
        looper.idleFor(Duration.ofMinutes(2))
        assertNull(lastSms())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // destroy runs onDestroy, which sends the closing text.
        service.destroy()
        assertEquals("I've stopped sharing my location.", lastSms())
        // isRunning is false once the service is destroyed.
        assertFalse(LocationShareService.isRunning())
    }

    @Test
    fun withoutAFixMessagesSayUnavailable() {
        // No last known fix is set in this test.
        runShare("phone" to "+15550100", "duration" to "30", "interval" to "5")
        val service = startedService()
        // Nothing is sent on start while there is no fix.
        assertNull(lastSms())
        // After 30 seconds without a fix, the first message falls back to the unavailable text.
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals("My location is unavailable right now.", lastSms())
        sms.clearLastSentTextMessageParams()
        // Later updates also fall back while no fix arrives.
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals("My location is unavailable right now.", lastSms())
        service.destroy()
    }

    @Test
    fun notificationStopAndSecondScanEndTheShare() {
        // With no duration given, the first message below shows 60 minutes.
        runShare("phone" to "+15550100")
        val first = startedService()
        assertNull(lastSms())
        // A fix that comes in while the first message waits is sent at once.
        shadowOf(locations).simulateLocation(fix(1.0, 2.0, 1_000))
        looper.idle()
        assertEquals("I'm sharing my location for 60 minutes: https://maps.google.com/?q=1.000000,2.000000", lastSms())

        // single() also checks that the notification carries exactly one action.
        val stop = shadowOf(first.get()).lastForegroundNotification.actions.single()
        assertEquals("Stop", stop.title.toString())
        // Delivering the Stop action's saved intent to the same service as startId 2 makes it stop
        // itself.
        first.withIntent(shadowOf(stop.actionIntent).savedIntent).startCommand(0, 2)
        assertTrue(shadowOf(first.get()).isStoppedBySelf)
        first.destroy()
        assertEquals("I've stopped sharing my location.", lastSms())

        // Once the first share has ended, a scan starts a fresh share.
        runShare("phone" to "+15550100")
        val second = startedService()
        sms.clearLastSentTextMessageParams()
        // A scan while a share runs stops it instead of starting another.
        assertEquals(true to "Location sharing stopped", runShare("phone" to "+15550100"))
        // The stop goes through stopService, which Robolectric records as the next stopped
        // service.
        assertEquals(LocationShareService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        second.destroy()
        assertEquals("I've stopped sharing my location.", lastSms())
    }

    @Test
    fun refusedForegroundStartEndsTheShareUntold() {
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1.0, 2.0, 1_000))
        runShare("phone" to "+15550100")
        val service = refusedService()
        // The refused service stops itself and is not marked as running.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(LocationShareService.isRunning())
        service.destroy()
        // A refused share sends neither the first message nor a closing text.
        assertNull(lastSms())
        // The next scan starts a new share instead of stopping one.
        assertEquals(true to "Sharing location with +15550100 for 60 min", runShare("phone" to "+15550100"))
    }

    @Test
    fun shareNeedsAContactAndClampsItsTimes() {
        // Without a phone number the step fails before any service is started.
        assertEquals(false to "Pick a contact first", runShare("duration" to "20"))
        assertNull(shadowOf(app).peekNextStartedService())
        assertEquals(true to "Sharing location with +15550100 for 1440 min",
            runShare("phone" to "+15550100", "duration" to "5000", "interval" to "9000"))
        // The intent extras carry the clamped minutes to the service.
        val intent: Intent = shadowOf(app).nextStartedService
        assertEquals(1440, intent.getIntExtra("duration_minutes", 0))
        assertEquals(1440, intent.getIntExtra("interval_minutes", 0))
    }
}
