/*
 * Holds app-wide state in nested singleton objects: an in-memory CommonConfig, persisted user
 * access keys, an SDK init mode and lock flags. User data is read and written only through MStore
 * keys, so login state outlives the process. The Group, AdSdkControl and Lock fields live only in
 * memory and have to be set before they are read. Lock.refuseEnterGame combines those lock fields
 * with the api version and the entry flag, and reports each refusal.
 */
package com.velvidex.base.business.cache

import com.coohua.base.sdk.log.DebugReport
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.net.bean.group.CommonConfig
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.stat.MStatNew

object AppCache {

    //<editor-fold desc="group相关">
    object Group {

        //混服后台控制字段
        var data = CommonConfig()

    }
    //</editor-fold>

    //<editor-fold desc="用户数据相关缓存">
    object User {

        private const val KEY_LOGIN_ACCESSKEY = "user_login_accesskey"
        private const val KEY_TEMP_ACCESSKEY = "user_temp_accesskey"
        private const val KEY_IS_LOGIN = "key_is_login"//用于记录曾经成功登录过

        /**
         * Takes the second '_'-separated part of the current key: "ab_123_x" gives "123", and a
         * blank key or one with no '_' gives an empty string.
         */
        val userId: String
            get() {
                val accesskey = this.accesskey
                return if (accesskey.isBlank() || !accesskey.contains("_")) {
                    ""
                } else {
                    accesskey.split("_")[1]
                }
            }

        val accesskey: String
            get() {
                return if (isLogin()) {
                    MStore.getString(KEY_LOGIN_ACCESSKEY)
                } else {
                    MStore.getString(KEY_TEMP_ACCESSKEY)
                }
            }

        /**
         * A null key is ignored. Any other key, even a blank one, sets the login flag, but isLogin
         * still needs the key to be non-blank, and the temporary key stays stored.
         */
        fun saveAccesskey(accesskey: String?) {
            accesskey?.let {
                MStore.putString(KEY_LOGIN_ACCESSKEY, accesskey)
                MStore.putBoolean(KEY_IS_LOGIN, true)
            }
        }

        fun saveTempAccesskey(accesskey: String?) {
            accesskey?.let {
                MStore.putString(KEY_TEMP_ACCESSKEY, accesskey)
            }
        }

        fun isLogin(): Boolean {
            return MStore.getBoolean(KEY_IS_LOGIN) && MStore.getString(KEY_LOGIN_ACCESSKEY).isNotBlank()
        }

        /**
         * Looks only at the login key and ignores the flag that isLogin also needs.
         */
        fun isAnonymous() = MStore.getString(KEY_LOGIN_ACCESSKEY).isBlank()

        fun logout() {
            clearLoginCache()
        }

        private fun clearLoginCache() {
            MStore.remove(KEY_IS_LOGIN)
            MStore.remove(KEY_TEMP_ACCESSKEY)
            MStore.remove(KEY_LOGIN_ACCESSKEY)
        }
    }
    //</editor-fold>

    //<editor-fold desc="ks sdk相关">
    object AdSdkControl {

        const val KEY_AD_PARAM = "AD_PARAMS"


        /**
         * ks sdk 初始化模式
         */
        var sdkInitType = 0

    }
    //</editor-fold>

    //<editor-fold desc="Lock">

    object Lock {

        /**
         * 锁一和锁二
         */
        var lockOne = false
        var lockTwo = false

        /**
         * 壳的锁
         */
        var lockApp = false

        /**
         * lockByApiVersion reads only the third dot-separated part. Here that part is 4, which is
         * even, so this default adds no lock.
         */
        var apiVersion = "2.3.4.5" // 壳的api version

        /**
         * 是否为正常入口进入
         */
        var normalEntry = false

        /**
         * lockApp is not checked here; it only appears in the refusal message.
         */
        fun isLock(): Boolean {
            return lockOne || lockTwo
        }

        /**
         * api version e.g. 2.3.4.5 | 第三位为奇数时，需要做锁的处理
         */
        private fun lockByApiVersion(): Boolean {
            val list = apiVersion.split(".")
            if (list.size >= 3) {
                try {
                    // For example, "2.3.5" gives 5, which is odd, so the result is true. A version
                    // with fewer than three parts, or a non-numeric third part whose exception is
                    // caught, gives false.
                    return Integer.parseInt(list[2]) % 2 == 1
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            return false
        }

        fun refuseEnterGame(): Boolean {
            var lock = false
            // Outside a market flavor, or when containA() is false, the result is false whatever
            // the lock fields hold. Because normalEntry starts false, it must be set before this
            // call or entry is refused.
            if (FlavorUtils.isMarketApp() && BaseApp.appInfo.containA()) {
                lock = isLock() || lockByApiVersion() || !normalEntry
                if (lock) {
                    val msg = "refuse enter! lockOne=$lockOne, lockTwo=$lockTwo, lockApp=$lockApp, apiVersion=$apiVersion, normalEntry=$normalEntry"
                    DebugReport.reportMsg("upload-lock", msg)
                    MStatNew.refuseEnterGame(msg)
                }
            }
            return lock
        }
    }

    //</editor-fold>
}
