/*
 * Shows a fixed build-parameter string as a key/value list on a debug page. initView inflates a
 * vertical RecyclerView and fills an InfoAdapter with the pairs that getData parses from that
 * string. release does nothing.
 */
package com.velvidex.base.debug.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.R
import com.velvidex.base.debug.page.base.BaseView
import com.velvidex.base.library.tool.MScreen
import com.velvidex.base.library.tool.log.MLog
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.json.JSONObject

class JenkinsParamView(weakActivity: WeakReference<Activity>) : BaseView(weakActivity) {

    override fun initView() {
        weakActivity.get()?.let { activity ->
            mRootView = LayoutInflater.from(activity).inflate(R.layout.debug_plugin_list, null) as ViewGroup
            val recyclerView = mRootView?.findViewById<RecyclerView>(R.id.debug_plugin_list_layout)
            recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            val adapter = InfoAdapter(activity)
            // Keys get a minimum width of 110 dp, converted to pixels for this screen.
            adapter.keyMinWidth = MScreen.dp2px(110)
            adapter.updateData(getData())

            recyclerView?.adapter = adapter
        }
    }

    override fun release() {
    }

    private fun getData(): ArrayList<InfoData> {
        val jenkinsParamString = "{init_ks_sdk_when_lock:0,BUILD_USER:group10,use_a_launch_theme:false,BRANCH:g10-wanjianguizong,PACKAGE_TYPE:toufang,BUILD_TYPE:release,CHANNELS:-ALIYUN_MAN_CHANNEL,version_code:111,version_name:1.1.1,STR_DESC:-,BUILD_NUMBER:1583,junkcode:false,market_channel_ui:default,lib_a_include_switch:0}"

        MLog.d("JenkinsParamView", "Jenkins打包参数: $jenkinsParamString")

        //将 ISO-8859-1 字节按 UTF-8 重新解码
        val destParamString = jenkinsParamString.byteInputStream(Charsets.ISO_8859_1).readBytes().toString(Charsets.UTF_8)
        // The re-decoding above leaves ASCII text unchanged and restores UTF-8 text that was read
        // as Latin-1, so "Ã©" becomes "é". Characters outside Latin-1 turn into '?' instead.
        MLog.d("JenkinsParamView", "转码后Jenkins打包参数: $destParamString")

        // A parse failure is logged and replaced by an empty object, so the page then shows an
        // empty list instead of throwing.
        val jsonObject = try {
            JSONObject(destParamString)
        } catch (e: Exception) {
            MLog.e("JenkinsParamView", "Jenkins参数异常, ${e.message}")
            JSONObject()
        }

        val dataList = ArrayList<InfoData>()
        // Every value is read with optString, so numbers and booleans such as version_code:111 and
        // junkcode:false show as the strings "111" and "false".
        jsonObject.keys().forEach { key ->
            dataList.add(InfoData(key, jsonObject.optString(key), 1))
        }
        return dataList
    }

}
