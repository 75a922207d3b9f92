package com.zalvefen.tagactions

import android.app.Activity
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The app's start under Robolectric (README): the launcher intent from the manifest opens
 * MainActivity in TagActionsApp, and the first screen's semantics tree is printed.
 */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<TagActionsApp>()
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        ActivityScenario.launch<Activity>(launch).use {
            compose.waitForIdle()
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        }
    }
}
