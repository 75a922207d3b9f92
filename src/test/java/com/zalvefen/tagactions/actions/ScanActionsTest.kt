/*
 * Scans saved tags through the app's ActionRunner and checks each action's result, its resolved
 * message and what the Robolectric shadows recorded. ActionRulesTest then covers the rules and
 * branches those scans rest on. Every scan saves the same uid, a1-uid, so each runTag replaces the
 * tag before running it. Chains of steps produce one message joined with an arrow, and the result
 * is Failure when a step fails, even if later steps succeed. Expected messages are built from the
 * same Compose string resources through UiText, so they do not depend on the wording. Helpers set
 * up shadow cameras, bonded Bluetooth devices and a profile proxy that records connect calls.
 */
package com.zalvefen.tagactions.actions

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.Uri
import android.os.IBinder
import android.provider.MediaStore
import android.provider.Settings
import android.util.Size
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.engine.ActionRunner
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.model.resolve
import com.zalvefen.tagactions.resources.*
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * A getter, so each use reads the current test's application.
 */
private val app: TagActionsApp get() = ApplicationProvider.getApplicationContext()

/** Saves one tag with [steps] and scans it through the app's ActionRunner and executor. */
private fun runTag(vararg steps: ActionStep, ndef: String? = null): Pair<ActionResult, String> {
    val platform = app.platform
    // The fixed uid means the upsert overwrites the previous tag, so the steps of one call are the
    // only ones that run.
    platform.repository.upsert(TagMapping("a1-uid", "A1 tag", steps.toList()))
    // ndef is passed through, so steps can substitute it for {ndef}; it is null by default.
    val outcome = runBlocking { ActionRunner(platform.repository, platform.executor).run("a1-uid", ndef) }
    // The cast throws if the runner returns any other outcome, which fails the test.
    val result = (outcome as ActionRunner.Outcome.Ran).result
    // resolve is a suspend function, hence the second runBlocking.
    return result to runBlocking { result.message.resolve() }
}

/**
 * mapOf keeps the last value when a key repeats.
 */
private fun step(id: String, vararg params: Pair<String, String>) = ActionStep(id, mapOf(*params))

/**
 * Resolves through UiText.Res, the wrapper handlers return, so arguments that are themselves
 * UiText resolve the same way as in the handlers' messages.
 */
private fun text(res: StringResource, vararg args: Any): String = runBlocking { UiText.Res(res, *args).resolve() }

/**
 * Left unresolved, to be passed as an argument to text().
 */
private fun name(res: StringResource) = UiText.Res(res)

/** The combined message of a chain, as ActionRunner joins its steps. */
private fun chain(vararg parts: String) = parts.joinToString(" → ")

private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

/**
 * Pops the latest started activity; null once none remain.
 */
private fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

/** All activities started so far, in start order (the shadow hands out the latest first). */
private fun startedActivities(): List<Intent> = generateSequence { nextActivity() }.toList().reversed()

private fun assertNewTask(intent: Intent) = assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

/** Adds camera [id] to the shadow camera manager, facing [facing], with a JPEG size and a flash. */
private fun addCamera(id: String, facing: Int, flash: Boolean) {
    // A blank characteristics object; only the three keys set below are present.
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
        set(CameraCharacteristics.LENS_FACING, facing)
        set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            // The map takes internal formats: JPEG is stored as HAL_PIXEL_FORMAT_BLOB (0x21).
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, Size(640, 480)).build(),
        )
    }
    // Registering under the id lets CameraManager list the camera and lets getTorchMode be read
    // per id.
    shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
}

/**
 * The adapter from BluetoothManager, whose shadow the tests switch on, fill with bonded devices
 * and give profile proxies.
 */
private fun bluetoothAdapter(): BluetoothAdapter = app.getSystemService(BluetoothManager::class.java).adapter

/**
 * Creating the device does not bond it; tests list it through setBondedDevices.
 */
private fun bondedDevice(address: String, deviceName: String): BluetoothDevice =
    ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(deviceName) }

/**
 * Null when nothing was copied; only the first clip item's text is read.
 */
private fun clipText(): String? =
    app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

