/*
 * Drives NfcDispatchActivity the way the system would. A mock NDEF tag is built with
 * Tag.createMockTag and put in an NDEF_DISCOVERED intent, and the intent is resolved through the
 * manifest. The activity is then started and pumped until it finishes, and the outcome is read
 * from the clipboard, the latest toast and the saved mapping in the repository. The last test
 * calls TagUtils.toScannedTag directly to check which record becomes the tag's NDEF text. Uids in
 * expected strings are the tag id bytes as uppercase hex pairs joined by colons, so bytes 0x0A,
 * 0x0B read "0A:0B".
 */
package com.zalvefen.tagactions.nfc

import android.content.ClipboardManager
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.actions.ClipboardAction
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.msg_tag_disabled
import com.zalvefen.tagactions.resources.msg_tag_result
import com.zalvefen.tagactions.resources.msg_unknown_tag
import com.zalvefen.tagactions.resources.msg_warning
import com.zalvefen.tagactions.resources.result_copied
import com.zalvefen.tagactions.resources.result_copy_empty
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The system NFC dispatch runs the saved mapping for a tag intent, toasts, and closes. */
@RunWith(AndroidJUnit4::class)
class NfcDispatchActivityTest {
    private val app = ApplicationProvider.getApplicationContext<TagActionsApp>()
    private val repository get() = app.platform.repository

    /** A tag Robolectric can build: NDEF tech (6) with its extras and a message of [records]. */
    private fun mockNdefTag(id: ByteArray, vararg records: NdefRecord): Tag {
        val ndef = Bundle().apply {
            // With no records the bundle carries no NDEF message at all, which is how these tests
            // model an empty tag.
            if (records.isNotEmpty()) putParcelable(Ndef.EXTRA_NDEF_MSG, NdefMessage(records))
            putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137)
            putInt(Ndef.EXTRA_NDEF_TYPE, 2)
        }
        return Tag.createMockTag(id, intArrayOf(6), arrayOf(ndef), 0L)
    }

    /** Sends the system's NDEF_DISCOVERED intent to the activity the manifest resolves it to. */
    private fun dispatchTag(id: ByteArray, text: String?): NfcDispatchActivity {
        // A null text gives no records, so the tag has no message.
        val tag = mockNdefTag(id, *listOfNotNull(text?.let { NdefRecord.createTextRecord("en", it) }).toTypedArray())
        val intent = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain").setPackage(app.packageName).putExtra(NfcAdapter.EXTRA_TAG, tag)
        // Resolving through the package manager checks that the manifest's intent filter routes
        // this intent to NfcDispatchActivity, and not only the explicit class set below.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(NfcDispatchActivity::class.java.name, target.name)
        intent.setClassName(target.packageName, target.name)
        val activity = Robolectric.buildActivity(NfcDispatchActivity::class.java, intent).setup().get()
        // Tag reading hops to Dispatchers.IO; the rest comes back on the main looper.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for at most five seconds; isFinishing is the sign that the whole dispatch, toast
        // included, is done.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("activity finished", activity.isFinishing)
        return activity
    }

    /**
     * Blocking wrapper so these non-suspending tests can format resource strings.
     */
    private fun text(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }

    /**
     * Null when nothing has been copied, which the disabled-tag case relies on.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun tagIntentRunsSavedMappingWithNdefTextAndToastsOutcome() {
        // "{ndef}" is replaced by the scanned tag's text, so the clipboard should read "Note:
        // hello tag".
        repository.upsert(
            TagMapping("04:A1:7F", "Desk", listOf(ActionStep(ClipboardAction.id, mapOf("text" to "Note: {ndef}")))),
        )
        dispatchTag(byteArrayOf(0x04, 0xA1.toByte(), 0x7F), "hello tag")

        assertEquals("Note: hello tag", clip())
        assertEquals(text(Res.string.msg_tag_result, "Desk", text(Res.string.result_copied)), ShadowToast.getTextOfLatestToast())
        // A run stamps lastTriggered with a positive time.
        assertTrue(repository.find("04:A1:7F")!!.lastTriggered > 0)
    }

    @Test
    fun failureDisabledUnknownAndHiddenUnknownOutcomes() {
        // A text of a single space counts as empty, so the copy step fails with result_copy_empty
        // and the toast wraps that outcome in msg_warning.
        repository.upsert(TagMapping("01", "Blank", listOf(ActionStep(ClipboardAction.id, mapOf("text" to " ")))))
        repository.upsert(
            TagMapping("02", "Off", listOf(ActionStep(ClipboardAction.id, mapOf("text" to "x"))), enabled = false),
        )

        dispatchTag(byteArrayOf(1), null)
        val failed = text(Res.string.msg_tag_result, "Blank", text(Res.string.result_copy_empty))
        assertEquals(text(Res.string.msg_warning, failed), ShadowToast.getTextOfLatestToast())

        // A disabled mapping runs nothing even though the tag carries text: the clipboard stays
        // empty and lastTriggered stays 0.
        dispatchTag(byteArrayOf(2), "ignored")
        assertEquals(text(Res.string.msg_tag_disabled, "Off"), ShadowToast.getTextOfLatestToast())
        assertEquals(null, clip())
        assertEquals(0L, repository.find("02")!!.lastTriggered)

        dispatchTag(byteArrayOf(0x0A, 0x0B), null)
        assertEquals(text(Res.string.msg_unknown_tag, "0A:0B"), ShadowToast.getTextOfLatestToast())

        // With unknown-tag messages hidden no toast appears, which the unchanged toast count
        // shows.
        app.platform.setHideUnknownTagMessagesEnabled(true)
        val shown = ShadowToast.shownToastCount()
        dispatchTag(byteArrayOf(0x0C), null)
        assertEquals(shown, ShadowToast.shownToastCount())
    }

    @Test
    fun ndefTextIsTheFirstTextRecordWithPayload() {
        // Record order matters here. The URI record and the empty text record are skipped, the
        // UTF-16 record is the first text record with a payload, and the later "second" record is
        // never reached.
        val uri = NdefRecord.createUri("https://example.com")
        val empty = NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, ByteArray(0))
        // Status byte: bit 7 = UTF-16, bits 0-5 = language length ("fr").
        val utf16 = NdefRecord(
            NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null,
            byteArrayOf(0x82.toByte()) + "fr".toByteArray() + "héllo".toByteArray(Charsets.UTF_16BE),
        )
        val second = NdefRecord.createTextRecord("en-US", "second")
        assertEquals("héllo", TagUtils.toScannedTag(mockNdefTag(byteArrayOf(1), uri, empty, utf16, second)).ndefText)
        assertEquals("ünï", TagUtils.toScannedTag(mockNdefTag(byteArrayOf(1), NdefRecord.createTextRecord("en-US", "ünï"))).ndefText)
        assertEquals(null, TagUtils.toScannedTag(mockNdefTag(byteArrayOf(1), uri)).ndefText)
        assertEquals(null, TagUtils.toScannedTag(mockNdefTag(byteArrayOf(1))).ndefText)
        // A tag whose only tech is not NDEF also yields null.
        assertEquals(null, TagUtils.toScannedTag(Tag.createMockTag(byteArrayOf(1), intArrayOf(1), arrayOf(Bundle()), 0L)).ndefText)
    }
}
