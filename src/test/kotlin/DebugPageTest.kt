/*
 * Opens the debug page and checks its build-parameter rows. There must be 14 of them, in a fixed
 * order, with known first, seventh and last key-value pairs. Key cells must be at least 110 dp
 * wide so that values line up.
 */
import android.view.ViewGroup
import android.widget.TextView
import com.velvidex.base.R
import com.velvidex.base.debug.DebugActivity
import com.velvidex.base.library.tool.MScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Debug page of build parameters. */
@RunWith(RobolectricTestRunner::class)
class DebugPageTest {

    @Test
    fun debugPageShowsBuildParametersAsRowsInOrder() {
        val page = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val rows: ViewGroup = page.findViewById(R.id.debug_plugin_list_layout)
        assertEquals(14, rows.childCount)
        // Reads a row by index as its key and value TextViews.
        fun row(i: Int) = (rows.getChildAt(i) as ViewGroup).let { (it.getChildAt(0) as TextView) to (it.getChildAt(1) as TextView) }
        fun text(i: Int) = row(i).let { it.first.text.toString() to it.second.text.toString() }
        assertEquals("init_ks_sdk_when_lock" to "0", text(0))
        assertEquals("CHANNELS" to "-ALIYUN_MAN_CHANNEL", text(6))
        assertEquals("lib_a_include_switch" to "0", text(13))
        assertTrue(row(0).first.minWidth >= MScreen.dp2px(110))
    }
}
