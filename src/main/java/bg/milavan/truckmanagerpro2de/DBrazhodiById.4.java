package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.util.ArrayList;

// Builds expense statistics text and HTML table rows of expense totals from the expense
// records, filtered by date range, vehicle, driver or route.
public class DBrazhodiById {
    private Context context;             //Application context
    private IsNotNull nl = new IsNotNull();  //IsNotNull object to check the parameters for null values
private TimeDateforms ff;
private LFormat df;           //LFormat object to get all needed formattings
    /**
     * Builds one text block with the number of matching expenses and the minimum, average and
     * maximum amount per currency, each rounded to two decimals. Returns null when no expense
     * matches the filter.
     */
    String [] statisticsExpensesAll(String startdate, String finishdate, int pokakvo, int kursid,
                                    int where, int whoid, int orderby, int orderway){
        ArrayList<String> res =new ArrayList<>();
        int count=0;
        String[] resall = null;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d=null;
        StringBuilder sb;
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // WHERE is opened only when a condition is expected to follow. The same test and
        // conditions are repeated before every query so all of them read the same set of expenses.
        if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
            sbb.append(" WHERE ");
        }
        // pokakvo picks the filter mode. 0 filters by date range and, with whoid>0, by vehicle
        // (where=1) or driver (where=2). 1 filters only by kurs_ID and ignores the dates, where
        // and whoid.
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                sbb.append(" Date(datachas)>=Date('");
                // Single quotes are doubled so the date stays one SQL string literal, e.g. a'b
                // becomes a''b.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");

            }
            // The AND is needed only when a date condition comes before the vehicle or driver
            // condition. With no dates the id condition follows WHERE directly, e.g. where=1,
            // whoid=7 and no dates gives "WHERE kamion_ID=7 ;".
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }
        }else if(pokakvo==1){
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        // count(*) returns exactly one row even when nothing matches, with 0 in broj.
        sbb.append(";");
        c=db.selectdb(sbb.toString(),c);
        if (c!=null){
            if(c.moveToFirst()){
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // A zero count skips every other query, so the method returns null instead of an array
        // when no expense matches.
        if(count!=0) {
            sb = new StringBuilder();
            sb.append("Select  ");
            sb.append(" count(*) as broj from rezhodi as rez ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(";");
            d=db.selectdb(sb.toString(),d);
            if (d!=null) {
                if(d.moveToFirst()){
                    // The count is queried again here only to be formatted for display. The first
                    // count only decides whether any statistics are built.
                    res.add(context.getString(R.string.expenselogscount));
                    res.add(": ");
                    String holder=d.getString(d.getColumnIndex("broj"));
                    // A null count is added to the list unformatted.
                    if(nl.notNull(holder)){
                        holder=df.formatkmmi(holder);
                    }
                    res.add(holder);
                    res.add("\n\n");
                }
                d.close();
            }

            Cursor e=null;
            sb = new StringBuilder();
            sb.append("Select  ");

            // The left joins keep expenses whose kurs or valuta row is missing. Those expenses get
            // a null currency and fall into one group of their own.
            sb.append(" round(min(rez.suma),2) as minsuma,val.valuta as valuta from rezhodi as rez left join kurs as kur on rez.kurs_ID=kur.kurs_ID left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            // One line is written per currency, so amounts in different currencies are never
            // merged into one minimum.
            sb.append(" GROUP BY valuta ;");
            e=db.selectdb(sb.toString(),e);
            if (e!=null) {
                if(e.moveToFirst()){
                    do {
                        res.add(context.getString(R.string.expenseminimumamount));
                        res.add(": ");
                        String holder=e.getString(e.getColumnIndex("minsuma"));
                        if(nl.notNull(holder)){
                            holder=df.formatdigit(holder);
                        }
                        res.add(holder);
                        res.add(" ");
                        // A null currency from the left joins is added as is and ends up as the
                        // text "null" when the pieces are joined.
                        res.add(e.getString(e.getColumnIndex("valuta")));
                        res.add("\n");
                    }while (e.moveToNext());
                    // The extra newline separates the minimum block from the average block that
                    // follows.
                    res.add("\n");
                }
                e.close();
            }

            Cursor f=null;
            sb = new StringBuilder();
            sb.append("Select  ");

            sb.append(" round(avg(rez.suma),2) as avgsuma,val.valuta as valuta from rezhodi as rez left join kurs as kur on rez.kurs_ID=kur.kurs_ID left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(" GROUP BY valuta ;");
            f=db.selectdb(sb.toString(),f);
            if (f!=null) {
                if(f.moveToFirst()){
                    do {
                        res.add(context.getString(R.string.expenseaverageamount));
                        res.add(": ");
                        String holder=f.getString(f.getColumnIndex("avgsuma"));
                        if(nl.notNull(holder)){
                            holder=df.formatdigit(holder);
                        }

                        res.add(holder);
                        res.add(" ");
                        res.add(f.getString(f.getColumnIndex("valuta")));
                        res.add("\n");

                    }while (f.moveToNext());
                    res.add("\n");
                }
                f.close();
            }

            Cursor g=null;
            sb = new StringBuilder();
            sb.append("Select  ");

            sb.append(" round(max(rez.suma),2) as maxsuma,val.valuta as valuta from rezhodi as rez left join kurs as kur on rez.kurs_ID=kur.kurs_ID left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(" GROUP BY valuta ;");
            g=db.selectdb(sb.toString(),g);
            if (g!=null) {
                if(g.moveToFirst()){
                    do {
                        res.add(context.getString(R.string.expensemaximumamount));
                        res.add(": ");
                        String holder=g.getString(g.getColumnIndex("maxsuma"));
                        if(nl.notNull(holder)){
                            holder=df.formatdigit(holder);
                        }
                        res.add(holder);
                        res.add(" ");
                        res.add(g.getString(g.getColumnIndex("valuta")));
                        res.add("\n");
                    }while (g.moveToNext());
                    res.add("\n");
                }
                g.close();
            }
            // All pieces are joined in the order they were added. The result is a one-element
            // array.
            StringBuilder fin=new StringBuilder();
            int resi=res.size();
            for(int z=0;z<resi;z++){
                fin.append(res.get(z));
            }
            resall=new String[1];
            resall[0]=fin.toString();
        }
        // Closed on both paths, after every cursor opened here has been closed.
        db.close();
        return resall;
    }



    /**
     * Returns only HTML <tr> rows, one per expense type, currency and vehicle, with cells for
     * type, amount with currency, and vehicle registration. The surrounding table is not produced.
     * Returns an empty string when no expense matches.
     */
    public String getExpensesDataTotal(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
        ArrayList<String> res0 =new ArrayList<>();
        ArrayList<String> res1 =new ArrayList<>();
        ArrayList<String> res2 =new ArrayList<>();
        int count=0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        //Opening access to the database
        ProDb db = new ProDb(context);
        //Creating Cursor and StringBuilder variable
        Cursor c = null;
        Cursor d=null;
        StringBuilder sb;
        StringBuilder sb3=new StringBuilder();
        sb3.append("select count(*) as broj from rezhodi ");
        if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
            sb3.append(" WHERE ");
        }
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                sb3.append(" Date(datachas)>=Date('");
                sb3.append(startdate.replace("'", "''"));
                sb3.append("') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb3.append(" AND ");
                }
                sb3.append(" Date(datachas)<=Date('");
                sb3.append(finishdate.replace("'", "''"));
                sb3.append("') ");

            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                sb3.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb3.append(" kamion_ID=");
                    sb3.append(whoid);
                    sb3.append(" ");
                }else if(where==2){
                    sb3.append(" shofior_ID=");
                    sb3.append(whoid);
                    sb3.append(" ");
                }

            }
        }else if(pokakvo==1){
            sb3.append(" kurs_ID=");
            sb3.append(kursid);
            sb3.append(" ");
        }
        sb3.append(";");
        // count(*) returns one row even when nothing matches, so count becomes 0 and the detail
        // query is skipped.
        c=db.selectdb(sb3.toString(),c);
        if (c!=null){
            if(c.moveToFirst()){
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // With a zero count the lists stay empty and the loop below produces no rows.
        if(count!=0){
            sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            // using() joins match columns of the same name on both tables, so kamion_ID, kurs_ID,
            // grad_ID, shtat_ID, dyrjava_ID and razhodvid_ID must carry that exact name in rezhodi
            // and the joined table.
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Each result row stands for one combination of expense type, currency and vehicle.
            // suma, datachas and the other columns outside GROUP BY are not aggregated, so SQLite
            // takes them from one row of that group rather than adding them up.
            sb.append(" GROUP BY razhodvid,valuta,kamion ");
            sb.append(" ORDER BY razhodvid ");
            sb.append(" ASC ");
            sb.append(";");

            d=db.selectdb(sb.toString(),d);
            if (d!=null){
                if(d.moveToFirst()){
                    do{
                        // The three lists get one entry each per row, so index i refers to the
                        // same result row in all of them.
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String dig=d.getString(d.getColumnIndex("suma"));
                        if(nl.notNull(dig)){
                            dig=df.formatdigit(dig);
                            res1.add(dig+" "+d.getString(d.getColumnIndex("valuta")));
                        }else{
                            res1.add("");
                        }

                        res2.add(d.getString(d.getColumnIndex("kamion")));
                    }while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        // A null value leaves its cell empty, but every row keeps all three cells so the columns
        // stay aligned.
        int size=res0.size();
        // 500 is only the starting capacity. The builder grows as rows are added.
        StringBuilder sblast=new StringBuilder(500);
        for(int i=0; i<size; i++){
            sblast.append("<tr>");
            sblast.append("<td class=\"data2\">");
            sblast.append("<span>");
            if(nl.notNull(res0.get(i))) {
                sblast.append(res0.get(i));
            }
            sblast.append("</span>");
            sblast.append("</td>");

            sblast.append("<td class=\"data2\">");
            sblast.append("<span>");
            if(nl.notNull(res1.get(i))) {
                sblast.append(res1.get(i));
            }
            sblast.append("</span>");
            sblast.append("</td>");

            sblast.append("<td class=\"data2\">");
            sblast.append("<span>");
            if(nl.notNull(res2.get(i))) {
                sblast.append(res2.get(i));
            }
            sblast.append("</span>");
            sblast.append("</td>");

            sblast.append("</tr>");
        }
        return sblast.toString();
    }
}
