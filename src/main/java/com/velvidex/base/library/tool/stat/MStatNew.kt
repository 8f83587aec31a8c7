/*
 * Logs each event as "event: message" under the tag "MStatNew"; the tests read these lines back to
 * count steps.
 */
package com.velvidex.base.library.tool.stat

import com.velvidex.base.library.tool.log.MLog

/**
 * 统计打点：事件以 MStatEvent 中的名称上报（写入日志）
 */
object MStatNew {

    fun hitAdLoadStep(step: String) = hit(MStatEvent.AD_LOAD_STEP, step)

    fun refuseEnterGame(msg: String) = hit(MStatEvent.REFUSE_ENTER_GAME, msg)

    private fun hit(event: String, msg: String) = MLog.d("MStatNew", "$event: $msg")
}
