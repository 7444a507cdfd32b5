// Stand-in for a barcode library's writer interface as the app's shrunk copy declares it (ZXing's Writer
// with the format as its enum value, ordinal + 1, and no size), under the recovering tool's name.
package flag

import com.google.zxing.common.BitMatrix
import java.util.EnumMap

interface Flag {
    fun encode(str: String?, format: Int, enumMap: EnumMap<*, *>?): BitMatrix?
}
