/*
 * Pairs each toward state with an Int status; for example, ENABLED carries 2.
 */
package am.ggtaxi.main.ggdriver.enums

enum class TowardState(val status: Int) {
    ACTIVE(0),
    PASSIVE(1),
    ENABLED(2),
    DISABLED(3),
    DISCONNECTED(4)
}
