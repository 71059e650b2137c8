/*
 * Symmetric difference of sets: {1,2} xor {2,3} yields {1,3}.
 */
package au.com.pelladex.myraa.utils

infix fun <T> Set<T>.xor(other: Set<T>): Set<T> {
    return union(other).minus(intersect(other))
}
