/*
 * Completion callback for a reward video without the interstitial flag; G5AdVideo adapts to it.
 */
package com.velvidex.b.base.ad.interfaces

abstract class IRewardVideo {

    abstract fun videoComplete(ecpm: Int, adid: Int, sdkVersion: String, hid: String, adTy: Int)
}
