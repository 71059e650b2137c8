/*
 * Contract for objects whose animation can be started and stopped on demand.
 */
package au.com.pelladex.myraa.fragments

interface Animatable {

    fun startAnimation()
    fun stopAnimation()
}
