/*
 * Produces the sign field that MNet.reportLookVideoG5 sends, and the MD5 hex helper it uses.
 */
package com.velvidex.b.base.tool

import com.velvidex.base.business.cache.AppCache
import java.security.MessageDigest

object SignUtilsG5 {

    /**
     * 签名：ecpm,时间,md5(ecpm + 时间 + accesskey)，服务器据此校验
     */
    fun getSign(ecpm: Int): String {
        val time = System.currentTimeMillis()
        // For example, ecpm 250 at time T gives "250,T," followed by the md5 of "250T" plus the
        // accesskey. Changing the ecpm part alone therefore no longer matches the hash.
        return "$ecpm,$time," + md5("$ecpm$time${AppCache.User.accesskey}")
    }

    fun md5(text: String): String {
        // Each of the 16 digest bytes becomes two lowercase hex digits, so the result is 32
        // characters.
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
