/*
 * Ends the whole app process with status 0 on any click.
 */
package com.rentalix.downloader.activities

import android.view.View

import kotlin.system.exitProcess

object ExitClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        exitProcess(0)
    }
}
