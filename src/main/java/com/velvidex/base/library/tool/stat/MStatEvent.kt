/*
 * Gathers event names as compile-time string constants. First-level names sit directly on
 * MStatEvent, and second-level names are grouped in the nested LoginAction, BusinessAction and
 * AdAction objects. There is no logic or state; callers get the values exactly as written. The
 * values mix PascalCase, camelCase and snake_case and are case-sensitive, so a new value must be
 * spelled exactly, and changing one changes the string every caller receives.
 */
package com.velvidex.base.library.tool.stat

/**
 * Each nested object is itself a singleton holding only const vals, so every value is inlined at
 * compile time wherever it is used.
 */
object MStatEvent {

    /*============================ 一级事件 ===================================*/

    /**
     * 用户设备信息
     */
    const val APP_DATA = "AppData"

    /**
     * APP使用情况
     */
    const val APP_USE = "AppUse"

    /**
     * APP在线心跳
     */
    const val APP_PERFORMANCE = "AppPerformance"

    /**
     * APP回到前台时的事件
     */
    const val APP_FOREGROUND = "AppForeground"

    /**
     * APP切换到后台时的事件
     */
    const val APP_BACKGROUND = "AppBackground"

    /**
     * App事件，App中的一些主动行为，如进入页面，点击按钮等
     */
    const val APP_ACTION = "appAction"

    /**
     * App异常
     */
    const val APM = "apm"

    /**
     * webView点击事件
     */
    const val WEB_ACTION = "webAction"

    /**
     * 页面浏览
     */
    const val APP_PAGE_VIEW = "AppPageView"

    /**
     * 拉起外链时的情况，如成功与否
     */
    const val APP_CLICK = "AppClick"

    /**
     * 已安装应用列表
     */
    const val INSTALL_APP_LIST = "installAppList"

    /**
     * 手机信息
     */
    const val PHONE_INFO = "phoneInfo"

    /**
     * 锁和壳关系状态
     */
    const val LOCK_STATUS = "lockStatus"

    /**
     * 是否需要调用重启
     */
    const val CALL_RESTART = "callRestart"

    /**
     * 应用通知
     */
    const val APP_NOTIFICATION = "appNotification"

    /**
     * 拒绝进入游戏
     */
    const val REFUSE_ENTER_GAME = "refuseEnterGame"

    /**
     * 模拟器检测
     */
    const val EMULATOR_CHECK = "EmulatorCheck"

    /**
     * adb模式
     */
    const val REPORT_ADB_MODE = "reportAdbMode"

    /**
     * 同步服务器时间
     */
    const val SYNC_SERVER_TIME = "syncServerTime"

    //<editor-fold desc="广告">

    /**
     * 广告统计
     */
    const val AD_DATA = "AdData"

    /**
     * 开屏广告扩展
     */
    const val OPEN_SPLASH_AD = "OpenSplashAd"

    /**
     * 进入步骤埋点
     */
    const val ENTER_STEP = "EnterStep"

    /**
     * 广告加载步骤
     */
    const val AD_LOAD_STEP = "AdLoadStep"

    /**
     * 广告加载统计打点
     */
    const val AD_LOAD_STATISTICS = "AdLoadStatistics"

    //</editor-fold>

    /**
     * 点击事件，用于详细的点击按钮统计分析
     */
    const val CLICK_EVENT = "ClickEvent"

    /**
     * 微信安装检测
     */
    const val WECHAT_INSTALL_CHECK = "WechatInstallCheck"

    /**
     * Its value differs from the install-check constant just above, so the two are separate event
     * names rather than aliases.
     */
    const val WX_IS_INSTALLED = "wxIsInstalled"

    /**
     * Constant names and values do not always match: this one holds "OpenGamePage", and likewise
     * ENTER_LOGIN holds "OpenLoginPage", so search by value when tracing an event.
     */
    const val OPEN_GAME = "OpenGamePage"

    const val OPEN_APP = "OpenApp"

