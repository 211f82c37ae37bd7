/*
 * Formats the current local time in two field orders, time then date or date then time, using the
 * default time zone.
 */
package com.weldevex.dyutils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DYTime {

    public static String getCurrentTimeAndDate(){
        Calendar c = Calendar.getInstance();

        // HH is 24-hour, so 2 pm prints as 14.
        SimpleDateFormat timeAndDateFormat = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
        String timeAndDate = timeAndDateFormat.format(c.getTime());
        return timeAndDate;
    }
    public static String getCurrentDateAndTime(){
        Calendar c = Calendar.getInstance();

        SimpleDateFormat timeAndDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String timeAndDate = timeAndDateFormat.format(c.getTime());
        return timeAndDate;
    }
}
