/*
 * Game screen that runs the JS game in a WebView wrapped by a FrameLayout, which also serves as
 * the ad container. It publishes itself, the WebView and the container to GameHandler and
 * NativeCallJs, which the bridge and the ad code read. It also records foreground state for the ad
 * code.
 */
package com.velvidex.base.business.game

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.cache.AppCache

/**
 * 游戏页：WebView 运行 js 游戏，外层 FrameLayout 为广告容器
 */
class GameActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A refused entry finishes before any view is built and before GameHandler.gameActivity is
        // set.
        if (AppCache.Lock.refuseEnterGame()) {
            finish()
            return
        }
        GameHandler.gameActivity = this
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // The bridge must be registered under "GameHandler" because that is the name the game's JS
        // calls.
        webView.addJavascriptInterface(GameHandler, "GameHandler")
        NativeCallJs.G5.webView = webView
        // The WebView becomes the container's first child and ad views are added after it, which
        // is why the tests count ads as childCount - 1.
        NativeCallJs.G5.frameLayout = FrameLayout(this)
        NativeCallJs.G5.frameLayout.addView(webView)
        setContentView(NativeCallJs.G5.frameLayout)
    }

    override fun onResume() {
        super.onResume()
        GameHandler.onAppActivityFronted = true
    }

    override fun onPause() {
        super.onPause()
        GameHandler.onAppActivityFronted = false
    }
}
