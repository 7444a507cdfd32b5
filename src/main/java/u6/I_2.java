/*
 * Concrete H_2 adding nothing; m holds the values of a default G_2, like H_2.f.
 */
package u6;

public final class I_2 extends H_2 {
    public static final I_2 m =
            new I_2(new G_2());

    public I_2(G_2 builder) {
        super(builder);
    }
}
