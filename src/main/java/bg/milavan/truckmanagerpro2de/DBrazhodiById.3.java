package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

// Expense search: one query counts the matching rows, and a second query, built
// the same way, fetches the rows and fills a table of display strings.
public class DBrazhodiById {

    private Context context;
    private LFormat df;
    private IsNotNull nl = new IsNotNull();
    private TimeDateforms ff;

    /**
     * Returns a table indexed as data[field][row] with 12 fields and one row slot per counted
     * match, or null when nothing matched or the select returned no cursor. pokakvo 0 filters by
     * date range and by truck (where 1) or driver (where 2); pokakvo 1 filters by course.
     */
    String [][] searchExpensesAll (String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
        String finded = Txtchk.check(tofind);
        String [][] data = null;
        ff = new TimeDateforms(context);
        df = new LFormat();
        int totallen = 0;
        ProDb entry = new ProDb(context);
        Cursor point = null;
        Cursor namecur = null;
        StringBuilder sqlQueryName = new StringBuilder();

        //building the count query
        sqlQueryName.append("select count(*) as broj from rezhodi as rez ");
        sqlQueryName.append(" left join shofior as sh7 on rez.shofior_ID=sh7.shofior_ID ");
        sqlQueryName.append(" left join kamion as kam7 on rez.kamion_ID=kam7.kamion_ID ");
        sqlQueryName.append(" left join razhodvid as rzv7 on rez.razhodvid_ID=rzv7.razhodvid_ID ");
        sqlQueryName.append(" left join grad as gr7 on rez.grad_ID=gr7.grad_ID ");
        sqlQueryName.append(" left join shtat as sht7 on rez.shtat_ID=sht7.shtat_ID ");
        sqlQueryName.append(" left join dyrjava as dyr7 on rez.dyrjava_ID=dyr7.dyrjava_ID ");
        sqlQueryName.append(" left join plashtane as pl7 on rez.plashtane_ID=pl7.plashtane_ID ");
        sqlQueryName.append(" WHERE ");
        // The same search text is matched as a substring against every listed column, and any
        // single hit selects the row. ESCAPE '\\' is a single backslash in SQL, so a backslash in
        // the search text makes the following % or _ literal.
        sqlQueryName.append(" (rez.expense_ID LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.kurs_ID LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" sh7.ime LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" sh7.familia LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" kam7.regnomer LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rzv7.razhodvid LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.suma LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.odometar LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.smetkanomer LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.POnomer LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" gr7.grad LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" gr7.pkod LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" sht7.shtat LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" dyr7.dyrjava LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.komentar LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" pl7.opisanie LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' ) ");

        //join the search condition with the filters, if any
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where>0) && (whoid>0)) || pokakvo == 1) {
            // This AND only joins the search group to a filter appended below; the test mirrors
            // the conditions under which one is written.
            sqlQueryName.append(" AND ");
        }

        //conditions for the count query
        //between dates
        if (pokakvo == 0) {
            //from date
            if (nl.notNull(startdate)) {
                // Date() drops the time part, so a row at any time on the finish day still passes
                // the upper bound.
                sqlQueryName.append(" Date(rez.datachas)>=Date('");
                // quoteText doubles single quotes so the date stays inside its literal, e.g. a'b
                // becomes a''b.
                sqlQueryName.append(quoteText(startdate));
                sqlQueryName.append("') ");
            }
            //to date
            if (nl.notNull(finishdate)) {
                // A second AND is needed only when both bounds are present.
                if (nl.notNull(startdate)) {
                    sqlQueryName.append(" AND ");
                }
                sqlQueryName.append(" Date(rez.datachas)<=Date('");
                sqlQueryName.append(quoteText(finishdate));
                sqlQueryName.append("') ");
            }
            //some of them selected
            if (((where==1) || (where==2)) && (whoid>0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                // An AND is written only when a date condition precedes the truck or driver
                // condition.
                sqlQueryName.append(" AND ");
            }
            //Truck or shofior selected
            if (whoid > 0) {
                // A whoid of 0 or less adds no truck or driver filter.
                if (where == 1) {
                    sqlQueryName.append(" rez.kamion_ID=");
                    sqlQueryName.append(whoid);
                    sqlQueryName.append(" ");
                } else if (where == 2) {
                    sqlQueryName.append(" rez.shofior_ID=");
                    sqlQueryName.append(whoid);
                    sqlQueryName.append(" ");
                } //else = 0 vsichki kamioni
            }
        //Check Courses
        } else if (pokakvo == 1) {
            // The course filter replaces the date and truck or driver filters entirely.
            sqlQueryName.append(" rez.kurs_ID=");
            sqlQueryName.append(kursid);
            sqlQueryName.append(" ");
        } //end if for courses

        sqlQueryName.append(";");

        //runs the count query
        namecur = entry.selectdb(sqlQueryName.toString(), namecur);
        // If the count cursor is null or empty, totallen stays 0 and the method returns null.
        if (namecur != null) {
            if (namecur.moveToFirst()) {
                totallen = namecur.getInt(namecur.getColumnIndex("broj"));
            }
            namecur.close();
        }

        //check len of result
        if ( totallen != 0) {
            //Building the query rezhodi.
            StringBuilder sqlQuery = new StringBuilder();
            sqlQuery.append("Select  ");
            sqlQuery.append( "rez.expense_ID as expense_ID, ");
            sqlQuery.append( "rez.datachas as datachas, ");
            sqlQuery.append( "rzv.razhodvid as razhodvid, ");
            sqlQuery.append( "gr.grad as grad, ");
            sqlQuery.append( "sht.shtat as shtat, ");
            sqlQuery.append( "dy.dyrjava as dyrjava , ");
            sqlQuery.append( "rez.odometar as odometar, ");
            // The sum is rounded to 2 decimals before it reaches the formatter.
            sqlQuery.append( "round(rez.suma,2) as suma, ");
            sqlQuery.append( "odm.odometric as odom, ");
            sqlQuery.append( "val.valuta as valuta ");
            sqlQuery.append( "from rezhodi as rez ");
            // These joins supply the display columns; the 7-suffixed joins below exist only for
            // the search clause shared with the count query.
            sqlQuery.append( "left join kamion as kam using(kamion_ID) ");
            sqlQuery.append( "left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sqlQuery.append( "left join kurs as kur using(kurs_ID) ");
            sqlQuery.append( "left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sqlQuery.append( "left join grad as gr using(grad_ID) ");
            sqlQuery.append( "left join shtat as sht using(shtat_ID) ");
            sqlQuery.append( "left join dyrjava as dy using(dyrjava_ID) ");
            sqlQuery.append( "left join razhodvid as rzv using(razhodvid_ID) ");
            // Kept identical to the count query's joins, because the search clause refers to these
            // aliases.
            sqlQuery.append(" left join shofior as sh7 on rez.shofior_ID=sh7.shofior_ID ");
            sqlQuery.append(" left join kamion as kam7 on rez.kamion_ID=kam7.kamion_ID ");
            sqlQuery.append(" left join razhodvid as rzv7 on rez.razhodvid_ID=rzv7.razhodvid_ID ");
            sqlQuery.append(" left join grad as gr7 on rez.grad_ID=gr7.grad_ID ");
            sqlQuery.append(" left join shtat as sht7 on rez.shtat_ID=sht7.shtat_ID ");
            sqlQuery.append(" left join dyrjava as dyr7 on rez.dyrjava_ID=dyr7.dyrjava_ID ");
            sqlQuery.append(" left join plashtane as pl7 on rez.plashtane_ID=pl7.plashtane_ID ");
            // This WHERE clause must stay identical to the one in the count query. The array is
            // sized from that count, so an extra row here overflows it and a missing row leaves
            // trailing null slots.
            sqlQuery.append(" WHERE ");
            sqlQuery.append(" (rez.expense_ID LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.kurs_ID LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" sh7.ime LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" sh7.familia LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" kam7.regnomer LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rzv7.razhodvid LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.suma LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.odometar LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.smetkanomer LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.POnomer LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" gr7.grad LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" gr7.pkod LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" sht7.shtat LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" dyr7.dyrjava LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.komentar LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" pl7.opisanie LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' ) ");

            //join the search condition with the filters, if any
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where>0) && (whoid>0)) || pokakvo == 1) {
                sqlQuery.append(" AND ");
            }

            //conditions for real select
            //between dates
            if (pokakvo == 0) {
                //from date
                if (nl.notNull(startdate)) {
                    sqlQuery.append(" Date(rez.datachas)>=Date('");
                    sqlQuery.append(quoteText(startdate));
                    sqlQuery.append("') ");
                }
                //to date
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sqlQuery.append(" AND ");
                    }
                    sqlQuery.append(" Date(rez.datachas)<=Date('");
                    sqlQuery.append(quoteText(finishdate));
                    sqlQuery.append("') ");
                }
                //some of them selected
                if (((where==1) || (where==2)) && (whoid>0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sqlQuery.append(" AND ");
                }
                //Truck or shofior selected
                if (whoid > 0) {
                    if (where == 1) {
                        sqlQuery.append(" rez.kamion_ID=");
                        sqlQuery.append(whoid);
                        sqlQuery.append(" ");
                    } else if (where == 2) {
                        sqlQuery.append(" rez.shofior_ID=");
                        sqlQuery.append(whoid);
                        sqlQuery.append(" ");
                    } //else = 0 vsichki kamioni
                }
            //Check Courses
            } else if (pokakvo == 1) {
                sqlQuery.append(" rez.kurs_ID=");
                sqlQuery.append(kursid);
                sqlQuery.append(" ");
            } //end if for courses

            //order query
            if ( orderby == 0) {
                // The sort column names here are the aliases of the select list.
                sqlQuery.append(" ORDER BY DateTime(datachas) ");
            } else  if ( orderby == 1) {
                sqlQuery.append(" ORDER BY suma ");
            } else  if ( orderby == 2) {
                sqlQuery.append(" ORDER BY razhodvid ");
            }

            //way query
            if ( orderway == 0) {
                // The direction is appended after the ORDER BY, so it only takes effect when an
                // orderby value from 0 to 2 wrote one.
                sqlQuery.append(" ASC ");
            } else  if ( orderway == 1) {
                sqlQuery.append(" DESC ");
            }

            //ending query
            sqlQuery.append(";");

            //Making query rezhodi
            point = entry.selectdb(sqlQuery.toString(), point);

            //does the query
            if (point != null) {
                //get the int array for initing the data array
                int [] lennum = new int [2];
                // Fields 0 to 9 hold raw columns, 10 holds the joined location and 11 holds only
                // the found text at index 0.
                lennum [0] = 12;
                lennum [1] = totallen;
                // Row slots come from the count query, not from this cursor, so the two queries
                // must select the same rows.
                data = new String [lennum[0]][lennum[1]];

                //starts the query
                int i = 0;
                if (point.moveToFirst()) {
                    do {
                        // Each field is read by its alias, so renaming an alias in the select
                        // breaks these lookups.
                        data[0][i] = point.getString(point.getColumnIndex("expense_ID"));
                        data[1][i] = ff.datachas(point.getString(point.getColumnIndex("datachas")));
                        data[2][i] = point.getString(point.getColumnIndex("razhodvid"));
                        data[3][i] = point.getString(point.getColumnIndex("grad"));
                        data[4][i] = point.getString(point.getColumnIndex("shtat"));
                        data[5][i] = point.getString(point.getColumnIndex("dyrjava"));
                        data[6][i] = point.getString(point.getColumnIndex("odometar"));
                        data[7][i] = point.getString(point.getColumnIndex("suma"));
                        data[8][i] = point.getString(point.getColumnIndex("odom"));
                        data[9][i] = point.getString(point.getColumnIndex("valuta"));

                        // The odometer value gets its unit appended, for example "12000" followed
                        // by the truck's odometric unit. An empty value is left as it is.
                        if (nl.notNull(data[6][i])) {
                            data[6][i] = df.formatkmmi(data[6][i]) + " " + data[8][i];
                        }
                        // The sum gets its currency appended, taken from the course's valuta.
                        if (nl.notNull(data[7][i])) {
                            data[7][i] = df.formatdigit(data[7][i]) + " " + data[9][i];
                        }

                        //put the location string
                        data[10][i] = "";
                        // The location joins city, state and country with ", " and skips empty
                        // parts. For example, city "A", no state and country "C" give "A, C", and
                        // all three empty give "".
                        if (nl.notNull(data[3][i])) {
                            data[10][i] = data[3][i];
                        }
                        if (nl.notNull(data[4][i])) {
                            if (nl.notNull(data[3][i])) {
                                data[10][i] = data[10][i] + ", " + data[4][i];
                            } else {
                                data[10][i] = data[4][i];
                            }
                        }
                        if (nl.notNull(data[5][i])) {
                            if (nl.notNull(data[3][i]) || nl.notNull(data[4][i])) {
                                data[10][i] = data[10][i] + ", " + data[5][i];
                            } else {
                                data[10][i] = data[5][i];
                            }
                        }

                        // i counts the rows actually read and becomes the number shown in the
                        // found text.
                        i++;
                    } while (point.moveToNext());

                    //write found amount
                    data [11][0] = context.getString(R.string.found) + " " +df.formatkmmi(String.valueOf(i));
                }
                // The cursor is closed even when it had no rows, in which case data holds only
                // null slots.
                point.close();

            }

        }

        // The helper is closed on every path, including when the count was 0.
        entry.close();
        return  data;
    }

    /**
     * Single quotes are doubled for SQL string literals. This is applied only to the dates; the
     * search text goes through Txtchk.check instead.
     */
    private static String quoteText(String value) {
        return value.replace("'", "''");
    }

}
