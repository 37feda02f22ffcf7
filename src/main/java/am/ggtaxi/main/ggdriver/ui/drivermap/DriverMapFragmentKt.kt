package am.ggtaxi.main.ggdriver.ui.drivermap

/**
 * Log tags, visible only inside this file.
 */
private const val FRAGMENT_LOG = "DRIVER_MAP_FRAGMENT"

private const val BACKGROUND_SERVICE_LOG = "BACKGROUND_SERVICE"
