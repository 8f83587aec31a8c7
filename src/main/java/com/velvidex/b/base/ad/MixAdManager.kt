/*
 * Thin wrapper that starts the ad SDK and reports whether its initialization has finished.
 */
package com.velvidex.b.base.ad

import adsdk.AdSdk
import android.content.Context

object MixAdManager {

    fun init(context: Context) = AdSdk.init(context)

    /**
     * 广告sdk是否已初始化
     */
    fun adSdkIsValid() = AdSdk.isInit
}
