package am.ggtaxi.main.ggdriver.enums

/**
 * Cancellation has three separate states, so checks for a cancelled order must cover CANCELED,
 * CANCELED_BY_PARTNER and CANCELED_NOT_ACCEPTED_ORDER.
 */
enum class PartnerOrderState {
    PENDING,                         // Pending
    NEW_ORDER,                       // New order
    ACCEPTED,                        // Accepted
    WAITING,                         // Waiting
    OMW,                             // On my way
    PROCESSING,                      // Processing
    COMPLETED,                       // Completed
    FAILED,                          // Failed
    CANCELED,                        // Canceled
    CANCELED_BY_PARTNER,             // Cancel by partner
    CANCELED_NOT_ACCEPTED_ORDER,     // Canceled not accepted order
    ERROR,                           // Error
    NO_INFO
}
