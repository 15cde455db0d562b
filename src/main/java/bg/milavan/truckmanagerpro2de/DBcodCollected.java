/*
 * Reads records of the codcolect table through ProDb cursors and turns them into display text,
 * HTML table rows and string grids for lists, a detail view, summaries, statistics and export.
 * Apart from the constructor, getCol and quoteText, each method opens its own ProDb and usually
 * runs a count(*) query first. It runs the data queries only when that count is non-zero, closes
 * every cursor it got and finally closes the database. Most query methods build the same kind of
 * filter as SQL text: an optional date range, a kamion_ID or shofior_ID filter picked by koi with
 * whoID, or a single kurs_ID when the kakvo flag is 1. Amounts pass through LFormat, dates through
 * TimeDateforms, and labels come from the string resources of the stored Context.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * An instance can be used in two ways. With a positive codID the constructor loads one codcolect
 * row into rescol for getCol. With zero or a negative codID the object only serves the query
 * methods, none of which read rescol.
 */
public class DBcodCollected {

        /**
         * Supplies every ProDb connection and every localized label; the TimeDateforms instances
         * are also built from it.
         */
        private Context context;

        /**
         * Presence test used throughout: each optional date clause and each formatting step on a
         * column value runs only when notNull accepts the value, so absent values are skipped
         * rather than formatted.
         */
        private IsNotNull nullChecker;
        /**
         * Shared by the methods, but most report methods assign a fresh LFormat here before use;
         * showCodID uses whichever instance the field holds at the moment it runs.
         */
        private LFormat numberFormatter;
        /**
         * Same pattern as numberFormatter: the report methods replace it with a new
         * TimeDateforms(context) at their start, while showCodID reads it as is.
         */
        private TimeDateforms dateFormatter;
        /**
         * One record's raw values, in the order of the alias list in the constructor: 0 datachas,
         * 1 kurs_ID, 2 sumazacolect, 3 valzacolect, 4 statussumaok, 5 sumapoluchena, 6
         * valpoluchena, 7 komentar, 8 valpoluchena_ID. It stays null when the constructor gets a
         * codID of zero or less.
         */
        private String rescol[]=null;

        /**
         * Stores the context, creates the three helpers and, for a positive codID, preloads that
         * record. The entries stay null when the table is empty or when no row has that
         * codcolect_ID.
         */
        public DBcodCollected(Context context, int codID) {

            this.context = context;
            nullChecker=new IsNotNull();
            numberFormatter = new LFormat();
            dateFormatter = new TimeDateforms(context);

            // With codID at zero or below nothing is read and rescol keeps its null value, so a
            // later getCol call throws NullPointerException.
            if (codID>0) {
                // Column list used only to derive the aliases read from the cursor
                StringBuilder sql = new StringBuilder();
                // The position of each item in this list fixes the getCol index of its value, so
                // inserting an item shifts the index of every item after it.
                sql.append(" cod.datachas as datachas, ");
                sql.append(" cod.kurs_ID as kurs_ID, ");
                sql.append(" cod.sumazacolect as sumazacolect, ");
                sql.append(" val2.valuta as valzacolect, ");
                sql.append(" cod.statussumaok as statussumaok, ");
                sql.append(" cod.sumapoluchena as sumapoluchena, ");
                sql.append(" val.valuta as valpoluchena, ");
                sql.append(" cod.komentar as komentar, ");
                sql.append(" val.valuta_ID as valpoluchena_ID ");
                // Eight commas give nine pieces, one per item, because the last item has no
                // trailing comma. An item that contained a comma of its own would be split in two
                // and shift every alias after it.
                String[] dbBlock = sql.toString().split(",");
                // One slot per alias, allocated before any query runs, so even an empty table
                // leaves nine null entries instead of a null array.
                rescol = new String[dbBlock.length];
                for (int i = 0; i < dbBlock.length; i++) {
                    // The pieces keep the spaces around the commas, e.g. " cod.kurs_ID as kurs_ID
                    // " becomes "cod.kurs_ID as kurs_ID".
                    dbBlock[i] = dbBlock[i].trim();
                }
                String[] dbBlock2 = new String[dbBlock.length];
                for (int i = 0; i < dbBlock2.length; i++) {
                    // The text after " as " is the alias the cursor knows, e.g. "cod.kurs_ID as
                    // kurs_ID" yields "kurs_ID". An item without the spaced " as " would throw
                    // ArrayIndexOutOfBoundsException here.
                    dbBlock2[i] = dbBlock[i].split(" as ")[1].trim();
                }

                Cursor c = null;

                // Row count of the whole codcolect table, not of the requested codID; it stays 0
                // if the count cursor is null or has no row.
                int kakvo = 0;
                ProDb dbbaza = new ProDb(context);
                // Existence check before the joined select. It ignores codID, so a non-empty table
                // with no matching ID still reaches the select, which then finds no row.
                String sqlcheck = "select count(*) as broj from codcolect;";
                c = dbbaza.selectdb(sqlcheck, c);
                if (c != null) {
                    if (c.moveToFirst())
                    kakvo = c.getInt(c.getColumnIndex("broj"));
                    // The cursor variable goes back into selectdb as its second argument for the
                    // record query, so it is closed and cleared first.
                    c.close();
                    c = null;
                }

                // With an empty table the record query is skipped and rescol keeps nine nulls.
                if (kakvo != 0) {
                    // The SELECT lists valpoluchena_ID before komentar while the alias list has
                    // them the other way round. Values are fetched by alias name, not by position,
                    // so only the alias names have to agree. The two left joins on valuta give two
                    // currency names per row: val through the shared valuta_ID column and val2
                    // through zacolvaluta_ID.
                    c = dbbaza.selectdb(" SELECT " +
                            " cod.datachas as datachas, " +
                            " cod.kurs_ID as kurs_ID, " +
                            " cod.sumazacolect as sumazacolect, " +
                            " val2.valuta as valzacolect, " +
                            " cod.statussumaok as statussumaok, " +
                            " cod.sumapoluchena as sumapoluchena, " +
                            " val.valuta as valpoluchena, " +
                            " val.valuta_ID as valpoluchena_ID, " +
                            " cod.komentar as komentar " +
                            " from codcolect as cod " +
                            " left join valuta as val using(valuta_ID) " +
                            " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID " +
                            " WHERE codcolect_ID=" + codID + ";", c);


                    if (c != null) {

                        // When no row has this codID, every rescol entry stays null.
                        if (c.moveToFirst()) {

                            for (int i = 0; i < rescol.length; i++) {

                                // Each alias from the list must exist in this SELECT, since
                                // getColumnIndex returns -1 for an unknown name and reading column
                                // -1 throws.
                                rescol[i] = c.getString(c.getColumnIndex(dbBlock2[i]));
                            }
                        }
                        c.close();
                    }
                }

                dbbaza.close();

            }

        }

