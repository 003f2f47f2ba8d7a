package com.lanmetec.component

/** How long an ad load may take before the SDK gives up. */
object AdTimeoutConfig {
    /** A splash load's limit, in seconds. */
    fun defaultTimeout(): Int = 3

    fun timeoutMillis(seconds: Int): Int = seconds * 1000
}
