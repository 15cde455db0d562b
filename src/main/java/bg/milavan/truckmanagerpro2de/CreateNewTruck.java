/*
 * Runs the screen that creates one truck record: a long table of labeled inputs split into four
 * sections (truck data, technical data, reminder dates, owner data), and only one section is shown
 * at a time through the action bar menu. onCreate looks up every view, fills the unit spinners and
 * the make/model/color/company suggestion lists from lookup tables, attaches a remaining-character
 * counter to each text field and a date-picker launcher to each date label, and then calls mymath
 * to attach the spinner and save listeners. Dates come back through onActivityResult and are kept
 * as raw strings in fields until save. On save the plate number must be non-empty and not already
 * stored; the collected values are then inserted as a new kamion row, and the activity finishes
 * with RESULT_OK.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity state lives entirely in instance fields: view references looked up once in onCreate,
 * the unit strings last chosen in the spinners, and the raw date strings returned by the picker.
 * Nothing is written to a saved-instance Bundle, so these values live only as long as this
 * activity instance.
 */
public class CreateNewTruck extends ActionBarActivity {

      /**
       * Typeface applied to every caption label; it is static, so it is shared by all instances
       * and is reassigned from font.font(3) each time onCreate runs.
       */
      private static Typeface fonta;
      /**
       * Helper whose notNull check guards every optional value read during save and every date
       * string returned by the picker.
       */
      private IsNotNull nl;
      /**
       * Database helper opened in onCreate, used on save to insert new marka, model, cvqt, firma
       * and kamion rows, and closed again in onDestroy.
       */
      private ProDb db;
      /**
       * Font helper used once, in onCreate, to obtain the shared caption typeface.
       */
      private MyFonts font;
      /**
       * Date helper whose dendata turns a raw date string from the picker into the text shown on
       * the matching selector label.
       */
      private TimeDateforms ff;
      /**
       * Three kinds of label share this list: names ending in t are captions set from upper-cased
       * string resources, names ending in c show how many characters are left for the matching
       * input, and names ending in sel are tappable date selectors that open the picker.
       */
      private TextView
      titelnewtruck,but_save,distancet,fueltypet,volumet,fuelefficiencyt,lengtht,
      weightt,pressurest,descriptiont,descriptionc,regt,regc,regshtatt,regshtatc,
      unitnumt,unitnumc,markat,markac,modelt,modelc,cvqtt,cvqtc,enginet,enginec,vint,vinc,
      fuelconst,fuelconsc,rezervoart,rezervoarc,akumulatort,akumulatorc,visochinat,
      visochinac,shirochinat,shirochinac,dyljinat,dyljinac,teglot,tegloc,teglomaxt,
      teglomaxc,godproizvt,godproizvc,godkupent,godkupenc,cenakupent,valutat,cenakupenc,
      odopolt,odopolc,sobstvt,sobstvc,sobstvfirmat,sobstvfirmac,sobstvdott,sobstvdotc,
      provozvachdott,prevozvachdotc,regiztichat,regiztichasel,tehiztichat,tehiztichasel,
      godteht,godtehsel,zastrhovkat,zastrhovkasel,zastrhovkapodt,zastrhovkapodsel,
      vinetkaiztichat,vinetkaiztichasel,aptechkakotnrolt,aptechkakotnrolsel,
      pojarogasitelkotnrolt,pojarogasitelkotnrolsel,akumulatorkotnrolt,
      akumulatorkotnrolsel,gumirezervnakotnrolt,gumirezervnakotnrolsel,nakladkikotnrolt,
      nakladkikotnrolsel,maslokotnrolt,maslokotnrolsel,ohladitelkotnrolt,
      ohladitelkotnrolsel,gorfiltarkotnrolt,gorfiltarkotnrolsel,masfiltarkotnrolt,
      masfiltarkotnrolsel,vazfiltarkotnrolt,vazfiltarkotnrolsel,acvazfiltarkotnrolt,
      acvazfiltarkotnrolsel,sveshtikotnrolt,sveshtikotnrolsel,nakladkikmt,nakladkikmc,
      maslokmt,maslokmc,ohladitelkmt,ohladitelkmc,gorfiltarkmt,gorfiltarkmc,masfiltarkmt,
      masfiltarkmc,vazfiltarkmt,vazfiltarkmc,acvazfiltarkmt,acvazfiltarkmc,
      sveshtikmt,sveshtikmc,gumrazmprt,gumrazmprc,gumrazmzadt,gumrazmzadc,gumrazmrezt,
      gumrazmrezc,gumprednalt,gumprednalc,gumzadnalt,gumzadnalc;
      
      /**
       * These four inputs offer suggestions read from the database; on save a typed value that is
       * not found in its table is inserted as a new row.
       */
      private AutoCompleteTextView sobstvfirmaed,markaed,modeled,cvqted;
      
      /**
       * Plain inputs whose trimmed text is copied into the kamion row on save, each only when it
       * is non-empty; every one also drives a remaining-character counter.
       */
      private EditText
      descriptioned,
      reged,regshtated,
      unitnumed,engineed,
      vined,fuelconsed,rezervoared,akumulatored,visochinaed,shirochinaed,
      dyljinaed,tegloed,teglomaxed,godproizved,godkupened,cenakupened,
      odopoled,sobstved,sobstvdoted,prevozvachdoted,
      nakladkikmed,maslokmed,ohladitelkmed,gorfiltarkmed,
      masfiltarkmed,vazfiltarkmed,acvazfiltarkmed,sveshtikmed,gumrazmpred,
      gumrazmzaded,gumrazmrezed,gumprednaled,gumzadnaled;

	      /**
	       * The seven unit strings stay null until the matching spinner reports a selection; the
	       * date strings start empty, and an empty string means no date was picked, so save skips
	       * that column. selectdate holds the placeholder text restored when the picker is
	       * cancelled, and regtrim holds the trimmed plate number read on the last save attempt.
	       */
	      private String distanceunits=null,fueltype=null,volumeunit=null,efficanncy=null,lengthunit=null,
	    		     weightunit=null,pressureunit=null,tehiztichadata="",regiztichadata="",godtehdata="",zastrahovkadata="",
	    		     zastrahovpoddata="",vinetkaiztichadata="",aptechkakontroldata="",pojarogaskontdata="",akumulatorkontdata="",
	    		     gumirezervnakontdata="",nakladkikontdata="",maslokontrdata="",ohladkontdata="",gorfiltkontdata="",
	    		     masfiltkontdata="",vazfiltkontdata="",acvazfiltkontdata="",sveshtkontdata="",selectdate,regtrim;
	      
	      /**
	       * Sentinel text compared against lookup results on save: an id equal to this string is
	       * treated the same as a null id, meaning no matching row exists yet.
	       */
	      private String nll="null";
	      
	      /**
	       * Currency table from allcurs: row 1 holds the names shown in the currency spinner and
	       * used as the price hint, row 0 holds the ids, and the same position links the two, so a
	       * selection at position 2 saves valuti[0][2] for the name valuti[1][2].
	       */
	      private String[][] valuti=null;
	      
	      /**
	       * Unit and currency pickers; selecting in any of them updates the hint text of the
	       * inputs measured in that unit and stores the chosen text for the save step.
	       */
	      private Spinner distancespin,valutaspin,fueltypspinner,volumespinner,fefficspinner,lengthspinner,weightspin,pressuresspin;
	      
	      /**
	       * Table rows of the single long form; the four section methods show or hide fixed ranges
	       * of these rows, and the divider rows are toggled with their neighbours so no separator
	       * is left dangling at the start or end of a visible section.
	       */
	      private TableRow
	      truckrow,dividerstart1,fueltyprow,divider1,volmetrow,divider2,fueleffrow,divider3,lengthrow,divider4,weightrow,
	      divider5,pressrow,divider6,descrrow,divider7,row8,divider8,row9,divider9,row10,divider10,row11,divider11,row12,divider12,
	      row13,divider13,row14,divider14,row15,divider15,row16,divider16,row17,divider17,row18,divider18,row19,divider19,row20,divider20,
	      row21,divider21,row22,divider22,row23,divider23,row24,divider24,row25,divider25,divider255,row26,row266,divider26,row27,
	      divider27,row28,divider28,row29,divider29,row30,divider30,row31,divider31,row32,divider32,row33,divider33,row34,divider34,
	      row35,divider35,row36,divider36,row37,divider37,row38,divider38,row39,divider39,row40,divider40,row41,divider41,row42,divider42,
	      row43,divider43,row44,divider44,row45,divider45,row46,divider46,row47,divider47,row48,divider48,row49,divider49,row50,divider50,
	      row51,divider51,row52,divider52,row53,divider53,row54,divider54,row55,divider55,row56,divider56,row57,divider57,row58,divider58,
	      row59,divider59,row60,divider60,row61,divider61,row62;

		/**
		 * Scroll container around the form; each section switch scrolls it to the top so the newly
		 * shown rows start in view.
		 */
		private ScrollView scroller=null;

