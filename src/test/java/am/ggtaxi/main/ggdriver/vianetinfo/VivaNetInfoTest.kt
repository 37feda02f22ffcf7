/*
 * Checks network-info collection from start to finish. It sets up a simulated SIM with one serving
 * LTE cell and feeds a GPS fix through Robolectric's LocationManager. It then reads rows back from
 * the local database and uploads them to a backend the test controls. The test waits for the row
 * matching the cell and the fix, checks its derived cell fields and records the row ids. It then
 * switches sharing off and on twice, first with the backend refusing and then accepting, to show
 * that rows are kept on failure and removed after success. The telephony shadows are set before
 * startApp, so they are in place before the app starts.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.interactor.settings.SettingsInteractor
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetInfoDatabase
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.telephony.CellInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import java.util.concurrent.Executors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowToast

class VivaNetInfoTest : AppTest() {

    /**
     * With data sharing on, the background service stores the serving LTE cell with each fix
     * in vivaNetInfo, and the upload (run when sharing is switched on) POSTs the rows to
     * partners/mts/receive and removes them.
     */
    @Test
    fun fixWithCellInfoEndsAsRowAndInUpload() {
        simInMtsNetwork()
        signIn()
        val settings = GlobalContext.get().get<SettingsInteractor>()
        // Each call flips sharing, and this first one turns it on before the app starts.
        settings.shareLocationState()
        startApp(DriverMainActivity::class.java)

        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.18; longitude = 44.51; accuracy = 5f; time = System.currentTimeMillis()
        })
        // Runs the queued main-looper work so the simulated fix reaches its listeners.
        shadowOf(Looper.getMainLooper()).idle()
        val dao = VivaNetInfoDatabase.getInstance(app).vivaNetworkInfoDao()
        // Database reads run on a single background thread and the test blocks on the Future,
        // which keeps queries off the main thread.
        val io = Executors.newSingleThreadExecutor()
        fun rows() = io.submit<List<VivaNetworkInfo>> { dao.getAll() }.get()
        // The row is polled because the service stores it asynchronously, and matching on cid and
        // lat ties it to the built cell and the fed fix.
        waitFor { rows().any { it.networkType == 1 && it.cid == 17925 && it.lat == 40.18 } }
        // LTE ci 17925 is eNB 70 (the bits above the low 8) and cell 5.
        val lte = rows().first { it.networkType == 1 }
        assertEquals(listOf(70, 5), listOf(lte.rnc_enb, lte.ci_cid))
        // These are the ids present now, but later fixes may add rows, which is why the server
        // count below is compared with >=.
        val collected = rows().map { it.id }

        // The driver switches sharing off and on again in Settings: the upload runs at once. A
        // refused upload keeps the rows for the next one.
        admin("POST", "maintenance", """{"status": 500}""")
        settings.shareLocationState()
        settings.shareLocationState()
        waitFor { ShadowToast.showedToast(app.getString(R.string.error_server)) }
        // containsAll is used and not equality, because new rows may have been stored since.
        assertTrue(rows().map { it.id }.containsAll(collected))

        // With maintenance switched off, the next upload is accepted.
        admin("POST", "maintenance", """{"on": false}""")
        settings.shareLocationState()
        settings.shareLocationState()
        waitFor { admin("GET", "state").getInt("mtsRows") >= collected.size }
        // Success removes the uploaded rows from the database, while rows stored later may remain.
        waitFor { rows().none { it.id in collected } }
    }

    /**
     * Grants READ_PHONE_STATE and makes subscription 1 the only active SIM and the default for
     * data, so the app finds one subscription to read.
     */
    private fun simInMtsNetwork() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val sub = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
            .setId(1).setSimSlotIndex(0).setCarrierId(1).setCarrierName("MTS Armenia").buildSubscriptionInfo()
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(sub))
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1)
        // One registered, primary serving LTE cell, whose ci 17925 is what the row assertions look
        // for.
        val lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellConnectionStatus(CellInfo.CONNECTION_PRIMARY_SERVING)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("283").setMnc("05").setCi(17925)
                .setPci(100).setTac(300).setEarfcn(1300).setBandwidth(20000).build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(-70).setRsrp(-95)
                .setRsrq(-10).setRssnr(12).setCqi(9).setTimingAdvance(3).build())
            .build()
        val tm = app.getSystemService(TelephonyManager::class.java)
        shadowOf(tm).setSimOperatorName("MTS Armenia")
        // The same shadowed manager answers for subscription 1, and the cell is returned both by
        // allCellInfo and by cell-info callbacks, so either way of asking finds it.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(1, tm)
        shadowOf(tm).setAllCellInfo(listOf(lte))
        shadowOf(tm).setCallbackCellInfos(listOf(lte))
    }
}
