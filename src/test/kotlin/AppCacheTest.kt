import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache.Lock
import com.velvidex.base.business.cache.AppCache.User
import com.velvidex.base.business.utlis.ShellConfigUtils
import com.velvidex.config.ShellConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** User session, entry lock and shell config. */
@RunWith(RobolectricTestRunner::class)
class AppCacheTest {

    @Before
    fun setUp() {
        Lock.lockOne = false
        Lock.lockTwo = false
        Lock.apiVersion = "2.3.4.5"
        Lock.normalEntry = true
    }

    @Test
    fun userSessionKeepsKeysAndLogsOut() {
        User.saveTempAccesskey("tmp_7_a")
        // A key shaped like tmp_7_a yields user id 7. A temp key is anonymous and does not count
        // as a login.
        assertEquals("tmp_7_a" to "7", User.accesskey to User.userId)
        assertFalse(User.isLogin())
        assertTrue(User.isAnonymous())
        User.saveAccesskey("log_99_b")
        assertEquals("log_99_b" to "99", User.accesskey to User.userId)
        assertTrue(User.isLogin())
        assertFalse(User.isAnonymous())
        // The login key is persisted in m_store under user_login_accesskey.
        assertEquals("log_99_b", BaseApp.instance.getSharedPreferences("m_store", 0).getString("user_login_accesskey", null))
        // Logout clears both the key and the id, including the temp key.
        User.logout()
        assertEquals("" to "", User.accesskey to User.userId)
        assertFalse(User.isLogin())
    }

    @Test
    fun blankLoginKeyFallsBackToTempAndKeyWithoutSeparatorHasNoUserId() {
        User.saveTempAccesskey("tmpkey")
        // Empty and null login keys are ignored, so the temp key stays active; a key with no
        // underscore gives an empty user id.
        User.saveAccesskey("")
        User.saveAccesskey(null)
        assertFalse(User.isLogin())
        assertEquals("tmpkey" to "", User.accesskey to User.userId)
    }

    @Test
    fun marketBuildWithARefusesLockedEntryAndReports() {
        BaseApp.appInfo.flavor = "market"
        BaseApp.appInfo.libAIncludeSwitch = "1"
        assertFalse(Lock.refuseEnterGame())
        // Without a normal entry, GameActivity finishes at once and logs exactly one report line
        // and one stat line.
        Lock.normalEntry = false
        assertTrue(startGame().get().isFinishing)
        assertTrue(ShadowLog.getLogsForTag("DebugReport").single().msg.startsWith("upload-lock: refuse enter!"))
        assertTrue(ShadowLog.getLogsForTag("MStatNew").single().msg.startsWith("refuseEnterGame: refuse enter!"))
        Lock.normalEntry = true
        // Raising the third version part refuses entry, a non-numeric part does not, and lockTwo
        // alone also refuses.
        Lock.apiVersion = "2.3.5.5"
        assertTrue(Lock.refuseEnterGame())
        Lock.apiVersion = "2.3.x.5"
        assertFalse(Lock.refuseEnterGame())
        Lock.lockTwo = true
        assertTrue(Lock.refuseEnterGame())
    }

    @Test
    fun otherBuildsNeverRefuse() {
        // A non-market build opens even with lockOne and an abnormal entry. Market without A does
        // not refuse either, and nothing is reported.
        Lock.lockOne = true
        Lock.normalEntry = false
        assertFalse(startGame().get().isFinishing)
        BaseApp.appInfo.flavor = "market"
        assertFalse(Lock.refuseEnterGame())
        assertTrue(ShadowLog.getLogsForTag("DebugReport").isEmpty())
    }

    @Test
    fun shellInfoGivesG5SkipFlagAndChannelDocuments() {
        // With default parameters shellInfo is empty and the skip flag is off. Group g5 turns the
        // flag on.
        assertEquals(0, ShellConfig.shellInfo().length())
        assertFalse(ShellConfigUtils.isNeedSkipCallbackG5)
        BaseApp.appInfo.group = "g5"
        // The first channel gets an empty custom_privacy entry that the second channel lacks.
        BaseApp.appInfo.channel = "huawei"
        val info = ShellConfig.shellInfo()
        assertTrue(ShellConfigUtils.isNeedSkipCallbackG5)
        assertEquals("", info.getString("custom_privacy"))
        BaseApp.appInfo.channel = "oppo"
        assertFalse(ShellConfig.shellInfo().has("custom_privacy"))
    }

    @Test
    fun oppoAndVivoLockDocumentsAreOverriddenByA() {
        val docs = "https://privacy-docs.example/app/privacy/g10wanjianguizong/g10wanjianguizong"
        // With lockOne on, this channel forces the game background and gets its own privacy
        // document and a company name. Turning A on clears the background flag, sets OPPO_ENTER_A
        // and switches the agreement document.
        BaseApp.appInfo.channel = "oppo"
        Lock.lockOne = true
        var info = ShellConfig.shellInfo()
        assertTrue(info.getBoolean("FORCE_USE_GAME_BG"))
        assertEquals("$docs-oppo-privacy.html", info.getString("custom_privacy"))
        assertEquals("Example Co.", info.getString("about_company_name"))
        BaseApp.appInfo.libAIncludeSwitch = "1"
        info = ShellConfig.shellInfo()
        assertFalse(info.getBoolean("FORCE_USE_GAME_BG"))
        assertTrue(info.getBoolean("OPPO_ENTER_A"))
        assertEquals("$docs-oppo-a-agreement.html", info.getString("custom_agreement"))
        // The other channel without A gets its own privacy document and no company name.
        BaseApp.appInfo.channel = "vivo"
        BaseApp.appInfo.libAIncludeSwitch = "0"
        info = ShellConfig.shellInfo()
        assertEquals("$docs-vivo-privacy.html", info.getString("custom_privacy"))
        assertFalse(info.has("about_company_name"))
    }
}
