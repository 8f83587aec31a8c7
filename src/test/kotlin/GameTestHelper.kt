import android.os.Looper
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.game.GameActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun startGame() = Robolectric.buildActivity(GameActivity::class.java).setup()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits for the game's JS function to be called (the server is answered off the main thread). */
fun awaitJs(function: String): String? {
    repeat(500) {
        idle()
        val js = shadowOf(NativeCallJs.G5.webView).lastEvaluatedJavascript
        if (js != null && js.startsWith("$function(")) return js.removePrefix("$function(").removeSuffix(")")
        Thread.sleep(10)
    }
    return null
}
