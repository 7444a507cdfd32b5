/*
 * When kind is 0, writes a Map.Entry into an ObjectEncoderContext: first the key under A_2.g, then
 * the value under A_2.h_3. Any other kind fails with an EncodingException naming the argument's
 * canonical class.
 */
package app.util;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements com.google.firebase.encoders.ObjectEncoder {

    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) obj2;
                Object key = entry.getKey();
                context.add(A_2.g, key);
                context.add(A_2.h_3, entry.getValue());
                break;
            default:
                com.google.firebase.encoders.ObjectEncoderContext fallbackContext = (com.google.firebase.encoders.ObjectEncoderContext) obj2;
                // For a String argument the message ends in java.lang.String. An anonymous class
                // has no canonical name, so String.valueOf yields "null". A null argument throws
                // NullPointerException at getClass instead.
                throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
        }
    }
}
