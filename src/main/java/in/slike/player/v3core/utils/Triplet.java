/*
 * A mutable holder of three public values; create infers the type arguments. Unlike Pair, it is
 * not Serializable.
 */
package in.slike.player.v3core.utils;

public class Triplet<F, S, T> {
    public F first;
    public S second;
    public T third;

    public Triplet(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triplet<A, B, C> create(A a, B b, C c) {
        return new Triplet<>(a, b, c);
    }
}
