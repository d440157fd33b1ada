/*
 * A mutable holder of two public values; create lets Java infer the type arguments. Serializing it
 * also needs both values to be Serializable.
 */
package in.slike.player.v3core.utils;

import java.io.Serializable;

public class Pair<F, S> implements Serializable {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<>(a, b);
    }
}
