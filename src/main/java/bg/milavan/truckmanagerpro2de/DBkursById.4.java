package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Builds two-row tables for one kurs row: row 0 holds fixed upper-cased labels and row 1 the
 * matching values, with the same index in both rows.
 */
public class DBkursById {

    private IsNotNull nl = new IsNotNull();
    private Context context;
    private LFormat df;

    // Upper-cased labels (row 0) and formatted values (row 1) for a run's cargo details
    public String[][] showRunCargo(int runid){
        // Row 1 stays null where the run or a joined column is missing. Callers get 16 labels
        // either way.
        String[][] alls=new String[2][16];

        alls[0][0]=context.getString(R.string.loadtype).toUpperCase();
        alls[0][1]=context.getString(R.string.refrigeratedcargo).toUpperCase();
        alls[0][2]=context.getString(R.string.temperature).toUpperCase();
        alls[0][3]=context.getString(R.string.temperaturecontrolevery).toUpperCase();
        alls[0][4]=context.getString(R.string.cargonetweight).toUpperCase();
        alls[0][5]=context.getString(R.string.cargogrossweight).toUpperCase();
        alls[0][6]=context.getString(R.string.cargocomment).toUpperCase();
        alls[0][7]=context.getString(R.string.trucknetweight).toUpperCase();
        alls[0][8]=context.getString(R.string.truckgrossweight).toUpperCase();
        alls[0][9]=context.getString(R.string.trailer1netweight).toUpperCase();
        alls[0][10]=context.getString(R.string.trailer1grossweight).toUpperCase();
        alls[0][11]=context.getString(R.string.trailer2netweight).toUpperCase();
        alls[0][12]=context.getString(R.string.trailer2grossweight).toUpperCase();
        alls[0][13]=context.getString(R.string.trucksealnumber).toUpperCase();
        alls[0][14]=context.getString(R.string.trailer1sealnumber).toUpperCase();
        alls[0][15]=context.getString(R.string.trailer2sealnumber).toUpperCase();



        int count=0;
        ProDb db=new ProDb(context);
        Cursor c=null;
        Cursor k=null;
        String sqlcheck="select count(*) as broj from kurs;";
        c=db.selectdb(sqlcheck,c);
        if (c!=null) {
            if (c.moveToFirst()) {
                count = Integer.valueOf(c.getInt(c.getColumnIndex("broj")));

            }
            c.close();
        }

        // The count only checks that kurs has any rows at all. A runid with no row still fails
        // moveToFirst below, leaving row 1 all null.
        if (count!=0){
            // runid is an int, so only digits are inlined into the SQL. The left joins keep the
            // run row when kamion, teglometric or tiptovar has no match, and those columns then
            // come back null.
            k=db.selectdb("Select  " +
                    " tt.tiptovar as tip," +
                    " k.hladilen as refrigerated," +
                    " round(k.hladilentemperaturakargo,2) as temp," +
                    " k.tempfc as tempfc," +
                    " k.proverkatempchasavmin as provvseki," +
                    " k.cargonetoteglo as cargoneto," +
                    " k.cargobrutoteglo as cargogros," +
                    " k.tovarkomentar as cargocomment," +
                    " k.kamionnetoteglo as trucknet," +
                    " k.kamionbrutoteglo as truckgros," +
                    " k.remarke1netoteglo as rem1net," +
                    " k.remarke1brutoteglo as re1gros," +
                    " k.remarke2netoteglo as rem2net," +
                    " k.remarke2brutoteglo as rem2gros," +
                    " k.kamionpechatnomer as trucksealn," +
                    " k.remarke1pechatnomer as rem1sealn," +
                    " k.remarke2pechatnomer as rem2sealn," +
                    " teg.teglometric as teglokglb " +
                    " from kurs as k " +
                    " left join kamion using(kamion_ID)" +
                    " left join teglometric  as teg using(teglometric_ID) " +
                    " left join tiptovar as tt using(tiptovar_ID) " +
                    " " +
                    " WHERE k.kurs_ID="+runid+";",k);


            if (k!=null) {
                if (k.moveToFirst()) {

                    // The weight unit for every weight below comes from the truck's teglometric.
                    // It is read once and appended after each formatted number.
                    String teglo=k.getString(k.getColumnIndex("teglokglb"));
                    alls[1][0] = k.getString(k.getColumnIndex("tip"));
                    alls[1][1] = k.getString(k.getColumnIndex("refrigerated"));
                    String[] yn=context.getResources().getStringArray(R.array.yesno);
                    // The stored 0/1 flag maps to yesno entries 0 and 1. Any other value is shown
                    // as stored.
                    if (alls[1][1].equals("0")){
                        alls[1][1]=yn[0];
                    }else if (alls[1][1].equals("1")){
                        alls[1][1]=yn[1];
                    }
                    alls[1][2] = k.getString(k.getColumnIndex("temp"));
                    if (nl.notNull(alls[1][2])){
                        // The temperature unit comes from the row itself, not from teglometric.
                        alls[1][2]=df.formatdigit(alls[1][2])+" "+k.getString(k.getColumnIndex("tempfc"));
                    }
                    alls[1][3] = k.getString(k.getColumnIndex("provvseki"));
                    if (nl.notNull(alls[1][3])){
                        // The check interval is formatted with formatkmmi rather than formatdigit
                        // and is labelled in minutes.
                        alls[1][3]=df.formatkmmi(alls[1][3])+" "+context.getString(R.string.minutes);
                    }
                    alls[1][4] = k.getString(k.getColumnIndex("cargoneto"));
                    if (nl.notNull(alls[1][4])){
                        alls[1][4]=df.formatdigit(alls[1][4])+" "+teglo;
                    }
                    alls[1][5] = k.getString(k.getColumnIndex("cargogros"));
                    if (nl.notNull(alls[1][5])){
                        alls[1][5]=df.formatdigit(alls[1][5])+" "+teglo;
                    }
                    alls[1][6] = k.getString(k.getColumnIndex("cargocomment"));
                    alls[1][7] = k.getString(k.getColumnIndex("trucknet"));
                    if (nl.notNull(alls[1][7])){
                        alls[1][7]=df.formatdigit(alls[1][7])+" "+teglo;
                    }
                    alls[1][8] = k.getString(k.getColumnIndex("truckgros"));
                    if (nl.notNull(alls[1][8])){
                        alls[1][8]=df.formatdigit(alls[1][8])+" "+teglo;
                    }
                    alls[1][9] = k.getString(k.getColumnIndex("rem1net"));
                    if (nl.notNull(alls[1][9])){
                        alls[1][9]=df.formatdigit(alls[1][9])+" "+teglo;
                    }

                    alls[1][10] = k.getString(k.getColumnIndex("re1gros"));
                    if (nl.notNull(alls[1][10])){
                        alls[1][10]=df.formatdigit(alls[1][10])+" "+teglo;
                    }
                    alls[1][11] = k.getString(k.getColumnIndex("rem2net"));
                    if (nl.notNull(alls[1][11])){
                        alls[1][11]=df.formatdigit(alls[1][11])+" "+teglo;
                    }
                    alls[1][12] = k.getString(k.getColumnIndex("rem2gros"));
                    if (nl.notNull(alls[1][12])){
                        alls[1][12]=df.formatdigit(alls[1][12])+" "+teglo;
                    }
                    alls[1][13] = k.getString(k.getColumnIndex("trucksealn"));
                    alls[1][14] = k.getString(k.getColumnIndex("rem1sealn"));
                    alls[1][15] = k.getString(k.getColumnIndex("rem2sealn"));



                }
                k.close();
            }
        }

        // Both cursors are already closed at this point, whichever branch ran.
        db.close();
        return alls;
    }

