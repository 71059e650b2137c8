/*
 * A no-op loading callback that ignores whether loading is in progress.
 */
package au.com.pelladex.myraa.fragments.roadservice

private object RoadServiceDialogFragmentIsLoading1 : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // Do nothing
    }
}
