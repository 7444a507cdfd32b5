// Media3's BinarySearchSeeker.TimestampSeeker is a protected interface; this public sub-interface in its
// package lets the program stream clock reference seeker merged into app.mixed.ComponentHolder implement it.
package androidx.media3.extractor;

public interface ScrTimestampSeeker extends BinarySearchSeeker.TimestampSeeker {}
