package unnamed

@PublishedApi
@SinceKotlin("1.3")
internal fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start.toULong() >= end.toULong()) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start.toULong() <= end.toULong()) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

internal fun differenceModulo(a: Long, b: Long, c: Long): Long {
    val ac = a.toULong() % c.toULong()
    val bc = b.toULong() % c.toULong()
    return (if (ac >= bc) ac - bc else ac - bc + c.toULong()).toLong()
}

internal fun differenceModulo(a: Int, b: Int, c: Int): Int {
    val ac = a.toUInt() % c.toUInt()
    val bc = b.toUInt() % c.toUInt()
    return (if (ac >= bc) ac - bc else ac - bc + c.toUInt()).toInt()
}

@PublishedApi
@SinceKotlin("1.3")
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> if (start.toUInt() >= end.toUInt()) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start.toUInt() <= end.toUInt()) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}
