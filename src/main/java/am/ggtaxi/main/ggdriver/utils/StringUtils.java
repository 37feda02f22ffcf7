package am.ggtaxi.main.ggdriver.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Small number-formatting helpers; results depend on the default locale only in oneNumberAfterDot.
 */
public class StringUtils {
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static String roundNumber(double number) {
        // Whole values drop the decimal part: 3.0 gives "3", 2.5 gives "2.5".
        if ((int) Math.round(number) == number) {
            return String.valueOf((int) number);
        } else {
            return String.valueOf(number);
        }
    }

    public static double twoNumberAfterDot(double number) {
        // Rounds half up to two decimals: 1.236 gives 1.24.
        return Math.round(number * 100.0) / 100.0;
    }

    public static int convertSecondToMinute(int seconds) {
        // Gives only the minutes within the current hour: 3725 s gives 2.
        return (seconds % 3600) / 60;
    }

    public static String oneNumberAfterDot(double number) {
        DecimalFormat df = new DecimalFormat("#.#");
        // Truncates toward negative infinity: 2.79 gives "2.7", -2.71 gives "-2.8".
        df.setRoundingMode(RoundingMode.FLOOR);
        return String.valueOf(df.format(number));
    }
}
