import android.os.Looper
import com.velvidex.b.base.js.call.NativeCallJs
import com.velvidex.base.business.game.GameActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun startGame() = Robolectric.buildActivity(GameActivity::class.java).setup()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until get() gives a value (the server is answered off the main thread). */
fun <T> await(get: () -> T?): T? {
    repeat(500) {
        idle()
        get()?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/** Waits for the game's JS function to be called; gives its argument. */
fun awaitJs(function: String) = await {
    shadowOf(NativeCallJs.G5.webView).lastEvaluatedJavascript?.takeIf { it.startsWith("$function(") }
}?.removePrefix("$function(")?.removeSuffix(")")
