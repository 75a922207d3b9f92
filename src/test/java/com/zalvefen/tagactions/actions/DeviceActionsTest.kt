/*
 * Runs each device action as a one-step saved tag through ActionRunner, the path a scan takes.
 * Each test checks both the returned (success, message) pair and the effect the Robolectric
 * shadows record: started intents, ringer mode, stream volumes and the interruption filter.
 * runStep gives every tag the uid step-<action id>, so a repeat call with the same action
 * overwrites the earlier tag through upsert. The @Before hook fixes each stream's maximum at 10 so
 * level conversions are predictable. grantDnd toggles the notification policy access that the
 * silent, ring-volume, sleep and theater branches check. Messages are compared as resolved English
 * text.
 */
package com.zalvefen.tagactions.actions

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.provider.AlarmClock
import android.provider.MediaStore
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.engine.ActionRunner
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.resolve
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Runs one step of [actionId] as a saved tag of the app, by its uid as a scan does; returns
 * (succeeded, resolved message). Shared with SmsActionsTest.
 */
internal fun runStep(actionId: String, vararg params: Pair<String, String>): Pair<Boolean, String> = runBlocking {
    // The app's own platform supplies the repository and executor, so actions run with the real
    // registrations.
    val platform = ApplicationProvider.getApplicationContext<TagActionsApp>().platform
    // params become the step's parameter map; with a duplicate key, the later pair wins.
    val tag = TagMapping("step-$actionId", "Step", listOf(ActionStep(actionId, params.toMap())))
    platform.repository.upsert(tag)
    // The cast to Ran throws if the runner returns any other outcome, failing the test. null is
    // passed as the NDEF text, so the tag carries no payload.
    val result = (ActionRunner(platform.repository, platform.executor).run(tag.uid, null) as ActionRunner.Outcome.Ran).result
    (result is ActionResult.Success) to result.message.resolve()
}

/** One step of each device action, run by ActionRunner over the app's own repository and executor. */
@RunWith(AndroidJUnit4::class)
class DeviceActionsTest {
    private val app = ApplicationProvider.getApplicationContext<TagActionsApp>()
    private val audio = app.getSystemService(AudioManager::class.java)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    /**
     * Pops the most recently started activity, or null when none is queued.
     */
    private fun startedActivity(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Defaults to granting; tests pass false to reach the access-denied branches.
     */
    private fun grantDnd(granted: Boolean = true) = shadowOf(notifications).setNotificationPolicyAccessGranted(granted)

    /** Every stream of the stand-in device runs from 0 to 10. */
    @Before
    fun volumeRange() = shadowOf(audio).setStreamMaxVolume(10)

    @Test
    fun quickShareOpensNearbySharing() {
        assertEquals(true to "Opened Quick Share", runStep("quick_share"))
        val intent = startedActivity()!!
        assertEquals("com.google.android.gms.share.NEARBY_SHARING", intent.action)
        // The flag is required because the action starts an activity from the application context
        // rather than from an activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun soundProfileSetsRinger() {
        grantDnd()
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        // Silent needs Do Not Disturb access, granted just above.
        assertEquals(true to "Ringer set to Silent", runStep("sound_profile", "profile" to "silent"))
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
    }

    @Test
    fun castOpensCastSettings() {
        assertEquals(true to "Opened Cast screen", runStep("cast_settings"))
        assertEquals(Settings.ACTION_CAST_SETTINGS, startedActivity()!!.action)
    }

    @Test
    fun emailOpensDraft() {
        assertEquals(true to "Email draft is ready", runStep("email", "to" to "a@b.c", "subject" to "Hi", "body" to "Text"))
        val intent = startedActivity()!!
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:", intent.dataString)
        assertArrayEquals(arrayOf("a@b.c"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Text", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun volumeSetsStreamLevel() {
        assertEquals(true to "Alarm volume set to 50", runStep("set_volume", "stream_type" to "alarm", "volume_level" to "50"))
        // Level 50 on the 0..99 scale maps onto the 0..10 stream as round(50 / 99 * 10) =
        // round(5.05) = 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }

    @Test
    fun sleepModeLetsOnlyAlarmsThrough() {
        grantDnd()
        assertEquals(true to "Sleep mode on", runStep("sleep_mode", "mode" to "on"))
        // Sleep mode on means the alarms-only interruption filter.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
    }

    @Test
    fun timerStartsSystemTimer() {
        assertEquals(true to "Started a 20-minute timer (Tea)", runStep("start_timer", "minutes" to "20", "label" to "Tea"))
        val intent = startedActivity()!!
        assertEquals(AlarmClock.ACTION_SET_TIMER, intent.action)
        // 20 minutes are passed as 20 * 60 = 1200 seconds in EXTRA_LENGTH.
        assertEquals(1200, intent.getIntExtra(AlarmClock.EXTRA_LENGTH, 0))
        assertEquals("Tea", intent.getStringExtra(AlarmClock.EXTRA_MESSAGE))
        // SKIP_UI asks the clock app to start the timer without showing its screen.
        assertTrue(intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false))
    }

    @Test
    fun theaterModeSilencesEverything() {
        grantDnd()
        assertEquals(true to "Theater mode on", runStep("theater_mode", "mode" to "on"))
        // Theater mode on means the filter that lets nothing through.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.currentInterruptionFilter)
    }

    @Test
    fun audioRecorderOpensRecorder() {
        assertEquals(true to "Opened the sound recorder", runStep("audio_recorder"))
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, startedActivity()!!.action)
    }

    @Test
    fun wifiOpensWifiSettingsFromAndroid10() {
        val wifi = app.getSystemService(WifiManager::class.java)
        // The Wi-Fi state is read before and after, to show that the action only opens settings
        // and leaves the radio as it was.
        val before = wifi.isWifiEnabled
        assertEquals(true to "Opened settings for Wi-Fi", runStep("wifi", "mode" to "toggle"))
        assertEquals(Settings.ACTION_WIFI_SETTINGS, startedActivity()!!.action)
        assertEquals(before, wifi.isWifiEnabled)
    }

    // ---- rules these actions rest on ----

    @Test
    fun missingAppsFallBackToSettingsOrFail() {
        // With checkActivities on, only intents that have a registered activity can start; below,
        // ACTION_SETTINGS is the only one that resolves.
        shadowOf(app).checkActivities(true)
        // Any activity info serves here; the test only needs ACTION_SETTINGS to resolve to
        // something.
        val settings = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "s"; name = "s.S" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_SETTINGS), settings)
        // The share intent has no activity, so the step falls back to the settings screen and
        // still reports its success message.
        assertEquals(true to "Opened Quick Share", runStep("quick_share"))
        assertEquals(Settings.ACTION_SETTINGS, startedActivity()!!.action)
        // Email has no fallback: with no handler it fails and starts nothing.
        assertEquals(false to "No email app found", runStep("email", "to" to "a@b.c", "body" to "x"))
        val timer = runStep("start_timer", "minutes" to "5")
        // The timer failure message has a fixed prefix followed by detail, so only the prefix is
        // compared.
        assertTrue(!timer.first && timer.second.startsWith("Could not start the timer"))
        // Neither failing step started anything; the settings intent was already popped above.
        assertNull(startedActivity())
    }

