/*
 * Steps run in order over shared singletons. GameActivity starts first because it fills
 * GameHandler and NativeCallJs. AdSdk.nextOutcome persists between calls, so each scenario sets it
 * just before its bridge call. The server stays up until the last video report has come back.
 */
import adsdk.AdSdk
import android.view.ViewGroup
import android.widget.TextView
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.debug.DebugActivity
import gameserver.GameServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: runs the app in Robolectric with the game-server stand-in, calls the bridge as
 * the JS game would, opens the debug page and prints what came back. Asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = GameServer()
        MNet.baseUrl = server.url
        // The temp accesskey is used in the sign and the form field of each video report.
        AppCache.User.saveTempAccesskey("temp_10001_start")
        val game = startGame().get()
        val ads = NativeCallJs.G5.frameLayout
        // Confirms the bridge object is registered on the WebView under the name the game's JS
        // uses.
        println("game activity up: finishing=${game.isFinishing}, ad container children=${ads.childCount}, " +
            "GameHandler added to WebView=${shadowOf(NativeCallJs.G5.webView).getJavascriptInterface("GameHandler") === GameHandler}")

        // showNow true bypasses the skip threshold, so one ad view is expected.
        GameHandler.showInsertAd(true)
        idle()
        println("showInsertAd(true): ad views in container=${ads.childCount - 1}")

        GameHandler.showVideoAD("onVideo", """{"origin":"home","position":2}""")
        println("showVideoAD -> onVideo(${awaitJs("onVideo")})")

        // No video fill makes showVideoADWithInsert fall back to its interstitial, which still
        // rewards.
        AdSdk.nextOutcome = AdSdk.Outcome.NO_FILL
        GameHandler.showVideoADWithInsert("onVideoWithInsert", """{"origin":"shop","position":3,"toast":{"tips":["watch to the end"]}}""")
        println("showVideoADWithInsert (no video fill) -> onVideoWithInsert(${awaitJs("onVideoWithInsert")})")

        // An early close answers skip only in group g5 with its shell flag, and fail otherwise.
        AdSdk.nextOutcome = AdSdk.Outcome.CLOSED_EARLY
        GameHandler.showVideoAD("onClosed", """{"origin":"home","position":1}""")
        println("showVideoAD closed early -> onClosed(${awaitJs("onClosed")})")
        server.stop()

        // The debug page needs no server, so it is opened after the server stops.
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        // Each row is a ViewGroup whose first two children are the key and value TextViews.
        val rows: ViewGroup = debug.findViewById(com.velvidex.base.R.id.debug_plugin_list_layout)
        println("debug page rows:")
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i) as ViewGroup
            println("  ${(row.getChildAt(0) as TextView).text} = ${(row.getChildAt(1) as TextView).text}")
        }
    }
}
