/*
 * Loads a reward video for posId and reports to an IRewardVideoWithInsert callback. When the SDK
 * reports no fill and posIdInsert is nonzero, it falls back to an interstitial. Callers chain
 * errorCall and exposureCall, then must call load(). shown() runs the optional tip toast and the
 * exposure hook on either ad. complete() forwards the ad's fields with a flag saying which ad type
 * produced the reward. The fallback is drawn into the shared NativeCallJs.G5.frameLayout, so
 * GameActivity must have created it first.
 */
package com.velvidex.b.base.ad.base

import adsdk.AdSdk
import android.app.Activity
import android.view.View
import com.velvidex.b.base.ad.interfaces.IRewardVideoWithInsert
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * 激励视频，无视频填充时以插屏 posIdInsert 兜底（posIdInsert 为 0 时不兜底）
 */
class G5AdVideoWithInsert private constructor(
    private val activity: Activity,
    private val videoFrom: String,
    private val adPosition: Int,
    private val posId: Int,
    private val posIdInsert: Int,
    private val toast: TipList?,
    private val callback: IRewardVideoWithInsert
) {

    private var errorCall: (String) -> Unit = {}
    private var exposureCall: () -> Unit = {}

    fun errorCall(call: (String) -> Unit) = apply { errorCall = call }

    fun exposureCall(call: () -> Unit) = apply { exposureCall = call }

    fun load() = apply {
        MStatNew.hitAdLoadStep("视频加载 videoFrom=$videoFrom adPosition=$adPosition posId=$posId")
        AdSdk.loadRewardVideo(activity, posId, object : AdSdk.Listener {
            override fun onShow(ad: AdSdk.Ad, view: View) = shown()

            // A video closed before its end counts as an error rather than a reward; completed is
            // the SDK's own watched-to-end flag.
            override fun onClose(ad: AdSdk.Ad, completed: Boolean) {
                if (completed) complete(false, ad) else errorCall("未完成播放")
            }

            override fun onError(code: Int, msg: String) {
                // Any error other than no fill, and any error at all when posIdInsert is 0, goes
                // straight to errorCall. Only a no-fill with a fallback id continues.
                if (code != AdSdk.ERROR_NO_FILL || posIdInsert == 0) return errorCall(msg)
                MStatNew.hitAdLoadStep("视频无填充 插屏兜底 posId=$posIdInsert")
                // The interstitial reuses videoFrom and adPosition as its position and originType
                // for the stat line, and it is sized 350 by 650 dp.
                G5AdInsert.with(activity, videoFrom, adPosition, NativeCallJs.G5.frameLayout, posIdInsert, 350, 650)
                    .errorCall(errorCall)
                    .exposureCall {
                        // An interstitial has only a show event, so it is treated as complete the
                        // moment it appears, with isInsertAd set to true.
                        shown()
                        complete(true, it)
                    }.load()
            }
        })
    }

    private fun shown() {
        toast?.show(activity)
        exposureCall()
    }

    private fun complete(isInsertAd: Boolean, ad: AdSdk.Ad) {
        callback.videoComplete(isInsertAd, ad.ecpm, ad.posId, AdSdk.VERSION, ad.hid, ad.type)
    }

    companion object {
        fun with(
            activity: Activity,
            videoFrom: String,
            adPosition: Int,
            posId: Int,
            posIdInsert: Int,
            toast: TipList?,
            callback: IRewardVideoWithInsert
        ) = G5AdVideoWithInsert(activity, videoFrom, adPosition, posId, posIdInsert, toast, callback)
    }
}
