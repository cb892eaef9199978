package com.dorverel.emaidcrewapp.utils;

public class Utils {
    /**
     * 3.14159 gives 3.14. A null value makes parseDouble throw NumberFormatException.
     */
    public static double roundOffToDouble(Double value){
        return Double.parseDouble(String.format("%.2f", value));
    }

    public static String roundOffToString(Double value){
        return String.format("%.2f", value);
    }
}
