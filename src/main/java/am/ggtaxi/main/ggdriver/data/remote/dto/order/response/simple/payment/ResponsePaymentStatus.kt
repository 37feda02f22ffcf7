/*
 * Payment states read from the response; mapping also uses NULL when status is absent.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.payment

enum class ResponsePaymentStatus {
    PENDING, SUCCESS, FAILED, NULL
}
