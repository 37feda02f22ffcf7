package am.ggtaxi.main.ggdriver.ui.simplecounter

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository

import android.content.Context
import android.location.Location
import android.location.LocationManager

import kotlinx.coroutines.runBlocking

import org.json.JSONObject
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Base of the counter tests: an order of the signed-in driver taken to PROCESSING, and its fixes. */
abstract class CounterAppTest : AppTest() {

    /** The price counters live in a process-wide repository that outlives a test here; a new process starts them from zero. */
    @Before
    fun freshPriceCounters() = OrderPriceRepository.instance.clearData()

    /**
     * Creates an order through the stand-in's dispatcher side ([order] is the admin body) and takes
     * it, as the driver, through accept, arrive and process with the app's own SimpleOrderRepository.
     */
    fun orderInProcess(order: String): Int {
        val orderId = admin("POST", "orders", order).getInt("orderId")
        val repo = GlobalContext.get().get<SimpleOrderRepository>()
        runBlocking {
            check(repo.acceptOrder(orderId) is Success)
            check(repo.onWaiting(orderId) is Success)
            check(repo.onProcessing(orderId) is Success)
        }
        return orderId
    }

    /** The driver's active order as the stand-in holds it (GET partners/orders through the app's repository). */
    fun activeOrder(): SimpleOrderModel? = runBlocking {
        ((GlobalContext.get().get<SimpleOrderRepository>().getOrderInfo() as Success<*>).data as BaseOrderModel?)?.orderData
    }

    /** The stand-in's dispatcher view of an order: statusId, km, rate, paymentStatus. */
    fun orderState(orderId: Int): JSONObject {
        val orders = admin("GET", "state").getJSONArray("orders")
        return (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getInt("orderId") == orderId }
    }

    /** Hands a GPS fix taken at [atMillis] to the device's LocationManager, which the fused provider passes on. */
    fun fix(lat: Double, lng: Double, atMillis: Long) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = atMillis
            elapsedRealtimeNanos = atMillis * 1_000_000 // the provider passes fixes on at most every 5 s
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    }
}
