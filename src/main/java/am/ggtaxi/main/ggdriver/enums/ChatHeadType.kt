/*
 * Names the two kinds of chat head, SUPPORT and CANCEL.
 */
package am.ggtaxi.main.ggdriver.enums

enum class ChatHeadType {
    SUPPORT,
    CANCEL
}
