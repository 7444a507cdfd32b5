package app.ads;

import kotlin.LazyKt;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
    /**
     * Created once when the class loads, through LazyKt.lazy.
     */
    public static final kotlin.Lazy lazyDefault = LazyKt.lazy(ServiceFactory2.EnumValues);
}
