package bg.milavan.truckmanagerpro2de;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

// Screen for editing a truck: holds its views, database handle, date and null helpers, and its state.
public class Edit_Truck extends ActionBarActivity {

	/**
	 * This field is static, so every instance of this activity shares one Typeface, and it
	 * outlives any single screen. Assigning it from one instance changes it for all of them.
	 */
	private static Typeface fonta;

	private MyFonts font;

	private ProDb db;
	private DBkamionById kamion_obj;

	private TextView titelnewtruck, regt, regc, markat, markac, modelt,
			modelc, enginet, enginec, sobstvt, sobstvc, sobstvfirmat,
			sobstvfirmac, cvqtt, cvqtc, unitnumt, unitnumc, fuelconst,
			fuelconsc, vint, vinc, tehiztichat, tegloc, teglot, odopolt,
			odopolc, pressurest, regshtatt, regshtatc, lengtht, weightt,
			volumet, fuelefficiencyt, distancet, fueltypet, dyljinat, dyljinac,
			valutat, teglomaxc, teglomaxt, prevozvachdotc, sobstvdotc,
			provozvachdott, sobstvdott, tehiztichasel, regiztichasel,
			regiztichat, godkupenc, godkupent, godproizvc, godproizvt,
			shirochinac, shirochinat, visochinac, visochinat, nakladkikmt,
			godteht, zastrhovkat, zastrhovkasel, gumprednalc, gumprednalt,
			gumzadnalc, gumzadnalt, gumrazmprc, gumrazmprt, gumrazmzadc,
			gumrazmzadt, gumrazmrezc, gumrazmrezt, zastrhovkapodsel,
			zastrhovkapodt, godtehsel, pojarogasitelkotnrolt,
			pojarogasitelkotnrolsel, akumulatorkotnrolsel,
			maslokmt, vinetkaiztichat,
			vinetkaiztichasel, aptechkakotnrolt,
			nakladkikmc, gumirezervnakotnrolt,
			gumirezervnakotnrolsel, nakladkikotnrolt, akumulatort,
			akumulatorc, maslokmc, sveshtikmt,
			sveshtikmc, akumulatorkotnrolt, rezervoarc, rezervoart,
			cenakupenc, cenakupent, descriptionc, descriptiont;

	private EditText reged, unitnumed, vined, engineed,
			fuelconsed, sobstved, tegloed, odopoled, prevozvachdoted,
			sobstvdoted, rezervoared, dyljinaed, teglomaxed, visochinaed,
			shirochinaed, godkupened, godproizved, regshtated,
			gumprednaled, gumrazmpred, gumrazmzaded, gumrazmrezed,
			vazfiltarkmed, gorfiltarkmed, ohladitelkmed, sveshtikmed,
			acvazfiltarkmed, akumulatored, masfiltarkmed, maslokmed,
			cenakupened, descriptioned;

	private AutoCompleteTextView sobstvfirmaed, markaed, modeled, cvqted;

	private TableRow pressrow, lengthrow, weightrow, volmetrow,
			fueltyprow, fueleffrow, truckrow, descrrow, dividerstart1,
			row8, row9, row10, row11, row12, row13, row14, row15, row16, row17,
			row18, row19, row20, row21, row22, row23, row24, row25, row26,
			row27, row28, row29, row30, row31, row32, row33, row34, row35,
			row36, row37, row38, row39, row40, row41, row42, row43, row44,
			row45, row46, row47, row48, row49, row50, row51, row52, row53,
			row54, row55, row57, row56, divider1, divider2, divider3, divider4,
			divider5, divider6, divider7, divider8, divider9, divider10,
			divider11, divider12, divider13, divider14, divider15, divider16,
			divider17, divider18, divider19, divider20, divider21, divider22,
			divider23, divider24, divider25, divider26, divider27, divider28,
			divider29, divider30, divider31, divider32, divider33, divider34,
			divider35, divider36, divider37, divider38, divider39, divider40,
			divider41, divider42, divider43, divider44, divider45, divider46,
			divider47, divider48, divider49, divider50, divider51, divider52,
			divider53, divider54, divider55, divider255, row266;

	private Spinner distancespin, fueltypspinner, volumespinner,
			fefficspinner, valutaspin, pressuresspin, lengthspinner,
			weightspin;

	private TextView gorfiltarkmt, gorfiltarkmc, masfiltarkmt, masfiltarkmc,
			ohladitelkmt, ohladitelkmc, vazfiltarkmt, vazfiltarkmc,
			acvazfiltarkmt, acvazfiltarkmc, vazfiltarkotnrolt,
			vazfiltarkotnrolsel, acvazfiltarkotnrolt, acvazfiltarkotnrolsel,
			ohladitelkotnrolt, ohladitelkotnrolsel, gorfiltarkotnrolt,
			gorfiltarkotnrolsel, masfiltarkotnrolt, masfiltarkotnrolsel,
			maslokotnrolt, maslokotnrolsel, sveshtikotnrolsel, sveshtikotnrolt;

	private TimeDateforms ff;
	private String regtrim, selectdate;
	private String[][] valuti;
	private TableRow divider56, divider57, divider58, row62, divider59,
			row59, divider60, divider61, row60, row58, row61;
	private TextView aptechkakotnrolsel, nakladkikotnrolsel;
	private EditText nakladkikmed, gumzadnaled;

	private TextView but_save;

	private IsNotNull nl;

	// Unit and type selections; null until chosen
	private String distanceunits = null, fueltype = null, volumeunit = null,
			efficanncy = null, lengthunit = null, weightunit = null,
			pressureunit = null;

	/**
	 * Date fields start as empty strings rather than null, so string methods can be called on them
	 * before a date is set. nll holds the four-letter text "null", not a null reference; match it
	 * with equals(), since == compares references.
	 */
	private String tehiztichadata = "", regiztichadata = "", godtehdata = "",
			zastrahovkadata = "", zastrahovpoddata = "",
			vinetkaiztichadata = "", aptechkakontroldata = "",
			pojarogaskontdata = "", akumulatorkontdata = "",
			gumirezervnakontdata = "", nakladkikontdata = "",
			maslokontrdata = "", ohladkontdata = "", gorfiltkontdata = "",
			masfiltkontdata = "", vazfiltkontdata = "", acvazfiltkontdata = "",
			sveshtkontdata = "", nll = "null";
	private int trid = 0;
	/**
	 * This field stays null until it is assigned, so any use before then needs a null check.
	 */
	private ScrollView scroller = null;

}