    /**
     * Its value follows the same "Open...Page" pattern as OPEN_GAME.
     */
    const val OPEN_A = "OpenAPage"

    /**
     * 游戏加载结束
     */
    const val GAME_LOAD_OVER = "GameLoadOver"

    /**
     * Android ID 获取失败
     */
    const val GET_ANDROID_ID_FAILED = "GetAndroidIdFailed"

    /**
     * OAID 获取失败
     */
    const val GET_OAID_FAILED = "GetOaidFailed"

    /**
     * 关卡通过
     */
    const val LEVEL_PASS = "LevelPass"

    /**
     * 打开登录页
     */
    const val ENTER_LOGIN = "OpenLoginPage"
    /**
     * Declared without a doc comment next to ENTER_LOGIN. It is a separate first-level name, not a
     * member of the LoginAction group below.
     */
    const val LOGIN_EVENT = "LoginEvent"

    /**
     * 崩溃日志
     */
    const val APM_CRASH = "crash"

    /**
     * 业务事件
     */
    const val BUSINESS_EVENT = "BusinessEvent"

    /**
     * http请求
     */
    const val HTTP_REQUEST = "HttpRequest"

    /**
     * javascript异常
     */
    const val JS_STAT = "JsStat"

    /**
     * js调用原生方法
     */
    const val JS_FUNCTION = "JsCallNative"

    /**
     * http解析异常
     */
    const val HTTP_PARSE_ERROR = "ParserError"

    /**
     * 其他异常
     */
    const val OTHER_ERROR = "OtherError"

    /*============================ 二级事件 ===================================*/

    object LoginAction {
        /**
         * 点击游客登录按钮
         */
        const val CLICK_GUEST_LOGIN = "ClickGuestLogin"

        /**
         * 点击微信登录按钮
         */
        const val CLICK_WECHAT_LOGIN = "ClickWechatLogin"

        /**
         * 发起微信登录
         */
        const val START_WECHAT_LOGIN = "StartWechatLogin"

        /**
         * 未安装微信
         */
        const val WECHAT_NOT_INSTALLED = "WechatNotInstalled"

        /**
         * 微信登录取消
         */
        const val WECHAT_LOGIN_CANCEL = "WechatLoginCancel"

        /**
         * 微信登录失败
         */
        const val WECHAT_LOGIN_FAILED = "WechatLoginFailed"

        /**
         * 启动微信登录失败
         */
        const val START_WECHAT_LOGIN_FAILED = "StartWechatLoginFailed"

        /**
         * 微信登录失败-Token为空
         */
        const val WECHAT_TOKEN_EMPTY = "WechatLoginFailedTokenEmpty"

        /**
         * 微信登录成功
         */
        const val WECHAT_LOGIN_SUCCESS = "WechatLoginSuccess"

    }

    /**
     * Like LoginAction, these constants sit one level down, so callers reach them as
     * MStatEvent.BusinessAction.NAME. The group holds only strings and no first-level event of its
     * own.
     */
    object BusinessAction {

        /**
         * 发起微信商家转账
         */
        const val START_WECHAT_BUSINESS = "StartWechatBusiness"

        /**
         * 微信转账取消
         */
        const val WECHAT_BUSINESS_CANCEL = "WechatBusinessCancel"

        /**
         * 微信转账失败
         */
        const val WECHAT_BUSINESS_FAILED = "WechatBusinessFailed"

        /**
         * 微信客户端版本过低
         */
        const val WECHAT_VERSION_LOW = "WechatVersionLow"

        /**
         * 微信转账成功
         */
        const val WECHAT_BUSINESS_SUCCESS = "WechatBusinessSuccess"

    }

    /**
     * Unlike the other groups, its values use snake_case, so copy that form when adding a sibling
     * constant here.
     */
    object AdAction {
        /**
         * 应用打开结束
         */
        const val OPEN_APP_FINISH = "open_app_finish"

        /**
         * 点击安装按钮安装应用
         */
        const val INSTALL_BY_USER = "install_by_user"
    }

}
