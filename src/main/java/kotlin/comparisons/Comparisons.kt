package kotlin.comparisons

/**
 * Returns the greater of two values.
 */
public fun <T : Comparable<T>> maxOf(a: T, b: T): T {
    // Ties return a, so equal values yield the first argument.
    return if (a >= b) a else b
}

/**
 * Returns the greatest of the given values.
 */
public fun maxOf(a: Float, vararg other: Float): Float {
    // Math.max returns NaN if any argument is NaN, and it treats 0.0 as greater than -0.0.
    var max = a
    for (e in other) max = Math.max(max, e)
    return max
}

/**
 * Returns the smallest of the given values.
 */
public fun minOf(a: Float, vararg other: Float): Float {
    // Math.min likewise propagates NaN and treats -0.0 as less than 0.0.
    var min = a
    for (e in other) min = Math.min(min, e)
    return min
}

/**
 * Compares two values of type which implements [Comparable] and returns the result.
 */
public fun <T : Comparable<T>> compareValues(a: T, b: T): Int {
    return a.compareTo(b)
}

/**
 * Comparator that compares [Comparable] objects in their natural order.
 *
 * @see java.lang.Comparable
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    // Compares objects of type [T] using their [Comparable] implementation.
        return Comparator { a, b ->
            compareValues(a, b)
        }
    }
