/*
 * Combines an id, a K_2, a live configuration, media metadata, an I_2 and an L into one immutable
 * value. g is a shared default with an empty id, a default I_2, no K_2, empty metadata and L.c.
 * Equality and hashing cover all six fields.
 */
package u6;

import androidx.media3.common.util.Util;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import java.util.Collections;
import java.util.List;

public final class N_2 implements e_2 {

  public static final N_2 g;

  public static final String h;

  public static final String i;

  public static final String j;

  public static final String k;

  public static final String l;

  public static final n8.i_2 m;

  public final String a;

  public final K_2 b;

  public final MediaItem.LiveConfiguration c;

  public final MediaMetadata d;

  public final I_2 e;

  public final L f;

  static {
    G_2 builder = new G_2();
    com.google.common.collect.ImmutableMap sharedValue = com.google.common.collect.ImmutableMap.of();
    com.google.common.collect.ImmutableList sharedList = com.google.common.collect.ImmutableList.of();
    List emptyList = Collections.EMPTY_LIST;
    com.google.common.collect.ImmutableList sharedListAgain = com.google.common.collect.ImmutableList.of();
    L defaultValue = L.c;
    // g passes null for the K_2, which equals and hashCode both allow.
    g = new N_2("",
        new I_2(builder),
        null, new MediaItem.LiveConfiguration(
        -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
        -3.4028235E38F),
        MediaMetadata.EMPTY, defaultValue);
    int ignored = Util.SDK_INT;
    h = Integer.toString(0, Character.MAX_RADIX);
    i = Integer.toString(1, Character.MAX_RADIX);
    j = Integer.toString(2, Character.MAX_RADIX);
    k = Integer.toString(3, Character.MAX_RADIX);
    l = Integer.toString(4, Character.MAX_RADIX);
    m = new n8.i_2(20);
  }

  /**
   * Parameter order differs from field order: props goes to e, drmConfiguration to b and
   * clippingProperties to d.
   */
  public N_2(
      String id,
      I_2 props,
      K_2 drmConfiguration,
      MediaItem.LiveConfiguration liveConfiguration,
      MediaMetadata clippingProperties,
      L properties) {
    this.a = id;
    this.b = drmConfiguration;
    this.c = liveConfiguration;
    this.d = clippingProperties;
    this.e = props;
    this.f = properties;

  }


  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof N_2)) {
      return false;
    }

    N_2 mediaItem = (N_2) obj;

    // a, b, c, d and f are compared null-tolerantly, while e must be non-null.
    return Util.areEqual(a, mediaItem.a)
        && e.equals(mediaItem.e)
        && Util.areEqual(b, mediaItem.b)
        && Util.areEqual(c, mediaItem.c)
        && Util.areEqual(d, mediaItem.d)
        && Util.areEqual(f, mediaItem.f);
  }

  @Override
  public int hashCode() {
    // Unlike equals, hashing calls hashCode directly on every field but b, so a, c, d, e and f
    // must all be non-null before an N_2 is hashed.
    int result = a.hashCode();
    result = 31 * result + (b != null ? b.hashCode() : 0);
    result = 31 * result + c.hashCode();
    result = 31 * result + e.hashCode();
    result = 31 * result + d.hashCode();
    result = 31 * result+ f.hashCode();
    return result;
  }

}
