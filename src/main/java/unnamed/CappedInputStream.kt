/*
 * Counts bytes taken from the delegate and turns every read after the count reaches cap into an
 * IOException. Both read overloads share the counter and the one-shot reported flag.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * Wraps a stream and fails every read once `cap` bytes have been read from it.
 * `onCapExceeded` runs only the first time the cap is hit.
 */
internal class CappedInputStream(
    private val delegate: InputStream,
    private val cap: Long,
    private val onCapExceeded: () -> Unit,
) : InputStream() {

    private var bytesRead = 0L
    private var capReported = false

    override fun read(): Int {
        if (bytesRead >= cap) {
            if (!capReported) {
                capReported = true
                onCapExceeded()
            }
            throw IOException("proxied media body exceeded the ${cap}B cap")
        }
        
        val next = delegate.read()
        if (next >= 0) bytesRead++
        return next
    }

    override fun read(b: ByteArray, offset: Int, length: Int): Int {
        if (bytesRead >= cap) {
            if (!capReported) {
                capReported = true
                onCapExceeded()
            }
            throw IOException("proxied media body exceeded the ${cap}B cap")
        }

        // Clamps the request to the bytes left, so the count never passes cap; e.g. cap 100,
        // bytesRead 90, length 4096 gives 10.
        val allowed = minOf(cap - bytesRead, length.toLong()).toInt()
        val count = delegate.read(b, offset, allowed)
        // Only positive counts are added, so -1 at end of stream leaves the total unchanged.
        if (count > 0) bytesRead += count
        return count
    }

    override fun available(): Int = delegate.available()
    override fun close() = delegate.close()
}
