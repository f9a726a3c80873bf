package unnamed

/** The items of the iterators that [iterator] gives for the values of [sequence] mapped by [transformer], in order. */
internal class FlatteningSequence<T, R, E>(sequence: Sequence<T>, transformer: (T) -> R, iterator: (R) -> Iterator<E>) :
    Sequence<E> by sequence.map(transformer).flatMap({ iterator(it).asSequence() })
