/*
 * Stand-in for the outside ad SDK (a plain stand-in, not the real SDK): init, interstitial and reward
 * video for a position id. It shows a plain placeholder view, then reports shown and, for a video,
 * watched to the end with an ecpm. A caller can set the next outcome (closed early, no fill).
 */
package adsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.UUID

object AdSdk {

    const val VERSION = "stand-in-1.0"
    const val TYPE_INSERT = 1
    const val TYPE_VIDEO = 2
    const val ERROR_NO_FILL = 40001

    enum class Outcome { WATCHED, CLOSED_EARLY, NO_FILL }

    var isInit = false

    /** The outcome of the next ad; it goes back to WATCHED once used. */
    var nextOutcome = Outcome.WATCHED

    var ecpm = 100

    class Ad(val posId: Int, val type: Int, val ecpm: Int, val hid: String = UUID.randomUUID().toString())

    interface Listener {
        fun onShow(ad: Ad, view: View) {}
        fun onClose(ad: Ad, completed: Boolean) {}
        fun onError(code: Int, msg: String)
    }

    fun init(context: Context) {
        isInit = true
    }

    /** The interstitial's view is handed to onShow for the caller to place; a click closes it. */
    fun loadInsert(activity: Activity, posId: Int, listener: Listener) = load(activity, posId, TYPE_INSERT, listener)

    /** The video covers the activity, then closes, watched or not as nextOutcome says. */
    fun loadRewardVideo(activity: Activity, posId: Int, listener: Listener) = load(activity, posId, TYPE_VIDEO, listener)

    private fun load(activity: Activity, posId: Int, type: Int, listener: Listener) {
        val outcome = nextOutcome
        nextOutcome = Outcome.WATCHED
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if (outcome == Outcome.NO_FILL) return@post listener.onError(ERROR_NO_FILL, "no fill")
            val ad = Ad(posId, type, ecpm)
            val view = TextView(activity).apply {
                text = if (type == TYPE_VIDEO) "AD VIDEO" else "AD"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(if (type == TYPE_VIDEO) Color.rgb(0, 90, 40) else Color.rgb(20, 40, 120))
            }
            if (type == TYPE_VIDEO) {
                activity.addContentView(view, ViewGroup.LayoutParams(-1, -1))
                listener.onShow(ad, view)
                handler.post {
                    (view.parent as ViewGroup).removeView(view)
                    listener.onClose(ad, outcome == Outcome.WATCHED)
                }
            } else {
                view.setOnClickListener {
                    (it.parent as? ViewGroup)?.removeView(it)
                    listener.onClose(ad, true)
                }
                listener.onShow(ad, view)
            }
        }
    }
}
