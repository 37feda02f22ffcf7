/*
 * Device section of a log record for Gson. It carries the platform name, the version and a details
 * object whose type is chosen by the enclosing LogHubModel. It is package-private, so only this
 * package builds it.
 */
package am.ggtaxi.main.ggdriver.model.log;

import com.google.gson.annotations.SerializedName;

class Device<T> {

    @SerializedName("platform")
    private String platform;
    @SerializedName("version")
    private String version;
    @SerializedName("details")
    private T details;

    public Device(String platform, String version, T details) {
        this.platform = platform;
        this.version = version;
        this.details = details;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public T getDetails() {
        return details;
    }
}
