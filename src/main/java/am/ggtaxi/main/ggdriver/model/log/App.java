/*
 * Application section of a log record for Gson: a version string plus a generic details payload
 * written under the key details.
 */
package am.ggtaxi.main.ggdriver.model.log;

import com.google.gson.annotations.SerializedName;

class App<T> {
    @SerializedName("version")
    private String version;
    @SerializedName("details")
    private T details;

    public App(String version, T detailsList) {
        this.version = version;
        this.details = detailsList;
    }

    public String getVersion() {
        return version;
    }

    public T getDetails() {
        return details;
    }
}
