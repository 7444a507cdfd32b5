package u6;

import java.util.HashSet;

public abstract class C_2 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";
    /**
     * Adds the name once and appends it to the comma-separated list in {@link #b}.
     *
     * @param name  The name to add.
     */
    public static synchronized void a(String name) {
        // The class lock keeps the set and the string in step, so concurrent callers never append
        // a name twice.
        if (a.add(name)) {
            b += ", " + name;
        }
    }


}
