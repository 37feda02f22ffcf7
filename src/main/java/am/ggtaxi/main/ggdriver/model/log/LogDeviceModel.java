/*
 * Device identity made of a name and a uuid, which Gson writes under deviceName and uuid; the
 * constructor takes the name first, then the uuid.
 */
package am.ggtaxi.main.ggdriver.model.log;

import com.google.gson.annotations.SerializedName;

public class LogDeviceModel {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("deviceName")
    private String deviceName;

    public LogDeviceModel(String deviceName, String uuid) {
        this.deviceName = deviceName;
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
