package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds one-line working-time summaries from the tajmer table for display as HTML. Each result
 * ends with "<br />" so that several results can be joined. Every method reads string resources
 * and opens ProDb through context, so context must be non-null before any call.
 */
public class DBtajmerById {
    private bg.milavan.truckmanagerpro2de.LFormat df;
    private bg.milavan.truckmanagerpro2de.TimeDateforms ff;
    private bg.milavan.truckmanagerpro2de.IsNotNull nl = new bg.milavan.truckmanagerpro2de.IsNotNull();
    private Context context;

        /**
         * pokakvo 0 filters by the date window and, when whoid > 0, by kamion_ID (where 1) or
         * shofior_ID (where 2). pokakvo 1 filters only by kurs_ID. startdate and finishdate go
         * straight into SQLite Date(), so they must be in a form it parses; otherwise Date()
         * yields NULL and nothing matches. The result is always the label plus a time, "00" h :
         * "00" min when nothing was found.
         */
        public String drawtimerLast7days(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
            int count = 0;
            String[][] alls = new String[3][1];
            ff = new bg.milavan.truckmanagerpro2de.TimeDateforms(context);
            df = new bg.milavan.truckmanagerpro2de.LFormat();
            bg.milavan.truckmanagerpro2de.ProDb db = new bg.milavan.truckmanagerpro2de.ProDb(context);
            String h = context.getString(R.string.h);
            String min = context.getString(R.string.min);
            Cursor c = null;
            Cursor d = null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            // WHERE is added only when at least one condition below will follow it. Each later
            // condition adds its own AND only if an earlier one was already written.
            if (nl.notNull(startdate) || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0) || (pokakvo == 1)) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    // The lower bound is the latest date of a row with zanulqvane=1 that falls on
                    // or after startdate minus six days; when no such row exists, it is startdate
                    // minus six days. Minus six days plus startdate itself spans seven calendar
                    // days, and a zanulqvane row moves the start forward to its own date.
                    sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    // Comparing by Date() rather than by timestamp includes every entry started
                    // during finishdate itself.
                    sbb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                }
                // With whoid > 0 but where other than 1 or 2, no ID filter is written and no AND
                // is added.
                if ((where == 1 || where == 2) && whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sbb.append(" kurs_ID=").append(kursid).append(" ");
            }
            sbb.append(";");
            c = db.selectdb(sbb.toString(), c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            // The count query does not filter on tip. A nonzero count can therefore still lead to
            // a sum over zero rows, which the ifnull defaults cover.
            if (count != 0) {
                Date f = new Date();
                // Open intervals are closed at this device-time timestamp. Its format matches what
                // SQLite DateTime() parses.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f);
                StringBuilder sb = new StringBuilder();
                sb.append("Select  ")
                        .append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ")
                        .append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin")
                        .append(" from tajmer ")
                        .append(" WHERE ")
                        .append(" (tip=1 OR tip=2) ")
                        .append(" ");
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                    }
                    if ((where == 1 || where == 2) && whoid > 0) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=").append(whoid).append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=").append(whoid).append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=").append(kursid).append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][0] = d.getString(d.getColumnIndex("whours"));
                        alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                        int hh = 0;
                        // Strings from the cursor are padded to two digits: 7 becomes "07". Values
                        // of 10 and over go through formatkmmi instead.
                        if (nl.notNull(alls[0][0])) {
                            hh = Integer.parseInt(alls[0][0]);
                            if (hh < 10) {
                                alls[0][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[0][0] = df.formatkmmi(alls[0][0]);
                            }
                        }
                        if (nl.notNull(alls[1][0])) {
                            hh = Integer.parseInt(alls[1][0]);
                            if (hh < 10) {
                                alls[1][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[1][0] = df.formatkmmi(alls[1][0]);
                            }
                        }
                        alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0]).append(min).toString();
                    }
                    d.close();
                }
            }
            StringBuilder res1 = new StringBuilder();
            res1.append(context.getString(R.string.last7days).toUpperCase()).append(": ");
            // alls[2][0] stays null when the count was 0 or the sum query returned no row. In that
            // case the zero time is shown instead.
            if (nl.notNull(alls[2][0])) {
                res1.append(alls[2][0]);
            } else if (!nl.notNull(alls[2][0])) {
                res1.append("00").append(h).append(":")
                        .append("00").append(min);
            }
            res1.append("<br />");
            String res = res1.toString();
            // The cursors are already closed on every path, so only the database handle is left to
            // release.
            db.close();
            return res;
        }

        /**
         * Uses the same seven-day window and filters as drawtimerLast7days. It reports the
         * remainder of a 70-hour budget instead of the time spent.
         */
        public String drawtimerLast870Tomorrow(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
            int count = 0;
            String[][] alls = new String[3][1];
            ff = new bg.milavan.truckmanagerpro2de.TimeDateforms(context);
            df = new bg.milavan.truckmanagerpro2de.LFormat();
            bg.milavan.truckmanagerpro2de.ProDb db = new bg.milavan.truckmanagerpro2de.ProDb(context);
            String h = context.getString(R.string.h);
            String min = context.getString(R.string.min);
            Cursor c = null;
            Cursor d = null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            if (nl.notNull(startdate) || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0) || (pokakvo == 1)) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sbb.append(" kurs_ID=").append(kursid).append(" ");
            }
            sbb.append(";");
            c = db.selectdb(sbb.toString(), c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                Date f = new Date();
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f);
                StringBuilder sb = new StringBuilder();
                sb.append("Select  ")
                        .append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ")
                        .append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin")
                        .append(" from tajmer ")
                        .append(" WHERE ")
                        .append(" (tip=1 OR tip=2) ")
                        .append(" ");
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                    }
                    if ((where == 1 || where == 2) && whoid > 0) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=").append(whoid).append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=").append(whoid).append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=").append(kursid).append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][0] = d.getString(d.getColumnIndex("whours"));
                        alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                        // The remainder is computed only when both parts are present. Otherwise
                        // the raw cursor values fall through to the padding below.
                        if (nl.notNull(alls[0][0]) && nl.notNull(alls[1][0])) {
                            int hhh = Integer.parseInt(alls[0][0]);
                            int mmm = Integer.parseInt(alls[1][0]);
                            // 70 hours expressed in minutes
                            int minutitotal = 70 * 60 * 1;
                            int minutitotalspent = hhh * 60 + mmm;
                            int minutitotaltomorrow = minutitotal - minutitotalspent;
                            float chas1 = 1.0f * minutitotaltomorrow / 60;
                            int chas = (int) chas1;
                            int minuti = minutitotaltomorrow - chas * 60;
                            alls[0][0] = df.formatkmmi(String.valueOf(chas));
                            alls[1][0] = df.formatkmmi(String.valueOf(minuti));
                        }
                        // Padding runs on the formatkmmi output, so that output must still parse
                        // as an int here.
                        int hh = 0;
                        if (nl.notNull(alls[0][0])) {
                            hh = Integer.parseInt(alls[0][0]);
                            // The hh >= 0 check leaves negative values (an exceeded budget)
                            // unpadded, so no "0" is put in front of the minus sign.
                            if (hh >= 0 && hh < 10) {
                                alls[0][0] = new StringBuilder().append("0").append(alls[0][0]).toString();
                            }
                        }
                        if (nl.notNull(alls[1][0])) {
                            hh = Integer.parseInt(alls[1][0]);
                            if (hh >= 0 && hh < 10) {
                                alls[1][0] = new StringBuilder().append("0").append(alls[1][0]).toString();
                            }
                        }
                        alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0]).append(min).toString();
                    }
                    d.close();
                }
            }
            StringBuilder res1 = new StringBuilder();
            res1.append(context.getString(R.string.hoursavailabletomorrow).toUpperCase()).append(": ");
            if (nl.notNull(alls[2][0])) {
                res1.append(alls[2][0]);
            } else if (!nl.notNull(alls[2][0])) {
                res1.append("00").append(h).append(":")
                        .append("00").append(min);
            }
            res1.append("<br />");
            String res = res1.toString();
            db.close();
            return res;
        }

        /**
         * Same as drawtimerLast7days except for the eight-day window at the lower bound.
         */
        public String drawtimerLast8days(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
            int count = 0;
            String[][] alls = new String[3][1];
            ff = new bg.milavan.truckmanagerpro2de.TimeDateforms(context);
            df = new bg.milavan.truckmanagerpro2de.LFormat();
            bg.milavan.truckmanagerpro2de.ProDb db = new bg.milavan.truckmanagerpro2de.ProDb(context);
            String h = context.getString(R.string.h);
            String min = context.getString(R.string.min);
            Cursor c = null;
            Cursor d = null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            if (nl.notNull(startdate) || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0) || (pokakvo == 1)) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    // Minus seven days plus startdate spans eight calendar days. Otherwise this is
                    // the same zanulqvane rule as the seven-day window.
                    sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-7 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-7 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sbb.append(" kurs_ID=").append(kursid).append(" ");
            }
            sbb.append(";");
            c = db.selectdb(sbb.toString(), c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                Date f = new Date();
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f);
                StringBuilder sb = new StringBuilder();
                sb.append("Select  ")
                        .append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ")
                        .append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin")
                        .append(" from tajmer ")
                        .append(" WHERE ")
                        .append(" (tip=1 OR tip=2) ")
                        .append(" ");
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-7 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-7 day')))) ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                    }
                    if ((where == 1 || where == 2) && whoid > 0) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=").append(whoid).append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=").append(whoid).append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=").append(kursid).append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][0] = d.getString(d.getColumnIndex("whours"));
                        alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                        int hh = 0;
                        if (nl.notNull(alls[0][0])) {
                            hh = Integer.parseInt(alls[0][0]);
                            if (hh < 10) {
                                alls[0][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[0][0] = df.formatkmmi(alls[0][0]);
                            }
                        }
                        if (nl.notNull(alls[1][0])) {
                            hh = Integer.parseInt(alls[1][0]);
                            if (hh < 10) {
                                alls[1][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[1][0] = df.formatkmmi(alls[1][0]);
                            }
                        }
                        alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0]).append(min).toString();
                    }
                    d.close();
                }
            }
            StringBuilder res1 = new StringBuilder();
            res1.append(context.getString(R.string.last8days).toUpperCase()).append(": ");
            if (nl.notNull(alls[2][0])) {
                res1.append(alls[2][0]);
            } else if (!nl.notNull(alls[2][0])) {
                res1.append("00").append(h).append(":")
                        .append("00").append(min);
            }
            res1.append("<br />");
            String res = res1.toString();
            db.close();
            return res;
        }
    }
