/*
 * Gives the three reasons an account deletion can be refused.
 */
package am.ggtaxi.main.ggdriver.enums

enum class DeleteAccountErrorStatus {
    IN_ORDER,
    PENDING_PAYMENT,
    NOT_ALLOWED
}
