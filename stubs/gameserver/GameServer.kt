/*
 * Stand-in for the game's server (a plain stand-in, not the real server): a JDK HttpServer on
 * 127.0.0.1 with the one endpoint the app calls, reportLookVideoG5. It checks the sign and answers
 * an AdReward computed from the signed ecpm and the position, or an error code.
 */
package gameserver

import com.sun.net.httpserver.HttpServer
import com.velvidex.b.base.tool.SignUtilsG5
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONObject

class GameServer(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/reportLookVideoG5") { exchange ->
            val params = exchange.requestBody.reader().readText().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val bytes = reportLookVideoG5(params).toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** sign is "ecpm,time,md5(ecpm + time + accesskey)". */
    private fun reportLookVideoG5(params: Map<String, String>): JSONObject {
        val sign = params["sign"].orEmpty().split(",")
        if (sign.size != 3 || SignUtilsG5.md5(sign[0] + sign[1] + params["accesskey"].orEmpty()) != sign[2]) {
            return JSONObject().put("code", 401).put("message", "sign check failed")
        }
        val ecpm = sign[0].toInt()
        val position = params["position"]?.toIntOrNull() ?: 0
        val param = JSONObject().put("position", position).put("adTy", params["adTy"])
        val reward = JSONObject().put("reward", ecpm / 10).put("gold", ecpm * position).put("param", param)
        return JSONObject().put("code", 0).put("message", "ok").put("result", reward)
    }
}
