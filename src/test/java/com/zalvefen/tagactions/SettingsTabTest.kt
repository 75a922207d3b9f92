/*
 * Drives the Settings tab of MainActivity under Robolectric and checks each card against what the
 * shadows record: started activities and services, component enabled states, permission requests
 * and reader-mode flags. The helpers below are used in a fixed order. They prepare the NFC feature
 * and adapter, launch the activity and switch tabs, then resolve Compose string resources so each
 * assertion matches the rendered text. SettingsReaderFlagsNfcAdapter is active only in the test
 * that names it in @Config. All tests reach app state through settingsApp().platform, so any setup
 * of the package manager or adapter has to come before the launch.
 */
package com.zalvefen.tagactions

import android.Manifest
import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.data.BackgroundMode
import com.zalvefen.tagactions.nfc.NfcDispatchActivity
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.about_random_ids
import com.zalvefen.tagactions.resources.about_tags
import com.zalvefen.tagactions.resources.about_version
import com.zalvefen.tagactions.resources.background_notification_tip
import com.zalvefen.tagactions.resources.background_off
import com.zalvefen.tagactions.resources.background_tip_lock
import com.zalvefen.tagactions.resources.background_tip_oem
import com.zalvefen.tagactions.resources.background_tip_screen
import com.zalvefen.tagactions.resources.background_title
import com.zalvefen.tagactions.resources.hide_unknown_messages_title
import com.zalvefen.tagactions.resources.nav_settings
import com.zalvefen.tagactions.resources.nfc_off
import com.zalvefen.tagactions.resources.nfc_on
import com.zalvefen.tagactions.resources.nfc_open_settings
import com.zalvefen.tagactions.resources.nfc_unsupported
import com.zalvefen.tagactions.resources.open_nfc_lock_settings
import com.zalvefen.tagactions.resources.req_grant
import com.zalvefen.tagactions.resources.req_granted
import com.zalvefen.tagactions.resources.req_needed
import com.zalvefen.tagactions.resources.req_notifications
import com.zalvefen.tagactions.resources.security_warning
import com.zalvefen.tagactions.resources.silent_scan_title
import com.zalvefen.tagactions.services.TagActionsBackgroundService
import com.zalvefen.tagactions.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNfcAdapter

/** Records the flags of every reader-mode start, which ShadowNfcAdapter itself drops. */
@Implements(NfcAdapter::class)
class SettingsReaderFlagsNfcAdapter : ShadowNfcAdapter() {
    /**
     * Append-only and in call order, so last() is always the flags of the most recent reader-mode
     * start; each enableReaderMode call adds exactly one entry.
     */
    val readerFlags = mutableListOf<Int>()

    @Implementation
    override fun enableReaderMode(activity: Activity?, callback: NfcAdapter.ReaderCallback?, flags: Int, extras: Bundle?) {
        // The flags are recorded and then super runs, so the base shadow's own handling stays
        // unchanged and only this list is added.
        readerFlags += flags
        super.enableReaderMode(activity, callback, flags, extras)
    }
}

/**
 * getString from Compose resources is a suspend function, so runBlocking resolves it on the test
 * thread. The args fill the resource's format arguments, giving the same text the UI renders.
 */
private fun settingsText(res: StringResource, vararg args: Any): String = runBlocking { getString(res, *args) }

/**
 * The application under test is the app's TagActionsApp, so the generic return type is inferred
 * and callers reach platform without a cast.
 */
private fun settingsApp(): TagActionsApp = ApplicationProvider.getApplicationContext()

/** Gives the device an NFC reader (on or off) before the app's platform reads it. */
private fun settingsNfcAdapter(enabled: Boolean): NfcAdapter {
    val app = settingsApp()
    // Without FEATURE_NFC on the shadow package manager, the platform has no adapter; that is the
    // unsupported case tested further down.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    // requireNotNull fails the test at once if the platform still reports no adapter after the
    // feature was added.
    val adapter = requireNotNull(app.platform.nfcAdapter)
    shadowOf(adapter).setEnabled(enabled)
    return adapter
}

/** Starts MainActivity as the launcher does and switches to the Settings tab. */
private fun ComposeTestRule.settingsLaunch(): ActivityScenario<MainActivity> {
    // The activity opens on its default tab, so the settings navigation label is clicked.
    // waitForIdle lets recomposition finish before callers look up nodes.
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    onNodeWithText(settingsText(Res.string.nav_settings)).performClick()
    waitForIdle()
    return scenario
}

