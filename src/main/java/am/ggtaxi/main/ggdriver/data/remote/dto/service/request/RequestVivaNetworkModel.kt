/*
 * Holds one snapshot of cellular radio readings, GPS position, measured transfer speeds and device
 * identity as a flat kotlinx-serialized record. Every property is mutable, and all but rsrp are
 * non-null, so a value must be supplied for each one when constructing it.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.service.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys follow the property names except longitute, written as "long", and id, written
 * as "no". Decoding fails when the key for a non-null property is absent, since no property
 * declares a default.
 */
@Serializable
data class RequestVivaNetworkModel(
    var accuracy: Int,
    var arfcn: Int,
    var bsic: Int,
    var bw: Int,
    var checkDate: String,
    var cid: Int,
    var cqi: Int,
    var dbm: Int,
    var asuLevel: Int,
    var lac: Int,
    var lat: Double,
    var locationCheckTime: String,
    @SerialName("long")
    var longitute: Double,
    var mcc: Int,
    var mimo: Int,
    var mnc: Int,
    var mobileCheckTime: String,
    var networkType: Int,
    var pci_psc: Int,
    var ci_cid: Int,
    var rnc_enb: Int,
    var rsrp: Int?,
    var rsrq: Int,
    var rssi: Int,
    var snr: Int,
    var sinr: Int,
    var speedKmH: Int,
    var ta: Int,
    var tac_lac: Int,
    var downSpeed: Double,
    var upSpeed: Double,
    var txPower: Int,
    var ping: Int,
    var imei: String,
    @SerialName("no")
    var id: Int,
    var isSetPrimary: Int,
    var connectionType: Int,
    var wifiIp: String,
    var voiceCall: Int,
    var deviceMake: String,
    var deviceModel: String,
    var param0: Double,
    var param1: Double,
    var param2: String,
    var param3: String,
    var param4: String
)
