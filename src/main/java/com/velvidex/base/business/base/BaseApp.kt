/*
 * Application class that, on process start, publishes itself and the build parameters read from
 * string resources through companion fields, then initializes the ad SDK. MScreen, MStore, MNet
 * and the channel, flavor and group helpers read these fields, so they can only be used after
 * onCreate.
 */
package com.velvidex.base.business.base

import android.app.Application
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.base.R

class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appInfo = AppInfo(
            getString(R.string.app_product),
            getString(R.string.app_channel),
            getString(R.string.app_flavor),
            getString(R.string.app_group),
            getString(R.string.app_lib_a_include_switch)
        )
        MixAdManager.init(this)
    }

    companion object {
        lateinit var instance: BaseApp
        lateinit var appInfo: AppInfo
    }
}

/**
 * 打包参数，取自 res/values/strings.xml
 */
class AppInfo(
    var productName: String,
    var channel: String,
    var flavor: String,
    var group: String,
    var libAIncludeSwitch: String
) {
    fun product() = productName

    /**
     * Only the exact string "1" turns the A switch on.
     */
    fun containA() = libAIncludeSwitch == "1"
}
