/*
 * Checks the generated Res accessors against the raw strings.commonMain.cvr resource. Each line
 * after the version header is "type|key|data": string data is stored Base64-encoded, and plural
 * data is comma-separated "category:base64" pairs. Each accessor is resolved through the library,
 * and its text, encoded the same way, must match the record under its own key. Plurals are sampled
 * at 1 for "one" and 5 for "other". Problems are collected rather than asserted one by one, so a
 * single run lists every mismatch, and the key sets of the file and of the accessors must be
 * equal.
 */
package com.zalvefen.tagactions.resources

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Every Res accessor resolves, through the library, to the record under its own key. */
@RunWith(AndroidJUnit4::class)
class ComposeStringsTest {
    @Test
    fun everyAccessorResolvesToItsOwnRecord() = runBlocking {
        val file = Res.readBytes("values/strings.commonMain.cvr").decodeToString().split('\n')
        assertEquals("version:0", file.first())
        // "type|key" -> the record's data field, compared in its encoded form.
        val records = file.drop(1).filter { it.isNotEmpty() }.associate { line ->
            val (type, key, data) = line.split('|')
            "$type|$key" to data
        }
        fun encoded(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())
        val problems = mutableListOf<String>()

        for ((key, res) in Res.allStringResources) {
            // An accessor whose resolution throws is recorded and its key skipped.
            val text = runCatching { getString(res) }.getOrElse { problems += "$key: $it"; continue }
            if (text.isEmpty() || encoded(text) != records["string|$key"]) problems += "$key: got '$text'"
        }
        for ((key, res) in Res.allPluralStringResources) {
            val forms = records["plurals|$key"].orEmpty().split(',').associate { it.substringBefore(':') to it.substringAfter(':') }
            for ((quantity, category) in listOf(1 to "one", 5 to "other")) {
                val text = runCatching { getPluralString(res, quantity) }.getOrElse { problems += "$key: $it"; continue }
                if (text.isEmpty() || encoded(text) != forms[category]) problems += "$key/$category: got '$text'"
            }
        }
        val accessorKeys = Res.allStringResources.keys.map { "string|$it" } + Res.allPluralStringResources.keys.map { "plurals|$it" }
        assertEquals(records.keys.sorted(), accessorKeys.sorted())
        assertEquals(emptyList<String>(), problems)
    }
}
