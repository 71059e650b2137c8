/*
 * Turns an end date into a short countdown label unless an explicit message is given.
 */
package au.com.pelladex.myraa.viewmodels;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeViewModel
{
    public static String getTimeframeDisplayString(Date start, Date end, String timeframeMessage) {
        if(timeframeMessage != null && !timeframeMessage.isEmpty())
            return timeframeMessage;

        // Counts whole days from local midnight today to the end date; start only has to be
        // non-null. Integer division truncates: an end 36 hours after midnight gives 1 ("1 day
        // left"), 10 hours gives 0 ("Last day"), any time before midnight gives "Expired", and a
        // null date gives "".
        if(start != null && end != null) {
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTime(end);

            Calendar today = GregorianCalendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            long diff = cal.getTime().getTime() - today.getTime().getTime();

            if (diff < 0)
                return "Expired";

            int days = (int)(diff/(24 * 60 * 60 * 1000));

            if (days < 1) {
                return "Last day";
            } else if (days == 1) {
                return "1 day left";
            } else {
                return days + " days left";
            }
        }

        return "";
    }
}
