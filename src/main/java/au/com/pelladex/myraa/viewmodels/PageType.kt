/*
 * Lists the states a calendar page can be in, chosen by getPageType.
 */
package au.com.pelladex.myraa.viewmodels

enum class PageType {
    OPENED,
    CAN_OPEN,
    LOCKED,
    INTRO
}
