package app.util;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements E8.d_2 {

    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override // E8.d_2
    public final void encode(Object obj, Object obj2) throws IOException {
        // Kind 0 writes the key under A_2.g, then the value under A_2.h_3.
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                E8.e_2 context = (E8.e_2) obj2;
                Object key = entry.getKey();
                context.add(A_2.g, key);
                context.add(A_2.h_3, entry.getValue());
                break;
            default:
                E8.e_2 fallbackContext = (E8.e_2) obj2;
                // Anonymous and local classes have no canonical name, so String.valueOf puts the
                // text null in the message.
                throw new E8.b_2("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
        }
    }
}
