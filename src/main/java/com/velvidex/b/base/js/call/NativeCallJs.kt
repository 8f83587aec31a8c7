/*
 * Holds the WebView and the ad container that GameActivity creates, and calls back into the game
 * by evaluating JS.
 */
package com.velvidex.b.base.js.call

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import com.velvidex.b.base.tool.GsonHelper

object NativeCallJs {

    object G5 {

        /** 广告展示容器 */
        lateinit var frameLayout: FrameLayout

        lateinit var webView: WebView

        /**
         * 以 json 回调游戏的 js 函数
         */
        fun callback(result: Any, function: String) {
            // For example, function onReward with a result serialized as {"result":"success"}
            // gives the script onReward({"result":"success"}).
            val js = "$function(${GsonHelper.toJson(result)})"
            // Posted to the main looper because WebView methods must run on the UI thread.
            Handler(Looper.getMainLooper()).post { webView.evaluateJavascript(js, null) }
        }
    }
}
