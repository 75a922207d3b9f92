package com.zalvefen.tagactions.model

import com.zalvefen.tagactions.actions.ActionResult

/**
 * Writes text to the scanned tag's NDEF record.
 */
interface NdefWriter {
    /**
     * The outcome of the write comes back as an ActionResult.
     */
    suspend fun write(text: String): ActionResult
}
