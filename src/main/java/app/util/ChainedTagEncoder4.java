package app.util;

public final class ChainedTagEncoder4 implements E8.d_2 {

    public static final ChainedTagEncoder4 INSTANCE = new ChainedTagEncoder4();

    static {
        // Runs once at class load, after INSTANCE is set, and nests three MessageTag levels
        // numbered from 1 innermost up to 3.
        h.d_2.x(h.d_2.m(MessageTag.class, h.d_2.o(h.d_2.m(MessageTag.class, h.d_2.o(h.d_2.m(MessageTag.class, new u_2(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            E8.e_2 context = (E8.e_2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
