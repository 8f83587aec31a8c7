/*
 * Optional tip text sent by the game, shown as one long toast with each tip on its own line. A
 * null or empty list shows nothing.
 */
package com.velvidex.b.base.ad.base

import android.app.Activity
import android.widget.Toast

/**
 * 游戏下发的视频提示，如 {"tips":["看完视频领取奖励"]}
 */
data class TipList(var tips: List<String>? = null) {

    fun show(activity: Activity) {
        tips?.takeIf { it.isNotEmpty() }?.let {
            Toast.makeText(activity, it.joinToString("\n"), Toast.LENGTH_LONG).show()
        }
    }
}
