package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Holds one row of the rezhodi table, looked up by expense_ID. The first constructor fills result,
 * and every getter below reads result by fixed index. The second constructor fills rescols
 * instead.
 */
public class DBrazhodiById {

    private String[] result = null;
    private IsNotNull nl = new IsNotNull();
    private Context context;
    private LFormat df;
    private TimeDateforms ff;

    /**
     * If id is 0 or less, or the table is empty, result stays null and every getter throws a
     * NullPointerException. If the table has rows but none with this id, result is 19 nulls.
     */
    public DBrazhodiById(Context context, int id) {
        this.context=context;
        df = new LFormat();
        ff=new TimeDateforms(context);
        if (id > 0) {
            int count=0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            // This counts the whole table, not the requested id, so a non-zero count does not mean
            // the row exists.
            String sqlcheck="select count(*) as broj from rezhodi;";
            c = db.selectdb(sqlcheck,c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count=c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count!=0) {
                String sql = "Select expense_ID, kurs_ID, kurstip_ID, shofior_ID, snimka_ID, kamion_ID, datachas, razhodvid_ID, valuta_ID, suma, odometar, odometric_ID, smetkanomer, POnomer, grad_ID, shtat_ID, dyrjava_ID, komentar, plashtane_ID  from rezhodi where expense_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    // The indexes do not follow the SELECT order: kamion_ID is at 4 and snimka_ID
                    // is last at 18. The getters depend on exactly this layout, so change both
                    // together.
                    result = new String[19];
                    if (d.moveToFirst()) {
                        result[0] = String.valueOf(id);
                        result[1] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[2] = d.getString(d.getColumnIndex("kurstip_ID"));
                        result[3] = d.getString(d.getColumnIndex("shofior_ID"));
                        result[4] = d.getString(d.getColumnIndex("kamion_ID"));
                        result[5] = d.getString(d.getColumnIndex("datachas"));
                        result[6] = d.getString(d.getColumnIndex("razhodvid_ID"));
                        result[7] = d.getString(d.getColumnIndex("valuta_ID"));
                        result[8] = d.getString(d.getColumnIndex("suma"));
                        result[9] = d.getString(d.getColumnIndex("odometar"));
                        result[10] = d.getString(d.getColumnIndex("odometric_ID"));
                        result[11] = d.getString(d.getColumnIndex("smetkanomer"));
                        result[12] = d.getString(d.getColumnIndex("POnomer"));
                        result[13] = d.getString(d.getColumnIndex("grad_ID"));
                        result[14] = d.getString(d.getColumnIndex("shtat_ID"));
                        result[15] = d.getString(d.getColumnIndex("dyrjava_ID"));
                        result[16] = d.getString(d.getColumnIndex("komentar"));
                        result[17] = d.getString(d.getColumnIndex("plashtane_ID"));
                        result[18] = d.getString(d.getColumnIndex("snimka_ID"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    //  ********************** START NEW DBrazhodiById CONSTRUCTOR SECTION ********************** //
    private String[] rescols=null;
    /**
     * This constructor fills rescols by alias name and never sets result. On objects built here,
     * the getters below throw a NullPointerException.
     */
    public  DBrazhodiById(Context context,int id, int zeronull) {
        this.context=context;
        df = new LFormat();
        ff=new TimeDateforms(context);
    if (id > 0) {
    //COLS COLLECTION
    StringBuilder sb = new StringBuilder();
    sb.append(" rez.datachas as datachas , ");
    sb.append(" rzv.razhodvid as razhodvid , ");
    sb.append(" gr.grad as grad , ");
    sb.append(" sht.shtat as shtat , ");
    sb.append(" dy.dyrjava as dyrjava , ");
    sb.append(" rez.odometar as odometar , ");
    sb.append(" rez.suma as suma , ");
    sb.append(" snm.pytdosnimka as snimkapyt , ");
    sb.append(" rez.snimka_ID as snimka_ID , ");
    sb.append(" pl.opisanie as plashtane , ");
    sb.append(" odm.odometric as odom , ");
    sb.append(" val.valuta as valuta , ");
    sb.append(" rez.kurs_ID as kurs_ID , ");
    sb.append(" rez.shofior_ID as shofior_ID , ");
    sb.append(" kam.regnomer as kamion , ");
    sb.append(" rez.komentar as komentar , ");
    sb.append(" rez.POnomer as POnomer , ");
    sb.append(" rez.smetkanomer as smetkanomer , ");
    sb.append(" gr.pkod as pkod ");
    // Each entry becomes one array element, e.g. " rez.suma as suma " becomes "rez.suma as suma".
    // No entry may contain a comma, or the split breaks it apart.
    String[] elem1 = sb.toString().split(",");
    for(int i=0;i<elem1.length;i++)
    {
    elem1[i]=elem1[i].trim();
    }
    String[] elem2=new String[elem1.length];
    for(int i=0;i<elem2.length;i++)
    {
    // The alias is the text after " as ", e.g. "snm.pytdosnimka as snimkapyt" gives "snimkapyt".
    // Every entry needs " as " with spaces, or [1] throws.
    elem2[i]=elem1[i].split(" as ")[1].trim();
    }
    int count=0;
    ProDb db = new ProDb(context);
    Cursor c = null;
    Cursor d = null;
    String sqlcheck="select count(*) as broj from rezhodi;";
    c = db.selectdb(sqlcheck,c);
    if (c != null) {if (c.moveToFirst()) {count=c.getInt(c.getColumnIndex("broj")); }c.close();}
    if (count!=0) {

    //COLS COLLECTION
    rescols=new String[elem2.length];

    //STRING BUILDER SECTION
    StringBuilder sb2=new StringBuilder();
    sb2.append(" SELECT  rez.datachas as datachas,  rzv.razhodvid as razhodvid,  gr.grad as grad,  gr.pkod as pkod,  sht.shtat as shtat,  dy.dyrjava as dyrjava ,  rez.odometar as odometar,  rez.suma as suma,  snm.pytdosnimka as snimkapyt,  rez.snimka_ID as snimka_ID,  pl.opisanie as plashtane,  odm.odometric as odom,  val.valuta as valuta,  rez.kurs_ID as kurs_ID,  rez.shofior_ID as shofior_ID,  kam.regnomer as kamion,  rez.komentar as komentar,  rez.POnomer as POnomer,  rez.smetkanomer as smetkanomer ");
    sb2.append(" from rezhodi as rez ");
    sb2.append(" left join kamion as kam using(kamion_ID) ");
    // The distance unit comes from the truck and the currency from the trip, not from the
    // expense's own odometric_ID and valuta_ID.
    sb2.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
    sb2.append(" left join kurs as kur using(kurs_ID) ");
    sb2.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
    sb2.append(" left join grad as gr using(grad_ID) ");
    sb2.append(" left join shtat as sht using(shtat_ID) ");
    sb2.append(" left join dyrjava as dy using(dyrjava_ID) ");
    sb2.append(" left join razhodvid as rzv using(razhodvid_ID) ");
    sb2.append(" left join shofior as sh using(shofior_ID) ");
    sb2.append(" left join plashtane as pl using(plashtane_ID) ");
    sb2.append(" left join snimka as snm using(snimka_ID) ");
    sb2.append(" WHERE rez.expense_ID=");
    sb2.append(id);
    sb2.append(";");

    d = db.selectdb(sb2.toString(), d);
    if (d != null) {

    if (d.moveToFirst()) {
    for(int i=0;i<elem2.length;i++)
    {
    rescols[i]=d.getString(d.getColumnIndex(elem2[i]));
    }
    }//END moveToFirst();

    d.close();}//END Cursor d

    }//END Count

    db.close();
    }//END if id

    }//END Constructor

    /**
     * Like the other plain getters, this returns the raw stored value and needs result to have
     * been filled by the first constructor.
     */
    public String kurs_ID(){
    return result[1];
    }

    public String kurstip(){
        String s=null;
         if (nl.notNull(result[2])){
            // The stored id must be numeric. Integer.parseInt throws on anything else.
            int id=Integer.parseInt(result[2]);
            DBgetKurstipById tip = new DBgetKurstipById(context, id);
            s=tip.ime();
        } else{s=null;}
        return s;

    }

    public String shofior_ID(){
        return result[3];
    }

    public String kamion_ID(){
        return result[4];
    }

    public String snimka_ID(){
    return result[18];
    }

    public String datachas(){
        return result[5];
    }

    public String razhodvid(){
        String s=null;
        if (nl.notNull(result[6])){
            int id=Integer.parseInt(result[6]);
            DBgetRazhodvidById vid = new DBgetRazhodvidById(context, id);
            s=vid.ime();
        } else{s=null;}
        return s;
    }

    public String valuta(){
        String s=null;
        if (nl.notNull(result[7])){
            int id=Integer.parseInt(result[7]);
            DBgetValutaById valuta = new DBgetValutaById(context, id);
            s=valuta.ime();
        } else{s=null;}
        return s;
    }

    public String suma(){
        return result[8];
    }

    public String odometar(){
        return result[9];
    }

    public String odometric(){
        String s=null;
        if (nl.notNull(result[10])){
            int id=Integer.parseInt(result[10]);
            DBgetOdometricById odometric = new DBgetOdometricById(context, id);
            s=odometric.ime();
        } else{s=null;}
        return s;
    }

    public String smetkanomer(){
        return result[11];
    }

    public String POnomer(){
        return result[12];
    }

    public String grad(){
        String s=null;
        if (nl.notNull(result[13])){
            int id=Integer.parseInt(result[13]);
            DBgetGradById grad = new DBgetGradById(context, id);
            s=grad.ime();
        } else{s=null;}
        return s;

    }

    public String shtat(){
        String s=null;
        if (nl.notNull(result[14])){
            int id=Integer.parseInt(result[14]);
            DBgetShtatById shtat = new DBgetShtatById(context, id);
            s=shtat.ime();
        } else{s=null;}
        return s;
    }

    public String dyrjava(){
        String s=null;
        if (nl.notNull(result[15])){
            int id=Integer.parseInt(result[15]);
            DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
            s=dyrjava.ime();
        } else{s=null;}
        return s;
    }

    public String komentar(){
        return result[16];
    }

    public String plashtane(){
        String s=null;
        if (nl.notNull(result[17])){
            int id=Integer.parseInt(result[17]);
            DBgetPlashtaneById plashtane = new DBgetPlashtaneById(context, id);
            s=plashtane.ime();
        } else{s=null;}
        return s;
    }

    // ************************** END DBrazhodiById DATA GETTERS SECTION ******************************

    String kursRazhodSum(int id) {
        String suma = null;
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck="select count(*) as broj from rezhodi where kurs_ID="+id+";";
        c = db.selectdb(sqlcheck,c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            String sql = "Select round(sum(suma),2) as suma from rezhodi where kurs_ID="+id+";";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    suma=d.getString(d.getColumnIndex("suma"));
                }
                d.close();
            }
        }
        db.close();
        return suma;
    }

    /**
     * The result is count rows by 8 columns. Columns 5 and 6 are never written and stay null.
     */
    String[][] razhodiKurs(int id){
    //Този метод уточнява за даден курс, броя на разходите и ги показва всеки ред
    // с колони 0.Дата - 1.Одометър - 2.Адрес - 3. Сума - 4. Вид - 7. expense_ID
        String[][] suma = null;
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck="select count(*) as broj from rezhodi where kurs_ID="+id+";";
        c = db.selectdb(sqlcheck,c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            String sql = "Select expense_ID,datachas,razhodvid_ID, grad_ID, shtat_ID, dyrjava_ID , odometar , round(suma,2) as suma from rezhodi where kurs_ID="+id+" order by expense_ID DESC ;";

            d = db.selectdb(sql, d);
            if (d != null) {

                //1.дата
                //2.одометър
                //3. адрес
                //4. сума
                //5. вид разход
                DBkursById kurs_obj =new DBkursById(context,id);
                // Column 25 of the trip row is parsed as the truck id. It must be numeric, or
                // parseInt throws before any row is read.
                DBkamionById kamion_obj=new DBkamionById(context,Integer.parseInt(kurs_obj.getCol(25)));
                // Both arrays are sized from the count taken above. The loop assumes the data
                // query returns no more rows than that.
                suma=new String[count][8];
                String[][] adr=new String[count][3];//Адреса се записва във временен масив, защото има възможности да не е пълен (NULL) но показаното ще е само с непразни елементи

                // These lookups with id 0 are only initial values. Each one is replaced per row
                // inside the loop.
                DBgetGradById grad_obj=new DBgetGradById(context,0);
                DBgetShtatById shtat_obj=new DBgetShtatById(context,0);
                DBgetDyrjavaById dyrj_obj=new DBgetDyrjavaById(context,0);
                TimeDateforms dateFormatter= new TimeDateforms(context);
                LFormat formatter= new LFormat();
                DBgetRazhodvidById razhod = new DBgetRazhodvidById(context,0);

                if (d.moveToFirst()) {

                    int i=0;
                    do {
                        adr[i][0]=d.getString(d.getColumnIndex("grad_ID"));
                        adr[i][1]=d.getString(d.getColumnIndex("shtat_ID"));
                        adr[i][2]=d.getString(d.getColumnIndex("dyrjava_ID"));

                        //grad
                        if (nl.notNull(adr[i][0])) {
                            grad_obj=new DBgetGradById(context, Integer.parseInt(adr[i][0]));
                            adr[i][0]=grad_obj.ime();
                        } else{adr[i][0]="";}
                        //shtat
                        if (nl.notNull(adr[i][1])) {
                            shtat_obj=new DBgetShtatById(context, Integer.parseInt(adr[i][1]));
                            adr[i][1]=shtat_obj.ime();
                        } else{adr[i][1]="";}
                        //dyrjava
                        if (nl.notNull(adr[i][2])) {
                            dyrj_obj=new DBgetDyrjavaById(context, Integer.parseInt(adr[i][2]));
                            adr[i][2]=dyrj_obj.ime();
                        } else{adr[i][2]="";}

                    //1.дата
                    suma[i][0] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                    //2.одометър
                    suma[i][1] = formatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) +" "+ kamion_obj.getCol(7);
                    //3. адрес
                    suma[i][2] = "";
                    //5. вид разход
                    suma[i][4] = d.getString(d.getColumnIndex("razhodvid_ID"));
                    // Every expense of the trip needs a numeric razhodvid_ID. A null here makes
                    // parseInt throw.
                    razhod = new DBgetRazhodvidById(context,Integer.parseInt(suma[i][4]));
                    suma[i][4]=razhod.ime();
                    //4. сума
                    suma[i][3] = formatter.formatdigit(d.getString(d.getColumnIndex("suma"))) + " " + kurs_obj.getCol(34) ;
                    //expense_ID
                    suma[i][7] = d.getString(d.getColumnIndex("expense_ID"));

                        //Състави Адреса
                        if (nl.notNull(adr[i][0])){
                            suma[i][2]=adr[i][0];
                        }
                        if (nl.notNull(adr[i][1])){
                            if (nl.notNull(adr[i][0])){
                                suma[i][2]=suma[i][2]+", "+adr[i][1];
                            }else{
                                suma[i][2]=adr[i][1];
                            }
                        }
                        if (nl.notNull(adr[i][2])){
                            if (nl.notNull(adr[i][1])) {
                                suma[i][2]=suma[i][2]+", "+adr[i][2];
                            }else if (nl.notNull(suma[i][2])) {
                                suma[i][2]=suma[i][2]+", "+adr[i][2];
                            }else
                            {suma[i][2]=adr[i][2];}
                        }//Състави Адреса

                        i++;
                }while (d.moveToNext());
                }//end moveToFirst()

                d.close();
            }
        }//end if count!0
        db.close();
        return suma;
    }

    /**
     * Returns 0 when the trip has no expenses or the query gives no cursor.
     */
    public int kursCount(int id){
        //за даден курс, колко разхода има записани
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        String sqlcheck="select count(*) as broj from rezhodi where kurs_ID="+id+";";
        c = db.selectdb(sqlcheck,c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        db.close();
        return count;
    }

    // pokakvo: 0 - date filters, 1 - by kurs id
    // where: 1 - by kamion, 2 - by shofior
    String[][] showExpensesAll(String startdate,String finishdate,int pokakvo,int kursid,int where, int whoid, int orderby, int orderway){

        int count=0;
        String[][] res=null;
        // Fresh formatter instances replace those made in the constructor, for this call and later
        // ones.
        ff= new TimeDateforms(context);
        df=new LFormat();
        ProDb db;
        db = new ProDb(context);
        Cursor c = null;//for counting
        Cursor d = null;//for data

        //Броя заредени
        //WHERE
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // The count query and the data query below must build the same WHERE clause. The count
        // sizes the result array, so edit both copies together.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1 ){
            sbb.append(" WHERE ");
        }
        if (pokakvo==0){
            // филтри с дати
            if (nl.notNull(startdate)){//ok date
                sbb.append(" Date(datachas)>=Date('");
                // Doubling the apostrophes keeps the date inside the SQL string literal. Date()
                // drops the time of day, so both bounds include the whole day.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)){//ok date
                if (nl.notNull(startdate)){
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // The AND is needed only when a date condition was already written before the truck or
            // driver condition.
            if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                sbb.append(" AND ");
            }
            if (whoid>0)
            {
                if (where==1)
                {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
                else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo==1){//За даден курс
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count!=0){
        //Select
            StringBuilder sb= new StringBuilder();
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
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            //======================================================================
            //WHERE
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1 ){
                sb.append(" WHERE ");
            }
            if (pokakvo==0){
                // филтри с дати
                if (nl.notNull(startdate)){//ok date
                    // The filters are qualified with rez. so they apply to the expense row, not to
                    // a joined table.
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)){//ok date
                    if (nl.notNull(startdate)){
                        sb.append(" AND ");
                    }
                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                    sb.append(" AND ");
                }
                if (whoid>0)
                {
                    if (where==1)
                    {
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo==1){//За даден курс
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            //ORDER BY
            //0 -datachas
            //1-suma
            //2-razhodvid
            if (orderby==0){
                // DateTime() makes the stored text sort in time order.
                sb.append(" ORDER BY DateTime(datachas) ");
            }
            else if(orderby==1){
                sb.append(" ORDER BY suma ");
            }
            else if(orderby==2){
                sb.append(" ORDER BY razhodvid ");
            }
            //ORDER WAY 0-ASC 1-DESC
            if (orderway==0){
                sb.append(" ASC ");
            }
            else if(orderway==1){
                sb.append(" DESC ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(),d);

            if (d != null) {
                // The result is column-major: res[field][expense], with one column per counted
                // row. Fields 0 to 9 follow the SELECT, 10 is the built address, and 11 holds only
                // the message at [11][0].
                res=new String[12][count];
                int i=0;
                if (d.moveToFirst()) {
                    do {
                        //expense_ID
                        res[0][i]=d.getString(d.getColumnIndex("expense_ID"));
                        //datachas
                        res[1][i]=ff.datachas(d.getString(d.getColumnIndex("datachas")));
                        //razhodvid
                        res[2][i]=d.getString(d.getColumnIndex("razhodvid"));
                        //grad
                        res[3][i]=d.getString(d.getColumnIndex("grad"));
                        //shtat
                        res[4][i]=d.getString(d.getColumnIndex("shtat"));
                        //dyrjava
                        res[5][i]=d.getString(d.getColumnIndex("dyrjava"));
                        //odometar
                        res[6][i]=d.getString(d.getColumnIndex("odometar"));
                        //suma
                        res[7][i]=d.getString(d.getColumnIndex("suma"));
                        //odom
                        res[8][i]=d.getString(d.getColumnIndex("odom"));
                        //valuta
                        res[9][i]=d.getString(d.getColumnIndex("valuta"));

                        //odometar with unit
                        if (nl.notNull(res[6][i])){
                            // The formatted odometer reading gets the truck's distance unit, and
                            // the sum gets the trip's currency. Both are skipped when the raw
                            // value is empty.
                            res[6][i]=df.formatkmmi(res[6][i])+" "+res[8][i];
                        }
                        //suma with currency
                        if (nl.notNull(res[7][i])){
                            res[7][i]=df.formatdigit(res[7][i])+" "+res[9][i];
                        }
                        res[10][i]="";
                        //10.address
                        if (nl.notNull(res[3][i])){//first
                            res[10][i]=res[3][i];
                        }
                        if (nl.notNull(res[4][i])){
                            if (nl.notNull(res[3][i]))//two
                            {res[10][i]=res[10][i]+", "+res[4][i];}
                            else{res[10][i]=res[4][i];}
                        }
                        if (nl.notNull(res[5][i])){
                            if (nl.notNull(res[3][i]) || nl.notNull(res[4][i]))//two
                            {res[10][i]=res[10][i]+", "+res[5][i];}
                            else{res[10][i]=res[5][i];}
                        }

                        i++;
                    }while (d.moveToNext());
                    //row 11 - text message
                    res[11][0]=context.getString(R.string.found) + " "+df.formatkmmi(String.valueOf(i));
                }//end moveToFirst()
                d.close();
            }
        }
        db.close();

        return res;
    }

}
