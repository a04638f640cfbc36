/*
 * Takes a post link, offers three download modes and saves the post's media into filesDir. The
 * download click copies the typed text into a Ref shared by the mode listeners. Each public
 * download method calls one private download, which shows the progress dialog and fetches and
 * writes on a background thread. It then dismisses the dialog on the UI thread and reports any
 * failure.
 */
package com.rentalix.downloader.activities

import com.common.utils.helper.Utils

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.rentalix.downloader.R

import java.io.File
import java.net.URL

import kotlin.jvm.internal.Ref

/**
 * Saves a post's photos and videos into filesDir.
 */
class MainActivity : Activity() {
	private lateinit var progressDialog: ProgressDialog

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		progressDialog = ProgressDialog(this)
		findViewById<View>(R.id.root)!!.setOnClickListener(NoOpClickListener)
		findViewById<View>(R.id.exit)!!.setOnClickListener(ExitClickListener)
		val url = Ref.ObjectRef<String>()
		findViewById<View>(R.id.download)!!.setOnClickListener {
			url.element = findViewById<EditText>(R.id.url)!!.text.toString()
			AlertDialog.Builder(this)
				.setPositiveButton(R.string.download, InstagramDownloadClickListener(2, this, url))
				.setNegativeButton(R.string.old_method, InstagramDownloadClickListener(0, this, url))
				.setNeutralButton(R.string.other_server, InstagramDownloadClickListener(1, this, url))
				.show()
		}
	}

	fun getProgressDialog() = progressDialog

	fun downloadInstagramImageOrVideodata_withlogin(url: String, cookie: String) = download(url, cookie)
	fun downloadInstagramImageOrVideodata(url: String, cookie: String) = download(url, cookie)
	fun downloadInstagramImageOrVideodata_old_withlogin(url: String, cookie: String) = download(url, cookie)
	fun downloadInstagramImageOrVideodata_old(url: String, cookie: String) = download(url, cookie)
	fun downloadInstawitfintaApi(url: String, cookie: String) = download(url, cookie)

	private fun download(url: String, cookie: String) {
		progressDialog.show()
		// The query is appended to the link as typed, so .../p/demo/ becomes
		// .../p/demo/?__a=1&__d=dis.
		val link = URL("$url?__a=1&__d=dis")
		Thread {
			// A failure in fetch, parse or write only makes saved false, and files already written
			// stay in filesDir.
			val saved = runCatching {
				val json = link.openConnection().apply { setRequestProperty("Cookie", cookie) }.getInputStream().reader()
				val post = Gson().fromJson(json, InstaWithLoginToken())
				// Each item is saved under its URL's last path segment, e.g. .../demo/photo.jpg as
				// photo.jpg, so items with equal names overwrite each other.
				for (item in post.items) URL(item.url).let { File(filesDir, it.path.substringAfterLast('/')).writeBytes(it.readBytes()) }
			}.isSuccess
			runOnUiThread {
				progressDialog.dismiss()
				if (!saved) Utils.showError(this, getString(R.string.error_occ))
			}
		}.start()
	}
}
