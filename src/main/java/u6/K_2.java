package u6;

import androidx.media3.common.util.Util;
import android.net.Uri;

import java.util.List;

public final class K_2 {

  public final Uri a;
  public final String b;
  public final List c;
  public final String d;
  public final a8.O_2 e;

  /**
   * uri, streamKeys and items must be non-null, because the constructor calls items.size() and
   * hashCode dereferences all three. mimeType and cacheKey may be null.
   */
  public K_2(
      Uri uri,
      String mimeType,
      app.util.K5 drmConfiguration,
      List streamKeys,
      String cacheKey,
      a8.O_2 items) {
    this.a = uri;
    this.b = mimeType;
    this.c = streamKeys;
    this.d = cacheKey;
    this.e = items;
    a8.J_2 copies = a8.O_2.n();
    // Adds one M_2 per item. An empty items list adds none.
    for (int i = 0; i < items.size(); i++) {
      copies.a(
          new M_2());
    }

    copies.g();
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
    return a.equals(other.a)
        && Util.areEqual(b, other.b)
        && Util.areEqual(null, null)
        && c.equals(other.c)
        && Util.areEqual(d, other.d)
        && e.equals(other.e);
  }

  @Override
  public int hashCode() {
    int result = a.hashCode() * 31;
    // 29791 == 31 * 31 * 31
    result = (result + (b == null ? 0 : b.hashCode())) * 29791;
    result = (c.hashCode() + result) * 31;
    result = (result + (d != null ? d.hashCode() : 0)) * 31;
    return (e.hashCode() + result) * 31;
  }
  }
