/*
 * Computes the last value a stepped progression actually reaches without passing end, for Long and
 * Int, using a non-negative difference modulo step.
 */
package unnamed

@PublishedApi
@SinceKotlin("1.3")
internal fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    // For example, start 0, end 10, step 3 gives differenceModulo 1 and a last value of 9;
    // descending from start 10 to end 0 with step -3 gives 0 + 1 = 1.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

internal fun differenceModulo(a: Long, b: Long, c: Long): Long {
    val ac = a.mod(c)
    val bc = b.mod(c)
    // Adding c when ac < bc keeps the result in 0 until c; for example, a 1, b 2, c 3 gives 2.
    return if (ac >= bc) ac - bc else ac - bc + c
}

internal fun differenceModulo(a: Int, b: Int, c: Int): Int {
    val ac = a.mod(c)
    val bc = b.mod(c)
    return if (ac >= bc) ac - bc else ac - bc + c
}

@PublishedApi
@SinceKotlin("1.3")
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}
