/*
 * Shared constants: intent action and extra keys for a foreground service, sentinel values that
 * mark an unavailable radio, location or call field in a stored record, default send and
 * speed-test periods, and MIME type strings.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

internal const val VIVA_DATABASE_NAME = "vivadatabase"
internal const val VIVA_CHANNEL_ID = "viva_channel_id"

//Foreground service actions
const val ACTION_START_FOREGROUND = "action_start"
const val ACTION_STOP_FOREGROUND = "action_stop"

const val EXTRA_PACKAGE_NAME = "package_name"
const val EXTRA_SEND_PERIOD = "send_period"
const val EXTRA_SPEED_TEST_PERIOD = "speed_test_period"
const val INT_MAX_VALUE = Int.MAX_VALUE

/**
 * Each sentinel lies outside the range a real reading takes: -1 for identifiers and counts, 0 for
 * dBm powers, and 100 for SNR and SINR.
 */
const val ERROR_CODE_DBM = 0
const val ERROR_CODE_ASU_LEVEL = -1
const val ERROR_CODE_IS_SET_PRIMARY = -1
const val ERROR_CODE_BSIC = -1
const val ERROR_CODE_ARFCN = -1
const val ERROR_CODE_CI_CID = -1
const val ERROR_CODE_TA = -1
const val ERROR_CODE_BW = -1
const val ERROR_CODE_PCI_PSC = -1
const val ERROR_CODE_NETWORK_TYPE = -1
const val ERROR_CODE_ACCURACY = -1
const val ERROR_CODE_RSSI = 0
const val ERROR_CODE_RSRP = 0
const val ERROR_CODE_RSRQ = 0
const val ERROR_CODE_SNR = 100
const val ERROR_CODE_SINR = 100
const val ERROR_CODE_NO = -1
const val ERROR_CODE_MCC = -1
const val ERROR_CODE_MNC = -1
const val ERROR_CODE_CONNECTION_TYPE = -1
const val ERROR_CODE_CQI = -1
const val ERROR_CODE_CID = -1
const val ERROR_CODE_LAC = -1
const val ERROR_CODE_VOICE_CALL = -1
const val ERROR_CODE_PING = -1
const val ERROR_CODE_RNS_ENB = -1
const val ERROR_CODE_IMEI = -1
const val ERROR_CODE_SPEED_KMH = -1


/**
 * Evaluates to 32 767. NetworkInfoProvider stores -1 for any ARFCN, EARFCN or UARFCN above it.
 */
const val SMALL_INT_MAX_VALUE = Short.MAX_VALUE.toInt()
const val DEFAULT_SEND_PERIOD = 8000L
const val DEFAULT_SPEED_TEST_PERIOD = 2000L


const val MEDIA_TYPE_TEXT = "text/plain"
const val MEDIA_TYPE_JSON = "application/json"
const val MEDIA_TYPE_IMAGE = "image/*"
const val MEDIA_TYPE_IMAGE_JPEG = "image/jpeg"
const val MEDIA_TYPE_IMAGE_PNG = "image/png"
const val MEDIA_TYPE_AUDIO = "audio/*"
const val MEDIA_TYPE_AUDIO_MPEG = "audio/mpeg"
const val MEDIA_TYPE_AUDIO_OGG = "audio/ogg"
const val MEDIA_TYPE_VIDEO = "video/mp4"
