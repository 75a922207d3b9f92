/*
 * Exercises the Tags tab's logic without the screen. Scans come from UiTestTag, whose proxy tag
 * service keeps written messages, and are fed straight to the platform's onTagDiscovered. The main
 * looper is then idled so AppViewModel reacts before its messages flow is read. EditorDraft
 * instances are built directly by draft() and mutated through their mutable step params, name and
 * uid fields. NdefUtils is called directly on hand-built Tag objects.
 */
package com.zalvefen.tagactions.ui

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.actions.DelayAction
import com.zalvefen.tagactions.actions.EmailAction
import com.zalvefen.tagactions.actions.WebhookAction
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.ScannedTag
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.resolve
import com.zalvefen.tagactions.nfc.NdefUtils
import com.zalvefen.tagactions.resources.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The rules under the Tags tab: scan routing in AppViewModel, EditorDraft checks and build, NDEF writing. */
@RunWith(AndroidJUnit4::class)
class TagsTabRulesTest {
    private val ap get() = uiApp.platform

    private fun AppViewModel.scan(tag: Tag): String? {
        ap.onTagDiscovered(tag)
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the first message emitted after the scan, or null if none arrives within 100 ms,
        // so a null result means the scan showed nothing.
        return runBlocking { withTimeoutOrNull(100) { messages.first().resolve() } }
    }

    /**
     * A blank uid marks a manual draft whose uid is typed; otherwise the draft is for UI_UID_TEXT.
     * Every draft here is new and uses "delay" as its default action.
     */
    private fun draft(vararg steps: ActionStep, manual: Boolean = false) = EditorDraft(
        TagMapping(if (manual) "" else UI_UID_TEXT, "Desk", steps.toList()), isNew = true, isManual = manual,
        defaultActionId = "delay", scanned = null,
    )

    @Test
    fun scanRouting() {
        ap.repository.upsert(uiClipTag())
        val model = AppViewModel(ap)
        // Learning: the scan ends learning and opens the saved tag's editor holding the scan, nothing runs.
        model.toggleLearning()
        assertNull(model.scan(UiTestTag(UI_UID, "hello").tag))
        assertFalse(model.learning.value)
        assertEquals(UI_UID_TEXT, model.pendingEditor.value)
        val draft = model.draftFor(UI_UID_TEXT)!!
        assertFalse(draft.isNew)
        // The draft is not new because uiClipTag was saved first, and it takes the scanned text as
        // the text to write.
        assertEquals("hello", draft.ndefTextToWrite)
        // With no editor shown the tag runs; saving the open draft afterwards keeps the new trigger time.
        assertEquals(uiStr(Res.string.msg_tag_result, "Desk", uiStr(Res.string.result_copied)), model.scan(UiTestTag(UI_UID, null).tag))
        val triggered = ap.repository.find(UI_UID_TEXT)!!.lastTriggered
        assertTrue(triggered > 0)
        assertTrue(model.save(UI_UID_TEXT))
        assertEquals(triggered, ap.repository.find(UI_UID_TEXT)!!.lastTriggered)
        // Saving reports through the same messages flow as scans.
        assertEquals(uiStr(Res.string.msg_saved, "Desk"), runBlocking { model.messages.first().resolve() })
        // Disabled and unknown tags say so; the unknown one stays quiet while the setting hides it.
        model.setEnabled(ap.repository.find(UI_UID_TEXT)!!, false)
        assertEquals(uiStr(Res.string.msg_tag_disabled, "Desk"), model.scan(UiTestTag(UI_UID, null).tag))
        val other = UiTestTag(byteArrayOf(1, 2, 3, 4), null).tag
        // An unknown uid is shown as its bytes in uppercase hex pairs joined by colons.
        assertEquals(uiStr(Res.string.msg_unknown_tag, "01:02:03:04"), model.scan(other))
        ap.setHideUnknownTagMessagesEnabled(true)
        assertNull(model.scan(other))
        // Learning an unknown tag opens a new draft for it.
        model.toggleLearning()
        // Learning is on again, so the hide setting still on from above does not stop this scan
        // from opening a draft.
        model.scan(other)
        assertTrue(model.draftFor("01:02:03:04")!!.isNew)
    }

