/*
 * What the Android Gradle plugin generates for this app's build: the pom fills it from its
 * buildconfig.* properties, whose defaults are the hosts the code gives (utils/Constants,
 * NewNetworkApi, vianetinfo/NetworkInfoProvider); the pom's standin profile points them at stubs/server.
 */
package am.ggtaxi.main.ggdriver;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "am.ggtaxi.main.ggdriver";
    public static final String NEW_BASE_URL = "${buildconfig.NEW_BASE_URL}";
    public static final String GEOCODE_URL = "${buildconfig.GEOCODE_URL}";
    public static final String MTS_BASE_URL = "${buildconfig.MTS_BASE_URL}";
    public static final String API_URL = "${buildconfig.API_URL}";
    public static final String SOCKET_URL = "${buildconfig.SOCKET_URL}";
    public static final String STATS_URL = "${buildconfig.STATS_URL}";
    public static final String MAINTENANCE_URL = "${buildconfig.MAINTENANCE_URL}";
    public static final String PING_HOST = "${buildconfig.PING_HOST}";
    public static final String SPEED_TEST_DOWNLOAD_URL = "${buildconfig.SPEED_TEST_DOWNLOAD_URL}";
    public static final String SPEED_TEST_UPLOAD_URL = "${buildconfig.SPEED_TEST_UPLOAD_URL}";
}
