/*
 * Two base URL string constants; BASE_URL is an HTTPS API path.
 */
package com.dorverel.emaidcrewapp.utils;

public class ConstantsURL {


    public static final String BASE_URL_TEST=" ";

    public static final String BASE_URL="https://booking.example/crew-new/driverappapi/";
}
