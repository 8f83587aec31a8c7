/*
 * Holds reward, gold and saving amounts, all zero by default, plus extra JSON params.
 */
package com.velvidex.base.business.net.bean

import com.google.gson.JsonObject

data class AdReward(
    var reward: Int = 0,
    var gold: Int = 0,
    var saving: Int = 0,
    var param: JsonObject = JsonObject()
)