    @Test
    fun dndAccessGatesSilentProfileRingVolumeSleepAndTheater() {
        grantDnd(false)
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0)
        // Each gated action reports its own name followed by this shared suffix.
        val needs = " needs: Do Not Disturb access"
        assertEquals(false to "Ringer mode$needs", runStep("sound_profile", "profile" to "silent"))
        // The ring stream is gated even though the level is valid.
        assertEquals(false to "Set volume$needs", runStep("set_volume", "stream_type" to "ring", "volume_level" to "99"))
        assertEquals(false to "Sleep mode$needs", runStep("sleep_mode", "mode" to "on"))
        assertEquals(false to "Theater mode$needs", runStep("theater_mode", "mode" to "on"))
        // None of the refused steps changed the ringer, the ring volume or the filter.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING))
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        // Vibrate and the media stream need no access.
        assertEquals(true to "Ringer set to Vibrate", runStep("sound_profile", "profile" to "vibrate"))
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.ringerMode)
        // With no stream_type the media stream is used, which needs no access; 99 is the top of
        // the scale, so it lands on the maximum, 10.
        assertTrue(runStep("set_volume", "volume_level" to "99").first)
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun toggleSilentAndToggleModesFlipTheCurrentState() {
        grantDnd()
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        // toggle_silent from Silent goes to Ring, and from Ring back to Silent.
        assertEquals(true to "Ringer set to Ring", runStep("sound_profile", "profile" to "toggle_silent"))
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
        assertEquals(true to "Ringer set to Silent", runStep("sound_profile", "profile" to "toggle_silent"))
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        // Sleep counts only alarms-only as on; a missing mode toggles.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        runStep("sleep_mode")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
        // From alarms-only, a second step with no mode switches sleep off, back to ALL.
        runStep("sleep_mode")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        // Theater toggles from ALL to NONE, then back with the "off" message.
        runStep("theater_mode", "mode" to "toggle")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.currentInterruptionFilter)
        assertEquals(true to "Theater mode off", runStep("theater_mode", "mode" to "toggle"))
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
    }

    @Test
    fun volumeLevelIsParsedClampedAndAppliedToAllStreams() {
        grantDnd()
        // With a minimum of 1, the 0..99 scale maps onto 1..10.
        shadowOf(audio).setStreamMinVolume(1)
        // 150 is clamped to 99, the top of the scale, which gives 10.
        runStep("set_volume", "volume_level" to "150")
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // -5 is clamped to 0, which gives the stream minimum, 1.
        runStep("set_volume", "volume_level" to "-5")
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // A non-number fails before any stream is touched, so the level stays at 1.
        assertEquals(false to "Volume must be a whole number, 0 to 99", runStep("set_volume", "volume_level" to "loud"))
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Level 50 of 1..10 is 1 + round(50 / 99 * 9) = 6.
        assertEquals(true to "All streams volume set to 50", runStep("set_volume", "stream_type" to "all", "volume_level" to "50"))
        // "all" must set each of these five streams to the same converted level.
        for (stream in listOf(AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL,
            AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION)) {
            assertEquals(6, audio.getStreamVolume(stream))
        }
    }

    @Test
    fun timerMinutesAreValidatedAndLabelDefaults() {
        // "0.5" gives 0, below the minimum; "1441" is above 1440; "soon" is no number. Each fails
        // with the same message.
        for (bad in listOf("0.5", "1441", "soon")) {
            assertEquals(false to "Enter between 1 and 1440 minutes.", runStep("start_timer", "minutes" to bad))
        }
        // No failed validation started the clock app.
        assertNull(startedActivity())
        // 2.5 minutes becomes 2, as the message and the 120 seconds below show; with no label the
        // default "Tag timer" is used.
        assertEquals(true to "Started a 2-minute timer (Tag timer)", runStep("start_timer", "minutes" to "2.5"))
        val intent = startedActivity()!!
        assertEquals(120, intent.getIntExtra(AlarmClock.EXTRA_LENGTH, 0))
        assertEquals("Tag timer", intent.getStringExtra(AlarmClock.EXTRA_MESSAGE))
    }
}
