/*
 * Supplies one shared instance of the n_2 marker and a helper that puts it at the front of an
 * annotation array; the instance equals any n_2 and reports n_2 as its type.
 */
package retrofit2;

import java.lang.annotation.Annotation;

final class o_2 implements n_2 {
  /** Returns the annotations with the marker prepended, unless one is already present. */
  static Annotation[] a(Annotation[] annotations) {
    if (Utils.isAnnotationPresent(annotations, n_2.class)) {
      return annotations;
    }
    Annotation[] newAnnotations = new Annotation[annotations.length + 1];
    newAnnotations[0] = a;
    System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
    return newAnnotations;
  }

  private static final n_2 a = new o_2();

  @Override public Class<? extends Annotation> annotationType() {
    return n_2.class;
  }

  @Override public boolean equals(Object o) {
    return o instanceof n_2;
  }

  @Override public int hashCode() {
    // An annotation with no elements has hash code 0 under the Annotation contract, matching any
    // other n_2 instance.
    return 0;
  }

  @Override public String toString() {
    return "@" + n_2.class.getName() + "()";
  }
}
