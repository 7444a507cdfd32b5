/*
 * Shared ObjectEncoder singleton, which EncodingConfig registers for B4_2; loading the class runs
 * one fixed chain of h.d_2 calls.
 */
package app.util;

public final class ChainedTagEncoder6 implements com.google.firebase.encoders.ObjectEncoder {

    public static final ChainedTagEncoder6 INSTANCE = new ChainedTagEncoder6();

    static {
        // Innermost first: m(MessageTag.class, u_2(1)), then o with 2, m, o with 3, m, o with 4; x
        // receives the outermost result and it is discarded.
        h.d_2.x(h.d_2.m(MessageTag.class, h.d_2.o(h.d_2.m(MessageTag.class, h.d_2.o(h.d_2.m(MessageTag.class, h.d_2.o(h.d_2.m(MessageTag.class, new u_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
