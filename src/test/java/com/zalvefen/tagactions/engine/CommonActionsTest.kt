/*
 * Runs delay and webhook steps end to end through the app's own repository and executor, both
 * taken from the application object. The delay tests run under runTest, whose virtual clock lets
 * currentTime measure a wait without sleeping. The webhook tests use runBlocking because they make
 * real socket calls to an in-process HttpServer on loopback. That server records each request into
 * a shared list and answers with the status written in the path, so a test picks the outcome
 * through the URL it builds. stopServer shuts the server down after each test.
 */
package com.zalvefen.tagactions.engine

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import com.zalvefen.tagactions.TagActionsApp
import com.zalvefen.tagactions.actions.ActionResult
import com.zalvefen.tagactions.actions.DelayAction
import com.zalvefen.tagactions.actions.WebhookAction
import com.zalvefen.tagactions.model.ActionStep
import com.zalvefen.tagactions.model.TagMapping
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.model.resolve
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_request_failed
import com.zalvefen.tagactions.resources.result_request_http_failed
import com.zalvefen.tagactions.resources.result_request_sent
import com.zalvefen.tagactions.resources.result_waited
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Delay and webhook steps through ActionRunner -> AndroidActionExecutor -> CommonActions. */
@RunWith(AndroidJUnit4::class)
class CommonActionsTest {
    private val app = ApplicationProvider.getApplicationContext<TagActionsApp>()
    /**
     * A getter, so each use builds a fresh ActionRunner over the shared platform objects.
     */
    private val runner get() = ActionRunner(app.platform.repository, app.platform.executor)

    /** Requests seen by the loopback server: "METHOD /path body"; the path's number is the status it answers. */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the OS pick a free port, and url() reads the chosen one back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
            // The path minus its slash becomes the status, so "/404" answers 404; a length of -1
            // sends no response body.
            ex.sendResponseHeaders(ex.requestURI.path.removePrefix("/").toInt(), -1)
            ex.close()
        }
        start()
    }
    private fun url(status: Int) = "http://127.0.0.1:${server.address.port}/$status"

    @After
    fun stopServer() = server.stop(0)

    /**
     * Wraps the steps in a throwaway mapping with uid "C1" and runs it as a whole, so the result
     * is the combined outcome of every step.
     */
    private suspend fun runSteps(vararg steps: ActionStep) = runner.runMapping(TagMapping("C1", "Common", steps.toList()))

    @Test
    fun delayWaitsTheGivenSeconds() = runTest {
        val result = runSteps(ActionStep(DelayAction.id, mapOf("seconds" to "2")))
        assertEquals(2_000L, currentTime)
        assertTrue(result is ActionResult.Success)
        assertEquals(getString(Res.string.result_waited, "2"), result.message.resolve())
    }

    @Test
    fun delayClampsAndFallsBack() = runTest {
        // Each row holds the input seconds, the expected virtual wait in milliseconds and the
        // number shown in the message. "0" is raised to 10 ms ("0.01"), "7200" is capped at
        // 3,600,000 ms ("3600"), "abc" falls back to 1 s and "1.5" keeps its fraction.
        for ((seconds, millis, shown) in listOf(
            Triple("0", 10L, "0.01"), Triple("7200", 3_600_000L, "3600"),
            Triple("abc", 1_000L, "1"), Triple("1.5", 1_500L, "1.5"),
        )) {
            val start = currentTime
            val result = runSteps(ActionStep(DelayAction.id, mapOf("seconds" to seconds)))
            // The input string is the assertion message, so a failing row names itself. The wait
            // is measured from this row's start because the virtual clock keeps running across
            // iterations.
            assertEquals(seconds, millis, currentTime - start)
            assertEquals(seconds, getString(Res.string.result_waited, shown), result.message.resolve())
        }
    }

    @Test
    fun webhookSendsMethodAndBodyAndReportsStatus() = runBlocking {
        val result = runSteps(
            ActionStep(WebhookAction.id, mapOf("url" to url(200), "body" to "{\"ignored\":1}")),
            ActionStep(WebhookAction.id, mapOf("url" to url(201), "method" to "POST", "body" to "{\"a\":1}")),
            ActionStep(WebhookAction.id, mapOf("url" to " ${url(204)} ", "method" to "PUT", "body" to "{\"b\":2}")),
        )
        // The first step goes out as a GET with an empty body even though a body is given. The
        // third URL's surrounding spaces are trimmed before the request is sent.
        assertEquals(listOf("GET /200 ", "POST /201 {\"a\":1}", "PUT /204 {\"b\":2}"), requests)
        assertTrue(result is ActionResult.Success)
        // The mapping's message joins each step's sent message with " → ", in step order.
        assertEquals(
            listOf(200, 201, 204).map { getString(Res.string.result_request_sent, it) }.joinToString(" → "),
            result.message.resolve(),
        )
    }

    @Test
    fun webhookFailsOnNon2xxAndConnectionError() = runBlocking {
        val executor = app.platform.executor
        val notFound = executor.execute(WebhookAction.id, mapOf("url" to url(404), "method" to "POST", "body" to "x"))
        assertTrue(notFound is ActionResult.Failure)
        assertEquals(getString(Res.string.result_request_http_failed, 404), notFound.message.resolve())

        // Binding to port 0 and closing the socket at once leaves a port with no listener, so the
        // request below is refused.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val refused = executor.execute(WebhookAction.id, mapOf("url" to "http://127.0.0.1:$closedPort/"))
        assertTrue(refused is ActionResult.Failure)
        // Only the resource is compared, not the arguments it is formatted with.
        assertEquals(Res.string.result_request_failed, (refused.message as UiText.Res).res)
        // The refused request never reaches the server, so only the 404 call is recorded.
        assertEquals(listOf("POST /404 x"), requests)
    }
}
