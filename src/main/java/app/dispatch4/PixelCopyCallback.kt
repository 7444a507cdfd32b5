/*
 * Forwards each finished PixelCopy result code, together with the shared ref and sink, to S9_2.a.
 */
package app.dispatch4

import android.view.PixelCopy
import com.inmobi.media.S9_2
import kotlin.jvm.internal.Ref.BooleanRef

class PixelCopyCallback(val ref: BooleanRef, val sink: S9_2) :
    PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        S9_2.a(ref, sink, copyResult)
    }
}
