/*
 * Reads, writes and sizes a single NDEF text record on an Android NFC tag. Each tag operation
 * connects, does its work and closes in a finally block through closeQuietly, so the tag is
 * released on success and on failure alike. Writing prefers an already NDEF-formatted tag and
 * falls back to formatting a formatable one. Results come back as ActionResult values that carry
 * UiText string resources with their format arguments.
 */
package com.zalvefen.tagactions.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.ndef_formatted
import com.zalvefen.tagactions.resources.ndef_format_failed
import com.zalvefen.tagactions.resources.ndef_read_only
import com.zalvefen.tagactions.resources.ndef_too_long
import com.zalvefen.tagactions.resources.ndef_unsupported
import com.zalvefen.tagactions.resources.ndef_write_failed
import com.zalvefen.tagactions.resources.ndef_written
import java.io.Closeable
import java.nio.charset.StandardCharsets
import java.util.Arrays

object NdefUtils {
    // Capacity assumed for unformatted tags that can be formatted as NDEF.
    private const val UNFORMATTED_CAPACITY = 144

    /**
     * Returns the tag's real NDEF maxSize when it already exposes Ndef; a formatable tag reports
     * the assumed 144 bytes; a tag with neither technology gives null.
     */
    fun capacityOf(tag: Tag): Int? {
        Ndef.get(tag)?.let { return it.maxSize }
        if (NdefFormatable.get(tag) != null) return UNFORMATTED_CAPACITY
        return null
    }

    /**
     * Returns the text of the first text record, or null when the tag is not NDEF or holds no text
     * record; if reading throws, the message cached when the tag was discovered is decoded
     * instead.
     */
    fun readText(tag: Tag): String? {
        val ndef = Ndef.get(tag) ?: return null
        return try {
            ndef.connect()
            // ndefMessage can be null for an empty tag, in which case the cached message is tried.
            val message = ndef.ndefMessage ?: ndef.cachedNdefMessage
            message?.let { extractText(it) }
        } catch (e: Exception) {
            ndef.cachedNdefMessage?.let { extractText(it) }
        } finally {
            ndef.closeQuietly()
        }
    }

    /**
     * Decodes the Text record payload: bit 7 of the status byte selects UTF-16, and the low 6 bits
     * give the language code length, which is skipped. For example, status 0x05 followed by
     * "en-US" starts the text at offset 6, decoded as UTF-8. An empty payload is skipped so that a
     * later text record can still match.
     */
    private fun extractText(message: NdefMessage): String? {
        for (record in message.records) {
            val tnf = record.tnf
            if (tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.type, NdefRecord.RTD_TEXT)) {
                val payload = record.payload
                if (payload.isEmpty()) continue
                val status = payload[0].toInt()
                val isUtf16 = (status and 0x80) != 0
                val languageLength = status and 0x3F
                val textOffset = 1 + languageLength
                return String(
                    payload,
                    textOffset,
                    payload.size - textOffset,
                    if (isUtf16) StandardCharsets.UTF_16 else StandardCharsets.UTF_8
                )
            }
        }
        return null
    }

    /**
     * Measures the encoded message size before connecting, so it can be checked against maxSize
     * and reported in the messages. The Ndef branch always returns, so formatting is only tried on
     * tags that do not expose Ndef. An exception's message becomes the failure argument, or an
     * empty string when it has none.
     */
    fun writeText(tag: Tag, text: String): ActionResult {
        val record = NdefRecord.createTextRecord("en-US", text)
        val message = NdefMessage(arrayOf(record))
        val size = message.toByteArray().size

        Ndef.get(tag)?.let { ndef ->
            return try {
                ndef.connect()
                when {
                    !ndef.isWritable ->
                        ActionResult.Failure(UiText.Res(Res.string.ndef_read_only))
                    ndef.maxSize < size ->
                        ActionResult.Failure(
                            UiText.Res(
                                Res.string.ndef_too_long,
                                size,
                                ndef.maxSize
                            )
                        )
                    else -> {
                        ndef.writeNdefMessage(message)
                        ActionResult.Success(
                            UiText.Res(
                                Res.string.ndef_written,
                                size,
                                ndef.maxSize
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                ActionResult.Failure(
                    UiText.Res(
                        Res.string.ndef_write_failed,
                        e.message ?: ""
                    )
                )
            } finally {
                ndef.closeQuietly()
            }
        }

        // format writes the message in the same step; unlike the Ndef branch, no size check is
        // made first.
        NdefFormatable.get(tag)?.let { formatable ->
            return try {
                formatable.connect()
                formatable.format(message)
                ActionResult.Success(UiText.Res(Res.string.ndef_formatted))
            } catch (e: Exception) {
                ActionResult.Failure(
                    UiText.Res(
                        Res.string.ndef_format_failed,
                        e.message ?: ""
                    )
                )
            } finally {
                formatable.closeQuietly()
            }
        }

        return ActionResult.Failure(UiText.Res(Res.string.ndef_unsupported))
    }

    /**
     * Close errors are swallowed so they cannot replace the result already computed in the try
     * block.
     */
    private fun Closeable.closeQuietly() {
        try {
            close()
        } catch (e: Exception) {
            // ignore close failures
        }
    }
}
