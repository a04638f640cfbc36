/*
 * Runs MainActivity under Robolectric against a local stub server that serves each folder of
 * stubs/posts as a post. The download helper types a link, opens the mode dialog and presses a
 * button. It waits for the progress dialog to close and returns the saved files with their sizes,
 * plus any error still shown. The tests seed the stored session in shared preferences, then check
 * the saved files and the Cookie header the server received.
 */
package com.rentalix.downloader

import android.widget.TextView

import com.rentalix.downloader.activities.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

import stubs.InstagramServer

val server = InstagramServer("stubs/posts")

fun download(link: String, button: Int): List<CharSequence> {
	val activity = setupActivity(MainActivity::class.java)
	activity.findViewById<TextView>(R.id.url)!!.text = link
	activity.findViewById<TextView>(R.id.download)!!.performClick()
	// Button values follow AlertDialog: -1 is positive (download), -2 negative (old method) and -3
	// neutral (other server).
	getLatestAlertDialog().getButton(button).performClick()
	// The work runs on its own thread, so each pass sleeps briefly and then idles the main looper
	// to run the posted dismissal.
	do {
		Thread.sleep(20)
		idleMainLooper()
	} while (activity.getProgressDialog().isShowing)
	// Only a still-visible alert counts, so a dialog closed earlier adds no entry.
	val error = getLatestAlertDialog().takeIf { it.isShowing }?.let { shadowOf(it).message }
	return activity.filesDir.listFiles()!!.sorted().map { "${it.name} (${it.length()} bytes)" } + listOfNotNull(error)
}

/** The start, as the README gives it. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
	@Test
	fun start() = println(download(server.base + System.getProperty("post", "demo") + "/", Integer.getInteger("button", -1)))
}

/** The jobs, through the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
	private fun downloadDemo(session: String?, button: Int): String? {
		getApplication().getSharedPreferences("Allvideodownloaderinstaprefs", 0).edit().putString("instadata", session).commit()
		assertEquals(listOf("photo.jpg (6 bytes)", "video.mp4 (6 bytes)"), download(server.base + "demo/", button))
		return server.cookie
	}

	@Test
	fun downloadSendsStoredSession() =
		assertEquals("ds_user_id=7; sessionid=s", downloadDemo("""{"PREFERENCE_USERID":"7","PREFERENCE_SESSIONID":"s"}""", -1))

	@Test
	fun oldMethodDownloadsAsGuestWhenSessionUnreadable() = assertEquals("", downloadDemo("{", -2))

	@Test
	fun otherServerSavesPost() {
		downloadDemo(null, -3)
	}

	@Test
	fun badLinkOrPostShowsErrorThatOkCloses() {
		for (link in listOf("", server.base + "none/")) {
			assertEquals(listOf(getApplication().getString(R.string.error_occ)), download(link, -1))
			getLatestAlertDialog().getButton(-1).performClick()
			idleMainLooper()
			assertEquals(false, getLatestAlertDialog().isShowing)
		}
	}
}