/** A profile proxy with the hidden `connect(BluetoothDevice)` that ConnectBluetoothHandler calls. */
class RecordingProfileProxy : BluetoothProfile {
    // Devices passed to connect, in call order.
    val connected = mutableListOf<BluetoothDevice>()
    // ArrayList.add always returns true, so every connect reports success.
    fun connect(device: BluetoothDevice): Boolean = connected.add(device)
    // The remaining members return empty or disconnected values; only connect is recorded.
    override fun getConnectedDevices(): List<BluetoothDevice> = emptyList()
    override fun getDevicesMatchingConnectionStates(states: IntArray): List<BluetoothDevice> = emptyList()
    override fun getConnectionState(device: BluetoothDevice): Int = BluetoothProfile.STATE_DISCONNECTED
    override fun onServiceConnected(binder: IBinder) = Unit
    override fun onServiceDisconnected() = Unit
    override fun getAdapter(): BluetoothAdapter = bluetoothAdapter()
}

/** One scan of a saved tag per action, read back from what the shadows record. */
@RunWith(AndroidJUnit4::class)
class ScanActionsTest {

    @Test
    fun airplaneModeOnWritesTheGlobalSettingAndAnnouncesIt() {
        // With WRITE_SECURE_SETTINGS the handler writes the global setting instead of opening a
        // settings screen, as the test without it shows.
        grant(Manifest.permission.WRITE_SECURE_SETTINGS)
        val (result, message) = runTag(step("airplane_mode", "mode" to "on"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_toggle_on, name(Res.string.action_airplane_name)), message)
        assertEquals(1, Settings.Global.getInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0))
        // last() is the handler's broadcast, and its state extra carries the new mode.
        val broadcast = shadowOf(app).broadcastIntents.last()
        assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, broadcast.action)
        assertTrue(broadcast.getBooleanExtra("state", false))
    }

    @Test
    fun bluetoothOpensItsSettingsScreenOnAndroid13AndLater() {
        grant(Manifest.permission.BLUETOOTH_CONNECT)
        val (result, message) = runTag(step("bluetooth", "mode" to "on"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_opened_settings_for, name(Res.string.action_bluetooth_name)), message)
        val intent = nextActivity()!!
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, intent.action)
        assertNewTask(intent)
        // The adapter stays off: on this platform level the action only opens the Bluetooth
        // settings.
        assertFalse(bluetoothAdapter().isEnabled)
    }

    @Test
    fun cameraOpensThePhotoAppThenTheVideoApp() {
        val (result, message) = runTag(
            step("camera_action", "mode" to CameraAction.OPEN_PHOTO),
            step("camera_action", "mode" to CameraAction.OPEN_VIDEO),
        )
        assertTrue(result is ActionResult.Success)
        val opened = text(Res.string.result_camera_opened)
        // Two successful steps give the same message twice, joined in order.
        assertEquals(chain(opened, opened), message)
        // startedActivities reverses the shadow's queue, so the order matches step order.
        val started = startedActivities()
        assertEquals(listOf(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, MediaStore.INTENT_ACTION_VIDEO_CAMERA), started.map { it.action })
        started.forEach(::assertNewTask)
    }

    /**
     * The front camera is missing; the back one opens and configures a session, but a shadow camera
     * delivers no frame, so the capture ends in its failed message once the waits run out.
     */
    @Test
    fun cameraDirectCaptureEndsInItsOutcomeMessage() {
        grant(Manifest.permission.CAMERA)
        // Only a back camera exists, so the front capture fails first with no camera and the chain
        // goes on to the back one.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, flash = false)
        val (result, message) = runTag(
            step("camera_action", "mode" to CameraAction.DIRECT_FRONT),
            step("camera_action", "mode" to CameraAction.DIRECT_BACK),
        )
        // The final Failure comes from the capture that got no frame.
        assertTrue(result is ActionResult.Failure)
        assertEquals(chain(text(Res.string.result_no_camera), text(Res.string.result_capture_failed)), message)
    }

    @Test
    fun connectBluetoothDeviceCallsConnectOnTheProfileProxy() {
        grant(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = bluetoothAdapter()
        val device = bondedDevice("00:11:22:33:44:55", "Car Kit")
        val proxy = RecordingProfileProxy()
        shadowOf(adapter).apply {
            setEnabled(true)
            setBondedDevices(setOf(device))
            // The handler asking for the A2DP profile gets this recorder as its proxy.
            setProfileProxy(BluetoothProfile.A2DP, proxy)
        }
        // The name is matched without regard to case, so "car kit" finds "Car Kit", and the
        // message uses the device's own name.
        val (result, message) = runTag(step("connect_bluetooth_device", "device_name" to "car kit"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_bt_connecting, "Car Kit"), message)
        assertEquals(listOf(device), proxy.connected)
        // The proxy is closed after connecting, so no A2DP proxy stays active.
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.A2DP))
    }

    @Test
    fun copyToClipboardPutsTheText() {
        val (result, message) = runTag(step("copy_clipboard", "text" to "Door code\n4711"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_copied), message)
        // The newline survives the copy unchanged.
        assertEquals("Door code\n4711", clipText())
    }

    @Test
    fun flashlightOnTurnsTheTorchOn() {
        // The torch needs a camera with a flash, so this one has flash = true.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, flash = true)
        val (result, message) = runTag(step("flashlight", "mode" to "on"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_toggle_on, name(Res.string.action_flashlight_name)), message)
        assertTrue(shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0"))
    }

    @Test
    fun goHomeStartsTheHomeScreen() {
        val (result, message) = runTag(step("go_home"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_went_home), message)
        val intent = nextActivity()!!
        assertEquals(Intent.ACTION_MAIN, intent.action)
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME))
        assertNewTask(intent)
    }

    @Test
    fun hotspotOpensTheTetheringSettings() {
        val (result, message) = runTag(step("hotspot"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_opened, name(Res.string.action_hotspot_name)), message)
        // The tethering screen has no public Settings constant here, so the action string is
        // compared directly.
        assertEquals("android.settings.TETHER_SETTINGS", nextActivity()!!.also(::assertNewTask).action)
    }

    /** Without WRITE_SECURE_SETTINGS the settings screen opens; with it, location is switched. */
    @Test
    fun locationToggleOpensSettingsWithoutSecureSettingsElseSwitchesLocation() {
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Location starts off so both branches have something to switch.
        shadowOf(locationManager).setLocationEnabled(false)
        val on = step("location", "mode" to "on")

        // Without WRITE_SECURE_SETTINGS the step opens the location settings and leaves location
        // off.
        val (fallback, fallbackMessage) = runTag(on)
        assertTrue(fallback is ActionResult.Success)
        assertEquals(text(Res.string.result_opened_settings_for, name(Res.string.action_location_name)), fallbackMessage)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextActivity()!!.also(::assertNewTask).action)
        assertFalse(locationManager.isLocationEnabled)

        grant(Manifest.permission.WRITE_SECURE_SETTINGS)
        // With the permission granted, the same step switches location on itself.
        val (_, message) = runTag(on)
        assertEquals(text(Res.string.result_toggle_on, name(Res.string.action_location_name)), message)
        assertTrue(locationManager.isLocationEnabled)
        // The direct switch opens no screen.
        assertNull(nextActivity())
    }

    @Test
    fun mediaControlSendsOneKeyPress() {
        val (result, message) = runTag(step("play_music", "command" to "next"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_media_sent), message)
        val events = shadowOf(app.getSystemService(AudioManager::class.java)).dispatchedMediaKeyEvents
        // One press is one ACTION_DOWN followed by one ACTION_UP, both with the next-track key
        // code.
        assertEquals(listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), events.map { it.action })
        assertTrue(events.all { it.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT })
    }

    @Test
    fun launchAppStartsTheChosenAppsLauncherActivity() {
        val pm = shadowOf(app.packageManager)
        // A package with a launcher activity: installPackage marks it installed and the filter
        // makes it resolve for MAIN/LAUNCHER.
        val main = ComponentName("com.spotify.music", "com.spotify.music.MainActivity")
        pm.installPackage(PackageInfo().apply { packageName = main.packageName })
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(
            main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
        val (result, message) = runTag(step("launch_app", "app_choice" to "com.spotify.music"))
        assertTrue(result is ActionResult.Success)
        // The message names the choice by its display-name resource, not by the package name.
        assertEquals(text(Res.string.result_opened, name(Res.string.choice_app_spotify)), message)
        assertEquals(main, nextActivity()!!.also(::assertNewTask).component)
    }

    /** The tag's NDEF text fills `{ndef}` and gets https://; a blank URL reports itself and opens nothing. */
    @Test
    fun openUrlOpensTheNormalizedUrlAndRefusesABlankOne() {
        val (result, message) = runTag(
            step("open_url", "url" to " {ndef} "),
            step("open_url", "url" to "   "),
            ndef = "example.com/menu",
        )
        assertTrue(result is ActionResult.Failure)
        assertEquals(chain(text(Res.string.result_website_opened), text(Res.string.result_url_empty)), message)
        val intent = nextActivity()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://example.com/menu"), intent.data)
        // The blank second step opens nothing and turns the chain into a Failure.
        assertNull(nextActivity())
    }
}

