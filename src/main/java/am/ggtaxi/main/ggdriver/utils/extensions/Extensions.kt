package am.ggtaxi.main.ggdriver.utils.extensions

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.di.JsonConfigurer
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStopAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.enums.HomeItemsEnum
import am.ggtaxi.main.ggdriver.model.HomeItemModel
import am.ggtaxi.main.ggdriver.utils.Constants

import android.content.Context

import androidx.core.content.ContextCompat

import kotlinx.serialization.json.Json

import org.koin.java.KoinJavaComponent

/**
 * Shared parser for code that has no Json from Koin; configured like the one Koin provides.
 */
val json = Json(builderAction = JsonConfigurer)

/**
 * The device id UserInfoNew keeps: generated once, then read back from preferences.
 */
fun getDeviceUUID(): String = KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).uuid()

/**
 * Store page of a navigation app, by package name.
 */
fun getDownloadUrl(packageName: String?): String = when (packageName) {
    Constants.GOOGLE_PACK -> Constants.GOOGLE_URL
    Constants.MAPSME_PACK -> Constants.MAPSME_URL
    Constants.WAZE_PACK -> Constants.WAZE_URL
    Constants.YANDEX_PACK -> Constants.YANDEX_URL
    else -> "market://details?id=$packageName"
}

/**
 * Display name of a navigation app that is not installed; an unknown package shows as itself.
 */
fun getDownloadAppName(packageName: String?): String = when (packageName) {
    Constants.GOOGLE_PACK -> Constants.GOOGLE_NAME
    Constants.MAPSME_PACK -> Constants.MAPSME_NAME
    Constants.WAZE_PACK -> Constants.WAZE_NAME
    Constants.YANDEX_PACK -> Constants.YANDEX_NAME
    else -> packageName.orEmpty()
}

/**
 * Home tiles in the order the user config's layout lists them, then the notifications and
 * settings tiles. Keys are the ones HomeFragment.recyclerItem handles.
 */
fun homePageItems(homeItemConfigs: List<HomeItemsEnum>?): List<HomeItemModel> {
    val items = homeItemConfigs.orEmpty().map { item ->
        when (item) {
            HomeItemsEnum.TARIFF -> HomeItemModel(R.string.tariff, R.drawable.ic_home_tariff, 5)
            HomeItemsEnum.BALANCE -> HomeItemModel(R.string.balance, R.drawable.nav_balance_icon, 6)
            HomeItemsEnum.STATS -> HomeItemModel(R.string.stats, R.drawable.ic_home_stats, 4)
            HomeItemsEnum.PAYMENT -> HomeItemModel(R.string.payment_title, R.drawable.ic_home_payment, 8)
            HomeItemsEnum.SHUTTLE -> HomeItemModel(R.string.shuttle, R.drawable.ic_home_shuttle, 9)
        }
    }
    return items + listOf(
        HomeItemModel(R.string.notification, R.drawable.ic_notify, 10),
        HomeItemModel(R.string.settings, R.drawable.ic_home_settings, 11)
    )
}

/**
 * One row per stop, numbered from 1, with the matching stop icon (stops after the third reuse the
 * first icon, as PhoneNumberAdapter does).
 */
fun Context.mappingToStopAddressList(addresses: List<OrderAddressModel>?): List<OrderStopAddressModel> =
    addresses.orEmpty().mapIndexed { index, address ->
        val stopIcon = when (index) {
            1 -> R.drawable.ic_delivery_stop_2
            2 -> R.drawable.ic_delivery_stop_3
            else -> R.drawable.ic_delivery_stop_1
        }
        OrderStopAddressModel("${index + 1}", address, ContextCompat.getDrawable(this, stopIcon))
    }

@JvmName("mappingToStopAddressListOf")
fun mappingToStopAddressList(context: Context, addresses: List<OrderAddressModel>?): List<OrderStopAddressModel> =
    context.mappingToStopAddressList(addresses)
