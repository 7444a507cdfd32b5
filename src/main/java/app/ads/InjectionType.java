/*
 * Lists three injection kinds, each printing as its lowercase label through toString.
 */
package app.ads;

public enum InjectionType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String label;

    InjectionType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