/** The rules and branches those scans rest on. */
@RunWith(AndroidJUnit4::class)
class ActionRulesTest {

    /** "toggle" and unknown modes flip the state read back from the system; "off" switches off. */
    @Test
    fun toggleHandlerModesFollowTheStoredState() {
        grant(Manifest.permission.WRITE_SECURE_SETTINGS)
        // Each toggle reads the stored setting: off becomes on, then on becomes off. The unknown
        // mode "sideways" also toggles, and "off" forces off.
        val (_, message) = runTag(
            step("airplane_mode", "mode" to "toggle"),
            step("airplane_mode", "mode" to "toggle"),
            step("airplane_mode", "mode" to "sideways"),
            step("airplane_mode", "mode" to "off"),
        )
        val on = text(Res.string.result_toggle_on, name(Res.string.action_airplane_name))
        val off = text(Res.string.result_toggle_off, name(Res.string.action_airplane_name))
        assertEquals(chain(on, off, on, off), message)
        // The default -1 distinguishes a written 0 from a missing key.
        assertEquals(0, Settings.Global.getInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, -1))
        // One broadcast per step, carrying each new state in order.
        assertEquals(listOf(true, false, true, false), shadowOf(app).broadcastIntents
            .filter { it.action == Intent.ACTION_AIRPLANE_MODE_CHANGED }.map { it.getBooleanExtra("state", false) })
    }

    /** Android refuses the airplane broadcast to apps outside the system, as this context does. */
    @Test
    fun airplaneModeKeepsTheWrittenSettingWhenTheBroadcastIsRefused() {
        grant(Manifest.permission.WRITE_SECURE_SETTINGS)
        // Only sendBroadcast is overridden, so settings writes still reach the app's content
        // resolver.
        val refusing = object : ContextWrapper(app) {
            override fun sendBroadcast(intent: Intent) = throw SecurityException("protected broadcast")
        }
        // The handler is called directly with the wrapping context, without ActionRunner, so the
        // refused broadcast reaches it.
        val result = runBlocking { AirplaneModeHandler.execute(refusing, mapOf("mode" to "on")) }
        assertEquals(text(Res.string.result_toggle_on, name(Res.string.action_airplane_name)), runBlocking { result.message.resolve() })
        // The refused broadcast does not undo the write; the setting stays on.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0))
    }

    @Test
    fun airplaneModeWithoutSecureSettingsOpensItsSettingsAndLeavesTheSetting() {
        // No WRITE_SECURE_SETTINGS is granted, so the handler opens the airplane settings screen
        // instead.
        val (result, message) = runTag(step("airplane_mode", "mode" to "on"))
        assertTrue(result is ActionResult.Success)
        assertEquals(text(Res.string.result_opened_settings_for, name(Res.string.action_airplane_name)), message)
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextActivity()!!.also(::assertNewTask).action)
        assertEquals(0, Settings.Global.getInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0))
        // Nothing was written and no change was announced.
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == Intent.ACTION_AIRPLANE_MODE_CHANGED })
    }

    /**
     * A torch needs a camera with a flash, a direct photo needs CAMERA: unmet, the steps are reported
     * and skipped, and the chain goes on.
     */
    @Test
    fun unmetRequirementsSkipTheStepButNotTheChain() {
        // A camera without a flash, and CAMERA is never granted, so the first two steps each miss
        // a requirement.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, flash = false)
        val (result, message) = runTag(
            step("flashlight", "mode" to "on"),
            step("camera_action", "mode" to CameraAction.DIRECT_BACK),
            step("copy_clipboard", "text" to "still runs"),
        )
        // The chain still fails overall although its last step succeeded.
        assertTrue(result is ActionResult.Failure)
        assertEquals(
            chain(
                text(Res.string.msg_missing, name(Res.string.action_flashlight_name), name(Res.string.req_flashlight)),
                text(Res.string.msg_missing, name(Res.string.action_camera_name), name(Res.string.req_camera)),
                text(Res.string.result_copied),
            ),
            message,
        )
        assertEquals("still runs", clipText())
    }

    /** Steps that can't act report why and start nothing, leaving the clipboard as it was. */
    @Test
    fun refusedStepsReportTheirReasonAndStartNothing() {
        // With checkActivities on, no camera app or other activity resolves, so starts are
        // refused.
        shadowOf(app).checkActivities(true)
        grant(Manifest.permission.BLUETOOTH_CONNECT)
        // Makes Bluetooth unsupported; the handler's error text becomes the raw detail inside
        // msg_action_failed.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        // In order: no video app, a package that is not installed, a blank custom package,
        // whitespace-only text and unsupported Bluetooth; each step yields its own refusal.
        val (result, message) = runTag(
            step("camera_action", "mode" to CameraAction.OPEN_VIDEO),
            step("launch_app", "app_choice" to "com.whatsapp"),
            step("launch_app", "app_choice" to LaunchAppAction.CUSTOM, "custom_package" to "  "),
            step("copy_clipboard", "text" to " \n "),
            step("bluetooth", "mode" to "on"),
        )
        assertTrue(result is ActionResult.Failure)
        assertEquals(
            chain(
                text(Res.string.result_no_camera),
                text(Res.string.result_app_not_installed, name(Res.string.choice_app_whatsapp)),
                text(Res.string.result_app_enter_package),
                text(Res.string.result_copy_empty),
                text(Res.string.msg_action_failed, name(Res.string.action_bluetooth_name), UiText.Raw("Bluetooth isn’t supported on this device")),
            ),
            message,
        )
        // No step started an activity or filled the clipboard.
        assertNull(nextActivity())
        assertNull(clipText())
    }

    /** Adapter off, blank or unknown device, then an address match whose headset proxy is refused. */
    @Test
    fun connectBluetoothFindsBondedDevicesAndReportsEachRefusal() {
        grant(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = bluetoothAdapter()
        val kit = bondedDevice("00:11:22:33:44:55", "Car Kit")
        val car = bondedDevice("66:77:88:99:AA:BB", "Car")
        val proxy = RecordingProfileProxy()
        shadowOf(adapter).apply {
            // linkedSetOf keeps Car Kit before Car, so the order the devices are searched in is
            // fixed.
            setBondedDevices(linkedSetOf(kit, car))
            setProfileProxy(BluetoothProfile.A2DP, proxy)
        }
        val connect = { device: String, profile: String ->
            step("connect_bluetooth_device", "device_name" to device, "profile_type" to profile)
        }
        // With the adapter off, the step reports Bluetooth off before looking at any device.
        assertEquals(text(Res.string.result_bt_off), runTag(connect("Car", "a2dp")).second)

        shadowOf(adapter).setEnabled(true)
        // A blank name finds no device, and "Bike" is not bonded. The lowercase address matches
        // Car regardless of case, but no headset proxy is registered. "car" matches Car and not
        // Car Kit, so the whole name must match.
        val (result, message) = runTag(
            connect(" ", "a2dp"),
            connect("Bike", "a2dp"),
            connect("66:77:88:99:aa:bb", "headset"),
            connect("car", "a2dp"),
        )
        assertTrue(result is ActionResult.Failure)
        assertEquals(
            chain(
                text(Res.string.result_bt_no_device),
                text(Res.string.result_bt_not_paired, "Bike"),
                text(Res.string.result_bt_profile_failed),
                text(Res.string.result_bt_connecting, "Car"),
            ),
            message,
        )
        // Only the last step reached connect; the headset step never got a proxy.
        assertEquals(listOf(car), proxy.connected)
    }

    @Test
    fun normalizedUrlAddsHttpsOnlyWhereNoSchemeIsGiven() {
        // normalizedUrl reads the "url" entry of the step parameters.
        fun normalized(url: String) = OpenUrlAction.normalizedUrl(mapOf("url" to url))
        assertEquals("https://localhost:8080/x", normalized(" localhost:8080/x "))
        // An uppercase scheme is kept as it stands, so the scheme check ignores case and nothing
        // is lowercased.
        assertEquals("HTTP://Example.com", normalized("HTTP://Example.com"))
    }
}
