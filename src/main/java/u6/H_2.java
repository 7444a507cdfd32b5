/*
 * Immutable copy of a G_2's two longs and three flags, taken at construction, with equality and
 * hashing over all five fields.
 */
package u6;

public abstract class H_2 implements e_2 {

  public static final I_2 f;

  public static final String g;

  public static final String h;

  public static final String i;

  public static final String j;

  public static final String k;

  public static final n8.i_2 l;

  public final long a;
  public final long b;
  public final boolean c;
  public final boolean d;
  public final boolean e;

  static {
    // f is built from a fresh G_2, so it holds a = 0, b = Long.MIN_VALUE and all flags false.
    f = new I_2(new G_2());
    int ignored = androidx.media3.common.util.Util.SDK_INT;
    // Base-36 strings of 0 to 4 are simply "0" to "4", giving g to k.
    g = Integer.toString(0, Character.MAX_RADIX);
    h = Integer.toString(1, Character.MAX_RADIX);
    i = Integer.toString(2, Character.MAX_RADIX);
    j = Integer.toString(3, Character.MAX_RADIX);
    k = Integer.toString(4, Character.MAX_RADIX);
    l = new n8.i_2(21);
  }

  public H_2(G_2 builder){
    a = builder.a;
    b = builder.b;
    c = builder.c;
    d = builder.d;
    e = builder.e;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof H_2)) {
      return false;
    }
    H_2 params = (H_2) obj;
    return a == params.a
        && b == params.b
            && c == params.c && d == params.d && e == params.e;
  }

  @Override
  public final int hashCode() {
    // Each long is folded to an int by XOR of its halves; for f, b folds to Integer.MIN_VALUE, and
    // every later multiply by 31 keeps that value, so f hashes to -2147483648.
    int result = (int) (a ^ (a >>> 32));
    result = 31 * result + (int) (b ^ (b >>> 32));
    result = 31 * result+ (c ? 1 : 0);
    result = 31 * result+ (d ? 1 : 0);
    result = 31 * result+ (e ? 1 : 0);
    return result;
  }

}
