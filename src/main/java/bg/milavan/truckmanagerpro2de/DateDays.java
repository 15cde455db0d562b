/*
 * Compares a "yyyy-MM-dd HH:mm:ss" string with the current moment. isToday reports whether it
 * falls on today's calendar day, and befotafterToday gives the signed number of whole days between
 * it and now. Both parse in the default time zone and work independently of each other.
 */
package bg.milavan.truckmanagerpro2de;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDays {

    IsNotNull nl = new IsNotNull();

    public int isToday(String data){
        int datepresent = 1; // 1 not today, 0 today, -1 no date
        Date now = new Date();
        Date importd = new Date();
        Calendar cal = Calendar.getInstance();
        Calendar importc = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        // A string that fails to parse leaves importd at the Date created above, which is now, so
        // it counts as today and returns 0.
        if(nl.notNull(data)){
            try {
                importd = df.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cal.setTime(now);
            importc.setTime(importd);
            if ((cal.get(Calendar.YEAR) == importc.get(Calendar.YEAR)) &&
                    (cal.get(Calendar.DAY_OF_YEAR) == importc.get(Calendar.DAY_OF_YEAR))) {
                datepresent = 0;
            }
        } else { datepresent = -1; }
        return datepresent;
    }

    public int befotafterToday(String data){
        Date now = new Date();
        Date importd = new Date();
        Calendar cal = Calendar.getInstance();
        Calendar importc = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        if(nl.notNull(data)){
            try {
                importd = df.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            cal.setTime(now);
            importc.setTime(importd);
            // The day count is the millisecond gap divided by 86,400,000 and truncated toward
            // zero: 36 hours ago gives -1, and 20 hours ahead gives 0. Null input returns 0.
            if (now.after(importd)) {
                double milisekundi = System.currentTimeMillis() - importd.getTime();
                double days = milisekundi / (1000 * 60 * 60 * 24);
                int dayss = (int) days;
                return -dayss;
            } else if (now.before(importd)) {
                double milisekundi = importd.getTime() - System.currentTimeMillis();
                double days = milisekundi / (1000 * 60 * 60 * 24);
                int dayss = (int) days;
                return dayss;
            }
        }
        return 0;
    }
}
