/*
 * Compares the build channel in BaseApp.appInfo with fixed names, ignoring case, so the resource
 * value may use any letter case.
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object ChannelUtils {

    private fun isChannel(channel: String) = BaseApp.appInfo.channel.equals(channel, ignoreCase = true)

    fun isMarketHuaWei() = isChannel("huawei")

    fun isMarketHonor() = isChannel("honor")

    fun isMarketXiaomi() = isChannel("xiaomi")

    fun isMarketOppo() = isChannel("oppo")

    fun isMarketViVo() = isChannel("vivo")
}
