/*
 * Click handler that ignores every click.
 */
package com.rentalix.downloader.activities

import android.view.View

object NoOpClickListener : View.OnClickListener {
	override fun onClick(v: View) {}
}
