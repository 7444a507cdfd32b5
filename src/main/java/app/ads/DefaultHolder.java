package app.ads;

import app.util.q6_2;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
    /**
     * Created once when the class loads, through q6_2.c.
     */
    public static final kotlin.Lazy lazyDefault = q6_2.c(ServiceFactory2.EnumValues);
}
