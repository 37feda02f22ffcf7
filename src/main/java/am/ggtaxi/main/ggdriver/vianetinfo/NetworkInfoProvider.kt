/*
 * Builds one cellular and connectivity snapshot per active SIM in slot 0 or 1 whenever
 * collectNetInfo receives a location, and inserts it through VivaNetworkInfoDao. collectNetInfo
 * stores the location and the derived speed; getNetworkInfo then starts a ping and requests fresh
 * cell info for each slot, with the callbacks running on the single-thread myExecutor. Each
 * accepted callback fills a new VivaNetworkInfo from the first CellInfo, the primary and neighbour
 * cells from NetInfoFactory, and shared fields such as ping, call state, location and the slot
 * identifier. The constructor must run first, because it resolves the system services,
 * subscriptionManager and the identifiers that these callbacks read.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetInfoDatabase
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetworkInfoDao
import am.ggtaxi.main.ggdriver.vianetinfo.factory.NetInfoFactory
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.CellLte
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.CellWcdma
import am.ggtaxi.main.ggdriver.vianetinfo.receiver.GSMCallReceiver
import am.ggtaxi.main.ggdriver.vianetinfo.receiver.IGSMCallListener
import am.ggtaxi.main.ggdriver.vianetinfo.util.Ping

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.koin.java.KoinJavaComponent

internal const val VIVA_PREF = "vivaPref"

internal const val RSSI_MIN = -113L
internal const val RSSI_MAX = -51L
internal val RSSI_RANGE = RSSI_MIN..RSSI_MAX

/**
 * -113 + 2 × 31 = -51, so ASU 0 to 31 spans the same values as RSSI_RANGE; for example, ASU 10
 * gives -113 + 20 = -93.
 */
internal val RSSI_ASU_RANGE = 0..31

/**
 * The unavailable markers in Constants fall outside these bounds: 0 for RSRP and RSRQ, and 100 for
 * SNR against a maximum of 30.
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
 * Evaluates to 8 388 608, which is 1024 × 1024 × 8.
 */
internal const val MEGABYTE = 1024 * 1024 * 8
internal const val DOWNLOAD_FILE_URL = "https://speedtest.example/api/SpeedTest/download?kb="
internal const val UPLOAD_FILE_URL = "https://speedtest.example/api/SpeedTest/upload"

/**
 * Each instance owns its own single-thread executor and per-slot state, which are shared between
 * the caller of collectNetInfo, myExecutor and the call listener.
 */
class NetworkInfoProvider(private var context: Context) {

    private var uniqueId: String = ""
    /**
     * Filled by getImei during construction. From Android 10 on, both slots hold the same Android
     * ID, and imeiSlotSecond stays empty on older devices that report at most one SIM slot.
     */
    private var imeiSlotFirst: String = ""
    private var imeiSlotSecond: String = ""
    private var email: String = ""
    private var phoneNumber: String = ""
    /**
     * deviceMake and deviceModel are set by getDeviceName in the constructor; deviceMake also
     * decides whether the cell callbacks swap the TAC or LAC bytes.
     */
    private var deviceMake: String = ""
    private var deviceModel: String = ""

    private var isUploadStarted = false
    private var isDownloadStarted = false
    /**
     * Set while a ping task is pending, so getNetworkInfo does not queue a second one. Either Ping
     * listener method clears it, and so does a failed start.
     */
    private var isPingStarted = false

    private val TAG: String = "NetworkInfoProvider"

    /**
     * Written by collectNetInfo on the caller's thread and read by the cell callbacks on
     * myExecutor.
     */
    private var lastKnownLocation: Location? = null
    private var lastKnownLocationTimeString: String? = null
    private var lastKnownLocationTimeStamp: Long = 0
    /**
     * Time of the last callback for each slot that passed the 900 ms throttle; it also becomes
     * that record's mobileCheckTime.
     */
    private var lastKnownDeviceCheckTimeForSim0: Long = 0
    private var lastKnownDeviceCheckTimeForSim1: Long = 0
    /**
     * -1 until collectNetInfo first runs. After that it holds getVelocity's km/h result, which is
     * 0 for the first location or for a gap under one second.
     */
    private var lastKnownVelocity: Int = -1

    private var subscriptionManager: SubscriptionManager? = null

    /**
     * downSpeed, upSpeed and ping are copied unchanged into each record; -1 means nothing has
     * written a result yet.
     */
    private var downSpeed: Double = -1.0
    private var upSpeed: Double = -1.0
    private var ping: Int = -1

    /**
     * Replaced by a fresh record in every accepted slot-0 callback. Because it is lateinit,
     * reading it before the first such callback throws.
     */
    private lateinit var networkInfoForSim0: VivaNetworkInfo
    private lateinit var networkInfoForSim1: VivaNetworkInfo

    /**
     * App-specific external pictures directory; the constructor creates the app folder beneath it.
     */
    private val APP_GALLERY_DIR =
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    private val DIR_APP_NAME = "/VivaNetInfoApp"

    private val FOLDER_APP_IN_GALLERY = File(APP_GALLERY_DIR, DIR_APP_NAME)

    private var networkInfoList: List<VivaNetworkInfo>? = null

    /**
     * One thread runs the slot-0 and slot-1 cell callbacks and the ping task in submission order,
     * so none of them overlap.
     */
    private val myExecutor = Executors.newSingleThreadExecutor()
    /**
     * getNetworkInfo clears this flag before each slot request, and a callback sets it when it
     * starts a record. A callback that finds it already set builds nothing.
     */
    private val isCellInfoCalculationStartedForSim0 = AtomicBoolean(false)
    private val isCellInfoCalculationStartedForSim1 = AtomicBoolean(false)

    /**
     * Per-subscription managers, replaced on every getNetworkInfo call.
     */
    private var telephonyManagerForSim0: TelephonyManager? = null
    private var telephonyManagerForSim1: TelephonyManager? = null

    private var inetType: InetType.MOBILE = InetType.MOBILE

    /**
     * Call state copied into each record; it stays 0 until initGsmListener attaches
     * gsmCallListener.
     */
    private var voiceCall = 0

    private var preferencesEditor: SharedPreferences.Editor

