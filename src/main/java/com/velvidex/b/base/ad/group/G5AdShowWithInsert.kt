/*
 * Shows interstitial and rewarded-video ads for the game and sends each outcome back to a named JS
 * function. showInsertAd passes three gates (app in front, server flag, SDK ready) and then a skip
 * counter saved in MStore, which decides whether to load an interstitial now or only count the
 * call. The video methods load G5AdVideo or G5AdVideoWithInsert. On completion they report the
 * signed ecpm through MNet.reportLookVideoG5, then answer JS with a ResultCall of success, fail or
 * skip. The JSON entry point reads origin, position and toast, then moves to the game activity's
 * UI thread before calling the private overload.
 */
package com.velvidex.b.base.ad.group

import android.app.Activity

import com.google.gson.JsonObject
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.ad.base.G5AdInsert
import com.velvidex.b.base.ad.base.G5AdVideo
import com.velvidex.b.base.ad.base.G5AdVideoWithInsert
import com.velvidex.b.base.ad.base.TipList
import com.velvidex.b.base.ad.interfaces.IRewardVideo
import com.velvidex.b.base.ad.interfaces.IRewardVideoWithInsert
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.b.base.tool.GsonHelper
import com.velvidex.b.base.tool.SignUtilsG5
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.bean.AdReward
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.business.utlis.ShellConfigUtils
import com.velvidex.base.library.callback.MCallbackNet
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

import org.json.JSONObject

/**
 * 视频广告
 */
class G5AdShowWithInsert : AbsG5AdShow() {

    /**
     * Holds the most recently loaded interstitial so its error callback can destroy it. Each load
     * that passes the gates replaces it.
     */
    private var insertAd: G5AdInsert? = null

    /**
     * 插屏广告
     * @param showNow true：立即显示 false：读取间隔配置
     */
    override fun showInsertAd(activity: Activity, showNow: Boolean) {
        // Each gate returns before the counter is read, so blocked calls are not counted as skips
        // and leave the stored count unchanged.
        if (!GameHandler.onAppActivityFronted) {
            MStatNew.hitAdLoadStep("拦截 非前台--不显示插屏")
            MLog.d("非前台--不显示插屏")
            return
        }
        if (!AppCache.Group.data.showInsertAd) {
            MStatNew.hitAdLoadStep("拦截 接口下发数据--不显示插屏")
            MLog.d("接口数据--不显示插屏 showInsertAd=false")
            return
        }
        if (!MixAdManager.adSdkIsValid()) {
            MStatNew.hitAdLoadStep("拦截 sdk尚未初始化完成")
            MLog.d("sdk尚未初始化完成")
            return
        }
        // The count must go above the limit, not reach it. With insertSkipTimes = 2 the calls go
        // 0→1, 1→2 and 2→3 while skipped, and the fourth call sees 3 > 2, loads the ad and resets
        // to 0. So limit + 1 calls are skipped between shows.
        val currentAdSkipNum = getInsertAdSkipNum()
        val insertNumLimit = AppCache.Group.data.insertSkipTimes
        MLog.d("插屏广告：阈值：$insertNumLimit 当前：$currentAdSkipNum")
        MStatNew.hitAdLoadStep("插屏广告是否立即显示：$showNow 阈值：$insertNumLimit 当前：$currentAdSkipNum")
        // showNow bypasses the count but still resets it below, so a forced show restarts the skip
        // sequence.
        if (showNow || currentAdSkipNum > insertNumLimit) {
            insertAd = G5AdInsert.with(
                    activity = activity, // 当前游戏Activity
                    position = "游戏主页",
                    originType = 0,
                    frameLayout = NativeCallJs.G5.frameLayout, // 广告展示容器
                    posId = AppCache.Group.data.adIds.insert, // 广告ID
                    // 广告视图宽高
                    AD_BANNER_WIDTH = 350, AD_BANNER_HEIGHT = 650
            ).errorCall {
                // Destroys whatever instance insertAd holds when the error arrives.
                insertAd?.destroy()
            }.exposureCall {}.load()
            // The reset happens as soon as load is started, not after the ad is seen, so a load
            // that later errors still restarts the count.
            resetInsertSkipNum()
        } else {
            recordInsertAdSkip()
        }

    }