    @Test
    fun draftFieldErrors() {
        val email = ActionStep(EmailAction.id, mapOf("to" to "nobody", "body" to "b"))
        val hook = ActionStep(WebhookAction.id, mapOf("url" to "example.com"))
        val d = draft(email, hook, ActionStep("delay", mapOf("seconds" to "-1")))
        // Destructures the draft's steps; their params are mutable, so the edits below change what
        // errorFor sees.
        val (e, h, n) = d.steps
        assertEquals(Res.string.err_email, d.errorFor(e, EmailAction.TO))
        assertNull(d.errorFor(e, EmailAction.SUBJECT))
        assertEquals(Res.string.err_url, d.errorFor(h, WebhookAction.URL))
        // A negative number and, below, a non-number both fail the seconds check.
        assertEquals(Res.string.err_number, d.errorFor(n, DelayAction.SECONDS))
        n.params["seconds"] = "abc"
        assertEquals(Res.string.err_number, d.errorFor(n, DelayAction.SECONDS))
        // The "{NDEF}" placeholder alone passes the URL check, unlike the scheme-less
        // "example.com" above.
        h.params["url"] = "{NDEF}"
        assertNull(d.errorFor(h, WebhookAction.URL))
        // A body made only of spaces counts as missing.
        e.params["body"] = " "
        assertEquals(Res.string.err_required, d.errorFor(e, EmailAction.BODY))
        // Hidden parameters are not checked: the custom package only counts once "custom" is chosen.
        val app = draft(ActionStep("launch_app", mapOf("app_choice" to "com.whatsapp")))
        assertFalse(app.hasErrors(emptySet()))
        app.steps[0].params["app_choice"] = "custom"
        assertTrue(app.hasErrors(emptySet()))
        app.name = " "
        app.steps[0].params["custom_package"] = "a.b"
        // A blank name is an error on its own, even once the custom package is filled in.
        assertTrue(app.hasErrors(emptySet()))
        // A typed uid must be well formed and new.
        val manual = draft(manual = true)
        manual.uidInput = "zz"
        assertEquals(Res.string.manual_uid_error, manual.uidError(emptySet()))
        // Spaces, dashes, colons and lower case are all accepted and normalize to UI_UID_TEXT, so
        // this input clashes with the given set.
        manual.uidInput = "04 a1-b2:c3"
        assertEquals(Res.string.manual_uid_exists, manual.uidError(setOf(UI_UID_TEXT)))
        assertNull(manual.uidError(emptySet()))
        // Only manual drafts check the typed uid.
        assertNull(draft().apply { uidInput = "zz" }.uidError(emptySet()))
    }

    @Test
    fun draftBuildAndMoves() {
        val d = draft(
            ActionStep("launch_app", mapOf("app_choice" to "com.whatsapp", "custom_package" to "x")),
            ActionStep("set_volume"),
            ActionStep("send_sms", mapOf("phone" to " 555 ", "phone_name" to "Ann", "message" to "m")),
            ActionStep("no_such_action"),
        )
        d.name = "  Desk  "
        // Moving index 0 to 2 gives volume, sms, launch, no_such_action. The move to index 9 is
        // out of range and leaves that order unchanged, as the expected list shows.
        d.moveStep(0, 2)
        d.moveStep(0, 9)
        // build trims the name and the phone, drops the step whose action id is unknown, and fills
        // the volume step's defaults (media, 50). It also drops custom_package because app_choice
        // is not "custom".
        val built = d.build()
        assertEquals(TagMapping(UI_UID_TEXT, "Desk", listOf(
            ActionStep("set_volume", mapOf("stream_type" to "media", "volume_level" to "50")),
            ActionStep("send_sms", mapOf("phone" to "555", "phone_name" to "Ann", "message" to "m")),
            ActionStep("launch_app", mapOf("app_choice" to "com.whatsapp")),
        )), built)
        // A new step gets the default action; a manual uid is stored normalized.
        assertEquals("delay", d.newStep().actionId)
        // A draft with no steps builds one default delay step of one second.
        assertEquals(listOf(ActionStep("delay", mapOf("seconds" to "1"))), draft(manual = true).build().steps)
        assertEquals(UI_UID_TEXT, draft(manual = true).apply { uidInput = "04a1b2c3" }.build().uid)
        // Only the first scan fills the text to write, and only while nothing was typed.
        val scanned = ScannedTag(UI_UID_TEXT, "", false, null, "one", null)
        d.attachScan(scanned)
        d.attachScan(ScannedTag(UI_UID_TEXT, "", false, null, "two", null))
        assertEquals("one", d.ndefTextToWrite)
        // Text typed before a scan is kept.
        assertEquals("typed", draft().apply { ndefTextToWrite = "typed"; attachScan(scanned) }.ndefTextToWrite)
    }

    @Test
    fun ndefWriteOutcomes() {
        fun msg(r: ActionResult) = runBlocking { r.message.resolve() }
        val readOnly = UiTestTag(UI_UID, "x", writable = false)
        // A tag in read-only card state is refused.
        assertEquals(uiStr(Res.string.ndef_read_only), msg(NdefUtils.writeText(readOnly.tag, "hello")))
        val small = UiTestTag(UI_UID, "x", maxSize = 8)
        val size = NdefMessage(NdefRecord.createTextRecord("en-US", "hello")).byteArrayLength
        // The reported size is the byte length of an en-US text record message holding the text,
        // here above the 8-byte maximum. The tag's old text survives the refusal, as the read
        // below confirms.
        assertEquals(uiStr(Res.string.ndef_too_long, size, 8), msg(NdefUtils.writeText(small.tag, "hello")))
        assertEquals("x", NdefUtils.readText(small.tag))
        val formatable = Tag(UI_UID, intArrayOf(TagTechnology.NDEF_FORMATABLE), arrayOf(Bundle()), 1, 0L, null)
        // A formatable tag with no NDEF data reports 144. A tag with neither NDEF nor formatable
        // tech has no capacity, and a write to it is unsupported.
        assertEquals(144, NdefUtils.capacityOf(formatable))
        val bare = Tag(UI_UID, intArrayOf(TagTechnology.NFC_A), arrayOf(Bundle()), 1, 0L, null)
        assertNull(NdefUtils.capacityOf(bare))
        assertEquals(uiStr(Res.string.ndef_unsupported), msg(NdefUtils.writeText(bare, "hello")))
    }
}