        /**
         * Builds the whole form in one pass: views are looked up, the first section is made
         * visible, captions and counters are filled, date selectors and text counters are wired,
         * spinners and suggestion lists are loaded, and finally mymath attaches the remaining
         * listeners. The order matters because mymath dereferences the spinners, the edit fields
         * and the save label, so all of them must already be assigned.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.create_new_truck);
            
            // Locks the activity to whatever orientation it started in; without the lock a
            // rotation would recreate the activity, and the picked dates and unit choices, held
            // only in fields, would be lost.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The empty title leaves the action bar free of text; the section heading comes from
            // the titelnewtruck label below.
            this.setTitle("");
            // One helper instance serves every insert made on save; it is created before any
            // listener that could use it.
            db=new ProDb(this);
    		nl = new IsNotNull();
    		font = new MyFonts(this);
    		// All caption labels below reuse this single typeface instead of requesting it again.
    		fonta=font.font(3);
    		ff=new TimeDateforms(this);
    		// Read once so both the cancel handling in onActivityResult and any reset can restore
    		// the same placeholder text on a date selector.
    		selectdate=getString(R.string.selectdate);
            
    		scroller=(ScrollView)findViewById(R.id.scroller);
    		
            // Every row and divider is looked up by id here so the section methods can toggle them
            // later without further lookups.
            truckrow=(TableRow)findViewById(R.id.truckrow);
            dividerstart1=(TableRow)findViewById(R.id.dividerstart1);
            fueltyprow=(TableRow)findViewById(R.id.fueltyprow);
            divider1=(TableRow)findViewById(R.id.divider1);
            volmetrow=(TableRow)findViewById(R.id.volmetrow);
            divider2=(TableRow)findViewById(R.id.divider2);
            fueleffrow=(TableRow)findViewById(R.id.fueleffrow);
            divider3=(TableRow)findViewById(R.id.divider3);
            lengthrow=(TableRow)findViewById(R.id.lengthrow);
            divider4=(TableRow)findViewById(R.id.divider4);
            weightrow=(TableRow)findViewById(R.id.weightrow);
            divider5=(TableRow)findViewById(R.id.divider5);
            pressrow=(TableRow)findViewById(R.id.pressrow);
            divider6=(TableRow)findViewById(R.id.divider6);
            descrrow=(TableRow)findViewById(R.id.descrrow);
            divider7=(TableRow)findViewById(R.id.divider7);
            row8=(TableRow)findViewById(R.id.row8);
            divider8=(TableRow)findViewById(R.id.divider8);
            row9=(TableRow)findViewById(R.id.row9);
            divider9=(TableRow)findViewById(R.id.divider9);
            row10=(TableRow)findViewById(R.id.row10);
            divider10=(TableRow)findViewById(R.id.divider10);
            row11=(TableRow)findViewById(R.id.row11);
            divider11=(TableRow)findViewById(R.id.divider11);
            row12=(TableRow)findViewById(R.id.row12);
            divider12=(TableRow)findViewById(R.id.divider12);
            row13=(TableRow)findViewById(R.id.row13);
            divider13=(TableRow)findViewById(R.id.divider13);
            row14=(TableRow)findViewById(R.id.row14);
            divider14=(TableRow)findViewById(R.id.divider14);
            row15=(TableRow)findViewById(R.id.row15);
            divider15=(TableRow)findViewById(R.id.divider15);
            row16=(TableRow)findViewById(R.id.row16);
            divider16=(TableRow)findViewById(R.id.divider16);
            row17=(TableRow)findViewById(R.id.row17);
            divider17=(TableRow)findViewById(R.id.divider17);
            row18=(TableRow)findViewById(R.id.row18);
            divider18=(TableRow)findViewById(R.id.divider18);
            row19=(TableRow)findViewById(R.id.row19);
            divider19=(TableRow)findViewById(R.id.divider19);
            row20=(TableRow)findViewById(R.id.row20);
            divider20=(TableRow)findViewById(R.id.divider20);
            row21=(TableRow)findViewById(R.id.row21);
            divider21=(TableRow)findViewById(R.id.divider21);
            row22=(TableRow)findViewById(R.id.row22);
            divider22=(TableRow)findViewById(R.id.divider22);
            row23=(TableRow)findViewById(R.id.row23);
            divider23=(TableRow)findViewById(R.id.divider23);
            row24=(TableRow)findViewById(R.id.row24);
            divider24=(TableRow)findViewById(R.id.divider24);
            row25=(TableRow)findViewById(R.id.row25);
            divider25=(TableRow)findViewById(R.id.divider25);
            divider255=(TableRow)findViewById(R.id.divider255);
            row26=(TableRow)findViewById(R.id.row26);
            row266=(TableRow)findViewById(R.id.row266);
            divider26=(TableRow)findViewById(R.id.divider26);
            row27=(TableRow)findViewById(R.id.row27);
            divider27=(TableRow)findViewById(R.id.divider27);
            row28=(TableRow)findViewById(R.id.row28);
            divider28=(TableRow)findViewById(R.id.divider28);
            row29=(TableRow)findViewById(R.id.row29);
            divider29=(TableRow)findViewById(R.id.divider29);
            row30=(TableRow)findViewById(R.id.row30);
            divider30=(TableRow)findViewById(R.id.divider30);
            row31=(TableRow)findViewById(R.id.row31);
            divider31=(TableRow)findViewById(R.id.divider31);
            row32=(TableRow)findViewById(R.id.row32);
            divider32=(TableRow)findViewById(R.id.divider32);
            row33=(TableRow)findViewById(R.id.row33);
            divider33=(TableRow)findViewById(R.id.divider33);
            row34=(TableRow)findViewById(R.id.row34);
            divider34=(TableRow)findViewById(R.id.divider34);
            row35=(TableRow)findViewById(R.id.row35);
            divider35=(TableRow)findViewById(R.id.divider35);
            row36=(TableRow)findViewById(R.id.row36);
            divider36=(TableRow)findViewById(R.id.divider36);
            row37=(TableRow)findViewById(R.id.row37);
            divider37=(TableRow)findViewById(R.id.divider37);
            row38=(TableRow)findViewById(R.id.row38);
            divider38=(TableRow)findViewById(R.id.divider38);
            row39=(TableRow)findViewById(R.id.row39);
            divider39=(TableRow)findViewById(R.id.divider39);
            row40=(TableRow)findViewById(R.id.row40);
            divider40=(TableRow)findViewById(R.id.divider40);
            row41=(TableRow)findViewById(R.id.row41);
            divider41=(TableRow)findViewById(R.id.divider41);
            row42=(TableRow)findViewById(R.id.row42);
            divider42=(TableRow)findViewById(R.id.divider42);
            row43=(TableRow)findViewById(R.id.row43);
            divider43=(TableRow)findViewById(R.id.divider43);
            row44=(TableRow)findViewById(R.id.row44);
            divider44=(TableRow)findViewById(R.id.divider44);
            row45=(TableRow)findViewById(R.id.row45);
            divider45=(TableRow)findViewById(R.id.divider45);
            row46=(TableRow)findViewById(R.id.row46);
            divider46=(TableRow)findViewById(R.id.divider46);
            row47=(TableRow)findViewById(R.id.row47);
            divider47=(TableRow)findViewById(R.id.divider47);
            row48=(TableRow)findViewById(R.id.row48);
            divider48=(TableRow)findViewById(R.id.divider48);
            row49=(TableRow)findViewById(R.id.row49);
            divider49=(TableRow)findViewById(R.id.divider49);
            row50=(TableRow)findViewById(R.id.row50);
            divider50=(TableRow)findViewById(R.id.divider50);
            row51=(TableRow)findViewById(R.id.row51);
            divider51=(TableRow)findViewById(R.id.divider51);
            row52=(TableRow)findViewById(R.id.row52);
            divider52=(TableRow)findViewById(R.id.divider52);
            row53=(TableRow)findViewById(R.id.row53);
            divider53=(TableRow)findViewById(R.id.divider53);
            row54=(TableRow)findViewById(R.id.row54);
            divider54=(TableRow)findViewById(R.id.divider54);
            row55=(TableRow)findViewById(R.id.row55);
            divider55=(TableRow)findViewById(R.id.divider55);
            row56=(TableRow)findViewById(R.id.row56);
            divider56=(TableRow)findViewById(R.id.divider56);
            row57=(TableRow)findViewById(R.id.row57);
            divider57=(TableRow)findViewById(R.id.divider57);
            row58=(TableRow)findViewById(R.id.row58);
            divider58=(TableRow)findViewById(R.id.divider58);
            row59=(TableRow)findViewById(R.id.row59);
            divider59=(TableRow)findViewById(R.id.divider59);
            row60=(TableRow)findViewById(R.id.row60);
            divider60=(TableRow)findViewById(R.id.divider60);
            row61=(TableRow)findViewById(R.id.row61);
            divider61=(TableRow)findViewById(R.id.divider61);
            row62=(TableRow)findViewById(R.id.row62);
            
            // Start-up shows the truck data section, which is the same set of rows that truck()
            // shows, but without the scroll call since the view has not been scrolled yet.
            truckrow.setVisibility(TableRow.VISIBLE);
            dividerstart1.setVisibility(TableRow.VISIBLE);
            fueltyprow.setVisibility(TableRow.VISIBLE);
            divider1.setVisibility(TableRow.VISIBLE);
            volmetrow.setVisibility(TableRow.VISIBLE);
            divider2.setVisibility(TableRow.VISIBLE);
            fueleffrow.setVisibility(TableRow.VISIBLE);
            divider3.setVisibility(TableRow.VISIBLE);
            lengthrow.setVisibility(TableRow.VISIBLE);
            divider4.setVisibility(TableRow.VISIBLE);
            weightrow.setVisibility(TableRow.VISIBLE);
            divider5.setVisibility(TableRow.VISIBLE);
            pressrow.setVisibility(TableRow.VISIBLE);
            divider6.setVisibility(TableRow.VISIBLE);
            descrrow.setVisibility(TableRow.VISIBLE);
            divider7.setVisibility(TableRow.VISIBLE);
            row8.setVisibility(TableRow.VISIBLE);
            divider8.setVisibility(TableRow.VISIBLE);
            row9.setVisibility(TableRow.VISIBLE);
            divider9.setVisibility(TableRow.VISIBLE);
            row10.setVisibility(TableRow.VISIBLE);
            divider10.setVisibility(TableRow.VISIBLE);
            row11.setVisibility(TableRow.VISIBLE);
            divider11.setVisibility(TableRow.VISIBLE);
            row12.setVisibility(TableRow.VISIBLE);
            divider12.setVisibility(TableRow.VISIBLE);
            row13.setVisibility(TableRow.VISIBLE);
            // divider13 would trail row13, the last visible row of this section, so it is hidden
            // together with everything after it.
            divider13.setVisibility(TableRow.GONE);
            row14.setVisibility(TableRow.GONE);
            divider14.setVisibility(TableRow.GONE);
            row15.setVisibility(TableRow.GONE);
            divider15.setVisibility(TableRow.GONE);
            row16.setVisibility(TableRow.GONE);
            divider16.setVisibility(TableRow.GONE);
            row17.setVisibility(TableRow.GONE);
            divider17.setVisibility(TableRow.GONE);
            row18.setVisibility(TableRow.GONE);
            divider18.setVisibility(TableRow.GONE);
            row19.setVisibility(TableRow.GONE);
            divider19.setVisibility(TableRow.GONE);
            row20.setVisibility(TableRow.GONE);
            divider20.setVisibility(TableRow.GONE);
            row21.setVisibility(TableRow.GONE);
            divider21.setVisibility(TableRow.GONE);
            row22.setVisibility(TableRow.GONE);
            divider22.setVisibility(TableRow.GONE);
            row23.setVisibility(TableRow.GONE);
            divider23.setVisibility(TableRow.GONE);
            row24.setVisibility(TableRow.GONE);
            divider24.setVisibility(TableRow.GONE);
            row25.setVisibility(TableRow.GONE);
            divider25.setVisibility(TableRow.GONE);
            divider255.setVisibility(TableRow.GONE);
            row26.setVisibility(TableRow.GONE);
            row266.setVisibility(TableRow.GONE);
            divider26.setVisibility(TableRow.GONE);
            row27.setVisibility(TableRow.GONE);
            divider27.setVisibility(TableRow.GONE);
            row28.setVisibility(TableRow.GONE);
            divider28.setVisibility(TableRow.GONE);
            row29.setVisibility(TableRow.GONE);
            divider29.setVisibility(TableRow.GONE);
            row30.setVisibility(TableRow.GONE);
            divider30.setVisibility(TableRow.GONE);
            row31.setVisibility(TableRow.GONE);
            divider31.setVisibility(TableRow.GONE);
            row32.setVisibility(TableRow.GONE);
            divider32.setVisibility(TableRow.GONE);
            row33.setVisibility(TableRow.GONE);
            divider33.setVisibility(TableRow.GONE);
            row34.setVisibility(TableRow.GONE);
            divider34.setVisibility(TableRow.GONE);
            row35.setVisibility(TableRow.GONE);
            divider35.setVisibility(TableRow.GONE);
            row36.setVisibility(TableRow.GONE);
            divider36.setVisibility(TableRow.GONE);
            row37.setVisibility(TableRow.GONE);
            divider37.setVisibility(TableRow.GONE);
            row38.setVisibility(TableRow.GONE);
            divider38.setVisibility(TableRow.GONE);
            row39.setVisibility(TableRow.GONE);
            divider39.setVisibility(TableRow.GONE);
            row40.setVisibility(TableRow.GONE);
            divider40.setVisibility(TableRow.GONE);
            row41.setVisibility(TableRow.GONE);
            divider41.setVisibility(TableRow.GONE);
            row42.setVisibility(TableRow.GONE);
            divider42.setVisibility(TableRow.GONE);
            row43.setVisibility(TableRow.GONE);
            divider43.setVisibility(TableRow.GONE);
            row44.setVisibility(TableRow.GONE);
            divider44.setVisibility(TableRow.GONE);
            row45.setVisibility(TableRow.GONE);
            divider45.setVisibility(TableRow.GONE);
            row46.setVisibility(TableRow.GONE);
            divider46.setVisibility(TableRow.GONE);
            row47.setVisibility(TableRow.GONE);
            divider47.setVisibility(TableRow.GONE);
            row48.setVisibility(TableRow.GONE);
            divider48.setVisibility(TableRow.GONE);
            row49.setVisibility(TableRow.GONE);
            divider49.setVisibility(TableRow.GONE);
            row50.setVisibility(TableRow.GONE);
            divider50.setVisibility(TableRow.GONE);
            row51.setVisibility(TableRow.GONE);
            divider51.setVisibility(TableRow.GONE);
            row52.setVisibility(TableRow.GONE);
            divider52.setVisibility(TableRow.GONE);
            row53.setVisibility(TableRow.GONE);
            divider53.setVisibility(TableRow.GONE);
            row54.setVisibility(TableRow.GONE);
            divider54.setVisibility(TableRow.GONE);
            row55.setVisibility(TableRow.GONE);
            divider55.setVisibility(TableRow.GONE);
            row56.setVisibility(TableRow.GONE);
            divider56.setVisibility(TableRow.GONE);
            row57.setVisibility(TableRow.GONE);
            divider57.setVisibility(TableRow.GONE);
            row58.setVisibility(TableRow.GONE);
            divider58.setVisibility(TableRow.GONE);
            row59.setVisibility(TableRow.GONE);
            divider59.setVisibility(TableRow.GONE);
            row60.setVisibility(TableRow.GONE);
            divider60.setVisibility(TableRow.GONE);
            row61.setVisibility(TableRow.GONE);
            divider61.setVisibility(TableRow.GONE);
            row62.setVisibility(TableRow.GONE);

          // Each caption follows the same pattern: load a string resource, upper-case it, apply
          // the shared typeface and set it. The counter label next to a field is set to that
          // field's maximum length, which the text watchers later count down from.
          titelnewtruck = (TextView)findViewById(R.id.titelnewtruck);
          String titt = getString(R.string.newtruck).toUpperCase();
          titelnewtruck.setTypeface(fonta);
          titelnewtruck.setText(titt);
          // The save label gets upper-cased text but keeps the typeface from the layout, unlike
          // the captions.
          but_save = (TextView) findViewById(R.id.but_save);
          String bsavet=getString(R.string.save).toUpperCase();
          but_save.setText(bsavet);
          distancet = (TextView) findViewById(R.id.distancet);
          String distt=getString(R.string.distance).toUpperCase();
          distancet.setTypeface(fonta);
          distancet.setText(distt);
          fueltypet = (TextView) findViewById(R.id.fueltypet);
          String flt=getString(R.string.fueltype).toUpperCase();
          fueltypet.setTypeface(fonta);
          fueltypet.setText(flt);
          volumet = (TextView) findViewById(R.id.volumet);
          String vol=getString(R.string.volume).toUpperCase();
          volumet.setTypeface(fonta);
          volumet.setText(vol);
          fuelefficiencyt = (TextView) findViewById(R.id.fuelefficiencyt);
          String feff=getString(R.string.efficiency).toUpperCase();
          fuelefficiencyt.setTypeface(fonta);
          fuelefficiencyt.setText(feff);
          lengtht = (TextView) findViewById(R.id.lengtht);
          String lengt=getString(R.string.length).toUpperCase();
          lengtht.setTypeface(fonta);
          lengtht.setText(lengt);
          weightt = (TextView) findViewById(R.id.weightt);
          String weit=getString(R.string.weight).toUpperCase();
          weightt.setTypeface(fonta);
          weightt.setText(weit);
          pressurest = (TextView) findViewById(R.id.pressurest);
          String press=getString(R.string.pressure).toUpperCase();
          pressurest.setTypeface(fonta);
          pressurest.setText(press);
          descriptiont = (TextView) findViewById(R.id.descriptiont);
          String desc=getString(R.string.description).toUpperCase();
          descriptiont.setTypeface(fonta);
          descriptiont.setText(desc);
          // Description allows 128 characters, so its counter starts at 128.
          descriptionc = (TextView) findViewById(R.id.descriptionc);
          descriptionc.setText(String.valueOf(128));
          regt = (TextView) findViewById(R.id.regt);
          // The " #" suffix marks captions of number-like fields: plate, unit, VIN and the two DOT
          // numbers.
          String regtt=getString(R.string.plate).toUpperCase()+" #";
          regt.setTypeface(fonta);
          regt.setText(regtt);
          regc = (TextView) findViewById(R.id.regc);
          regc.setText(String.valueOf(16));
          regshtatt = (TextView) findViewById(R.id.regshtatt);
          String jur=getString(R.string.jurisdiction).toUpperCase();
          regshtatt.setTypeface(fonta);
          regshtatt.setText(jur);
          regshtatc = (TextView) findViewById(R.id.regshtatc);
          regshtatc.setText(String.valueOf(45));
          unitnumt = (TextView) findViewById(R.id.unitnumt);
          String unit=getString(R.string.unitn).toUpperCase()+" #";
          unitnumt.setTypeface(fonta);
          unitnumt.setText(unit);
          unitnumc = (TextView) findViewById(R.id.unitnumc);
          unitnumc.setText(String.valueOf(28));
          markat = (TextView) findViewById(R.id.markat);
          String mark=getString(R.string.make).toUpperCase();
          markat.setTypeface(fonta);
          markat.setText(mark);
          markac = (TextView) findViewById(R.id.markac);
          markac.setText(String.valueOf(24));
          modelt = (TextView) findViewById(R.id.modelt);
          String model=getString(R.string.model).toUpperCase();
          modelt.setTypeface(fonta);
          modelt.setText(model);
          modelc = (TextView) findViewById(R.id.modelc);
          modelc.setText(String.valueOf(24));
          cvqtt = (TextView) findViewById(R.id.cvqtt);
          String color=getString(R.string.colort).toUpperCase();
          cvqtt.setTypeface(fonta);
          cvqtt.setText(color);
          cvqtc = (TextView) findViewById(R.id.cvqtc);
          cvqtc.setText(String.valueOf(48));
          enginet = (TextView) findViewById(R.id.enginet);
          String motor=getString(R.string.engine).toUpperCase();
          enginet.setTypeface(fonta);
          enginet.setText(motor);
          enginec = (TextView) findViewById(R.id.enginec);
          enginec.setText(String.valueOf(28));
          vint = (TextView) findViewById(R.id.vint);
          String vin=getString(R.string.vin).toUpperCase()+" #";
          vint.setTypeface(fonta);
          vint.setText(vin);
          vinc = (TextView) findViewById(R.id.vinc);
          vinc.setText(String.valueOf(24));
          fuelconst = (TextView) findViewById(R.id.fuelconst);
          String razhod=getString(R.string.fuelefficiency).toUpperCase();
          fuelconst.setTypeface(fonta);
          fuelconst.setText(razhod);
          fuelconsc = (TextView) findViewById(R.id.fuelconsc);
          fuelconsc.setText(String.valueOf(9));
          rezervoart = (TextView) findViewById(R.id.rezervoart);
          String rez=getString(R.string.tankcapacity).toUpperCase();
          rezervoart.setTypeface(fonta);
          rezervoart.setText(rez);
          rezervoarc = (TextView) findViewById(R.id.rezervoarc);
          rezervoarc.setText(String.valueOf(9));
          akumulatort = (TextView) findViewById(R.id.akumulatort);
          String batt=getString(R.string.battery).toUpperCase();
          akumulatort.setTypeface(fonta);
          akumulatort.setText(batt);
          akumulatorc = (TextView) findViewById(R.id.akumulatorc);
          akumulatorc.setText(String.valueOf(64));
          visochinat = (TextView) findViewById(R.id.visochinat);
          String vis=getString(R.string.height).toUpperCase();
          visochinat.setTypeface(fonta);
          visochinat.setText(vis);
          visochinac = (TextView) findViewById(R.id.visochinac);
          visochinac.setText(String.valueOf(9));
          shirochinat = (TextView) findViewById(R.id.shirochinat);
          String shir=getString(R.string.width).toUpperCase();
          shirochinat.setTypeface(fonta);
          shirochinat.setText(shir);
          shirochinac = (TextView) findViewById(R.id.shirochinac);
          shirochinac.setText(String.valueOf(9));
          dyljinat = (TextView) findViewById(R.id.dyljinat);
          String dyl=getString(R.string.length).toUpperCase();
          dyljinat.setTypeface(fonta);
          dyljinat.setText(dyl);
          dyljinac = (TextView) findViewById(R.id.dyljinac);
          dyljinac.setText(String.valueOf(9));
          teglot = (TextView) findViewById(R.id.teglot);
          String tegl=getString(R.string.weight).toUpperCase();
          teglot.setTypeface(fonta);
          teglot.setText(tegl);
          tegloc = (TextView) findViewById(R.id.tegloc);
          tegloc.setText(String.valueOf(10));
          teglomaxt = (TextView) findViewById(R.id.teglomaxt);
          String maxteg=getString(R.string.maximumloadweight).toUpperCase();
          teglomaxt.setTypeface(fonta);
          teglomaxt.setText(maxteg);
          teglomaxc = (TextView) findViewById(R.id.teglomaxc);
          teglomaxc.setText(String.valueOf(10));
          godproizvt = (TextView) findViewById(R.id.godproizvt);
          String god=getString(R.string.year).toUpperCase();
          godproizvt.setTypeface(fonta);
          godproizvt.setText(god);
          godproizvc = (TextView) findViewById(R.id.godproizvc);
          godproizvc.setText(String.valueOf(4));
          godkupent = (TextView) findViewById(R.id.godkupent);
          String yp=getString(R.string.yearofpurchase).toUpperCase();
          godkupent.setTypeface(fonta);
          godkupent.setText(yp);
          godkupenc = (TextView) findViewById(R.id.godkupenc);
          godkupenc.setText(String.valueOf(4));
          cenakupent = (TextView) findViewById(R.id.cenakupent);
          String kcen=getString(R.string.purchaseprice).toUpperCase();
          cenakupent.setTypeface(fonta);
          cenakupent.setText(kcen);
          valutat = (TextView) findViewById(R.id.valutat);
          String val_str=getString(R.string.currency).toUpperCase();
          valutat.setTypeface(fonta);
          valutat.setText(val_str);
          // Purchase price counter starts at 12 characters; the currency caption set above belongs
          // to the currency spinner beside it.
          cenakupenc = (TextView) findViewById(R.id.cenakupenc);
          cenakupenc.setText(String.valueOf(12));  
                  
          odopolt = (TextView) findViewById(R.id.odopolt);
          String zakkm=getString(R.string.purchaseodometer).toUpperCase();
          odopolt.setTypeface(fonta);
          odopolt.setText(zakkm);
          odopolc = (TextView) findViewById(R.id.odopolc);
          odopolc.setText(String.valueOf(9));
          sobstvt = (TextView) findViewById(R.id.sobstvt);
          String sobow=getString(R.string.owner).toUpperCase();
          sobstvt.setTypeface(fonta);
          sobstvt.setText(sobow);
          sobstvc = (TextView) findViewById(R.id.sobstvc);
          sobstvc.setText(String.valueOf(64));
          sobstvfirmat = (TextView) findViewById(R.id.sobstvfirmat);
          String kerr=getString(R.string.carrier).toUpperCase();
          sobstvfirmat.setTypeface(fonta);
          sobstvfirmat.setText(kerr);
          sobstvfirmac = (TextView) findViewById(R.id.sobstvfirmac);
          sobstvfirmac.setText(String.valueOf(64));
          sobstvdott = (TextView) findViewById(R.id.sobstvdott);
          String owndot=getString(R.string.ownerdot).toUpperCase()+" #";
          sobstvdott.setTypeface(fonta);
          sobstvdott.setText(owndot);
          sobstvdotc = (TextView) findViewById(R.id.sobstvdotc);
          sobstvdotc.setText(String.valueOf(28));
          provozvachdott = (TextView) findViewById(R.id.provozvachdott);
          String cardot=getString(R.string.carrierdot).toUpperCase()+" #";
          provozvachdott.setTypeface(fonta);
          provozvachdott.setText(cardot);
          prevozvachdotc = (TextView) findViewById(R.id.prevozvachdotc);
          prevozvachdotc.setText(String.valueOf(28));
          regiztichat = (TextView) findViewById(R.id.regiztichat);
          String regizt=getString(R.string.plateexpirationdate).toUpperCase();
          regiztichat.setTypeface(fonta);
          regiztichat.setText(regizt);
          // Tapping a date selector clears focus from the km inputs, then opens DateTimePick with
          // request code 100 for this label; the result arrives in onActivityResult, which stores
          // the raw date and shows its formatted form here.
          regiztichasel = (TextView) findViewById(R.id.regiztichasel);
          regiztichasel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  // Every date picker call passes datachas 0 and the currently stored raw date
	      			  // under datetime, which is an empty string when nothing has been picked yet.
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", regiztichadata);
	      			  startActivityForResult(sel, 100);
	      		     } });
          // In a newly created activity every date string is still empty, so the selector keeps
          // the text from the layout; the check only shows a stored value if one is present.
          if(regiztichadata.length()>0){regiztichasel.setText(regiztichadata);}
          tehiztichat = (TextView) findViewById(R.id.tehiztichat);
          String tehizt=getString(R.string.tehinspexp).toUpperCase();
          tehiztichat.setTypeface(fonta);
          tehiztichat.setText(tehizt);
          tehiztichasel = (TextView) findViewById(R.id.tehiztichasel);
          // Same pattern as above with request code 101; the code is the only link between this
          // label and its handler branch in onActivityResult, so each selector must use a distinct
          // code.
          if(tehiztichadata.length()>0){tehiztichasel.setText(tehiztichadata);}
          tehiztichasel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", tehiztichadata);
	      			  startActivityForResult(sel, 101);
	      		     } });
          godteht = (TextView) findViewById(R.id.godteht);
          String godtt=getString(R.string.godtehinsp).toUpperCase();
          godteht.setTypeface(fonta);
          godteht.setText(godtt);
          godtehsel = (TextView) findViewById(R.id.godtehsel);
          if(godtehdata.length()>0){godtehsel.setText(godtehdata);}
          // Request code 102 routes the picked date to godtehdata and this selector.
          godtehsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", godtehdata);
	      			  startActivityForResult(sel, 102);
	      		     } });
          zastrhovkat = (TextView) findViewById(R.id.zastrhovkat);
          String zastt=getString(R.string.truckinsurancerenewal).toUpperCase();
          zastrhovkat.setTypeface(fonta);
          zastrhovkat.setText(zastt);
          zastrhovkasel = (TextView) findViewById(R.id.zastrhovkasel);
          if(zastrahovkadata.length()>0){zastrhovkasel.setText(zastrahovkadata);}
          // Request code 103 routes the picked date to zastrahovkadata and this selector.
          zastrhovkasel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", zastrahovkadata);
	      			  startActivityForResult(sel, 103);
	      		     } });
          zastrhovkapodt = (TextView) findViewById(R.id.zastrhovkapodt);
          String zastpodt=getString(R.string.truckinsurenaceexpires).toUpperCase();
          zastrhovkapodt.setTypeface(fonta);
          zastrhovkapodt.setText(zastpodt);
          zastrhovkapodsel = (TextView) findViewById(R.id.zastrhovkapodsel);
          if(zastrahovpoddata.length()>0){zastrhovkapodsel.setText(zastrahovpoddata);}
          // Request code 104 routes the picked date to zastrahovpoddata and this selector.
          zastrhovkapodsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", zastrahovpoddata);
	      			  startActivityForResult(sel, 104);
	      		     } });
          vinetkaiztichat = (TextView) findViewById(R.id.vinetkaiztichat);
          String vinett=getString(R.string.annualtollsticker).toUpperCase();
          vinetkaiztichat.setTypeface(fonta);
          vinetkaiztichat.setText(vinett);
          vinetkaiztichasel = (TextView) findViewById(R.id.vinetkaiztichasel);
          if(vinetkaiztichadata.length()>0){vinetkaiztichasel.setText(vinetkaiztichadata);}
          // Request code 105 routes the picked date to vinetkaiztichadata and this selector.
          vinetkaiztichasel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", vinetkaiztichadata);
	      			  startActivityForResult(sel, 105);
	      		     } });
          aptechkakotnrolt = (TextView) findViewById(R.id.aptechkakotnrolt);
          String aptkt=getString(R.string.firstaidkitinspection).toUpperCase();
          aptechkakotnrolt.setTypeface(fonta);
          aptechkakotnrolt.setText(aptkt);
          aptechkakotnrolsel = (TextView) findViewById(R.id.aptechkakotnrolsel);
          if(aptechkakontroldata.length()>0){aptechkakotnrolsel.setText(aptechkakontroldata);}
          // Request code 106 routes the picked date to aptechkakontroldata and this selector.
          aptechkakotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", aptechkakontroldata);
	      			  startActivityForResult(sel, 106);
	      		     } });
          pojarogasitelkotnrolt = (TextView) findViewById(R.id.pojarogasitelkotnrolt);
          String pojargtt=getString(R.string.fireextinguisherinspection).toUpperCase();
          pojarogasitelkotnrolt.setTypeface(fonta);
          pojarogasitelkotnrolt.setText(pojargtt);
          pojarogasitelkotnrolsel = (TextView) findViewById(R.id.pojarogasitelkotnrolsel);
          if(pojarogaskontdata.length()>0){pojarogasitelkotnrolsel.setText(pojarogaskontdata);}
          // Request code 107 routes the picked date to pojarogaskontdata and this selector.
          pojarogasitelkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", pojarogaskontdata);
	      			  startActivityForResult(sel, 107);
	      		     } });
          akumulatorkotnrolt = (TextView) findViewById(R.id.akumulatorkotnrolt);
          String akutt=getString(R.string.batteryinspection).toUpperCase();
          akumulatorkotnrolt.setTypeface(fonta);
          akumulatorkotnrolt.setText(akutt);
          akumulatorkotnrolsel = (TextView) findViewById(R.id.akumulatorkotnrolsel);
          if(akumulatorkontdata.length()>0){akumulatorkotnrolsel.setText(akumulatorkontdata);}
          // Request code 108 routes the picked date to akumulatorkontdata and this selector.
          akumulatorkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", akumulatorkontdata);
	      			  startActivityForResult(sel, 108);
	      		     } });
          gumirezervnakotnrolt = (TextView) findViewById(R.id.gumirezervnakotnrolt);
          String gumreztt=getString(R.string.sparetiresinspection).toUpperCase();
          gumirezervnakotnrolt.setTypeface(fonta);
          gumirezervnakotnrolt.setText(gumreztt);
          gumirezervnakotnrolsel = (TextView) findViewById(R.id.gumirezervnakotnrolsel);
          if(gumirezervnakontdata.length()>0){gumirezervnakotnrolsel.setText(gumirezervnakontdata);}
          // Request code 109 routes the picked date to gumirezervnakontdata and this selector.
          gumirezervnakotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", gumirezervnakontdata);
	      			  startActivityForResult(sel, 109);
	      		     } });
          nakladkikotnrolt = (TextView) findViewById(R.id.nakladkikotnrolt);
          String nakltt=getString(R.string.brakepadsshoes).toUpperCase();
          nakladkikotnrolt.setTypeface(fonta);
          nakladkikotnrolt.setText(nakltt);
          nakladkikotnrolsel = (TextView) findViewById(R.id.nakladkikotnrolsel);
          if(nakladkikontdata.length()>0){nakladkikotnrolsel.setText(nakladkikontdata);}
          // Request code 110 routes the picked date to nakladkikontdata and this selector.
          nakladkikotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", nakladkikontdata);
	      			  startActivityForResult(sel, 110);
	      		     } });
          maslokotnrolt = (TextView) findViewById(R.id.maslokotnrolt);
          String maslott=getString(R.string.oilchange).toUpperCase();
          maslokotnrolt.setTypeface(fonta);
          maslokotnrolt.setText(maslott);
          maslokotnrolsel = (TextView) findViewById(R.id.maslokotnrolsel);
          if(maslokontrdata.length()>0){maslokotnrolsel.setText(maslokontrdata);}
          // Request code 111 routes the picked date to maslokontrdata and this selector.
          maslokotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", maslokontrdata);
	      			  startActivityForResult(sel, 111);
	      		     } });
          ohladitelkotnrolt = (TextView) findViewById(R.id.ohladitelkotnrolt);
          String ohladtt=getString(R.string.coolantchange).toUpperCase();
          ohladitelkotnrolt.setTypeface(fonta);
          ohladitelkotnrolt.setText(ohladtt);
          ohladitelkotnrolsel = (TextView) findViewById(R.id.ohladitelkotnrolsel);
          if(ohladkontdata.length()>0){ohladitelkotnrolsel.setText(ohladkontdata);}
          // Request code 112 routes the picked date to ohladkontdata and this selector.
          ohladitelkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", ohladkontdata);
	      			  startActivityForResult(sel, 112);
	      		     } });
          gorfiltarkotnrolt = (TextView) findViewById(R.id.gorfiltarkotnrolt);
          String gorfilktt=getString(R.string.fuelfilterchange).toUpperCase();
          gorfiltarkotnrolt.setTypeface(fonta);
          gorfiltarkotnrolt.setText(gorfilktt);
          gorfiltarkotnrolsel = (TextView) findViewById(R.id.gorfiltarkotnrolsel);
          // This check targets the caption gorfiltarkotnrolt rather than the selector; since
          // gorfiltkontdata is empty at creation, the condition does not hold on start-up and the
          // caption keeps the text set just above.
          if(gorfiltkontdata.length()>0){gorfiltarkotnrolt.setText(gorfiltkontdata);}
          // Request code 113 routes the picked date to gorfiltkontdata and the selector
          // gorfiltarkotnrolsel.
          gorfiltarkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", gorfiltkontdata);
	      			  startActivityForResult(sel, 113);
	      		     } });
          masfiltarkotnrolt = (TextView) findViewById(R.id.masfiltarkotnrolt);
          String masfilttt=getString(R.string.oilfilterchange).toUpperCase();
          masfiltarkotnrolt.setTypeface(fonta);
          masfiltarkotnrolt.setText(masfilttt);
          masfiltarkotnrolsel = (TextView) findViewById(R.id.masfiltarkotnrolsel);
          if(masfiltkontdata.length()>0){masfiltarkotnrolsel.setText(masfiltkontdata);}
          // Request code 114 routes the picked date to masfiltkontdata and this selector.
          masfiltarkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", masfiltkontdata);
	      			  startActivityForResult(sel, 114);
	      		     } });
          vazfiltarkotnrolt = (TextView) findViewById(R.id.vazfiltarkotnrolt);
          String vazfilttt=getString(R.string.airfilterchange).toUpperCase();
          vazfiltarkotnrolt.setTypeface(fonta);
          vazfiltarkotnrolt.setText(vazfilttt);
          vazfiltarkotnrolsel = (TextView) findViewById(R.id.vazfiltarkotnrolsel);
          if(vazfiltkontdata.length()>0){vazfiltarkotnrolsel.setText(vazfiltkontdata);}
          // Request code 115 routes the picked date to vazfiltkontdata and this selector.
          vazfiltarkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", vazfiltkontdata);
	      			  startActivityForResult(sel, 115);
	      		     } });
          acvazfiltarkotnrolt = (TextView) findViewById(R.id.acvazfiltarkotnrolt);
          String acvazfilttt=getString(R.string.acairfilterchange).toUpperCase();
          acvazfiltarkotnrolt.setTypeface(fonta);
          acvazfiltarkotnrolt.setText(acvazfilttt);
          acvazfiltarkotnrolsel = (TextView) findViewById(R.id.acvazfiltarkotnrolsel);
          if(acvazfiltkontdata.length()>0){acvazfiltarkotnrolsel.setText(acvazfiltkontdata);}
          // Request code 116 routes the picked date to acvazfiltkontdata and this selector.
          acvazfiltarkotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", acvazfiltkontdata);
	      			  startActivityForResult(sel, 116);
	      		     } });
          sveshtikotnrolt = (TextView) findViewById(R.id.sveshtikotnrolt);
          String sveshtkonttt=getString(R.string.sparkplugschange).toUpperCase();
          sveshtikotnrolt.setTypeface(fonta);
          sveshtikotnrolt.setText(sveshtkonttt);
          sveshtikotnrolsel = (TextView) findViewById(R.id.sveshtikotnrolsel);
          if(sveshtkontdata.length()>0){sveshtikotnrolsel.setText(sveshtkontdata);}
          // Request code 117, the highest in the range 100 to 117, routes the picked date to
          // sveshtkontdata and this selector.
          sveshtikotnrolsel.setOnClickListener(new OnClickListener() {@Override
	      		  public void onClick(View view) {
	      			 cleafoc();
	      			  Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	      			  sel.putExtra("datachas", 0); 
	      			  sel.putExtra("datetime", sveshtkontdata);
	      			  startActivityForResult(sel, 117);
	      		     } });
          // The eight km interval inputs each allow 8 characters; their hint text is replaced with
          // the chosen distance unit once the distance spinner reports a selection.
          nakladkikmt = (TextView) findViewById(R.id.nakladkikmt);
          String nakladkimkttt=getString(R.string.brakepadsshoeskm).toUpperCase();
          nakladkikmt.setTypeface(fonta);
          nakladkikmt.setText(nakladkimkttt);
          nakladkikmc = (TextView) findViewById(R.id.nakladkikmc);
          nakladkikmc.setText(String.valueOf(8));
          maslokmt = (TextView) findViewById(R.id.maslokmt);
          String maslokmttt=getString(R.string.oilchangekm).toUpperCase();
          maslokmt.setTypeface(fonta);
          maslokmt.setText(maslokmttt);
          maslokmc = (TextView) findViewById(R.id.maslokmc);
          maslokmc.setText(String.valueOf(8));
          ohladitelkmt = (TextView) findViewById(R.id.ohladitelkmt);
          String ohladitelkmttt=getString(R.string.coolantchangekm).toUpperCase();
          ohladitelkmt.setTypeface(fonta);
          ohladitelkmt.setText(ohladitelkmttt);
          ohladitelkmc = (TextView) findViewById(R.id.ohladitelkmc);
          ohladitelkmc.setText(String.valueOf(8));
          gorfiltarkmt = (TextView) findViewById(R.id.gorfiltarkmt);
          String gorfiltkmttt=getString(R.string.fuelfilterchangekm).toUpperCase();
          gorfiltarkmt.setTypeface(fonta);
          gorfiltarkmt.setText(gorfiltkmttt);
          gorfiltarkmc = (TextView) findViewById(R.id.gorfiltarkmc);
          gorfiltarkmc.setText(String.valueOf(8));
          masfiltarkmt = (TextView) findViewById(R.id.masfiltarkmt);
          String masfiltkmttt=getString(R.string.oilfilterchangekm).toUpperCase();
          masfiltarkmt.setTypeface(fonta);
          masfiltarkmt.setText(masfiltkmttt);
          masfiltarkmc = (TextView) findViewById(R.id.masfiltarkmc);
          masfiltarkmc.setText(String.valueOf(8));
          vazfiltarkmt = (TextView) findViewById(R.id.vazfiltarkmt);
          String vazfiltkmttt=getString(R.string.airfilterchangekm).toUpperCase();
          vazfiltarkmt.setTypeface(fonta);
          vazfiltarkmt.setText(vazfiltkmttt);
          vazfiltarkmc = (TextView) findViewById(R.id.vazfiltarkmc);
          vazfiltarkmc.setText(String.valueOf(8));
          acvazfiltarkmt = (TextView) findViewById(R.id.acvazfiltarkmt);
          String acvazfiltarkmttt=getString(R.string.acairfilterchangekm).toUpperCase();
          acvazfiltarkmt.setTypeface(fonta);
          acvazfiltarkmt.setText(acvazfiltarkmttt);
          acvazfiltarkmc = (TextView) findViewById(R.id.acvazfiltarkmc);
          acvazfiltarkmc.setText(String.valueOf(8));
          sveshtikmt = (TextView) findViewById(R.id.sveshtikmt);
          String sveshtikmttt=getString(R.string.sparkplugschangekm).toUpperCase();
          sveshtikmt.setTypeface(fonta);
          sveshtikmt.setText(sveshtikmttt);
          sveshtikmc = (TextView) findViewById(R.id.sveshtikmc);
          sveshtikmc.setText(String.valueOf(8));
          // Tire size fields allow 128 characters each, the same limit as the description.
          gumrazmprt = (TextView) findViewById(R.id.gumrazmprt);
          String gumirazmprttt=getString(R.string.fronttires).toUpperCase();
          gumrazmprt.setTypeface(fonta);
          gumrazmprt.setText(gumirazmprttt);
          gumrazmprc = (TextView) findViewById(R.id.gumrazmprc);
          gumrazmprc.setText(String.valueOf(128));
          gumrazmzadt = (TextView) findViewById(R.id.gumrazmzadt);
          String gumrazmzadttt=getString(R.string.reartires).toUpperCase();
          gumrazmzadt.setTypeface(fonta);
          gumrazmzadt.setText(gumrazmzadttt);
          gumrazmzadc = (TextView) findViewById(R.id.gumrazmzadc);
          gumrazmzadc.setText(String.valueOf(128));
          gumrazmrezt = (TextView) findViewById(R.id.gumrazmrezt);
          String gumrazmrezttt=getString(R.string.sparetires).toUpperCase();
          gumrazmrezt.setTypeface(fonta);
          gumrazmrezt.setText(gumrazmrezttt);
          gumrazmrezc = (TextView) findViewById(R.id.gumrazmrezc);
          gumrazmrezc.setText(String.valueOf(128));
          gumprednalt = (TextView) findViewById(R.id.gumprednalt);
          String gumprednalttt=getString(R.string.fronttireairpressure).toUpperCase();
          gumprednalt.setTypeface(fonta);
          gumprednalt.setText(gumprednalttt);
          // The two tire pressure fields allow 8 characters; their hints follow the pressure unit
          // spinner.
          gumprednalc = (TextView) findViewById(R.id.gumprednalc);
          gumprednalc.setText(String.valueOf(8));
          gumzadnalt = (TextView) findViewById(R.id.gumzadnalt);
          String gumzadnalttt=getString(R.string.reartireairpressure).toUpperCase();
          gumzadnalt.setTypeface(fonta);
          gumzadnalt.setText(gumzadnalttt);
          gumzadnalc = (TextView) findViewById(R.id.gumzadnalc);
          gumzadnalc.setText(String.valueOf(8));
        
          // Each spinner is filled from row 1 of the two-dimensional array its lookup class
          // returns, which holds the display texts; the save step later turns the selected text
          // back into an id with a second lookup.
          DBgetOdometricById odob= new DBgetOdometricById(this, 1,0,null);
          String[][] odos=odob.all();
		  distancespin = (Spinner) findViewById(R.id.distancespin);
		  // myspinner styles the closed spinner and myspinnerdrop the drop-down rows; the same
		  // pair is used for every spinner and suggestion list here.
		  ArrayAdapter<String> ad = new ArrayAdapter<String>(this,R.layout.myspinner, odos[1]);
		  ad.setDropDownViewResource(R.layout.myspinnerdrop);
		  distancespin.setAdapter(ad);
		  
		  // The currency array is kept in the valuti field rather than a local because the save
		  // step needs row 0 to find the id of the selected position.
		  DBgetValutaById valt= new DBgetValutaById(this,1,0,null);
		  valuti=valt.allcurs();
		  valutaspin = (Spinner) findViewById(R.id.valutaspin);
		  ArrayAdapter<String> valad = new ArrayAdapter<String>(this,R.layout.myspinner, valuti[1]);
		  valad.setDropDownViewResource(R.layout.myspinnerdrop);
	      valutaspin.setAdapter(valad);
		  
		  // The fuel type list is looked up with the same constructor arguments as the distance
		  // list, 1, 0 and null; on save the chosen text is passed as the fourth argument instead,
		  // with 2 as the second.
		  DBgetGorivotipById gorb= new DBgetGorivotipById(this, 1,0,null);
		  String[][] gorall=gorb.all();
		  fueltypspinner = (Spinner) findViewById(R.id.fueltypspinner);
		  ArrayAdapter<String> adgor = new ArrayAdapter<String>(this,R.layout.myspinner, gorall[1]);
		  adgor.setDropDownViewResource(R.layout.myspinnerdrop);
	      fueltypspinner.setAdapter(adgor);
	      
	      // The remaining unit lookups take only a context and 0 here, and on save they resolve
	      // text to id through ID(text) rather than ID().
	      DBgetObemmetricById obembob= new DBgetObemmetricById(this, 0);
		  String[][] obemmet=obembob.all();
		  volumespinner= (Spinner) findViewById(R.id.volumespinner);
		  ArrayAdapter<String> vols = new ArrayAdapter<String>(this,R.layout.myspinner, obemmet[1]);
		  vols.setDropDownViewResource(R.layout.myspinnerdrop);
	      volumespinner.setAdapter(vols);
	      
	      DBgetRazhodformatById obrazb= new DBgetRazhodformatById(this, 0);
		  String[][] effforms=obrazb.all();
		  fefficspinner=(Spinner) findViewById(R.id.fefficspinner);
		  ArrayAdapter<String> eff = new ArrayAdapter<String>(this,R.layout.myspinner, effforms[1]);
		  eff.setDropDownViewResource(R.layout.myspinnerdrop);
	      fefficspinner.setAdapter(eff);
	      
	      DBgetDyljinametricById dylb= new DBgetDyljinametricById(this, 0);
		  String[][] dylmet=dylb.all();
		  lengthspinner=(Spinner) findViewById(R.id.lengthspinner);
		  ArrayAdapter<String> lenad = new ArrayAdapter<String>(this,R.layout.myspinner, dylmet[1]);
		  lenad.setDropDownViewResource(R.layout.myspinnerdrop);
		  lengthspinner.setAdapter(lenad);
		  
		  DBgetTeglometricById tegb= new DBgetTeglometricById(this, 0);
		  String[][] tegmer=tegb.all();
		  weightspin=(Spinner) findViewById(R.id.weightspin);
		  ArrayAdapter<String> wmer = new ArrayAdapter<String>(this,R.layout.myspinner, tegmer[1]);
		  wmer.setDropDownViewResource(R.layout.myspinnerdrop);
		  weightspin.setAdapter(wmer);
		  
		  DBgetNalqganemetricById pmetb= new DBgetNalqganemetricById(this, 0);
		  String[][] pmet=pmetb.all();
		  pressuresspin=(Spinner) findViewById(R.id.pressuresspin);
		  ArrayAdapter<String> prad = new ArrayAdapter<String>(this,R.layout.myspinner, pmet[1]);
		  prad.setDropDownViewResource(R.layout.myspinnerdrop);
		  pressuresspin.setAdapter(prad);
		  
		  // Suggestions appear after one typed character because the threshold is 1; when the
		  // lookup returns null or an empty name list, no adapter is attached and the field works
		  // as plain text entry.
		  markaed =(AutoCompleteTextView) findViewById(R.id.markaed);
			DBgetMarkaById markib = new DBgetMarkaById(this, 0);
			String[][] marki=markib.all(); 
			if(marki!=null&&marki[1].length>0) {
			  markaed.setThreshold(1);
			  ArrayAdapter<String> markiad =
					  new ArrayAdapter<String>(this,R.layout.myspinner, marki[1]);
			  markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			  markaed.setAdapter(markiad); }
			// Remaining-character counter for the make field with a limit of 24: beforeTextChanged
			// resets to 24 and onTextChanged immediately overwrites it with 24 minus the new
			// length, so typing a six-letter make shows 18. The arithmetic does not clamp, so 30
			// characters would show -6.
			TextWatcher tlmarkaed = new TextWatcher() {
		   		 @Override
		   		 public void beforeTextChanged(CharSequence s, int start,
		   		   int count, int after) {
		    		markac.setText(String.valueOf(24));

		   		}

		   		@Override
		   		public void onTextChanged(CharSequence s, int start,
		   		  int before, int count) {
		   		markac.setText(String.valueOf(24-s.length()));
		   		}

		   		@Override
		   		public void afterTextChanged(Editable s) {
		   		}
		   	 };
		   	 markaed.addTextChangedListener(tlmarkaed);
		
		  
		  // Model field behaves like the make field: suggestions after one character when the
		  // model table has names, and a counter counting down from 24.
		  modeled =(AutoCompleteTextView) findViewById(R.id.modeled);
			DBgetModelById modeli = new DBgetModelById(this, 0);
			String[][] modi=modeli.all(); 
			if(modi!=null&&modi[1].length>0) {
			  modeled.setThreshold(1);
			  ArrayAdapter<String> modeliad =
					  new ArrayAdapter<String>(this,R.layout.myspinner, modi[1]);
			  modeliad.setDropDownViewResource(R.layout.myspinnerdrop);
			  modeled.setAdapter(modeliad); }
			TextWatcher tlmodeled = new TextWatcher() {
		   		 @Override
		   		 public void beforeTextChanged(CharSequence s, int start,
		   		   int count, int after) {
		    		modelc.setText(String.valueOf(24));

		   		}

		   		@Override
		   		public void onTextChanged(CharSequence s, int start,
		   		  int before, int count) {
		    		modelc.setText(String.valueOf(24-s.length()));
		   		}

		   		@Override
		   		public void afterTextChanged(Editable s) {
		   		}
		   	 };
		   	 modeled.addTextChangedListener(tlmodeled);

		  
		  // Color field uses a wider limit of 48, so a ten-character color leaves the counter at
		  // 38.
		  cvqted =(AutoCompleteTextView) findViewById(R.id.cvqted);
			DBgetCvqtById cvetib = new DBgetCvqtById(this, 0);
			String[][] cvetir=cvetib.all();
			if(cvetir!=null&&cvetir[1].length>0){
			  cvqted.setThreshold(1);
			  ArrayAdapter<String> cvetsad =
					  new ArrayAdapter<String>(this,R.layout.myspinner, cvetir[1]);
			  cvetsad.setDropDownViewResource(R.layout.myspinnerdrop);
			  cvqted.setAdapter(cvetsad); }
			TextWatcher tlcvqted = new TextWatcher() {
		   		 @Override
		   		 public void beforeTextChanged(CharSequence s, int start,
		   		   int count, int after) {
		    		cvqtc.setText(String.valueOf(48));

		   		}

		   		@Override
		   		public void onTextChanged(CharSequence s, int start,
		   		  int before, int count) {
		    		cvqtc.setText(String.valueOf(48-s.length()));
		   		}

		   		@Override
		   		public void afterTextChanged(Editable s) {
		   		}
		   	 };
		   	 cvqted.addTextChangedListener(tlcvqted);

		
		  
		  // Company names come from allimena rather than all; the counter counts down from 64, and
		  // on save an unknown name creates a new firma row.
		  sobstvfirmaed =(AutoCompleteTextView) findViewById(R.id.sobstvfirmaed);
			DBgetFirmaImeById firmid = new DBgetFirmaImeById(this, 0);
			String[][] firmi=firmid.allimena(); 
			if(firmi!=null&&firmi[1].length>0){
			  sobstvfirmaed.setThreshold(1);
			  ArrayAdapter<String> firmad =
					  new ArrayAdapter<String>(this,R.layout.myspinner, firmi[1]);
			  firmad.setDropDownViewResource(R.layout.myspinnerdrop);
			  sobstvfirmaed.setAdapter(firmad); }
			TextWatcher tlsobstvfirmaed = new TextWatcher() {
		   		 @Override
		   		 public void beforeTextChanged(CharSequence s, int start,
		   		   int count, int after) {
		    		sobstvfirmac.setText(String.valueOf(64));

		   		}

		   		@Override
		   		public void onTextChanged(CharSequence s, int start,
		   		  int before, int count) {
		    		sobstvfirmac.setText(String.valueOf(64-s.length()));
		   		}

		   		@Override
		   		public void afterTextChanged(Editable s) {
		   		}
		   	 };
		   	sobstvfirmaed.addTextChangedListener(tlsobstvfirmaed);

         // The remaining plain inputs all use the same counter watcher; only the limit differs,
         // and it matches the start value set on the counter label earlier in onCreate.
         descriptioned = (EditText) findViewById(R.id.descriptioned);
		 TextWatcher tldescriptioned = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 descriptionc.setText(String.valueOf(128));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		descriptionc.setText(String.valueOf(128-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	descriptioned.addTextChangedListener(tldescriptioned);

         // Plate counter limit 16; a plate of 7 characters leaves 9. This is the one required
         // field on save.
         reged= (EditText) findViewById(R.id.reged);
		TextWatcher tlreged = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 regc.setText(String.valueOf(16));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		regc.setText(String.valueOf(16-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	reged.addTextChangedListener(tlreged);

        // Jurisdiction counter limit 45.
        regshtated= (EditText) findViewById(R.id.regshtated);
		TextWatcher tlregshtated = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		regshtatc.setText(String.valueOf(45));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		regshtatc.setText(String.valueOf(45-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	regshtated.addTextChangedListener(tlregshtated);

        // Unit number counter limit 28.
        unitnumed= (EditText) findViewById(R.id.unitnumed);
		TextWatcher tlunitnumed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		unitnumc.setText(String.valueOf(28));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		unitnumc.setText(String.valueOf(28-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	unitnumed.addTextChangedListener(tlunitnumed);

        // Engine counter limit 28.
        engineed= (EditText) findViewById(R.id.engineed);
		TextWatcher tlengineed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		enginec.setText(String.valueOf(28));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		enginec.setText(String.valueOf(28-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	engineed.addTextChangedListener(tlengineed); 

        // VIN counter limit 24; a 17-character VIN leaves 7.
        vined= (EditText) findViewById(R.id.vined);
		TextWatcher tlengitlvined = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		vinc.setText(String.valueOf(24));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		vinc.setText(String.valueOf(24-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	vined.addTextChangedListener(tlengitlvined);

        // Average fuel consumption counter limit 9; its hint follows the efficiency spinner.
        fuelconsed= (EditText) findViewById(R.id.fuelconsed);
		TextWatcher tlfuelconsed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		fuelconsc.setText(String.valueOf(9));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		fuelconsc.setText(String.valueOf(9-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	fuelconsed.addTextChangedListener(tlfuelconsed);

        // Tank capacity counter limit 9; its hint follows the volume spinner.
        rezervoared= (EditText) findViewById(R.id.rezervoared);
		TextWatcher tlrezervoared = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 rezervoarc.setText(String.valueOf(9));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		rezervoarc.setText(String.valueOf(9-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	rezervoared.addTextChangedListener(tlrezervoared);

        // Battery counter limit 64.
        akumulatored= (EditText) findViewById(R.id.akumulatored);
		TextWatcher tlakumulatored = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 akumulatorc.setText(String.valueOf(64));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		akumulatorc.setText(String.valueOf(64-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	akumulatored.addTextChangedListener(tlakumulatored);

        // Height, width and length each have a limit of 9 and take the length unit as hint.
        visochinaed= (EditText) findViewById(R.id.visochinaed);
		TextWatcher tlvisochinaed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		visochinac.setText(String.valueOf(9));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		visochinac.setText(String.valueOf(9-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	visochinaed.addTextChangedListener(tlvisochinaed);

        shirochinaed= (EditText) findViewById(R.id.shirochinaed);
		TextWatcher tlshirochinaed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		shirochinac.setText(String.valueOf(9));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		shirochinac.setText(String.valueOf(9-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	shirochinaed.addTextChangedListener(tlshirochinaed);

        dyljinaed= (EditText) findViewById(R.id.dyljinaed);
		TextWatcher tldyljinaed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 dyljinac.setText(String.valueOf(9));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		 dyljinac.setText(String.valueOf(9-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	dyljinaed.addTextChangedListener(tldyljinaed);

        // Weight and maximum load weight each have a limit of 10 and take the weight unit as hint.
        tegloed= (EditText) findViewById(R.id.tegloed);
		TextWatcher tltegloed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 tegloc.setText(String.valueOf(10));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		tegloc.setText(String.valueOf(10-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	tegloed.addTextChangedListener(tltegloed);

        teglomaxed= (EditText) findViewById(R.id.teglomaxed);
		TextWatcher tlteglomaxed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 teglomaxc.setText(String.valueOf(10));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		teglomaxc.setText(String.valueOf(10-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	teglomaxed.addTextChangedListener(tlteglomaxed);

        // Year fields have a limit of 4, so a full year such as 2015 brings the counter to 0.
        godproizved= (EditText) findViewById(R.id.godproizved);
		TextWatcher tlgodproizved = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 godproizvc.setText(String.valueOf(4));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		godproizvc.setText(String.valueOf(4-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	godproizved.addTextChangedListener(tlgodproizved);

        godkupened= (EditText) findViewById(R.id.godkupened);
		TextWatcher tlgodkupened = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 godkupenc.setText(String.valueOf(4));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		godkupenc.setText(String.valueOf(4-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	godkupened.addTextChangedListener(tlgodkupened);

        // Purchase price limit 12; its hint shows the selected currency name, and on save the
        // currency id is stored only when a price was entered.
        cenakupened= (EditText) findViewById(R.id.cenakupened);
		TextWatcher tlcenakupened = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 cenakupenc.setText(String.valueOf(12));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		cenakupenc.setText(String.valueOf(12-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	cenakupened.addTextChangedListener(tlcenakupened);

        // Purchase odometer limit 9; its hint follows the distance unit, like the km interval
        // fields.
        odopoled= (EditText) findViewById(R.id.odopoled);
		TextWatcher tlodopoled = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 odopolc.setText(String.valueOf(9));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		odopolc.setText(String.valueOf(9-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	odopoled.addTextChangedListener(tlodopoled);

        // Owner name limit 64.
        sobstved= (EditText) findViewById(R.id.sobstved);
		TextWatcher tlsobstved = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 sobstvc.setText(String.valueOf(64));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		sobstvc.setText(String.valueOf(64-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	sobstved.addTextChangedListener(tlsobstved);
        // Owner DOT number limit 28.
        sobstvdoted= (EditText) findViewById(R.id.sobstvdoted);
		TextWatcher tlsobstvdoted = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 sobstvdotc.setText(String.valueOf(28));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		sobstvdotc.setText(String.valueOf(28-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	sobstvdoted.addTextChangedListener(tlsobstvdoted);
        // Carrier DOT number limit 28; on save this value also goes into a newly created firma row
        // when the carrier name is not yet known.
        prevozvachdoted= (EditText) findViewById(R.id.prevozvachdoted);
		TextWatcher tlprevozvachdoted = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 prevozvachdotc.setText(String.valueOf(28));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		prevozvachdotc.setText(String.valueOf(28-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	prevozvachdoted.addTextChangedListener(tlprevozvachdoted);
        // Brake pads km interval, limit 8; 120000 has six characters and leaves 2.
        nakladkikmed= (EditText) findViewById(R.id.nakladkikmed);
		TextWatcher tlnakladkikmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 nakladkikmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		nakladkikmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	nakladkikmed.addTextChangedListener(tlnakladkikmed);

        // Oil change km interval, limit 8.
        maslokmed= (EditText) findViewById(R.id.maslokmed);
		TextWatcher tlmaslokmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		maslokmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		maslokmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	maslokmed.addTextChangedListener(tlmaslokmed); 

        // Coolant change km interval, limit 8.
        ohladitelkmed= (EditText) findViewById(R.id.ohladitelkmed);
		TextWatcher tlohladitelkmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		ohladitelkmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		ohladitelkmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	ohladitelkmed.addTextChangedListener(tlohladitelkmed);

        // Fuel filter km interval, limit 8.
        gorfiltarkmed= (EditText) findViewById(R.id.gorfiltarkmed);
		TextWatcher tlgorfiltarkmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		gorfiltarkmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		gorfiltarkmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	gorfiltarkmed.addTextChangedListener(tlgorfiltarkmed);

        // Oil filter km interval, limit 8.
        masfiltarkmed= (EditText) findViewById(R.id.masfiltarkmed);
		TextWatcher tlmasfiltarkmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 masfiltarkmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		 masfiltarkmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	masfiltarkmed.addTextChangedListener(tlmasfiltarkmed);

        // Air filter km interval, limit 8.
        vazfiltarkmed= (EditText) findViewById(R.id.vazfiltarkmed);
		TextWatcher tlvazfiltarkmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 vazfiltarkmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		vazfiltarkmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	vazfiltarkmed.addTextChangedListener(tlvazfiltarkmed);

        // AC air filter km interval, limit 8.
        acvazfiltarkmed= (EditText) findViewById(R.id.acvazfiltarkmed);
		TextWatcher tlacvazfiltarkmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 acvazfiltarkmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		 acvazfiltarkmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	acvazfiltarkmed.addTextChangedListener(tlacvazfiltarkmed);

        // Spark plugs km interval, limit 8; this is the last of the eight fields cleared by
        // cleafoc.
        sveshtikmed= (EditText) findViewById(R.id.sveshtikmed);
		TextWatcher tlsveshtikmed = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 sveshtikmc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		sveshtikmc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	sveshtikmed.addTextChangedListener(tlsveshtikmed); 

        // Front tire size, limit 128.
        gumrazmpred= (EditText) findViewById(R.id.gumrazmpred);
		TextWatcher tlgumrazmpred = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 gumrazmprc.setText(String.valueOf(128));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		 gumrazmprc.setText(String.valueOf(128-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	gumrazmpred.addTextChangedListener(tlgumrazmpred);

        // Rear tire size, limit 128.
        gumrazmzaded= (EditText) findViewById(R.id.gumrazmzaded);
		TextWatcher tlgumrazmzaded = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 gumrazmzadc.setText(String.valueOf(128));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		gumrazmzadc.setText(String.valueOf(128-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	gumrazmzaded.addTextChangedListener(tlgumrazmzaded);

        // Spare tire size, limit 128.
        gumrazmrezed= (EditText) findViewById(R.id.gumrazmrezed);
		TextWatcher tlgumrazmrezed= new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 gumrazmrezc.setText(String.valueOf(128));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		 gumrazmrezc.setText(String.valueOf(128-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	 gumrazmrezed.addTextChangedListener(tlgumrazmrezed);

        // Front tire pressure, limit 8.
        gumprednaled= (EditText) findViewById(R.id.gumprednaled);
		TextWatcher tlgumprednaled = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 gumprednalc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		gumprednalc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	gumprednaled.addTextChangedListener(tlgumprednaled);

        // Rear tire pressure, limit 8.
        gumzadnaled= (EditText) findViewById(R.id.gumzadnaled);
		TextWatcher tlgumzadnaled = new TextWatcher() {
	   		 @Override
	   		 public void beforeTextChanged(CharSequence s, int start,
	   		  int count, int after) {
	    		 gumzadnalc.setText(String.valueOf(8));

	   		}

	   		@Override
	   		public void onTextChanged(CharSequence s, int start,
	   		  int before, int count) {
	    		 gumzadnalc.setText(String.valueOf(8-s.length()));
	   		}

	   		@Override
	   		public void afterTextChanged(Editable s) {
	   		}
	   	 };
	   	gumzadnaled.addTextChangedListener(tlgumzadnaled);
          // Called last because its listeners dereference the spinners, valuti and nearly every
          // edit field assigned above.
          mymath(); 
          
        }

        /**
         * Inflates the four section entries whose ids onOptionsItemSelected switches on.
         */
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.create_new_truck, menu);
            return true;
        }

        /**
         * Each of the four section ids calls the method that shows its rows and returns true; any
         * other item falls through to the superclass, whose result is returned.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Handle action bar item clicks here.
            boolean func=true;
            switch(item.getItemId()){
      	  case R.id.action_owner:owner(); break;
              case R.id.action_tech:tech();break;
              case R.id.action_rem:reminder();break;
              case R.id.action_truck:truck();break;
              default: func=super.onOptionsItemSelected(item); 
            }
            return func;
        }
        
        /**
         * Shows the truck data section, truckrow through row13 with the dividers between them, and
         * hides every later row, matching the state onCreate sets up. Every row is set explicitly
         * rather than only the changed ones, so the result does not depend on which section was
         * shown before.
         */
        private void truck(){
        	truckrow.setVisibility(TableRow.VISIBLE);
            dividerstart1.setVisibility(TableRow.VISIBLE);
            fueltyprow.setVisibility(TableRow.VISIBLE);
            divider1.setVisibility(TableRow.VISIBLE);
            volmetrow.setVisibility(TableRow.VISIBLE);
            divider2.setVisibility(TableRow.VISIBLE);
            fueleffrow.setVisibility(TableRow.VISIBLE);
            divider3.setVisibility(TableRow.VISIBLE);
            lengthrow.setVisibility(TableRow.VISIBLE);
            divider4.setVisibility(TableRow.VISIBLE);
            weightrow.setVisibility(TableRow.VISIBLE);
            divider5.setVisibility(TableRow.VISIBLE);
            pressrow.setVisibility(TableRow.VISIBLE);
            divider6.setVisibility(TableRow.VISIBLE);
            descrrow.setVisibility(TableRow.VISIBLE);
            divider7.setVisibility(TableRow.VISIBLE);
            row8.setVisibility(TableRow.VISIBLE);
            divider8.setVisibility(TableRow.VISIBLE);
            row9.setVisibility(TableRow.VISIBLE);
            divider9.setVisibility(TableRow.VISIBLE);
            row10.setVisibility(TableRow.VISIBLE);
            divider10.setVisibility(TableRow.VISIBLE);
            row11.setVisibility(TableRow.VISIBLE);
            divider11.setVisibility(TableRow.VISIBLE);
            row12.setVisibility(TableRow.VISIBLE);
            divider12.setVisibility(TableRow.VISIBLE);
            row13.setVisibility(TableRow.VISIBLE);
            // divider13 stays hidden because row13 is the last visible row in this section.
            divider13.setVisibility(TableRow.GONE);
            row14.setVisibility(TableRow.GONE);
            divider14.setVisibility(TableRow.GONE);
            row15.setVisibility(TableRow.GONE);
            divider15.setVisibility(TableRow.GONE);
            row16.setVisibility(TableRow.GONE);
            divider16.setVisibility(TableRow.GONE);
            row17.setVisibility(TableRow.GONE);
            divider17.setVisibility(TableRow.GONE);
            row18.setVisibility(TableRow.GONE);
            divider18.setVisibility(TableRow.GONE);
            row19.setVisibility(TableRow.GONE);
            divider19.setVisibility(TableRow.GONE);
            row20.setVisibility(TableRow.GONE);
            divider20.setVisibility(TableRow.GONE);
            row21.setVisibility(TableRow.GONE);
            divider21.setVisibility(TableRow.GONE);
            row22.setVisibility(TableRow.GONE);
            divider22.setVisibility(TableRow.GONE);
            row23.setVisibility(TableRow.GONE);
            divider23.setVisibility(TableRow.GONE);
            row24.setVisibility(TableRow.GONE);
            divider24.setVisibility(TableRow.GONE);
            row25.setVisibility(TableRow.GONE);
            divider25.setVisibility(TableRow.GONE);
            divider255.setVisibility(TableRow.GONE);
            row26.setVisibility(TableRow.GONE);
            row266.setVisibility(TableRow.GONE);
            divider26.setVisibility(TableRow.GONE);
            row27.setVisibility(TableRow.GONE);
            divider27.setVisibility(TableRow.GONE);
            row28.setVisibility(TableRow.GONE);
            divider28.setVisibility(TableRow.GONE);
            row29.setVisibility(TableRow.GONE);
            divider29.setVisibility(TableRow.GONE);
            row30.setVisibility(TableRow.GONE);
            divider30.setVisibility(TableRow.GONE);
            row31.setVisibility(TableRow.GONE);
            divider31.setVisibility(TableRow.GONE);
            row32.setVisibility(TableRow.GONE);
            divider32.setVisibility(TableRow.GONE);
            row33.setVisibility(TableRow.GONE);
            divider33.setVisibility(TableRow.GONE);
            row34.setVisibility(TableRow.GONE);
            divider34.setVisibility(TableRow.GONE);
            row35.setVisibility(TableRow.GONE);
            divider35.setVisibility(TableRow.GONE);
            row36.setVisibility(TableRow.GONE);
            divider36.setVisibility(TableRow.GONE);
            row37.setVisibility(TableRow.GONE);
            divider37.setVisibility(TableRow.GONE);
            row38.setVisibility(TableRow.GONE);
            divider38.setVisibility(TableRow.GONE);
            row39.setVisibility(TableRow.GONE);
            divider39.setVisibility(TableRow.GONE);
            row40.setVisibility(TableRow.GONE);
            divider40.setVisibility(TableRow.GONE);
            row41.setVisibility(TableRow.GONE);
            divider41.setVisibility(TableRow.GONE);
            row42.setVisibility(TableRow.GONE);
            divider42.setVisibility(TableRow.GONE);
            row43.setVisibility(TableRow.GONE);
            divider43.setVisibility(TableRow.GONE);
            row44.setVisibility(TableRow.GONE);
            divider44.setVisibility(TableRow.GONE);
            row45.setVisibility(TableRow.GONE);
            divider45.setVisibility(TableRow.GONE);
            row46.setVisibility(TableRow.GONE);
            divider46.setVisibility(TableRow.GONE);
            row47.setVisibility(TableRow.GONE);
            divider47.setVisibility(TableRow.GONE);
            row48.setVisibility(TableRow.GONE);
            divider48.setVisibility(TableRow.GONE);
            row49.setVisibility(TableRow.GONE);
            divider49.setVisibility(TableRow.GONE);
            row50.setVisibility(TableRow.GONE);
            divider50.setVisibility(TableRow.GONE);
            row51.setVisibility(TableRow.GONE);
            divider51.setVisibility(TableRow.GONE);
            row52.setVisibility(TableRow.GONE);
            divider52.setVisibility(TableRow.GONE);
            row53.setVisibility(TableRow.GONE);
            divider53.setVisibility(TableRow.GONE);
            row54.setVisibility(TableRow.GONE);
            divider54.setVisibility(TableRow.GONE);
            row55.setVisibility(TableRow.GONE);
            divider55.setVisibility(TableRow.GONE);
            row56.setVisibility(TableRow.GONE);
            divider56.setVisibility(TableRow.GONE);
            row57.setVisibility(TableRow.GONE);
            divider57.setVisibility(TableRow.GONE);
            row58.setVisibility(TableRow.GONE);
            divider58.setVisibility(TableRow.GONE);
            row59.setVisibility(TableRow.GONE);
            divider59.setVisibility(TableRow.GONE);
            row60.setVisibility(TableRow.GONE);
            divider60.setVisibility(TableRow.GONE);
            row61.setVisibility(TableRow.GONE);
            divider61.setVisibility(TableRow.GONE);
            row62.setVisibility(TableRow.GONE);
            // Both calls pass FOCUS_UP; the two constants name the same direction, so the form
            // ends at its top either way.
            scroller.fullScroll(View.FOCUS_UP);
            scroller.fullScroll(ScrollView.FOCUS_UP);
        }
        
        /**
         * Shows the owner section, row28 through row31 with divider28 to divider30, and hides all
         * other rows, then scrolls to the top.
         */
        private void owner(){
        	truckrow.setVisibility(TableRow.GONE);
            dividerstart1.setVisibility(TableRow.GONE);
            fueltyprow.setVisibility(TableRow.GONE);
            divider1.setVisibility(TableRow.GONE);
            volmetrow.setVisibility(TableRow.GONE);
            divider2.setVisibility(TableRow.GONE);
            fueleffrow.setVisibility(TableRow.GONE);
            divider3.setVisibility(TableRow.GONE);
            lengthrow.setVisibility(TableRow.GONE);
            divider4.setVisibility(TableRow.GONE);
            weightrow.setVisibility(TableRow.GONE);
            divider5.setVisibility(TableRow.GONE);
            pressrow.setVisibility(TableRow.GONE);
            divider6.setVisibility(TableRow.GONE);
            descrrow.setVisibility(TableRow.GONE);
            divider7.setVisibility(TableRow.GONE);
            row8.setVisibility(TableRow.GONE);
            divider8.setVisibility(TableRow.GONE);
            row9.setVisibility(TableRow.GONE);
            divider9.setVisibility(TableRow.GONE);
            row10.setVisibility(TableRow.GONE);
            divider10.setVisibility(TableRow.GONE);
            row11.setVisibility(TableRow.GONE);
            divider11.setVisibility(TableRow.GONE);
            row12.setVisibility(TableRow.GONE);
            divider12.setVisibility(TableRow.GONE);
            row13.setVisibility(TableRow.GONE);
            divider13.setVisibility(TableRow.GONE);
            row14.setVisibility(TableRow.GONE);
            divider14.setVisibility(TableRow.GONE);
            row15.setVisibility(TableRow.GONE);
            divider15.setVisibility(TableRow.GONE);
            row16.setVisibility(TableRow.GONE);
            divider16.setVisibility(TableRow.GONE);
            row17.setVisibility(TableRow.GONE);
            divider17.setVisibility(TableRow.GONE);
            row18.setVisibility(TableRow.GONE);
            divider18.setVisibility(TableRow.GONE);
            row19.setVisibility(TableRow.GONE);
            divider19.setVisibility(TableRow.GONE);
            row20.setVisibility(TableRow.GONE);
            divider20.setVisibility(TableRow.GONE);
            row21.setVisibility(TableRow.GONE);
            divider21.setVisibility(TableRow.GONE);
            row22.setVisibility(TableRow.GONE);
            divider22.setVisibility(TableRow.GONE);
            row23.setVisibility(TableRow.GONE);
            divider23.setVisibility(TableRow.GONE);
            row24.setVisibility(TableRow.GONE);
            divider24.setVisibility(TableRow.GONE);
            row25.setVisibility(TableRow.GONE);
            divider25.setVisibility(TableRow.GONE);
            divider255.setVisibility(TableRow.GONE);
            row26.setVisibility(TableRow.GONE);
            row266.setVisibility(TableRow.GONE);
            divider26.setVisibility(TableRow.GONE);
            row27.setVisibility(TableRow.GONE);
            divider27.setVisibility(TableRow.GONE);
            // The owner block begins here; divider27 above it is hidden so the section does not
            // start with a separator.
            row28.setVisibility(TableRow.VISIBLE);
            divider28.setVisibility(TableRow.VISIBLE);
            row29.setVisibility(TableRow.VISIBLE);
            divider29.setVisibility(TableRow.VISIBLE);
            row30.setVisibility(TableRow.VISIBLE);
            divider30.setVisibility(TableRow.VISIBLE);
            row31.setVisibility(TableRow.VISIBLE);
            // divider31 trails the last owner row and is hidden for the same reason.
            divider31.setVisibility(TableRow.GONE);
            row32.setVisibility(TableRow.GONE);
            divider32.setVisibility(TableRow.GONE);
            row33.setVisibility(TableRow.GONE);
            divider33.setVisibility(TableRow.GONE);
            row34.setVisibility(TableRow.GONE);
            divider34.setVisibility(TableRow.GONE);
            row35.setVisibility(TableRow.GONE);
            divider35.setVisibility(TableRow.GONE);
            row36.setVisibility(TableRow.GONE);
            divider36.setVisibility(TableRow.GONE);
            row37.setVisibility(TableRow.GONE);
            divider37.setVisibility(TableRow.GONE);
            row38.setVisibility(TableRow.GONE);
            divider38.setVisibility(TableRow.GONE);
            row39.setVisibility(TableRow.GONE);
            divider39.setVisibility(TableRow.GONE);
            row40.setVisibility(TableRow.GONE);
            divider40.setVisibility(TableRow.GONE);
            row41.setVisibility(TableRow.GONE);
            divider41.setVisibility(TableRow.GONE);
            row42.setVisibility(TableRow.GONE);
            divider42.setVisibility(TableRow.GONE);
            row43.setVisibility(TableRow.GONE);
            divider43.setVisibility(TableRow.GONE);
            row44.setVisibility(TableRow.GONE);
            divider44.setVisibility(TableRow.GONE);
            row45.setVisibility(TableRow.GONE);
            divider45.setVisibility(TableRow.GONE);
            row46.setVisibility(TableRow.GONE);
            divider46.setVisibility(TableRow.GONE);
            row47.setVisibility(TableRow.GONE);
            divider47.setVisibility(TableRow.GONE);
            row48.setVisibility(TableRow.GONE);
            divider48.setVisibility(TableRow.GONE);
            row49.setVisibility(TableRow.GONE);
            divider49.setVisibility(TableRow.GONE);
            row50.setVisibility(TableRow.GONE);
            divider50.setVisibility(TableRow.GONE);
            row51.setVisibility(TableRow.GONE);
            divider51.setVisibility(TableRow.GONE);
            row52.setVisibility(TableRow.GONE);
            divider52.setVisibility(TableRow.GONE);
            row53.setVisibility(TableRow.GONE);
            divider53.setVisibility(TableRow.GONE);
            row54.setVisibility(TableRow.GONE);
            divider54.setVisibility(TableRow.GONE);
            row55.setVisibility(TableRow.GONE);
            divider55.setVisibility(TableRow.GONE);
            row56.setVisibility(TableRow.GONE);
            divider56.setVisibility(TableRow.GONE);
            row57.setVisibility(TableRow.GONE);
            divider57.setVisibility(TableRow.GONE);
            row58.setVisibility(TableRow.GONE);
            divider58.setVisibility(TableRow.GONE);
            row59.setVisibility(TableRow.GONE);
            divider59.setVisibility(TableRow.GONE);
            row60.setVisibility(TableRow.GONE);
            divider60.setVisibility(TableRow.GONE);
            row61.setVisibility(TableRow.GONE);
            divider61.setVisibility(TableRow.GONE);
            row62.setVisibility(TableRow.GONE);
            scroller.fullScroll(View.FOCUS_UP);
            scroller.fullScroll(ScrollView.FOCUS_UP);            
        }
        
        /**
         * Shows the technical section, which is split in two blocks: row14 through row27
         * (including row266 and divider255), and row58 through row62. The reminder rows between
         * them stay hidden.
         */
        private void tech(){
        	truckrow.setVisibility(TableRow.GONE);
            dividerstart1.setVisibility(TableRow.GONE);
            fueltyprow.setVisibility(TableRow.GONE);
            divider1.setVisibility(TableRow.GONE);
            volmetrow.setVisibility(TableRow.GONE);
            divider2.setVisibility(TableRow.GONE);
            fueleffrow.setVisibility(TableRow.GONE);
            divider3.setVisibility(TableRow.GONE);
            lengthrow.setVisibility(TableRow.GONE);
            divider4.setVisibility(TableRow.GONE);
            weightrow.setVisibility(TableRow.GONE);
            divider5.setVisibility(TableRow.GONE);
            pressrow.setVisibility(TableRow.GONE);
            divider6.setVisibility(TableRow.GONE);
            descrrow.setVisibility(TableRow.GONE);
            divider7.setVisibility(TableRow.GONE);
            row8.setVisibility(TableRow.GONE);
            divider8.setVisibility(TableRow.GONE);
            row9.setVisibility(TableRow.GONE);
            divider9.setVisibility(TableRow.GONE);
            row10.setVisibility(TableRow.GONE);
            divider10.setVisibility(TableRow.GONE);
            row11.setVisibility(TableRow.GONE);
            divider11.setVisibility(TableRow.GONE);
            row12.setVisibility(TableRow.GONE);
            divider12.setVisibility(TableRow.GONE);
            row13.setVisibility(TableRow.GONE);
            divider13.setVisibility(TableRow.GONE);
            // divider13 stays hidden above, so row14 is the first visible row and no separator
            // leads the section.
            row14.setVisibility(TableRow.VISIBLE);
            divider14.setVisibility(TableRow.VISIBLE);
            row15.setVisibility(TableRow.VISIBLE);
            divider15.setVisibility(TableRow.VISIBLE);
            row16.setVisibility(TableRow.VISIBLE);
            divider16.setVisibility(TableRow.VISIBLE);
            row17.setVisibility(TableRow.VISIBLE);
            divider17.setVisibility(TableRow.VISIBLE);
            row18.setVisibility(TableRow.VISIBLE);
            divider18.setVisibility(TableRow.VISIBLE);
            row19.setVisibility(TableRow.VISIBLE);
            divider19.setVisibility(TableRow.VISIBLE);
            row20.setVisibility(TableRow.VISIBLE);
            divider20.setVisibility(TableRow.VISIBLE);
            row21.setVisibility(TableRow.VISIBLE);
            divider21.setVisibility(TableRow.VISIBLE);
            row22.setVisibility(TableRow.VISIBLE);
            divider22.setVisibility(TableRow.VISIBLE);
            row23.setVisibility(TableRow.VISIBLE);
            divider23.setVisibility(TableRow.VISIBLE);
            row24.setVisibility(TableRow.VISIBLE);
            divider24.setVisibility(TableRow.VISIBLE);
            row25.setVisibility(TableRow.VISIBLE);
            divider25.setVisibility(TableRow.VISIBLE);
            divider255.setVisibility(TableRow.VISIBLE);
            row26.setVisibility(TableRow.VISIBLE);
            row266.setVisibility(TableRow.VISIBLE);
            divider26.setVisibility(TableRow.VISIBLE);
            row27.setVisibility(TableRow.VISIBLE);
            // divider27 is hidden because it would sit between row27 and the hidden owner rows.
            divider27.setVisibility(TableRow.GONE);
            row28.setVisibility(TableRow.GONE);
            divider28.setVisibility(TableRow.GONE);
            row29.setVisibility(TableRow.GONE);
            divider29.setVisibility(TableRow.GONE);
            row30.setVisibility(TableRow.GONE);
            divider30.setVisibility(TableRow.GONE);
            row31.setVisibility(TableRow.GONE);
            divider31.setVisibility(TableRow.GONE);
            row32.setVisibility(TableRow.GONE);
            divider32.setVisibility(TableRow.GONE);
            row33.setVisibility(TableRow.GONE);
            divider33.setVisibility(TableRow.GONE);
            row34.setVisibility(TableRow.GONE);
            divider34.setVisibility(TableRow.GONE);
            row35.setVisibility(TableRow.GONE);
            divider35.setVisibility(TableRow.GONE);
            row36.setVisibility(TableRow.GONE);
            divider36.setVisibility(TableRow.GONE);
            row37.setVisibility(TableRow.GONE);
            divider37.setVisibility(TableRow.GONE);
            row38.setVisibility(TableRow.GONE);
            divider38.setVisibility(TableRow.GONE);
            row39.setVisibility(TableRow.GONE);
            divider39.setVisibility(TableRow.GONE);
            row40.setVisibility(TableRow.GONE);
            divider40.setVisibility(TableRow.GONE);
            row41.setVisibility(TableRow.GONE);
            divider41.setVisibility(TableRow.GONE);
            row42.setVisibility(TableRow.GONE);
            divider42.setVisibility(TableRow.GONE);
            row43.setVisibility(TableRow.GONE);
            divider43.setVisibility(TableRow.GONE);
            row44.setVisibility(TableRow.GONE);
            divider44.setVisibility(TableRow.GONE);
            row45.setVisibility(TableRow.GONE);
            divider45.setVisibility(TableRow.GONE);
            row46.setVisibility(TableRow.GONE);
            divider46.setVisibility(TableRow.GONE);
            row47.setVisibility(TableRow.GONE);
            divider47.setVisibility(TableRow.GONE);
            row48.setVisibility(TableRow.GONE);
            divider48.setVisibility(TableRow.GONE);
            row49.setVisibility(TableRow.GONE);
            divider49.setVisibility(TableRow.GONE);
            row50.setVisibility(TableRow.GONE);
            divider50.setVisibility(TableRow.GONE);
            row51.setVisibility(TableRow.GONE);
            divider51.setVisibility(TableRow.GONE);
            row52.setVisibility(TableRow.GONE);
            divider52.setVisibility(TableRow.GONE);
            row53.setVisibility(TableRow.GONE);
            divider53.setVisibility(TableRow.GONE);
            row54.setVisibility(TableRow.GONE);
            divider54.setVisibility(TableRow.GONE);
            row55.setVisibility(TableRow.GONE);
            divider55.setVisibility(TableRow.GONE);
            row56.setVisibility(TableRow.GONE);
            divider56.setVisibility(TableRow.GONE);
            row57.setVisibility(TableRow.GONE);
            // divider57 is shown only here: with rows 28 to 57 hidden, it separates row27 from the
            // second technical block that starts at row58.
            divider57.setVisibility(TableRow.VISIBLE);
            row58.setVisibility(TableRow.VISIBLE);
            divider58.setVisibility(TableRow.VISIBLE);
            row59.setVisibility(TableRow.VISIBLE);
            divider59.setVisibility(TableRow.VISIBLE);
            row60.setVisibility(TableRow.VISIBLE);
            divider60.setVisibility(TableRow.VISIBLE);
            row61.setVisibility(TableRow.VISIBLE);
            divider61.setVisibility(TableRow.VISIBLE);
            row62.setVisibility(TableRow.VISIBLE);  
            scroller.fullScroll(View.FOCUS_UP);
            scroller.fullScroll(ScrollView.FOCUS_UP);           
        }
        
        /**
         * Shows the reminder section, row32 through row57 with divider32 to divider56, and hides
         * everything else, then scrolls to the top.
         */
        private void reminder(){
        	truckrow.setVisibility(TableRow.GONE);
            dividerstart1.setVisibility(TableRow.GONE);
            fueltyprow.setVisibility(TableRow.GONE);
            divider1.setVisibility(TableRow.GONE);
            volmetrow.setVisibility(TableRow.GONE);
            divider2.setVisibility(TableRow.GONE);
            fueleffrow.setVisibility(TableRow.GONE);
            divider3.setVisibility(TableRow.GONE);
            lengthrow.setVisibility(TableRow.GONE);
            divider4.setVisibility(TableRow.GONE);
            weightrow.setVisibility(TableRow.GONE);
            divider5.setVisibility(TableRow.GONE);
            pressrow.setVisibility(TableRow.GONE);
            divider6.setVisibility(TableRow.GONE);
            descrrow.setVisibility(TableRow.GONE);
            divider7.setVisibility(TableRow.GONE);
            row8.setVisibility(TableRow.GONE);
            divider8.setVisibility(TableRow.GONE);
            row9.setVisibility(TableRow.GONE);
            divider9.setVisibility(TableRow.GONE);
            row10.setVisibility(TableRow.GONE);
            divider10.setVisibility(TableRow.GONE);
            row11.setVisibility(TableRow.GONE);
            divider11.setVisibility(TableRow.GONE);
            row12.setVisibility(TableRow.GONE);
            divider12.setVisibility(TableRow.GONE);
            row13.setVisibility(TableRow.GONE);
            divider13.setVisibility(TableRow.GONE);
            row14.setVisibility(TableRow.GONE);
            divider14.setVisibility(TableRow.GONE);
            row15.setVisibility(TableRow.GONE);
            divider15.setVisibility(TableRow.GONE);
            row16.setVisibility(TableRow.GONE);
            divider16.setVisibility(TableRow.GONE);
            row17.setVisibility(TableRow.GONE);
            divider17.setVisibility(TableRow.GONE);
            row18.setVisibility(TableRow.GONE);
            divider18.setVisibility(TableRow.GONE);
            row19.setVisibility(TableRow.GONE);
            divider19.setVisibility(TableRow.GONE);
            row20.setVisibility(TableRow.GONE);
            divider20.setVisibility(TableRow.GONE);
            row21.setVisibility(TableRow.GONE);
            divider21.setVisibility(TableRow.GONE);
            row22.setVisibility(TableRow.GONE);
            divider22.setVisibility(TableRow.GONE);
            row23.setVisibility(TableRow.GONE);
            divider23.setVisibility(TableRow.GONE);
            row24.setVisibility(TableRow.GONE);
            divider24.setVisibility(TableRow.GONE);
            row25.setVisibility(TableRow.GONE);
            divider25.setVisibility(TableRow.GONE);
            divider255.setVisibility(TableRow.GONE);
            row26.setVisibility(TableRow.GONE);
            row266.setVisibility(TableRow.GONE);
            divider26.setVisibility(TableRow.GONE);
            row27.setVisibility(TableRow.GONE);
            divider27.setVisibility(TableRow.GONE);
            row28.setVisibility(TableRow.GONE);
            divider28.setVisibility(TableRow.GONE);
            row29.setVisibility(TableRow.GONE);
            divider29.setVisibility(TableRow.GONE);
            row30.setVisibility(TableRow.GONE);
            divider30.setVisibility(TableRow.GONE);
            row31.setVisibility(TableRow.GONE);
            divider31.setVisibility(TableRow.GONE);
            // This block holds the rows whose date selectors were wired in onCreate with request
            // codes 100 to 117.
            row32.setVisibility(TableRow.VISIBLE);
            divider32.setVisibility(TableRow.VISIBLE);
            row33.setVisibility(TableRow.VISIBLE);
            divider33.setVisibility(TableRow.VISIBLE);
            row34.setVisibility(TableRow.VISIBLE);
            divider34.setVisibility(TableRow.VISIBLE);
            row35.setVisibility(TableRow.VISIBLE);
            divider35.setVisibility(TableRow.VISIBLE);
            row36.setVisibility(TableRow.VISIBLE);
            divider36.setVisibility(TableRow.VISIBLE);
            row37.setVisibility(TableRow.VISIBLE);
            divider37.setVisibility(TableRow.VISIBLE);
            row38.setVisibility(TableRow.VISIBLE);
            divider38.setVisibility(TableRow.VISIBLE);
            row39.setVisibility(TableRow.VISIBLE);
            divider39.setVisibility(TableRow.VISIBLE);
            row40.setVisibility(TableRow.VISIBLE);
            divider40.setVisibility(TableRow.VISIBLE);
            row41.setVisibility(TableRow.VISIBLE);
            divider41.setVisibility(TableRow.VISIBLE);
            row42.setVisibility(TableRow.VISIBLE);
            divider42.setVisibility(TableRow.VISIBLE);
            row43.setVisibility(TableRow.VISIBLE);
            divider43.setVisibility(TableRow.VISIBLE);
            row44.setVisibility(TableRow.VISIBLE);
            divider44.setVisibility(TableRow.VISIBLE);
            row45.setVisibility(TableRow.VISIBLE);
            divider45.setVisibility(TableRow.VISIBLE);
            row46.setVisibility(TableRow.VISIBLE);
            divider46.setVisibility(TableRow.VISIBLE);
            row47.setVisibility(TableRow.VISIBLE);
            divider47.setVisibility(TableRow.VISIBLE);
            row48.setVisibility(TableRow.VISIBLE);
            divider48.setVisibility(TableRow.VISIBLE);
            row49.setVisibility(TableRow.VISIBLE);
            divider49.setVisibility(TableRow.VISIBLE);
            row50.setVisibility(TableRow.VISIBLE);
            divider50.setVisibility(TableRow.VISIBLE);
            row51.setVisibility(TableRow.VISIBLE);
            divider51.setVisibility(TableRow.VISIBLE);
            row52.setVisibility(TableRow.VISIBLE);
            divider52.setVisibility(TableRow.VISIBLE);
            row53.setVisibility(TableRow.VISIBLE);
            divider53.setVisibility(TableRow.VISIBLE);
            row54.setVisibility(TableRow.VISIBLE);
            divider54.setVisibility(TableRow.VISIBLE);
            row55.setVisibility(TableRow.VISIBLE);
            divider55.setVisibility(TableRow.VISIBLE);
            row56.setVisibility(TableRow.VISIBLE);
            divider56.setVisibility(TableRow.VISIBLE);
            row57.setVisibility(TableRow.VISIBLE);
            // divider57 is hidden here because in this section it would trail row57; the technical
            // section shows it instead.
            divider57.setVisibility(TableRow.GONE);
            row58.setVisibility(TableRow.GONE);
            divider58.setVisibility(TableRow.GONE);
            row59.setVisibility(TableRow.GONE);
            divider59.setVisibility(TableRow.GONE);
            row60.setVisibility(TableRow.GONE);
            divider60.setVisibility(TableRow.GONE);
            row61.setVisibility(TableRow.GONE);
            divider61.setVisibility(TableRow.GONE);
            row62.setVisibility(TableRow.GONE);
            scroller.fullScroll(View.FOCUS_UP);
            scroller.fullScroll(ScrollView.FOCUS_UP);	    
        }
	    
	    /**
	     * Closes the helper created in onCreate once the activity is torn down; it calls both
	     * closedb and close on it.
	     */
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        db.closedb();
	        db.close();
	    }

        /**
         * A placeholder fragment containing a simple view.
         */
        public static class PlaceholderFragment extends Fragment {

            /**
             * Public no-argument constructor, which the Fragment framework requires in order to
             * recreate a fragment.
             */
            public PlaceholderFragment() {
            }

            /**
             * Inflates create_new_truck_frag without attaching it, since attachToRoot is false and
             * the container adds the view itself.
             */
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
                View rootView = inflater.inflate(R.layout.create_new_truck_frag, container, false);
                return rootView;
            }
        }
        
        /**
         * Called before each date picker is opened so none of the eight km interval inputs keeps
         * focus while the picker is shown and when this screen returns.
         */
        private void cleafoc(){
        	nakladkikmed.clearFocus();
           	        maslokmed.clearFocus();
     	        ohladitelkmed.clearFocus();
     	        gorfiltarkmed.clearFocus();
  	      masfiltarkmed.clearFocus();
  	      vazfiltarkmed.clearFocus();
  	      acvazfiltarkmed.clearFocus();
  	      sveshtikmed.clearFocus();	
        }
        
        /**
         * Attaches the listeners that react to user choices: seven spinner listeners that store
         * the chosen unit text and copy it into input hints, and the save handler. A Spinner
         * reports its initial selection once it is laid out, so each unit string is filled with
         * the first entry even if the user never opens that spinner.
         */
        public void mymath(){  
	      valutaspin.setOnItemSelectedListener(new OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
			 // The currency hint uses the name at the same position in valuti row 1 that the
			 // adapter displays; the null check covers a missing currency table.
			 if(valuti!=null)cenakupened.setHint(valuti[1][position]);
		  }
		  @Override
		  public void onNothingSelected(AdapterView<?> adapterView) {
		  }
		  }); 
        
	      distancespin.setOnItemSelectedListener(new OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
			  // The selected text is kept in distanceunits for the save lookup and shown as hint
			  // on the odometer field and all eight km interval fields, so they always display the
			  // unit that will be saved.
			  distanceunits=adapterView.getItemAtPosition(position).toString(); 
			  odopoled.setHint(distanceunits);
			  nakladkikmed.setHint(distanceunits);
			  maslokmed.setHint(distanceunits);
			  ohladitelkmed.setHint(distanceunits);
			  gorfiltarkmed.setHint(distanceunits);
			  masfiltarkmed.setHint(distanceunits);
			  vazfiltarkmed.setHint(distanceunits);
			  acvazfiltarkmed.setHint(distanceunits);
			  sveshtikmed.setHint(distanceunits);
		  }
		  @Override
		  public void onNothingSelected(AdapterView<?> adapterView) {
		  }
		  });
	      
	      // Only stores the fuel type text; no input depends on it for a hint.
	      fueltypspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
			  fueltype=adapterView.getItemAtPosition(position).toString(); 
		  }
		  @Override
		  public void onNothingSelected(AdapterView<?> adapterView) {
		  }
		  });
	      
	      // The volume unit becomes the hint of the tank capacity field.
	      volumespinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
			  volumeunit=adapterView.getItemAtPosition(position).toString(); 
			  rezervoared.setHint(volumeunit);
		  }
		  @Override
		  public void onNothingSelected(AdapterView<?> adapterView) {
		  }
		  });
	      
	      // The efficiency format becomes the hint of the average consumption field.
	      fefficspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	    		  @Override
	    		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
	    			  efficanncy=adapterView.getItemAtPosition(position).toString(); 
	    			  fuelconsed.setHint(efficanncy);
	    		  }
	    		  @Override
	    		  public void onNothingSelected(AdapterView<?> adapterView) {
	    		  }
	      });
	      
	      // The length unit becomes the hint of height, width and length.
	      lengthspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	    		  @Override
	    		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
	    			  lengthunit=adapterView.getItemAtPosition(position).toString(); 
	    			  visochinaed.setHint(lengthunit);
	    			  shirochinaed.setHint(lengthunit);
	    			  dyljinaed.setHint(lengthunit);
	    		  }
	    		  @Override
	    		  public void onNothingSelected(AdapterView<?> adapterView) {
	    		  }
	      });
	      
	      // The weight unit becomes the hint of both weight fields.
	      weightspin.setOnItemSelectedListener(new OnItemSelectedListener() {
	    		  @Override
	    		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
	    			  weightunit=adapterView.getItemAtPosition(position).toString(); 
	    			  tegloed.setHint(weightunit);
	    			  teglomaxed.setHint(weightunit);
	    		  }
	    		  @Override
	    		  public void onNothingSelected(AdapterView<?> adapterView) {
	    		  }
	      });
	      
	      // The pressure unit becomes the hint of both tire pressure fields.
	      pressuresspin.setOnItemSelectedListener(new OnItemSelectedListener() {
	    		  @Override
	    		  public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
	    			  pressureunit=adapterView.getItemAtPosition(position).toString(); 
	    			  gumprednaled.setHint(pressureunit);
	    			  gumzadnaled.setHint(pressureunit);
	    		  }
	    		  @Override
	    		  public void onNothingSelected(AdapterView<?> adapterView) {
	    		  }
	      });
	      
	      
	      // Save runs in three outcomes: with an empty plate it highlights the plate field; with a
	      // plate that already exists it highlights it and shows the stored id; otherwise it
	      // builds the kamion row, inserts it and finishes the activity. Only the plate is
	      // required; every other column is added only when its value is non-empty.
	      but_save.setOnClickListener(new OnClickListener() {@Override
			  public void onClick(View view) {
			  // The trimmed plate is kept in the regtrim field so the duplicate message and the
			  // empty check further down read the same value.
			  regtrim=reged.getText().toString().trim();
			  if(nl.notNull(regtrim)&&regtrim.length()>0){
			  // Looks up an existing truck by plate; id returns the stored id as text, or null or
			  // empty when no truck has this plate.
			  DBtruckDataById vialid=new DBtruckDataById(getApplicationContext(),0);	  
			  String d=vialid.id(regtrim);
			  int regID = 0;
			  // regID stays 0 when no id text comes back, and 0 is the marker for a plate that is
			  // free to use; a returned id such as 7 means the plate is taken.
			  if (nl.notNull(d) && d.length() > 0) 
				 regID = Integer.parseInt(d);
			  
			// New truck path: every value below is collected into one ContentValues, and nothing
			// is written until the single insert at the end, except new rows in the make, model,
			// color and company tables.
			if (regID == 0)  {
             ContentValues truckdata = new ContentValues(); 
		     
		     // Each unit text chosen in a spinner is turned back into its table id; the branch is
		     // skipped while the spinner has not reported a selection and the string is still
		     // null.
		     if(nl.notNull(distanceunits)&&distanceunits.trim().length()>0){
		       DBgetOdometricById odos= new DBgetOdometricById(getApplicationContext(), 2,0,distanceunits);
		       // Integer.parseInt expects the lookup to return digits; the column receives the
		       // numeric id, not the display text.
		       truckdata.put("odometric_ID",Integer.parseInt(odos.ID()));
		       }	     
		     if(nl.notNull(fueltype)&&fueltype.trim().length()>0){
		       DBgetGorivotipById gors= new DBgetGorivotipById(getApplicationContext(), 2,0,fueltype);
		       truckdata.put("gorivotip_ID",Integer.parseInt(gors.ID()));
		       }	     
		     // The other unit lookups resolve text to id through ID(text) on a helper built only
		     // from the context and 0.
		     if(nl.notNull(volumeunit)&&volumeunit.trim().length()>0){
			   DBgetObemmetricById odos= new DBgetObemmetricById(getApplicationContext(), 0);
		       truckdata.put("obemmetric_ID",Integer.parseInt(odos.ID(volumeunit)));
		       }	     
		     if(nl.notNull(efficanncy)&&efficanncy.trim().length()>0){
			   DBgetRazhodformatById odos= new DBgetRazhodformatById(getApplicationContext(), 0);
		       truckdata.put("razhodformat_ID",Integer.parseInt(odos.ID(efficanncy)));
		       }	     
		     if(nl.notNull(lengthunit)&&lengthunit.trim().length()>0){
			   DBgetDyljinametricById odos= new DBgetDyljinametricById(getApplicationContext(), 0);
			   truckdata.put("dyljinametric_ID",Integer.parseInt(odos.ID(lengthunit)));
		       }	     
		     if(nl.notNull(weightunit)&&weightunit.trim().length()>0){
			   DBgetTeglometricById odos= new DBgetTeglometricById(getApplicationContext(), 0);
			   truckdata.put("teglometric_ID",Integer.parseInt(odos.ID(weightunit)));
		       }	     
		     if(nl.notNull(pressureunit)&&pressureunit.trim().length()>0){
			   DBgetNalqganemetricById odos= new DBgetNalqganemetricById(getApplicationContext(), 0);
			   truckdata.put("nalqganemetrics_ID",Integer.parseInt(odos.ID(pressureunit)));
		       }
		     
		     // Make, model, color and company share one pattern: look the typed text up, use the
		     // id when one is found, insert a new row when the lookup gives null or the text
		     // "null", and store the resulting id in the truck row.
		     String markatrim=markaed.getText().toString().trim();		       
		     if(nl.notNull(markatrim)&&markatrim.length()>0){   
		       DBgetMarkaById odos= new DBgetMarkaById(getApplicationContext(), 0);
		       String id=odos.ID(markatrim);
		       long odmetID = 0;
		       // When the lookup returns an empty string, neither branch runs, odmetID stays 0,
		       // and marka_ID is stored as 0.
		       if (nl.notNull(id) && id.length() > 0) 
		    	   odmetID = Integer.parseInt(id);
		       else  
		       if (id == null || nll.equals(id))
		   	   { ContentValues marki = new ContentValues(); 
		    	 marki.put("marka",markatrim);
		   	     // insertdb returns the new row id as a long, which becomes the foreign key below;
		   	     // the same typed make will be found by the next lookup instead of inserted again.
		   	     odmetID = db.insertdb("marka",marki,"marka_ID");
		   	   }
		       // The key is written whenever a make was typed, whether it came from the lookup or
		       // from the insert above.
		       truckdata.put("marka_ID",odmetID);  
		       }
		     
		     // Model follows the same lookup-or-insert pattern against the model table and
		     // model_ID column.
		     String modeltrim=modeled.getText().toString().trim();		       
		     if(nl.notNull(modeltrim)&&modeltrim.length()>0){    
		       DBgetModelById odos= new DBgetModelById(getApplicationContext(), 0);
		       String id=odos.ID(modeltrim);
		       long odmetID = 0;
		       if (nl.notNull(id) && id.length() > 0) 
		    	   odmetID = Integer.parseInt(id);
		       else  
		       if (id == null || nll.equals(id))
		   	   { ContentValues model = new ContentValues(); 
		    	 model.put("model",modeltrim);
		   	     odmetID = db.insertdb("model",model,"model_ID");
		   	   }
		       truckdata.put("model_ID",odmetID);   
		       }
		     
		     // Color follows the same pattern against the cvqt table and cvqt_ID column.
		     String cvqttrim=cvqted.getText().toString().trim();		       
		     if(nl.notNull(cvqttrim)&&cvqttrim.length()>0){   
		       DBgetCvqtById odos= new DBgetCvqtById(getApplicationContext(), 0);
		       String id=odos.ID(cvqttrim);
		       long odmetID = 0;
		       if (nl.notNull(id) && id.length() > 0) 
		    	   odmetID = Integer.parseInt(id);
		       else  
		       if (id == null || nll.equals(id))
		   	   { ContentValues cve = new ContentValues(); 
		    	 cve.put("cvqt",cvqttrim);
		   	     odmetID = db.insertdb("cvqt",cve,"cvqt_ID");
		   	   }
		       truckdata.put("cvqt_ID",odmetID);   
		       }
		     
		     // Company follows the pattern too, but the new row can carry more than the name.
		     String sobstvfirmatrim=sobstvfirmaed.getText().toString().trim();		       
		     if(nl.notNull(sobstvfirmatrim)&&sobstvfirmatrim.length()>0){  
		       DBgetFirmaImeById odos= new DBgetFirmaImeById(getApplicationContext(), 0);
		       String id=odos.ID(sobstvfirmatrim);
		       long odmetID = 0;
		       if (nl.notNull(id) && id.length() > 0) 
		    	   odmetID = Integer.parseInt(id);
		       else  
		       if (id == null || nll.equals(id))
		   	   { ContentValues firma = new ContentValues(); 
		   	     // The carrier DOT number is stored in the new firma row only when the company is
		   	     // being created; a company found by name keeps its stored data.
		   	     String prevozvachdottrim=prevozvachdoted.getText().toString().trim();		       
		   	     if(nl.notNull(prevozvachdottrim)&&prevozvachdottrim.length()>0){
		   	    	 firma.put("nomerDOT", prevozvachdottrim);
		   	     }
		    	 firma.put("ime",sobstvfirmatrim);
		   	     odmetID = db.insertdb("firma",firma,"firma_ID");
		   	   }
		       // The company id goes into sobstvenikfirma_ID.
		       truckdata.put("sobstvenikfirma_ID",odmetID);   
		       }
		     
		     // From here plain text fields are copied one to one into kamion columns when their
		     // trimmed text is non-empty, so a field left blank leaves its column out of the
		     // insert.
		     String descriptiontrim=descriptioned.getText().toString().trim();		       
		     if(nl.notNull(descriptiontrim)&&descriptiontrim.length()>0){
		         truckdata.put("opisanie", descriptiontrim); 
		       }
		     
		     // This reads the same plate text already checked at the top of the handler, so the
		     // regnomer column is filled on this path.
		     String regtrimt=reged.getText().toString().trim();		       
		     if(nl.notNull(regtrimt)&&regtrimt.length()>0){
		         truckdata.put("regnomer", regtrimt); 
		       }
		     
		     String regshtatedtrim=regshtated.getText().toString().trim();		       
		     if(nl.notNull(regshtatedtrim)&&regshtatedtrim.length()>0){
		         truckdata.put("regshtat", regshtatedtrim); 
		       }
		     
		     String unitnumedtrim=unitnumed.getText().toString().trim();		       
		     if(nl.notNull(unitnumedtrim)&&unitnumedtrim.length()>0){
		         truckdata.put("unitnomer", unitnumedtrim); 
		       }
		     
		     String engineedtrim=engineed.getText().toString().trim();		       
		     if(nl.notNull(engineedtrim)&&engineedtrim.length()>0){
		         truckdata.put("motor", engineedtrim); 
		       }
		     
		     String vinedtrim=vined.getText().toString().trim();		       
		     if(nl.notNull(vinedtrim)&&vinedtrim.length()>0){
		         truckdata.put("vin", vinedtrim); 
		       }
		     
		     String fuelconsedrim=fuelconsed.getText().toString().trim();		       
		     if(nl.notNull(fuelconsedrim)&&fuelconsedrim.length()>0){
		         truckdata.put("sredenrazhod", fuelconsedrim); 
		       }
		     
		     String rezervoaredtrim=rezervoared.getText().toString().trim();		       
		     if(nl.notNull(rezervoaredtrim)&&rezervoaredtrim.length()>0){
		         truckdata.put("rezervoarobem", rezervoaredtrim); 
		       }
		     
		     String akumulatoredtrim=akumulatored.getText().toString().trim();		       
		     if(nl.notNull(akumulatoredtrim)&&akumulatoredtrim.length()>0){
		         truckdata.put("akomulator", akumulatoredtrim); 
		       }
		     
		     String visochinaedtrim=visochinaed.getText().toString().trim();		       
		     if(nl.notNull(visochinaedtrim)&&visochinaedtrim.length()>0){
		         truckdata.put("visochina", visochinaedtrim); 
		       }
		     
		     String shirochinaedtrim=shirochinaed.getText().toString().trim();		       
		     if(nl.notNull(shirochinaedtrim)&&shirochinaedtrim.length()>0){
		         truckdata.put("shirochina", shirochinaedtrim); 
		       }
		     
		     String dyljinaedtrim=dyljinaed.getText().toString().trim();		       
		     if(nl.notNull(dyljinaedtrim)&&dyljinaedtrim.length()>0){
		         truckdata.put("dyljina", dyljinaedtrim); 
		       }
		     
		     String tegloedtrim=tegloed.getText().toString().trim();		       
		     if(nl.notNull(tegloedtrim)&&tegloedtrim.length()>0){
		         truckdata.put("teglo", tegloedtrim); 
		       }
		     
		     String teglomaxedtrim=teglomaxed.getText().toString().trim();		       
		     if(nl.notNull(teglomaxedtrim)&&teglomaxedtrim.length()>0){
		         truckdata.put("maxteglotovar", teglomaxedtrim); 
		       }
		     
		     String godproizvedtrim=godproizved.getText().toString().trim();		       
		     if(nl.notNull(godproizvedtrim)&&godproizvedtrim.length()>0){
		         truckdata.put("godproizveden", godproizvedtrim); 
		       }
		     
		     String godkupenedtrim=godkupened.getText().toString().trim();		       
		     if(nl.notNull(godkupenedtrim)&&godkupenedtrim.length()>0){
		         truckdata.put("godkupen", godkupenedtrim); 
		       }
		     
		     // The currency id is stored only together with a price; a price typed while no
		     // currency is selected would read position -1 from the spinner.
		     String cenakupenedtrim=cenakupened.getText().toString().trim();		       
		     if(nl.notNull(cenakupenedtrim)&&cenakupenedtrim.length()>0){
		         truckdata.put("cenapokupka", cenakupenedtrim);
		         int pos=valutaspin.getSelectedItemPosition();
		         // Row 0 of valuti holds the id matching the name at the same position in row 1,
		         // which is what the spinner shows.
		         truckdata.put("valuta_ID",valuti[0][pos]);
		       }   
		     
		     // Purchase odometer is stored as typed; the unit it refers to is stored separately
		     // through odometric_ID.
		     String odopoledtrim=odopoled.getText().toString().trim();		       
		     if(nl.notNull(odopoledtrim)&&odopoledtrim.length()>0){
		         truckdata.put("odopoluchen", odopoledtrim); 
		       }
		     
		     String sobstvedtrim=sobstved.getText().toString().trim();		       
		     if(nl.notNull(sobstvedtrim)&&sobstvedtrim.length()>0){
		         truckdata.put("sobstvenik", sobstvedtrim); 
		       }
		     
		     String sobstvdotedtrim=sobstvdoted.getText().toString().trim();		       
		     if(nl.notNull(sobstvdotedtrim)&&sobstvdotedtrim.length()>0){
		         truckdata.put("sobstvenikDOT", sobstvdotedtrim); 
		       }   
		     
		     String prevozvachdotedtrim=prevozvachdoted.getText().toString().trim();		       
		     if(nl.notNull(prevozvachdotedtrim)&&prevozvachdotedtrim.length()>0){
		         truckdata.put("prevozvachDOT", prevozvachdotedtrim); 
		       }
		     
		     // The eight km intervals are stored as typed text in their own columns, each only
		     // when filled.
		     String nakladkikmedtrim=nakladkikmed.getText().toString().trim();		       
		     if(nl.notNull(nakladkikmedtrim)&&nakladkikmedtrim.length()>0){
		         truckdata.put("nakladkismqnakm", nakladkikmedtrim); 
		       }
		     
		     String maslokmedtrim=maslokmed.getText().toString().trim();		       
		     if(nl.notNull(maslokmedtrim)&&maslokmedtrim.length()>0){
		         truckdata.put("maslosmqnakm", maslokmedtrim); 
		       }
		     
		     String ohladitelkmedtrim=ohladitelkmed.getText().toString().trim();		       
		     if(nl.notNull(ohladitelkmedtrim)&&ohladitelkmedtrim.length()>0){
		         truckdata.put("ohladitelsmqnakm", ohladitelkmedtrim); 
		       }
		     
		     String gorfiltarkmedtrim=gorfiltarkmed.getText().toString().trim();		       
		     if(nl.notNull(gorfiltarkmedtrim)&&gorfiltarkmedtrim.length()>0){
		         truckdata.put("gorivenfiltarsmqnanakm", gorfiltarkmedtrim); 
		       }
		     
		     String masfiltarkmedtrim=masfiltarkmed.getText().toString().trim();		       
		     if(nl.notNull(masfiltarkmedtrim)&&masfiltarkmedtrim.length()>0){
		         truckdata.put("maslenfiltarsmqnanakm", masfiltarkmedtrim); 
		       }
		     
		     String vazfiltarkmedtrim=vazfiltarkmed.getText().toString().trim();		       
		     if(nl.notNull(vazfiltarkmedtrim)&&vazfiltarkmedtrim.length()>0){
		         truckdata.put("vyzdushenfiltarsmqnanakm", vazfiltarkmedtrim); 
		       }
		     
		     String acvazfiltarkmedtrim=acvazfiltarkmed.getText().toString().trim();		       
		     if(nl.notNull(acvazfiltarkmedtrim)&&acvazfiltarkmedtrim.length()>0){
		         truckdata.put("ac_vyzdushenfiltartsmqnanakm", acvazfiltarkmedtrim); 
		       }
		     
		     String sveshtikmedtrim=sveshtikmed.getText().toString().trim();		       
		     if(nl.notNull(sveshtikmedtrim)&&sveshtikmedtrim.length()>0){
		         truckdata.put("svheshtidvigatelsmqnanakm", sveshtikmedtrim); 
		       }
		     
		     // Tire sizes and pressures are copied the same way; the pressure unit is stored
		     // separately through nalqganemetrics_ID.
		     String gumrazmpredtrim=gumrazmpred.getText().toString().trim();		       
		     if(nl.notNull(gumrazmpredtrim)&&gumrazmpredtrim.length()>0){
		         truckdata.put("gumirazmerpredni", gumrazmpredtrim); 
		       }
		     
		     String gumrazmzadedtrim=gumrazmzaded.getText().toString().trim();		       
		     if(nl.notNull(gumrazmzadedtrim)&&gumrazmzadedtrim.length()>0){
		         truckdata.put("gumirazmerzadni", gumrazmzadedtrim); 
		       }
		     
		     String gumrazmrezedtrim=gumrazmrezed.getText().toString().trim();		       
		     if(nl.notNull(gumrazmrezedtrim)&&gumrazmrezedtrim.length()>0){
		         truckdata.put("gumirezervna", gumrazmrezedtrim); 
		       }
		     
		     String gumprednaledtrim=gumprednaled.getText().toString().trim();		       
		     if(nl.notNull(gumprednaledtrim)&&gumprednaledtrim.length()>0){
		         truckdata.put("nalqganeprednigumi", gumprednaledtrim); 
		       }
		     
		     String gumzadnaledtrim=gumzadnaled.getText().toString().trim();		       
		     if(nl.notNull(gumzadnaledtrim)&&gumzadnaledtrim.length()>0){
		         truckdata.put("nalqganezadnigumi", gumzadnaledtrim); 
		       }
		     
		     // Date columns receive the raw strings returned by the picker, not the formatted text
		     // shown on the selectors; an empty string means never picked or cancelled, and the
		     // column is skipped.
		     if(nl.notNull(tehiztichadata)&&tehiztichadata.length()>0){
		         truckdata.put("tehinspiztichadata", tehiztichadata); 
		       } 
		     if(nl.notNull(regiztichadata)&&regiztichadata.length()>0){
		         truckdata.put("regiztichadata", regiztichadata); 
		       }
		     if(nl.notNull(godtehdata)&&godtehdata.length()>0){
		         truckdata.put("godishnatehproverkadata", godtehdata); 
		       }
		     if(nl.notNull(zastrahovkadata)&&zastrahovkadata.length()>0){
		         truckdata.put("zastrahovkaiztichadata", zastrahovkadata); 
		       }
		     if(nl.notNull(zastrahovpoddata)&&zastrahovpoddata.length()>0){
		         truckdata.put("zastrahovkazadaliztichadata", zastrahovpoddata); 
		       }
		     if(nl.notNull(vinetkaiztichadata)&&vinetkaiztichadata.length()>0){
		         truckdata.put("vinetkaiztichadata", vinetkaiztichadata); 
		       }
		     if(nl.notNull(aptechkakontroldata)&&aptechkakontroldata.length()>0){
		         truckdata.put("aptechkakontroldata", aptechkakontroldata); 
		       }
		     if(nl.notNull(pojarogaskontdata)&&pojarogaskontdata.length()>0){
		         truckdata.put("pojarogasitelkontroldata", pojarogaskontdata); 
		       }
		     if(nl.notNull(akumulatorkontdata)&&akumulatorkontdata.length()>0){
		         truckdata.put("akomulatorproverkadata", akumulatorkontdata); 
		       }
		     if(nl.notNull(gumirezervnakontdata)&&gumirezervnakontdata.length()>0){
		         truckdata.put("gumirezervnaproverkadata", gumirezervnakontdata); 
		       }	     
		     if(nl.notNull(nakladkikontdata)&&nakladkikontdata.length()>0){
		         truckdata.put("nakladkiproverkadata", nakladkikontdata); 
		       }
		     if(nl.notNull(maslokontrdata)&&maslokontrdata.length()>0){
		         truckdata.put("masloproverkadata", maslokontrdata); 
		       }
		     if(nl.notNull(ohladkontdata)&&ohladkontdata.length()>0){
		         truckdata.put("ohladitelproverkadata", ohladkontdata); 
		       }
		     if(nl.notNull(gorfiltkontdata)&&gorfiltkontdata.length()>0){
		         truckdata.put("gorivenfiltarproverkadata", gorfiltkontdata); 
		       }
		     if(nl.notNull(masfiltkontdata)&&masfiltkontdata.length()>0){
		         truckdata.put("maslenfiltarproverkadata", masfiltkontdata); 
		       }
		     if(nl.notNull(vazfiltkontdata)&&vazfiltkontdata.length()>0){
		         truckdata.put("vyzdushenfiltarproverkadata", vazfiltkontdata); 
		       }
		     if(nl.notNull(acvazfiltkontdata)&&acvazfiltkontdata.length()>0){
		         truckdata.put("ac_proverkadata", acvazfiltkontdata); 
		       }
		     if(nl.notNull(sveshtkontdata)&&sveshtkontdata.length()>0){
		         truckdata.put("sveshtidvikatelproverkadata", sveshtkontdata); 
		       }

			 // The creation stamp uses the pattern yyyy-MM-dd HH:mm:ss in the device's default
			 // time zone, giving a 19-character text.
			 SimpleDateFormat formdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		     Date now = new Date();	
		     String stampdt=formdate.format(now);
		     truckdata.put("dobavendatachas",stampdt); 
			
			 // A single insert writes the whole truck; a result above 0 is read as success.
			 long rez=db.insertdb("kamion", truckdata, "kamion_ID");
			 if (rez > 0) { 
			   Intent i = new Intent();
			   // The caller receives RESULT_OK with an intent that carries no extras.
			   setResult(Activity.RESULT_OK, i);
			   InputMethodManager inputManager =
		               (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			   // Hides the soft keyboard through the window token of the focused view before
			   // finishing; when no view has focus there is no token and the call is skipped.
			   if(inputManager!=null&&getCurrentFocus()!= null)
		       inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS); 
			   // The activity closes only after a successful insert; on failure it stays open with
			   // all input intact and shows the system error toast.
			   finish(); 
			  }
			 else { Toast t=Toast.makeText(getApplicationContext(), 
			  		getString(R.string.systemerror),Toast.LENGTH_LONG); t.show();}
			 }	else 
			 if(regID!=0){
				 // Duplicate plate: the section holding the plate field is shown, the field gets
				 // focus, and both caption and field turn yellow. The toast joins the plate, the
				 // alreadyexists text and the stored id, so plate AB12 stored as id 7 reads as
				 // AB12, the message, then 7.
				 truck();
				 reged.requestFocus();
				 regt.setTextColor(getResources().getColor(R.color.yellow));
			       reged.setTextColor(getResources().getColor(R.color.yellow));
			       Toast t = Toast.makeText(getApplicationContext(),
			        regtrim + " " + getString(R.string.alreadyexists) +" "+ regID,
					Toast.LENGTH_LONG);
			        t.show();}			
			  }else{
				  // Reached when the trimmed plate is empty; no toast is shown, only the same
				  // yellow highlight and focus on the plate field.
				  if(regtrim==null||regtrim.length()==0){
				       truck();
				       reged.requestFocus();
			       regt.setTextColor(getResources().getColor(R.color.yellow));
			       reged.setTextColor(getResources().getColor(R.color.yellow));
			       }
			   }			  
		  }});
      }
        
        /**
         * Handles results from the eighteen date selectors, request codes 100 to 117, each written
         * as its own if so exactly the branch with the matching code runs. On RESULT_OK the raw
         * date is stored and its formatted form shown; on RESULT_CANCELED the stored date is
         * cleared and the selector shows the placeholder again, so cancelling removes a date
         * picked earlier. Other result codes change nothing.
         */
        @Override
    	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  	 
    	       if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
    			// The picker returns its value under the extra key date; when it is null the
    			// stored date and the label keep their previous values.
    			String date=data.getStringExtra("date"); 
    	    	   if(nl.notNull(date)){
    	    		   tehiztichadata=date;	    	  
    	    	       // dendata formats the raw value for display only; the raw string in the
    	    	       // field is what save writes to the database.
    	    	       String sett=ff.dendata(date);
    	    	       tehiztichasel.setText(sett);  
    	    	 } 
    	    	 } else 
    	    		if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
    	    	    	    // Cancelling resets both the label and the raw value, so save skips
    	    	    	    // tehinspiztichadata.
    	    	    	    tehiztichasel.setText(selectdate);
    	    	    	    tehiztichadata="";
    	    	     }
    	    	
    	    	// Code 100 belongs to the plate expiration selector and writes regiztichadata.
    	    	if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
        			String date=data.getStringExtra("date"); 
        	    	   if(nl.notNull(date)){
        	    		   regiztichadata=date;	    	  
        	    	       String sett=ff.dendata(date);
        	    	       regiztichasel.setText(sett);  
        	    	 } 
        	    	 } else 
        	    		if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
        	    	    	    regiztichasel.setText(selectdate);
        	    	    	    regiztichadata="";
        	    	     }
        	    	
        	    	// Code 102 belongs to the annual inspection selector and writes godtehdata.
        	    	if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            			String date=data.getStringExtra("date"); 
            	    	   if(nl.notNull(date)){
            	    		   godtehdata=date;	    	  
            	    	       String sett=ff.dendata(date);
            	    	       godtehsel.setText(sett);  
            	    	 } 
            	    	 } else 
            	    		if (requestCode == 102 && resultCode == Activity.RESULT_CANCELED) {
            	    	    	    godtehsel.setText(selectdate);
            	    	    	    godtehdata="";
            	    	     }
        	    	
        	    	// Code 103 writes zastrahovkadata, saved as zastrahovkaiztichadata.
        	    	if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
                			String date=data.getStringExtra("date"); 
                	    	   if(nl.notNull(date)){
                	    		   zastrahovkadata=date;	    	  
                	    	       String sett=ff.dendata(date);
                	    	       zastrhovkasel.setText(sett);  
                	    	 } 
                	    	 } else 
                	    		if (requestCode == 103 && resultCode == Activity.RESULT_CANCELED) {
                	    	    	    zastrhovkasel.setText(selectdate);
                	    	    	    zastrahovkadata="";
                	    	     }
                	    	
                	    	// Code 104 writes zastrahovpoddata, saved as
                	    	// zastrahovkazadaliztichadata.
                	    	if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
                    			String date=data.getStringExtra("date"); 
                    	    	   if(nl.notNull(date)){
                    	    		   zastrahovpoddata=date;	    	  
                    	    	       String sett=ff.dendata(date);
                    	    	       zastrhovkapodsel.setText(sett);  
                    	    	 } 
                    	    	 } else 
                    	    		if (requestCode == 104 && resultCode == Activity.RESULT_CANCELED) {
                    	    	    	    zastrhovkapodsel.setText(selectdate);
                    	    	    	    zastrahovpoddata="";
                    	    	     }
                            	// Code 105 writes vinetkaiztichadata.
                            	if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
                        			String date=data.getStringExtra("date"); 
                        	    	   if(nl.notNull(date)){
                        	    		   vinetkaiztichadata=date;	    	  
                        	    	       String sett=ff.dendata(date);
                        	    	       vinetkaiztichasel.setText(sett);  
                        	    	 } 
                        	    	 } else 
                        	    		if (requestCode == 105 && resultCode == Activity.RESULT_CANCELED) {
                        	    	    	    vinetkaiztichasel.setText(selectdate);
                        	    	    	    vinetkaiztichadata="";
                        	    	     }
                                	// Code 106 writes aptechkakontroldata.
                                	if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
                            			String date=data.getStringExtra("date"); 
                            	    	   if(nl.notNull(date)){
                            	    		   aptechkakontroldata=date;	    	  
                            	    	       String sett=ff.dendata(date);
                            	    	       aptechkakotnrolsel.setText(sett);  
                            	    	 } 
                            	    	 } else 
                            	    		if (requestCode == 106 && resultCode == Activity.RESULT_CANCELED) {
                            	    	    	    aptechkakotnrolsel.setText(selectdate);
                            	    	    	    aptechkakontroldata="";
                            	    	     }
                                    	// Code 107 writes pojarogaskontdata, saved as
                                    	// pojarogasitelkontroldata.
                                    	if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
                                			String date=data.getStringExtra("date"); 
                                	    	   if(nl.notNull(date)){
                                	    		   pojarogaskontdata=date;	    	  
                                	    	       String sett=ff.dendata(date);
                                	    	       pojarogasitelkotnrolsel.setText(sett);  
                                	    	 } 
                                	    	 } else 
                                	    		if (requestCode == 107 && resultCode == Activity.RESULT_CANCELED) {
                                	    	    	    pojarogasitelkotnrolsel.setText(selectdate);
                                	    	    	    pojarogaskontdata="";
                                	    	     }
                                        	// Code 108 writes akumulatorkontdata, saved as
                                        	// akomulatorproverkadata.
                                        	if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
                                    			String date=data.getStringExtra("date"); 
                                    	    	   if(nl.notNull(date)){
                                    	    		   akumulatorkontdata=date;	    	  
                                    	    	       String sett=ff.dendata(date);
                                    	    	       akumulatorkotnrolsel.setText(sett);  
                                    	    	 } 
                                    	    	 } else 
                                    	    		if (requestCode == 108 && resultCode == Activity.RESULT_CANCELED) {
                                    	    	    	    akumulatorkotnrolsel.setText(selectdate);
                                    	    	    	    akumulatorkontdata="";
                                    	    	     }
                                            	// Code 109 writes gumirezervnakontdata.
                                            	if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
                                        			String date=data.getStringExtra("date"); 
                                        	    	   if(nl.notNull(date)){
                                        	    		   gumirezervnakontdata=date;	    	  
                                        	    	       String sett=ff.dendata(date);
                                        	    	       gumirezervnakotnrolsel.setText(sett);  
                                        	    	 } 
                                        	    	 } else 
                                        	    		if (requestCode == 109 && resultCode == Activity.RESULT_CANCELED) {
                                        	    	    	    gumirezervnakotnrolsel.setText(selectdate);
                                        	    	    	    gumirezervnakontdata="";
                                        	    	     }
                                                	// Code 110 writes nakladkikontdata.
                                                	if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
                                            			String date=data.getStringExtra("date"); 
                                            	    	   if(nl.notNull(date)){
                                            	    		   nakladkikontdata=date;	    	  
                                            	    	       String sett=ff.dendata(date);
                                            	    	       nakladkikotnrolsel.setText(sett);  
                                            	    	 } 
                                            	    	 } else 
                                            	    		if (requestCode == 110 && resultCode == Activity.RESULT_CANCELED) {
                                            	    	    	    nakladkikotnrolsel.setText(selectdate);
                                            	    	    	    nakladkikontdata="";
                                            	    	     }
                                                    	// Code 111 writes maslokontrdata.
                                                    	if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                                                			String date=data.getStringExtra("date"); 
                                                	    	   if(nl.notNull(date)){
                                                	    		   maslokontrdata=date;	    	  
                                                	    	       String sett=ff.dendata(date);
                                                	    	       maslokotnrolsel.setText(sett);  
                                                	    	 } 
                                                	    	 } else 
                                                	    		if (requestCode == 111 && resultCode == Activity.RESULT_CANCELED) {
                                                	    	    	    maslokotnrolsel.setText(selectdate);
                                                	    	    	    maslokontrdata="";
                                                	    	     }
                                                        	// Code 112 writes ohladkontdata.
                                                        	if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
                                                    			String date=data.getStringExtra("date"); 
                                                    	    	   if(nl.notNull(date)){
                                                    	    		   ohladkontdata=date;	    	  
                                                    	    	       String sett=ff.dendata(date);
                                                    	    	       ohladitelkotnrolsel.setText(sett);  
                                                    	    	 } 
                                                    	    	 } else 
                                                    	    		if (requestCode == 112 && resultCode == Activity.RESULT_CANCELED) {
                                                    	    	    	    ohladitelkotnrolsel.setText(selectdate);
                                                    	    	    	    ohladkontdata="";
                                                    	    	     }
                                                            	// Code 113 writes gorfiltkontdata and updates the
                                                            	// selector gorfiltarkotnrolsel.
                                                            	if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
                                                        			String date=data.getStringExtra("date"); 
                                                        	    	   if(nl.notNull(date)){
                                                        	    		   gorfiltkontdata=date;	    	  
                                                        	    	       String sett=ff.dendata(date);
                                                        	    	       gorfiltarkotnrolsel.setText(sett);  
                                                        	    	 } 
                                                        	    	 } else 
                                                        	    		if (requestCode == 113 && resultCode == Activity.RESULT_CANCELED) {
                                                        	    	    	    gorfiltarkotnrolsel.setText(selectdate);
                                                        	    	    	    gorfiltkontdata="";
                                                        	    	     }
                                                                	// Code 114 writes masfiltkontdata.
                                                                	if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
                                                            			String date=data.getStringExtra("date"); 
                                                            	    	   if(nl.notNull(date)){
                                                            	    		   masfiltkontdata=date;	    	  
                                                            	    	       String sett=ff.dendata(date);
                                                            	    	       masfiltarkotnrolsel.setText(sett);  
                                                            	    	 } 
                                                            	    	 } else 
                                                            	    		if (requestCode == 114 && resultCode == Activity.RESULT_CANCELED) {
                                                            	    	    	    masfiltarkotnrolsel.setText(selectdate);
                                                            	    	    	    masfiltkontdata="";
                                                            	    	     }
                                                                        	// Code 115 writes vazfiltkontdata.
                                                                        	if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
                                                                    			String date=data.getStringExtra("date"); 
                                                                    	    	   if(nl.notNull(date)){
                                                                    	    		   vazfiltkontdata=date;	    	  
                                                                    	    	       String sett=ff.dendata(date);
                                                                    	    	       vazfiltarkotnrolsel.setText(sett);  
                                                                    	    	 } 
                                                                    	    	 } else 
                                                                    	    		if (requestCode == 115 && resultCode == Activity.RESULT_CANCELED) {
                                                                    	    	    	    vazfiltarkotnrolsel.setText(selectdate);
                                                                    	    	    	    vazfiltkontdata="";
                                                                    	    	     }
                                                                            	// Code 116 writes acvazfiltkontdata, saved as
                                                                            	// ac_proverkadata.
                                                                            	if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
                                                                        			String date=data.getStringExtra("date"); 
                                                                        	    	   if(nl.notNull(date)){
                                                                        	    		   acvazfiltkontdata=date;	    	  
                                                                        	    	       String sett=ff.dendata(date);
                                                                        	    	       acvazfiltarkotnrolsel.setText(sett);  
                                                                        	    	 } }
                                                                            	// This cancel check stands apart from the OK check
                                                                            	// above, but the two result codes differ, so at most
                                                                            	// one of them runs.
                                                                            	if (requestCode == 116 && resultCode == Activity.RESULT_CANCELED) {
                                                                        	    	            acvazfiltarkotnrolsel.setText(selectdate);
                                                                        	    	    	    acvazfiltkontdata="";
                                                                        	    	     }
                                                                                    	// Code 117 writes sveshtkontdata, the last of the
                                                                                    	// eighteen date fields.
                                                                                    	if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
                                                                                			String date=data.getStringExtra("date"); 
                                                                                	    	   if(nl.notNull(date)){
                                                                                	    		   sveshtkontdata=date;	    	  
                                                                                	    	       String sett=ff.dendata(date);
                                                                                	    	       sveshtikotnrolsel.setText(sett);  
                                                                                	    	 } 
                                                                                	    	 } else 
                                                                                	    		if (requestCode == 117 && resultCode == Activity.RESULT_CANCELED) {
                                                                                	    	    	    sveshtikotnrolsel.setText(selectdate);
                                                                                	    	    	    sveshtkontdata="";
                                                                                	    	     }		             	    	     
    	                        }
}
