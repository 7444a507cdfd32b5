/*
 * Contract for a reason that can report itself as a string name.
 */
package app.ads.error;

public interface NamedReason {
    String getName();
}
