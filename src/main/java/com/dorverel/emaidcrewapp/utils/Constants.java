/*
 * String constants for terms-and-conditions and about-us, each a single space.
 */
package com.dorverel.emaidcrewapp.utils;

public class Constants {


       public static final String TAG_TERMS_CONDITION=" ";
       public static final String TAG_ABOUT_US_URL=" ";
}
