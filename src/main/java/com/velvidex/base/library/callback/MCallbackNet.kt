/*
 * Result callback for MNet requests; MNet.post calls one of the two methods on the main looper.
 */
package com.velvidex.base.library.callback

interface MCallbackNet<T> {

    fun onSuccess(result: T)

    fun onFailed(errorCode: Int, errorInfo: String)
}
