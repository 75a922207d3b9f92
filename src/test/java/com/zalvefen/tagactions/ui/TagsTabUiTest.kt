/*
 * Drives MainActivity's Tags tab in Robolectric through Compose semantics. Tests upsert mappings
 * into the app's repository, launch the activity, and find nodes by the same resource strings the
 * UI formats. They then check the repository, the clipboard, started intents and permission
 * requests. The top-level helpers here are shared with TagsTabRulesTest: uiNfc fakes NFC hardware,
 * UiTestTag builds tags served by a proxy tag service, and UiContactsProvider answers contact
 * queries. A test that never calls uiNfc sees a device without NFC. Scans go through the shadow
 * NFC adapter and are followed by idling the main looper so the app has reacted before assertions.
 */
package com.zalvefen.tagactions.ui

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.resources.*
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A getter, so each use fetches the application of the running test.
 */
internal val uiApp get() = ApplicationProvider.getApplicationContext<TagActionsApp>()
internal fun uiStr(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }
/**
 * Passes n both as the quantity choosing the plural form and as the format argument, so 5 yields
 * the text for five.
 */
internal fun uiPlural(res: PluralStringResource, n: Int) = runBlocking { getPluralString(res, n, n) }

/** Gives the app an NFC adapter (on or off); call before anything builds the app's platform. */
internal fun uiNfc(enabled: Boolean) {
    shadowOf(uiApp.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    shadowOf(NfcAdapter.getDefaultAdapter(uiApp)).setEnabled(enabled)
}

/** A tag with an NDEF text record, served by a stand-in tag service that keeps what is written. */
internal class UiTestTag(uid: ByteArray, text: String?, maxSize: Int = 137, writable: Boolean = true) {
    /**
     * The tag's current NDEF message: null text means an empty tag, and writes through the service
     * replace it.
     */
    var stored: NdefMessage? = text?.let { NdefMessage(NdefRecord.createTextRecord("en", it)) }
    /**
     * A dynamic proxy stands in for INfcTag. ndefWrite keeps its second argument and reports 0,
     * other boolean calls answer true, int calls answer 0 and the rest return null.
     */
    private val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, m, args ->
        when {
            m.name == "ndefRead" -> stored
            m.name == "ndefWrite" -> { stored = args[1] as NdefMessage; 0 }
            m.returnType == Boolean::class.javaPrimitiveType -> true
            m.returnType == Int::class.javaPrimitiveType -> 0
            else -> null
        }
    } as INfcTag
    /**
     * The tech list and the extras array pair up by index: an empty bundle for NFC_A, then the
     * NDEF extras. The extras keep the message as it was at construction; written messages live
     * only in stored.
     */
    val tag = Tag(uid, intArrayOf(TagTechnology.NFC_A, TagTechnology.NDEF), arrayOf(Bundle(), Bundle().apply {
        putParcelable(Ndef.EXTRA_NDEF_MSG, stored)
        putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize)
        putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (writable) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
        putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
    }), 1, 0L, service).apply {
        // Robolectric's shadow connect() only sets a flag; Ndef's reads and writes check the tag's connected tech.
        setConnectedTechnology(TagTechnology.NDEF)
    }
}

/**
 * The same uid as bytes and in its displayed form; UiTestTag takes the bytes, and mappings use the
 * text.
 */
internal val UI_UID = byteArrayOf(0x04, 0xA1.toByte(), 0xB2.toByte(), 0xC3.toByte())
internal const val UI_UID_TEXT = "04:A1:B2:C3"
/**
 * Every tag from this helper starts with a clipboard step copying "hi", with any extra steps after
 * it.
 */
internal fun uiClipTag(name: String = "Desk", vararg more: ActionStep) =
    TagMapping(UI_UID_TEXT, name, listOf(ActionStep("copy_clipboard", mapOf("text" to "hi"))) + more)

