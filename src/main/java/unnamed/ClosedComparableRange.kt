/*
 * A closed range that compares its bounds through lessThanOrEqual, from which contains and isEmpty
 * are both derived.
 */
package unnamed

import kotlin.ranges.ClosedRange

@SinceKotlin(version = "1.1")
interface ClosedComparableRange<T : Comparable<T>> : ClosedRange<T> {

	fun lessThanOrEqual(a: T, b: T): Boolean

	override fun contains(value: T): Boolean {
		return this.lessThanOrEqual(this.start, value) && this.lessThanOrEqual(value, this.endInclusive)
	}

	override fun isEmpty(): Boolean {
		// The range is empty exactly when start is not at or below endInclusive, for example start
		// 5 with endInclusive 3.
		return !this.lessThanOrEqual(this.start, this.endInclusive)
	}

}
