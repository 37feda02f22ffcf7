/*
 * Names the five kinds of item shown on the home screen.
 */
package am.ggtaxi.main.ggdriver.enums

enum class HomeItemsEnum {
    TARIFF,
    BALANCE,
    STATS,
    PAYMENT,
    SHUTTLE
}
