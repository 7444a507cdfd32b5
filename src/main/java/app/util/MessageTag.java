/*
 * Annotation type with no elements; ChainedTagEncoder static blocks pass its Class object to
 * h.d_2.m.
 */
package app.util;

public @interface MessageTag {
}
