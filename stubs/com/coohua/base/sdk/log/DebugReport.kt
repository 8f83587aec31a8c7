/*
 * Replacement for that SDK's debug report (com.coohua.base.sdk.log, not served): it logs the
 * report under the tag "DebugReport".
 */
package com.coohua.base.sdk.log

import android.util.Log

object DebugReport {

    fun reportMsg(tag: String, msg: String) {
        Log.i("DebugReport", "$tag: $msg")
    }
}
