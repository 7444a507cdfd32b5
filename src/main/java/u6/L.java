/*
 * Pairs a Uri with a String taken from a RequestMetadataBuilder; c is the instance built from a
 * fresh builder.
 */
package u6;

import androidx.media3.common.util.Util;
import android.net.Uri;

public final class L implements e_2 {

  public static final L c;

  public static final String d;

  public static final String e;

  public static final String f;

  public static final n8.i_2 g;

  public final Uri a;

  public final String b;

  static {
    RequestMetadataBuilder builder = new RequestMetadataBuilder();
    c = new L(builder);
    int ignored = Util.SDK_INT;
    d = Integer.toString(0, Character.MAX_RADIX);
    e = Integer.toString(1, Character.MAX_RADIX);
    f = Integer.toString(2, Character.MAX_RADIX);
    g = new n8.i_2(23);
  }

  public L(RequestMetadataBuilder builder) {
    // The casts throw ClassCastException if the builder holds a value of another type.
    a = (Uri) builder.b;
    b = (String) builder.c;
  }
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof L)) {
      return false;
    }
    L other = (L) obj;

    return Util.areEqual(a, other.a) && Util.areEqual(b, other.b);
  }

  @Override
  public int hashCode() {
    // Both fields may be null and then add 0, so an L with neither set hashes to 0.
    int result = (a ==  null ? 0 : a.hashCode()) * 31;
    result = result + (b ==  null ? 0 : b.hashCode());
    return result;
  }

}
