/*
 * Times a block between two monotonic clock readings and returns the elapsed difference divided by
 * one million, optionally with the block's result.
 */
package benchmark

import clock.MonotonicClock

fun measureSeconds(code: () -> Unit): Double {
    val (_, seconds) = measure(code)
    return seconds
}

@Suppress("unused")
fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
    val (r, seconds) = measure(code)
    return r to seconds
}

private fun <T> measure(code: () -> T): Pair<T, Double> {
    val start = MonotonicClock.now()
    val result = code.invoke()
    val end = MonotonicClock.now()
    val duration = end - start
    // A clock difference of 2,500,000 yields 2.5.
    return result to (duration / 1_000_000.0)
}
