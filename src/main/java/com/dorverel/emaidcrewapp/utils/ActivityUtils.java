/*
 * Static helpers for screens, in three groups: fragment transactions tagged with the fragment's
 * simple class name, date and time string conversions built on SimpleDateFormat, and Snackbar
 * messages. Most date helpers read a pattern as UTC and write it in a fixed zone such as GMT+4,
 * returning an empty string after printing the stack trace when parsing fails. getDate and
 * getDateOnly first format a Date in the device zone and pass the text to one of these converters,
 * so the patterns on both sides must match. Every call builds its own formatters, and none are
 * shared between calls.
 */
package com.dorverel.emaidcrewapp.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorverel.emaidcrewapp.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ActivityUtils {

    /**
     * The add gets no back stack entry, so Back does not undo it; commit is asynchronous and
     * throws IllegalStateException if called after the activity state is saved.
     */
    public static void addFragment(FragmentManager mFragmentManager, Fragment fragment, int layoutId) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(layoutId, fragment, getTagForFragment(fragment));
        ft.commit();
    }

    /**
     * Both fragments must already be added to mFragmentManager; hide and show change only
     * visibility, so each fragment keeps its state and views.
     */
    public static void showFragment(FragmentManager mFragmentManager, Fragment showFragment, int layoutId, Fragment hideFragment) {
        // Hides one fragment and shows the other.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(hideFragment);
        ft.show(showFragment);
        ft.commit();
    }

    /**
     * Two instances of the same class get the same tag, so the tag cannot tell them apart.
     */
    public static String getTagForFragment(Fragment fragment) {
        // The fragment's class name is used as its tag.
        return fragment.getClass().getSimpleName();
    }

    /**
     * Popping the back stack removes the fragment again; the stack entry is named with the same
     * tag as the fragment.
     */
    public static void addFragmentAddtoBackStack(FragmentManager mFragmentManager, Fragment fragment, int layoutId) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(layoutId, fragment,getTagForFragment(fragment));
        ft.addToBackStack(getTagForFragment(fragment));
        ft.commit();
    }

    public static void replaceFragmentAddtoBackStack(FragmentManager mFragmentManager, Fragment fragment, int layoutId) {
        // Adds rather than replaces, and records the transaction on the back stack.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(layoutId, fragment,getTagForFragment(fragment));
        ft.addToBackStack(getTagForFragment(fragment));
        ft.commit();
    }

    /**
     * replace removes every fragment currently in layoutId before adding this one, and with no
     * back stack entry the removed fragments are destroyed rather than kept for Back.
     */
    public static void replaceFragment(FragmentManager mFragmentManager, Fragment fragment, int layoutId) {

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(layoutId, fragment, getTagForFragment(fragment));
        ft.commit();
    }

    public static String getDate(Date bookingDate) {
        String table_date ="";
        try {
            // The pattern has two spaces before the hour and must match
            // getTimeInFormatFromDateAndTime exactly, or that parse fails and the result is empty.
            SimpleDateFormat convert_date=new SimpleDateFormat("MMM dd,yyyy  hh:mm a");
            table_date=convert_date.format(bookingDate);
        } catch (Exception e) {
        }
        // A null date makes format throw, which is caught, leaving table_date empty; that empty
        // text then fails to parse and the method returns empty. The text is written in the device
        // zone but read back as UTC, so on a UTC device the clock time gains four hours, e.g.
        // 10:00 AM comes back as 02:00 PM.
        String dateandtime=getTimeInFormatFromDateAndTime(table_date);

        return dateandtime;
    }
    public static String getDateOnly(Date bookingDate) {
        String table_date ="";
        try {
            // Must match the input pattern of getDateFormatFromDate.
            SimpleDateFormat convert_date=new SimpleDateFormat("yyyy-MM-dd");
            table_date=convert_date.format(bookingDate);
        } catch (Exception e) {
        }

        // yyyy-MM-dd text reads as midnight UTC, which is 04:00 in GMT+4, so the printed day is
        // the same day as in the text.
        table_date=getDateFormatFromDate(table_date);

        return table_date;
    }
    /**
     * The input has no time part, so it parses as midnight UTC and any valid date formats as 04:00
     * AM in GMT+4; text that does not match gives an empty string.
     */
    public static String getTImeFormatFromDate(String strDate) {
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
        inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");
        outFormat.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String goal = "";
        try {
            goal=outFormat.format(inFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return goal;
    }
    public static String getTimeInFormatFromDateAndTime(String strDate) {
        // Reads the time as UTC and writes it in GMT+4.
        SimpleDateFormat inFormat = new SimpleDateFormat("MMM dd,yyyy  hh:mm a");
        inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd,yyyy  hh:mm a");
        outFormat.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String goal = "";
        try {
            goal=outFormat.format(inFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return goal;
    }
    /**
     * Parsed in the device's default zone with a 24-hour clock; returns null when the text does
     * not match the pattern.
     */
    public static Date getDateLocal(String strDate) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Null or empty arguments return an empty string; non-numeric text makes parseLong throw
     * NumberFormatException.
     */
    public static String getTimeDifference(String fromDate,String toDate) {
        if(TextUtils.isEmpty(fromDate))
        {
            return "";
        }
        if(TextUtils.isEmpty(toDate))
        {
            return "";
        }
        String diff = "";

        // Both arguments are timestamps in milliseconds.
        long diff1 = Long.parseLong(toDate) - Long.parseLong(fromDate);

        // Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, returned as 1:2:5 with no
        // zero padding; hours are not wrapped at 24, and a toDate earlier than fromDate gives
        // negative parts.
        int seconds = (int) (diff1 / 1000) % 60 ;
        int minutes = (int) (diff1 / (1000*60)) % 60;
        int hours   = (int) (diff1 / (1000*60*60));

        diff = hours +":"+minutes +":"+seconds;
        return diff;
    }

    /**
     * Returns the time the message was shown, or 0 when it was suppressed or there is no view.
     * Example: a lastClickTime 3,000 ms before now returns 0 without showing anything.
     */
    public static long showNetworkError(final Context context, View mcoordinatorLayout , long lastClickTime) {

        long now ;
        if (mcoordinatorLayout != null){
            now = System.currentTimeMillis();
            // Shows the message at most once every five seconds.
            if (now - lastClickTime <= 5000){
                return 0;
            }else {
                Snackbar snackbar = Snackbar.make(mcoordinatorLayout, "No active network connection", Snackbar.LENGTH_LONG);
                snackbar.setAction("Settings", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                // context must be able to start an activity without
                                // FLAG_ACTIVITY_NEW_TASK, as an Activity can.
                                context.startActivity(i);
                            }
                        });
                snackbar.show();

                return now;
            }

        }  else {
            return 0;
        }
    }

    /**
     * Does nothing when mcoordinatorLayout is null; mContext is used only to resolve the green
     * background colour.
     */
    public static void showErrorToast(Context mContext,String toast,View mcoordinatorLayout){
        if(mcoordinatorLayout!=null) {
            final Snackbar snackbar = Snackbar.make(mcoordinatorLayout, toast, Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            // Looked up by the platform message id; centring is skipped when the Snackbar layout
            // has no view with that id.
            TextView textView = snackbar.getView().findViewById(android.R.id.message);
            snackBarView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_snack_green));
            snackBarView.animate();
            snackBarView.getAnimation();
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
            snackbar.show();
        }
    }

    /**
     * Parses in the device zone and keeps only the date, as month abbreviation, unpadded day and
     * year; Calendar.MONTH counts from 0, so index 8 with day 5 gives Sept 5 and the year. A parse
     * failure returns an empty string.
     */
    public static String getDateandTime(String driverLastLocationDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar= Calendar.getInstance();
        String [] month={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sept","Oct","Nov","Dec"} ;
        String strDate = "";
        try{
            calendar.setTime(formatter.parse(driverLastLocationDate));
            int am_pm=calendar.get(Calendar.AM_PM);
            calendar.setTimeZone(TimeZone.getDefault());
            strDate=month[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.DAY_OF_MONTH)+", "+calendar.get(Calendar.YEAR);
        }catch (ParseException e){
            e.printStackTrace();
        }

        return strDate;
    }
    /**
     * The output has the full weekday name, a two-digit day and names in the device locale, e.g. a
     * Monday in January gives Monday Jan 05 followed by the year.
     */
    public static String getDateFormatFromDate(String strDate) {
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
        inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE MMM dd, yyyy");
        outFormat.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String goal = "";
        try {
            goal=outFormat.format(inFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return goal;
    }
    /**
     * UTC in and GMT out share a zero offset, so only the format changes: 14:30:00 becomes 02:30
     * PM and the date part is dropped.
     */
    public static String getTimeInFormatFromDateAndTime2(String strDate) {
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");
        outFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String goal = "";
        try {
            goal=outFormat.format(inFormat.parse(strDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return goal;
    }
}
