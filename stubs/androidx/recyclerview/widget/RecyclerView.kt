/*
 * Small working replacement for androidx RecyclerView (not served by Maven Central): the adapter's
 * rows become child views of a LinearLayout, rebuilt on notifyDataSetChanged. No recycling, no scrolling.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class RecyclerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var layoutManager: LinearLayoutManager? = null
        set(value) {
            field = value
            orientation = value?.orientation ?: VERTICAL
        }

    var adapter: Adapter<*>? = null
        set(value) {
            field?.recyclerView = null
            field = value
            value?.recyclerView = this
            value?.rebuild()
        }

    abstract class ViewHolder(val itemView: View)

    abstract class Adapter<VH : ViewHolder> {

        internal var recyclerView: RecyclerView? = null

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        abstract fun onBindViewHolder(holder: VH, position: Int)

        abstract fun getItemCount(): Int

        fun notifyDataSetChanged() = rebuild()

        internal fun rebuild() {
            val parent = recyclerView ?: return
            parent.removeAllViews()
            for (position in 0 until getItemCount()) {
                val holder = onCreateViewHolder(parent, 0)
                onBindViewHolder(holder, position)
                parent.addView(holder.itemView)
            }
        }
    }
}

/** Replacement for androidx LinearLayoutManager: only the orientation is used. */
class LinearLayoutManager(context: Context, val orientation: Int, reverseLayout: Boolean) {

    companion object {
        const val VERTICAL = LinearLayout.VERTICAL
    }
}
