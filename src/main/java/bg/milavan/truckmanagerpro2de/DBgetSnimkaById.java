/*
 * Reads, lists and deletes photo records in the snimka table, where each row holds a file path and
 * may link to a run (kurs) and to a fuel, expense or daily-check record. The constructor loads one
 * row by ID into string fields, which the plain getters then return. The other methods use only
 * context and the helper objects, and each opens its own ProDb, runs SQL and closes it.
 * showSnimkiAll and showSnimkaID return column-oriented String arrays for display, with the type
 * codes 2, 3, 4 and 8 replaced by upper-cased resource labels. The two removeIDLog overloads
 * delete photo files and rows after clearing or re-pointing references to them in rezhodi, gorivo
 * and proverkarezultat and removing their link-table rows.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;

public class DBgetSnimkaById {

    /**
     * Columns of the row loaded by the constructor, kept as strings. They stay null when the ID is
     * not positive, when the table is empty or when no row has that ID.
     */
    private String gruparazhtehgordr=null, pytdosnimka=null,komentar=null,kurs_ID=null;
    private String dnevnaproverka_ID=null,expense_ID=null,gorivo_ID=null,kontrolproverka_ID=null;
    private String datachas=null;
    private IsNotNull nl;
    private LFormat df;
    /**
     * Every query method opens its ProDb and reads string resources through this context, so it
     * must stay usable for the object's whole life.
     */
    private Context context;
    private TimeDateforms ff=null;

    /**
     * A snimka_ID of zero or below runs no query and leaves every field null.
     */
    public DBgetSnimkaById(Context context, int snimka_ID) {
        nl= new IsNotNull();
        df=new LFormat();
        this.context = context;
        ff=new TimeDateforms(context);
        if (snimka_ID > 0) {
            int count = 0;
            ProDb dbAccess = new ProDb(context);
            Cursor mcursor = null,mcursor2 = null;
            //browheno
            String sqlcheck = "select count(*) as broj from snimka;";
            mcursor = dbAccess.selectdb(sqlcheck, mcursor);
            if (mcursor != null) {
                if (mcursor.moveToFirst()) {
                    count = mcursor.getInt(mcursor.getColumnIndex("broj"));
                }
                mcursor.close();
            }
            if (count!=0) {
                // The ID is an int, so concatenating it needs no quoting.
                String sql = "Select gruparazhtehgordr, pytdosnimka, komentar, datachas, kurs_ID, dnevnaproverka_ID, expense_ID, gorivo_ID, kontrolproverka_ID " +
                        " from snimka where snimka_ID=" + snimka_ID + ";";
                mcursor2 = dbAccess.selectdb(sql, mcursor2);
                if (mcursor2 != null) {
                    // Only the first row is read. If no row has this ID, moveToFirst fails and the
                    // fields keep their null values.
                    if (mcursor2.moveToFirst()) {
                        gruparazhtehgordr = mcursor2.getString(mcursor2.getColumnIndex("gruparazhtehgordr"));
                        pytdosnimka = mcursor2.getString(mcursor2.getColumnIndex("pytdosnimka"));
                        komentar = mcursor2.getString(mcursor2.getColumnIndex("komentar"));
                        datachas = mcursor2.getString(mcursor2.getColumnIndex("datachas"));
                        kurs_ID = mcursor2.getString(mcursor2.getColumnIndex("kurs_ID"));
                        dnevnaproverka_ID = mcursor2.getString(mcursor2.getColumnIndex("dnevnaproverka_ID"));
                        expense_ID = mcursor2.getString(mcursor2.getColumnIndex("expense_ID"));
                        gorivo_ID = mcursor2.getString(mcursor2.getColumnIndex("gorivo_ID"));
                        kontrolproverka_ID = mcursor2.getString(mcursor2.getColumnIndex("kontrolproverka_ID"));
                    }
                    mcursor2.close();
                }
            }
            // Closed on every path that opened it, including when the count was zero.
            dbAccess.close();
        }
    }

    /**
     * Each getter returns its field exactly as the constructor left it, so it may be null.
     */
    public String gruparazhtehgordr() {
        return this.gruparazhtehgordr;
    }
    public String pytdosnimka() {
        return this.pytdosnimka;
    }
    public String komentar() {
        return this.komentar;
    }
    public String datachas() {
        return this.datachas;
    }
    public String kurs_ID() {
        return this.kurs_ID;
    }
    public String dnevnaproverka_ID() {
        return this.dnevnaproverka_ID;
    }
    public String expense_ID() {
        return this.expense_ID;
    }
    public String gorivo_ID() {
        return this.gorivo_ID;
    }
    public String kontrolproverka_ID() {
        return this.kontrolproverka_ID;
    }

    // escapes single quotes for use inside an SQL string literal
    private static String sqlText(String value) {
        // String.valueOf turns a null argument into the text "null" instead of throwing. Doubling
        // quotes turns it's into it''s, which SQL reads back as a single quote.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Compared with LIKE, so ASCII letters match regardless of case. % and _ in the path are
     * escaped and match only themselves.
     */
    public boolean isExisting(String pytdosnimka) {
        ProDb dbAccess;
        int num=0;
        Cursor mcursor=null;
        dbAccess = new ProDb(context);
        // Quotes are doubled first, then % and _ get a backslash, and ESCAPE makes the backslash
        // the escape character. For example, a_b.jpg becomes the pattern 'a\_b.jpg'.
        String sqlcheck="select count(*) as broj from snimka where pytdosnimka like '"+sqlText(pytdosnimka).replace("%","\\%").replace("_","\\_")+"' ESCAPE '\\';";
        mcursor=dbAccess.selectdb(sqlcheck,mcursor);
        if(mcursor!=null) {
            if(mcursor.moveToFirst()){
                num=mcursor.getInt(mcursor.getColumnIndex("broj"));
            }
            mcursor.close();
        }
        dbAccess.close();
        // True when at least one stored path matches, not only exactly one.
        return (num>0);
    }

    /**
     * kakovoshowpak 0 filters by the optional date bounds and, when kakvoizbranoID > 0, by truck
     * (shomainoethov 1) or driver (2). kakovoshowpak 1 filters only by kurs_ID. podredba 0 sorts
     * by date-time and 1 by type, while usortirane 0 sorts ascending and 1 descending. Returns
     * null when nothing matches, otherwise a String[6][n] array whose rows hold ID, type label,
     * path, formatted date-time, the found text (only in [4][0]) and a file-exists flag.
     */
    String[][] showSnimkiAll(String date1, String date2, int kakovoshowpak, int kurs_ID, int shomainoethov, int kakvoizbranoID, int podredba, int usortirane) {
        String[][] snimki=null;
        // Upper-cased once, outside the row loop, and used to replace the stored type codes.
        String fuel=context.getString(R.string.fuel).toUpperCase();
        String expense=context.getString(R.string.expense).toUpperCase();
        String dcheck=context.getString(R.string.dailycheck).toUpperCase();
        String boll=context.getString(R.string.bol).toUpperCase();

        ff=new TimeDateforms(context);
        df=new LFormat();
        int brojnimnaci=0;
        ProDb dbAccess = new ProDb(context);
        Cursor mcursor = null, mcursor1=null;
        StringBuilder sbb2=new StringBuilder();
        // The count uses the same joins and filters as the select below, because its result sets
        // the length of every row of the returned array.
        sbb2.append("select count(*) as broj from snimka as sn left join kurs as kur on sn.kurs_ID=kur.kurs_ID left join shofior as sh on kur.shofior_ID=sh.shofior_ID left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
        // WHERE is added only when at least one condition is about to follow.
        if(nl.notNull(date1) || nl.notNull(date2) || (shomainoethov>0 && kakvoizbranoID>0) || kakovoshowpak==1) {
            sbb2.append(" WHERE ");
        }

        if(kakovoshowpak==0){
            if (nl.notNull(date1)) {
                sbb2.append(" Date(sn.datachas)>=Date('"+sqlText(date1)+"') ");
            }
            if (nl.notNull(date2)) {
                if (nl.notNull(date1)) {
                    sbb2.append(" AND ");
                }
                sbb2.append(" Date(sn.datachas)<=Date('"+sqlText(date2)+"') ");
            }
            //tipov edinica
            if ((shomainoethov == 1 || shomainoethov == 2) && kakvoizbranoID > 0 && (nl.notNull(date1) || nl.notNull(date2))) {
                sbb2.append(" AND ");
            }

            if ( kakvoizbranoID > 0) {
                if (shomainoethov == 1) {
                    sbb2.append(" kur.kamion_ID="+kakvoizbranoID+" ");
                }
                if (shomainoethov == 2) {
                    sbb2.append(" kur.shofior_ID="+kakvoizbranoID+" ");
                }
            }
        }
        else if(kakovoshowpak==1) {
            // Filtering by run ignores the dates and the truck or driver choice.
            sbb2.append(" kur.kurs_ID="+kurs_ID+" ");
        }
        sbb2.append(";");

        mcursor1 =dbAccess.selectdb(sbb2.toString(), mcursor1);
        if (mcursor1 != null) {
            if (mcursor1.moveToFirst()) {
                brojnimnaci =mcursor1.getInt(mcursor1.getColumnIndex("broj"));
            }
            mcursor1.close();
        }
        // A zero count skips the second query, so the method returns null.
        if(brojnimnaci!=0) {
            StringBuilder sb2=new StringBuilder();
            sb2.append(" Select  ");
            sb2.append(" sn.snimka_ID as snimka_ID, ");
            sb2.append(" sn.gruparazhtehgordr as gruparazhtehgordr, ");
            sb2.append(" sn.pytdosnimka as pytdosnimka, ");
            sb2.append(" sn.datachas as datachas ");
            sb2.append(" from snimka as sn left join kurs as kur on sn.kurs_ID=kur.kurs_ID  ");
            sb2.append(" left join shofior as sh on kur.shofior_ID=sh.shofior_ID left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");
            // This WHERE block must stay identical to the count query's block, or the row count
            // will not fit the array sized from it.
            if(nl.notNull(date1) || nl.notNull(date2) || (shomainoethov>0 && kakvoizbranoID>0) || kakovoshowpak==1) {
                sb2.append(" WHERE ");
            }
            if(kakovoshowpak==0) {
                if (nl.notNull(date1)) {
                    sb2.append(" Date(sn.datachas)>=Date('"+sqlText(date1)+"') ");
                }
                if (nl.notNull(date2)) {
                    if (nl.notNull(date1)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(sn.datachas)<=Date('"+sqlText(date2)+"') ");
                }
                //tipov edinica
                if ((shomainoethov == 1 || shomainoethov == 2) && kakvoizbranoID > 0 && (nl.notNull(date1) || nl.notNull(date2))) {
                    sb2.append(" AND ");
                }
                if (kakvoizbranoID > 0) {
                    if (shomainoethov == 1) {
                        sb2.append(" kur.kamion_ID="+kakvoizbranoID+" ");
                    }
                    if (shomainoethov == 2) {
                        sb2.append(" kur.shofior_ID="+kakvoizbranoID+" ");
                    }
                }
            }
            else if(kakovoshowpak==1) {
                sb2.append(" kur.kurs_ID="+kurs_ID+" ");
            }
            //ORDER
            if (podredba == 0) {
                sb2.append(" ORDER BY DateTime(datachas) ");
            }
            if (podredba == 1) {
                sb2.append(" ORDER BY gruparazhtehgordr ");
            }
            if ( usortirane==0) {
                sb2.append(" ASC ");
            }
            if (usortirane==1) {
                sb2.append(" DESC ");
            }
            //ORDER
            sb2.append(";");

            mcursor = dbAccess.selectdb(sb2.toString(), mcursor);
            if (mcursor != null) {
                // Sized from the earlier count. Column i across all six rows describes the i-th
                // photo in query order.
                snimki = new String[6][brojnimnaci];
                int i=0;
                if (mcursor.moveToFirst()) {
                    do {
                        snimki[0][i]=mcursor.getString(mcursor.getColumnIndex("snimka_ID"));

                        snimki[1][i]=mcursor.getString(mcursor.getColumnIndex("gruparazhtehgordr"));
                        // Codes other than 2, 3, 4 and 8 keep their raw stored value.
                        if(nl.notNull(snimki[1][i])) {
                            if (snimki[1][i].equals("2")) {
                                snimki[1][i] = fuel;
                            } else if (snimki[1][i].equals("3")) {
                                snimki[1][i] = expense;
                            } else if (snimki[1][i].equals("4")) {
                                snimki[1][i] = dcheck;
                            } else if (snimki[1][i].equals("8")) {
                                snimki[1][i] = boll;
                            }
                        }
                        snimki[2][i]=mcursor.getString(mcursor.getColumnIndex("pytdosnimka"));
                        snimki[3][i]=ff.datachas(mcursor.getString(mcursor.getColumnIndex("datachas")));

                        i++;
                    } while (mcursor.moveToNext());

                    // Only [4][0] gets a value: the found label followed by the count passed
                    // through df.formatkmmi. Every other entry in row 4 stays null.
                    snimki[4][0]=context.getString(R.string.found)+" "+df.formatkmmi(String.valueOf(i));
                }
                mcursor.close();
            }
        }
        dbAccess.close();
        //proverka ako ima snimka sys4isleniq pyt, tova snimka li sys4istvuva oshe
        if(snimki!=null) {
            if(snimki[0].length>0) {
                for (int i = 0; i < snimki[0].length; i++) {
                    File imgFile = new File(snimki[2][i]);
                    if (imgFile.exists()) {
                        snimki[5][i] = "1";
                    } else {
                        snimki[5][i] = "0";
                    }
                }
            }
        }
        return snimki;
    }

    public String[][] showSnimkaID(int id) {
        Cursor mcursor=null,mcursor2=null;
        ProDb dbAccess = new ProDb(context);
        // Row 0 holds the headers. Row 1 holds the display values for date, path, type label,
        // driver, truck, run and comment. Row 2 holds internal data for callers such as
        // removeIDLog: path, daily-check ID, expense ID, fuel ID, raw type code and run ID, with
        // [2][6] never set. If no row matches, rows 1 and 2 keep null entries.
        String[][] allsnimki=new String[3][7];
        int br = 0;
        String fuel=context.getString(R.string.fuel).toUpperCase();
        String expense=context.getString(R.string.expense).toUpperCase();
        String dcheck=context.getString(R.string.dailycheck).toUpperCase();
        String boll=context.getString(R.string.bol).toUpperCase();

        allsnimki[0][0] = context.getString(R.string.dateandtime).toUpperCase();
        allsnimki[0][1] = context.getString(R.string.picture).toUpperCase();
        allsnimki[0][2] = context.getString(R.string.type).toUpperCase();
        allsnimki[0][3] = context.getString(R.string.driver).toUpperCase();
        allsnimki[0][4] = context.getString(R.string.truck).toUpperCase();
        allsnimki[0][5] = context.getString(R.string.run).toUpperCase();
        allsnimki[0][6] = context.getString(R.string.comment).toUpperCase();

        // This whole-table count only decides whether the detail query runs at all.
        String sql="Select count(*) as broj from snimka;";
        mcursor = dbAccess.selectdb(sql, mcursor);
        if (mcursor != null) {
            if (mcursor.moveToFirst()) {
                br = mcursor.getInt(mcursor.getColumnIndex("broj"));
            }
            mcursor.close();
        }

        if (br > 0) {
            // The link tables are joined so their IDs can stand in when snimka's own reference
            // columns are empty. If a photo has several link rows, several rows come back and only
            // the first is read.
            sql = " Select  " +
                    " sn.gruparazhtehgordr as gruparazhtehgordr, " +
                    " sn.pytdosnimka as pytdosnimka, " +
                    " sn.komentar as komentar, " +
                    " kam.regnomer as kamion, " +
                    " (sh.ime||' '||sh.familia) as shofior, " +
                    " kur.kurs_ID as kurs, " +
                    " sn.dnevnaproverka_ID as dnevnaproverka_ID, " +
                    " sn.expense_ID as expense_ID, " +
                    " sn.gorivo_ID as gorivo_ID, " +
                    " dnvp.dnevnaproverka_ID as dnevnaproverka_ID2, " +
                    " rsn.expense_ID as expense_ID2, " +
                    " gsn.gorivo_ID as gorivo_ID2, " +
                    " sn.datachas as datachas " +
                    " from snimka as sn left join kurs as kur on sn.kurs_ID=kur.kurs_ID  " +
                            " left join shofior as sh on kur.shofior_ID=sh.shofior_ID left join kamion as kam on kur.kamion_ID=kam.kamion_ID" +
                            " left join dnevnaproverkatestsnimka as dnvp on sn.snimka_ID=dnvp.snimka_ID " +
                            " left join gorivosnimka as gsn on sn.snimka_ID=gsn.snimka_ID " +
                            " left join rezhodisnimka as rsn on sn.snimka_ID=rsn.snimka_ID " +
                    " WHERE sn.snimka_ID=" + id + ";";
            mcursor2 = dbAccess.selectdb(sql, mcursor2);
            if (mcursor2 != null) {
                if (mcursor2.moveToFirst()) {
                        allsnimki[1][0] = ff.datachas(mcursor2.getString(mcursor2.getColumnIndex("datachas")));
                        allsnimki[1][1] = mcursor2.getString(mcursor2.getColumnIndex("pytdosnimka"));
                        // The path is stored a second time in [2][0], so callers that read row 2
                        // do not depend on the display row.
                        allsnimki[2][0] = mcursor2.getString(mcursor2.getColumnIndex("pytdosnimka"));

                        allsnimki[1][2] = mcursor2.getString(mcursor2.getColumnIndex("gruparazhtehgordr"));
                        if(nl.notNull(allsnimki[1][2])) {
                            if (allsnimki[1][2].equals("2")) {
                                allsnimki[1][2] = fuel;
                            } else if (allsnimki[1][2].equals("3")) {
                                allsnimki[1][2] = expense;
                            } else if (allsnimki[1][2].equals("4")) {
                                allsnimki[1][2] = dcheck;
                            } else if (allsnimki[1][2].equals("8")) {
                                allsnimki[1][2] = boll;
                            }
                        }
                        allsnimki[1][3] = mcursor2.getString(mcursor2.getColumnIndex("shofior"));
                        allsnimki[1][4] = mcursor2.getString(mcursor2.getColumnIndex("kamion"));
                        allsnimki[1][5] = mcursor2.getString(mcursor2.getColumnIndex("kurs"));
                        allsnimki[1][6] = mcursor2.getString(mcursor2.getColumnIndex("komentar"));

                        // When nl.notNull rejects the ID from snimka, the ID from the matching
                        // link table is used instead. The same fallback applies to expense and
                        // fuel.
                        allsnimki[2][1]=mcursor2.getString(mcursor2.getColumnIndex("dnevnaproverka_ID")); // 1 dnevna proverka
                        if(!nl.notNull(allsnimki[2][1])){
                            allsnimki[2][1]=mcursor2.getString(mcursor2.getColumnIndex("dnevnaproverka_ID2"));
                        }
                        allsnimki[2][2]=mcursor2.getString(mcursor2.getColumnIndex("expense_ID")); // 2 razhod
                        if(!nl.notNull(allsnimki[2][2])){
                            allsnimki[2][2]=mcursor2.getString(mcursor2.getColumnIndex("expense_ID2"));
                        }
                        allsnimki[2][3]=mcursor2.getString(mcursor2.getColumnIndex("gorivo_ID")); // 3 gorivo
                        if(!nl.notNull(allsnimki[2][3])){
                            allsnimki[2][3]=mcursor2.getString(mcursor2.getColumnIndex("gorivo_ID2"));
                        }

                        // Keeps the raw type code, unlike [1][2], which may already hold a label.
                        allsnimki[2][4]=mcursor2.getString(mcursor2.getColumnIndex("gruparazhtehgordr")); // [4] type from snimka
                        allsnimki[2][5]=allsnimki[1][5]; // kurs
                }
                mcursor2.close();
            }
        }
        dbAccess.close();
        return allsnimki;
    }

    //delete snimka
    public int removeIDLog(int id_delete) {
        // Deletes one photo's file, clears or re-points references to it in rezhodi, gorivo and
        // proverkarezultat, removes its link rows, then removes the snimka row. Returns a sum: 10
        // if the file was deleted, 20 if it was absent and 0 if deletion failed, plus whatever
        // each updatedb and deletedb call returns.
        int proveri=0;
        // Called before any delete, because the path is read from the row that is about to be
        // removed.
        String[][] zapisinvazapisi=showSnimkaID(id_delete);

        File fdelete = new File(zapisinvazapisi[2][0]);
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                proveri+=10;
            }
        }
        else{
            proveri+=20;
        }
        //update nadolu
        ProDb dbAccess = new ProDb(context);
        // type stays -1 when the photo row is not found, and then every reference is simply
        // cleared below.
        int type=-1, dnevnaproverka_ID=0, expense_ID=0, gorivo_ID=0;

        StringBuilder qb = new StringBuilder();
        qb.append("SELECT sn.gruparazhtehgordr as type, sn.dnevnaproverka_ID, sn.expense_ID, sn.gorivo_ID, dnvp.dnevnaproverka_ID as dnevnaproverka_ID2, rsn.expense_ID as expense_ID2, gsn.gorivo_ID as gorivo_ID2 FROM snimka sn ");
        qb.append(" left join dnevnaproverkatestsnimka as dnvp on sn.snimka_ID=dnvp.snimka_ID ");
        qb.append(" left join gorivosnimka as gsn on sn.snimka_ID=gsn.snimka_ID ");
        qb.append(" left join rezhodisnimka as rsn on sn.snimka_ID=rsn.snimka_ID ");
        qb.append(" WHERE sn.snimka_id = " + id_delete + ";");
        Cursor qc = null;

        qc = dbAccess.selectdb(qb.toString(), qc);
        if (qc != null) {
            if (qc.moveToFirst()) {
                type = qc.getInt(qc.getColumnIndex("type"));
                dnevnaproverka_ID = qc.getInt(qc.getColumnIndex("dnevnaproverka_ID"));
                // A 0 from snimka falls back to the link-table ID joined in the query.
                if(dnevnaproverka_ID==0) {
                    dnevnaproverka_ID = qc.getInt(qc.getColumnIndex("dnevnaproverka_ID2"));
                }
                expense_ID = qc.getInt(qc.getColumnIndex("expense_ID"));
                if(expense_ID==0) {
                    expense_ID = qc.getInt(qc.getColumnIndex("expense_ID2"));
                }
                gorivo_ID = qc.getInt(qc.getColumnIndex("gorivo_ID"));
                if(gorivo_ID==0) {
                    gorivo_ID = qc.getInt(qc.getColumnIndex("gorivo_ID2"));
                }
            }
            qc.close();
        }
        int next_snimka_ID=-1;
        //getnextID
        if(type==2 && gorivo_ID>0) {
            String sqlNext = "SELECT snimka_ID FROM gorivosnimka WHERE gorivo_id = " + gorivo_ID + " AND snimka_id != " + id_delete + " LIMIT 1;";
            Cursor qqc = null;
            qqc = dbAccess.selectdb(sqlNext, qqc);
            if (qqc != null) {
                if (qqc.moveToFirst()) {
                    next_snimka_ID=qqc.getInt(qqc.getColumnIndex("snimka_ID"));
                }
                qqc.close();
            }
        } else if (type==3 && expense_ID>0) {
            String sqlNext = "SELECT snimka_ID FROM rezhodisnimka WHERE expense_id = " + expense_ID + " AND snimka_id != " + id_delete + " LIMIT 1;";
            Cursor qqc = null;
            qqc = dbAccess.selectdb(sqlNext, qqc);
            if (qqc != null) {
                if (qqc.moveToFirst()) {
                    next_snimka_ID=qqc.getInt(qqc.getColumnIndex("snimka_ID"));
                }
                qqc.close();
            }
        } else if (type==4 && dnevnaproverka_ID>0) {
            // For a daily-check photo, the check-list row is found first. The replacement must
            // belong to the same check and to the same list row.
            int kontrolproverka_ID = -1;
            String sqlGetProverkaRow = "SELECT spisykproverkarow_ID FROM proverkarezultat WHERE dnevnaproverka_ID = " + dnevnaproverka_ID + " AND snimka_ID = " + id_delete + ";";
            Cursor qqc = null;
            qqc = dbAccess.selectdb(sqlGetProverkaRow, qqc);
            if (qqc != null) {
                if (qqc.moveToFirst()) {
                    kontrolproverka_ID=qqc.getInt(qqc.getColumnIndex("spisykproverkarow_ID"));
                }
                qqc.close();
            }
            if(kontrolproverka_ID>0) {
                String sqlNext="SELECT snimka_ID FROM dnevnaproverkatestsnimka WHERE dnevnaproverka_ID = "+dnevnaproverka_ID+" AND spisykproverkarow_ID = "+kontrolproverka_ID+" AND snimka_ID != " + id_delete + " LIMIT 1;";
                Cursor qqc2 = null;
                qqc2 = dbAccess.selectdb(sqlNext, qqc2);
                if (qqc2 != null) {
                    if (qqc2.moveToFirst()) {
                        next_snimka_ID=qqc2.getInt(qqc2.getColumnIndex("snimka_ID"));
                    }
                    qqc2.close();
                }
            }
        }

        //update db
        ContentValues cv=new ContentValues();
        // Rows that pointed at the deleted photo get the replacement ID when one was found for
        // this type. Otherwise they get NULL.
        if(type==3 && expense_ID>0 && next_snimka_ID>0) {
            cv.put("snimka_ID", next_snimka_ID);
            proveri += dbAccess.updatedb("rezhodi", cv, "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        } else {
            // This branch also runs for photos of other types, so any expense row still pointing
            // at this photo is cleared too.
            cv.putNull("snimka_ID");
            proveri += dbAccess.updatedb("rezhodi", cv, "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        }

        ContentValues cv2 = new ContentValues();
        if (type == 2 && gorivo_ID > 0 && next_snimka_ID > 0) {
            cv2.put("snimka_ID", next_snimka_ID);
            proveri += dbAccess.updatedb("gorivo", cv2, "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        } else {
            cv2.putNull("snimka_ID");
            proveri += dbAccess.updatedb("gorivo", cv2, "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        }

        ContentValues cv3 = new ContentValues();
        if (type == 4 && dnevnaproverka_ID > 0 && next_snimka_ID > 0) {
            cv3.put("snimka_ID", next_snimka_ID);
            proveri += dbAccess.updatedb("proverkarezultat", cv3, "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        } else {
            cv3.putNull("snimka_ID");
            proveri += dbAccess.updatedb("proverkarezultat", cv3, "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        }
        //delete gorivosnimka, rezhodisnimka, dnevnaproverkatestsnimka, prihodsnimka ot tah4ica
        proveri+=dbAccess.deletedb("gorivosnimka",  "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        proveri+=dbAccess.deletedb("rezhodisnimka",  "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        proveri+=dbAccess.deletedb("dnevnaproverkatestsnimka",  "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        proveri+=dbAccess.deletedb("prihodsnimka",  "snimka_ID=?", new String[]{String.valueOf(id_delete)});
        // delete snimka
        proveri+=dbAccess.deletedb("snimka",  "snimka_ID=?", new String[]{String.valueOf(id_delete)});

        dbAccess.close();
        return proveri;
    }

    public int[] removeIDLog(String datetimeDo) {
        // Deletes every photo whose datachas is at or before datetimeDo. Returns [0], the deletedb
        // result for the snimka table, and [1], the number of files actually deleted.
        ProDb dbAccess = new ProDb(context);
        int[] proveri;
        proveri = new int[2];
        proveri[0]=0;
        proveri[1]=0;
        //id-ta snimki
        StringBuilder iSb = new StringBuilder();
        iSb.append("SELECT snimka_ID FROM snimka WHERE DateTime(datachas) <= DateTime('"+sqlText(datetimeDo)+"')");
        StringBuilder ids_sb = new StringBuilder();
        // The subquery text is appended after snimka_ID in each WHERE clause, giving snimka_ID IN
        // (SELECT …). SQLite evaluates it again in every statement.
        ids_sb.append(" IN (").append(iSb).append(") ");
        //update tabolici
        ContentValues cv=new ContentValues();
        cv.putNull("snimka_ID");
        // The results of these reference updates and link deletes are not counted in the returned
        // array.
        dbAccess.updatedb("rezhodi", cv, "snimka_ID"+ids_sb, null);

        ContentValues cv2=new ContentValues();
        cv2.putNull("snimka_ID");
        dbAccess.updatedb("gorivo", cv2, "snimka_ID"+ids_sb, null);

        ContentValues cv3=new ContentValues();
        // Unlike the single-photo delete, matching check results get 0 here instead of NULL.
        cv3.put("snimka_ID",0);
        dbAccess.updatedb("proverkarezultat", cv3, "snimka_ID"+ids_sb, null);
        //delete gorivosnimka, rezhodisnimka, dnevnaproverkatestsnimka, prihodsnimka ot tah4ica
        dbAccess.deletedb("gorivosnimka","snimka_ID"+ids_sb, null);
        dbAccess.deletedb("rezhodisnimka","snimka_ID"+ids_sb, null);
        dbAccess.deletedb("dnevnaproverkatestsnimka","snimka_ID"+ids_sb, null);
        dbAccess.deletedb("prihodsnimka","snimka_ID"+ids_sb, null);

        //proveri ima li gi trite...
        int br_files = 0;
        Cursor mcursor = null;
        StringBuilder sb2 = new StringBuilder();
        // count(pytdosnimka) counts only non-NULL paths. That matches the IS NOT NULL filter
        // below, so names has exactly one slot per fetched path.
        sb2.append("SELECT count(pytdosnimka) as broj FROM snimka WHERE snimka_id "+ids_sb+";");
        mcursor = dbAccess.selectdb(sb2.toString(), mcursor);
        if (mcursor != null) {
            if (mcursor.moveToFirst()) {
                br_files = mcursor.getInt(mcursor.getColumnIndex("broj"));
            }
            mcursor.close();
        }
        //snimki
        String[] names=new String[br_files];

        //insert db list to array
        Cursor mcursor2 = null;
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT pytdosnimka FROM snimka WHERE snimka_id "+ids_sb+" AND pytdosnimka IS NOT NULL;");
        mcursor2 = dbAccess.selectdb(sb.toString(), mcursor2);
        int t=0;
        if (mcursor2 != null) {
            // A new cursor starts before the first row, so moveToNext also reads the first one.
            while (mcursor2.moveToNext()) {
                names[t] = mcursor2.getString(mcursor2.getColumnIndex("pytdosnimka"));
                t++;
            }
            mcursor2.close();
        }
        //posle snimkite...
        for (int y = 0; y < names.length; y++) {
            File fdelete = new File(names[y]);
            if (fdelete.exists() && fdelete.delete()) {
                proveri[1]+=1;
            }
        }
        // delete snimka ot tabolicata
        proveri[0]+=dbAccess.deletedb("snimka","snimka_ID"+ids_sb, null);
        dbAccess.close();
        return proveri;
    }
}