    /**
     * Returns the raw preloaded string at rezid, using the index table given at rescol, e.g. 5 for
     * sumapoluchena. Values are unformatted and may be null, and a rezid outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getCol(int rezid) {
        return rescol[rezid];
    }

    /**
     * Doubles each single quote so a value can sit inside a '...' SQL literal without ending it,
     * e.g. a'b becomes a''b. Null is returned as null, so later notNull checks still treat the
     * argument as missing.
     */
    private static String quoteText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Lists codcolect records for a screen as a 9 × N grid whose first index is the field and
     * second the record. Fields: 0 formatted datachas, 1 run label plus kurs_ID, 2 codamount label
     * plus amount and currency, 3 raw statussumaok, 4 collectedamount label plus amount and
     * currency, 5 valzacolect, 6 valpoluchena, 7 only [7][0] with the found label and row count, 8
     * codcolect_ID. Returns null when the filtered count is zero or the select cursor is null.
     */
    String[][] showCodsAll(String startDate, String endDate, int kakvoKursID, int kursID, int koi, int whoID, int koiorderby, int orderpoaksend) {
        // Both dates are pasted into Date('...') literals below, so their quotes are doubled
        // first.
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);
        String[][] result = null;
        String run="";
        String collected="";
        String cod="";
        int kakvo = 0;

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb dbbaza = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        // Count query built from the same parameters as the select below. Its result sizes the
        // result arrays, so the select must not return more rows than it counts.
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // WHERE is emitted when a date is present, when koi and whoID are both positive, or when
        // kakvoKursID is 1; the branches below then add the clauses themselves.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursID==1)) {
            sbb.append(" WHERE ");
        }

        // Flag 0 filters by dates and koi. Flag 1 filters by kursID alone and ignores the dates
        // and koi.
        if (kakvoKursID == 0) {

            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            // Example: only endDate E gives "WHERE Date(cod.datachas)<=Date('E')". With both dates
            // the AND joins the two bounds, and both are inclusive at day level because Date()
            // drops the time of day.
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            // An AND is needed before the person filter only if a date clause already precedes it.
            // Example: startDate S, koi 2 and whoID 7 yield "WHERE Date(cod.datachas)>=Date('S')
            // AND cod.shofior_ID=7".
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            // koi 1 filters on the kamion of the joined kurs row, koi 2 on the shofior stored in
            // the codcolect row itself.
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }
        } else if (kakvoKursID == 1) {

            // Example: kursID 42 gives "WHERE cod.kurs_ID=42" whatever the dates and koi are.
            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        // A null cursor or an empty result leaves kakvo at 0, which skips the select and makes the
        // method return null.
        if (c != null) {
            if (c.moveToFirst()) {
                kakvo = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }
        if (kakvo != 0) {

            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            // The aliases given here are the names read back with getColumnIndex in the loop
            // below, so renaming one means renaming both places.
            sb.append(" cod.datachas as datachas, ");
            sb.append(" cod.codcolect_ID as codcolect_ID, ");
            sb.append(" cod.kurs_ID as kurs_ID, ");
            sb.append(" kam.kamion_ID as kamion_ID, ");
            sb.append(" cod.shofior_ID as shofior_ID, ");
            sb.append(" cod.sumazacolect as sumazacolect, ");
            sb.append(" val2.valuta as valzacolect, ");
            sb.append(" cod.statussumaok as statussumaok, ");
            sb.append(" cod.sumapoluchena as sumapoluchena, ");
            sb.append(" val.valuta as valpoluchena ");
            // val joins through USING(valuta_ID) and names the currency shown with sumapoluchena.
            // val2 joins through zacolvaluta_ID and names the currency shown with sumazacolect.
            // Being left joins, they keep records whose currency or kurs is missing.
            sb.append(" from codcolect as cod ");
            sb.append(" left join valuta as val using(valuta_ID) ");
            sb.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb.append(" left join kurs as kur using (kurs_ID) ");
            sb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            // Same WHERE rule as the count query, so both queries filter on the same parameters.
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursID==1)) {
                sb.append(" WHERE ");
            }

            if (kakvoKursID == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb.append(" Date(cod.datachas)>=Date('");
                    sb.append(startDate);
                    sb.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(cod.datachas)<=Date('");
                    sb.append(endDate);
                    sb.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb.append(" kam.kamion_ID=");
                    sb.append(whoID);
                    sb.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb.append(" cod.shofior_ID=");
                    sb.append(whoID);
                    sb.append(" ");
                }

            } else if (kakvoKursID == 1) {

                sb.append(" cod.kurs_ID=");
                sb.append(kursID);
                sb.append(" ");

            }


            // koiorderby 0 sorts by the parsed DateTime of datachas and 1 by the collected amount.
            // orderpoaksend 0 appends ASC and 1 DESC.
            if (koiorderby==0) {
                sb.append(" ORDER BY DateTime(datachas) ");
            } else if (koiorderby==1) {
                sb.append(" ORDER BY sumapoluchena ");
            }

            if (orderpoaksend==0) {
                sb.append(" ASC ");
            } else if (orderpoaksend==1) {
                sb.append(" DESC ");
            }

            sb.append(";");

            d = dbbaza.selectdb(sb.toString(), d);

            if (d != null) {

                // Column-major layout, result[field][row], with nine fields by kakvo rows; callers
                // index the record second.
                result = new String[9][kakvo];
                int i = 0;

                // Labels are read once per call rather than once per row.
                run= context.getString(R.string.run).toUpperCase();
                collected= context.getString(R.string.collectedamount);
                cod= context.getString(R.string.codamount);

                if (d.moveToFirst()) {

                    do {

                        // datachas goes through dateFormatter.datachas without a presence check,
                        // unlike the amounts below.
                        result[0][i] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                        result[1][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[2][i] = d.getString(d.getColumnIndex("sumazacolect"));
                        result[3][i] = d.getString(d.getColumnIndex("statussumaok"));
                        result[4][i] = d.getString(d.getColumnIndex("sumapoluchena"));
                        result[5][i] = d.getString(d.getColumnIndex("valzacolect"));
                        result[6][i] = d.getString(d.getColumnIndex("valpoluchena"));
                        // Field 7 is not filled per row. Only [7][0] gets text after the loop, and
                        // the rest of field 7 stays null.
                        result[8][i] = d.getString(d.getColumnIndex("codcolect_ID"));

                        // Example: run label R and kurs_ID 15 give "R 15"; a null kurs_ID stays
                        // null.
                        if (nullChecker.notNull(result[1][i])) {
                            result[1][i] = run + " " + result[1][i];
                        }
                        if (nullChecker.notNull(result[2][i])) {
                            // The text is built from the label, the formatdigit form of the amount
                            // and the currency already read into field 5. Example: label C, amount
                            // 150 and currency X give C, then formatdigit("150"), then X,
                            // separated by spaces. A null amount stays null.
                            result[2][i] = cod + " " + numberFormatter.formatdigit(result[2][i]) + " " + result[5][i];
                        }
                        if (nullChecker.notNull(result[4][i])) {
                            // Same pattern for the collected amount, using the currency from field
                            // 6.
                            result[4][i] = collected + " " + numberFormatter.formatdigit(result[4][i]) + " " + result[6][i];
                        }

                        // i counts the rows actually read and is the next free column.
                        i++;
                    } while (d.moveToNext());

                    // The found line uses i, the number of rows read, formatted by formatkmmi, not
                    // the earlier count.
                    result[7][0] = context.getString(R.string.found) + " " + numberFormatter.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        // Reached on every path, including when the count was zero, so the connection is closed
        // before returning.
        dbbaza.close();
        return result;
    }

    /**
     * Detail view of one record as a 2 × 11 grid. Row 0 holds uppercased field headers. Row 1
     * holds the matching values: date, kamion regnomer, shofior name, kurs_ID, sumazacolect with
     * currency, valzacolect, sumapoluchena with currency, valpoluchena, status label, komentar and
     * edited date. Headers are filled before any query, so they are present even when row 1 stays
     * all null because the table is empty or no record has codcolID.
     */
    public String[][] showCodID(int codcolID) {
        String[][] result = new String[2][11];
        Cursor c = null;
        int kakvo = 0;
        Cursor d = null;
        ProDb dbbaza = new ProDb(context);

        result[0][0] = context.getString(R.string.dateandtime).toUpperCase();
        result[0][1] = context.getString(R.string.truck).toUpperCase();
        result[0][2] = context.getString(R.string.driver).toUpperCase();
        result[0][3] = context.getString(R.string.run).toUpperCase();
        result[0][4] = context.getString(R.string.codamount).toUpperCase();
        result[0][5] = context.getString(R.string.codcurrency).toUpperCase();
        result[0][6] = context.getString(R.string.collectedamount).toUpperCase();
        result[0][7] = context.getString(R.string.collectedcurrency).toUpperCase();
        result[0][8] = context.getString(R.string.status).toUpperCase();
        result[0][9] = context.getString(R.string.comment).toUpperCase();
        result[0][10] = context.getString(R.string.editeddateandtime).toUpperCase();

        // Checks the whole table only; a missing codcolID shows up as a failed moveToFirst below.
        String sql = "Select count(*) as broj from codcolect;";
        c = dbbaza.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                kakvo = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (kakvo > 0) {
            // shofior is built with SQLite's || operator, which yields NULL when either name part
            // is NULL. kamion is the regnomer of the kamion reached through the record's kurs.
            d = dbbaza.selectdb(" SELECT " +
                    " cod.datachas as datachas, " +
                    " cod.kurs_ID as kurs_ID, " +
                    " cod.editeddate as editeddate, " +
                    " cod.sumazacolect as sumazacolect, " +
                    " val2.valuta as valzacolect, " +
                    " cod.statussumaok as statussumaok, " +
                    " cod.sumapoluchena as sumapoluchena, " +
                    " val.valuta as valpoluchena, " +
                    " cod.komentar as komentar, " +
                    " kam.regnomer as kamion, " +
                    " (sh.ime ||' '|| sh.familia) as shofior " +
                    " from codcolect as cod " +
                    " left join valuta as val using(valuta_ID) " +
                    " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID " +
                    " left join kurs as kur using(kurs_ID) " +
                    " left join kamion as kam on kur.kamion_ID=kam.kamion_ID " +
                    " left join shofior as sh on cod.shofior_ID=sh.shofior_ID " +
                    " WHERE cod.codcolect_ID=" + codcolID + ";", d);

            if (d != null) {
                if (d.moveToFirst()) {
                    // The ok label is used as it is, while the wrong label is uppercased.
                    String yes = context.getString(R.string.ok);
                    String no = context.getString(R.string.wrong).toUpperCase();
                    // datachas is formatted directly, while editeddate is formatted further down
                    // only when present.
                    result[1][0] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                    result[1][1] = d.getString(d.getColumnIndex("kamion"));
                    result[1][2] = d.getString(d.getColumnIndex("shofior"));
                    result[1][3] = d.getString(d.getColumnIndex("kurs_ID"));
                    result[1][4] = d.getString(d.getColumnIndex("sumazacolect"));
                    result[1][5] = d.getString(d.getColumnIndex("valzacolect"));
                    result[1][6] = d.getString(d.getColumnIndex("sumapoluchena"));
                    result[1][7] = d.getString(d.getColumnIndex("valpoluchena"));
                    result[1][8] = d.getString(d.getColumnIndex("statussumaok"));
                    result[1][9] = d.getString(d.getColumnIndex("komentar"));
                    result[1][10] = d.getString(d.getColumnIndex("editeddate"));

                    if (nullChecker.notNull(result[1][10])) {
                        result[1][10] = dateFormatter.datachas(result[1][10]);
                    }
                    if (nullChecker.notNull(result[1][4])) {
                        // Example: sumazacolect 150 with valzacolect X becomes formatdigit("150")
                        // followed by " X". Index 5 still holds X on its own.
                        result[1][4] = numberFormatter.formatdigit(result[1][4]) + " " + result[1][5];
                    }
                    if (nullChecker.notNull(result[1][6])) {
                        result[1][6] = numberFormatter.formatdigit(result[1][6]) + " " + result[1][7];
                    }
                    // statussumaok "0" shows the ok label and "1" the uppercased wrong label; any
                    // other value is left as stored.
                    if (nullChecker.notNull(result[1][8])) {
                        if (result[1][8].equals("0")) {
                            result[1][8] = yes;
                        } else if (result[1][8].equals("1")) {
                            result[1][8] = no;
                        }
                    }

                }
                d.close();
            }
        }
        dbbaza.close();
        return result;
    }

    /**
     * Builds one multi-line summary text, returned as a one-element array, from four queries. They
     * are the count of kurs rows with codtype=1, their codamount totals per currency, codcolect
     * totals grouped by both currencies and statussumaok, and the plain codcolect count. The kurs
     * queries filter on kur.startdatachas, the codcolect queries on the record's own datachas.
     * Returns null when no kurs row matches, even if codcolect rows do.
     */
    String[] showSumCodsAll(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID, int koiorderby, int orderpoaksend) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);

        // Parallel lists filled by the kurs totals query: [0] formatted sum, [1] currency, [2]
        // formatted count. Index i of each list belongs to the same result row.
        ArrayList<String>[] toCollect = new ArrayList[3];
        toCollect[0] = new ArrayList<String>();
        toCollect[1] = new ArrayList<String>();
        toCollect[2] = new ArrayList<String>();


        // Parallel lists from the grouped codcolect query: [0] sumapoluchena total, [1] its
        // currency, [2] sumazacollect total, [3] its currency, [4] status label, [5] record count.
        ArrayList<String>[] collected = new ArrayList[6];
        collected[0] = new ArrayList<String>();
        collected[1] = new ArrayList<String>();
        collected[2] = new ArrayList<String>();
        collected[3] = new ArrayList<String>();
        collected[4] = new ArrayList<String>();
        collected[5] = new ArrayList<String>();

        int kolkokursove=0;
        int kolko=0;
        String[] result = null;

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb dbbaza = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sb1 = new StringBuilder();
        // The WHERE is already present for codtype=1, so the optional filters are attached with
        // AND. Example: with only startDate S the clause reads where codtype=1 AND
        // Date(kur.startdatachas)>=Date('S').
        sb1.append(" select count(*) as broj from kurs as kur where codtype=1 ");
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sb1.append(" AND ");
        }
        if (kakvoKursnumber == 0) {
            if (nullChecker.notNull(startDate)) {
                sb1.append(" Date(kur.startdatachas)>=Date('");
                sb1.append(startDate);
                sb1.append("') ");
            }
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sb1.append(" AND ");
                }
                sb1.append(" Date(kur.startdatachas)<=Date('");
                sb1.append(endDate);
                sb1.append("') ");
            }
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sb1.append(" AND ");
                }
            }
            // On the kurs table the kamion and shofior filters test the kurs row's own columns.
            if (((koi==1))&&(whoID > 0)){
                sb1.append(" kur.kamion_ID=");
                sb1.append(whoID);
                sb1.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sb1.append(" kur.shofior_ID=");
                sb1.append(whoID);
                sb1.append(" ");
            }
        } else if (kakvoKursnumber == 1) {
            // kakvoKursnumber 1 narrows the codtype=1 kurs rows to the single kursID.
            sb1.append(" kur.kurs_ID=");
            sb1.append(kursID);
            sb1.append(" ");
        }
        sb1.append(";");
        c = dbbaza.selectdb(sb1.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
            kolkokursove = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }
        // kolkokursove counts the matching kurs rows. Zero here skips every section, including the
        // codcolect ones, and leaves result null.
        if (kolkokursove != 0) {

            StringBuilder sb2 = new StringBuilder();
            sb2.append(" Select  ");
            // ifnull turns missing amounts into 0 before summing, and the total is rounded to two
            // decimals. Example: 100, NULL and 50.456 give 150.456, returned as 150.46.
            sb2.append(" round(sum(ifnull(k.codamount,0)),2) as suma, ");
            sb2.append(" val.valuta as valuta, ");
            // count(kurs_ID) counts the kurs rows in each currency group.
            sb2.append(" count(kurs_ID) as broj ");
            sb2.append(" from kurs as k ");
            sb2.append(" left join valuta as val on k.codvaluta_ID=val.valuta_ID ");
            sb2.append(" where codtype=1  ");
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb2.append(" AND ");
            }
            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb2.append(" Date(k.startdatachas)>=Date('");
                    sb2.append(startDate);
                    sb2.append("') ");
                }
                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(k.startdatachas)<=Date('");
                    sb2.append(endDate);
                    sb2.append("') ");
                }
                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb2.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb2.append(" k.kamion_ID=");
                    sb2.append(whoID);
                    sb2.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb2.append(" k.shofior_ID=");
                    sb2.append(whoID);
                    sb2.append(" ");
                }
            } else if (kakvoKursnumber == 1) {

                sb2.append(" k.kurs_ID=");
                sb2.append(kursID);
                sb2.append(" ");

            }

            // One result row per codvaluta currency; kurs rows whose currency is missing form
            // their own group with a null valuta.
            sb2.append(" group by valuta ");
            sb2.append(";");

            d = dbbaza.selectdb(sb2.toString(), d);

            if (d != null) {

                // i mirrors the size of the lists, so set(i, ...) replaces the value just added.
                int i = 0;

                if (d.moveToFirst()) {

                    do {

                        // The raw sum is added first and replaced by its formatdigit form only
                        // when present. This keeps all three lists the same length even for null
                        // values.
                        toCollect[0].add(d.getString(d.getColumnIndex("suma")));
                        if (nullChecker.notNull(toCollect[0].get(i))) {
                            toCollect[0].set(i, numberFormatter.formatdigit(toCollect[0].get(i)));
                        }
                        toCollect[1].add(d.getString(d.getColumnIndex("valuta")));
                        toCollect[2].add(d.getString(d.getColumnIndex("broj")));
                        if (nullChecker.notNull(toCollect[2].get(i))) {
                            toCollect[2].set(i, numberFormatter.formatkmmi(toCollect[2].get(i)));
                        }
                       i++;
                    } while (d.moveToNext());
                }
                d.close();
            }

            StringBuilder sb3 = new StringBuilder();
            sb3.append(" Select  ");
            // Both amounts are summed with missing values taken as 0 and rounded to two decimals,
            // per combination of currencies and status.
            sb3.append(" round(sum(ifnull(k.sumapoluchena,0)),2) as sumapoluchena, ");
            sb3.append(" val.valuta as valutapoluch, ");
            sb3.append(" round(sum(ifnull(k.sumazacolect,0)),2) as sumazacollect, ");
            sb3.append(" vals.valuta as valutazacolect, ");
            sb3.append(" k.statussumaok as status, ");
            sb3.append(" count(k.codcolect_ID) as broj ");
            sb3.append(" from codcolect as k ");
            // val gives the currency of the collected amount, vals the currency of the amount to
            // collect, and kur supplies the kamion and shofior for the person filters.
            sb3.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb3.append(" left join valuta as vals on k.zacolvaluta_ID=vals.valuta_ID ");
            sb3.append(" left join kurs as kur on k.kurs_ID=kur.kurs_ID ");
            // This table has no fixed condition, so WHERE comes before the first filter instead of
            // AND.
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb3.append(" WHERE ");
            }
            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    // Dates here test codcolect's own datachas, not the kurs start date used by
                    // the first two queries, so the two sections can cover different periods of
                    // records.
                    sb3.append(" Date(k.datachas)>=Date('");
                    sb3.append(startDate);
                    sb3.append("') ");
                }
                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb3.append(" AND ");
                    }
                    sb3.append(" Date(k.datachas)<=Date('");
                    sb3.append(endDate);
                    sb3.append("') ");
                }
                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb3.append(" AND ");
                    }
                }
                // The person filters go through the joined kurs row, so a record whose kurs_ID has
                // no kurs row never passes them.
                if (((koi==1))&&(whoID > 0)){
                    sb3.append(" kur.kamion_ID=");
                    sb3.append(whoID);
                    sb3.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb3.append(" kur.shofior_ID=");
                    sb3.append(whoID);
                    sb3.append(" ");
                }
            } else if (kakvoKursnumber == 1) {

                sb3.append(" k.kurs_ID=");
                sb3.append(kursID);
                sb3.append(" ");

            }

            // Example: two records with the same pair of currencies and status 0, plus one with
            // status 1, give two rows counted 2 and 1.
            sb3.append(" group by valutapoluch,valutazacolect,status ");
            sb3.append(";");

            Cursor coll = null;
            coll = dbbaza.selectdb(sb3.toString(), coll);

            if (coll != null) {

                int i = 0;
                // The ok and wrong labels are used here without uppercasing.
                String yes = context.getString(R.string.ok);
                String no = context.getString(R.string.wrong);

                if (coll.moveToFirst()) {

                    do {

                        collected[0].add(coll.getString(coll.getColumnIndex("sumapoluchena")));
                        if (nullChecker.notNull(collected[0].get(i))) {
                            collected[0].set(i, numberFormatter.formatdigit(collected[0].get(i)));
                        }
                        collected[1].add(coll.getString(coll.getColumnIndex("valutapoluch")));
                        collected[2].add(coll.getString(coll.getColumnIndex("sumazacollect")));
                        if (nullChecker.notNull(collected[2].get(i))) {
                            collected[2].set(i, numberFormatter.formatdigit(collected[2].get(i)));
                        }
                        collected[3].add(coll.getString(coll.getColumnIndex("valutazacolect")));
                        // Status "0" becomes the ok label and "1" the wrong label; other values
                        // stay raw.
                        collected[4].add(coll.getString(coll.getColumnIndex("status")));
                        if (nullChecker.notNull(collected[4].get(i))) {
                            if (collected[4].get(i).equals("0")) {
                                collected[4].set(i, yes);
                            } else if (collected[4].get(i).equals("1")) {
                                collected[4].set(i, no);
                            } }
                        collected[5].add(coll.getString(coll.getColumnIndex("broj")));
                        if (nullChecker.notNull(collected[5].get(i))) {
                            collected[5].set(i, numberFormatter.formatkmmi(collected[5].get(i)));
                        }
                        i++;
                    } while (coll.moveToNext());
                }
                coll.close();
            }

            StringBuilder sb4 = new StringBuilder();
            // Counts the codcolect records under the same filters as the grouped query; the total
            // goes into the collected section header.
            sb4.append(" Select  count(*) as broj ");
            sb4.append(" from codcolect as k ");
            sb4.append(" left join kurs as kur on k.kurs_ID=kur.kurs_ID ");
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb4.append(" WHERE ");
            }
            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb4.append(" Date(k.datachas)>=Date('");
                    sb4.append(startDate);
                    sb4.append("') ");
                }
                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb4.append(" AND ");
                    }
                    sb4.append(" Date(k.datachas)<=Date('");
                    sb4.append(endDate);
                    sb4.append("') ");
                }
                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb4.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb4.append(" kur.kamion_ID=");
                    sb4.append(whoID);
                    sb4.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb4.append(" kur.shofior_ID=");
                    sb4.append(whoID);
                    sb4.append(" ");
                }
            } else if (kakvoKursnumber == 1) {

                sb4.append(" k.kurs_ID=");
                sb4.append(kursID);
                sb4.append(" ");

            }

            sb4.append(";");

            Cursor r = null;
            r = dbbaza.selectdb(sb4.toString(), r);

            if (r != null) {
            if (r.moveToFirst()) {
            kolko = r.getInt(r.getColumnIndex("broj"));
            }
            r.close();
            }

            // Text layout: the uppercased cod label, the kurs count, the to-collect block with one
            // line per currency, then the collected block with a count, a column legend and one
            // line per group. Sections are separated by blank lines.
            StringBuilder toShow = new StringBuilder();

            toShow.append(context.getString(R.string.cod).toUpperCase());
            toShow.append("\n\n");
            toShow.append(context.getString(R.string.tocollectcount));
            toShow.append(": ");
            toShow.append(kolkokursove);
            toShow.append("\n\n");
            toShow.append(context.getString(R.string.tocollect).toUpperCase());
            toShow.append("\n\n");

            String shortSuma = context.getString(R.string.amount);
            String duplex = ": ";
            int kol;
            int i;

            kol = toCollect[0].size();

            // One line per currency in the form amount[count]: total currency, using the amount
            // label, the formatted count, the formatted total and the currency name.
            for (i=0; i<kol; i++) {
                toShow.append(shortSuma);
                toShow.append("[");
                toShow.append(toCollect[2].get(i));
                toShow.append("]");
                toShow.append(duplex);
                toShow.append(toCollect[0].get(i));
                toShow.append(" ");
                toShow.append(toCollect[1].get(i));
                toShow.append("\n");
            }

            toShow.append("\n");
            toShow.append(context.getString(R.string.collected).toUpperCase());
            toShow.append("\n\n");
            toShow.append(context.getString(R.string.collectedcount));
            toShow.append(duplex);
            toShow.append(kolko);
            toShow.append("\n\n");

            kol = collected[0].size();

            // Legend line naming the four bracketed parts of each following line: count,
            // collected, to collect and status.
            toShow.append(shortSuma);
            toShow.append("[");
            toShow.append(context.getString(R.string.countt));
            toShow.append("]:");
            toShow.append(" [");
            toShow.append(context.getString(R.string.collected));
            toShow.append("]");
            toShow.append(" /");
            toShow.append(" [");
            toShow.append(context.getString(R.string.tocollect));
            toShow.append("]");
            toShow.append(" /");
            toShow.append(" [");
            toShow.append(context.getString(R.string.status));
            toShow.append("]");
            toShow.append(" ");
            toShow.append("\n\n");

            // Example of one group line: amount[3]: [T1 X] / [T2 Y] / [ok], where T1 is the
            // collected total in X and T2 the total to collect in Y.
            for (i=0; i<kol; i++) {
                toShow.append(shortSuma);
                toShow.append("[");
                toShow.append(collected[5].get(i));
                toShow.append("]");
                toShow.append(":");
                toShow.append(" [");
                toShow.append(collected[0].get(i));
                toShow.append(" ");
                toShow.append(collected[1].get(i));
                toShow.append("]");
                toShow.append(" /");
                toShow.append(" [");
                toShow.append(collected[2].get(i));
                toShow.append(" ");
                toShow.append(collected[3].get(i));
                toShow.append("]");
                toShow.append(" /");
                toShow.append(" [");
                toShow.append(collected[4].get(i));
                toShow.append("]");
                toShow.append("\n");
            }
            // result is set only inside the non-zero branch, so callers must handle a null return.
            result = new String[1];
            result[0] = toShow.toString();
        }
        dbbaza.close();
        return result;
    }

    /**
     * Same output layout as showCodsAll, limited to records where startsearch, after Txtchk.check,
     * appears as a substring in any of nine columns. The columns are codcolect_ID, both amounts,
     * komentar, both currency names, kurs_ID and the shofior's familia or ime. The date, koi and
     * kurs filters then narrow the matches further. Returns null when nothing matches.
     */
    String[][] searchCodsAll(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID, int koiorderby, int orderpoaksend, String startsearch) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);
        String[][] result = null;
        String run="";
        String collected="";
        String cod="";
        int kakvo = 0;

        // findme is pasted into each LIKE pattern exactly as Txtchk.check returns it.
        String findme=startsearch;
            findme = Txtchk.check(findme);

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb dbbaza = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        // The count query needs the same extra joins as the select because its search clause reads
        // val7, valza7 and sh7.
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        sbb.append(" left join valuta as val7 on cod.valuta_ID=val7.valuta_ID ");
        sbb.append(" left join valuta as valza7 on cod.zacolvaluta_ID=valza7.valuta_ID ");
        sbb.append(" left join shofior as sh7 on cod.shofior_ID=sh7.shofior_ID ");
        // The search clause always applies, so WHERE is unconditional here and the other filters
        // follow with AND.
        sbb.append(" WHERE ");
        // '%'+findme+'%' matches the text anywhere in the value. Numeric columns are compared in
        // their text form, so findme 12 matches codcolect_ID 112 and an amount of 12.5. SQLite's
        // LIKE ignores the case of ASCII letters.
        sbb.append(" (cod.codcolect_ID LIKE '%");
        sbb.append(findme);
        // The Java literal '\\' produces '\' in SQL, naming backslash as the LIKE escape
        // character, so a backslash before % or _ in findme makes them match literally.
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" cod.sumazacolect LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" cod.sumapoluchena LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");

        sbb.append("OR ");
        sbb.append(" cod.komentar LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" val7.valuta LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" valza7.valuta LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" cod.kurs_ID LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" sh7.familia LIKE '%");
        sbb.append(findme);
        sbb.append("%' ESCAPE '\\' ");
        sbb.append("OR ");
        sbb.append(" sh7.ime LIKE '%");
        sbb.append(findme);
        // The closing parenthesis ends the OR group, so an AND appended next limits the whole
        // group, not only the last LIKE.
        sbb.append("%' ESCAPE '\\' ) ");

        // This AND joins the search group to the first filter clause; which clause follows is
        // decided as in showCodsAll.
        if (nullChecker.notNull(startDate) || nullChecker.notNull(endDate) || ((koi) > 0 && (whoID > 0)) || (kakvoKursnumber == 1)) {

            sbb.append(" AND ");}

        if (kakvoKursnumber == 0) {

            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }
        } else if (kakvoKursnumber == 1) {

            // kakvoKursnumber 1 adds only the kurs_ID clause to the search, ignoring dates and
            // koi.
            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                kakvo = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }

        // Zero matches skip the select and return null.
        if (kakvo != 0) {

            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append(" cod.datachas as datachas, ");
            sb.append(" cod.codcolect_ID as codcolect_ID, ");
            sb.append(" cod.kurs_ID as kurs_ID, ");
            sb.append(" kam.kamion_ID as kamion_ID, ");
            sb.append(" cod.shofior_ID as shofior_ID, ");
            sb.append(" cod.sumazacolect as sumazacolect, ");
            sb.append(" val2.valuta as valzacolect, ");
            sb.append(" cod.statussumaok as statussumaok, ");
            sb.append(" cod.sumapoluchena as sumapoluchena, ");
            sb.append(" val.valuta as valpoluchena ");
            sb.append(" from codcolect as cod ");
            sb.append(" left join valuta as val using(valuta_ID) ");
            sb.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb.append(" left join kurs as kur using (kurs_ID) ");
            sb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            // Extra aliases used only by the search clause; val7 and valza7 repeat the val and
            // val2 joins under other names.
            sb.append(" left join valuta as val7 on cod.valuta_ID=val7.valuta_ID ");
            sb.append(" left join valuta as valza7 on cod.zacolvaluta_ID=valza7.valuta_ID ");
            sb.append(" left join shofior as sh7 on cod.shofior_ID=sh7.shofior_ID ");
            sb.append(" WHERE ");
            sb.append(" (cod.codcolect_ID LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" cod.sumazacolect LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" cod.sumapoluchena LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");

            sb.append("OR ");
            sb.append(" cod.komentar LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" val7.valuta LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" valza7.valuta LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" cod.kurs_ID LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" sh7.familia LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ");
            sb.append("OR ");
            sb.append(" sh7.ime LIKE '%");
            sb.append(findme);
            sb.append("%' ESCAPE '\\' ) ");


            if (nullChecker.notNull(startDate) || nullChecker.notNull(endDate) || ((koi) > 0 && (whoID > 0)) || (kakvoKursnumber == 1)) {

                sb.append(" AND ");}

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb.append(" Date(cod.datachas)>=Date('");
                    sb.append(startDate);
                    sb.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(cod.datachas)<=Date('");
                    sb.append(endDate);
                    sb.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb.append(" kam.kamion_ID=");
                    sb.append(whoID);
                    sb.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb.append(" cod.shofior_ID=");
                    sb.append(whoID);
                    sb.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb.append(" cod.kurs_ID=");
                sb.append(kursID);
                sb.append(" ");

            }


            // Same sort options as showCodsAll: 0 or 1 for the sort key, then 0 for ASC or 1 for
            // DESC.
            if (koiorderby==0) {
                sb.append(" ORDER BY DateTime(datachas) ");
            } else if (koiorderby==1) {
                sb.append(" ORDER BY sumapoluchena ");
            }

            if (orderpoaksend==0) {
                sb.append(" ASC ");
            } else if (orderpoaksend==1) {
                sb.append(" DESC ");
            }

            sb.append(";");

            d = dbbaza.selectdb(sb.toString(), d);

            if (d != null) {

                // Same 9 × N column-major grid as showCodsAll, sized by the match count.
                result = new String[9][kakvo];
                int i = 0;

                run= context.getString(R.string.run).toUpperCase();
                collected= context.getString(R.string.collectedamount);
                cod= context.getString(R.string.codamount);

                if (d.moveToFirst()) {

                    do {

                        // Fields are filled as in showCodsAll: 0 date, 1 run label with kurs, 2
                        // and 4 labelled amounts, 3 raw status, 5 and 6 currencies, 8
                        // codcolect_ID.
                        result[0][i] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                        result[1][i] = d.getString(d.getColumnIndex("kurs_ID"));

                        result[2][i] = d.getString(d.getColumnIndex("sumazacolect"));
                        result[3][i] = d.getString(d.getColumnIndex("statussumaok"));
                        result[4][i] = d.getString(d.getColumnIndex("sumapoluchena"));

                        result[5][i] = d.getString(d.getColumnIndex("valzacolect"));
                        result[6][i] = d.getString(d.getColumnIndex("valpoluchena"));
                        result[8][i] = d.getString(d.getColumnIndex("codcolect_ID"));

                        if (nullChecker.notNull(result[1][i])) {
                            result[1][i] = run + " " + result[1][i];
                        }
                        if (nullChecker.notNull(result[2][i])) {
                            result[2][i] = cod + " " + numberFormatter.formatdigit(result[2][i]) + " " + result[5][i];
                        }
                        if (nullChecker.notNull(result[4][i])) {
                            result[4][i] = collected + " " + numberFormatter.formatdigit(result[4][i]) + " " + result[6][i];
                        }
                        i++;
                    } while (d.moveToNext());
                    // Found line with the number of rows read, stored in [7][0].
                    result[7][0] = context.getString(R.string.found) + " " + numberFormatter.formatkmmi(String.valueOf(i));
                }            d.close();
            }
        }
        dbbaza.close();
        return result;
    }

    /**
     * Produces one text block, returned as a one-element array, holding the filtered record count
     * and then the minimum, average and maximum sumapoluchena per collected currency, each as
     * label: value currency lines. Five queries run in order, each appending string fragments to
     * result, and the fragments are joined at the end. Returns null when the filtered count is
     * zero.
     */
    String[] statisticsCodsAll(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID, int koiorderby, int orderpoaksend) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);
        // Ordered fragments; the final text is their plain concatenation, so the order of the
        // query blocks is the order shown.
        ArrayList<String> result=new ArrayList<String>();
        int kolkokursove=0;
        String[] result2 = null;
        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();
        ProDb dbbaza = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // WHERE is emitted under the same conditions as in the list methods.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sbb.append(" WHERE ");
        }

        if (kakvoKursnumber == 0) {

            // Example: dates S and E give Date(cod.datachas)>=Date('S') AND
            // Date(cod.datachas)<=Date('E'), both bounds inclusive at day level.
            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }

        } else if (kakvoKursnumber == 1) {

            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                kolkokursove = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }

        // Zero records leave result2 null, and none of the statistics queries run.
        if (kolkokursove != 0) {

            // Labels for the four kinds of line, read once per call.
            String minimum= context.getString(R.string.collectedminimumamount);
            String average= context.getString(R.string.collectedaverageamount);
            String collected= context.getString(R.string.collectedcount);
            String maximum= context.getString(R.string.collectedmaximumamount);

            StringBuilder sb1 = new StringBuilder();
            // Repeats the count with the valuta joins; this second value is the one displayed.
            sb1.append("Select  ");
            sb1.append(" count(*) as broj ");
            sb1.append(" from codcolect as cod ");
            sb1.append(" left join valuta as val using(valuta_ID) ");
            sb1.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb1.append(" left join kurs as kur using (kurs_ID) ");
            sb1.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb1.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb1.append(" Date(cod.datachas)>=Date('");
                    sb1.append(startDate);
                    sb1.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb1.append(" AND ");
                    }
                    sb1.append(" Date(cod.datachas)<=Date('");
                    sb1.append(endDate);
                    sb1.append("') ");
                }

                if (((koi == 1) || (koi == 2)) && (whoID > 0)) {
                    if (nullChecker.notNull(startDate) || nullChecker.notNull(endDate)) {
                        sb1.append(" AND ");
                    }
                }
                if (((koi == 1)) && (whoID > 0)) {
                    sb1.append(" kam.kamion_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                } else if (((koi == 2)) && (whoID > 0)) {
                    sb1.append(" cod.shofior_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb1.append(" cod.kurs_ID=");
                sb1.append(kursID);
                sb1.append(" ");
            }

            sb1.append(";");
            d = dbbaza.selectdb(sb1.toString(), d);
           String holder;
            if (d != null) {

                if (d.moveToFirst()) {
                    // First fragment group: the collected count label, ": ", the count and a blank
                    // line.
                    result.add(collected);
                    result.add(": ");
                    holder=d.getString(d.getColumnIndex("broj"));
                    // The count passes through formatkmmi only when present.
                    if (nullChecker.notNull(holder)) {holder=numberFormatter.formatkmmi(holder);}
                    result.add(holder);
                    result.add("\n\n");

                }
                d.close();
            }


            StringBuilder sb2 = new StringBuilder();
            sb2.append("Select  ");
            // min ignores NULL amounts, so in a currency where every sumapoluchena is NULL the
            // minimum is NULL. The value is rounded to two decimals.
            sb2.append(" round(min(sumapoluchena),2) as minsuma, val.valuta as valuta ");
            sb2.append(" from codcolect as cod ");
            sb2.append(" left join valuta as val using(valuta_ID) ");
            sb2.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb2.append(" left join kurs as kur using (kurs_ID) ");
            sb2.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            // The statistics queries repeat the count's filter parameters with the same WHERE
            // rule.
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb2.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb2.append(" Date(cod.datachas)>=Date('");
                    sb2.append(startDate);
                    sb2.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(cod.datachas)<=Date('");
                    sb2.append(endDate);
                    sb2.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb2.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb2.append(" kam.kamion_ID=");
                    sb2.append(whoID);
                    sb2.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb2.append(" cod.shofior_ID=");
                    sb2.append(whoID);
                    sb2.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb2.append(" cod.kurs_ID=");
                sb2.append(kursID);
                sb2.append(" ");
            }

            // One line per val.valuta value; records without a collected currency form a group
            // with a null currency.
            sb2.append(" GROUP by val.valuta ;");

            Cursor s = null;
            s = dbbaza.selectdb(sb2.toString(), s);

            if (s != null) {
                if (s.moveToFirst()) {
                    do {

                        // Line form: minimum label, ": ", value, a space and the currency, ending
                        // with a newline. A blank line follows the last currency of the block.
                        result.add(minimum);
                        result.add(": ");
                        holder=s.getString(s.getColumnIndex("minsuma"));
                        if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}
                        result.add(holder);
                        result.add(" ");
                        result.add(s.getString(s.getColumnIndex("valuta")));
                        result.add("\n");

                    } while (s.moveToNext());
                    result.add("\n");
                }
                s.close();
            }


            StringBuilder sb3 = new StringBuilder();
            sb3.append("Select  ");
            // avg also skips NULL amounts. Example: 10, 20 and 25 average to 18.333… and round to
            // 18.33.
            sb3.append(" round(avg(sumapoluchena),2) as avgsuma, val.valuta as valuta ");
            sb3.append(" from codcolect as cod ");
            sb3.append(" left join valuta as val using(valuta_ID) ");
            sb3.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb3.append(" left join kurs as kur using (kurs_ID) ");
            sb3.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb3.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb3.append(" Date(cod.datachas)>=Date('");
                    sb3.append(startDate);
                    sb3.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb3.append(" AND ");
                    }
                    sb3.append(" Date(cod.datachas)<=Date('");
                    sb3.append(endDate);
                    sb3.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb3.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb3.append(" kam.kamion_ID=");
                    sb3.append(whoID);
                    sb3.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb3.append(" cod.shofior_ID=");
                    sb3.append(whoID);
                    sb3.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb3.append(" cod.kurs_ID=");
                sb3.append(kursID);
                sb3.append(" ");
            }

            sb3.append(" GROUP by val.valuta ;");

            Cursor st = null;
            st = dbbaza.selectdb(sb3.toString(), st);

            if (st != null) {
                if (st.moveToFirst()) {
                    do {

                        result.add(average);
                        result.add(": ");
                        holder=st.getString(st.getColumnIndex("avgsuma"));
                        if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}
                        result.add(holder);
                        result.add(" ");
                        result.add(st.getString(st.getColumnIndex("valuta")));
                        result.add("\n");
                    } while (st.moveToNext());
                    result.add("\n");
                }
                st.close();
            }


            StringBuilder sb4 = new StringBuilder();
            sb4.append("Select  ");
            // max per currency, with the same grouping and rounding as min and avg.
            sb4.append(" round(max(sumapoluchena),2) as maxsuma, val.valuta as valuta ");
            sb4.append(" from codcolect as cod ");
            sb4.append(" left join valuta as val using(valuta_ID) ");
            sb4.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb4.append(" left join kurs as kur using (kurs_ID) ");
            sb4.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb4.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb4.append(" Date(cod.datachas)>=Date('");
                    sb4.append(startDate);
                    sb4.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb4.append(" AND ");
                    }
                    sb4.append(" Date(cod.datachas)<=Date('");
                    sb4.append(endDate);
                    sb4.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb4.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb4.append(" kam.kamion_ID=");
                    sb4.append(whoID);
                    sb4.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb4.append(" cod.shofior_ID=");
                    sb4.append(whoID);
                    sb4.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb4.append(" cod.kurs_ID=");
                sb4.append(kursID);
                sb4.append(" ");

            }

            sb4.append(" GROUP by val.valuta ;");

            Cursor sta = null;
            sta = dbbaza.selectdb(sb4.toString(), sta);

            if (sta != null) {
                if (sta.moveToFirst()) {
                    do {
                        result.add(maximum);
                        result.add(": ");
                        holder=sta.getString(sta.getColumnIndex("maxsuma"));
                        if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}
                        result.add(holder);
                        result.add(" ");
                        result.add(sta.getString(sta.getColumnIndex("valuta")));
                        result.add("\n");
                    } while (sta.moveToNext());
                    result.add("\n");
                }
                sta.close();
            }

            StringBuilder toShow = new StringBuilder();

            // Joins the fragments in order without adding a separator, since the fragments already
            // carry their spacing and newlines.
            int resl=result.size();
            for (int i=0; i<resl;i++) {
                toShow.append(result.get(i));
            }

            result2 = new String[1];
            result2[0] = toShow.toString();
        }
        dbbaza.close();
        return result2;
    }


    /**
     * Prepares three strings for a document. [0] holds HTML table rows per record, ordered by
     * koiorderby and orderpoaksend. [1] holds the collected totals and [2] the totals to collect,
     * each per currency as currency[count]: total parts joined by " / ". With no matching records
     * [0] stays null while [1] and [2] are empty strings.
     */
    String[] getCodDataDoc(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID, int koiorderby, int orderpoaksend) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);

        int kolkokursove = 0;

        String[] result = new String[3];
        String[][] result1 = null;

        // sumalist holds [0] the formatted sumazacolect total, [1] its currency and [2] the count.
        // sumalist2 holds the same three for sumapoluchena.
        ArrayList<ArrayList<String>> sumalist = new ArrayList<ArrayList<String>>();
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());

        ArrayList<ArrayList<String>> sumalist2 = new ArrayList<ArrayList<String>>();
        sumalist2.add(new ArrayList<String>());
        sumalist2.add(new ArrayList<String>());
        sumalist2.add(new ArrayList<String>());

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb dbbaza = new ProDb(context);
        Cursor c = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // Gating count; zero leaves result1 null and both totals lists empty.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sbb.append(" WHERE ");
        }

        if (kakvoKursnumber == 0) {

            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }

        } else if (kakvoKursnumber == 1) {

            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                kolkokursove = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }

        // The record select runs only for a non-zero count.
        if (kolkokursove != 0) {

            StringBuilder sb1 = new StringBuilder();
            sb1.append("Select  ");
            sb1.append(" cod.datachas as datachas, ");
            sb1.append(" cod.codcolect_ID as codcolect_ID, ");
            sb1.append(" cod.kurs_ID as kurs_ID, ");
            sb1.append(" kam.kamion_ID as kamion_ID, ");
            sb1.append(" cod.shofior_ID as shofior_ID, ");
            sb1.append(" cod.sumazacolect as sumazacolect, ");
            sb1.append(" val2.valuta as valzacolect, ");
            // The shofior name comes through the kurs row's shofior_ID, while the koi 2 filter
            // tests the codcolect row's shofior_ID.
            sb1.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            // kursstart is the start time of the linked kurs, formatted below with the same
            // datachas method as the record date.
            sb1.append(" kur.startdatachas as kursstart, ");
            sb1.append(" cod.sumapoluchena as sumapoluchena, ");
            sb1.append(" cod.komentar as komentar, ");
            // Two aliases of firma give both company names of the kurs, via billtofirma_ID and
            // poluchatel_ID.
            sb1.append(" fbil.ime as billto, ");
            sb1.append(" fpol.ime as poluchatel, ");
            sb1.append(" val.valuta as valpoluchena ");
            sb1.append(" from codcolect as cod ");
            sb1.append(" left join valuta as val using(valuta_ID) ");
            sb1.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb1.append(" left join kurs as kur using (kurs_ID) ");
            sb1.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            sb1.append(" left join shofior as sh on kur.shofior_ID=sh.shofior_ID ");
            sb1.append(" left join firma as fbil on kur.billtofirma_ID=fbil.firma_ID ");
            sb1.append(" left join firma as fpol on kur.poluchatel_ID=fpol.firma_ID ");
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb1.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb1.append(" Date(cod.datachas)>=Date('");
                    sb1.append(startDate);
                    sb1.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb1.append(" AND ");
                    }
                    sb1.append(" Date(cod.datachas)<=Date('");
                    sb1.append(endDate);
                    sb1.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb1.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb1.append(" kam.kamion_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb1.append(" cod.shofior_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb1.append(" cod.kurs_ID=");
                sb1.append(kursID);
                sb1.append(" ");

            }

            if (koiorderby==0) {
                sb1.append(" ORDER BY DateTime(datachas) ");
            } else if (koiorderby==1) {
                sb1.append(" ORDER BY sumapoluchena ");
            }

            if (orderpoaksend==0) {
                sb1.append(" ASC ");
            } else if (orderpoaksend==1) {
                sb1.append(" DESC ");
            }

            sb1.append(";");


            Cursor d = null;
            d = dbbaza.selectdb(sb1.toString(), d);

            if (d != null) {

                // Eleven fields by kolkokursove rows, column-major like the list methods.
                result1 = new String[11][kolkokursove];
                int i = 0;

                if (d.moveToFirst()) {

                    do {

                        // Field map: 0 date, 1 collected amount, 2 its currency, 3 kurs start, 4
                        // amount to collect, 5 its currency, 6 shofior, 7 kurs_ID, 8 komentar, 9
                        // billto, 10 poluchatel. Both amounts are formatted only when present.
                        result1[0][i] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                        result1[1][i] = d.getString(d.getColumnIndex("sumapoluchena"));
                        if (nullChecker.notNull(result1[1][i])) {
                            result1[1][i] = numberFormatter.formatdigit(result1[1][i]);
                        }
                        result1[2][i] = d.getString(d.getColumnIndex("valpoluchena"));
                        result1[3][i] = dateFormatter.datachas(d.getString(d.getColumnIndex("kursstart")));
                        result1[4][i] = d.getString(d.getColumnIndex("sumazacolect"));
                        if (nullChecker.notNull(result1[4][i])) {
                            result1[4][i] = numberFormatter.formatdigit(result1[4][i]);
                        }
                        result1[5][i] = d.getString(d.getColumnIndex("valzacolect"));
                        result1[6][i] = d.getString(d.getColumnIndex("shofior"));
                        result1[7][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        result1[8][i] = d.getString(d.getColumnIndex("komentar"));
                        result1[9][i] = d.getString(d.getColumnIndex("billto"));
                        result1[10][i] = d.getString(d.getColumnIndex("poluchatel"));


                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }

        // Totals of the amounts to collect, per currency
        if (kolkokursove != 0) {
                // count(cod.sumazacolect) skips NULL amounts, so broj can be lower than the number
                // of records in the currency. The sum is not rounded here, only formatted.
                String sumave = "Select " +
                        " count(cod.sumazacolect) as broj, " +
                        " sum(cod.sumazacolect) as sumazacolect, "+
                        " val2.valuta as valzacolect "+
                        " from codcolect as cod "+
                        " left join valuta as val using(valuta_ID) "+
                        " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID "+
                        " left join kurs as kur using (kurs_ID) "+
                        " left join kamion as kam on kur.kamion_ID=kam.kamion_ID ";
            // Example: kakvoKursnumber 0, no dates, koi 1 and whoID 3 give WHERE kam.kamion_ID=3
            // before the GROUP BY.
            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sumave=sumave+" WHERE ";
            }

            if (kakvoKursnumber == 0) {

                    if (nullChecker.notNull(startDate)) {
                        sumave = sumave + " Date(cod.datachas)>=Date('" + startDate + "') ";
                    }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sumave = sumave + " AND ";
                    }
                    sumave = sumave + " Date(cod.datachas)<=Date('" + endDate + "') ";
                    }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sumave = sumave + " AND ";
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sumave = sumave + " kam.kamion_ID=" + whoID + " ";
                } else if (((koi==2))&&(whoID > 0)) {
                    sumave = sumave + " cod.shofior_ID=" + whoID + " ";
                    }

                } else if (kakvoKursnumber == 1) {

                sumave = sumave + " cod.kurs_ID=" + kursID + " ";

                }

            // In SQLite an ORDER BY name that matches a result alias refers to that alias, so
            // groups are sorted by their summed total, smallest first. Example: totals of 300 in X
            // and 120 in Y put Y first.
            sumave = sumave + " GROUP BY valzacolect " +
                    " ORDER BY sumazacolect " +
                    " ASC "+
                    ";";

            Cursor g = null;
            g = dbbaza.selectdb(sumave, g);

            if (g != null) {

                if (g.moveToFirst()) {
                    do {
                        String holder=g.getString(g.getColumnIndex("sumazacolect"));
                        if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}

                        sumalist.get(0).add(holder);
                        sumalist.get(1).add(g.getString(g.getColumnIndex("valzacolect")));
                        sumalist.get(2).add(g.getString(g.getColumnIndex("broj")));

                    } while (g.moveToNext());
                }
                g.close();
            }
        }

        // Totals of the collected amounts, per currency
        if (kolkokursove != 0) {
        // Mirrors the block above, with sumapoluchena and the val currency in place of
        // sumazacolect and val2.
        String sumstring = "Select " +
                " count(cod.sumapoluchena) as broj, "+
                " sum(cod.sumapoluchena) as sumapoluchena , "+
                " val.valuta as valpoluchena "+
                " from codcolect as cod "+
                " left join valuta as val using(valuta_ID) "+
                " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID "+
                " left join kurs as kur using (kurs_ID) "+
                " left join kamion as kam on kur.kamion_ID=kam.kamion_ID ";
        // Example: kakvoKursnumber 1 and kursID 9 give WHERE cod.kurs_ID=9, and the dates and koi
        // are ignored.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sumstring=sumstring+" WHERE ";
        }

        if (kakvoKursnumber == 0) {
            if (nullChecker.notNull(startDate)) {
                sumstring = sumstring + " Date(cod.datachas)>=Date('" + startDate + "') ";
            }
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sumstring = sumstring + " AND ";
                }
                sumstring = sumstring + " Date(cod.datachas)<=Date('" + endDate + "') ";
            }
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sumstring = sumstring + " AND ";
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sumstring = sumstring + " kam.kamion_ID=" + whoID + " ";
            } else if (((koi==2))&&(whoID > 0)) {
                sumstring = sumstring + " cod.shofior_ID=" + whoID + " ";
            }

        } else if (kakvoKursnumber == 1) {
            sumstring = sumstring + " cod.kurs_ID=" + kursID + " ";
        }
        // Sorted by collected total ascending, like the block above.
        sumstring = sumstring + " GROUP BY valpoluchena " +
                " ORDER BY sumapoluchena " +
                " ASC "+
                ";";

        Cursor f = null;
        f = dbbaza.selectdb(sumstring, f);

        if (f != null) {

            if (f.moveToFirst()) {
                do {
                    String holder=f.getString(f.getColumnIndex("sumapoluchena"));
                    if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}
                    sumalist2.get(0).add(holder);
                    sumalist2.get(1).add(f.getString(f.getColumnIndex("valpoluchena")));
                    sumalist2.get(2).add(f.getString(f.getColumnIndex("broj")));

                } while (f.moveToNext());
            }
            f.close();
        }
        }

        // All values are already copied into lists, so the connection can be closed before the
        // strings are built.
        dbbaza.close();

        int i,mxx;

        StringBuilder toShow3 = new StringBuilder();
        // Example: groups X with 2 records totalling A and Y with 1 record totalling B give X[2]:
        // A / Y[1]: B. The separator is left out after the last part.
        mxx=sumalist2.get(0).size();



        for (i=0;i<mxx;i++) {
            toShow3.append(sumalist2.get(1).get(i));
            toShow3.append("[");
            toShow3.append(sumalist2.get(2).get(i));
            toShow3.append("]");
            toShow3.append(": ");
            toShow3.append(sumalist2.get(0).get(i));
            if (i!=mxx-1) {
                toShow3.append(" / ");
            }
        }

        // Collected totals go to index 1 and totals to collect to index 2.
        result[1] = toShow3.toString();

        StringBuilder toShow4 = new StringBuilder();
        mxx=sumalist.get(0).size();

        for (i=0;i<mxx;i++) {
            toShow4.append(sumalist.get(1).get(i));
            toShow4.append("[");
            toShow4.append(sumalist.get(2).get(i));
            toShow4.append("]");
            toShow4.append(": ");
            toShow4.append(sumalist.get(0).get(i));
            if (i!=mxx-1) {
                toShow4.append(" / ");
            }
        }

        result[2] = toShow4.toString();

        // Large initial capacity for the HTML rows, which grow by several hundred characters per
        // record.
        StringBuilder toShow2 = new StringBuilder(50000);

        // result1 is null when the count was zero or the select cursor was null.
        if (result1!=null) {
            if (result1[0].length>0) {

                for (i = 0; i < result1[0].length; i++) {


                    // Each record becomes four table rows: its 1-based number, six data cells, a
                    // row with shofior, kurs_ID and komentar, and a row with the two company
                    // names.
                    toShow2.append("    <tr>");

                    // colspan 6 spans the six cells of the next row.
                    toShow2.append("      <td colspan=\"6\">");

                    toShow2.append(i + 1);

                    toShow2.append("        <br />");

                    toShow2.append("      </td>");
                    toShow2.append("    </tr>");
                    toShow2.append("    <tr>");
                    toShow2.append("      <td class=\"data\">");

                    // An absent value leaves its cell empty.
                    if (nullChecker.notNull(result1[0][i])) {
                        toShow2.append(result1[0][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("      <td class=\"data\">");

                    if (nullChecker.notNull(result1[1][i])) {
                        toShow2.append(result1[1][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("      <td class=\"data\">");

                    if (nullChecker.notNull(result1[2][i])) {
                        toShow2.append(result1[2][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("      <td class=\"data\">");

                    if (nullChecker.notNull(result1[3][i])) {
                        toShow2.append(result1[3][i]);
                    }

                    toShow2.append("      </td>");
                    toShow2.append("      <td class=\"data\">");

                    if (nullChecker.notNull(result1[4][i])) {
                        toShow2.append(result1[4][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("      <td class=\"data\">");

                    if (nullChecker.notNull(result1[5][i])) {
                        toShow2.append(result1[5][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("    </tr>");
                    toShow2.append("    <tr>");
                    // Widths 2 + 1 + 3 add up to the six columns of the data row.
                    toShow2.append("      <td colspan=\"2\" class=\"data\">");

                    if (nullChecker.notNull(result1[6][i])) {
                        toShow2.append(result1[6][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("      <td class=\"data\">");

                    if (nullChecker.notNull(result1[7][i])) {
                        toShow2.append(result1[7][i]);
                    }
                    toShow2.append("      </td>");
                    toShow2.append("      <td colspan=\"3\" class=\"data\">");

                    if (nullChecker.notNull(result1[8][i])) {
                        toShow2.append(result1[8][i]);
                    } else {
                        // An empty komentar gets a non-breaking space and a line break instead of
                        // nothing, so the cell has content.
                        toShow2.append("&nbsp;<br />");
                    }
                    toShow2.append("      </td>");
                    toShow2.append("    </tr>");
                    toShow2.append("    <tr>");
                    // Two halves of 3 columns each, again six in all.
                    toShow2.append("      <td colspan=\"3\" class=\"data\">");

                    if (nullChecker.notNull(result1[9][i])) {
                        toShow2.append(result1[9][i]);
                    } else {
                        toShow2.append("&nbsp;<br />");
                    }
                    toShow2.append("      </td><td colspan=\"3\" class=\"data\">");

                    if (nullChecker.notNull(result1[10][i])) {
                        toShow2.append(result1[10][i]);
                    } else {
                        toShow2.append("&nbsp;<br />");
                    }
                    toShow2.append("      </td>");
                    toShow2.append("    </tr>");

                }

                // A spacer row closes the table body after the last record.
                toShow2.append("    <tr>");

                toShow2.append("      <td colspan=\"6\">");

                toShow2.append("        <br />");

                toShow2.append("      </td>");
                toShow2.append("    </tr>");

            }
        }
        // result[0] is set only when records were read; otherwise it stays null.
        if (result1!=null) {
            if (result1[0].length>0) {
                result[0] = toShow2.toString();
            }
        }
        return result;
    }

    /**
     * Returns HTML table rows for a report in three strings. [0] holds one 17-cell row per record
     * ordered by date ascending, [1] one row per collected currency with total and count, [2] one
     * row per currency and month. Unlike getCodDataDoc it also shows the status and the finish
     * grad, shtat, pkod and dyrjava of the kurs, and its counts pass through formatkmmi. With no
     * matching records [0] stays null and [1] and [2] are empty strings.
     */
    String[] getCodData(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);

        int kolkokursove = 0;

        String[] result = new String[3];
        String[][] result1 = null;

        // Per-month lists: [0] formatted total, [1] currency, [2] formatted count, [3] month label
        // from mesecgodinaDB. sumalist2 holds total, currency and count per currency.
        ArrayList<ArrayList<String>> sumalist = new ArrayList<ArrayList<String>>();
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());

        ArrayList<ArrayList<String>> sumalist2 = new ArrayList<ArrayList<String>>();
        sumalist2.add(new ArrayList<String>());
        sumalist2.add(new ArrayList<String>());
        sumalist2.add(new ArrayList<String>());

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb dbbaza = new ProDb(context);
        Cursor c = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // WHERE rule shared with the other report methods; with no date, koi 0 and kakvoKursnumber
        // 0 no WHERE is added and every record is counted.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sbb.append(" WHERE ");
        }

        if (kakvoKursnumber == 0) {

            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }

        } else if (kakvoKursnumber == 1) {

            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                kolkokursove = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }

        if (kolkokursove != 0) {

            StringBuilder sb1 = new StringBuilder();
            sb1.append("Select  ");
            sb1.append(" cod.datachas as datachas, ");
            sb1.append(" cod.codcolect_ID as codcolect_ID, ");
            sb1.append(" cod.kurs_ID as kurs_ID, ");
            sb1.append(" kam.kamion_ID as kamion_ID, ");
            sb1.append(" cod.statussumaok as statussumaok, ");
            sb1.append(" cod.shofior_ID as shofior_ID, ");
            sb1.append(" cod.sumazacolect as sumazacolect, ");
            // Place fields come from the kurs row's finish grad, shtat and dyrjava ids; pkod is
            // read from the grad row.
            sb1.append(" gr.grad as grad, ");
            sb1.append(" gr.pkod as pkod, ");
            sb1.append(" sht.shtat as shtat, ");
            sb1.append(" dy.dyrjava as dyrjava, ");
            sb1.append(" val2.valuta as valzacolect, ");
            sb1.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb1.append(" kur.startdatachas as kursstart, ");
            sb1.append(" cod.sumapoluchena as sumapoluchena, ");
            sb1.append(" cod.komentar as komentar, ");
            sb1.append(" fbil.ime as billto, ");
            sb1.append(" fpol.ime as poluchatel, ");
            sb1.append(" val.valuta as valpoluchena ");
            sb1.append(" from codcolect as cod ");
            sb1.append(" left join valuta as val using(valuta_ID) ");
            sb1.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb1.append(" left join kurs as kur using (kurs_ID) ");
            sb1.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            sb1.append(" left join shofior as sh on kur.shofior_ID=sh.shofior_ID ");
            sb1.append(" left join firma as fbil on kur.billtofirma_ID=fbil.firma_ID ");
            sb1.append(" left join firma as fpol on kur.poluchatel_ID=fpol.firma_ID ");
            // Left joins keep records whose kurs has no finish place, with those fields read as
            // null.
            sb1.append(" left join grad as gr on kur.finishgrad_ID=gr.grad_ID ");
            sb1.append(" left join shtat as sht on kur.finishshtat_ID=sht.shtat_ID ");
            sb1.append(" left join dyrjava as dy on kur.finishdyrjava_ID=dy.dyrjava_ID ");

            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb1.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb1.append(" Date(cod.datachas)>=Date('");
                    sb1.append(startDate);
                    sb1.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb1.append(" AND ");
                    }
                    sb1.append(" Date(cod.datachas)<=Date('");
                    sb1.append(endDate);
                    sb1.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb1.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb1.append(" kam.kamion_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb1.append(" cod.shofior_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb1.append(" cod.kurs_ID=");
                sb1.append(kursID);
                sb1.append(" ");

            }



            // Records are always sorted by date ascending here, since this method takes no sort
            // parameters.
            sb1.append(" ORDER BY DateTime(datachas) ");

            sb1.append(" ASC ");


            sb1.append(";");


            Cursor d = null;
            d = dbbaza.selectdb(sb1.toString(), d);

            if (d != null) {

                // Sixteen fields: the eleven of getCodDataDoc plus 11 status label, 12 grad, 13
                // shtat, 14 pkod and 15 dyrjava.
                result1 = new String[16][kolkokursove];
                int i = 0;

                // Both status labels are uppercased here.
                String yes = context.getString(R.string.ok).toUpperCase();
                String no = context.getString(R.string.wrong).toUpperCase();

                if (d.moveToFirst()) {

                    do {

                        // The record date uses dendatachas2 while the kurs start uses datachas, so
                        // the two columns may be formatted differently.
                        result1[0][i] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        result1[1][i] = d.getString(d.getColumnIndex("sumapoluchena"));
                        if (nullChecker.notNull(result1[1][i])) {
                            result1[1][i] = numberFormatter.formatdigit(result1[1][i]);
                        }
                        result1[2][i] = d.getString(d.getColumnIndex("valpoluchena"));
                        result1[3][i] = dateFormatter.datachas(d.getString(d.getColumnIndex("kursstart")));
                        result1[4][i] = d.getString(d.getColumnIndex("sumazacolect"));
                        if (nullChecker.notNull(result1[4][i])) {
                            result1[4][i] = numberFormatter.formatdigit(result1[4][i]);
                        }
                        result1[5][i] = d.getString(d.getColumnIndex("valzacolect"));
                        result1[6][i] = d.getString(d.getColumnIndex("shofior"));
                        result1[7][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        result1[8][i] = d.getString(d.getColumnIndex("komentar"));
                        result1[9][i] = d.getString(d.getColumnIndex("billto"));
                        result1[10][i] = d.getString(d.getColumnIndex("poluchatel"));
                        result1[11][i] = d.getString(d.getColumnIndex("statussumaok"));

                        // "0" becomes the ok label and "1" the wrong label; other values stay raw.
                        if (nullChecker.notNull(result1[11][i])) {
                            if (result1[11][i].equals("0")) {
                                result1[11][i] = yes;
                            } else if (result1[11][i].equals("1")) {
                                result1[11][i] = no;
                            } }

                        // Index 13 holds shtat and 14 holds pkod, the order in which the cells are
                        // written below.
                        result1[12][i] = d.getString(d.getColumnIndex("grad"));
                        result1[13][i] = d.getString(d.getColumnIndex("shtat"));
                        result1[14][i] = d.getString(d.getColumnIndex("pkod"));
                        result1[15][i] = d.getString(d.getColumnIndex("dyrjava"));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }

        // Totals of the collected amounts, per currency
        String sumstring;
        if (kolkokursove != 0) {
        // Same query text as the collected-totals block of getCodDataDoc.
        sumstring = "Select " +
                " count(cod.sumapoluchena) as broj, "+
                " sum(cod.sumapoluchena) as sumapoluchena , "+
                " val.valuta as valpoluchena "+
                " from codcolect as cod "+
                " left join valuta as val using(valuta_ID) "+
                " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID "+
                " left join kurs as kur using (kurs_ID) "+
                " left join kamion as kam on kur.kamion_ID=kam.kamion_ID ";

        // Example: both dates S and E give Date(cod.datachas)>=Date('S') AND
        // Date(cod.datachas)<=Date('E').
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sumstring=sumstring+" WHERE ";
        }
        if (kakvoKursnumber == 0) {
            if (nullChecker.notNull(startDate)) {
                sumstring = sumstring + " Date(cod.datachas)>=Date('" + startDate + "') ";
            }
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sumstring = sumstring + " AND ";
                }
                sumstring = sumstring + " Date(cod.datachas)<=Date('" + endDate + "') ";
            }
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sumstring = sumstring + " AND ";
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sumstring = sumstring + " kam.kamion_ID=" + whoID + " ";
            } else if (((koi==2))&&(whoID > 0)) {
                sumstring = sumstring + " cod.shofior_ID=" + whoID + " ";
            }

        } else if (kakvoKursnumber == 1) {
            sumstring = sumstring + " cod.kurs_ID=" + kursID + " ";
        }
        sumstring = sumstring + " GROUP BY valpoluchena " +
                " ORDER BY sumapoluchena " +
                " ASC "+
                ";";

    Cursor f = null;
    f = dbbaza.selectdb(sumstring, f);

        if (f != null) {

        if (f.moveToFirst()) {
        do {
        String holder=f.getString(f.getColumnIndex("sumapoluchena"));
        if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}

        sumalist2.get(0).add(holder);
        sumalist2.get(1).add(f.getString(f.getColumnIndex("valpoluchena")));
        // Unlike getCodDataDoc, the count is passed through formatkmmi.
        sumalist2.get(2).add(numberFormatter.formatkmmi(f.getString(f.getColumnIndex("broj"))));

        } while (f.moveToNext());
        }
        f.close();
        }
        }

        // Collected amounts per currency and month
        if (kolkokursove != 0) {
        // strftime('%m-%Y') gives the month as two digits, a dash and the four-digit year. A
        // datachas that strftime cannot parse yields NULL and forms its own group.
        sumstring = "Select " +
                " count(cod.sumapoluchena) as broj, "+
                " strftime('%m-%Y', cod.datachas) as mesec, "+
                " sum(cod.sumapoluchena) as sumapoluchena , "+
                " val.valuta as valpoluchena "+
                " from codcolect as cod "+
                " left join valuta as val using(valuta_ID) "+
                " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID "+
                " left join kurs as kur using (kurs_ID) "+
                " left join kamion as kam on kur.kamion_ID=kam.kamion_ID ";

        // The month query uses the same WHERE rule, so its rows cover the same records as the
        // per-currency totals.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sumstring=sumstring+" WHERE ";
        }
        if (kakvoKursnumber == 0) {
            if (nullChecker.notNull(startDate)) {
                sumstring = sumstring + " Date(cod.datachas)>=Date('" + startDate + "') ";
            }
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sumstring = sumstring + " AND ";
                }
                sumstring = sumstring + " Date(cod.datachas)<=Date('" + endDate + "') ";
            }
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sumstring = sumstring + " AND ";
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sumstring = sumstring + " kam.kamion_ID=" + whoID + " ";
            } else if (((koi==2))&&(whoID > 0)) {
                sumstring = sumstring + " cod.shofior_ID=" + whoID + " ";
            }

        } else if (kakvoKursnumber == 1) {
            sumstring = sumstring + " cod.kurs_ID=" + kursID + " ";
        }
        // Grouping by currency and month gives one row per pair. The ORDER BY resolves to the
        // summed alias, so rows are sorted by total ascending, not by month.
        sumstring = sumstring + " GROUP BY valpoluchena, strftime('%m-%Y', cod.datachas) " +
                " ORDER BY sumapoluchena " +
                " ASC "+
                ";";

        Cursor g = null;
        g = dbbaza.selectdb(sumstring, g);

        if (g != null) {

            if (g.moveToFirst()) {
                do {
                    String holder=g.getString(g.getColumnIndex("sumapoluchena"));
                    if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}

                    sumalist.get(0).add(holder);
                    sumalist.get(1).add(g.getString(g.getColumnIndex("valpoluchena")));
                    sumalist.get(2).add(numberFormatter.formatkmmi(g.getString(g.getColumnIndex("broj"))));
                    // The MM-YYYY key goes through mesecgodinaDB for display.
                    sumalist.get(3).add(dateFormatter.mesecgodinaDB(g.getString(g.getColumnIndex("mesec"))));
                } while (g.moveToNext());
            }
            g.close();
        }
        }

    dbbaza.close();

        int i,mxx;

        StringBuilder toShow3 = new StringBuilder();
        mxx=sumalist2.get(0).size();



        // Each row has four cells: 1-based number, currency, total and count.
        for (i=0;i<mxx;i++) {

            toShow3.append("      <tr>");
            toShow3.append("        <td class=\"data2\">");
            toShow3.append("          <span>");
            toShow3.append(i+1);
            toShow3.append("</span>");
            toShow3.append("        </td> ");
            toShow3.append("        <td class=\"data2\">");
            toShow3.append("          <span>");
            toShow3.append(sumalist2.get(1).get(i));
            toShow3.append("</span>");
            toShow3.append("        </td> ");
            toShow3.append("        <td class=\"data2\">");
            toShow3.append("          <span>");
            toShow3.append(sumalist2.get(0).get(i));
            toShow3.append("</span>");
            toShow3.append("        </td>");
            toShow3.append("        <td class=\"data2\">");
            toShow3.append("          <span>");
            toShow3.append(sumalist2.get(2).get(i));
            toShow3.append("</span>");
            toShow3.append("        </td>");
            toShow3.append("      </tr>");

        }

        result[1] = toShow3.toString();

        // Rows per month
        StringBuilder toShow4 = new StringBuilder();
        mxx=sumalist.get(0).size();

        // Five cells per row: number, month label, currency, total and count.
        for (i=0;i<mxx;i++) {

            toShow4.append("      <tr>");
            toShow4.append("        <td class=\"data2\">");
            toShow4.append("          <span>");
            toShow4.append(i+1);
            toShow4.append("</span>");
            toShow4.append("        </td> ");
            toShow4.append("        <td class=\"data2\">");
            toShow4.append("          <span>");
            toShow4.append(sumalist.get(3).get(i));
            toShow4.append("</span>");
            toShow4.append("        </td> ");
            toShow4.append("        <td class=\"data2\">");
            toShow4.append("          <span>");
            toShow4.append(sumalist.get(1).get(i));
            toShow4.append("</span>");
            toShow4.append("        </td> ");
            toShow4.append("        <td class=\"data2\">");
            toShow4.append("          <span>");
            toShow4.append(sumalist.get(0).get(i));
            toShow4.append("</span>");
            toShow4.append("        </td>");
            toShow4.append("        <td class=\"data2\">");
            toShow4.append("          <span>");
            toShow4.append(sumalist.get(2).get(i));
            toShow4.append("</span>");
            toShow4.append("        </td>");
            toShow4.append("      </tr>");

        }

        result[2] = toShow4.toString();

        StringBuilder toShow2 = new StringBuilder(50000);

        if (result1!=null) {
            if (result1[0].length > 0) {

                // Cell order per record: number, date, status, collected amount, its currency,
                // kurs_ID, kurs start, amount to collect, its currency, shofior, komentar, billto,
                // poluchatel, grad, shtat, pkod and dyrjava, i.e. 17 cells.
                for (i = 0; i < result1[0].length; i++) {

                    toShow2.append("      <tr>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");
                    toShow2.append(i + 1);
                    toShow2.append("</span>");
                    toShow2.append("        </td> ");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    // A null field leaves its span empty.
                    if (nullChecker.notNull(result1[0][i])) {
                        toShow2.append(result1[0][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[11][i])) {
                        toShow2.append(result1[11][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[1][i])) {
                        toShow2.append(result1[1][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[2][i])) {
                        toShow2.append(result1[2][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[7][i])) {
                        toShow2.append(result1[7][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[3][i])) {
                        toShow2.append(result1[3][i]);
                    }

                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[4][i])) {
                        toShow2.append(result1[4][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[5][i])) {
                        toShow2.append(result1[5][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[6][i])) {
                        toShow2.append(result1[6][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("        <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[8][i])) {
                        toShow2.append(result1[8][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("         <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[9][i])) {
                        toShow2.append(result1[9][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("         <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[10][i])) {
                        toShow2.append(result1[10][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("         <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[12][i])) {
                        toShow2.append(result1[12][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("         <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[13][i])) {
                        toShow2.append(result1[13][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("         <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[14][i])) {
                        toShow2.append(result1[14][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("         <td class=\"data2\">");
                    toShow2.append("          <span>");

                    if (nullChecker.notNull(result1[15][i])) {
                        toShow2.append(result1[15][i]);
                    }
                    toShow2.append("</span>");
                    toShow2.append("        </td>");
                    toShow2.append("      </tr>");

                }
            }
        }
        // result[0] is set only when records were read.
        if (result1!=null) {
            if (result1[0].length > 0) {
                result[0] = toShow2.toString();
            }
        }
        return result;
    }

    /**
     * Runs the same queries and reads the same fields as getCodData, but returns plain string
     * grids instead of HTML. [0] holds one 17-column row per record in the HTML cell order, [1]
     * per-currency rows of number, currency, total and count, [2] per-month rows of number, month,
     * currency, total and count. [0] is a 0 × 0 array when nothing matches, so callers always get
     * three non-null grids.
     */
    String [][][] getCodDataXLS(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);

        int kolkokursove = 0;

        String[][] result1 = null;

        ArrayList<ArrayList<String>> sumalist = new ArrayList<ArrayList<String>>();
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());
        sumalist.add(new ArrayList<String>());

        ArrayList<ArrayList<String>> sumalist2 = new ArrayList<ArrayList<String>>();
        sumalist2.add(new ArrayList<String>());
        sumalist2.add(new ArrayList<String>());
        sumalist2.add(new ArrayList<String>());

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb dbbaza = new ProDb(context);
        Cursor c = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // Gating count; zero leaves result1 null and both totals lists empty, which yields empty
        // grids.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sbb.append(" WHERE ");
        }

        if (kakvoKursnumber == 0) {

            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }

        } else if (kakvoKursnumber == 1) {

            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                kolkokursove = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }

        if (kolkokursove != 0) {

            StringBuilder sb1 = new StringBuilder();
            sb1.append("Select  ");
            sb1.append(" cod.datachas as datachas, ");
            sb1.append(" cod.codcolect_ID as codcolect_ID, ");
            sb1.append(" cod.kurs_ID as kurs_ID, ");
            sb1.append(" kam.kamion_ID as kamion_ID, ");
            sb1.append(" cod.statussumaok as statussumaok, ");
            sb1.append(" cod.shofior_ID as shofior_ID, ");
            sb1.append(" cod.sumazacolect as sumazacolect, ");
            sb1.append(" gr.grad as grad, ");
            sb1.append(" gr.pkod as pkod, ");
            sb1.append(" sht.shtat as shtat, ");
            sb1.append(" dy.dyrjava as dyrjava, ");
            sb1.append(" val2.valuta as valzacolect, ");
            sb1.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb1.append(" kur.startdatachas as kursstart, ");
            sb1.append(" cod.sumapoluchena as sumapoluchena, ");
            sb1.append(" cod.komentar as komentar, ");
            sb1.append(" fbil.ime as billto, ");
            sb1.append(" fpol.ime as poluchatel, ");
            sb1.append(" val.valuta as valpoluchena ");
            sb1.append(" from codcolect as cod ");
            sb1.append(" left join valuta as val using(valuta_ID) ");
            sb1.append(" left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID ");
            sb1.append(" left join kurs as kur using (kurs_ID) ");
            sb1.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            sb1.append(" left join shofior as sh on kur.shofior_ID=sh.shofior_ID ");
            sb1.append(" left join firma as fbil on kur.billtofirma_ID=fbil.firma_ID ");
            sb1.append(" left join firma as fpol on kur.poluchatel_ID=fpol.firma_ID ");
            sb1.append(" left join grad as gr on kur.finishgrad_ID=gr.grad_ID ");
            sb1.append(" left join shtat as sht on kur.finishshtat_ID=sht.shtat_ID ");
            sb1.append(" left join dyrjava as dy on kur.finishdyrjava_ID=dy.dyrjava_ID ");

            if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
                sb1.append(" WHERE ");
            }

            if (kakvoKursnumber == 0) {

                if (nullChecker.notNull(startDate)) {
                    sb1.append(" Date(cod.datachas)>=Date('");
                    sb1.append(startDate);
                    sb1.append("') ");
                }

                if (nullChecker.notNull(endDate)) {
                    if (nullChecker.notNull(startDate)) {
                        sb1.append(" AND ");
                    }
                    sb1.append(" Date(cod.datachas)<=Date('");
                    sb1.append(endDate);
                    sb1.append("') ");
                }

                if (((koi==1)||(koi==2))&&(whoID > 0)){
                    if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                        sb1.append(" AND ");
                    }
                }
                if (((koi==1))&&(whoID > 0)){
                    sb1.append(" kam.kamion_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                } else if (((koi==2))&&(whoID > 0)) {
                    sb1.append(" cod.shofior_ID=");
                    sb1.append(whoID);
                    sb1.append(" ");
                }

            } else if (kakvoKursnumber == 1) {

                sb1.append(" cod.kurs_ID=");
                sb1.append(kursID);
                sb1.append(" ");

            }



            sb1.append(" ORDER BY DateTime(datachas) ");

            sb1.append(" ASC ");


            sb1.append(";");


            Cursor d = null;
            d = dbbaza.selectdb(sb1.toString(), d);

            if (d != null) {

                // Column-major intermediate grid, copied row by row into result[0] at the end.
                result1 = new String[16][kolkokursove];
                int i = 0;

                // Uppercased status labels, the same as in getCodData.
                String yes = context.getString(R.string.ok).toUpperCase();
                String no = context.getString(R.string.wrong).toUpperCase();

                if (d.moveToFirst()) {

                    do {

                        // Same field map as getCodData: 0 date from dendatachas2, 1 to 10 as in
                        // getCodDataDoc, 11 status, 12 grad, 13 shtat, 14 pkod, 15 dyrjava.
                        result1[0][i] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        result1[1][i] = d.getString(d.getColumnIndex("sumapoluchena"));
                        if (nullChecker.notNull(result1[1][i])) {
                            result1[1][i] = numberFormatter.formatdigit(result1[1][i]);
                        }
                        result1[2][i] = d.getString(d.getColumnIndex("valpoluchena"));
                        result1[3][i] = dateFormatter.datachas(d.getString(d.getColumnIndex("kursstart")));
                        result1[4][i] = d.getString(d.getColumnIndex("sumazacolect"));
                        if (nullChecker.notNull(result1[4][i])) {
                            result1[4][i] = numberFormatter.formatdigit(result1[4][i]);
                        }
                        result1[5][i] = d.getString(d.getColumnIndex("valzacolect"));
                        result1[6][i] = d.getString(d.getColumnIndex("shofior"));
                        result1[7][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        result1[8][i] = d.getString(d.getColumnIndex("komentar"));
                        result1[9][i] = d.getString(d.getColumnIndex("billto"));
                        result1[10][i] = d.getString(d.getColumnIndex("poluchatel"));
                        result1[11][i] = d.getString(d.getColumnIndex("statussumaok"));

                        if (nullChecker.notNull(result1[11][i])) {
                            if (result1[11][i].equals("0")) {
                                result1[11][i] = yes;
                            } else if (result1[11][i].equals("1")) {
                                result1[11][i] = no;
                            } }

                        result1[12][i] = d.getString(d.getColumnIndex("grad"));
                        result1[13][i] = d.getString(d.getColumnIndex("shtat"));
                        result1[14][i] = d.getString(d.getColumnIndex("pkod"));
                        result1[15][i] = d.getString(d.getColumnIndex("dyrjava"));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }

        // Totals of the collected amounts, per currency
        String sumstring;
        if (kolkokursove != 0) {
        sumstring = "Select " +
                " count(cod.sumapoluchena) as broj, "+
                " sum(cod.sumapoluchena) as sumapoluchena , "+
                " val.valuta as valpoluchena "+
                " from codcolect as cod "+
                " left join valuta as val using(valuta_ID) "+
                " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID "+
                " left join kurs as kur using (kurs_ID) "+
                " left join kamion as kam on kur.kamion_ID=kam.kamion_ID ";

        // WHERE rule shared with the other report methods.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sumstring=sumstring+" WHERE ";
        }
        if (kakvoKursnumber == 0) {
            if (nullChecker.notNull(startDate)) {
                sumstring = sumstring + " Date(cod.datachas)>=Date('" + startDate + "') ";
            }
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sumstring = sumstring + " AND ";
                }
                sumstring = sumstring + " Date(cod.datachas)<=Date('" + endDate + "') ";
            }
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sumstring = sumstring + " AND ";
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sumstring = sumstring + " kam.kamion_ID=" + whoID + " ";
            } else if (((koi==2))&&(whoID > 0)) {
                sumstring = sumstring + " cod.shofior_ID=" + whoID + " ";
            }

        } else if (kakvoKursnumber == 1) {
            sumstring = sumstring + " cod.kurs_ID=" + kursID + " ";
        }
        sumstring = sumstring + " GROUP BY valpoluchena " +
                " ORDER BY sumapoluchena " +
                " ASC "+
                ";";

        Cursor f = null;
        f = dbbaza.selectdb(sumstring, f);

        if (f != null) {

            if (f.moveToFirst()) {
                do {
                    String holder=f.getString(f.getColumnIndex("sumapoluchena"));
                    if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}

                    sumalist2.get(0).add(holder);
                    sumalist2.get(1).add(f.getString(f.getColumnIndex("valpoluchena")));
                    sumalist2.get(2).add(numberFormatter.formatkmmi(f.getString(f.getColumnIndex("broj"))));

                } while (f.moveToNext());
            }
            f.close();
        }
        }

        // Collected amounts per currency and month
        if (kolkokursove != 0) {
        sumstring = "Select " +
                " count(cod.sumapoluchena) as broj, "+
                " strftime('%m-%Y', cod.datachas) as mesec, "+
                " sum(cod.sumapoluchena) as sumapoluchena , "+
                " val.valuta as valpoluchena "+
                " from codcolect as cod "+
                " left join valuta as val using(valuta_ID) "+
                " left join valuta as val2 on cod.zacolvaluta_ID=val2.valuta_ID "+
                " left join kurs as kur using (kurs_ID) "+
                " left join kamion as kam on kur.kamion_ID=kam.kamion_ID ";

        // The month query repeats the same filter.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sumstring=sumstring+" WHERE ";
        }
        if (kakvoKursnumber == 0) {
            if (nullChecker.notNull(startDate)) {
                sumstring = sumstring + " Date(cod.datachas)>=Date('" + startDate + "') ";
            }
            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sumstring = sumstring + " AND ";
                }
                sumstring = sumstring + " Date(cod.datachas)<=Date('" + endDate + "') ";
            }
            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sumstring = sumstring + " AND ";
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sumstring = sumstring + " kam.kamion_ID=" + whoID + " ";
            } else if (((koi==2))&&(whoID > 0)) {
                sumstring = sumstring + " cod.shofior_ID=" + whoID + " ";
            }

        } else if (kakvoKursnumber == 1) {
            sumstring = sumstring + " cod.kurs_ID=" + kursID + " ";
        }
        sumstring = sumstring + " GROUP BY valpoluchena, strftime('%m-%Y', cod.datachas) " +
                " ORDER BY sumapoluchena " +
                " ASC "+
                ";";

        Cursor g = null;
        g = dbbaza.selectdb(sumstring, g);

        if (g != null) {

            if (g.moveToFirst()) {
                do {
                    String holder=g.getString(g.getColumnIndex("sumapoluchena"));
                    if (nullChecker.notNull(holder)) {holder=numberFormatter.formatdigit(holder);}

                    sumalist.get(0).add(holder);
                    sumalist.get(1).add(g.getString(g.getColumnIndex("valpoluchena")));
                    sumalist.get(2).add(numberFormatter.formatkmmi(g.getString(g.getColumnIndex("broj"))));
                    sumalist.get(3).add(dateFormatter.mesecgodinaDB(g.getString(g.getColumnIndex("mesec"))));
                } while (g.moveToNext());
            }
            g.close();
        }
        }

        // All values are copied out before the connection closes.
        dbbaza.close();
        int i,mxx,mxx2;

        // The outer index selects the grid; each grid is row-major, unlike the column-major
        // result1.
        String[][][] result = new String[3][][];
        mxx=sumalist2.get(0).size();

        // mxx is the number of currency groups, zero when the count was zero.
        result[1] =new String[mxx][4];
        for (i=0;i<mxx;i++) {

            // 1-based running number as text.
            result[1][i][0]=""+(i+1);
            result[1][i][1]=sumalist2.get(1).get(i);
            result[1][i][2]=sumalist2.get(0).get(i);
            result[1][i][3]=sumalist2.get(2).get(i);

        }

        mxx2=sumalist.get(0).size();

        // mxx2 is the number of currency and month pairs.
        result[2] =new String[mxx2][5];
        for (i=0;i<mxx2;i++) {

            result[2][i][0]=""+(i+1);
            result[2][i][1]=sumalist.get(3).get(i);
            result[2][i][2]=sumalist.get(1).get(i);
            result[2][i][3]=sumalist.get(0).get(i);
            result[2][i][4]=sumalist.get(2).get(i);

        }

        // Default for the no-record case, replaced below when records were read.
        result[0] =new String[0][0];

        if (result1!=null) {
            if (result1[0].length > 0) {


                // Row-major copy of result1: one row per record with 17 columns, column 0 holding
                // the running number.
                result[0] =new String[result1[0].length][17];

                for (i = 0; i < result1[0].length; i++) {

                    result[0][i][0]=""+(i+1);

                    // Every cell starts as "" so absent values become empty strings rather than
                    // null.
                    result[0][i][1]="";
                    result[0][i][2]="";
                    result[0][i][3]="";
                    result[0][i][4]="";
                    result[0][i][5]="";
                    result[0][i][6]="";
                    result[0][i][7]="";
                    result[0][i][8]="";
                    result[0][i][9]="";
                    result[0][i][10]="";
                    result[0][i][11]="";
                    result[0][i][12]="";
                    result[0][i][13]="";
                    result[0][i][14]="";
                    result[0][i][15]="";
                    result[0][i][16]="";

                    // Columns follow the HTML order of getCodData: 1 date, 2 status, 3 collected
                    // amount, 4 its currency, 5 kurs_ID, 6 kurs start, 7 amount to collect, 8 its
                    // currency, 9 shofior, 10 komentar, 11 billto, 12 poluchatel, 13 grad, 14
                    // shtat, 15 pkod, 16 dyrjava.
                    if (nullChecker.notNull(result1[0][i])) {
                      result[0][i][1]=result1[0][i];
                    }

                    if (nullChecker.notNull(result1[11][i])) {
                        result[0][i][2]=result1[11][i];
                    }

                    if (nullChecker.notNull(result1[1][i])) {
                        result[0][i][3]=result1[1][i];
                    }

                    if (nullChecker.notNull(result1[2][i])) {
                        result[0][i][4]=result1[2][i];
                    }

                    if (nullChecker.notNull(result1[7][i])) {
                        result[0][i][5]=result1[7][i];
                    }

                    if (nullChecker.notNull(result1[3][i])) {
                        result[0][i][6]=result1[3][i];
                    }

                    if (nullChecker.notNull(result1[4][i])) {
                        result[0][i][7]=result1[4][i];
                    }

                    if (nullChecker.notNull(result1[5][i])) {
                        result[0][i][8]=result1[5][i];
                    }

                    if (nullChecker.notNull(result1[6][i])) {
                        result[0][i][9]=result1[6][i];
                    }

                    if (nullChecker.notNull(result1[8][i])) {
                        result[0][i][10]=result1[8][i];
                    }

                    if (nullChecker.notNull(result1[9][i])) {
                        result[0][i][11]=result1[9][i];
                    }

                    if (nullChecker.notNull(result1[10][i])) {
                        result[0][i][12]=result1[10][i];
                    }

                    if (nullChecker.notNull(result1[12][i])) {
                        result[0][i][13]=result1[12][i];
                    }

                    if (nullChecker.notNull(result1[13][i])) {
                        result[0][i][14]=result1[13][i];
                    }

                    if (nullChecker.notNull(result1[14][i])) {
                        result[0][i][15]=result1[14][i];
                    }

                    if (nullChecker.notNull(result1[15][i])) {
                        result[0][i][16]=result1[15][i];
                    }
                }

            }
        }
        return result;
    }

    /**
     * Returns only the count of codcolect records under the shared filter of dates, koi with
     * whoID, or kursID; it is 0 when the cursor is null or empty.
     */
    public int checkExport(String startDate, String endDate, int kakvoKursnumber, int kursID, int koi, int whoID, int koiorderby, int orderpoaksend) {
        startDate = quoteText(startDate);
        endDate = quoteText(endDate);
        int kakvo = 0;
        ProDb dbbaza = new ProDb(context);
        Cursor c = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from codcolect as cod ");
        sbb.append(" left join kurs as kur using(kurs_ID) ");
        sbb.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // Same WHERE rule and query text as the gating count of the report methods, so the same
        // arguments give the same number.
        if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)||((koi)>0&&(whoID>0))||(kakvoKursnumber==1)) {
            sbb.append(" WHERE ");
        }

        if (kakvoKursnumber == 0) {

            if (nullChecker.notNull(startDate)) {
                sbb.append(" Date(cod.datachas)>=Date('");
                sbb.append(startDate);
                sbb.append("') ");
            }

            if (nullChecker.notNull(endDate)) {
                if (nullChecker.notNull(startDate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(cod.datachas)<=Date('");
                sbb.append(endDate);
                sbb.append("') ");
            }

            if (((koi==1)||(koi==2))&&(whoID > 0)){
                if (nullChecker.notNull(startDate)||nullChecker.notNull(endDate)) {
                    sbb.append(" AND ");
                }
            }
            if (((koi==1))&&(whoID > 0)){
                sbb.append(" kur.kamion_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            } else if (((koi==2))&&(whoID > 0)) {
                sbb.append(" cod.shofior_ID=");
                sbb.append(whoID);
                sbb.append(" ");
            }

        } else if (kakvoKursnumber == 1) {

            sbb.append(" cod.kurs_ID=");
            sbb.append(kursID);
            sbb.append(" ");
        }

        sbb.append(";");

        c = dbbaza.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                kakvo = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
            c = null;
        }

        dbbaza.close();

        return kakvo;
    }

    /**
     * Reports whether at least one codcolect record references kursid.
     */
    public boolean codCollected(int kursid) {
        Cursor c = null;
        int kakvo = 0;
        ProDb dataBaza = new ProDb(context);

        // The count filters on kurs_ID alone.
        String sql = "Select count(*) as broj from codcolect WHERE kurs_ID=" + kursid + ";";
        c = dataBaza.selectdb(sql, c);

        if (c != null) {
            if (c.moveToFirst()) {
                kakvo = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        dataBaza.close();
        // A count of one or more returns true; zero, or a count that could not be read, returns
        // false.
        if (kakvo==0) {
            return false;
        } else if (kakvo>=1) {
            return true;
        } else {
            return false;
        }
    }
}
