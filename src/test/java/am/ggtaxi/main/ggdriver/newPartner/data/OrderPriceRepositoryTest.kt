package am.ggtaxi.main.ggdriver.newPartner.data

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.general.TimeModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OptionDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.detail.OptionsFareModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.TariffDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.DistanceModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.FareModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseLiveDataHolder

import android.location.Location

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderPriceRepositoryTest : AppTest() {

    private fun at(lat: Double) = Location("gps").apply { latitude = lat; longitude = 44.5136 }

    /**
     * The local counter's fare: whole started steps past the included distance, parallel time
     * and waiting, each by its own iteration; an option costs at least its minimum; the minimum fare
     * covers the non-waiting part and waiting is added on top.
     */
    @Test
    fun localFareRules() {
        val order = SimpleOrderModel(
            orderId = 7,
            tariffDetails = TariffDetailsModel(
                fare = FareModel(min = 1000.0, base = 600.0),
                distance = DistanceModel(fare = 100.0, included = 2000.0, iteration = 1000.0),
                time = TimeModel(fare = 10.0, included = 60.0, iteration = 30.0),
                waitTime = TimeModel(fare = 50.0, included = 180.0, iteration = 60.0)
            ),
            orderOptions = listOf(OrderOptionModel(OptionDetailsModel(OptionsFareModel(min = 300.0, base = 200.0))))
        )
        BaseLiveDataHolder.INSTANCE.orderStateBaseLiveData.value =
            OrderStateInfoModel(PartnerOrderState.PROCESSING, 0, BaseOrderModel(order))
        val prices = OrderPriceRepository.instance
        prices.clearData()
        prices.canCalculate.set(true)
        fun total(): Double = prices.run { calculatePassedDistanceForFirstTime(); totalCash }

        assertEquals(1000.0, total(), 0.0) // base 600 + option minimum 300 is under the minimum fare
        prices.orderPriceModel.waitTime = 250
        assertEquals(1100.0, total(), 0.0) // 2 started minutes of waiting past 3 free ones, on top of the minimum

        prices.calculatePassedDistance(at(40.2126), at(40.1811)) // 3.5 km
        assertEquals(1200.0, total(), 0.0) // 2 started km past 2 free ones: 600 + 200 + 300, then 100 waiting

        prices.parallelTime = 150
        assertEquals(1230.0, total(), 0.0) // + 3 started half-minutes past the free minute
    }
}
