// Stands in for ExoPlayer's Rating, base of u6.F_2 (a copy of HeartRating): the real class's
// constructor is package-private, so a class in u6 can't extend it.
package u6;

public abstract class m0_2 {
}
