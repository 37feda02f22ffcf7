/*
 * Declares the partner account API as Retrofit suspend calls for status, device info, version
 * checks, tariffs, payments, top-ups, favourite addresses, towards, account deletion and location.
 * Paths are compile-time constants in the companion, joined from string pieces, and most sit under
 * partners/accounts. Several paths serve more than one HTTP verb. Each call returns the raw
 * Response, so an HTTP error arrives as a non-successful Response with a null body, while I/O and
 * parsing failures are thrown. Most bodies are wrapped in ResponseBase.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.request.RequestCardToPupAmount
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.request.RequestOneTimeModel
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.balance.ResponseBalanceModel
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.onetime.ResponseOneTimeModel
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.paymentoption.ResponsePaymentOption
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.topup.ResponseCardToPup
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.topup.ResponseCardToPupAmount
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.topup.ResponseTopUpMethod
import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseEmptyModel
import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseVersionModel
import am.ggtaxi.main.ggdriver.data.remote.dto.home.request.RequestChangeStatusModel
import am.ggtaxi.main.ggdriver.data.remote.dto.home.request.RequestTowardActivateModel
import am.ggtaxi.main.ggdriver.data.remote.dto.home.response.ResponseLockedPartnerModel
import am.ggtaxi.main.ggdriver.data.remote.dto.home.response.ResponsePartnerInfo
import am.ggtaxi.main.ggdriver.data.remote.dto.home.response.ResponseStatsModel
import am.ggtaxi.main.ggdriver.data.remote.dto.home.response.ResponseTowardsModel
import am.ggtaxi.main.ggdriver.data.remote.dto.intro.ResponseUserConfigModel
import am.ggtaxi.main.ggdriver.data.remote.dto.main.request.RequestDeviceInfoModel
import am.ggtaxi.main.ggdriver.data.remote.dto.maintenance.ResponseMaintenanceModel
import am.ggtaxi.main.ggdriver.data.remote.dto.partneraddress.request.RequestAddressFavorite
import am.ggtaxi.main.ggdriver.data.remote.dto.partneraddress.response.ResponseAddressFavorite
import am.ggtaxi.main.ggdriver.data.remote.dto.payment.request.RequestPreparePaymentModel
import am.ggtaxi.main.ggdriver.data.remote.dto.payment.response.ResponseCurrentPayment
import am.ggtaxi.main.ggdriver.data.remote.dto.payment.response.ResponsePaymentMethodModel
import am.ggtaxi.main.ggdriver.data.remote.dto.payment.response.ResponsePreparePaymentModel
import am.ggtaxi.main.ggdriver.data.remote.dto.service.request.RequestSendLocationModel
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.request.RequestOptionById
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.request.RequestTariffById
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.ResponseTariffId
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.active.ResponseActiveTariff
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.option.ResponseOptionId
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.option.ResponseTariffOption
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface NewNetworkApi {

    /**
     * The path comes from BuildConfig: Retrofit uses it as is when it is an absolute URL and
     * otherwise joins it to the base URL. This reply is not wrapped in ResponseBase.
     */
    @GET(BuildConfig.MAINTENANCE_URL)
    suspend fun getMaintenanceReason(): Response<ResponseMaintenanceModel>

    /**
     * A POST that sends no body at all; the stats model arrives inside ResponseBase.
     */
    @POST(BuildConfig.STATS_URL)
    suspend fun getStats(): Response<ResponseBase<ResponseStatsModel>>

    @PUT(URL_CHANGE_CONNECTION_STATUS)
    suspend fun changeStatus(
        @Body statusModel: RequestChangeStatusModel?
    ): Response<ResponseBase<ResponseLockedPartnerModel>>

    /**
     * Sent to auth/devices, the only path here under auth rather than partners.
     */
    @PUT(URL_DEVICE_INFO)
    suspend fun setDeviceInfo(
        @Body deviceInfo: RequestDeviceInfoModel?
    ): Response<ResponseBase<ResponseEmptyModel>>

    /**
     * GET on clients. Retrofit leaves out any null query value, so with platformVersion null the
     * request becomes clients?platform=android&context=driver.
     */
    @GET(URL_CHECK_UPDATE)
    suspend fun getLatestVersion(
        @Query("platform") platform: String?,
        @Query("platformVersion") platformVersion: String?,
        @Query("context") context: String?
    ): Response<ResponseBase<ResponseVersionModel>>

    //getting user authenticated info
    @GET(URL_GET_PARTNER_INFO)
    suspend fun getLiveData(): Response<ResponseBase<ResponsePartnerInfo>>

    @GET(URL_PARTNER_CONFIG)
    suspend fun getUserConfig(): Response<ResponseBase<ResponseUserConfigModel>>

    /**
     * The same activeTariffs path also takes a PUT in changeTariffItemState. Here the nullable
     * mark is on ResponseBase itself, while getActiveOptions marks the inner list nullable, so
     * each caller checks for null at a different level.
     */
    @GET(URL_IS_ACTIVE_TARIFFS)
    suspend fun getActiveTariffs(): Response<ResponseBase<List<ResponseActiveTariff>>?>

    @GET(URL_IS_ACTIVE_OPTION)
    suspend fun getActiveOptions(): Response<ResponseBase<List<ResponseTariffOption>?>>

    @GET(URL_GET_BALANCE)
    suspend fun getBalance(): Response<ResponseBase<ResponseBalanceModel?>>

    @GET(URL_PAYMENTS)
    suspend fun getPayments(): Response<ResponseBase<List<ResponseCurrentPayment>?>>

    /**
     * URL_PAYMENT_METHOD is the bare path payments, with no partners/accounts prefix, so this POST
     * and the DELETE below resolve directly under the base URL.
     */
    @POST(URL_PAYMENT_METHOD)
    suspend fun preparePaymentMethod(
        @Body prepareJson: RequestPreparePaymentModel?
    ): Response<ResponseBase<ResponsePreparePaymentModel>>

    /**
     * The id travels in the query string, as payments?id=abc; a null id omits the parameter, and
     * the DELETE is then sent with no id.
     */
    @DELETE(URL_PAYMENT_METHOD)
    suspend fun deletePayment(
        @Query("id") paymentId: String?
    ): Response<ResponseBase<List<ResponseCurrentPayment>>>

    /**
     * The three towards calls share partners/accounts/towards. A GET reads it, PUTs to /activate
     * and /deactivate change it, and all three return a nullable ResponseTowardsModel.
     */
    @GET(URL_GET_TOWARDS)
    suspend fun getTowards(): Response<ResponseBase<ResponseTowardsModel?>>

    @PUT(URL_ACTIVATE_TOWARD)
    suspend fun activateToward(
        @Body model: RequestTowardActivateModel?
    ): Response<ResponseBase<ResponseTowardsModel?>>

    @PUT(URL_DEACTIVATE_TOWARD)
    suspend fun deactivateToward(): Response<ResponseBase<ResponseTowardsModel?>>

    /**
     * Coordinates are passed as Strings, with longitude first. Query order follows parameter
     * order, giving partners/accounts/payments/methods?lng=44.5&lat=40.1.
     */
    @GET(URL_PAYMENT_METHODS)
    suspend fun getAvailablePaymentMethods(
        @Query("lng") longitude: String?,
        @Query("lat") latitude: String?
    ): Response<ResponseBase<List<ResponsePaymentMethodModel?>>>

    @GET(URL_GET_TOP_UP_METHODS)
    suspend fun getTopUpMethods(): Response<ResponseBase<List<ResponseTopUpMethod?>>>

    /**
     * Reads partners/accounts/payments/topup/binding/list, filtered by the single method query
     * value.
     */
    @GET(URL_AVAILABLE_PAYMENT_OPTION)
    suspend fun getAvailablePaymentOptions(
        @Query("method") method: String?
    ): Response<ResponseBase<List<ResponsePaymentOption?>>>

    /**
     * Charge and status share the prefix partners/accounts/payments/topup/binding and differ only
     * by /charge versus /status. The status GET takes no arguments.
     */
    @POST(URL_CHARGE_TOP_UP)
    suspend fun chargeTopUpBinding(
        @Body args: RequestCardToPupAmount?
    ): Response<ResponseBase<ResponseCardToPupAmount?>>

    @GET(URL_TOP_UP_STATUS)
    suspend fun getChargingStatus(): Response<ResponseBase<ResponseCardToPup?>>

    /**
     * The one-time charge goes to topup/oneTime, outside the binding branch.
     */
    @POST(URL_CHARGE_ONE_TIME)
    suspend fun chargeOneTime(
        @Body requestModel: RequestOneTimeModel?
    ): Response<ResponseBase<ResponseOneTimeModel?>>

    /**
     * partners/accounts/favourites serves four verbs: GET here, PUT in updateFavourite, POST in
     * addFavourite and DELETE in deleteFavorite.
     */
    @GET(URL_GET_PARTNER_ADDRESS)
    suspend fun getFavourites(): Response<ResponseBase<List<ResponseAddressFavorite>?>>

    @PUT(URL_GET_PARTNER_ADDRESS)
    suspend fun updateFavourite(
        @Body favourite: RequestAddressFavorite?
    ): Response<ResponseBase<ResponseAddressFavorite>>

    @POST(URL_GET_PARTNER_ADDRESS)
    suspend fun addFavourite(
        @Body favourite: RequestAddressFavorite?
    ): Response<ResponseBase<ResponseAddressFavorite>>

    /**
     * The id is a non-null Int, so it is always sent, as favourites?id=7.
     */
    @DELETE(URL_GET_PARTNER_ADDRESS)
    suspend fun deleteFavorite(
        @Query("id") id: Int
    ): Response<ResponseBase<ResponseAddressFavorite>>

    /**
     * DELETE on the account root partners/accounts, with the code as a query parameter; a null
     * code drops that parameter.
     */
    @DELETE(URL_DELETE_ACCOUNT)
    suspend fun deleteAccount(
        @Query("code") code: String?
    ): Response<ResponseBase<ResponseEmptyModel>>

    @PUT(URL_IS_ACTIVE_TARIFFS)
    suspend fun changeTariffItemState(
        @Body id: RequestTariffById?
    ): Response<ResponseBase<ResponseTariffId>>

    /**
     * Uses the same activeOptions path as getActiveOptions, but as a PUT with a body.
     */
    @PUT(URL_IS_ACTIVE_OPTION)
    suspend fun changeTariffOptionsItemState(
        @Body id: RequestOptionById?
    ): Response<ResponseBase<ResponseOptionId>>

    @PUT("$PARTNERS$ACCOUNTS/location")
    suspend fun sendLocation(
        @Body location: RequestSendLocationModel?
    ): Response<ResponseBase<ResponseEmptyModel>>

    /**
     * These are compile-time constants; each one is declared before the constants built from it.
     */
    companion object {
        // PARTNERS has no leading slash, while the later segments start with one, so joining them
        // gives partners/accounts. A path that began with a slash would make Retrofit resolve it
        // from the host root and drop any path in the base URL.
        private const val PARTNERS = "partners"
        private const val ACCOUNTS = "/accounts"
        private const val AUTH = "auth"
        private const val DEVICES = "/devices"
        // Joins to auth/devices.
        private const val URL_DEVICE_INFO = "$AUTH$DEVICES"

        private const val TOWARDS = "/towards"

        private const val URL_GET_TOWARDS = "$PARTNERS$ACCOUNTS$TOWARDS"
        private const val ACTIVATE = "/activate"
        private const val DEACTIVATE = "/deactivate"
        // Expands to partners/accounts/towards/activate; the deactivate constant differs only in
        // its last segment.
        private const val URL_ACTIVATE_TOWARD = "$PARTNERS$ACCOUNTS$TOWARDS$ACTIVATE"
        private const val URL_DEACTIVATE_TOWARD = "$PARTNERS$ACCOUNTS$TOWARDS$DEACTIVATE"


        private const val LIVE_DATA = "/liveData"
        private const val CONFIG = "/config"
        private const val METHODS = "/methods"
        private const val BALANCE_LIST = "/list"
        // Unlike PAYMENTS, this has no leading slash and is used on its own, which gives the
        // relative path payments.
        private const val URL_PAYMENT_METHOD = "payments"

        private const val PAYMENTS = "/payments"
        private const val URL_PAYMENTS = "$PARTNERS$ACCOUNTS$PAYMENTS"
        private const val URL_IS_ACTIVE_TARIFFS = "$PARTNERS$ACCOUNTS/activeTariffs"
        private const val URL_IS_ACTIVE_OPTION = "$PARTNERS$ACCOUNTS/activeOptions"
        private const val URL_GET_PARTNER_INFO = "$PARTNERS$ACCOUNTS$LIVE_DATA"
        private const val URL_PARTNER_CONFIG = "$PARTNERS$ACCOUNTS$CONFIG"
        // Expands to partners/accounts/payments/list.
        private const val URL_GET_BALANCE = "$PARTNERS$ACCOUNTS$PAYMENTS$BALANCE_LIST"

        private const val URL_PAYMENT_METHODS = "$PARTNERS$ACCOUNTS$PAYMENTS$METHODS"
        private const val BINDING = "/binding"
        private const val TOP_UP = "/topup"

        private const val URL_GET_TOP_UP_METHODS =
            "$PARTNERS$ACCOUNTS$PAYMENTS$TOP_UP/method"

        private const val URL_AVAILABLE_PAYMENT_OPTION =
            "$PARTNERS$ACCOUNTS$PAYMENTS$TOP_UP$BINDING/list"

        private const val TOP_UP_CHARGE = "/charge"
        // Expands to partners/accounts/payments/topup/binding/charge.
        private const val URL_CHARGE_TOP_UP = "$PARTNERS$ACCOUNTS$PAYMENTS$TOP_UP$BINDING$TOP_UP_CHARGE"

        private const val TOP_UP_STATUS = "/status"
        private const val URL_TOP_UP_STATUS =
            "$PARTNERS$ACCOUNTS$PAYMENTS$TOP_UP$BINDING$TOP_UP_STATUS"

        private const val ONE_TIME = "/oneTime"
        private const val URL_CHARGE_ONE_TIME =
            "$PARTNERS$ACCOUNTS$PAYMENTS$TOP_UP$ONE_TIME"

        private const val FAVORITES = "/favourites"
        private const val URL_GET_PARTNER_ADDRESS = "$PARTNERS$ACCOUNTS$FAVORITES"

        private const val CHANGE_STATUS = "/changeStatus"
        private const val URL_CHANGE_CONNECTION_STATUS = "$PARTNERS$ACCOUNTS$CHANGE_STATUS"

        // Version checks go to the plain relative path clients.
        private const val URL_CHECK_UPDATE = "clients"

        // The account root itself, used only by the DELETE in deleteAccount.
        private const val URL_DELETE_ACCOUNT = "$PARTNERS$ACCOUNTS"

        private const val DELETE_PAYMENTS = "payments"

        private const val URL_STATS = "https://partner.example/authToken"
        private const val URL_MAINTENANCE_INFO = "https://maintenance.example/api/data"

        private const val ACTIVE_TARIFF = "/activeTariffs"
        private const val ACTIVE_OPTION = "/activeOptions"

        private const val TOP_UP_METHOD = "/method"
    }
}
