/*
 * A no-op callback that ignores each updated list of dialog options.
 */
package au.com.pelladex.myraa.fragments.roadservice

private object RoadServiceDialogFragmentOptionsUpdated1 : (List<RoadServiceDialogFragment.DialogOption>) -> Unit {
    override fun invoke(options: List<RoadServiceDialogFragment.DialogOption>) {
        // Do nothing
    }
}
