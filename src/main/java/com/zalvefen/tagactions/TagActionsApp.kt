package com.zalvefen.tagactions

import android.app.Application

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * platform uses the default synchronized lazy, so concurrent first access builds one instance.
 * SupervisorJob keeps one failed child from cancelling the others.
 */
class TagActionsApp : Application() {

    /** Holds NFC/OS bridges and the repository. Lazy so it isn't built until first use. */
    val platform: AndroidPlatform by lazy { AndroidPlatform(this) }

    /** App-lifetime scope on [Dispatchers.Main.immediate]. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
