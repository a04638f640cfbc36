// Stand-in for the Instagram web server.
package stubs

import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress

/**
 * Each folder under root is a post: /p/NAME/ lists its files and keeps the Cookie header.
 */
class InstagramServer(root: String) {
	private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
	val base = "http://127.0.0.1:${server.address.port}/p/"
	@Volatile var cookie: String? = null

	init {
		server.createContext("/p/") {
			val path = it.requestURI.path.substring(3)
			val file = File(root, path)
			val body = if (file.isFile) file.readBytes() else {
				cookie = it.requestHeaders.getFirst("Cookie")
				file.list()!!.sorted().joinToString(",", """{"items":[""", "]}") { """{"url":"$base$path$it"}""" }.toByteArray()
			}
			it.sendResponseHeaders(200, 0)
			it.responseBody.use { out -> out.write(body) }
		}
		server.start()
	}
}
