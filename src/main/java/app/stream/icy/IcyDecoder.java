/*
 * Turns ICY stream metadata into an IcyInfo holding the raw bytes, plus the StreamTitle and
 * StreamUrl values when the bytes decode to text. The text is read as UTF-8, or else as
 * ISO-8859-1, and is then scanned for key='value'; pairs.
 */
package app.stream.icy;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import com.google.common.base.Charsets;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import com.google.common.base.Ascii;

public final class IcyDecoder extends SimpleMetadataDecoder {
    /**
     * Flag 32 is Pattern.DOTALL, so values may span lines; the lazy groups make each pair end at
     * the first "';".
     */
    public static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder latin1Decoder = Charsets.ISO_8859_1.newDecoder();
    public final CharsetDecoder utf8Decoder = Charsets.UTF_8.newDecoder();

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        String str;
        // Decode as UTF-8 first, then fall back to ISO-8859-1; both decoders and the buffer are reset afterwards
        try {
            str = this.utf8Decoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException unused) {
            str = null;
        } finally {
            this.utf8Decoder.reset();
            ((Buffer) byteBuffer).rewind();
        }
        // A UTF-8 failure leaves str null; ISO-8859-1 maps every byte value to a character, so
        // this fallback yields text.
        if (str == null) {
            try {
                str = this.latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException unused) {
                str = null;
            } finally {
                this.latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // The rewinds leave the position at 0, so this copies every byte up to the limit whatever
        // the decoding outcome.
        byte[] bArr = new byte[byteBuffer.limit()];
        byteBuffer.get(bArr);
        if (str == null) {
            return new Metadata(new IcyInfo(bArr, null, null));
        }
        Matcher matcher = ICY_PATTERN.matcher(str);
        String title = null;
        String url = null;
        // Each search resumes where the last match ended. Keys are compared lower-cased, other
        // keys are ignored, and a repeated key keeps its last value; for example,
        // "StreamTitle='Song';" gives title "Song" and url null.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String group = matcher.group(1);
            String group2 = matcher.group(2);
            if (group != null) {
                String key = Ascii.toLowerCase(group);
                if (key.equals("streamurl")) {
                    url = group2;
                } else if (key.equals("streamtitle")) {
                    title = group2;
                }
            }
        }
        return new Metadata(new IcyInfo(bArr, title, url));
    }
}
