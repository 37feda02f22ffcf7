/*
 * A Room entity and Gson model for one stored network measurement, holding cell identifiers, radio
 * signal readings, position, speed-test results and device details. Gson maps JSON keys through
 * SerializedName, and Room saves each record as a row of table vivaNetInfo. Each property is a
 * var, so a record can be created empty and filled in field by field before it is inserted or
 * serialized.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "vivaNetInfo")
data class VivaNetworkInfo(
    @SerializedName("accuracy")
    var accuracy: Int,
    @SerializedName("arfcn")
    var arfcn: Int,
    @SerializedName("bsic")
    var bsic: Int,
    @SerializedName("bw")
    var bw: Int,
    @SerializedName("checkDate")
    var checkDate: String,
    @SerializedName("cid")
    var cid: Int,
    @SerializedName("cqi")
    var cqi: Int,
    @SerializedName("dbm")
    var dbm: Int,
    //signal strength
    @SerializedName("asuLevel")
    var asuLevel: Int,
    @SerializedName("lac")
    var lac: Int,
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("locationCheckTime")
    var locationCheckTime: String,
    @SerializedName("long")
    @ColumnInfo(name = "long")
    var longitute: Double,
    @SerializedName("mcc")
    var mcc: Int,
    @SerializedName("mimo")
    var mimo: Int,
    @SerializedName("mnc")
    var mnc: Int,
    @SerializedName("mobileCheckTime")
    var mobileCheckTime: String,
    @SerializedName("networkType")
    var networkType: Int,
    @SerializedName("pci_psc")
    var pci_psc: Int,
    @SerializedName("ci_cid")
    var ci_cid: Int,
    @SerializedName("rnc_enb")
    var rnc_enb: Int,
    @SerializedName("rsrp")
    var rsrp: Int?,
    @SerializedName("rsrq")
    var rsrq: Int,
    @SerializedName("rssi")
    var rssi: Int,
    @SerializedName("snr")
    var snr: Int,
    @SerializedName("sinr")
    var sinr: Int,
    @SerializedName("speedKmH")
    var speedKmH: Int,
    @SerializedName("ta")
    var ta: Int,
    @SerializedName("tac_lac")
    var tac_lac: Int,
    @SerializedName("downSpeed")
    var downSpeed: Double,
    @SerializedName("upSpeed")
    var upSpeed: Double,
    //transmit Power
    @SerializedName("txPower")
    var txPower: Int,
    @SerializedName("ping")
    var ping: Int,
    @SerializedName("imei")
    var imei: String,
    @SerializedName("no")
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @SerializedName("isSetPrimary")
    var isSetPrimary: Int,
    @SerializedName("connectionType")
    var connectionType: Int,
    @SerializedName("wifiIp")
    var wifiIp: String,
    @SerializedName("voiceCall")
    var voiceCall: Int,
    @SerializedName("deviceMake")
    var deviceMake: String,
    @SerializedName("deviceModel")
    var deviceModel: String,
    @SerializedName("param0")
    var param0: Double,
    @SerializedName("param1")
    var param1: Double,
    @SerializedName("param2")
    var param2: String,
    @SerializedName("param3")
    var param3: String,
    @SerializedName("param4")
    var param4: String
) {
    // Fills all 46 parameters in declaration order, giving an empty record. Most numeric fields
    // start at -1, but snr and sinr start at 100 and dbm, the rsrp to rssi fields, txPower, mimo
    // and voiceCall start at 0. The id is 0, which Room's autoGenerate treats as unset, so
    // inserting the record assigns a new key.
    constructor() : this(
        -1,
        -1,
        -1,
        -1,
        "",
        -1,
        -1,
        0,
        -1,
        -1,
        0.0,
        "",
        0.0,
        -1,
        0,
        -1,
        "",
        -1,
        -1,
        -1,
        -1,
        0,
        0,
        0,
        100,
        100,
        -1,
        -1,
        -1,
        -1.0,
        -1.0,
        0,
        -1,
        "",
        0,
        -1,
        -1,
        "",
        0,
        "",
        "",
        0.0,
        0.0,
        "",
        "",
        ""
    )
}
