/*
 * Completion callback whose isInsertAd tells whether the fallback interstitial, rather than the
 * video, produced the reward.
 */
package com.velvidex.b.base.ad.interfaces

abstract class IRewardVideoWithInsert {

    abstract fun videoComplete(isInsertAd: Boolean, ecpm: Int, adid: Int, sdkVersion: String, hid: String, adTy: Int)
}
