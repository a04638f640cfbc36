package com.rentalix.downloader.models.instawithlogin

/**
 * A stored session; the last field is the logged-in flag.
 */
class ModelInstagramPref(
	val PREFERENCE_SESSIONID: String?, val PREFERENCE_USERID: String?, val PREFERENCE_COOKIES: String?,
	val PREFERENCE_CSRF: String?, val PREFERENCE_LOGGEDIN: String?
)
