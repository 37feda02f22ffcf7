/*
 * Top-level log record for Gson. The constructor splits its flat argument list into nested event,
 * device and app objects, each with its own generic details type. It then adds the user id and the
 * level text.
 */
package am.ggtaxi.main.ggdriver.model.log;

import am.ggtaxi.main.ggdriver.enums.LogLevel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogHubModel<T, D, A> {

    @SerializedName("event")
    @Expose
    private Event<T> event;
    @SerializedName("device")
    @Expose
    private Device<D> device;
    @SerializedName("app")
    @Expose
    private App<A> app;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("type")
    private String type;

    public LogHubModel(String eventName, T eventDetails, String platformName, String version, D deviceDetails, String appVersion, A appDetails, String userId, LogLevel type) {

        this.event = new Event<T>(eventName, eventDetails);
        this.device = new Device<D>(platformName, version, deviceDetails);
        this.app = new App<A>(appVersion, appDetails);
        this.userId = userId;
        // Stores the level as its toString text, so a null level throws NullPointerException here.
        this.type = type.toString();
    }
}
