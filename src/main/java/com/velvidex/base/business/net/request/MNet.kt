/*
 * Minimal HTTP client for the game server. baseUrl falls back to the game_server_url resource
 * while its field is empty, and tests point it at a local server. reportLookVideoG5 builds the
 * form fields and hands them to post(). post() sends a url-encoded POST on a new thread and reads
 * a JSON envelope of code, result and message. It then calls onSuccess or onFailed on the main
 * looper.
 */
package com.velvidex.base.business.net.request

import android.os.Handler
import android.os.Looper
import com.velvidex.b.base.tool.GsonHelper
import com.velvidex.base.R
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.bean.AdReward
import com.velvidex.base.library.callback.MCallbackNet
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import org.json.JSONObject

object MNet {

    /**
     * 游戏服务器地址，默认取 R.string.game_server_url
     */
    var baseUrl = ""
        get() = field.ifEmpty { BaseApp.instance.getString(R.string.game_server_url) }

    /**
     * 上报视频观看完成，服务器返回奖励
     */
    fun reportLookVideoG5(sign: String, position: Int, adTy: Int, callback: MCallbackNet<AdReward>) {
        // The accesskey is sent in clear here and is also folded into the sign's hash.
        val params = mapOf(
            "sign" to sign,
            "position" to position,
            "adTy" to adTy,
            "accesskey" to AppCache.User.accesskey
        )
        post("reportLookVideoG5", params, AdReward::class.java, callback)
    }

    private fun <T> post(path: String, params: Map<String, Any>, clazz: Class<T>, callback: MCallbackNet<T>) {
        val url = URL(baseUrl + path)
        // For example, position 2 and adTy 1 give "position=2&adTy=1"; only the values are
        // URL-encoded, and the keys go as they are.
        val body = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        thread {
            val main = Handler(Looper.getMainLooper())
            try {
                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(body.toByteArray()) }
                // An HTTP error status makes inputStream throw, and a body that is not a JSON
                // object fails to parse; both end in the catch.
                val json = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
                // A missing code reads as -1. Success needs code 0 and a result Gson can parse.
                // For example, code 0 with no result field still fails, with code 0 and the
                // message.
                val code = json.optInt("code", -1)
                val result = GsonHelper.toEntity(json.optString("result"), clazz)
                main.post {
                    if (code == 0 && result != null) {
                        callback.onSuccess(result)
                    } else {
                        callback.onFailed(code, json.optString("message"))
                    }
                }
            } catch (e: Exception) {
                // Network, I/O and JSON errors all report code -1 with the exception text.
                main.post { callback.onFailed(-1, e.toString()) }
            }
        }
    }
}
