/*
 * Tells apart foreground and background modes of a permission request.
 */
package am.ggtaxi.main.ggdriver.enums

enum class PermissionMode {
    FOREGROUND,
    BACKGROUND
}
