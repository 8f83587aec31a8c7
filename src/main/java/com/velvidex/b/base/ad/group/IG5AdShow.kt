package com.velvidex.b.base.ad.group

import android.app.Activity

import com.velvidex.b.base.ad.base.TipList

import org.json.JSONObject

interface IG5AdShow {

    /**
     * 显示插屏广告
     * @param activity 游戏Activity
     * @param showNow true-立即显示 false-适配后台策略
     */
    fun showInsertAd(activity:Activity,showNow:Boolean)

    /**
     * 显示视频广告
     * @param function callbackJs函数名
     */
    fun showVideoAD(
        function: String,
        activity: Activity,
        videoFrom: String,
        adPosition: Int,
        posId: Int,
        position: Int,
        toast: TipList? = null
    )


    /**
     * 视频广告 带插屏
     * @param function callbackJs函数名
     */
    fun showVideoADWithInsert(function: String,jsonObject: JSONObject?)


}