/**
 * performScrollTo first brings a node of the scrolling settings content into view;
 * assertIsDisplayed alone would fail for cards below the visible area.
 */
private fun ComposeTestRule.settingsShows(res: StringResource, vararg args: Any) =
    onNodeWithText(settingsText(res, *args)).performScrollTo().assertIsDisplayed()

/**
 * Reads the enabled state of NfcDispatchActivity straight from the package manager, as one of the
 * COMPONENT_ENABLED_STATE_* constants the tests compare against.
 */
private fun settingsDispatchState(): Int = settingsApp().packageManager.getComponentEnabledSetting(
    ComponentName(settingsApp(), NfcDispatchActivity::class.java),
)

/**
 * A getter rather than a stored value, so each read builds the component against the current
 * test's application context.
 */
private val settingsServiceComponent get() = ComponentName(settingsApp(), TagActionsBackgroundService::class.java)

/**
 * Robolectric gives each test a fresh application and fresh shadows, so preferences, component
 * states and the started-activity and service queues do not carry over between tests.
 */
@RunWith(AndroidJUnit4::class)
class SettingsTabTest {
    // An empty compose rule sets no content itself; the tests start MainActivity through
    // ActivityScenario, and the rule only finds and drives its nodes.
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The NFC card shows the reader's state, opens the NFC settings, and follows a change on resume. */
    @Test
    fun nfcCardShowsStateAndOpensNfcSettings() {
        // The adapter is switched off before launch, so the first composition already shows the
        // off text.
        val adapter = settingsNfcAdapter(enabled = false)
        // use closes the scenario at the end and destroys the activity, even when an assertion
        // fails.
        compose.settingsLaunch().use { scenario ->
            compose.settingsShows(Res.string.nfc_off)
            compose.onNodeWithText(settingsText(Res.string.nfc_open_settings)).performClick()
            // nextStartedActivity pops the latest started intent, so this checks the intent the
            // click itself sent.
            assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(settingsApp()).nextStartedActivity.action)

            // Back from the settings screen with NFC switched on.
            shadowOf(adapter).setEnabled(true)
            // Moving down to STARTED and back to RESUMED replays onResume. The card is expected to
            // re-read the adapter there; without this step the off text would remain.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            compose.settingsShows(Res.string.nfc_on)
        }
    }

    /** No reader: "unsupported" and nothing to open. */
    @Test
    fun nfcCardWithoutReaderSaysUnsupportedAndOffersNoSettings() {
        // settingsNfcAdapter is not called here, so the device lacks the NFC feature and the
        // platform has no adapter.
        compose.settingsLaunch().use {
            compose.settingsShows(Res.string.nfc_unsupported)
            // assertDoesNotExist needs no scroll, because the node must be absent from the tree
            // altogether.
            compose.onNodeWithText(settingsText(Res.string.nfc_open_settings)).assertDoesNotExist()
        }
    }

    /** openNfcSettings: where no NFC settings screen exists, the main settings screen opens. */
    @Test
    fun openNfcSettingsFallsBackToMainSettings() {
        val app = settingsApp()
        // Only the generic ACTION_SETTINGS filter is registered on this component, so nothing
        // resolves ACTION_NFC_SETTINGS.
        val settings = ComponentName("com.android.settings", "com.android.settings.Settings")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            settings, IntentFilter(Settings.ACTION_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) },
        )
        // With checkActivities on, starting an intent that nothing resolves throws. That is what
        // drives openNfcSettings to its fallback.
        shadowOf(app).checkActivities(true)
        // Called on the platform directly, without any UI, so only the fallback path is exercised.
        app.platform.openNfcSettings()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    /**
     * The background switch turns NfcDispatchActivity and the foreground service off and on; the
     * started service shows its notification, which opens MainActivity.
     */
    @Test
    fun backgroundSwitchTurnsDispatchAndServiceOffAndOn() {
        val app = settingsApp()
        compose.settingsLaunch().use {
            // The switch starts on: a dispatch component that was never set counts as enabled, as
            // the refresh test below shows.
            val switch = compose.onNodeWithText(settingsText(Res.string.background_title)).assertIsOn()
            switch.performClick().assertIsOff()
            compose.settingsShows(Res.string.background_off)
            // Switching off writes DISABLED explicitly, not DISABLED_USER, and the service is
            // stopped at the same time.
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, settingsDispatchState())
            assertEquals(settingsServiceComponent, shadowOf(app).nextStoppedService.component)

            // Clearing the started-services queue drops any start from launch, so
            // nextStartedService below is the one the switch caused.
            shadowOf(app).clearStartedServices()
            switch.performClick().assertIsOn()
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, settingsDispatchState())
            val started = shadowOf(app).nextStartedService
            assertEquals(settingsServiceComponent, started.component)

            // The recorded intent is replayed into a real service instance. startCommand(0, 1)
            // passes flags 0 and start id 1, which runs onStartCommand and with it the foreground
            // start.
            val service = Robolectric.buildService(TagActionsBackgroundService::class.java, started)
                .create().startCommand(0, 1).get()
            val shadow = shadowOf(service)
            // The service must declare the special-use foreground type when it calls
            // startForeground.
            assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, service.foregroundServiceType)
            val notification = shadow.lastForegroundNotification
            // The notification texts are Android string resources (R.string), not Compose
            // resources, so app.getString reads them.
            assertEquals(app.getString(R.string.background_notification_title), shadowOf(notification).contentTitle)
            assertEquals(app.getString(R.string.background_notification_text), shadowOf(notification).contentText)
            // getNotificationChannel finds the channel only if the service created it on the
            // NotificationManager, so this also checks that the channel exists.
            assertEquals(
                app.getString(R.string.background_channel_name),
                app.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId).name,
            )
            // savedIntent is the intent wrapped in the content PendingIntent, so tapping the
            // notification opens MainActivity.
            assertEquals(
                ComponentName(app, MainActivity::class.java),
                shadowOf(notification.contentIntent).savedIntent.component,
            )
        }
    }

    /** The notification requirement row asks for the permission and shows it granted after; the tips show. */
    @Test
    fun backgroundCardGrantsNotificationsAndShowsTips() {
        val app = settingsApp()
        // The same label is the argument of both row texts, so the row is matched before and after
        // the grant.
        val label = settingsText(Res.string.req_notifications)
        compose.settingsLaunch().use { scenario ->
            compose.settingsShows(Res.string.req_needed, label)
            compose.onNodeWithText(settingsText(Res.string.req_grant)).performScrollTo().performClick()
            // onActivity runs on the main thread with the live activity, whose shadow holds the
            // last permission request.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
                // The permission is granted on the shadow first, so any later check of the real
                // permission state agrees with the GRANTED result passed in next.
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                // Calling the deprecated onRequestPermissionsResult by hand delivers the answer
                // the system dialog would give; the suppression only silences that deprecation
                // warning.
                @Suppress("DEPRECATION")
                activity.onRequestPermissionsResult(
                    request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED),
                )
            }
            compose.settingsShows(Res.string.req_granted, label)

            // Each tip is scrolled to and asserted in turn, so a missing tip fails with its own
            // resource.
            listOf(
                Res.string.security_warning, Res.string.background_notification_tip, Res.string.background_tip_screen,
                Res.string.background_tip_lock, Res.string.background_tip_oem,
            ).forEach { compose.settingsShows(it) }
            // The lock-screen settings button opens the general NFC settings action.
            compose.onNodeWithText(settingsText(Res.string.open_nfc_lock_settings)).performScrollTo().performClick()
            assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(app).nextStartedActivity.action)
        }
    }

    /**
     * Silent scan re-arms reader mode without the platform sound, hide-unknown switches
     * on, and a new platform over the same preferences reads both back.
     */
    @Test
    @Config(shadows = [SettingsReaderFlagsNfcAdapter::class])
    fun preferencesSilentScanAndHideUnknownPersist() {
        // The adapter is on, so reader mode is armed at launch and flags gets its first entry.
        val adapter = settingsNfcAdapter(enabled = true)
        // Shadow.extract returns this custom shadow only because @Config installs it for this
        // test.
        val flags = Shadow.extract<SettingsReaderFlagsNfcAdapter>(adapter).readerFlags
        compose.settingsLaunch().use {
            // flags.last() throws if reader mode was never started, so this also checks that
            // launch armed it without the sound flag.
            assertEquals(0, flags.last() and NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS)
            compose.onNodeWithText(settingsText(Res.string.silent_scan_title)).performScrollTo().performClick().assertIsOn()
            // Turning silent scan on re-arms reader mode, which adds a new entry carrying
            // NO_PLATFORM_SOUNDS.
            assertTrue(flags.last() and NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS != 0)
            // NFC_A is checked as well, so the re-arm keeps the tag technology bits alongside the
            // new flag.
            assertTrue(flags.last() and NfcAdapter.FLAG_READER_NFC_A != 0)
            compose.onNodeWithText(settingsText(Res.string.hide_unknown_messages_title)).performScrollTo().performClick()
                .assertIsOn()
        }
        // A fresh AndroidPlatform over the same application reads from stored preferences, which
        // shows that both switches were persisted and not only held in memory.
        val reread = AndroidPlatform(settingsApp())
        assertTrue(reread.silentScanEnabled.value)
        assertTrue(reread.hideUnknownTagMessagesEnabled.value)
    }

    /** About shows the manifest's version and the info texts. */
    @Test
    fun aboutShowsVersionAndInfoTexts() {
        compose.settingsLaunch().use {
            // "1.0" is passed as the version argument, so the text must match the versionName the
            // manifest supplies.
            compose.settingsShows(Res.string.about_version, "1.0")
            compose.settingsShows(Res.string.about_tags)
            compose.settingsShows(Res.string.about_random_ids)
        }
    }

    /**
     * BackgroundMode: a component state never set counts as on, one the user disabled as off; a
     * refresh re-reads a change made outside the app and starts or stops the service to match.
     */
    @Test
    fun refreshFollowsDispatchComponentStateSetOutsideTheApp() {
        val app = settingsApp()
        val platform = app.platform
        val dispatch = ComponentName(app, NfcDispatchActivity::class.java)
        // Nothing has touched the component yet, so its state is DEFAULT, which isEnabled treats
        // as on.
        assertTrue(BackgroundMode.isEnabled(app))

        // DISABLED_USER is the state written by a change made outside the app; DONT_KILL_APP keeps
        // the test process alive.
        app.packageManager.setComponentEnabledSetting(
            dispatch, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, PackageManager.DONT_KILL_APP,
        )
        // requestRefresh re-reads the component state. The assertions right after it show that
        // backgroundEnabled and the service stop follow synchronously.
        platform.requestRefresh()
        assertFalse(platform.backgroundEnabled.value)
        assertEquals(settingsServiceComponent, shadowOf(app).nextStoppedService.component)
        // A disabled state must give a stop with no start alongside it.
        assertNull(shadowOf(app).nextStartedService)

        // Setting DEFAULT again counts as on, so the next refresh starts the service.
        app.packageManager.setComponentEnabledSetting(
            dispatch, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP,
        )
        platform.requestRefresh()
        assertTrue(platform.backgroundEnabled.value)
        assertEquals(settingsServiceComponent, shadowOf(app).nextStartedService.component)
    }

    /**
     * A refused foreground start crashes nobody: start() swallows the system's refusal, and a
     * service whose startForeground is refused stops itself.
     */
    @Test
    fun refusedForegroundStartDoesNotCrash() {
        // A wrapper context whose startForegroundService throws the exception Android raises when
        // a foreground start from the background is not allowed.
        val refusing = object : ContextWrapper(settingsApp()) {
            override fun startForegroundService(service: Intent): ComponentName =
                throw ForegroundServiceStartNotAllowedException("started from the background")
        }
        // The test passes if this call returns; any exception that escapes start() fails it.
        TagActionsBackgroundService.start(refusing)

        // Built without an intent, because only the refusal inside the start command is exercised.
        val controller = Robolectric.buildService(TagActionsBackgroundService::class.java).create()
        shadowOf(controller.get()).setThrowInStartForeground(IllegalStateException("refused"))
        // Start id 7 differs from the default, so stopSelfId shows that the service stopped with
        // the id of this start.
        controller.startCommand(0, 7)
        // Idling the main looper runs anything the service posted, so a stop queued after the
        // refusal has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertEquals(7, shadowOf(controller.get()).stopSelfId)
    }
}
