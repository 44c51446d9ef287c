/*
 * Converts dates between the user-facing "yyyy-MM-dd HH:mm" text and an XML form
 * "yyyy-MM-ddTHH:mm:00Z", and checks the text form against a regular expression. Both converters
 * locate fields by the positions of '-' and ':' rather than by parsing with a full pattern.
 */
package Combos;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class implements methods to support the managment of dates
 * across different modules of the application
 *
 */
public class DateUtils {

    /**
     *GIVEN a stringDate returns a XML-valid date
     */
    public String fromStringtoXMLDate(String original_str) {

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssZ");
            // For "2015-03-07 14:05" this gives year "2015", month "03" (two characters after the
            // first '-'), day "07", and then hour "14" and minute "05". The month and day must be
            // two digits.
            String year_str = original_str.substring(0, original_str.indexOf("-"));
            String month_str = original_str.substring(original_str.indexOf("-") + 1, original_str.indexOf("-") + 3);
            String date_str = original_str.substring(original_str.lastIndexOf("-") + 1, original_str.lastIndexOf("-") + 3);

            int hour = 00;
            int min = 00;

            //IF TIME EXISTS ON THE ORIGINAL STRING
            if (original_str.contains(":")) {
                String hr_str = original_str.substring(original_str.lastIndexOf(":") - 2, original_str.lastIndexOf(":"));
                String min_str = original_str.substring(original_str.lastIndexOf(":") + 1, original_str.lastIndexOf(":") + 3);

                hour = Integer.parseInt(hr_str);
                min = Integer.parseInt(min_str);
            }



            // The deprecated Date constructor takes the year offset from 1900 and a zero-based
            // month, and reads them in local time. The example becomes "2015-03-07T14:05:00Z", and
            // date-only input gets "T00:00:00Z".
            int year = Integer.parseInt(year_str) - 1900;
            int month = Integer.parseInt(month_str);
            int date = Integer.parseInt(date_str);

            Date mydate = new Date(year, month - 1, date, hour, min, 0);

            String result = sdf.format(mydate);
            result = result.substring(0, result.lastIndexOf(":") + 1) + "00Z"; //ignore seconds and time zone offset

            return result;

        } catch (NumberFormatException ex) {
            // Malformed text returns an empty string instead of throwing.
            return "";
        } catch (StringIndexOutOfBoundsException ex) {
            return "";
        }


    }

    /**
     * GIVEN an XML date returns it as a stringdate
     */
    public String fromXMLtoStringDate(String original_str) {

        if (!original_str.equals("")) {
            // "2015-03-07T14:05:00Z" becomes "2015-03-07 14:05". The month and day are then read
            // at fixed offsets 5 and 8.
            original_str = original_str.replaceAll("T", " ");
            original_str = original_str.replaceAll(":00Z", "");
            String year_str = original_str.substring(0, original_str.indexOf("-"));
            String month_str = original_str.substring(5, 7);
            String date_str = original_str.substring(8, 10);
            String hr_str = original_str.substring(original_str.lastIndexOf(":") - 2, original_str.lastIndexOf(":"));
            String min_str = original_str.substring(original_str.lastIndexOf(":") + 1, original_str.lastIndexOf(":") + 3);
            String result = year_str + "-" + month_str + "-" + date_str + " " + hr_str + ":" + min_str;
            // A midnight time is removed and trimmed, so "2015-03-07T00:00:00Z" returns
            // "2015-03-07".
            result = result.replaceAll("00:00", "");
            return result.trim();
        } else {
            return "";
        }

    }

    //CHECK VALID DATE STRING FORMAT.
    public boolean checkValidStringFormat(String original_str) {
        original_str = original_str.trim();
        if (!original_str.contains(":")) {
            // Date-only input is accepted by giving it a midnight time before matching.
            original_str = original_str + " 00:00";

        }
        boolean isValidDate = false;
        // Two digits each, as fromStringtoXMLDate reads them, and a real date and time, which
        // its lenient Date would otherwise roll over: "2015-3-7" and "2015-13-40 99:99" fail.
        String datePattern = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
        isValidDate = original_str.matches(datePattern);
        if (isValidDate) {
            SimpleDateFormat strict = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strict.setLenient(false);
            strict.setTimeZone(TimeZone.getTimeZone("UTC"));
            isValidDate = strict.parse(original_str, new ParsePosition(0)) != null;
        }

        return isValidDate;
    }
}
