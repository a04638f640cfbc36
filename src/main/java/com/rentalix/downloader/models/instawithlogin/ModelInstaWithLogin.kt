package com.rentalix.downloader.models.instawithlogin

/**
 * A post's photos and videos.
 */
class ModelInstaWithLogin(val items: List<Item>) {
	/** One photo or video. */
	class Item(val url: String)
}
