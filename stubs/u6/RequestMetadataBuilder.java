// Stands in for ExoPlayer's MediaItem.RequestMetadata.Builder, whose fields the u6 copy L of
// RequestMetadata reads but ExoPlayer 2.19.1 keeps private: the media URI (b) and search query (c)
// set so far; a new builder has neither.
package u6;

import android.net.Uri;

public final class RequestMetadataBuilder {
  public Uri b;
  public String c;
}
