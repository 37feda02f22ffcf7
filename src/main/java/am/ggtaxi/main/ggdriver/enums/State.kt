/*
 * Gives the three states an item can be in: active, disabled or unchangeable.
 */
package am.ggtaxi.main.ggdriver.enums

enum class State {
    ACTIVE,
    DISABLED,
    UNCHANGEABLE
}
