// Stands in for ExoPlayer's Bundleable.Creator as merged under one shortened name: kind says which
// u6 class it rebuilds (19 HeartRating, 20 MediaItem, 21 ClippingConfiguration, 23 RequestMetadata).
package n8;

public final class i_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }
}
