/*
 * True only when the flavor string is exactly "market", case included.
 */
package com.velvidex.base.business.utlis

import com.velvidex.base.business.base.BaseApp

object FlavorUtils {

    fun isMarketApp() = BaseApp.appInfo.flavor == "market"
}
