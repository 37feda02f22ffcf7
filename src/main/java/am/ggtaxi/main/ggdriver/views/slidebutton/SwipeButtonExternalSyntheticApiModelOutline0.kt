/*
 * Static helpers that read and set the foreground drawable of an ExpandableTextView, callable from
 * Java as plain static methods.
 */
package am.ggtaxi.main.ggdriver.views.slidebutton

import am.ggtaxi.main.ggdriver.views.readmoretextview.ExpandableTextView

import android.graphics.drawable.Drawable

object SwipeButtonExternalSyntheticApiModelOutline0 {
  @JvmStatic
  fun m(view: ExpandableTextView): Drawable? = view.foreground

  @JvmStatic
  fun m(view: ExpandableTextView, drawable: Drawable?) {
    view.foreground = drawable
  }
}
