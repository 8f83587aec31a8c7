/*
 * Loads one interstitial for a numeric placement and, when the SDK shows it, adds its view to a
 * caller-supplied FrameLayout, centered and sized from dp. Instances come from with(). Callbacks
 * are attached through the chainable errorCall and exposureCall, and then load() starts the
 * request. destroy() later removes the view that was added. A stat log line is written before each
 * request so the load steps can be traced.
 */
package com.velvidex.b.base.ad.base

import adsdk.AdSdk
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 插屏广告：广告视图按 dp 宽高放入 frameLayout
 */
class G5AdInsert private constructor(
    private val activity: Activity,
    private val position: String,
    private val originType: Int,
    private val frameLayout: FrameLayout,
    private val posId: Int,
    private val width: Int,
    private val height: Int
) {

    /**
     * Both callbacks default to no-ops, so load() also works when the caller attaches neither.
     */
    private var errorCall: (String) -> Unit = {}
    private var exposureCall: (AdSdk.Ad) -> Unit = {}
    /**
     * Keeps the view from the latest onShow so destroy() removes exactly that child; it is null
     * before any show and after destroy.
     */
    private var adView: View? = null

    fun errorCall(call: (String) -> Unit) = apply { errorCall = call }

    fun exposureCall(call: (AdSdk.Ad) -> Unit) = apply { exposureCall = call }

    fun load() = apply {
        MStatNew.hitAdLoadStep("插屏加载 position=$position originType=$originType posId=$posId")
        AdSdk.loadInsert(activity, posId, object : AdSdk.Listener {
            override fun onShow(ad: AdSdk.Ad, view: View) {
                adView = view
                // Width and height are in dp. For example, 350 dp at density 2.0 becomes 700 px
                // through MScreen.dp2px.
                frameLayout.addView(view, FrameLayout.LayoutParams(MScreen.dp2px(width), MScreen.dp2px(height), Gravity.CENTER))
                exposureCall(ad)
            }

            override fun onError(code: Int, msg: String) = errorCall(msg)
        })
    }

    fun destroy() {
        adView?.let { frameLayout.removeView(it) }
        adView = null
    }

    companion object {
        fun with(
            activity: Activity,
            position: String,
            originType: Int,
            frameLayout: FrameLayout,
            posId: Int,
            AD_BANNER_WIDTH: Int,
            AD_BANNER_HEIGHT: Int
        ) = G5AdInsert(activity, position, originType, frameLayout, posId, AD_BANNER_WIDTH, AD_BANNER_HEIGHT)
    }
}
