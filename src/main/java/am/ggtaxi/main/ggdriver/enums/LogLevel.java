package am.ggtaxi.main.ggdriver.enums;

/**
 * Constants run from least to most severe, and ordinal() follows this order.
 */
public enum LogLevel {
	/**
	 * Level debug
	 */
	DEBUG,
	/**
	 * Level info
	 */
	INFO,
	/**
	 * Level warn
	 */
	WARNING,
	/**
	 * Level error
	 */
	ERROR,
	/**
	 * Level fatal
	 */
	FATAL
}
