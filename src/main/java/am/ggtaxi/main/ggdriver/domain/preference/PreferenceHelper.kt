/*
 * Declares one top-level compile-time string constant, SHARED_PERF_NAME.
 */
package am.ggtaxi.main.ggdriver.domain.preference

const val SHARED_PERF_NAME = "SHARED_PREF"
