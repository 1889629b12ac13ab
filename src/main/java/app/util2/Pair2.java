/*
 * Mutable generic pair whose equality and hash use both values, so as a map key its fields must
 * not change while stored.
 */
package app.util2;

/**
 * Description: 键值对形式的bean
 */
public class Pair2 <F, S> {
  public F first;
  public S second;

  public Pair2(F first, S second) {
    this.first = first;
    this.second = second;
  }

  public static <A, B> Pair2<A, B> of(A first, B second) {
    return new Pair2<A, B>(first, second);
  }

  private boolean equalsNullSafe(Object a, Object b) {
    // Two nulls count as equal, and equals is called only on a non-null first argument.
    return a == b || (a != null && a.equals(b));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Pair2)) {
      return false;
    }
    Pair2 other = (Pair2) o;
    return equalsNullSafe(other.first, this.first) &&
            equalsNullSafe(other.second, this.second);
  }

  @Override
  public int hashCode() {
    // XOR of both hashes with null as 0; (1, 2) and (2, 1) share hash 3 but are not equal.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
