/*
 * Says whether the primary view, the secondary view, or both are required.
 */
package au.com.pelladex.myraa.fragments.roadservice

enum class EventTypeRequiredView {
    PRIMARY,
    SECONDARY,
    PRIMARY_AND_SECONDARY
}
