/*
 * Builds a JSON object of shell options from the app's build group, distribution channel, lock
 * state and product code. The policy links are built from the product code, and at most one
 * channel branch sets them. In the last two branches the lock check runs before the containA
 * check, so when both hold the later writes replace FORCE_USE_GAME_BG and both links.
 */
package com.velvidex.config

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.GroupUtils

import org.json.JSONObject

object ShellConfig {

    /**
     *  Build Shell Info
     */
    fun shellInfo(): JSONObject {
        val jb = JSONObject()
        // The product code appears in both path segments, and each branch below appends its own
        // suffix plus .html to this prefix.
        val baseUrl = "https://privacy-docs.example/"+
                "app/privacy/g10"+BaseApp.appInfo.product()+"/g10"+ BaseApp.appInfo.product()
        if (GroupUtils.isG5()){
            jb.put("IS_NEED_SKIP_CALLBACK_G5", true)
        }
        when{
            ChannelUtils.isMarketHuaWei() ->{
                jb.put("custom_privacy", "")
                jb.put("custom_agreement", "")
            }
            ChannelUtils.isMarketHonor() ->{
                jb.put("custom_privacy", "")
                jb.put("custom_agreement", "")
            }
            ChannelUtils.isMarketXiaomi() ->{
                jb.put("custom_privacy", "")
                jb.put("custom_agreement", "")
            }
            ChannelUtils.isMarketOppo() ->{
                // about_company_name stays in the result even when the containA block below
                // overwrites the other keys set here.
                if (AppCache.Lock.isLock()) {
                    jb.put("FORCE_USE_GAME_BG", true)
                    jb.put("custom_privacy", baseUrl+"-oppo-privacy.html")
                    jb.put("custom_agreement",  baseUrl+"-oppo-agreement.html")
                    jb.put("about_company_name", "Example Co.")
                }
                if (BaseApp.appInfo.containA()){
                    jb.put("OPPO_ENTER_A",true)
                    jb.put("FORCE_USE_GAME_BG",false)

                    jb.put("custom_privacy", baseUrl+"-oppo-a-privacy.html")
                    jb.put("custom_agreement",  baseUrl+"-oppo-a-agreement.html")
                }
            }
            ChannelUtils.isMarketViVo() ->{
                if (AppCache.Lock.isLock()) {
                    jb.put("FORCE_USE_GAME_BG", true)
                    jb.put("custom_privacy", baseUrl+"-vivo-privacy.html")
                    jb.put("custom_agreement", baseUrl+"-vivo-agreement.html")
                }
                if (BaseApp.appInfo.containA()){
                    jb.put("OPPO_ENTER_A",true)
                    jb.put("FORCE_USE_GAME_BG",false)

                    jb.put("custom_privacy", baseUrl+"-vivo-a-privacy.html")
                    jb.put("custom_agreement", baseUrl+"-vivo-a-agreement.html")
                }
            }
        }
        // JSONObject.put replaces any earlier value for the same key, so the last write to each
        // key decides the result.
        return jb
    }

}
