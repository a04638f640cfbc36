/*
 * Keeps a shared cookie string, empty until set, and shows a message in a dialog whose OK button
 * gets DismissClickListener.
 */
package com.common.utils.helper

import android.app.Activity
import android.app.AlertDialog

import com.rentalix.downloader.activities.DismissClickListener

/**
 * The guest cookie and the error dialog.
 */
object Utils {
	var instagramCookie = ""

	fun showError(activity: Activity, message: String) {
		AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, DismissClickListener).show()
	}
}
