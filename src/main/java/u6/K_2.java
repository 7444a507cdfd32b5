/*
 * Value object grouping a URI, a MIME type, stream keys, a cache key and an immutable list, with
 * field-wise equality and hashing.
 */
package u6;

import androidx.media3.common.util.Util;
import android.net.Uri;

import java.util.List;

public final class K_2 {

  public final Uri a;
  public final String b;
  public final List c;
  public final String d;
  public final com.google.common.collect.ImmutableList e;

  public K_2(
      Uri uri,
      String mimeType,
      com.google.android.exoplayer2.MediaItem.DrmConfiguration drmConfiguration,
      List streamKeys,
      String cacheKey,
      com.google.common.collect.ImmutableList items) {
    this.a = uri;
    this.b = mimeType;
    this.c = streamKeys;
    this.d = cacheKey;
    this.e = items;
    com.google.common.collect.ImmutableList.Builder copies = com.google.common.collect.ImmutableList.builder();
    for (int i = 0; i < items.size(); i++) {
      copies.add(
          new M_2());
    }

    copies.build();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof K_2)) {
      return false;
    }
    K_2 other = (K_2) obj;
    // a, c and e are compared with their own equals, so they must be non-null; b and d may be
    // null.
    return a.equals(other.a)
        && Util.areEqual(b, other.b)
        && Util.areEqual(null, null)
        && c.equals(other.c)
        && Util.areEqual(d, other.d)
        && e.equals(other.e);
  }

  @Override
  public int hashCode() {
    // A null b or d contributes 0; after b the running value is scaled by 29791, after each later
    // field by 31.
    int result = a.hashCode() * 31;
    // 29791 == 31 * 31 * 31
    result = (result + (b == null ? 0 : b.hashCode())) * 29791;
    result = (c.hashCode() + result) * 31;
    result = (result + (d != null ? d.hashCode() : 0)) * 31;
    return (e.hashCode() + result) * 31;
  }
  }
