/*
 * Declares an empty generic class with type parameter E and no members.
 */
package unnamed;

public class TypedBox<E> {}
