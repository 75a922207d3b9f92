/*
 * Builds a ScannedTag snapshot from an Android NFC Tag: hex UID, short tech names, and NDEF
 * capacity and text via NdefUtils. Its writer keeps the Tag so later writes reach that same tag.
 */
package com.zalvefen.tagactions.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.core.content.IntentCompat
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.model.NdefWriter
import com.zalvefen.tagactions.model.ScannedTag
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TagUtils {
    /**
     * Each ID byte becomes two uppercase hex digits joined by colons, so bytes 0x04, 0xA1 give
     * "04:A1".
     */
    fun uidOf(tag: Tag): String =
        tag.id.joinToString(":") { "%02X".format(Locale.US, it) }

    /**
     * Yields null when the intent is null or has no EXTRA_TAG.
     */
    fun tagFromIntent(intent: Intent?): Tag? =
        if (intent != null)
            IntentCompat.getParcelableExtra(intent, NfcAdapter.EXTRA_TAG, Tag::class.java)
        else null

    /**
     * Keeps only each class's simple name, so "android.nfc.tech.NfcA" becomes "NfcA", joined with
     * ", ".
     */
    fun techsOf(tag: Tag): String =
        tag.techList.joinToString { it.substringAfterLast('.') }

    // A 4-byte UID whose first byte is 0x08 is a randomly generated ID.
    fun hasRandomUid(tag: Tag): Boolean =
        tag.id.size == 4 && tag.id[0] == 0x08.toByte()

    fun toScannedTag(tag: Tag): ScannedTag = ScannedTag(
        uid = uidOf(tag),
        techs = techsOf(tag),
        randomUid = hasRandomUid(tag),
        ndefCapacityBytes = NdefUtils.capacityOf(tag),
        ndefText = NdefUtils.readText(tag),
        writer = object : NdefWriter {
            // Runs the NdefUtils write on Dispatchers.IO rather than the caller's thread.
            override suspend fun write(text: String): ActionResult =
                withContext(Dispatchers.IO) {
                    NdefUtils.writeText(tag, text)
                }
        },
    )
}
