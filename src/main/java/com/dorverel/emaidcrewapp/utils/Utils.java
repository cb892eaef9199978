package com.dorverel.emaidcrewapp.utils;

import java.util.Locale;

public class Utils {
    /**
     * 3.14159 gives 3.14 in any device locale. A null value makes parseDouble throw
     * NumberFormatException.
     */
    public static double roundOffToDouble(Double value){
        return Double.parseDouble(String.format(Locale.US, "%.2f", value));
    }

    public static String roundOffToString(Double value){
        return String.format("%.2f", value);
    }
}
