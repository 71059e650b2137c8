/*
 * Index callback that ignores its argument and has no effect.
 */
package au.com.pelladex.myraa.fragments.roadservice

internal object OptionalFieldsNoOpIntAction2 : (Int) -> Unit {
    override fun invoke(index: Int) {
        /* Void */
    }
}
