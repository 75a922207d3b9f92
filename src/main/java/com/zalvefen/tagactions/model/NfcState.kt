package com.zalvefen.tagactions.model

/** Availability of NFC on this device. */
enum class NfcState { Unsupported, Disabled, Enabled }
