// Stand-in for the Nexa API server: a small HTTP server on loopback serving what the app calls
// (map style, reverse lookup, add place, reports, probes). It stores what is POSTed and answers
// from it, and points the app at itself through the nexa.base system property.
package ir.ixbevio.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.cos
import kotlin.math.hypot

class NexaStub : AutoCloseable {
    val places = CopyOnWriteArrayList<JSONObject>()
    val reports = CopyOnWriteArrayList<JSONObject>()
    val probes = CopyOnWriteArrayList<JSONObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/style.json") { answer(it, STYLE) }
        server.createContext("/reverse") { answer(it, reverse(it.requestURI.query)) }
        server.createContext("/places") { store(it, places) }
        server.createContext("/reports") { store(it, reports) }
        server.createContext("/probes") { store(it, probes) }
        server.start()
        System.setProperty("nexa.base", base)
    }

    // The name and address of the nearest stored place within about 200 m, else blank ones.
    private fun reverse(query: String): String {
        val at = query.split("&").associate { it.substringBefore("=") to it.substringAfter("=").toDouble() }
        val lat = at.getValue("lat")
        val lon = at.getValue("lon")
        fun meters(p: JSONObject) = 111_320 * hypot(p.optDouble("lat") - lat, (p.optDouble("lon") - lon) * cos(Math.toRadians(lat)))
        val nearest = places.filter { meters(it) < 200 }.minByOrNull { meters(it) }
        return JSONObject().put("name", nearest?.optString("name") ?: "").put("address", nearest?.optString("address") ?: "").toString()
    }

    private fun store(exchange: HttpExchange, into: MutableList<JSONObject>) {
        val item = JSONObject(exchange.requestBody.bufferedReader().readText())
        into.add(item.put("id", into.size + 1))
        answer(exchange, JSONObject().put("id", item.getInt("id")).toString())
    }

    private fun answer(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("nexa.base")
    }

    companion object {
        const val STYLE = """{"version":8,"sources":{},"layers":[{"id":"land","type":"background","paint":{"background-color":"#f2efe9"}}]}"""
    }
}
