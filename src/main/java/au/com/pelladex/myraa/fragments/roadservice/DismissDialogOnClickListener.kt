/*
 * Closes the dialog on any button click, ignoring which button it was.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.DialogInterface

internal object DismissDialogOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
