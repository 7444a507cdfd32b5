/*
 * Three stateless constants, DEFAULT, SIGNED and FIXED; the explicit constructor does nothing.
 */
package app.util;

public enum IntEncoding {
    DEFAULT, SIGNED, FIXED;

    IntEncoding() {
    }
}
