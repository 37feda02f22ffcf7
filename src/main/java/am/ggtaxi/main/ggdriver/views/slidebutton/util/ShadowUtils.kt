/*
 * Options for which corners setShadowV2 rounds and which sides it insets for shadow.
 */
package am.ggtaxi.main.ggdriver.views.slidebutton.util

object ShadowUtils {
    enum class RoundedEdge {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, NONE, ALL
    }
    enum class ShadowGravity {
        TOP, RIGHT, LEFT, BOTTOM, NONE, ALL
    }
}
