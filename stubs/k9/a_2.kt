// Stands in for DashMediaSource's private xs:dateTime parser (media3-exoplayer-dash), under the
// recovering tool's name: reads a server's time, given as an xs:dateTime line, in milliseconds.
package k9

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.upstream.ParsingLoadable
import android.net.Uri
import java.io.InputStream

class a_2(private val kind: Int) : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long =
        Util.parseXsDateTime(inputStream.bufferedReader().readLine())
}
