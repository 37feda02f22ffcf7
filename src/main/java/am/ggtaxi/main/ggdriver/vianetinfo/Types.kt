/*
 * Enumerations for network type, radio type, EN-DC availability, connection type and detector
 * names, nested in a sealed class that holds nothing else; four of them get short aliases.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

typealias FNNETWORKTYPE = Types.NETWORK_TYPE
typealias FNDETECTOR_NAME = Types.DETECTOR_NAME
typealias FNRADIO_TYPE = Types.RADIO_TYPE
typealias FNNETWORK_CONNECTION_TYPE = Types.NETWORK_CONNECTION_TYPE


sealed class Types {
    enum class NETWORK_TYPE {
        UNKNOWN, TWO_G, THREE_G, LTE, NR_NSA, FOUR_G, FIVE_G
    }


    enum class RADIO_TYPE {
        UNKNOWN, WCDMA, NR, LTE
    }

    enum class ENDC_AVAILABILITY {
        UNKNOWN, AVAILABLE, RESTRICTED, NOT_AVAILABLE
    }

    enum class NETWORK_CONNECTION_TYPE {
        MOBILE, WIFI, NONE
    }

    enum class DETECTOR_NAME {
        LTE, WCDMA, HSPA, HSPAP, PHYSICAL_CHANNEL_CONFIG, NR_ADVANCED, NR, ENDC_AVAILABILITY
    }
}
