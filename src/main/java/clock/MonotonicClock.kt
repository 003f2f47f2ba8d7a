package clock

object MonotonicClock {
    /** Microseconds on a clock that never goes back. */
    fun now(): Long = System.nanoTime() / 1_000
}
