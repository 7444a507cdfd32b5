package u6;

public final class G_2 {

  public long a;
  public boolean c;
  public boolean d;
  public boolean e;
  public long b;

  /**
   * Only this constructor sets b to Long.MIN_VALUE. G_2(int) leaves it at 0.
   */
  public G_2(){
    b = Long.MIN_VALUE;
  }

  /** Leaves every field at its default value. */
  public G_2(int i){}
}
