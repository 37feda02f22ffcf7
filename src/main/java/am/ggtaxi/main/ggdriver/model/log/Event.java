package am.ggtaxi.main.ggdriver.model.log;

import com.google.gson.annotations.SerializedName;

/**
 * Package-private; LogHubModel builds it as the "event" part. The generic details go under the
 * "details" key.
 */
class Event<T> {

    @SerializedName("name")
    private String name;
    @SerializedName("details")
    private T details;

    public Event(String name, T details) {
        this.name = name;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public T getDetails() {
        return details;
    }
}
