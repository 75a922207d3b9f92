/*
 * Maps the delay and webhook action ids to runners that turn a step's parameters into an
 * ActionResult carrying display text. Callers can check supports before calling execute, which
 * returns null for any other id. Neither runner keeps state between calls.
 */
package com.zalvefen.tagactions.engine

import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.actions.DelayAction
import com.zalvefen.tagactions.actions.WebhookAction
import com.zalvefen.tagactions.actions.param
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.platform.httpRequest
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_request_failed
import com.zalvefen.tagactions.resources.result_request_http_failed
import com.zalvefen.tagactions.resources.result_request_sent
import com.zalvefen.tagactions.resources.result_waited
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Actions that run the same way on every platform: the Delay and the Webhook.
 *
 * The actual HTTP call goes through the per-platform [httpRequest].
 */
object CommonActions {

    fun supports(actionId: String): Boolean =
        actionId == DelayAction.id || actionId == WebhookAction.id

    suspend fun execute(actionId: String, params: Map<String, String>): ActionResult? = when (actionId) {
        DelayAction.id -> runDelay(params)
        WebhookAction.id -> runWebhook(params)
        else -> null
    }

    private suspend fun runDelay(params: Map<String, String>): ActionResult {
        // Missing or unparseable input falls back to 1.0 second, and parsed values are clamped to
        // 0.01..3600, so "0" waits 10 ms and "5000" waits one hour.
        val seconds = params.param(DelayAction.SECONDS).toDoubleOrNull()?.coerceIn(0.01, 3600.0) ?: 1.0
        // For example, 1.5 seconds becomes 1500 ms, and toLong drops any fractional millisecond.
        delay((seconds * 1000).toLong())
        return ActionResult.Success(UiText.Res(Res.string.result_waited, formatSeconds(seconds)))
    }

    private suspend fun runWebhook(params: Map<String, String>): ActionResult {
        val url = params.param(WebhookAction.URL).trim()
        val method = params.param(WebhookAction.METHOD)
        // GET requests never carry a body
        val body = params.param(WebhookAction.BODY).takeIf { !it.isBlank() && method != "GET" }
        return try {
            val status = httpRequest(url, method, body)
            // Only 2xx codes count as success, so a 301 or a 404 becomes a Failure that shows the
            // status code.
            if (status in 200..299) {
                ActionResult.Success(UiText.Res(Res.string.result_request_sent, status))
            } else {
                ActionResult.Failure(UiText.Res(Res.string.result_request_http_failed, status))
            }
        } catch (e: CancellationException) {
            // Rethrowing stops coroutine cancellation from being reported as a failed request.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a Failure, using toString() when the message is null.
            ActionResult.Failure(UiText.Res(Res.string.result_request_failed, e.message ?: e.toString()))
        }
    }

    /**
     * Whole values print without a decimal point, so 2.0 gives "2" while 0.5 stays "0.5".
     */
    fun formatSeconds(seconds: Double): String =
        if (seconds == seconds.toLong().toDouble()) seconds.toLong().toString() else seconds.toString()
}
