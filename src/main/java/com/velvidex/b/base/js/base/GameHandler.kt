/*
 * Bridge object added to the game WebView under the name GameHandler. Its JS-callable methods
 * forward ad requests to one shared G5AdShowWithInsert. WebView calls these methods on a
 * background thread, so the interstitial and plain video requests are posted to gameActivity's UI
 * thread. GameActivity sets gameActivity in onCreate and flips onAppActivityFronted in onResume
 * and onPause. AdShowTest shows interstitials being refused while the activity is paused.
 */
package com.velvidex.b.base.js.base

import android.app.Activity
import android.webkit.JavascriptInterface
import com.velvidex.b.base.ad.base.TipList
import com.velvidex.b.base.ad.group.G5AdShowWithInsert
import com.velvidex.b.base.ad.group.IG5AdShow
import com.velvidex.b.base.tool.GsonHelper
import com.velvidex.base.business.cache.AppCache
import org.json.JSONObject

/**
 * 游戏 js 调用的原生方法
 */
object GameHandler {

    /**
     * Set by GameActivity.onCreate. A bridge call made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gameActivity: Activity

    /** 游戏Activity是否在前台 */
    var onAppActivityFronted = false

    private val g5AdShow: IG5AdShow = G5AdShowWithInsert()

    @JavascriptInterface
    fun showInsertAd(showNow: Boolean) {
        gameActivity.runOnUiThread { g5AdShow.showInsertAd(gameActivity, showNow) }
    }

    /**
     * @param json {origin, position, toast}
     */
    @JavascriptInterface
    fun showVideoAD(function: String, json: String) {
        // Malformed json ends the call here, so the named JS function is never called back.
        val jsonObject = toJSONObject(json) ?: return
        // A missing or unparsable toast field becomes null through GsonHelper, which means no tip
        // is shown.
        val toast = GsonHelper.toEntity(jsonObject.optString("toast"), TipList::class.java)
        gameActivity.runOnUiThread {
            // The ad position argument is fixed at 0. The json position travels separately, and
            // the placement id comes from the cached group config.
            g5AdShow.showVideoAD(
                function, gameActivity, jsonObject.optString("origin"), 0,
                AppCache.Group.data.adIds.rewardVideo, jsonObject.optInt("position"), toast
            )
        }
    }

    @JavascriptInterface
    fun showVideoADWithInsert(function: String, json: String) {
        // Here a malformed json reaches the ad code as null instead of ending the call.
        g5AdShow.showVideoADWithInsert(function, toJSONObject(json))
    }

    private fun toJSONObject(json: String) = try {
        JSONObject(json)
    } catch (e: Exception) {
        null
    }
}