    // Upper-cased labels (row 0) and formatted values (row 1) for a run's finances
    public String[][] showRunFinance(int runid) {
        // Same layout as showRunCargo, with 14 slots.
        String[][] alls = new String[2][14];

        alls[0][0] = context.getString(R.string.availaberunbudget).toUpperCase();
        alls[0][1] = context.getString(R.string.rateper).toUpperCase();
        alls[0][2] = context.getString(R.string.cod).toUpperCase();
        alls[0][3] = context.getString(R.string.codamount).toUpperCase();
        alls[0][4] = context.getString(R.string.codcurrency).toUpperCase();
        alls[0][5] = context.getString(R.string.collectedamount).toUpperCase();
        alls[0][6] = context.getString(R.string.codcomment).toUpperCase();
        alls[0][7] = context.getString(R.string.collectedcurrency).toUpperCase();
        alls[0][8] = context.getString(R.string.expenses).toUpperCase();
        alls[0][9] = context.getString(R.string.expensesfuel).toUpperCase();
        alls[0][10] = context.getString(R.string.expensestotal).toUpperCase();
        alls[0][11] = context.getString(R.string.cashpayments).toUpperCase();
        alls[0][12] = context.getString(R.string.currency).toUpperCase();
        alls[0][13] = context.getString(R.string.paymentrun).toUpperCase();






        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor k = null;
        String sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = Integer.valueOf(c.getInt(c.getColumnIndex("broj")));

            }
            c.close();
        }

        if (count != 0) {
            // Payment is rate times distance driven. A missing rate counts as 0, and a missing
            // finishodo falls back to startodo, so an unfinished run pays 0. For example, rate 0.5
            // with odometer 1000 to 1400 gives 200.00.
            k=db.selectdb("Select ifnull(round(k.nalichnasuma,2),'0.00') as runbudget," +
                    " v.valuta as currency," +
                    " k.cenanakmmiprobeg as rate," +
                    " k.codtype as cod," +
                    " k.codamount as codamount," +
                    " val1.valuta as codcurrency," +
                    " ods.odometric as odos," +
                    " codc.komentar as codkomentar," +
                    " codc.sumapoluchena as collected," +
                    " val2.valuta as collectedcurrency," +
                    " ifnull((Select round(sum(suma),2) as suma from rezhodi where kurs_ID="+runid+"),'0.00') as razhodi," +
                    " ifnull((Select round(sum(suma),2) as suma from gorivo where kurs_ID="+runid+"),'0.00') as razhodigorivo," +
                    " (ifnull((Select round(sum(suma),2) as suma from rezhodi where kurs_ID="+runid+"),'0.00')+ifnull((Select round(sum(suma),2) as suma from gorivo where kurs_ID="+runid+"),'0.00')) as totalrazhodi," +
                    " (Select round((ifnull((Select sum(suma) from gorivo where kurs_ID="+runid+" and plashtane_ID=1),0.00)+ifnull((Select sum(suma)from rezhodi where kurs_ID="+runid+" and plashtane_ID=1),0.00)),2)) as vbroj, " +
                    " round((ifnull(k.cenanakmmiprobeg,0)*(ifnull(k.finishodo,k.startodo) - k.startodo)),2) as payment " +
                    " from " +
                    " kurs as k " +
                    " left join valuta as val1 on k.codvaluta_ID=val1.valuta_ID" +
                    " left join valuta as v on k.valuta_ID=v.valuta_ID" +
                    " left join kamion as kam on kam.kamion_ID=k.kamion_ID" +
                    " left join odometrics as ods on kam.odometric_ID=ods.odometric_ID" +
                    " left join codcolect as codc on k.kurs_ID=codc.kurs_ID" +
                    " left join valuta as val2 on codc.valuta_ID=val2.valuta_ID" +
                    " " +
                    " WHERE k.kurs_ID=" + runid + ";", k);


            if (k != null) {
                if (k.moveToFirst()) {
                    String[] yn=context.getResources().getStringArray(R.array.yesno);
                    String valutakurs=k.getString(k.getColumnIndex("currency"));
                    String odos=k.getString(k.getColumnIndex("odos"));
                    String valutacod=k.getString(k.getColumnIndex("codcurrency"));
                    String valutacodcolected=k.getString(k.getColumnIndex("collectedcurrency"));
                    // runbudget is never null because of the ifnull in the query, so this branch
                    // always formats.
                    alls[1][0] = k.getString(k.getColumnIndex("runbudget"));
                    if (nl.notNull(alls[1][0])){
                        alls[1][0]=df.formatdigit(alls[1][0])+" "+valutakurs;
                    }
                    alls[1][1] = k.getString(k.getColumnIndex("rate"));
                    // The odometric unit is known only from the row, so the rate label gets its
                    // suffix here. A label read without a matching run keeps the bare text.
                    alls[0][1]=alls[0][1]+" "+odos.toUpperCase();
                    if (nl.notNull(alls[1][1])){
                        alls[1][1]=df.formatdigit(alls[1][1])+" "+valutakurs;
                    }
                    alls[1][2] = k.getString(k.getColumnIndex("cod"));
                    if (alls[1][2].equals("0")){
                        alls[1][2]=yn[0];
                    }else if (alls[1][2].equals("1")){
                        alls[1][2]=yn[1];
                    }
                    alls[1][3] = k.getString(k.getColumnIndex("codamount"));
                    if (nl.notNull(alls[1][3])){
                        alls[1][3]=df.formatdigit(alls[1][3])+" "+valutacod;
                    }
                    // The COD currency is kept raw here as well as appended to the amount at index
                    // 3.
                    alls[1][4] = k.getString(k.getColumnIndex("codcurrency"));
                    alls[1][5] = k.getString(k.getColumnIndex("collected"));
                    if (nl.notNull(alls[1][5])){
                        alls[1][5]=df.formatdigit(alls[1][5])+" "+valutacodcolected;
                    }
                    alls[1][6] = k.getString(k.getColumnIndex("codkomentar"));
                    // The collected currency is kept raw, like index 4.
                    alls[1][7] = k.getString(k.getColumnIndex("collectedcurrency"));
                    alls[1][8] = k.getString(k.getColumnIndex("razhodi"));
                    if (nl.notNull(alls[1][8])){
                        alls[1][8]=df.formatdigit(alls[1][8])+" "+valutakurs;
                    }
                    alls[1][9] = k.getString(k.getColumnIndex("razhodigorivo"));
                    if (nl.notNull(alls[1][9])){
                        alls[1][9]=df.formatdigit(alls[1][9])+" "+valutakurs;
                    }
                    alls[1][10] = k.getString(k.getColumnIndex("totalrazhodi"));
                    if (nl.notNull(alls[1][10])){
                        alls[1][10]=df.formatdigit(alls[1][10])+" "+valutakurs;
                    }
                    alls[1][11] = k.getString(k.getColumnIndex("vbroj"));
                    if (nl.notNull(alls[1][11])){
                        alls[1][11]=df.formatdigit(alls[1][11])+" "+valutakurs;
                    }
                    alls[1][12] = k.getString(k.getColumnIndex("currency"));
                    // This must stay after index 12 is filled, because the payment suffix reuses
                    // the raw run currency stored there.
                    alls[1][13] = k.getString(k.getColumnIndex("payment"));
                    if (nl.notNull(alls[1][13])){
                        alls[1][13]=df.formatdigit(alls[1][13])+" "+alls[1][12];
                    }



                }
                k.close();
            }
        }

        db.close();



        return alls;
    }

}
