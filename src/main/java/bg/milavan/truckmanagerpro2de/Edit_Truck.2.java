package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Screen for editing the truck whose id arrives in the launching intent under "trid". It fixes the
 * screen orientation, shows the first block of table rows and hides the rest, sets upper-cased
 * labels, and wires every date field to DateTimePick with its own request code (100 to 116).
 */
public class Edit_Truck extends ActionBarActivity {

    /**
     * Views ending in "t" get an upper-cased label in the shared typeface. Views ending in "c" get
     * a fixed number as text. Views ending in "sel" are tappable date fields that open the picker.
     */
    private TextView descriptionc,regc,godproizvc,markac,modelc,modelt,rezervoart,rezervoarc,distancet,
    descriptiont,markat,enginet,enginec,akumulatort,akumulatorc,
    dyljinat,dyljinac,regshtatt,fuelconst,fuelconsc,regt,
    godproizvt,cvqtc,fuelefficiencyt,pressurest,
    godkupenc,fueltypet,regiztichat,regiztichasel,regshtatc,
    lengtht,cvqtt,godkupent,odopolt,odopolc,godteht,
    godtehsel,cenakupent,cenakupenc,
    provozvachdott,prevozvachdotc,aptechkakotnrolt,aptechkakotnrolsel,gumirezervnakotnrolt,gumirezervnakotnrolsel,
    nakladkikotnrolt,maslokotnrolt,ohladitelkotnrolt,gorfiltarkotnrolt,masfiltarkotnrolt,pojarogasitelkotnrolt,pojarogasitelkotnrolsel,
    acvazfiltarkotnrolt,akumulatorkotnrolt,akumulatorkotnrolsel,nakladkikotnrolsel,maslokotnrolsel,ohladitelkotnrolsel,gorfiltarkotnrolsel,masfiltarkotnrolsel,
    acvazfiltarkotnrolsel;

