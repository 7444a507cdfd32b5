// Stands in for the null and hash helpers that the release build's shrinker put in place of
// Kotlin's parameter checks (for an enum turned into its int constant 1..n) and data-class hashCode.
package app.checks;

public final class Checks {
    private Checks() {
    }

    /** An unboxed enum value 0 stands for null; a parameter that may not be null refuses it. */
    public static void checkIsSet(int value, String name) {
        if (value == 0) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** One step of a data class's hashCode: adds the value's hash to the running hash, times the factor. */
    public static int hashCombine(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void check(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