    private var vivaModulePreference: VivaModulePreference

    private var vivaNetworkInfoDao: VivaNetworkInfoDao? = null
    private var appExecutors: AppExecutors = AppExecutors()
    private var telephonyManager: TelephonyManager? = null
    private var connectivityManager: ConnectivityManager? = null
    private var wifiManager: WifiManager? = null

    private var appVersion: Int = 0

    /**
     * Ringing, answering and starting an outgoing call set voiceCall to 1; ending either kind of
     * call or missing one resets it to 0.
     */
    private val gsmCallListener = object : IGSMCallListener {
        override fun onIncomingCallReceived() {
            voiceCall = 1
        }

        override fun onIncomingCallAnswered() {
            voiceCall = 1
        }

        override fun onIncomingCallEnded() {
            voiceCall = 0
        }

        override fun onOutgoingCallStarted() {
            voiceCall = 1
        }

        override fun onOutgoingCallEnded() {
            voiceCall = 0
        }

        override fun onMissedCall() {
            voiceCall = 0
        }
    }

    fun initGsmListener(gsmCallReceiver: GSMCallReceiver) {
        gsmCallReceiver.setPhoneCallListener(gsmCallListener)
    }

    /**
     * The property initialisers above run before this block, so the gallery folder path and
     * gsmCallListener already exist here.
     */
    init {
        vivaModulePreference = VivaModulePreferenceImpl(context)

        vivaNetworkInfoDao = VivaNetInfoDatabase.getInstance(context).vivaNetworkInfoDao()

        // telephonyManager must be set before getImei runs, because on Android 9 and earlier
        // getImei casts it to TelephonyManager.
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        preferencesEditor =
            context.getSharedPreferences("vivaPref", Context.MODE_PRIVATE)
                .edit()

        email = "admin@mail.example"
        // When the injected UserInfoNew has no number, phoneNumber keeps its current value, an
        // empty string.
        phoneNumber = KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).userPhoneNumber ?: phoneNumber
        appVersion = 240604001
        // Creates the app folder that getDocDir later builds its directories inside.
        FOLDER_APP_IN_GALLERY.mkdirs()
        // getImei also assigns subscriptionManager; without it, getNetworkInfo finds no
        // subscriptions and collects nothing.
        getImei()
        // Called for its side effect of setting deviceMake and deviceModel; the returned display
        // name is discarded here.
        getDeviceName()
    }

    fun stopCollectingData() {
    }

    /**
     * Maps the active network's transports to 2 for Wi-Fi, 1 for cellular, 3 for VPN, and -1 when
     * there is no active network or another transport. Wi-Fi is tested first, so a network that
     * reports both Wi-Fi and VPN transports yields 2.
     */
    private fun getConnectionType(): Int {
        var result = -1
        connectivityManager?.apply {
            val networkCapabilities = getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                result = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> 3
                    else -> -1
                }
            }
        }
        return result
    }

    /**
     * The prefix test is case-sensitive. For manufacturer "acme" and model "acme x1" it returns
     * "Acme X1"; for model "Phone 5" it returns "Acme Phone 5".
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        deviceMake = manufacturer
        val model = android.os.Build.MODEL

        deviceModel = model

        if (model.startsWith(manufacturer)) {
            return capitalize(model)
        } else {
            return capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word. A leading non-letter does
     * not use up the flag, so "1abc def" becomes "1Abc Def". Empty input is returned as is.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true

        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }


    /**
     * Starts one sampling round: a ping if none is pending, then an asynchronous cell-info request
     * for each eligible SIM. The callbacks write the records later; this method writes none
     * itself.
     */
    private fun getNetworkInfo() {

        // ping is read by whichever callback next builds a record, so a record may carry a value
        // from an earlier round.
        if (!isPingStarted)
            getPingMillis(BuildConfig.PING_HOST)
        // Only subscriptions in slot 0 or 1 with a positive carrierId are sampled. Other
        // subscriptions, or a null subscriptionManager, produce nothing.
        subscriptionManager?.activeSubscriptionInfoList?.forEach { subInfo ->
            if (subInfo.simSlotIndex == 0 && subInfo.carrierId > 0) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A manager bound to this subscription, so that the update request refers to this
                // SIM.
                telephonyManagerForSim0 = tm.createForSubscriptionId(subInfo.subscriptionId)
                isCellInfoCalculationStartedForSim0.getAndSet(false)

                // requestCellInfoUpdate needs Android 10 (API 29); on older versions this slot
                // yields no record.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    telephonyManagerForSim0?.requestCellInfoUpdate(
                        myExecutor,
                        object : TelephonyManager.CellInfoCallback() {
                            // Runs on myExecutor with the cells just reported for this
                            // subscription.
                            override fun onCellInfo(list: MutableList<CellInfo>) {
                                val deviceCheckTime = System.currentTimeMillis()

                                val deltaTime = deviceCheckTime - lastKnownDeviceCheckTimeForSim0
                                // Throttle: a callback less than 900 ms after the previous
                                // accepted one is dropped. For example, one arriving 600 ms after
                                // the last is ignored, while one at 1 200 ms is accepted and
                                // restarts the window. The time is stored before the flag check,
                                // so even a callback that then builds nothing still moves the
                                // window.
                                if (deltaTime > 900) {
                                    lastKnownDeviceCheckTimeForSim0 = deviceCheckTime
                                    if (!isCellInfoCalculationStartedForSim0.get()) {

                                        isCellInfoCalculationStartedForSim0.getAndSet(true)

                                        // netInfoMonster supplies the neighbour count and, for LTE
                                        // and WCDMA, the primary-cell values read below.
                                        val netInfoMonster = NetInfoFactory.get(context)
                                        // The status is matched on its toString() text, so
                                        // renaming those status classes changes the result.
                                        // Neighbours are counted across every subscription, while
                                        // the primary cell must match this subscriptionId. With
                                        // one primary cell, one "none" cell and two others, param2
                                        // becomes "2".
                                        val neighborCells = netInfoMonster.getCells()
                                            .filter { it.connectionStatus.toString() != "PrimaryConnection()" && it.connectionStatus.toString() != "NoneConnection()" }
                                        // This is a second getCells() call, so the primary lookup
                                        // may see a different list from the one behind the
                                        // neighbour count.
                                        val primaryCell = netInfoMonster.getCells()
                                            .firstOrNull {
                                                it.connectionStatus.toString() == "PrimaryConnection()" && it.subscriptionId == subInfo.subscriptionId
                                            }

                                        Log.d("NTM-RES", primaryCell?.toString() ?: "")


                                        // Only the first reported cell is used. An empty list
                                        // leaves cellInfo null and ends in the final else, where
                                        // nothing is inserted.
                                        val cellInfo = list.firstOrNull()

                                        // A new record each round keeps fields from the previous
                                        // round, such as wifiIp or bsic, out of this one.
                                        networkInfoForSim0 = VivaNetworkInfo()

                                        networkInfoForSim0.param2 = neighborCells.size.toString()

                                        // 2 means Wi-Fi, so the IPv4 address is recorded only in
                                        // that case.
                                        networkInfoForSim0.connectionType = getConnectionType()
                                        if (networkInfoForSim0.connectionType == 2) {
                                            networkInfoForSim0.wifiIp = getWifiIpAddress()
                                        }
                                        networkInfoForSim0.downSpeed = downSpeed
                                        networkInfoForSim0.upSpeed = upSpeed
                                        networkInfoForSim0.ping = ping
                                        // param1 carries appVersion as a Double, param3 the phone
                                        // number, and param4 the email set in the constructor.
                                        networkInfoForSim0.param1 = appVersion.toDouble()
                                        networkInfoForSim0.param4 = email
                                        networkInfoForSim0.param3 = phoneNumber
                                        networkInfoForSim0.deviceMake = deviceMake
                                        networkInfoForSim0.deviceModel = deviceModel
                                        networkInfoForSim0.voiceCall = voiceCall


                                        // Slot index 0 takes imeiSlotFirst; any other index takes
                                        // imeiSlotSecond.
                                        if (subInfo.simSlotIndex == 0)
                                            networkInfoForSim0.imei = imeiSlotFirst
                                        else
                                            networkInfoForSim0.imei = imeiSlotSecond

                                        // 1 when this slot carries the default data subscription,
                                        // and 0 otherwise, including when no default can be
                                        // resolved.
                                        val defaultSubInfo = getDefaultSubscriptionInfo()
                                        networkInfoForSim0.isSetPrimary =
                                            if (defaultSubInfo != null && defaultSubInfo.simSlotIndex == subInfo.simSlotIndex) 1 else 0
                                        // Location fields are filled only once collectNetInfo has
                                        // stored a location; until then they keep the record's
                                        // defaults.
                                        if (lastKnownLocation != null) {
                                            networkInfoForSim0.lat = lastKnownLocation!!.latitude
                                            networkInfoForSim0.longitute =
                                                lastKnownLocation!!.longitude
                                            networkInfoForSim0.speedKmH = lastKnownVelocity
                                            networkInfoForSim0.accuracy =
                                                lastKnownLocation!!.accuracy.toInt()
                                        }
                                        // Three timestamps: locationCheckTime is when the last
                                        // location arrived, mobileCheckTime is when this callback
                                        // passed the throttle, and checkDate is when the record is
                                        // built.
                                        networkInfoForSim0.locationCheckTime =
                                            lastKnownLocationTimeString ?: ""
                                        networkInfoForSim0.mobileCheckTime =
                                            getDate(lastKnownDeviceCheckTimeForSim0)
                                        networkInfoForSim0.checkDate =
                                            getDate(System.currentTimeMillis())
                                        // networkType codes are 3 for GSM, 1 for LTE, 2 for WCDMA,
                                        // and -1 for anything else or for no cell.
                                        if (cellInfo is CellInfoGsm) {
                                            networkInfoForSim0.networkType = 3

                                            val cellIdentity = cellInfo.cellIdentity

                                            // For GSM, timing advance and dBm need API 26; below
                                            // that, these fields keep their defaults.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // CellInfo.UNAVAILABLE becomes the matching sentinel
                                                // from Constants: -1 for TA here, and 0 for dBm.
                                                networkInfoForSim0.ta =
                                                    if (cellInfo.cellSignalStrength.timingAdvance == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.timingAdvance
                                                networkInfoForSim0.dbm =
                                                    if (cellInfo.cellSignalStrength.dbm == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.dbm
                                            }

                                            networkInfoForSim0.asuLevel =
                                                if (cellInfo.cellSignalStrength.asuLevel == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.asuLevel
                                            networkInfoForSim0.bsic =
                                                if (cellIdentity.bsic == CellInfo.UNAVAILABLE) -1 else cellIdentity.bsic
                                            // ARFCNs above 32 767 count as unavailable.
                                            // UNAVAILABLE itself is Int.MAX_VALUE, so it also maps
                                            // to -1.
                                            networkInfoForSim0.arfcn =
                                                if (cellIdentity.arfcn > SMALL_INT_MAX_VALUE) -1 else cellIdentity.arfcn
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                // From API 28, MNC and MCC arrive as strings and are
                                                // parsed to Int, so "07" becomes 7 and a null or
                                                // blank string becomes -1.
                                                networkInfoForSim0.mnc =
                                                    (cellIdentity.mncString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                                networkInfoForSim0.mcc =
                                                    (cellIdentity.mccString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                            } else {
                                                networkInfoForSim0.mnc =
                                                    if (cellIdentity.mnc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mnc
                                                networkInfoForSim0.mcc =
                                                    if (cellIdentity.mcc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mcc
                                            }
                                            networkInfoForSim0.cid =
                                                if (cellIdentity.cid == CellInfo.UNAVAILABLE) -1 else cellIdentity.cid
                                            networkInfoForSim0.tac_lac =
                                                if (cellIdentity.lac == CellInfo.UNAVAILABLE) -1 else cellIdentity.lac
                                            // GSM has no PCI or PSC, so -1 is stored.
                                            networkInfoForSim0.pci_psc = -1


                                            if (networkInfoForSim0.checkDate.isNotBlank())
                                                vivaNetworkInfoDao?.insert(networkInfoForSim0)
                                        } else if (cellInfo is CellInfoLte) {

                                            networkInfoForSim0.networkType = 1

                                            networkInfoForSim0.asuLevel =
                                                if (cellInfo.cellSignalStrength.asuLevel == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.asuLevel


                                            // rssi, cqi, snr and bw come from NetInfoFactory's
                                            // primary cell, falling back to 0, -1, 100 and -1 when
                                            // a value is missing. When the primary cell is not a
                                            // CellLte, these fields keep the record's defaults.
                                            if (primaryCell is CellLte) {
                                                networkInfoForSim0.rssi = (primaryCell.signal.rssi
                                                    ?: 0)
                                                networkInfoForSim0.cqi = primaryCell.signal.cqi ?: -1
                                                networkInfoForSim0.snr = primaryCell.signal.snr?.toInt() ?: 100
                                                networkInfoForSim0.bw = primaryCell.bandwidth ?: -1
                                            }

                                            val ci = cellInfo.cellIdentity.ci
                                            // The eNB id, the bits above the low 8, goes into
                                            // rnc_enb and the 8-bit cell id into ci_cid. For ci =
                                            // 17925 (70 × 256 + 5), rnc_enb stores 70 and ci_cid
                                            // stores 5. cid keeps the whole ci.
                                            val enb = ci shr 8
                                            val cid = ci and 0xff

                                            networkInfoForSim0.cid = ci
                                            networkInfoForSim0.rnc_enb =
                                                if (ci == CellInfo.UNAVAILABLE) -1 else enb
                                            networkInfoForSim0.ci_cid =
                                                if (ci == CellInfo.UNAVAILABLE) -1 else cid

                                            // On a device whose lowercased make contains the
                                            // string tested here and that runs Android 12 or
                                            // later, the two low TAC bytes are swapped before
                                            // storing; see flipEndianness.
                                            val tac = if (deviceMake.lowercase(Locale.ROOT)
                                                    .contains("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                            ) {
                                                flipEndianness(cellInfo.cellIdentity.tac)
                                            } else cellInfo.cellIdentity.tac
                                            networkInfoForSim0.tac_lac = if (tac == CellInfo.UNAVAILABLE) -1 else tac

                                            val pci =
                                                if (cellInfo.cellIdentity.pci == CellInfo.UNAVAILABLE) -1 else cellInfo.cellIdentity.pci
                                            networkInfoForSim0.pci_psc = pci

                                            // An EARFCN above 32 767 is stored as -1, as for GSM.
                                            networkInfoForSim0.arfcn =
                                                if (cellInfo.cellIdentity.earfcn > SMALL_INT_MAX_VALUE) -1 else cellInfo.cellIdentity.earfcn
                                            // RSRP, dBm and RSRQ use 0 as the unavailable marker,
                                            // matching ERROR_CODE_RSRP, ERROR_CODE_DBM and
                                            // ERROR_CODE_RSRQ.
                                            networkInfoForSim0.rsrp =
                                                if (cellInfo.cellSignalStrength.rsrp == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.rsrp
                                            networkInfoForSim0.dbm =
                                                if (cellInfo.cellSignalStrength.dbm == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.dbm
                                            networkInfoForSim0.rsrq =
                                                if (cellInfo.cellSignalStrength.rsrq == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.rsrq

                                            networkInfoForSim0.mnc =
                                                (cellInfo.cellIdentity.mncString?.takeIf { it.isNotBlank() }
                                                    ?: "-1").toInt()
                                            networkInfoForSim0.mcc =
                                                (cellInfo.cellIdentity.mccString?.takeIf { it.isNotBlank() }
                                                    ?: "-1").toInt()

                                            networkInfoForSim0.ta =
                                                if (cellInfo.cellSignalStrength.timingAdvance == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.timingAdvance

                                            if (networkInfoForSim0.checkDate.isNotBlank())
                                                vivaNetworkInfoDao?.insert(networkInfoForSim0)
                                        } else if (cellInfo is CellInfoWcdma) {
                                            networkInfoForSim0.networkType = 2

                                            val cellIdentity = cellInfo.cellIdentity

                                            // For WCDMA only rssi comes from the primary cell,
                                            // with 0 when it is missing.
                                            if (primaryCell is CellWcdma) {
                                                networkInfoForSim0.rssi = (primaryCell.signal.rssi
                                                        ?: 0)
                                            }

                                            // ci_cid keeps the full cell id, cid takes its low 16
                                            // bits, and rnc_enb takes the bits above them. For ci
                                            // = 327 980 (5 × 65 536 + 300), cid is 300 and rnc_enb
                                            // is 5. When the id is unavailable, ci is -1, so cid
                                            // (0xffff) is stored as -1 and the arithmetic shift
                                            // gives an rnc_enb of -1.
                                            val ci =
                                                if (cellIdentity.cid == CellInfo.UNAVAILABLE) -1 else cellIdentity.cid
                                            networkInfoForSim0.ci_cid = ci
                                            val cid = ci and 0xffff
                                            networkInfoForSim0.cid = if (cid == 0xffff) -1 else cid
                                            val rnc = ci shr 16
                                            networkInfoForSim0.rnc_enb = rnc

                                            // % 0xffff leaves any PSC below 65 535 unchanged.
                                            val pc =
                                                if (cellIdentity.psc == CellInfo.UNAVAILABLE) -1 else cellIdentity.psc % 0xffff
                                            networkInfoForSim0.pci_psc = pc
                                            // The same make and Android 12 rule swaps the LAC
                                            // bytes.
                                            val tac = if (deviceMake.lowercase(Locale.ROOT)
                                                    .contains("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                            ) {
                                                flipEndianness(cellIdentity.lac)
                                            } else cellIdentity.lac

                                            networkInfoForSim0.tac_lac = if (tac == CellInfo.UNAVAILABLE) -1 else tac
                                            networkInfoForSim0.dbm =
                                                if (cellInfo.cellSignalStrength.dbm == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.dbm
                                            networkInfoForSim0.asuLevel =
                                                if (cellInfo.cellSignalStrength.asuLevel == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.asuLevel

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                networkInfoForSim0.mnc =
                                                    (cellIdentity.mncString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                                networkInfoForSim0.mcc =
                                                    (cellIdentity.mccString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                            } else {
                                                networkInfoForSim0.mnc =
                                                    if (cellIdentity.mnc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mnc
                                                networkInfoForSim0.mcc =
                                                    if (cellIdentity.mcc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mcc
                                            }

                                            // A UARFCN above 32 767 is stored as -1.
                                            networkInfoForSim0.arfcn =
                                                if (cellIdentity.uarfcn > SMALL_INT_MAX_VALUE) -1 else cellIdentity.uarfcn

                                            if (networkInfoForSim0.checkDate.isNotBlank())
                                                vivaNetworkInfoDao?.insert(networkInfoForSim0)
                                        } else {
                                            // No record is inserted for an unrecognised or missing
                                            // cell.
                                            networkInfoForSim0.networkType = -1
                                        }
                                    }
                                }
                            }

                        })
                }
            }
            // Slot 1 follows the slot-0 path with its own manager, throttle time, flag and record;
            // the differences are noted where they occur.
            if (subInfo.simSlotIndex == 1 && subInfo.carrierId > 0) {


                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManagerForSim1 = tm.createForSubscriptionId(subInfo.subscriptionId)
                isCellInfoCalculationStartedForSim1.getAndSet(false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    telephonyManagerForSim1?.requestCellInfoUpdate(
                        myExecutor,
                        object : TelephonyManager.CellInfoCallback() {
                            override fun onCellInfo(list: MutableList<CellInfo>) {
                                val deviceCheckTime = System.currentTimeMillis()
                                val deltaTime = deviceCheckTime - lastKnownDeviceCheckTimeForSim1
                                if (deltaTime > 900) {
                                    lastKnownDeviceCheckTimeForSim1 = deviceCheckTime
                                    if (!isCellInfoCalculationStartedForSim1.get()) {


                                        isCellInfoCalculationStartedForSim1.getAndSet(true)

                                        val netInfoMonster = NetInfoFactory.get(context)

                                        val neighborCells = netInfoMonster.getCells()
                                            .filter { it.connectionStatus.toString() != "PrimaryConnection()" && it.connectionStatus.toString() != "NoneConnection()" }
                                        val primaryCell = netInfoMonster.getCells()
                                            .firstOrNull {
                                                it.connectionStatus.toString() == "PrimaryConnection()" && it.subscriptionId == subInfo.subscriptionId
                                            }

                                        Log.d("NTM-RES1", neighborCells.size.toString())


                                        val cellInfo = list.firstOrNull()

                                        networkInfoForSim1 = VivaNetworkInfo()

                                        networkInfoForSim1.param2 = neighborCells.size.toString()
                                        networkInfoForSim1.connectionType = getConnectionType()
                                        if (networkInfoForSim1.connectionType == 2) {
                                            networkInfoForSim1.wifiIp = getWifiIpAddress()
                                        }
                                        networkInfoForSim1.downSpeed = downSpeed
                                        networkInfoForSim1.upSpeed = upSpeed
                                        networkInfoForSim1.ping = ping
                                        networkInfoForSim1.param1 = appVersion.toDouble()
                                        networkInfoForSim1.param4 = email
                                        networkInfoForSim1.param3 = phoneNumber
                                        networkInfoForSim1.deviceMake = deviceMake
                                        networkInfoForSim1.deviceModel = deviceModel
                                        networkInfoForSim1.voiceCall = voiceCall


                                        if (subInfo.simSlotIndex == 0)
                                            networkInfoForSim1.imei = imeiSlotFirst
                                        else
                                            networkInfoForSim1.imei = imeiSlotSecond

                                        val defaultSubInfo = getDefaultSubscriptionInfo()
                                        networkInfoForSim1.isSetPrimary =
                                            if (defaultSubInfo != null && defaultSubInfo.simSlotIndex == subInfo.simSlotIndex) 1 else 0
                                        if (lastKnownLocation != null) {
                                            networkInfoForSim1.lat = lastKnownLocation!!.latitude
                                            networkInfoForSim1.longitute =
                                                lastKnownLocation!!.longitude
                                            networkInfoForSim1.speedKmH = lastKnownVelocity
                                            networkInfoForSim1.accuracy =
                                                lastKnownLocation!!.accuracy.toInt()
                                        }
                                        networkInfoForSim1.locationCheckTime =
                                            lastKnownLocationTimeString ?: ""
                                        networkInfoForSim1.mobileCheckTime =
                                            getDate(lastKnownDeviceCheckTimeForSim1)
                                        networkInfoForSim1.checkDate =
                                            getDate(System.currentTimeMillis())
                                        if (cellInfo is CellInfoGsm) {
                                            networkInfoForSim1.networkType = 3

                                            val cellIdentity = cellInfo.cellIdentity

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                networkInfoForSim1.ta =
                                                    if (cellInfo.cellSignalStrength.timingAdvance == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.timingAdvance
                                                networkInfoForSim1.dbm =
                                                    if (cellInfo.cellSignalStrength.dbm == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.dbm
                                            }

                                            networkInfoForSim1.asuLevel =
                                                if (cellInfo.cellSignalStrength.asuLevel == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.asuLevel
                                            networkInfoForSim1.bsic =
                                                if (cellIdentity.bsic == CellInfo.UNAVAILABLE) -1 else cellIdentity.bsic
                                            networkInfoForSim1.arfcn =
                                                if (cellIdentity.arfcn > SMALL_INT_MAX_VALUE) -1 else cellIdentity.arfcn
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                networkInfoForSim1.mnc =
                                                    (cellIdentity.mncString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                                networkInfoForSim1.mcc =
                                                    (cellIdentity.mccString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                            } else {
                                                networkInfoForSim1.mnc =
                                                    if (cellIdentity.mnc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mnc
                                                networkInfoForSim1.mcc =
                                                    if (cellIdentity.mcc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mcc
                                            }
                                            networkInfoForSim1.cid =
                                                if (cellIdentity.cid == CellInfo.UNAVAILABLE) -1 else cellIdentity.cid
                                            networkInfoForSim1.tac_lac =
                                                if (cellIdentity.lac == CellInfo.UNAVAILABLE) -1 else cellIdentity.lac
                                            networkInfoForSim1.pci_psc = -1


                                            if (networkInfoForSim1.checkDate.isNotBlank())
                                                vivaNetworkInfoDao?.insert(networkInfoForSim1)
                                        } else if (cellInfo is CellInfoLte) {

                                            networkInfoForSim1.networkType = 1

                                            networkInfoForSim1.asuLevel =
                                                if (cellInfo.cellSignalStrength.asuLevel == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.asuLevel


                                            if (primaryCell is CellLte) {
                                                networkInfoForSim1.rssi = (primaryCell.signal.rssi
                                                    ?: 0)
                                                networkInfoForSim1.cqi = primaryCell.signal.cqi ?: -1
                                                networkInfoForSim1.snr = primaryCell.signal.snr?.toInt() ?: 100
                                                networkInfoForSim1.bw = primaryCell.bandwidth ?: -1
                                            }

                                            // This is the same split as for slot 0: ci_cid gets
                                            // the low 8 bits and rnc_enb gets the rest.
                                            val ci = cellInfo.cellIdentity.ci
                                            val enb = ci shr 8
                                            val cid = ci and 0xff

                                            networkInfoForSim1.cid = ci
                                            networkInfoForSim1.rnc_enb =
                                                if (ci == CellInfo.UNAVAILABLE) -1 else enb
                                            networkInfoForSim1.ci_cid =
                                                if (ci == CellInfo.UNAVAILABLE) -1 else cid

                                            val tac = if (deviceMake.lowercase(Locale.ROOT)
                                                    .contains("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                            ) {
                                                flipEndianness(cellInfo.cellIdentity.tac)
                                            } else cellInfo.cellIdentity.tac
                                            networkInfoForSim1.tac_lac = if (tac == CellInfo.UNAVAILABLE) -1 else tac

                                            val pci =
                                                if (cellInfo.cellIdentity.pci == CellInfo.UNAVAILABLE) -1 else cellInfo.cellIdentity.pci
                                            networkInfoForSim1.pci_psc = pci
                                            // Unlike slot 0, bw is then overwritten from the
                                            // platform cell identity, replacing any value taken
                                            // from the primary cell, with -1 when it is
                                            // unavailable.
                                            networkInfoForSim1.bw =
                                                if (cellInfo.cellIdentity.bandwidth == CellInfo.UNAVAILABLE) -1 else cellInfo.cellIdentity.bandwidth
                                            networkInfoForSim1.arfcn =
                                                if (cellInfo.cellIdentity.earfcn > SMALL_INT_MAX_VALUE) -1 else cellInfo.cellIdentity.earfcn
                                            networkInfoForSim1.rsrp =
                                                if (cellInfo.cellSignalStrength.rsrp == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.rsrp
                                            networkInfoForSim1.dbm =
                                                if (cellInfo.cellSignalStrength.dbm == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.dbm
                                            networkInfoForSim1.rsrq =
                                                if (cellInfo.cellSignalStrength.rsrq == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.rsrq

                                            // Slot 1 also overwrites snr with the platform RSSNR,
                                            // using 100 when it is unavailable.
                                            networkInfoForSim1.snr =
                                                if (cellInfo.cellSignalStrength.rssnr == CellInfo.UNAVAILABLE) 100 else cellInfo.cellSignalStrength.rssnr
                                            networkInfoForSim1.mnc =
                                                (cellInfo.cellIdentity.mncString?.takeIf { it.isNotBlank() }
                                                    ?: "-1").toInt()
                                            networkInfoForSim1.mcc =
                                                (cellInfo.cellIdentity.mccString?.takeIf { it.isNotBlank() }
                                                    ?: "-1").toInt()

                                            networkInfoForSim1.ta =
                                                if (cellInfo.cellSignalStrength.timingAdvance == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.timingAdvance

                                            if (networkInfoForSim1.checkDate.isNotBlank())
                                                vivaNetworkInfoDao?.insert(networkInfoForSim1)
                                        } else if (cellInfo is CellInfoWcdma) {
                                            networkInfoForSim1.networkType = 2

                                            val cellIdentity = cellInfo.cellIdentity

                                            if (primaryCell is CellWcdma) {
                                                networkInfoForSim1.rssi = (primaryCell.signal.rssi
                                                        ?: 0)
                                            }

                                            val ci =
                                                if (cellIdentity.cid == CellInfo.UNAVAILABLE) -1 else cellIdentity.cid
                                            networkInfoForSim1.ci_cid = ci
                                            val cid = ci and 0xffff
                                            networkInfoForSim1.cid = if (cid == 0xffff) -1 else cid
                                            val rnc = ci shr 16
                                            networkInfoForSim1.rnc_enb = rnc

                                            val pc =
                                                if (cellIdentity.psc == CellInfo.UNAVAILABLE) -1 else cellIdentity.psc % 0xffff
                                            networkInfoForSim1.pci_psc = pc
                                            val tac = if (deviceMake.lowercase(Locale.ROOT)
                                                    .contains("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                            ) {
                                                flipEndianness(cellIdentity.lac)
                                            } else cellIdentity.lac

                                            networkInfoForSim1.tac_lac = if (tac == CellInfo.UNAVAILABLE) -1 else tac
                                            networkInfoForSim1.dbm =
                                                if (cellInfo.cellSignalStrength.dbm == CellInfo.UNAVAILABLE) 0 else cellInfo.cellSignalStrength.dbm
                                            networkInfoForSim1.asuLevel =
                                                if (cellInfo.cellSignalStrength.asuLevel == CellInfo.UNAVAILABLE) -1 else cellInfo.cellSignalStrength.asuLevel

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                networkInfoForSim1.mnc =
                                                    (cellIdentity.mncString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                                networkInfoForSim1.mcc =
                                                    (cellIdentity.mccString?.takeIf { it.isNotBlank() }
                                                        ?: "-1").toInt()
                                            } else {
                                                networkInfoForSim1.mnc =
                                                    if (cellIdentity.mnc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mnc
                                                networkInfoForSim1.mcc =
                                                    if (cellIdentity.mcc == CellInfo.UNAVAILABLE) -1 else cellIdentity.mcc
                                            }

                                            networkInfoForSim1.arfcn =
                                                if (cellIdentity.uarfcn > SMALL_INT_MAX_VALUE) -1 else cellIdentity.uarfcn

                                            if (networkInfoForSim1.checkDate.isNotBlank())
                                                vivaNetworkInfoDao?.insert(networkInfoForSim1)
                                        } else {
                                            networkInfoForSim1.networkType = -1
                                        }
                                    }
                                }
                            }

                        })
                }
            }
        }


    }

    private fun getUpLoadSpeed() {
        myExecutor.execute {
            getUpSpeed()
        }
    }

    /**
     * Returns the first IPv4 address of the active network, with the slash that
     * InetAddress.toString() puts before the numeric form removed. It returns an empty string when
     * there are no link properties or no such address.
     */
    private fun getWifiIpAddress(): String {
        var ipAddress = ""
        val linkProperties: LinkProperties? =
            connectivityManager?.getLinkProperties(connectivityManager?.activeNetwork)
        linkProperties?.linkAddresses?.forEach { linkAddress ->
            if (linkAddress.address is Inet4Address) {
                ipAddress = linkAddress.address.toString()
                return ipAddress.replace("/", "")
            }
        }
        return ipAddress
    }


    /**
     * Looks up the default data subscription and returns its active SubscriptionInfo, or null when
     * no valid id is found.
     */
    fun getDefaultSubscriptionInfo(): SubscriptionInfo? {
        val subscriptionManager =
            context.applicationContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val defaultSubId = getDefaultDataSubscriptionId(subscriptionManager)
        return if (defaultSubId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            subscriptionManager.getActiveSubscriptionInfo(defaultSubId)
        } else null
    }

    /**
     * Tries the public static default-data id first and falls back only when it is
     * INVALID_SUBSCRIPTION_ID. Each caught reflection failure is printed and ends in
     * INVALID_SUBSCRIPTION_ID.
     */
    @SuppressLint("MissingPermission")
    private fun getDefaultDataSubscriptionId(subscriptionManager: SubscriptionManager): Int {
        var id: Int = SubscriptionManager.getDefaultDataSubscriptionId()
        if (id != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            return id
        }

        // Fall back to the hidden getDefaultDataSubId() via reflection
        try {
            // The runtime class name is used, so the method is looked up on the class the system
            // service actually returned.
            val clazz: Class<*> = Class.forName(subscriptionManager::class.java.name)
            try {
                val method: Method = clazz.getMethod("getDefaultDataSubId")
                try {
                    val subId: Any = method.invoke(subscriptionManager)
                    id = subId as Int
                    return id
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return SubscriptionManager.INVALID_SUBSCRIPTION_ID
    }

    /*
    * Get a unique device Id
    * */
    private fun getUniqueId() {
        uniqueId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Also assigns subscriptionManager, which getNetworkInfo depends on. Android 10 and later
     * store ANDROID_ID for both slots, Android 8 and 9 use getImei(slot), and older versions use
     * getDeviceId(slot). The second slot is read only when the device reports more than one
     * possible active subscription; otherwise imeiSlotSecond stays empty.
     */
    @SuppressLint("MissingPermission")
    private fun getImei() {

        subscriptionManager = ContextCompat.getSystemService(context, SubscriptionManager::class.java)

        val maxSimCount = subscriptionManager?.activeSubscriptionInfoCountMax

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imeiSlotFirst =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            imeiSlotSecond =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imeiSlotFirst = (telephonyManager as TelephonyManager).getImei(0)
            if (maxSimCount != null && maxSimCount > 1)
                imeiSlotSecond = (telephonyManager as TelephonyManager).getImei(1)
        } else {
            imeiSlotFirst = (telephonyManager as TelephonyManager).getDeviceId(0)
            if (maxSimCount != null && maxSimCount > 1)
                imeiSlotSecond = (telephonyManager as TelephonyManager).getDeviceId(1)
        }
    }

    private fun mStringToURL(string: String): URL? {
        try {
            return URL(string)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return null
    }

    private fun getUpSpeed() {
        isUploadStarted = true
        try {
            val file = File(FOLDER_APP_IN_GALLERY, "100")

            val token = "Bearer ${vivaModulePreference.accessToken}"
            val client = OkHttpClient().newBuilder()
                .build()

            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart(
                "file", file.name,
                RequestBody.create(null, file)
            )

            val request: Request = Request.Builder()
                .url(BuildConfig.SPEED_TEST_UPLOAD_URL)
                .header("Authorization", token)
                .method("POST", builder.build())
                .build()

            if (!client.newCall(request).isExecuted()) {
                val startTime = System.currentTimeMillis()
                val response: Response = client.newCall(request).execute()
                val endTime = System.currentTimeMillis()

                val bitsUploaded: Double =
                    "100".toInt() * 8 / 1024.0
                if (response.isSuccessful)
                    upSpeed = bitsUploaded * 1000 / (endTime - startTime)
                Log.d(TAG, "_______________")
            }
            isUploadStarted = false
        } catch (e: Exception) {
            Log.d(TAG, "_______________")
            isUploadStarted = false
            upSpeed = 0.0
        }
    }

    /**
     * Queues a Ping task on myExecutor and marks a ping as pending; the listener stores the result
     * and clears the mark. A reported time of -1 is stored as 900, just above the 890 ms timeout
     * set below, and an exception stores -1.
     */
    private fun getPingMillis(ip: String) {
        isPingStarted = true
        try {
            val dest = InetAddress.getByName(ip)
            val pingTask = Ping(dest, object : Ping.PingListener {
                override fun onPing(timeMs: Long, count: Int) {
                    isPingStarted = false
                    ping = if (timeMs.toInt() == -1) 900 else timeMs.toInt()
                    Log.d(TAG, "# onPing" + count + " ms: " + timeMs + " ip: " + dest.hostAddress)
                    Log.d(TAG, "ping  = :" + ping)
                }

                override fun onPingException(e: Exception, count: Int) {
                    Log.e(TAG, "#onException" + count + " ip: " + dest.hostAddress, e)
                    ping = -1
                    isPingStarted = false
                }
            })
            pingTask.setTimeoutMs(890)
            myExecutor.execute(pingTask)
        } catch (e: Exception) {
            isPingStarted = false
            ping = -1
            e.printStackTrace()
        }
    }

    private fun getNameFromPath(filePath: String): String {
        val index = filePath.lastIndexOf('=')
        return filePath.substring(index + 1)
    }


    private fun getDownSpeed(downloadUrl: String) {
        isDownloadStarted = true
        val url: URL = mStringToURL(downloadUrl + "100")!!
        try {
            val token = "Bearer ${vivaModulePreference.accessToken}"
            val file = File(FOLDER_APP_IN_GALLERY, "100")
            val fos = FileOutputStream(file)

            val httpUrlConnection = url.openConnection() as HttpURLConnection
            httpUrlConnection.setRequestProperty("Authorization", token)
            httpUrlConnection.connect()
            val stream: InputStream
            httpUrlConnection.let {
                val startTime = System.currentTimeMillis()
                stream = it.inputStream
                val buffer = ByteArray(MEGABYTE)
                var currentByte: Int
                var sumByte = 0
                while (stream.read(buffer).also { currentByte = it } > 0) {
                    sumByte += currentByte
                }
                val endTime = System.currentTimeMillis()
                fos.write(buffer, 0, sumByte)
                fos.close()
                downSpeed = ((sumByte * 8).toFloat() / (1024 * 1024) * 1000 / (endTime - startTime)).toDouble()
                isDownloadStarted = false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            isDownloadStarted = false
            downSpeed = 0.0
        }

    }

    private fun getDownloadSpeed() {
        myExecutor.execute {
            getDownSpeed(BuildConfig.SPEED_TEST_DOWNLOAD_URL)
        }
    }

    /**
     * Entry point for each location: it records when the location arrived, computes speed against
     * the previous location, then stores the new one and starts a sampling round. getVelocity must
     * run before lastKnownLocation is replaced, or it would compare the location with itself.
     */
    fun collectNetInfo(location: Location) {
        val currentTimeStamp = System.currentTimeMillis()
        Log.d(TAG, "delta = :" + (currentTimeStamp - lastKnownLocationTimeStamp))
        lastKnownLocationTimeStamp = currentTimeStamp
        lastKnownLocationTimeString = (getDate(currentTimeStamp))
        lastKnownVelocity = getVelocity(location)
        lastKnownLocation = location
        getNetworkInfo()
    }

    /**
     * Returns km/h from the distance to the previous location over the elapsed whole seconds. For
     * example, 50 m in 2 s is 25 m/s, and 25 × 18/5 gives 90. It returns 0 for the first location,
     * and also when the two times are under a second apart, because integer division of the
     * milliseconds then makes delta 0.
     */
    private fun getVelocity(location: Location?): Int {
        var speed = 0
        if (lastKnownLocation != null) {
            val delta = if (location != null) (location.time - lastKnownLocation!!.time) / 1000 else null
            if (delta != null && delta != 0L) {
                val distance = lastKnownLocation!!.distanceTo(location)
                speed = (distance / delta * 18 / 5).toInt()
            }
        }
        return speed
    }


    /**
     * Formats the time as day-month-year and 24-hour time with milliseconds, in the device's
     * default time zone. A new formatter per call means no SimpleDateFormat instance is shared
     * between myExecutor and the calling thread.
     */
    private fun getDate(milliSeconds: Long): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS", Locale.US)
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    private fun getTime(milliSeconds: Long): String {
        val formatter = SimpleDateFormat("hh:mm:ss.SSS", Locale.US)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    /**
     * Creates dirName inside the app folder, or inside parentDirName there when one is given, and
     * returns it.
     */
    fun getDocDir(parentDirName: String?, dirName: String): File {

        val file: File
        if (!parentDirName.isNullOrEmpty()) {
            val fileParent =
                File(FOLDER_APP_IN_GALLERY, File.separator + parentDirName)
            fileParent.mkdirs()
            file = File(fileParent, File.separator + dirName)
            file.mkdirs()
        } else {
            file = File(FOLDER_APP_IN_GALLERY, File.separator + dirName)
            file.mkdirs()
        }
        return file
    }

    private fun downloadBitmap(url: String): Bitmap? {
        var urlConnection: HttpURLConnection? = null
        return try {
            val uri = URL(url)

            urlConnection = uri.openConnection() as HttpURLConnection

            //first decode to get dimensions of image without loading it to memory
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val `is` = urlConnection.inputStream
            BitmapFactory.decodeStream(`is`, null, options)
            options.inJustDecodeBounds = false
            //make sure dimensions are not more than 4096px, if yes, don't load this image by returning null
            if (options.outWidth <= 4096 && options.outHeight <= 4096) {
                //reconnect because inputstream can't be reset :(
                urlConnection = uri.openConnection() as HttpURLConnection
                BitmapFactory.decodeStream(urlConnection.inputStream, null, options)
                    ?: throw IOException("Rethrowing internal swallowed exceptions")
            } else {
                null
            }
        } catch (e: IOException) {
            Log.i(TAG, "downloadBitmap: url = $url")
            Log.i(TAG, "downloadBitmap: e ======================= ${e.message}")
            null
        } finally {
            urlConnection?.disconnect()
        }
    }

    // Swaps the two low-order bytes of the value
    private fun flipEndianness(number: Int): Int {
        // For example, 0x1234 (4 660) becomes 0x3412 (13 330). Bits above the low 16 are dropped,
        // so 0x011234 also gives 0x3412.
        return (number and 0xff shl 8) +
                (number shr 8 and 0xff)
    }


    private fun getLACCellIdPSCForLTE(networkInfo: VivaNetworkInfo) {

    }


    private fun getRssiDbmFromAsu(asuLevel: Int): Int {
        val RSSI_CONSTANT = -113
        return if (asuLevel > 31 || asuLevel < 0) 0 else asuLevel * 2 + RSSI_CONSTANT
    }

    companion object {
        private const val OPERATOR_MTS_ARMENIA = "Example Operator"
    }

}