    /**
     * 累加抵消的插屏广告数
     */
    private fun recordInsertAdSkip() {
        val currentAdSkipNum = getInsertAdSkipNum()
        // Read and write go through the same persisted key, so the count survives app restarts
        // until resetInsertSkipNum clears it.
        MStore.putInt(KEY_AD_INSERT_SKIP_NUM, currentAdSkipNum + 1)
    }

    /**
     * 获取插屏广告累计的抵消数量
     */
    private fun getInsertAdSkipNum(): Int {
        // Returns 0 when nothing has been stored yet, so the first ever call starts counting from
        // zero.
        return MStore.getInt(KEY_AD_INSERT_SKIP_NUM, 0)
    }

    /**
     * 重置插屏广告抵消数量
     */
    private fun resetInsertSkipNum() {
        MStore.putInt(KEY_AD_INSERT_SKIP_NUM, 0)
    }

    /**
     * Only SDK readiness is checked here, not foreground state or the server flag. When the SDK is
     * not ready, no JS callback is sent at all.
     */
    override fun showVideoAD(function: String, activity: Activity, videoFrom: String, adPosition: Int, posId: Int, position: Int, toast: TipList?) {
        if (!MixAdManager.adSdkIsValid()) {
            MStatNew.hitAdLoadStep("sdk尚未初始化完成")
            MLog.d("sdk尚未初始化完成")
            return
        }
        G5AdVideo.with(
                activity = activity,// 游戏Activity
                videoFrom, // 播放来源
                adPosition,
                posId, // 广告ID
                // 广告回调
                object : IRewardVideo() {
                    // Completion alone does not give JS a success. The server report decides it,
                    // and ecpm is both signed for the request and echoed back as value.
                    override fun videoComplete(
                        ecpm: Int,// 广告价格
                        adid: Int,// 广告ID
                        sdkVersion: String,// 广告SDK版本号
                        hid: String,
                        adTy: Int
                    ) {
                        // 向服务器上报视频观看完成
                        MNet.reportLookVideoG5(
                            sign = SignUtilsG5.getSign(ecpm),
                            position = position,
                            adTy = adTy,
                            callback = object : MCallbackNet<AdReward> {
                                // Copies reward, gold, saving and param from the server reply into
                                // the success result sent to the JS function.
                                override fun onSuccess(result: AdReward) {
                                    MLog.d("G5AdShow", "videoComplete onSuccess: $result")
                                    NativeCallJs.G5.callback(
                                        ResultCall(
                                            result = "success",
                                            redBag = result.reward,
                                            gold = result.gold,
                                            value = ecpm,
                                            saving = result.saving,
                                            param = result.param
                                        ), function
                                    )
                                }

                                override fun onFailed(errorCode: Int, errorInfo: String) {
                                    // A failed report turns into "fail" for JS even though the
                                    // video was fully watched.
                                    NativeCallJs.G5.callback(ResultCall("fail"), function)
                                }
                            })
                    }
                },
                // 提示样式
                toast
        ).errorCall {

            // With the shell flag on, the "未完成播放" error reaches JS as "skip" and any other error
            // as "fail". With the flag off, every error is "fail".
            if (ShellConfigUtils.isNeedSkipCallbackG5) {
                if (it == "未完成播放") {
                    NativeCallJs.G5.callback(ResultCall("skip"), function)
                } else {
                    NativeCallJs.G5.callback(ResultCall("fail"), function)
                }
            } else {
                NativeCallJs.G5.callback(ResultCall("fail"), function)
            }
        }.exposureCall {
        }.load()
    }

