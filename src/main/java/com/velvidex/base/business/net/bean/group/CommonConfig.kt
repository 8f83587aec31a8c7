/*
 * Holds backend-set ad controls: whether interstitials show, the threshold of skip counts, and the
 * ad ids for interstitial and reward video.
 */
package com.velvidex.base.business.net.bean.group

/**
 * 混服后台控制字段
 */
data class CommonConfig(
    var showInsertAd: Boolean = true,
    // 插屏抵消阈值：累计抵消数超过它才显示
    var insertSkipTimes: Int = 0,
    var adIds: AdIds = AdIds()
) {
    data class AdIds(var insert: Int = 1001, var rewardVideo: Int = 1002)
}
