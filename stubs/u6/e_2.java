// Stands in for ExoPlayer's Bundleable as the u6 copies of MediaItem's parts use it: they declare it
// but none has toBundle(), which the real interface requires.
package u6;

public interface e_2 {
}
