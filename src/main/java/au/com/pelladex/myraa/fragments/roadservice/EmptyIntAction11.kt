/*
 * Accepts an Int and ignores it, as a do-nothing (Int) -> Unit callback.
 */
package au.com.pelladex.myraa.fragments.roadservice

private object EmptyIntAction11 : (Int) -> Unit {
    override fun invoke(i: Int) {
    }
}
