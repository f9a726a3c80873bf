/*
 * Builds lazy iterators and sequences from a suspending block that yields its values through
 * SequenceScope.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.experimental.ExperimentalTypeInference

internal const val State_NotReady = 0
internal const val State_ManyNotReady = 1
internal const val State_ManyReady = 2
internal const val State_Ready = 3
internal const val State_Done = 4
internal const val State_Failed = 5

@OptIn(ExperimentalTypeInference::class)
@SinceKotlin("1.3")
fun <T> buildIterator(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    // The iterator is both the block's receiver, so yields reach it, and the completion
    // continuation that is told when the block ends.
    val iterator = SequenceBuilderIterator<T>()
    // the coroutine is started lazily by the iterator on its first step
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

@OptIn(ExperimentalTypeInference::class)
@SinceKotlin("1.3")
fun <T> buildSequence(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    // Each iterator call makes a new coroutine, so every traversal runs block again from the
    // start.
    override fun iterator(): Iterator<T> = buildIterator(block)
}
