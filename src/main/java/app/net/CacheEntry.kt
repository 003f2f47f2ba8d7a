/*
 * Stores a response's request and response times, whether it used HTTPS, and a header set, and
 * rebuilds them later. The response constructor copies these from a live response. The stream
 * constructor takes values from source in the same order that writeTo writes them: two timestamps,
 * the HTTPS flag as 1 or 0, a header count, then one "name: value" line per header. cacheControl
 * and contentType are derived from vary only on first access.
 */
package app.net

import java.io.IOException
import util.HeaderUtils
import y4.d0_2
import y4.u_2
import y4.x_2

class CacheEntry {
    /**
     * NONE mode does no locking, so these lazy values assume access from a single thread.
     */
    val cacheControl: y4.d_2 by lazy(LazyThreadSafetyMode.NONE) { y4.d_2.n.b(vary) }
    val contentType: x_2? by lazy(LazyThreadSafetyMode.NONE) { vary.a("Content-Type")?.let { x_2.e.b(it) } }

    var sentRequestAtMillis = 0L
        private set
    var receivedResponseAtMillis = 0L
        private set
    var isHttps = false
        private set
    val vary: u_2

    constructor(source: m5.e_2) {
        sentRequestAtMillis = source.K().toLong()
        receivedResponseAtMillis = source.K().toLong()
        // Any value above 0 counts as HTTPS, so the 1 written by writeTo reads back as true.
        isHttps = source.K().toInt() > 0
        val varyBuilder = u_2.a_2()
        val size = source.K().toInt()
        // A header count of 0 gives an empty header set.
        repeat(size) {
            HeaderUtils.addLine(varyBuilder, source.K())
        }
        vary = varyBuilder.f()
    }

    constructor(response: d0_2) {
        sentRequestAtMillis = response.f0()
        receivedResponseAtMillis = response.d0()
        isHttps = response.s() != null
        vary = response.J()
    }

    @Throws(IOException::class)
    fun writeTo(sink: m5.d_2) {
        sink.a0(sentRequestAtMillis).writeByte('\n'.code)
        sink.a0(receivedResponseAtMillis).writeByte('\n'.code)
        sink.a0(if (isHttps) 1L else 0L).writeByte('\n'.code)
        sink.a0(vary.size.toLong()).writeByte('\n'.code)
        repeat(vary.size) {
            sink.w(vary.d(it))
                .w(": ")
                .w(vary.g(it))
                .writeByte('\n'.code)
        }
    }
}
