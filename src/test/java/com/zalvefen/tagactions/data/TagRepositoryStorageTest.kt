/*
 * Checks that TagRepository writes every change through SharedPreferencesStore, and that a second
 * repository built over the same preferences reads back the same list. reopenedRepository builds
 * each such repository. The second test writes raw JSON through the store to check how older
 * records and broken data are loaded.
 */
package com.zalvefen.tagactions.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Tag mappings persist in SharedPreferences through TagRepository. */
@RunWith(AndroidJUnit4::class)
class TagRepositoryStorageTest {
    private val app = ApplicationProvider.getApplicationContext<TagActionsApp>()

    /** A repository as a restarted app builds it: a new store over the same preferences file. */
    private fun reopenedRepository() = TagRepository(SharedPreferencesStore(app))

    @Test
    fun mappingsSurviveRestartSortedByName() {
        val first = reopenedRepository()
        val desk = TagMapping("04:AA", "desk", listOf(ActionStep("wifi", mapOf("state" to "on")), ActionStep("delay")))
        val car = TagMapping("04:BB", "Car", listOf(ActionStep("bluetooth")), enabled = false)
        val bed = TagMapping("04:CC", "bed", emptyList())
        first.upsert(desk)
        first.upsert(car)
        first.upsert(bed)
        // An upsert with an existing uid replaces that mapping, so renaming desk to Attic still
        // leaves one entry.
        first.upsert(desk.copy(name = "Attic"))
        first.delete("04:CC")
        first.markTriggered("04:BB", 1234L)
        // markTriggered on an unknown uid changes nothing.
        first.markTriggered("nope", 99L)

        // Attic sorts before Car by name, bed has been deleted, and Car keeps its disabled flag.
        val expected = listOf(desk.copy(name = "Attic"), car.copy(lastTriggered = 1234L))
        assertEquals(expected, first.tags.value)
        assertEquals(expected, reopenedRepository().tags.value)
    }

    @Test
    fun legacySingleActionRecordLoadsAsOneStepAndUnreadableStoreStartsEmpty() {
        val store = SharedPreferencesStore(app)
        // A record with actionId and params but no steps list loads as one step, while a record
        // with neither loads with no steps; missing fields take TagMapping's defaults.
        store.write(
            """[{"uid":"01","name":"Old","actionId":"copy_clipboard","params":{"text":"hi"},"lastTriggered":5},""" +
                """{"uid":"02","name":"Bare","enabled":false}]""",
        )
        assertEquals(
            listOf(
                TagMapping("01", "Old", listOf(ActionStep("copy_clipboard", mapOf("text" to "hi"))), lastTriggered = 5),
                TagMapping("02", "Bare", emptyList(), enabled = false),
            ),
            reopenedRepository().tags.value,
        )

        // Malformed JSON yields an empty list rather than an error.
        store.write("{not json")
        assertEquals(emptyList<TagMapping>(), reopenedRepository().tags.value)
    }
}
