package am.ggtaxi.main.ggdriver.vianetinfo.feature.merge

/**
 * Where cells are read from. ALL_CELL_INFO is TelephonyManager.getAllCellInfo() of each active
 * subscription.
 */
enum class CellSource {
    ALL_CELL_INFO
}