/** Stands in for the contacts app's phone rows: every query gets one row, in the columns asked for. */
class UiContactsProvider : ContentProvider() {
    override fun onCreate() = true
    // MatrixCursor takes the projection as its columns and the row is filled by position. The
    // app's projection must therefore list the number before the name for the values to land as
    // the tests expect.
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p).apply { addRow(arrayOf("+15550100", "Ann")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The Tags tab from MainActivity, driven through what the screen shows. */
@RunWith(AndroidJUnit4::class)
class TagsTabUiTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Mappings are saved before launch, so the first composition already lists them.
     */
    private fun launch(vararg tags: TagMapping): ActivityScenario<MainActivity> {
        tags.forEach { uiApp.platform.repository.upsert(it) }
        return ActivityScenario.launch(MainActivity::class.java).also { compose.waitForIdle() }
    }

    private fun ComposeTestRule.text(res: StringResource, vararg args: Any) = onNodeWithText(uiStr(res, *args))
    /**
     * Waits up to five seconds for text that appears only after asynchronous work such as a scan
     * or a run.
     */
    private fun ComposeTestRule.shows(text: String) = waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun scan(t: UiTestTag) {
        // Delivers the tag through the shadow adapter, then idles the main looper so the app's
        // handling has run.
        shadowOf(NfcAdapter.getDefaultAdapter(uiApp)).dispatchTagDiscovered(t.tag)
        shadowOf(Looper.getMainLooper()).idle()
    }
    private val clip get() = uiApp.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()
    /**
     * Searches the unmerged tree because a button's label text is otherwise merged into the button
     * node.
     */
    private fun fab(res: StringResource) = compose.onNodeWithText(uiStr(res), useUnmergedTree = true).performClick()
    /**
     * onActivity runs its block synchronously, so the captured activity is set before returning.
     */
    private fun ActivityScenario<MainActivity>.activity(): Activity { lateinit var a: Activity; onActivity { a = it }; return a }
    /**
     * Scrolls first because editor controls can lie below the visible area.
     */
    private fun SemanticsNodeInteraction.tap() = performScrollTo().performClick()

    @Test
    fun listShowsTagsEmptyTextAndNfcOffCard() {
        // With NFC present but off, the list shows the NFC empty text and the off card, whose
        // button opens the system NFC settings.
        uiNfc(enabled = false)
        launch()
        compose.text(Res.string.tags_empty_nfc).assertExists()
        compose.text(Res.string.nfc_off).assertExists()
        compose.text(Res.string.nfc_open_settings).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(uiApp).nextStartedActivity.action)

        val sms = ActionStep("send_sms", mapOf("phone" to "+15550100", "message" to "yo"))
        // Saved while the screen is up, so the list must pick up repository changes without a
        // relaunch. The five-minute-old lastTriggered is rendered with the minutes plural for 5.
        uiApp.platform.repository.upsert(uiClipTag(more = arrayOf(sms)).copy(lastTriggered = System.currentTimeMillis() - 5 * 60_000))
        compose.waitForIdle()
        compose.onNodeWithText("Desk").assertExists()
        compose.text(Res.string.tag_step_line, 1, uiStr(Res.string.summary_clipboard, "hi")).assertExists()
        compose.text(Res.string.tag_step_line, 2, uiStr(Res.string.summary_sms, "+15550100")).assertExists()
        compose.onNodeWithText(UI_UID_TEXT).assertExists()
        compose.text(Res.string.tag_last_used, uiPlural(Res.plurals.time_minutes_ago, 5)).assertExists()
        // The SMS step needs a permission, so the card lists it as required.
        compose.text(Res.string.req_needed, uiStr(Res.string.req_sms)).assertExists()
        // Once a tag exists, the empty text is gone.
        compose.onAllNodesWithText(uiStr(Res.string.tags_empty_nfc)).assertCountEquals(0)
    }

    @Test
    fun learnTagOpensItsEditor() {
        uiNfc(enabled = true)
        launch()
        fab(Res.string.add_tag)
        compose.text(Res.string.learning_title).assertExists()
        fab(Res.string.cancel)
        compose.onAllNodesWithText(uiStr(Res.string.learning_title)).assertCountEquals(0)
        fab(Res.string.add_tag)
        // Learning again, a scan of an unsaved uid opens a new editor for that uid and ends
        // learning.
        scan(UiTestTag(UI_UID, "hello"))
        compose.shows(uiStr(Res.string.editor_new))
        compose.onNodeWithText(uiStr(Res.string.uid_line, UI_UID_TEXT), substring = true).assertExists()
        compose.onAllNodesWithText(uiStr(Res.string.learning_title)).assertCountEquals(0)
    }

    @Test
    fun editSaveAndDiscard() {
        launch(uiClipTag())
        compose.onNodeWithText("Desk").performClick()
        // A blank name blocks saving and shows the required error.
        compose.text(Res.string.name_label).performTextReplacement(" ")
        compose.text(Res.string.save).performClick()
        compose.text(Res.string.err_required).assertExists()
        compose.text(Res.string.name_label).performTextReplacement("Office")
        compose.text(Res.string.add_step).tap()
        // After these taps the new step is a volume step on the alarm stream, as the saved mapping
        // below shows.
        compose.text(Res.string.action_airplane_name).tap()
        compose.text(Res.string.action_volume_name).tap()
        compose.text(Res.string.choice_volume_media).tap()
        compose.text(Res.string.choice_volume_alarm).tap()
        compose.text(Res.string.param_volume_level).performScrollTo().performTextReplacement("7")
        // Move up puts the new step first, so the delete button at index 1 removes the original
        // clipboard step.
        compose.onNodeWithContentDescription(uiStr(Res.string.move_up)).tap()
        compose.onAllNodesWithContentDescription(uiStr(Res.string.delete_step))[1].tap()
        // The only toggleable node in the editor is the enabled switch; turning it off saves
        // enabled = false.
        compose.onNode(isToggleable()).tap()
        compose.text(Res.string.save).performClick()
        compose.waitForIdle()
        val saved = uiApp.platform.repository.find(UI_UID_TEXT)
        assertEquals(TagMapping(UI_UID_TEXT, "Office", listOf(ActionStep("set_volume",
            mapOf("stream_type" to "alarm", "volume_level" to "7"))), enabled = false), saved)
        compose.text(Res.string.tag_step_line, 1, uiStr(Res.string.summary_volume, uiStr(Res.string.choice_volume_alarm), "7")).assertExists()

        compose.onNodeWithText("Office").performClick()
        compose.text(Res.string.name_label).performTextReplacement("Gone")
        // Leaving with back discards the rename, so the stored mapping stays as saved.
        compose.onNodeWithContentDescription(uiStr(Res.string.back)).performClick()
        compose.waitForIdle()
        assertEquals(saved, uiApp.platform.repository.find(UI_UID_TEXT))
        compose.onNodeWithText("Office").performClick()
        // Reopening shows the saved name, not the discarded one.
        compose.onNodeWithText("Office").assertExists()
    }

    @Test
    fun pickContactForSmsStep() {
        // Registers the fake provider under the contacts authority, so the app's lookup of the
        // picked row reaches it.
        Robolectric.setupContentProvider(UiContactsProvider::class.java, ContactsContract.AUTHORITY)
        val scenario = launch(TagMapping(UI_UID_TEXT, "Desk", listOf(ActionStep("send_sms", mapOf("message" to "yo")))))
        compose.onNodeWithText("Desk").performClick()
        compose.text(Res.string.param_contact).tap()
        val picker = shadowOf(scenario.activity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        // Any row id works here, since the fake provider answers every query with the same row.
        val row = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")
        shadowOf(scenario.activity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(row))
        // The field shows the picked name with the number in parentheses, and saving stores both
        // as phone and phone_name.
        compose.shows("Ann (+15550100)")
        compose.text(Res.string.save).performClick()
        compose.waitForIdle()
        assertEquals(mapOf("phone" to "+15550100", "phone_name" to "Ann", "message" to "yo"),
            uiApp.platform.repository.find(UI_UID_TEXT)!!.steps[0].params)
    }

    @Test
    fun deleteFromEditor() {
        launch(uiClipTag())
        compose.onNodeWithText("Desk").performClick()
        compose.text(Res.string.delete_tag).tap()
        // Deleting from the editor confirms with a message, removes the mapping and leads back to
        // the empty list.
        compose.shows(uiStr(Res.string.msg_deleted, "Desk"))
        assertNull(uiApp.platform.repository.find(UI_UID_TEXT))
        compose.text(Res.string.tags_empty_nfc).assertExists()
    }

    @Test
    fun writeNdefTextToScannedTag() {
        uiNfc(enabled = true)
        launch()
        val t = UiTestTag(UI_UID, "hello")
        fab(Res.string.add_tag)
        scan(t)
        // The new editor shows the scanned tag's capacity and current text.
        compose.shows(uiStr(Res.string.ndef_capacity, 137))
        compose.text(Res.string.ndef_current, "hello").assertExists()
        compose.text(Res.string.ndef_text_label).performTextReplacement("world")
        compose.text(Res.string.ndef_write).tap()
        val size = NdefMessage(NdefRecord.createTextRecord("en-US", "world")).byteArrayLength
        compose.shows(uiStr(Res.string.ndef_written, size, 137))
        // A text record payload starts with a status byte and the language code, so the written
        // text follows "en-US".
        assertEquals("world", String(t.stored!!.records[0].payload).substringAfter("en-US"))
    }

    @Test
    fun runNowShowsOutcome() {
        launch(uiClipTag())
        // Run now executes the mapping directly, and the copied text lands on the clipboard.
        compose.onNodeWithContentDescription(uiStr(Res.string.run_now)).performClick()
        compose.shows(uiStr(Res.string.msg_tag_result, "Desk", uiStr(Res.string.result_copied)))
        assertEquals("hi", clip)
    }

    @Test
    fun cardSwitchTurnsTagOffAndOn() {
        launch(uiClipTag())
        // No NFC hardware: the card says so and offers no settings button, and there is no FAB.
        compose.text(Res.string.nfc_unsupported).assertExists()
        compose.onAllNodesWithText(uiStr(Res.string.nfc_open_settings)).assertCountEquals(0)
        compose.onAllNodesWithText(uiStr(Res.string.add_tag)).assertCountEquals(0)
        // The card's switch is found by its description, and each click flips enabled in the
        // repository.
        val switch = compose.onNodeWithContentDescription(uiStr(Res.string.tag_enabled))
        switch.performClick()
        compose.waitForIdle()
        assertEquals(false, uiApp.platform.repository.find(UI_UID_TEXT)?.enabled)
        switch.assertIsOff()
        switch.performClick()
        compose.waitForIdle()
        assertEquals(true, uiApp.platform.repository.find(UI_UID_TEXT)?.enabled)
    }

    @Test
    fun grantRequirementsFromRows() {
        val sms = ActionStep("send_sms", mapOf("phone" to "+15550100", "message" to "yo"))
        val scenario = launch(TagMapping(UI_UID_TEXT, "Desk", listOf(sms, ActionStep("sleep_mode"))))
        // The SMS row comes first. Granting SEND_SMS and delivering the permission result turns
        // that row to granted.
        compose.onAllNodesWithText(uiStr(Res.string.req_grant))[0].performClick()
        val activity = scenario.activity()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.SEND_SMS), request.requestedPermissions.toList())
        shadowOf(uiApp).grantPermissions(Manifest.permission.SEND_SMS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        compose.shows(uiStr(Res.string.req_granted, uiStr(Res.string.req_sms)))

        // Only the sleep-mode row still offers a grant button. It opens the notification policy
        // access settings for a result, and returning after access is granted marks do-not-disturb
        // as granted.
        compose.text(Res.string.req_grant).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, started.intent.action)
        shadowOf(uiApp.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        compose.shows(uiStr(Res.string.req_granted, uiStr(Res.string.req_dnd)))
    }

    @Test
    fun scanWhileOpenRunsSavedTag() {
        uiNfc(enabled = true)
        launch(uiClipTag())
        // With no editor open, the scan runs the saved tag.
        scan(UiTestTag(UI_UID, null))
        compose.shows(uiStr(Res.string.msg_tag_result, "Desk", uiStr(Res.string.result_copied)))
        assertEquals("hi", clip)
        val ran = uiApp.platform.repository.find(UI_UID_TEXT)!!.lastTriggered
        // With its editor open, the scan goes to the editor instead of running the tag.
        compose.onNodeWithText("Desk").performClick()
        compose.text(Res.string.ndef_hold_tag).assertExists()
        // This scan fills the open editor instead: the tag's capacity of 48 replaces the hold-tag
        // prompt, and lastTriggered stays as the earlier run left it.
        scan(UiTestTag(UI_UID, "hello", maxSize = 48))
        compose.shows(uiStr(Res.string.ndef_capacity, 48))
        compose.onAllNodesWithText(uiStr(Res.string.ndef_hold_tag)).assertCountEquals(0)
        assertEquals(ran, uiApp.platform.repository.find(UI_UID_TEXT)!!.lastTriggered)
    }
}
