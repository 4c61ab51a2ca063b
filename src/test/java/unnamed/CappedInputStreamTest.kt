/*
 * Checks CappedInputStream over a 20-byte source with a cap of 5. The first read stops at 5 bytes,
 * each later read throws IOException, and the callback fires only once for both failures.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.IOException

class CappedInputStreamTest {

    @Test
    fun readsUpToTheCapThenFailsAndReportsOnce() {
        var reported = 0
        val stream = CappedInputStream(ByteArrayInputStream(ByteArray(20) { it.toByte() }), 5) { reported++ }
        val buffer = ByteArray(16)
        // Asks for 16 bytes but gets only the first 5.
        assertEquals(5, stream.read(buffer, 0, buffer.size))
        assertArrayEquals(byteArrayOf(0, 1, 2, 3, 4), buffer.copyOf(5))
        repeat(2) {
            try {
                stream.read()
                fail("read past the cap")
            } catch (expected: IOException) {
            }
        }
        assertEquals(1, reported)
    }
}
