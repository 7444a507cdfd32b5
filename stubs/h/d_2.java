// Stands in for the shortened helper that app.util's ChainedTagEncoders build their nested field
// descriptions with (firebase-encoders-proto style): m pairs an annotation type with its value, o
// numbers such a pair with a field tag, x takes the finished description.
package h;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

public final class d_2 {
    private d_2() {
    }

    public static Map<Class<?>, Object> m(Class<?> annotationType, Object value) {
        return Collections.singletonMap(annotationType, value);
    }

    public static Map.Entry<Integer, Object> o(Object properties, int tag) {
        return new AbstractMap.SimpleImmutableEntry<>(tag, properties);
    }

    public static Object x(Object description) {
        return description;
    }
}
