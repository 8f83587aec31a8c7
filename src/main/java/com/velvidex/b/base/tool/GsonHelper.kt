/*
 * Shared Gson instance for converting between JSON text and objects; toEntity turns parse failures
 * into null.
 */
package com.velvidex.b.base.tool

import com.google.gson.Gson

object GsonHelper {

    private val gson = Gson()

    /**
     * 空或无法解析的 json 返回 null
     */
    fun <T> toEntity(json: String?, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun toJson(any: Any?): String = gson.toJson(any)
}
