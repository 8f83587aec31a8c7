/*
 * Reads the G5 skip-callback flag from the shell config JSON; an absent key reads as false.
 */
package com.velvidex.base.business.utlis

import com.velvidex.config.ShellConfig

object ShellConfigUtils {

    val isNeedSkipCallbackG5: Boolean
        get() = ShellConfig.shellInfo().optBoolean("IS_NEED_SKIP_CALLBACK_G5")
}
