/*
 * Hosts the Compose UI and keeps NFC reader mode on only while the activity is resumed. onResume
 * asks the platform to refresh and turns reader mode on, and onPause turns it off. While resumed,
 * a collector sets reader mode again with new flags whenever the silent-scan setting emits.
 * Discovered tags go to the platform's onTagDiscovered.
 */
package com.zalvefen.tagactions.ui

import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalvefen.tagactions.TagActionsApp
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    /**
     * Read from the application on each access, so the application must be a TagActionsApp or the
     * cast throws.
     */
    private val platform get() = (application as TagActionsApp).platform

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { App(platform) }
        // Re-arm reader mode when the silent-scan setting changes; collected
        // only while resumed, as onPause disables reader mode.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                platform.silentScanEnabled.collect { updateReaderMode() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        platform.requestRefresh()
        updateReaderMode()
    }

    private fun updateReaderMode() {
        val silent = platform.silentScanEnabled.value
        // NFC-A/B/F/V and barcode; silent mode also mutes the platform sound.
        val techFlags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE
        val flags = if (silent) techFlags or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS else techFlags
        // When nfcAdapter is null the call is skipped, so a device without an adapter gets no
        // reader mode.
        platform.nfcAdapter?.enableReaderMode(this, { tag -> platform.onTagDiscovered(tag) }, flags, null)
    }

    override fun onPause() {
        super.onPause()
        platform.nfcAdapter?.disableReaderMode(this)
    }
}
