package am.ggtaxi.main.ggdriver.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half of px on every side of each item, so neighbouring items end up px apart and the
 * outer items px / 2 from the list's edges.
 */
class SpaceDecoration(private val px: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = px / 2
        outRect.set(half, half, half, half)
    }
}
