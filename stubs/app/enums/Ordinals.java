// Stands in for the enum-unboxing helper of the release build's shrinker: an enum turned into the
// int constants 1..n, whose ordinal (index) this gives back.
package app.enums;

public final class Ordinals {
    private Ordinals() {
    }

    public static int indexOf(int value) {
        return value - 1;
    }
}
