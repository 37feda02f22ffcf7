/*
 * Names whose phone number is meant: customer, sender, recipient or stop.
 */
package am.ggtaxi.main.ggdriver.enums

enum class PhoneNumberType {
    CUSTOMER,
    SENDER,
    RECIPIENT,
    STOP
}
