/*
 * Closes the dialog that received the click, whichever button was pressed.
 */
package com.rentalix.downloader.activities

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}
}
