package am.ggtaxi.main.ggdriver.vianetinfo

internal const val VIVA_PREF = "vivaPref"

internal const val RSSI_MIN = -113L
internal const val RSSI_MAX = -51L
internal val RSSI_RANGE = RSSI_MIN..RSSI_MAX

/**
 * ASU maps to dBm as 2*ASU - 113, so 0 gives -113 and 31 gives -51, matching RSSI_RANGE.
 */
internal val RSSI_ASU_RANGE = 0..31

/**
 * RSRP, RSRQ and SNR ranges hold Double, while RSSI, CQI and timing advance ranges hold Long, so
 * convert before a range check.
 */
internal const val RSRP_MIN = -140.0
internal const val RSRP_MAX = -40.0
internal val RSRP_RANGE = RSRP_MIN..RSRP_MAX

internal const val RSRQ_MIN = -20.0
internal const val RSRQ_MAX = -3.0
internal val RSRQ_RANGE = RSRQ_MIN..RSRQ_MAX

internal const val SNR_MIN = -19.9
internal const val SNR_MAX = 30.0
internal val SNR_RANGE = SNR_MIN..SNR_MAX

internal const val CQI_MIN = 1L
internal const val CQI_MAX = 15L
internal val CQI_RANGE = CQI_MIN..CQI_MAX

internal const val TIMING_ADVANCE_MIN = 0L
internal const val TIMING_ADVANCE_MAX = 1282L
internal val TIMING_ADVANCE_RANGE = TIMING_ADVANCE_MIN..TIMING_ADVANCE_MAX

internal const val MINIMUM_LOCATION_INTERVAL = 900L

internal const val PING_HOST = "8.8.8.8"
internal const val PING_HOST2 = "203.0.113.19"

internal const val LIMIT_PX = 4097
/**
 * Equals 8,388,608, the number of bits in 1024*1024 bytes.
 */
internal const val MEGABYTE = 1024 * 1024 * 8
internal const val DOWNLOAD_FILE_URL = "https://speedtest.example/api/SpeedTest/download?kb="
internal const val UPLOAD_FILE_URL = "https://speedtest.example/api/SpeedTest/upload"
