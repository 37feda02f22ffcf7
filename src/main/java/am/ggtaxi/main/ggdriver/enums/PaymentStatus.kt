package am.ggtaxi.main.ggdriver.enums

/**
 * Payment status enum
 * */
enum class PaymentStatus {
    /**
     * NULL is an ordinary entry, not Kotlin null, so a PaymentStatus? value can hold either one.
     */
    PENDING,
    SUCCESS,
    FAILED,
    ERROR,
    NULL
}
