/*
 * Runs mappings through ActionRunner, using the app's repository with either AndroidActionExecutor
 * or a delegating executor that overrides two methods. Each result message is checked against the
 * app's string resources. The runner runs every step in order, joins the step messages with an
 * arrow, and returns a Failure here even though the last step succeeded. A mapping with no steps
 * fails with its own message and leaves lastTriggered untouched. substituteNdef is tested on its
 * own for placeholder matching and literal replacement.
 */
package com.zalvefen.tagactions.engine

import android.content.ClipboardManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.actions.ClipboardAction
import com.zalvefen.tagactions.actions.DelayAction
import com.zalvefen.tagactions.actions.SmsAction
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.resolve
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.msg_action_failed
import com.zalvefen.tagactions.resources.msg_missing
import com.zalvefen.tagactions.resources.msg_no_actions
import com.zalvefen.tagactions.resources.msg_not_supported
import com.zalvefen.tagactions.resources.msg_unknown_action
import com.zalvefen.tagactions.resources.req_sms
import com.zalvefen.tagactions.resources.result_copied
import com.zalvefen.tagactions.resources.result_copy_empty
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** ActionRunner's own rules, over the app's repository and AndroidActionExecutor. */
@RunWith(AndroidJUnit4::class)
class ActionRunnerRulesTest {
    private val app = ApplicationProvider.getApplicationContext<TagActionsApp>()
    /**
     * These are getters, so each use reads the current platform repository and builds a new
     * runner.
     */
    private val repository get() = app.platform.repository
    private val runner get() = ActionRunner(repository, app.platform.executor)

    /**
     * Text of the first clip item, or null when the clipboard is empty.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun failingStepsDoNotStopTheChainAndTriggerTimeIsRecorded() = runBlocking {
        val tag = TagMapping(
            "R1", "Chain",
            listOf(
                ActionStep("no_such_action"),
                ActionStep(SmsAction.id, mapOf("phone" to "555", "message" to "hi")), // SEND_SMS not granted
                ActionStep(ClipboardAction.id, mapOf("text" to " ")),
                ActionStep(ClipboardAction.id, mapOf("text" to "copied {ndef_text}")),
            ),
        )
        // The mapping is stored first so runMapping can record its trigger time.
        repository.upsert(tag)
        val before = System.currentTimeMillis()
        val result = runner.runMapping(tag, "ABC")

        assertTrue(result is ActionResult.Failure)
        val expected = listOf(
            getString(Res.string.msg_unknown_action, 1, "no_such_action"),
            getString(Res.string.msg_missing, getString(SmsAction.name), getString(Res.string.req_sms)),
            getString(Res.string.result_copy_empty),
            getString(Res.string.result_copied),
        ).joinToString(" → ")
        assertEquals(expected, result.message.resolve())
        assertEquals("copied ABC", clip())
        // lastTriggered is at least the time read just before the run.
        assertTrue(repository.find("R1")!!.lastTriggered >= before)
    }

    @Test
    fun unsupportedThrowingAndEmptyMappings() = runBlocking {
        val real = app.platform.executor
        // Delegation keeps every other member of the real executor, so only isSupported and
        // execute change.
        val partial = object : ActionExecutor by real {
            override fun isSupported(actionId: String) = actionId != ClipboardAction.id

            override suspend fun execute(actionId: String, params: Map<String, String>): ActionResult =
                if (actionId == DelayAction.id) error("boom") else real.execute(actionId, params)
        }
        val tag = TagMapping("R2", "Odd", listOf(ActionStep(ClipboardAction.id), ActionStep(DelayAction.id)))
        repository.upsert(tag)
        val result = ActionRunner(repository, partial).runMapping(tag)
        assertTrue(result is ActionResult.Failure)
        assertEquals(
            getString(Res.string.msg_not_supported, getString(ClipboardAction.name)) + " → " +
                getString(Res.string.msg_action_failed, getString(DelayAction.name), "boom"),
            result.message.resolve(),
        )

        // A TagMapping with no steps given.
        val empty = TagMapping("R3", "Empty")
        repository.upsert(empty)
        val none = runner.runMapping(empty)
        assertTrue(none is ActionResult.Failure)
        assertEquals(getString(Res.string.msg_no_actions), none.message.resolve())
        // The failed empty run leaves lastTriggered at 0.
        assertEquals(0L, repository.find("R3")!!.lastTriggered)
    }

    @Test
    fun substituteNdefRules() {
        // Only {ndef} and {ndef_text} are replaced, in any letter case, so "x{NDEF_Text}y{ndef}"
        // becomes "xTyT"; {ndef_x} and {ndefs} stay as they are.
        val params = mapOf("a" to "{ndef}", "b" to "x{NDEF_Text}y{ndef}", "c" to "{ndef_x} {ndefs}", "d" to "")
        assertEquals(
            mapOf("a" to "T", "b" to "xTyT", "c" to "{ndef_x} {ndefs}", "d" to ""),
            ActionRunner.substituteNdef(params, "T"),
        )
        // Replacement text is taken literally, even with regex group syntax in it.
        assertEquals(mapOf("a" to "$1\\"), ActionRunner.substituteNdef(mapOf("a" to "{ndef}"), "$1\\"))
        // A null or blank NDEF text leaves the params unchanged.
        assertEquals(params, ActionRunner.substituteNdef(params, null))
        assertEquals(params, ActionRunner.substituteNdef(params, "  "))
    }
}
