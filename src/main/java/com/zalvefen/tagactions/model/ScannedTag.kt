package com.zalvefen.tagactions.model

/**
 * Metadata about a scanned NFC tag.
 */
class ScannedTag(
    val uid: String,
    val techs: String,
    val randomUid: Boolean,
    val ndefCapacityBytes: Int?,
    val ndefText: String?,
    val writer: NdefWriter?,
)