    /**
     * A null jsonObject does nothing and sends no callback. A missing "origin" becomes "" and a
     * missing "position" becomes 0 through optString/optInt. adPosition is fixed at 0, and both ad
     * IDs come from AppCache.
     */
    override fun showVideoADWithInsert(function: String, jsonObject: JSONObject?) {
        jsonObject?.let {
            val originType = it.optString("origin")
            val position = it.optInt("position")
            // The toast is stored as a JSON string inside the object and converted to TipList
            // separately.
            val toast = GsonHelper.toEntity(it.optString("toast"), TipList::class.java)
            val activity = GameHandler.gameActivity
            // Posts the load to the game activity's UI thread, so this entry point can be called
            // from any thread.
            activity.runOnUiThread {
                showVideoADWithInsert(
                    function,
                    activity,
                    originType,
                    0,
                    AppCache.Group.data.adIds.rewardVideo,
                    AppCache.Group.data.adIds.insert,
                    position,
                    toast
                )
            }
        }
    }

    /**
     * 显示包含插屏view
     * @param function callbackJs函数名
     * @param activity 游戏Activity
     * @param videoFrom 广告来源
     * @param adPosition 视频广告位
     * @param posId 视频广告ID
     * @param posIdInsert 插屏ID
     * @param position 上报用位置
     * @param toast 提示样式
     */
    private fun showVideoADWithInsert(
        function: String,
        activity: Activity,
        videoFrom: String,
        adPosition: Int,
        posId: Int,
        posIdInsert: Int,
        position: Int,
        toast: TipList?
    ) {

        // Same flow as showVideoAD, but with an interstitial ID passed alongside. There is no SDK
        // readiness check here.
        G5AdVideoWithInsert.with(
            activity = activity,// 游戏Activity
            videoFrom, // 播放来源
            adPosition,
            posId, // 广告ID
            posIdInsert, // 插屏ID
            toast, // 提示样式
            // 广告回调
            object : IRewardVideoWithInsert() {
                override fun videoComplete(
                    isInsertAd: Boolean,// 是否为插屏广告
                    ecpm: Int,// 广告价格
                    adid: Int,// 广告ID
                    sdkVersion: String,// 广告SDK版本号
                    hid: String,
                    adTy: Int
                ) {
                    // isInsertAd only changes logging. Completion from either ad type is reported
                    // and rewarded the same way.
                    if (isInsertAd) {
                        MLog.d("G5AdShow", "insertAd onSuccess")
                    }
                    // 向服务器上报视频观看完成
                    MNet.reportLookVideoG5(
                        sign = SignUtilsG5.getSign(ecpm),
                        position = position,
                        adTy = adTy,
                        callback = object : MCallbackNet<AdReward> {
                            // Builds the same success ResultCall as the plain video path, so JS
                            // cannot tell which ad type produced the reward.
                            override fun onSuccess(result: AdReward) {
                                MLog.d("G5AdShow", "videoComplete onSuccess: $result")
                                NativeCallJs.G5.callback(
                                    ResultCall(
                                        result = "success",
                                        redBag = result.reward,
                                        gold = result.gold,
                                        value = ecpm,
                                        saving = result.saving,
                                        param = result.param
                                    ), function
                                )
                            }

                            // Report failure maps to "fail", just as in showVideoAD.
                            override fun onFailed(errorCode: Int, errorInfo: String) {
                                NativeCallJs.G5.callback(ResultCall("fail"), function)
                            }
                        })
                }
            }
        ).errorCall {

            // Uses the same error-to-result mapping as showVideoAD, where only "未完成播放" can become
            // "skip", and only when the shell flag is on.
            if (ShellConfigUtils.isNeedSkipCallbackG5) {
                if (it == "未完成播放") {
                    NativeCallJs.G5.callback(ResultCall("skip"), function)
                } else {
                    NativeCallJs.G5.callback(ResultCall("fail"), function)
                }
            } else {
                NativeCallJs.G5.callback(ResultCall("fail"), function)
            }
        }.exposureCall {
        }.load()

    }

    // 回调给游戏的结果
    data class ResultCall(
        var result: String,
        var redBag: Int? = 0,
        var gold: Int? = 0,
        var value: Int? = 0,
        var saving: Int? = 0,
        var param: JsonObject = JsonObject()
    )

    // 抵消广告数量，未达到阈值广告不显示
    private val KEY_AD_INSERT_SKIP_NUM = "key_ad_insert_skip_num"
}
