/*
 * Robolectric tests that drive ads through GameHandler the way the game's JS would. They run
 * against a local game server and an AdSdk whose next outcome, ecpm and init flag each test sets.
 * Each case starts GameActivity, makes bridge calls, then either idles the looper or waits for the
 * named JS callback. It checks the JSON handed to the game, the ad views in the container and the
 * stat log.
 */
import adsdk.AdSdk
import com.velvidex.b.base.js.base.GameHandler
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.b.base.tool.SignUtilsG5
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.net.bean.AdReward
import com.velvidex.base.business.net.bean.group.CommonConfig
import com.velvidex.base.business.net.request.MNet
import com.velvidex.base.library.callback.MCallbackNet
import gameserver.GameServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Interstitial, reward video and video with interstitial fallback, through the JS bridge. */
@RunWith(RobolectricTestRunner::class)
class AdShowTest {

    /**
     * Each test gets its own server, and tearDown stops it.
     */
    private val server = GameServer()

    @Before
    fun setUp() {
        MNet.baseUrl = server.url
        // Each test starts with interstitials on, no skip threshold and the default placement ids.
        AppCache.Group.data = CommonConfig()
        AdSdk.nextOutcome = AdSdk.Outcome.WATCHED
        AdSdk.ecpm = 250
        // Reports need an accesskey, both for the sign and as a form field.
        AppCache.User.saveTempAccesskey("temp_42_k")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The container's first child is the WebView, so the remaining children are ad views.
     */
    private fun adViews() = NativeCallJs.G5.frameLayout.childCount - 1

    @Test
    fun insertAdSkipsUntilPastThresholdThenShows() {
        startGame()
        // With threshold 1, calls without showNow are skipped until the skip count exceeds 1. Two
        // calls show nothing and the third shows an ad.
        AppCache.Group.data = CommonConfig(insertSkipTimes = 1)
        repeat(2) { GameHandler.showInsertAd(false); idle() }
        assertEquals(0, adViews())
        GameHandler.showInsertAd(false); idle()
        assertEquals(1, adViews())
        // The count starts over after a show, so the next plain call is skipped again.
        GameHandler.showInsertAd(false); idle()
        assertEquals("skip count reset after showing", 1, adViews())
        // showNow bypasses the threshold; ad views accumulate because nothing removes them.
        GameHandler.showInsertAd(true); idle()
        assertEquals(2, adViews())
    }

    @Test
    fun insertAdRefusedWhenOffSdkNotReadyOrPaused() {
        val game = startGame()
        // Three refusals in turn: the config switch off, the SDK not initialized and the activity
        // paused. Each one leaves a blocking AdLoadStep line.
        AppCache.Group.data = CommonConfig(showInsertAd = false)
        GameHandler.showInsertAd(true); idle()
        AppCache.Group.data = CommonConfig()
        AdSdk.isInit = false
        GameHandler.showInsertAd(true); idle()
        AdSdk.isInit = true
        game.pause()
        GameHandler.showInsertAd(true); idle()
        assertEquals(0, adViews())
        assertEquals(3, ShadowLog.getLogsForTag("MStatNew").count { it.msg.startsWith("AdLoadStep: 拦截") })
    }

    @Test
    fun watchedVideoReportsToServerAndCallsJsWithReward() {
        startGame()
        // Watched video at ecpm 250. The server's reward reaches onReward with the ecpm as value
        // and the json position echoed in param.
        GameHandler.showVideoAD("onReward", """{"origin":"home","position":2}""")
        val result = JSONObject(awaitJs("onReward")!!)
        assertEquals("success", result.getString("result"))
        assertEquals(25, result.getInt("redBag"))
        assertEquals(500, result.getInt("gold"))
        assertEquals(250, result.getInt("value"))
        assertEquals(2, result.getJSONObject("param").getInt("position"))
    }

    @Test
    fun unwatchedVideoGivesSkipOnlyWhenG5SkipFlagElseFail() {
        startGame()
        BaseApp.appInfo.group = "g5"
        // Group g5 turns on the shell skip flag, so an early close answers skip.
        AdSdk.nextOutcome = AdSdk.Outcome.CLOSED_EARLY
        GameHandler.showVideoAD("closedG5", "{}")
        assertEquals("skip", JSONObject(awaitJs("closedG5")!!).getString("result"))
        // No fill still answers fail even in g5.
        AdSdk.nextOutcome = AdSdk.Outcome.NO_FILL
        GameHandler.showVideoAD("noFillG5", "{}")
        assertEquals("fail", JSONObject(awaitJs("noFillG5")!!).getString("result"))
        // Outside g5, an early close answers fail.
        BaseApp.appInfo.group = "g10"
        AdSdk.nextOutcome = AdSdk.Outcome.CLOSED_EARLY
        GameHandler.showVideoAD("closed", "{}")
        assertEquals("fail", JSONObject(awaitJs("closed")!!).getString("result"))
    }

    @Test
    fun serverErrorOrFailedSignCheckGivesFail() {
        startGame()
        var failed: Int? = null
        // Replacing the ecpm before the first comma with 9999 breaks the hash, and the server's
        // code 401 reaches onFailed unchanged.
        MNet.reportLookVideoG5(SignUtilsG5.getSign(250).replaceBefore(",", "9999"), 1, 2, object : MCallbackNet<AdReward> {
            override fun onSuccess(result: AdReward) {}
            override fun onFailed(errorCode: Int, errorInfo: String) { failed = errorCode }
        })
        assertEquals(401, await { failed })
        // With the server stopped, MNet fails with -1 and the game receives fail.
        server.stop()
        GameHandler.showVideoAD("down", """{"position":1}""")
        assertEquals("fail", JSONObject(awaitJs("down")!!).getString("result"))
    }

    @Test
    fun videoWithInsertFallsBackToInterstitialAndStillRewards() {
        startGame()
        // With no video fill, the interstitial fallback is shown and still rewards. Its reward
        // here is gold 750 with the interstitial ad type.
        AdSdk.nextOutcome = AdSdk.Outcome.NO_FILL
        GameHandler.showVideoADWithInsert("withInsert", """{"origin":"shop","position":3,"toast":{"tips":["watch it all"]}}""")
        val result = JSONObject(awaitJs("withInsert")!!)
        assertEquals("success", result.getString("result"))
        assertEquals(750, result.getInt("gold"))
        assertEquals(AdSdk.TYPE_INSERT, result.getJSONObject("param").getInt("adTy"))
        // Exactly one interstitial view is added, and the tip toast appears with it.
        assertEquals(1, adViews())
        assertEquals("watch it all", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A toast field that is not an object yields no tip, yet the reward still succeeds.
        GameHandler.showVideoADWithInsert("badToast", """{"position":1,"toast":"not json"}""")
        assertEquals("success", JSONObject(awaitJs("badToast")!!).getString("result"))
        assertNull(ShadowToast.getLatestToast())
    }
}
