/*
 * Closed set of two connection kinds, mobile and Wi-Fi.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

internal sealed class InetType {
    object MOBILE : InetType()
    object WIFI : InetType()
}
