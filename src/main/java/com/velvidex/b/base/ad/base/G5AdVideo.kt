/*
 * Reward-video entry without a fallback. It delegates to G5AdVideoWithInsert with posIdInsert 0,
 * which disables the interstitial branch. The caller still has to call load() on the returned
 * builder.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.b.base.ad.interfaces.IRewardVideoWithInsert

/**
 * 激励视频，无插屏兜底
 */
object G5AdVideo {

    fun with(
        activity: Activity,
        videoFrom: String,
        adPosition: Int,
        posId: Int,
        callback: IRewardVideo,
        toast: TipList?
    ) = G5AdVideoWithInsert.with(activity, videoFrom, adPosition, posId, 0, toast, object : IRewardVideoWithInsert() {
        // The isInsertAd flag is dropped, because with posIdInsert 0 only the video can complete.
        // The ad fields are forwarded unchanged.
        override fun videoComplete(isInsertAd: Boolean, ecpm: Int, adid: Int, sdkVersion: String, hid: String, adTy: Int) {
            callback.videoComplete(ecpm, adid, sdkVersion, hid, adTy)
        }
    })
}
