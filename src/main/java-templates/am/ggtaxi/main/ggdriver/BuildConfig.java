/*
 * What the Android Gradle plugin generates for this app's build: the pom fills it from its
 * buildconfig.* properties, whose defaults are the hosts utils/Constants gives.
 */
package am.ggtaxi.main.ggdriver;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "am.ggtaxi.main.ggdriver";
    public static final String NEW_BASE_URL = "${buildconfig.NEW_BASE_URL}";
    public static final String GEOCODE_URL = "${buildconfig.GEOCODE_URL}";
    public static final String MTS_BASE_URL = "${buildconfig.MTS_BASE_URL}";
}
