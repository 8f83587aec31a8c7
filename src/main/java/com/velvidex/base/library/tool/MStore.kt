/*
 * Typed get and put helpers over the app's private SharedPreferences file "m_store", which tests
 * also read directly. Writes use apply(), so they reach later reads immediately while the disk
 * write happens in the background. getString never returns null.
 */
package com.velvidex.base.library.tool

import android.content.Context
import com.velvidex.base.business.base.BaseApp

object MStore {

    private val sp
        get() = BaseApp.instance.getSharedPreferences("m_store", Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int = 0) = sp.getInt(key, default)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false) = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()
}
