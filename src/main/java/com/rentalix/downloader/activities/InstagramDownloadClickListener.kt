/*
 * Sends a dialog click to one of MainActivity's Instagram download methods, chosen by the mode
 * fixed at construction. Modes 0 and 2 read the saved Instagram preference JSON. If it holds a
 * usable user id, they call a login variant with a cookie built from the user id and session id;
 * otherwise they call a variant without login. Mode 1 skips the preferences. The URL is read from
 * the shared Ref holder at click time. Any exception dismisses the activity's progress dialog and
 * shows an error.
 */
package com.rentalix.downloader.activities

import com.common.utils.helper.Utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatDelegate

import com.google.gson.Gson
import com.rentalix.downloader.R
import com.rentalix.downloader.models.instawithlogin.ModelInstagramPref

import kotlin.jvm.internal.Ref

class InstagramDownloadClickListener(private val mode: Int, private val target: MainActivity, private val urlHolder: Ref.ObjectRef<String>) : DialogInterface.OnClickListener
{
   override fun onClick(di: DialogInterface, i: Int)
	{
		// Modes 0, 1 and 2 are handled; any other mode throws NullPointerException when clicked.
		when (mode) {
			2 -> {
				try {
					System.err.println("workkkkkkkkk 4")
					AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

					val shared_prefs = target.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE)
					shared_prefs.edit()
					// A parse failure becomes a model with an empty user id, which the check below
					// treats as logged out.
					val token_data_old: ModelInstagramPref? = try {
						Gson().fromJson(
							shared_prefs.getString("instadata", "oopsDintWork"), ModelInstagramPref::class.java
						)
					} catch (e: Exception) {
						e.printStackTrace()
						ModelInstagramPref("", "", "", "", "false")
					}

					// A stored user id means the user is logged in
					if (token_data_old != null && token_data_old.PREFERENCE_USERID != null
						&& token_data_old.PREFERENCE_USERID != "oopsDintWork"
						&& token_data_old.PREFERENCE_USERID != "") {
						System.err.println("workkkkkkkkk 5.2")
						// For user id 42 and session s1, the cookie is "ds_user_id=42;
						// sessionid=s1".
						target.downloadInstagramImageOrVideodata_withlogin(urlHolder.element, "ds_user_id=${token_data_old.PREFERENCE_USERID}; sessionid=${token_data_old.PREFERENCE_SESSIONID}")
					}
					else
					{
						System.err.println("workkkkkkkkk 4.5")
						// When not logged in, this path falls back to the shared cookie in Utils.
						target.downloadInstagramImageOrVideodata(urlHolder.element, Utils.instagramCookie)
					}
				} catch (e: Exception) {
					// The progress dialog is dismissed here so it does not stay on screen after a
					// failure.
					target.getProgressDialog().dismiss()
					System.err.println("workkkkkkkkk 5.1")
					e.printStackTrace()
					val activity = target
					Utils.showError(activity, activity.getString(R.string.error_occ))
				}
			}
			1 ->
			{
				try {
					System.err.println("workkkkkkkkk 4")
					// This mode always passes an empty second argument, whatever the login state.
					target.downloadInstawitfintaApi(urlHolder.element,"")
				} catch (e: Exception) {
					target.getProgressDialog().dismiss()
					System.err.println("workkkkkkkkk 5")
					e.printStackTrace()
					val activity = target
					Utils.showError(activity, activity.getString(R.string.error_occ))
				}
			}
			0 -> {
				try {
					System.err.println("workkkkkkkkk 4")
					AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

					val shared_prefs = target.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE)
					shared_prefs.edit()
					val token_data_old: ModelInstagramPref? = try {
						Gson().fromJson(
							shared_prefs.getString("instadata", "oopsDintWork"), ModelInstagramPref::class.java
						)
					} catch (e: Exception) {
						e.printStackTrace()
						ModelInstagramPref("", "", "", "", "false")
					}

					// A stored user id means the user is logged in
					if (token_data_old != null && token_data_old.PREFERENCE_USERID != null
						&& token_data_old.PREFERENCE_USERID != "oopsDintWork"
						&& token_data_old.PREFERENCE_USERID != "") {
						System.err.println("workkkkkkkkk 4.7")
						// This is the same login check as mode 2, but it calls the _old download
						// variants.
						target.downloadInstagramImageOrVideodata_old_withlogin(urlHolder.element, "ds_user_id=${token_data_old.PREFERENCE_USERID}; sessionid=${token_data_old.PREFERENCE_SESSIONID}")
					}
					else
					{
						System.err.println("workkkkkkkkk 4.8")
						// Unlike mode 2, this path passes an empty cookie instead of
						// Utils.instagramCookie.
						target.downloadInstagramImageOrVideodata_old(urlHolder.element, "")
					}
				} catch (e: Exception) {
					target.getProgressDialog().dismiss()
					System.err.println("workkkkkkkkk 5")
					e.printStackTrace()
					val activity = target
					Utils.showError(activity, activity.getString(R.string.error_occ))
				}
			}
			else -> throw NullPointerException()
		}

	}
}
