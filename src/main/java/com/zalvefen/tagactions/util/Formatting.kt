package com.zalvefen.tagactions.util

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.time_days_ago
import com.zalvefen.tagactions.resources.time_hours_ago
import com.zalvefen.tagactions.resources.time_just_now
import com.zalvefen.tagactions.resources.time_minutes_ago

/**
 * Humanizes a past timestamp into a localized, pluralized "x ago" string.
 * Returned as a resolvable [UiText]. Pure.
 */
fun relativeTime(thenMillis: Long, nowMillis: Long): UiText {
    // Future timestamps clamp to zero and read as just now; division floors, so 119 seconds is 1
    // minute.
    val minutes = ((nowMillis - thenMillis).coerceAtLeast(0L) / 60_000).toInt()
    val hours = minutes / 60
    val days = hours / 24
    return when {
        minutes < 1 -> UiText.Res(Res.string.time_just_now)
        minutes < 60 -> UiText.Plural(Res.plurals.time_minutes_ago, minutes, minutes)
        hours < 24 -> UiText.Plural(Res.plurals.time_hours_ago, hours, hours)
        else -> UiText.Plural(Res.plurals.time_days_ago, days, days)
    }
}

/**
 * Normalizes a raw tag UID to the canonical display form "AA:BB:CC:…":
 * uppercase hex pairs separated by colons.
 *
 * Returns null — meaning "do not save" — when the input is not 4, 7 or 10
 * bytes long (8, 14 or 20 hex digits) or contains non-hex characters.
 * Pure: no error text or exceptions, the caller decides.
 */
fun normalizeUid(input: String): String? {
    val hex = buildString {
        // Colons, dashes and whitespace are dropped, so any of these separator styles is accepted.
        for (ch in input) if (ch != ':' && ch != '-' && !ch.isWhitespace()) append(ch)
    }
    if (hex.length !in setOf(8, 14, 20)) return null
    // Explicit ASCII ranges, so other Unicode digits are rejected.
    if (hex.any { it !in '0'..'9' && it !in 'a'..'f' && it !in 'A'..'F' }) return null
    // Example: "04 a1-b2:c3" becomes "04:A1:B2:C3".
    return hex.uppercase().chunked(2).joinToString(":")
}
