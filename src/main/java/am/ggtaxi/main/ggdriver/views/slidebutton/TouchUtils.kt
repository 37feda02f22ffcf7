package am.ggtaxi.main.ggdriver.views.slidebutton

import android.view.MotionEvent
import android.view.View

object TouchUtils {
    /**
     * The event and the view's x/y are both in the parent's coordinates. A null view counts as
     * outside.
     */
    fun isTouchOutsideInitialPosition(event: MotionEvent, view: View?): Boolean {
        if (view == null) return true
        return event.x < view.x || event.x > view.x + view.width ||
                event.y < view.y || event.y > view.y + view.height
    }
}
