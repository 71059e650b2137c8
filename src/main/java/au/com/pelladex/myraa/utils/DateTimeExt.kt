/*
 * Formats a Joda DateTime as day then full month name, e.g. "5 March".
 */
package au.com.pelladex.myraa.utils

import org.joda.time.DateTime

fun DateTime.toStringWithDaySuffix(): String {
    return toString("d MMMM")
}