    /**
     * Table rows and the divider rows between them. onCreate sets the visibility of each one, so a
     * row added to the layout needs both a lookup and a visibility call.
     */
    private TableRow descrrow,dividerstart1,fueltyprow,divider1,divider2,fueleffrow,divider3,lengthrow,divider4,
    divider5,pressrow,divider6,divider7,divider8,divider9,row10,divider10,row11,divider11,row12,divider12,
    row13,divider13,row14,divider14,row15,divider15,row16,divider16,row17,divider17,row18,divider18,row19,divider19,
    row20,divider20,row21,divider21,row22,divider22,row23,divider23,row24,divider24,row25,divider25,divider255,
            row266,row26,row27,divider26,divider27,row28,divider28,row29,divider29,row30,divider30,row31,divider31,row32,divider32,
    row33,divider33,row34, divider34,row35, divider35,row36, divider36,row37, divider37, divider38, divider39, divider40,
    divider41, divider42, divider43, divider44, divider45, divider46, divider47, divider48, divider49,
    divider50, divider51, divider52, divider53, divider54, divider55, divider56, divider57,
    divider58, divider59, divider60, divider61;
    private ProDb db;
    private TextView but_save;
    private IsNotNull nl;
    private MyFonts font;
    /**
     * This is static, so every instance of this activity shares one Typeface. Each onCreate
     * overwrites it with font.font(3).
     */
    private static Typeface fonta;
    private TimeDateforms ff;
    private String selectdate;
    private DBkamionById kamion_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_truck_act);
        // Read before any orientation request, so it reflects how the device was held when the
        // screen opened.
        int pageOrientation = this.getResources().getConfiguration().orientation;

        // keep the orientation the activity was started in
        if(pageOrientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // lock the app to the landscape orientation
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            // Any value other than landscape, including undefined or square, is locked to
            // portrait. Because the lock holds, turning the device does not rotate the screen, so
            // this activity is not recreated by rotation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clears the action bar title, since the screen shows its own upper-cased title in
        // titelnewtruck.
        setTitle("");
        // getExtras() returns null when the intent carries no extras, so the caller must always
        // put "trid". If the key is absent, getInt returns 0.
        Bundle extras = getIntent().getExtras();
        trid = extras.getInt("trid");
        // Uses the application context, so this object does not hold a reference to the activity.
        kamion_obj = new DBkamionById(getApplicationContext(),trid);
        db = new ProDb(this);
        nl = new IsNotNull();
        font = new MyFonts(this);
        fonta = font.font(3);
        ff = new TimeDateforms(this);
        // Localized text read once at start. It is not upper-cased like the labels.
        selectdate = getString(R.string.selectdate);
        scroller = (ScrollView)findViewById(R.id.scroller);
        truckrow = (TableRow)findViewById(R.id.truckrow);
        // Every findViewById below must run before the setVisibility block. A lookup returns null
        // if the id is not in edit_truck_act.
        dividerstart1 = (TableRow)findViewById(R.id.dividerstart1);
        fueltyprow = (TableRow)findViewById(R.id.fueltyprow);
        divider1 = (TableRow)findViewById(R.id.divider1);
        volmetrow = (TableRow)findViewById(R.id.volmetrow);
        divider2 = (TableRow)findViewById(R.id.divider2);
        fueleffrow = (TableRow)findViewById(R.id.fueleffrow);
        divider3 = (TableRow)findViewById(R.id.divider3);
        lengthrow = (TableRow)findViewById(R.id.lengthrow);
        divider4 = (TableRow)findViewById(R.id.divider4);
        weightrow = (TableRow)findViewById(R.id.weightrow);
        divider5 = (TableRow)findViewById(R.id.divider5);
        pressrow = (TableRow)findViewById(R.id.pressrow);
        divider6 = (TableRow)findViewById(R.id.divider6);
        descrrow = (TableRow)findViewById(R.id.descrrow);
        divider7 = (TableRow)findViewById(R.id.divider7);
        row8 = (TableRow)findViewById(R.id.row8);
        divider8 = (TableRow)findViewById(R.id.divider8);
        row9 = (TableRow)findViewById(R.id.row9);
        divider9 = (TableRow)findViewById(R.id.divider9);
        row10 = (TableRow)findViewById(R.id.row10);
        divider10 = (TableRow)findViewById(R.id.divider10);
        row11 = (TableRow)findViewById(R.id.row11);
        divider11 = (TableRow)findViewById(R.id.divider11);
        row12 = (TableRow)findViewById(R.id.row12);
        divider12 = (TableRow)findViewById(R.id.divider12);
        row13 = (TableRow)findViewById(R.id.row13);
        divider13 = (TableRow)findViewById(R.id.divider13);
        row14 = (TableRow)findViewById(R.id.row14);
        divider14 = (TableRow)findViewById(R.id.divider14);
        row15 = (TableRow)findViewById(R.id.row15);
        divider15 = (TableRow)findViewById(R.id.divider15);
        row16 = (TableRow)findViewById(R.id.row16);
        divider16 = (TableRow)findViewById(R.id.divider16);
        row17 = (TableRow)findViewById(R.id.row17);
        divider17 = (TableRow)findViewById(R.id.divider17);
        row18 = (TableRow)findViewById(R.id.row18);
        divider18 = (TableRow)findViewById(R.id.divider18);
        row19 = (TableRow)findViewById(R.id.row19);
        divider19 = (TableRow)findViewById(R.id.divider19);
        row20 = (TableRow)findViewById(R.id.row20);
        divider20 = (TableRow)findViewById(R.id.divider20);
        row21 = (TableRow)findViewById(R.id.row21);
        divider21 = (TableRow)findViewById(R.id.divider21);
        row22 = (TableRow)findViewById(R.id.row22);
        divider22 = (TableRow)findViewById(R.id.divider22);
        row23 = (TableRow)findViewById(R.id.row23);
        divider23 = (TableRow)findViewById(R.id.divider23);
        row24 = (TableRow)findViewById(R.id.row24);
        divider24 = (TableRow)findViewById(R.id.divider24);
        row25 = (TableRow)findViewById(R.id.row25);
        divider25 = (TableRow)findViewById(R.id.divider25);
        divider255 = (TableRow)findViewById(R.id.divider255);
        row26 = (TableRow)findViewById(R.id.row26);
        row266 = (TableRow)findViewById(R.id.row266);
        divider26 = (TableRow)findViewById(R.id.divider26);
        row27 = (TableRow)findViewById(R.id.row27);
        divider27 = (TableRow)findViewById(R.id.divider27);
        row28 = (TableRow)findViewById(R.id.row28);
        divider28 = (TableRow)findViewById(R.id.divider28);
        row29 = (TableRow)findViewById(R.id.row29);
        divider29 = (TableRow)findViewById(R.id.divider29);
        row30 = (TableRow)findViewById(R.id.row30);
        divider30 = (TableRow)findViewById(R.id.divider30);
        row31 = (TableRow)findViewById(R.id.row31);
        divider31 = (TableRow)findViewById(R.id.divider31);
        row32 = (TableRow)findViewById(R.id.row32);
        divider32 = (TableRow)findViewById(R.id.divider32);
        row33 = (TableRow)findViewById(R.id.row33);
        divider33 = (TableRow)findViewById(R.id.divider33);
        row34 = (TableRow)findViewById(R.id.row34);
        divider34 = (TableRow)findViewById(R.id.divider34);
        row35= (TableRow)findViewById(R.id.row35);
        divider35 = (TableRow)findViewById(R.id.divider35);
        row36 = (TableRow)findViewById(R.id.row36);
        divider36 = (TableRow)findViewById(R.id.divider36);
        row37 = (TableRow)findViewById(R.id.row37);
        divider37 = (TableRow)findViewById(R.id.divider37);
        row38 = (TableRow)findViewById(R.id.row38);
        divider38 = (TableRow)findViewById(R.id.divider38);
        row39 = (TableRow)findViewById(R.id.row39);
        divider39 = (TableRow)findViewById(R.id.divider39);
        row40 = (TableRow)findViewById(R.id.row40);
        divider40 = (TableRow)findViewById(R.id.divider40);
        row41 = (TableRow)findViewById(R.id.row41);
        divider41 = (TableRow)findViewById(R.id.divider41);
        row42 = (TableRow)findViewById(R.id.row42);
        divider42 = (TableRow)findViewById(R.id.divider42);
        row43 = (TableRow)findViewById(R.id.row43);
        divider43 = (TableRow)findViewById(R.id.divider43);
        row44 = (TableRow)findViewById(R.id.row44);
        divider44 = (TableRow)findViewById(R.id.divider44);
        row45 = (TableRow)findViewById(R.id.row45);
        divider45 = (TableRow)findViewById(R.id.divider45);
        row46 = (TableRow)findViewById(R.id.row46);
        divider46 = (TableRow)findViewById(R.id.divider46);
        row47 = (TableRow)findViewById(R.id.row47);
        divider47 = (TableRow)findViewById(R.id.divider47);
        row48 = (TableRow)findViewById(R.id.row48);
        divider48 = (TableRow)findViewById(R.id.divider48);
        row49 = (TableRow)findViewById(R.id.row49);
        divider49 = (TableRow)findViewById(R.id.divider49);
        row50 = (TableRow)findViewById(R.id.row50);
        divider50 = (TableRow)findViewById(R.id.divider50);
        row51 = (TableRow)findViewById(R.id.row51);
        divider51 = (TableRow)findViewById(R.id.divider51);
        row52 = (TableRow)findViewById(R.id.row52);
        divider52 = (TableRow)findViewById(R.id.divider52);
        row53 = (TableRow)findViewById(R.id.row53);
        divider53 = (TableRow)findViewById(R.id.divider53);
        row54 = (TableRow)findViewById(R.id.row54);
        divider54 = (TableRow)findViewById(R.id.divider54);
        row55 = (TableRow)findViewById(R.id.row55);
        divider55 = (TableRow)findViewById(R.id.divider55);
        row56 = (TableRow)findViewById(R.id.row56);
        divider56 = (TableRow)findViewById(R.id.divider56);
        row57 = (TableRow)findViewById(R.id.row57);
        divider57 = (TableRow)findViewById(R.id.divider57);
        row58 = (TableRow)findViewById(R.id.row58);
        divider58 = (TableRow)findViewById(R.id.divider58);
        row59 = (TableRow)findViewById(R.id.row59);
        divider59 = (TableRow)findViewById(R.id.divider59);
        row60 = (TableRow)findViewById(R.id.row60);
        divider60 = (TableRow)findViewById(R.id.divider60);
        row61 = (TableRow)findViewById(R.id.row61);
        divider61 = (TableRow)findViewById(R.id.divider61);
        row62 = (TableRow)findViewById(R.id.row62);
        // Rows from truckrow through row13, and dividers through divider12, are shown. Everything
        // after is GONE, so those rows take no space in the scroll view, unlike INVISIBLE rows.
        truckrow.setVisibility(View.VISIBLE);
        dividerstart1.setVisibility(View.VISIBLE);
        fueltyprow.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        volmetrow.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        fueleffrow.setVisibility(View.VISIBLE);
        divider3.setVisibility(View.VISIBLE);
        lengthrow.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
        weightrow.setVisibility(View.VISIBLE);
        divider5.setVisibility(View.VISIBLE);
        pressrow.setVisibility(View.VISIBLE);
        divider6.setVisibility(View.VISIBLE);
        descrrow.setVisibility(View.VISIBLE);
        divider7.setVisibility(View.VISIBLE);
        row8.setVisibility(View.VISIBLE);
        divider8.setVisibility(View.VISIBLE);
        row9.setVisibility(View.VISIBLE);
        divider9.setVisibility(View.VISIBLE);
        row10.setVisibility(View.VISIBLE);
        divider10.setVisibility(View.VISIBLE);
        row11.setVisibility(View.VISIBLE);
        divider11.setVisibility(View.VISIBLE);
        row12.setVisibility(View.VISIBLE);
        divider12.setVisibility(View.VISIBLE);
        row13.setVisibility(View.VISIBLE);
        // divider13 is hidden although row13 is shown, so the last visible row has no divider
        // below it. Showing row14 later also needs divider13 turned back on.
        divider13.setVisibility(View.GONE);
        row14.setVisibility(View.GONE);
        divider14.setVisibility(View.GONE);
        row15.setVisibility(View.GONE);
        divider15.setVisibility(View.GONE);
        row16.setVisibility(View.GONE);
        divider16.setVisibility(View.GONE);
        row17.setVisibility(View.GONE);
        divider17.setVisibility(View.GONE);
        row18.setVisibility(View.GONE);
        divider18.setVisibility(View.GONE);
        row19.setVisibility(View.GONE);
        divider19.setVisibility(View.GONE);
        row20.setVisibility(View.GONE);
        divider20.setVisibility(View.GONE);
        row21.setVisibility(View.GONE);
        divider21.setVisibility(View.GONE);
        row22.setVisibility(View.GONE);
        divider22.setVisibility(View.GONE);
        row23.setVisibility(View.GONE);
        divider23.setVisibility(View.GONE);
        row24.setVisibility(View.GONE);
        divider24.setVisibility(View.GONE);
        row25.setVisibility(View.GONE);
        divider25.setVisibility(View.GONE);
        // divider255 and row266 sit among the numbered rows but do not follow the numbering. They
        // are hidden in the same block.
        divider255.setVisibility(View.GONE);
        row26.setVisibility(View.GONE);
        row266.setVisibility(View.GONE);
        divider26.setVisibility(View.GONE);
        row27.setVisibility(View.GONE);
        divider27.setVisibility(View.GONE);
        row28.setVisibility(View.GONE);
        divider28.setVisibility(View.GONE);
        row29.setVisibility(View.GONE);
        divider29.setVisibility(View.GONE);
        row30.setVisibility(View.GONE);
        divider30.setVisibility(View.GONE);
        row31.setVisibility(View.GONE);
        divider31.setVisibility(View.GONE);
        row32.setVisibility(View.GONE);
        divider32.setVisibility(View.GONE);
        row33.setVisibility(View.GONE);
        divider33.setVisibility(View.GONE);
        row34.setVisibility(View.GONE);
        divider34.setVisibility(View.GONE);
        row35.setVisibility(View.GONE);
        divider35.setVisibility(View.GONE);
        row36.setVisibility(View.GONE);
        divider36.setVisibility(View.GONE);
        row37.setVisibility(View.GONE);
        divider37.setVisibility(View.GONE);
        row38.setVisibility(View.GONE);
        divider38.setVisibility(View.GONE);
        row39.setVisibility(View.GONE);
        divider39.setVisibility(View.GONE);
        row40.setVisibility(View.GONE);
        divider40.setVisibility(View.GONE);
        row41.setVisibility(View.GONE);
        divider41.setVisibility(View.GONE);
        row42.setVisibility(View.GONE);
        divider42.setVisibility(View.GONE);
        row43.setVisibility(View.GONE);
        divider43.setVisibility(View.GONE);
        row44.setVisibility(View.GONE);
        divider44.setVisibility(View.GONE);
        row45.setVisibility(View.GONE);
        divider45.setVisibility(View.GONE);
        row46.setVisibility(View.GONE);
        divider46.setVisibility(View.GONE);
        row47.setVisibility(View.GONE);
        divider47.setVisibility(View.GONE);
        row48.setVisibility(View.GONE);
        divider48.setVisibility(View.GONE);
        row49.setVisibility(View.GONE);
        divider49.setVisibility(View.GONE);
        row50.setVisibility(View.GONE);
        divider50.setVisibility(View.GONE);
        row51.setVisibility(View.GONE);
        divider51.setVisibility(View.GONE);
        row52.setVisibility(View.GONE);
        divider52.setVisibility(View.GONE);
        row53.setVisibility(View.GONE);
        divider53.setVisibility(View.GONE);
        row54.setVisibility(View.GONE);
        divider54.setVisibility(View.GONE);
        row55.setVisibility(View.GONE);
        divider55.setVisibility(View.GONE);
        row56.setVisibility(View.GONE);
        divider56.setVisibility(View.GONE);
        row57.setVisibility(View.GONE);
        divider57.setVisibility(View.GONE);
        row58.setVisibility(View.GONE);
        divider58.setVisibility(View.GONE);
        row59.setVisibility(View.GONE);
        divider59.setVisibility(View.GONE);
        row60.setVisibility(View.GONE);
        divider60.setVisibility(View.GONE);
        row61.setVisibility(View.GONE);
        divider61.setVisibility(View.GONE);
        row62.setVisibility(View.GONE);
        titelnewtruck = (TextView)findViewById(R.id.titelnewtruck);
        // toUpperCase() uses the device's default locale, so casing follows that locale's rules.
        // Every label below does the same.
        String titt = getString(R.string.edittruck).toUpperCase();
        titelnewtruck.setTypeface(fonta);
        titelnewtruck.setText(titt);
        // The save label is upper-cased like the others, but no typeface is set on it here.
        but_save = (TextView)findViewById(R.id.but_save);
        String bsavet = getString(R.string.save).toUpperCase();
        but_save.setText(bsavet);
        distancet = (TextView)findViewById(R.id.distancet);
        String distt = getString(R.string.distance).toUpperCase();
        distancet.setTypeface(fonta);
        distancet.setText(distt);
        fueltypet = (TextView)findViewById(R.id.fueltypet);
        String flt = getString(R.string.fueltype).toUpperCase();
        fueltypet.setTypeface(fonta);
        fueltypet.setText(flt);
        volumet = (TextView)findViewById(R.id.volumet);
        String vol = getString(R.string.volume).toUpperCase();
        volumet.setTypeface(fonta);
        volumet.setText(vol);
        fuelefficiencyt = (TextView)findViewById(R.id.fuelefficiencyt);
        String feff = getString(R.string.efficiency).toUpperCase();
        fuelefficiencyt.setTypeface(fonta);
        fuelefficiencyt.setText(feff);
        lengtht = (TextView)findViewById(R.id.lengtht);
        String lengt = getString(R.string.length).toUpperCase();
        lengtht.setTypeface(fonta);
        lengtht.setText(lengt);
        weightt = (TextView)findViewById(R.id.weightt);
        String weit = getString(R.string.weight).toUpperCase();
        weightt.setTypeface(fonta);
        weightt.setText(weit);
        pressurest = (TextView)findViewById(R.id.pressurest);
        String press = getString(R.string.pressure).toUpperCase();
        pressurest.setTypeface(fonta);
        pressurest.setText(press);
        descriptiont = (TextView)findViewById(R.id.descriptiont);
        String desc = getString(R.string.description).toUpperCase();
        descriptiont.setTypeface(fonta);
        descriptiont.setText(desc);
        descriptionc = (TextView)findViewById(R.id.descriptionc);
        // This number is fixed in code and written as text. It is not read from stored truck data.
        // The other views ending in "c" below work the same way.
        descriptionc.setText(String.valueOf(128));
        regt = (TextView)findViewById(R.id.regt);
        // A " #" suffix is added after upper-casing. Plate, unit, VIN, owner DOT and carrier DOT
        // labels use this pattern.
        String regtt = getString(R.string.plate).toUpperCase()+" #";
        regt.setTypeface(fonta);
        regt.setText(regtt);
        regc = (TextView)findViewById(R.id.regc);
        regc.setText(String.valueOf(16));
        regshtatt = (TextView)findViewById(R.id.regshtatt);
        String jur = getString(R.string.jurisdiction).toUpperCase();
        regshtatt.setTypeface(fonta);
        regshtatt.setText(jur);
        regshtatc = (TextView)findViewById(R.id.regshtatc);
        regshtatc.setText(String.valueOf(45));
        unitnumt = (TextView)findViewById(R.id.unitnumt);
        String unit = getString(R.string.unitn).toUpperCase()+" #";
        unitnumt.setTypeface(fonta);
        unitnumt.setText(unit);
        unitnumc = (TextView)findViewById(R.id.unitnumc);
        unitnumc.setText(String.valueOf(28));
        markat = (TextView)findViewById(R.id.markat);
        String mark = getString(R.string.make).toUpperCase();
        markat.setTypeface(fonta);
        markat.setText(mark);
        markac = (TextView)findViewById(R.id.markac);
        markac.setText(String.valueOf(24));
        modelt = (TextView)findViewById(R.id.modelt);
        String model = getString(R.string.model).toUpperCase();
        modelt.setTypeface(fonta);
        modelt.setText(model);
        modelc = (TextView)findViewById(R.id.modelc);
        modelc.setText(String.valueOf(24));
        cvqtt = (TextView)findViewById(R.id.cvqtt);
        String color = getString(R.string.colort).toUpperCase();
        cvqtt.setTypeface(fonta);
        cvqtt.setText(color);
        cvqtc = (TextView)findViewById(R.id.cvqtc);
        cvqtc.setText(String.valueOf(48));
        enginet = (TextView)findViewById(R.id.enginet);
        String motor = getString(R.string.engine).toUpperCase();
        enginet.setTypeface(fonta);
        enginet.setText(motor);
        enginec = (TextView)findViewById(R.id.enginec);
        enginec.setText(String.valueOf(28));
        vint = (TextView)findViewById(R.id.vint);
        String vin = getString(R.string.vin).toUpperCase()+" #";
        vint.setTypeface(fonta);
        vint.setText(vin);
        vinc = (TextView)findViewById(R.id.vinc);
        vinc.setText(String.valueOf(24));
        fuelconst = (TextView)findViewById(R.id.fuelconst);
        String razhod = getString(R.string.fuelefficiency).toUpperCase();
        fuelconst.setTypeface(fonta);
        fuelconst.setText(razhod);
        fuelconsc = (TextView)findViewById(R.id.fuelconsc);
        fuelconsc.setText(String.valueOf(9));
        rezervoart = (TextView)findViewById(R.id.rezervoart);
        String rez = getString(R.string.tankcapacity).toUpperCase();
        rezervoart.setTypeface(fonta);
        rezervoart.setText(rez);
        rezervoarc = (TextView)findViewById(R.id.rezervoarc);
        rezervoarc.setText(String.valueOf(9));
        akumulatort = (TextView)findViewById(R.id.akumulatort);
        String batt = getString(R.string.battery).toUpperCase();
        akumulatort.setTypeface(fonta);
        akumulatort.setText(batt);
        akumulatorc = (TextView)findViewById(R.id.akumulatorc);
        akumulatorc.setText(String.valueOf(64));
        visochinat = (TextView)findViewById(R.id.visochinat);
        String vis = getString(R.string.height).toUpperCase();
        visochinat.setTypeface(fonta);
        visochinat.setText(vis);
        visochinac = (TextView)findViewById(R.id.visochinac);
        visochinac.setText(String.valueOf(9));
        shirochinat = (TextView)findViewById(R.id.shirochinat);
        String shir = getString(R.string.width).toUpperCase();
        shirochinat.setTypeface(fonta);
        shirochinat.setText(shir);
        shirochinac = (TextView)findViewById(R.id.shirochinac);
        shirochinac.setText(String.valueOf(9));
        dyljinat = (TextView)findViewById(R.id.dyljinat);
        // Uses the same string resource as lengtht above, so both labels show the same text.
        String dyl = getString(R.string.length).toUpperCase();
        dyljinat.setTypeface(fonta);
        dyljinat.setText(dyl);
        dyljinac = (TextView)findViewById(R.id.dyljinac);
        dyljinac.setText(String.valueOf(9));
        teglot = (TextView)findViewById(R.id.teglot);
        // Uses the same string resource as weightt above, so both labels show the same text.
        String tegl = getString(R.string.weight).toUpperCase();
        teglot.setTypeface(fonta);
        teglot.setText(tegl);
        tegloc = (TextView)findViewById(R.id.tegloc);
        tegloc.setText(String.valueOf(10));
        teglomaxt = (TextView)findViewById(R.id.teglomaxt);
        String maxteg = getString(R.string.maximumloadweight).toUpperCase();
        teglomaxt.setTypeface(fonta);
        teglomaxt.setText(maxteg);
        teglomaxc = (TextView)findViewById(R.id.teglomaxc);
        teglomaxc.setText(String.valueOf(10));
        godproizvt = (TextView)findViewById(R.id.godproizvt);
        String god = getString(R.string.year).toUpperCase();
        godproizvt.setTypeface(fonta);
        godproizvt.setText(god);
        godproizvc = (TextView)findViewById(R.id.godproizvc);
        godproizvc.setText(String.valueOf(4));
        godkupent = (TextView)findViewById(R.id.godkupent);
        String yp = getString(R.string.yearofpurchase).toUpperCase();
        godkupent.setTypeface(fonta);
        godkupent.setText(yp);
        godkupenc = (TextView)findViewById(R.id.godkupenc);
        godkupenc.setText(String.valueOf(4));
        cenakupent = (TextView)findViewById(R.id.cenakupent);
        String kcen = getString(R.string.purchaseprice).toUpperCase();
        cenakupent.setTypeface(fonta);
        cenakupent.setText(kcen);
        valutat = (TextView)findViewById(R.id.valutat);
        String val_str = getString(R.string.currency).toUpperCase();
        valutat.setTypeface(fonta);
        valutat.setText(val_str);
        cenakupenc = (TextView)findViewById(R.id.cenakupenc);
        cenakupenc.setText(String.valueOf(12));
        odopolt = (TextView)findViewById(R.id.odopolt);
        String zakkm = getString(R.string.purchaseodometer).toUpperCase();
        odopolt.setTypeface(fonta);
        odopolt.setText(zakkm);
        odopolc = (TextView)findViewById(R.id.odopolc);
        odopolc.setText(String.valueOf(9));
        sobstvt = (TextView)findViewById(R.id.sobstvt);
        String sobow = getString(R.string.owner).toUpperCase();
        sobstvt.setTypeface(fonta);
        sobstvt.setText(sobow);
        sobstvc = (TextView)findViewById(R.id.sobstvc);
        sobstvc.setText(String.valueOf(64));
        sobstvfirmat = (TextView)findViewById(R.id.sobstvfirmat);
        String kerr = getString(R.string.carrier).toUpperCase();
        sobstvfirmat.setTypeface(fonta);
        sobstvfirmat.setText(kerr);
        sobstvfirmac = (TextView)findViewById(R.id.sobstvfirmac);
        sobstvfirmac.setText(String.valueOf(64));
        sobstvdott = (TextView)findViewById(R.id.sobstvdott);
        String owndot = getString(R.string.ownerdot).toUpperCase()+" #";
        sobstvdott.setTypeface(fonta);
        sobstvdott.setText(owndot);
        sobstvdotc = (TextView)findViewById(R.id.sobstvdotc);
        sobstvdotc.setText(String.valueOf(28));
        provozvachdott = (TextView)findViewById(R.id.provozvachdott);
        String cardot = getString(R.string.carrierdot).toUpperCase()+" #";
        provozvachdott.setTypeface(fonta);
        provozvachdott.setText(cardot);
        prevozvachdotc = (TextView)findViewById(R.id.prevozvachdotc);
        prevozvachdotc.setText(String.valueOf(28));
        regiztichat = (TextView)findViewById(R.id.regiztichat);
        String regizt = getString(R.string.plateexpirationdate).toUpperCase();
        regiztichat.setTypeface(fonta);
        regiztichat.setText(regizt);
        regiztichasel = (TextView)findViewById(R.id.regiztichasel);
        // The listener reads regiztichadata when the click happens, not when onCreate runs, so the
        // picker gets whatever value the field holds at that moment. The same holds for every date
        // handler below.
        regiztichasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cleafoc() runs before the picker starts, in every date handler. A new date field
                // should keep that order.
                cleafoc();
                // An explicit intent works with the application context. The result still comes
                // back to this activity, because startActivityForResult is called on it.
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                // Every date field passes 0 under "datachas". Only the request code and the
                // "datetime" value differ between handlers.
                sel.putExtra("datachas", 0);
                // The field's current string is passed as is, and it may be empty.
                sel.putExtra("datetime", regiztichadata);
                // Request code 100 marks the plate expiration field when the picker result
                // returns. Codes 100 to 116 each belong to one field, so a new field needs an
                // unused code.
                startActivityForResult(sel, 100);
            }
        });
        // regiztichadata must be non-null here. If it is empty, the layout's default text stays in
        // place.
        if(regiztichadata.length()>0)
        {
            regiztichasel.setText(regiztichadata);
        }
        tehiztichat = (TextView)findViewById(R.id.tehiztichat);
        String tehizt = getString(R.string.tehinspexp).toUpperCase();
        tehiztichat.setTypeface(fonta);
        tehiztichat.setText(tehizt);
        tehiztichasel = (TextView)findViewById(R.id.tehiztichasel);
        // Text is set before the listener here, unlike the plate field above. Order does not
        // matter, because the listener only runs on a tap.
        if(tehiztichadata.length()>0)
        {
            tehiztichasel.setText(tehiztichadata);
        }
        tehiztichasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", tehiztichadata);
                // Request code 101 marks the technical inspection expiration field.
                startActivityForResult(sel, 101);
            }
        });
        godteht = (TextView)findViewById(R.id.godteht);
        String godtt = getString(R.string.godtehinsp).toUpperCase();
        godteht.setTypeface(fonta);
        godteht.setText(godtt);
        godtehsel = (TextView)findViewById(R.id.godtehsel);
        if(godtehdata.length()>0)
        {
            godtehsel.setText(godtehdata);
        }
        godtehsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", godtehdata);
                // Request code 102 marks the godteh date field.
                startActivityForResult(sel, 102);
            }
        });
        zastrhovkat = (TextView)findViewById(R.id.zastrhovkat);
        String zastt = getString(R.string.truckinsurancerenewal).toUpperCase();
        zastrhovkat.setTypeface(fonta);
        zastrhovkat.setText(zastt);
        zastrhovkasel = (TextView)findViewById(R.id.zastrhovkasel);
        // An empty value keeps the layout's text, as with the other date fields. Null here would
        // throw on length().
        if(zastrahovkadata.length()>0)
        {
            zastrhovkasel.setText(zastrahovkadata);
        }
        zastrhovkasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", zastrahovkadata);
                // Request code 103 marks the insurance renewal field.
                startActivityForResult(sel, 103);
            }
        });
        zastrhovkapodt = (TextView)findViewById(R.id.zastrhovkapodt);
        String zastpodt = getString(R.string.truckinsurenaceexpires).toUpperCase();
        zastrhovkapodt.setTypeface(fonta);
        zastrhovkapodt.setText(zastpodt);
        zastrhovkapodsel = (TextView)findViewById(R.id.zastrhovkapodsel);
        if(zastrahovpoddata.length()>0)
        {
            zastrhovkapodsel.setText(zastrahovpoddata);
        }
        zastrhovkapodsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", zastrahovpoddata);
                // Request code 104 marks the insurance expiration field.
                startActivityForResult(sel, 104);
            }
        });

        vinetkaiztichat = (TextView)findViewById(R.id.vinetkaiztichat);
        String vinett = getString(R.string.annualtollsticker).toUpperCase();
        vinetkaiztichat.setTypeface(fonta);
        vinetkaiztichat.setText(vinett);
        vinetkaiztichasel = (TextView)findViewById(R.id.vinetkaiztichasel);
        if(vinetkaiztichadata.length()>0)
        {
            vinetkaiztichasel.setText(vinetkaiztichadata);
        }
        vinetkaiztichasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", vinetkaiztichadata);
                // Request code 105 marks the annual toll sticker field.
                startActivityForResult(sel, 105);
            }
        });


        aptechkakotnrolt = (TextView)findViewById(R.id.aptechkakotnrolt);
        String aptkt = getString(R.string.firstaidkitinspection).toUpperCase();
        aptechkakotnrolt.setTypeface(fonta);
        aptechkakotnrolt.setText(aptkt);
        aptechkakotnrolsel = (TextView)findViewById(R.id.aptechkakotnrolsel);
        if(aptechkakontroldata.length()>0)
        {
            aptechkakotnrolsel.setText(aptechkakontroldata);
        }
        aptechkakotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", aptechkakontroldata);
                // Request code 106 marks the first aid kit inspection field.
                startActivityForResult(sel, 106);
            }
        });

        pojarogasitelkotnrolt = (TextView)findViewById(R.id.pojarogasitelkotnrolt);
        String pojargtt = getString(R.string.fireextinguisherinspection).toUpperCase();
        pojarogasitelkotnrolt.setTypeface(fonta);
        pojarogasitelkotnrolt.setText(pojargtt);
        pojarogasitelkotnrolsel = (TextView)findViewById(R.id.pojarogasitelkotnrolsel);
        if(pojarogaskontdata.length()>0)
        {
            pojarogasitelkotnrolsel.setText(pojarogaskontdata);
        }
        pojarogasitelkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", pojarogaskontdata);
                // Request code 107 marks the fire extinguisher inspection field.
                startActivityForResult(sel, 107);
            }
        });

        akumulatorkotnrolt = (TextView)findViewById(R.id.akumulatorkotnrolt);
        String akutt = getString(R.string.batteryinspection).toUpperCase();
        akumulatorkotnrolt.setTypeface(fonta);
        akumulatorkotnrolt.setText(akutt);
        akumulatorkotnrolsel = (TextView)findViewById(R.id.akumulatorkotnrolsel);
        if(akumulatorkontdata.length()>0)
        {
            akumulatorkotnrolsel.setText(akumulatorkontdata);
        }
        akumulatorkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", akumulatorkontdata);
                // Request code 108 marks the battery inspection field.
                startActivityForResult(sel, 108);
            }
        });

        gumirezervnakotnrolt = (TextView)findViewById(R.id.gumirezervnakotnrolt);
        String gumreztt = getString(R.string.sparetiresinspection).toUpperCase();
        gumirezervnakotnrolt.setTypeface(fonta);
        gumirezervnakotnrolt.setText(gumreztt);
        gumirezervnakotnrolsel = (TextView)findViewById(R.id.gumirezervnakotnrolsel);
        if(gumirezervnakontdata.length()>0)
        {
            gumirezervnakotnrolsel.setText(gumirezervnakontdata);
        }
        gumirezervnakotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", gumirezervnakontdata);
                // Request code 109 marks the spare tire inspection field.
                startActivityForResult(sel, 109);
            }
        });

        nakladkikotnrolt = (TextView)findViewById(R.id.nakladkikotnrolt);
        String nakltt = getString(R.string.brakepadsshoes).toUpperCase();
        nakladkikotnrolt.setTypeface(fonta);
        nakladkikotnrolt.setText(nakltt);
        nakladkikotnrolsel = (TextView)findViewById(R.id.nakladkikotnrolsel);
        if(nakladkikontdata.length()>0)
        {
            nakladkikotnrolsel.setText(nakladkikontdata);
        }
        nakladkikotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", nakladkikontdata);
                // Request code 110 marks the brake pad field.
                startActivityForResult(sel, 110);
            }
        });

        maslokotnrolt = (TextView)findViewById(R.id.maslokotnrolt);
        String maslott = getString(R.string.oilchange).toUpperCase();
        maslokotnrolt.setTypeface(fonta);
        maslokotnrolt.setText(maslott);
        maslokotnrolsel = (TextView)findViewById(R.id.maslokotnrolsel);
        if(maslokontrdata.length()>0)
        {
            maslokotnrolsel.setText(maslokontrdata);
        }
        maslokotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", maslokontrdata);
                // Request code 111 marks the oil change field.
                startActivityForResult(sel, 111);
            }
        });

        ohladitelkotnrolt = (TextView)findViewById(R.id.ohladitelkotnrolt);
        String ohladtt = getString(R.string.coolantchange).toUpperCase();
        ohladitelkotnrolt.setTypeface(fonta);
        ohladitelkotnrolt.setText(ohladtt);
        ohladitelkotnrolsel = (TextView)findViewById(R.id.ohladitelkotnrolsel);
        if(ohladkontdata.length()>0)
        {
            ohladitelkotnrolsel.setText(ohladkontdata);
        }
        ohladitelkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", ohladkontdata);
                // Request code 112 marks the coolant change field.
                startActivityForResult(sel, 112);
            }
        });

        gorfiltarkotnrolt = (TextView)findViewById(R.id.gorfiltarkotnrolt);
        String gorfilktt = getString(R.string.fuelfilterchange).toUpperCase();
        gorfiltarkotnrolt.setTypeface(fonta);
        gorfiltarkotnrolt.setText(gorfilktt);
        gorfiltarkotnrolsel = (TextView)findViewById(R.id.gorfiltarkotnrolsel);
        if(gorfiltkontdata.length()>0)
        {
            gorfiltarkotnrolsel.setText(gorfiltkontdata);
        }
        gorfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", gorfiltkontdata);
                // Request code 113 marks the fuel filter field.
                startActivityForResult(sel, 113);
            }
        });

        masfiltarkotnrolt = (TextView)findViewById(R.id.masfiltarkotnrolt);
        String masfilttt = getString(R.string.oilfilterchange).toUpperCase();
        masfiltarkotnrolt.setTypeface(fonta);
        masfiltarkotnrolt.setText(masfilttt);
        masfiltarkotnrolsel = (TextView)findViewById(R.id.masfiltarkotnrolsel);
        if(masfiltkontdata.length()>0)
        {
            masfiltarkotnrolsel.setText(masfiltkontdata);
        }
        masfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", masfiltkontdata);
                // Request code 114 marks the oil filter field.
                startActivityForResult(sel, 114);
            }
        });

        vazfiltarkotnrolt = (TextView)findViewById(R.id.vazfiltarkotnrolt);
        String vazfilttt = getString(R.string.airfilterchange).toUpperCase();
        vazfiltarkotnrolt.setTypeface(fonta);
        vazfiltarkotnrolt.setText(vazfilttt);
        vazfiltarkotnrolsel = (TextView)findViewById(R.id.vazfiltarkotnrolsel);
        if(vazfiltkontdata.length()>0)
        {
            vazfiltarkotnrolsel.setText(vazfiltkontdata);
        }
        vazfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", vazfiltkontdata);
                // Request code 115 marks the air filter field.
                startActivityForResult(sel, 115);
            }
        });

        acvazfiltarkotnrolt = (TextView)findViewById(R.id.acvazfiltarkotnrolt);
        String acvazfilttt = getString(R.string.acairfilterchange).toUpperCase();
        acvazfiltarkotnrolt.setTypeface(fonta);
        acvazfiltarkotnrolt.setText(acvazfilttt);
        acvazfiltarkotnrolsel = (TextView)findViewById(R.id.acvazfiltarkotnrolsel);
        if(acvazfiltkontdata.length()>0)
        {
            acvazfiltarkotnrolsel.setText(acvazfiltkontdata);
        }
        acvazfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", acvazfiltkontdata);
                // Request code 116 marks the AC air filter field. It is the highest code in use,
                // so the next field would take 117.
                startActivityForResult(sel, 116);
            }
        });

        // Called last, after every view field above has been looked up and labelled, so create2
        // can use any of them.
        create2();
    }
}
