/*
 * Holds two flags in one of three states: the no-argument constructor leaves both false, while the
 * boolean constructor sets c to true and d to the argument.
 */
package u6;

import java.util.Arrays;

public final class F_2 extends m0_2 {

  public static final String e;
  public static final String f;
  public static final n8.i_2 g;

  public final boolean c;
  public final boolean d;

  static {
    int ignored = androidx.media3.common.util.Util.SDK_INT;
    e = Integer.toString(1, Character.MAX_RADIX);
    f = Integer.toString(2, Character.MAX_RADIX);
    g = new n8.i_2(19);
  }

  public F_2() {
    c = false;
    d = false;
  }


@Override
public boolean equals(Object obj) {
    if(obj instanceof F_2){
      F_2 other = (F_2) obj;
      return other.d == d && other.c == c;
    }
  return false;
}

@Override
public int hashCode() {
  // Boxed booleans hash to 1231 or 1237, so the default instance gives 31*(31+1237)+1237 = 40545.
  return Arrays.hashCode(new Object[] {c, d});
}

public F_2(boolean value){
    c = true;
    this.d = value;

  }
}
