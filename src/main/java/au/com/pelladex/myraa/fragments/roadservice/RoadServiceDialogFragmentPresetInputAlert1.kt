/*
 * An alert button listener that dismisses its dialog, whichever button was pressed.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.DialogInterface

private object RoadServiceDialogFragmentPresetInputAlert1 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
