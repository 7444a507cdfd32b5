// Stands in for Media3's private AtomicFile.AtomicFileOutputStream, which app.mixed.ComponentHolder's
// AtomicFile opens: writes go to the file, and closing syncs them to the disk first.
package util

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/** [kind] is the recovered selector of the merged stream class; 0 is the file stream. */
class AtomicFileOutputStream(file: File, @JvmField val kind: Int) : OutputStream() {
    private val stream = FileOutputStream(file)
    private var closed = false

    override fun write(b: Int) = stream.write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = stream.write(b, off, len)

    override fun flush() = stream.flush()

    override fun close() {
        if (closed) return
        closed = true
        flush()
        stream.fd.sync()
        stream.close()
    }
}
