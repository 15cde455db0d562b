package bg.milavan.truckmanagerpro2de;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for changing an existing truck in the kamion table. The row is identified by trid, and
 * saving updates that row rather than inserting a new one.
 */
public class Edit_Truck extends ActionBarActivity {

	private ProDb db;
	private IsNotNull nl;

	/**
	 * Names of the selected units. A null or blank name leaves the stored unit unchanged on save.
	 */
	private String distanceunits = null;
	private String fueltype = null;
	private String volumeunit = null;
	private String efficanncy = null;	
	private String lengthunit = null;
	private String weightunit = null;
	private String pressureunit = null;	

	private EditText godkupened;
	private EditText cenakupened;
	private EditText odopoled;
	private EditText reged;
	private EditText regshtated;
	private EditText unitnumed;
	private EditText engineed;
	private EditText vined;
	private EditText godproizved;
	private EditText visochinaed;
	private EditText shirochinaed;
	private EditText dyljinaed;
	private EditText teglomaxed;
	private EditText masfiltarkmed;
	private EditText sveshtikmed;
	private EditText gorfiltarkmed;
	private EditText maslokmed;
	private EditText ohladitelkmed;
	private EditText gumrazmpred;
	private EditText gumrazmzaded;
	private EditText gumrazmrezed;
	private EditText gumprednaled;
	private EditText gumzadnaled;
	private EditText fuelconsed;
	private EditText rezervoared;
	private EditText akumulatored;
	private EditText tegloed;
	private EditText vazfiltarkmed;
	private EditText nakladkikmed;
	private EditText acvazfiltarkmed;

	private EditText sobstved;
	private EditText prevozvachdoted;
	private EditText sobstvdoted;

	private EditText descriptioned;
	private String[][] valuti;
	private Spinner valutaspin;
	private AutoCompleteTextView markaed;
	private AutoCompleteTextView modeled;
	private AutoCompleteTextView cvqted;

	private TextView regt;

 	private String regtrim;
	/**
	 * Each date defaults to "", which is saved as NULL.
	 */
	private String tehiztichadata = "";
	private String regiztichadata = "";
	private String godtehdata = "";
	private String zastrahovkadata = "";
	private String zastrahovpoddata = "";
	private String vinetkaiztichadata = "";
	private String aptechkakontroldata = "";
	private String pojarogaskontdata = "";
	private String akumulatorkontdata = "";
	private String gumirezervnakontdata = "";
	private String nakladkikontdata = "";
	private String maslokontrdata = "";
	private String ohladkontdata = "";
	private String gorfiltkontdata = "";
	private String masfiltkontdata = "";
	private String vazfiltkontdata = "";
	private String acvazfiltkontdata = "";
	private String sveshtkontdata = "";	
	private AutoCompleteTextView sobstvfirmaed;
	/**
	 * Lookup results are compared with this text, as well as with null, before a new lookup row is
	 * inserted.
	 */
	private String nll = "null";

	/**
	 * kamion_ID of the truck being edited. Both the duplicate-registration check and the final
	 * update key on it.
	 */
	private int trid = 0;

	private TextView but_save;

	/**
	 * Attaches the save handler to the button. All checks, lookups, inserts and the final update
	 * run inside the click, on the UI thread.
	 */
	private void loadsave() {
		but_save.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("SimpleDateFormat")			
			public void onClick(View v) {

				regtrim = reged.getText().toString().trim();

				// The registration is required. When it is blank nothing is saved: its field takes
				// focus, and the field and its label turn yellow.
				if (!nl.notNull(regtrim) || !(regtrim.length() > 0)) {
					if (regtrim == null || regtrim.length() == 0) {
						truck();
						reged.requestFocus();
						regt.setTextColor(getResources().getColor(R.color.yellow));
						reged.setTextColor(getResources().getColor(R.color.yellow));
					}
				}else{

					// Find which truck, if any, already carries this registration.
					DBtruckDataById trucks = new DBtruckDataById(getApplicationContext(), 0);
					String truck = trucks.id(regtrim);

					// truckidex stays 0 when the lookup gives null or an empty string, which means
					// no truck holds this number. A match equal to trid means the edited truck
					// already owns it, so saving with an unchanged registration is allowed.
					int truckidex = 0;

					if (nl.notNull(truck) && truck.length() > 0) {
						truckidex = Integer.parseInt(truck);
					}

					// the registration number already belongs to another truck
					if (truckidex != trid && truckidex != 0) {
						if (truckidex != trid && truckidex != 0) {
							truck();
							reged.requestFocus();
							regt.setTextColor(getResources().getColor(R.color.yellow));
							reged.setTextColor(getResources().getColor(R.color.yellow));
							// The message names the registration and the ID of the truck that
							// already has it. Nothing is saved.
							Toast.makeText(getApplicationContext(), regtrim + " "
									+ getString(R.string.alreadyexists) + " " + truckidex, Toast.LENGTH_LONG).show();
						}

					} else {


						ContentValues store = new ContentValues();

						// The seven unit settings are written only when one is chosen. There is no
						// putNull branch, so a null or blank setting leaves that column as it
						// already is in the row. The text fields below behave differently: they
						// are cleared. Integer.parseInt throws NumberFormatException if a lookup
						// returns null or non-numeric text, so every chosen name must resolve to
						// an ID.
						if (nl.notNull(distanceunits) && distanceunits.trim().length() > 0) {// if "distance units" exists or has value
							long odmetID = Integer.parseInt(new DBgetOdometricById(getApplicationContext(), 2, 0, distanceunits).ID());// look up the ID of the selected "distance unit"
							store.put("odometric_ID", Integer.valueOf((int) odmetID));// save "distance unit" according to user's input into DB
						}

						if (nl.notNull(fueltype) && fueltype.trim().length() > 0) {// if "fuel type" exists or has value
							long odmetID = Integer.parseInt(new DBgetGorivotipById(getApplicationContext(), 2, 0, fueltype).ID());// look up the ID of the selected "fuel type"
							store.put("gorivotip_ID", Integer.valueOf((int) odmetID));// save "fuel type" according to user's input into DB
						}

						if (nl.notNull(volumeunit) && volumeunit.trim().length() > 0) {// if "volume unit" exists or has value
							DBgetObemmetricById odos = new DBgetObemmetricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(volumeunit));
							store.put("obemmetric_ID", Integer.valueOf((int) odmetID));// save "volume unit" according to user's input into DB
						}

						if (nl.notNull(efficanncy) && efficanncy.trim().length() > 0) {// if "fuel efficiency" exists or has value
							DBgetRazhodformatById odos = new DBgetRazhodformatById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(efficanncy));
							store.put("razhodformat_ID", Integer.valueOf((int) odmetID));// save "fuel expenses" according to user's input into DB
						}

						if (nl.notNull(lengthunit) && lengthunit.trim().length() > 0) {// if "length unit" exists or has value
							DBgetDyljinametricById odos = new DBgetDyljinametricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(lengthunit));
							store.put("dyljinametric_ID", Integer.valueOf((int) odmetID));// save "length unit" according to user's input into DB
						}

						if (nl.notNull(weightunit) && weightunit.trim().length() > 0) {// if "weight unit" exists or has value
							DBgetTeglometricById odos = new DBgetTeglometricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(weightunit));
							store.put("teglometric_ID", Integer.valueOf((int) odmetID));// save "weight unit" according to user's input into DB
						}

						if (nl.notNull(pressureunit) && pressureunit.trim().length() > 0) {// if "pressure unit" exists or has value
							DBgetNalqganemetricById odos = new DBgetNalqganemetricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(pressureunit));
							store.put("nalqganemetrics_ID", Integer.valueOf((int) odmetID));// save "pressure unit" according to user's input into DB
						}

						String markatrim = markaed.getText().toString().trim();

						// The manufacturer is free text. A known name reuses its ID. When the
						// lookup yields null or the text "null", a new marka row is inserted and
						// its returned ID is used. This insert runs before, and apart from, the
						// kamion update at the end, and nothing here undoes it if that update does
						// not succeed.
						if(nl.notNull(markatrim) && markatrim.length() > 0) {
							DBgetMarkaById marki = new DBgetMarkaById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = marki.ID(markatrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								// unknown manufacturer: insert it and use the new ID
								ContentValues mark = new ContentValues();
								mark.put("marka", markatrim);
								odmetID = db.insertdb("marka", mark, "marka_ID");
							}
							store.put("marka_ID", odmetID);
						} else {
							// An empty field stores NULL, which clears the manufacturer link
							// instead of keeping the old one.
							store.putNull("marka_ID");
						}

						String modeltrim = modeled.getText().toString().trim();

						// Same find-or-insert rule as for marka, against the model table.
						if(nl.notNull(modeltrim) && modeltrim.length() > 0) {
							DBgetModelById modeli = new DBgetModelById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = modeli.ID(modeltrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								ContentValues model = new ContentValues();
								model.put("model", modeltrim);
								odmetID = db.insertdb("model", model, "model_ID");
							}
							store.put("model_ID", odmetID);
						} else {
							store.putNull("model_ID");
						}

						String cvqttrim = cvqted.getText().toString().trim();

						// Same find-or-insert rule again, against the cvqt table.
						if(nl.notNull(cvqttrim) && cvqttrim.length() > 0) {
							DBgetCvqtById cvqti = new DBgetCvqtById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = cvqti.ID(cvqttrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								ContentValues cvqt = new ContentValues();
								cvqt.put("cvqt", cvqttrim);
								odmetID = db.insertdb("cvqt", cvqt, "cvqt_ID");
							}
							store.put("cvqt_ID", odmetID);
						} else {
							store.putNull("cvqt_ID");
						}

						String sobstvfirmatrim = sobstvfirmaed.getText().toString().trim();

						// Same find-or-insert rule for the owning company. Only a newly inserted
						// firma row takes the carrier DOT number. For an existing company this
						// field leaves its firma row alone and is saved on the truck only, as
						// prevozvachDOT.
						if(nl.notNull(sobstvfirmatrim) && sobstvfirmatrim.length() > 0) {
							DBgetFirmaImeById ime = new DBgetFirmaImeById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = ime.ID(sobstvfirmatrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								ContentValues firma = new ContentValues();
								String prevozvachdottrim = prevozvachdoted.getText().toString().trim();
								if (nl.notNull(prevozvachdottrim) && prevozvachdottrim.length() > 0) {
									firma.put("nomerDOT", prevozvachdottrim);
								}
								firma.put("ime", sobstvfirmatrim);
								odmetID = db.insertdb("firma", firma, "firma_ID");
							}
							store.put("sobstvenikfirma_ID", odmetID);
						} else {
							store.putNull("sobstvenikfirma_ID");
						}

						String descriptiontrim = descriptioned.getText().toString().trim();

						if(nl.notNull(descriptiontrim) && descriptiontrim.length() > 0) {
							store.put("opisanie", descriptiontrim);
						} else {
							store.putNull("opisanie");
						}

						String regtrimt = reged.getText().toString().trim();
						// The registration is known to be non-blank here, so there is no NULL
						// branch. Re-reading and trimming the field gives the same text as
						// regtrim.
						if(nl.notNull(regtrimt) && regtrimt.length() > 0) {
							store.put("regnomer", regtrimt);// save "registration number" according to user's input into DB
						}

						String regshtatedtrim = regshtated.getText().toString().trim();
						if(nl.notNull(regshtatedtrim) && regshtatedtrim.length() > 0) {
							store.put("regshtat", regshtatedtrim);// save "registration state" according to user's input into DB
						} else {
							store.putNull("regshtat");
						}

						// From here on every text field follows one rule. Trimmed non-empty text
						// is stored as typed, with no numeric parsing. An empty field writes NULL,
						// so clearing it in the form clears the column.
						String unitnumedtrim = unitnumed.getText().toString().trim();
						if(nl.notNull(unitnumedtrim) && unitnumedtrim.length() > 0) {
							store.put("unitnomer", unitnumedtrim);// save "unit number" according to user's input into DB
						} else {
							store.putNull("unitnomer");
						}

						String engineedtrim = engineed.getText().toString().trim();
						if(nl.notNull(engineedtrim) && engineedtrim.length() > 0) {
							store.put("motor", engineedtrim);// save "engine number" according to user's input into DB
						} else {
							store.putNull("motor");
						}

						String vinedtrim = vined.getText().toString().trim();
						if(nl.notNull(vinedtrim) && vinedtrim.length() > 0) {
							store.put("vin", vinedtrim);// save "vin number" according to user's input into DB
						} else {
							store.putNull("vin");
						}

						String fuelconsedrim = fuelconsed.getText().toString().trim();
						if(nl.notNull(fuelconsedrim) && fuelconsedrim.length() > 0) {
							store.put("sredenrazhod", fuelconsedrim);// save "average fuel consumption" according to user's input into DB
						} else {
							store.putNull("sredenrazhod");
						}

						String rezervoaredtrim = rezervoared.getText().toString().trim();
						if(nl.notNull(rezervoaredtrim) && rezervoaredtrim.length() > 0) {
							store.put("rezervoarobem", rezervoaredtrim);// save "rezervoar size" according to user's input into DB
						} else {
							store.putNull("rezervoarobem");
						}

						String akumulatoredtrim = akumulatored.getText().toString().trim();
						if(nl.notNull(akumulatoredtrim) && akumulatoredtrim.length() > 0) {
							store.put("akomulator", akumulatoredtrim);// save "akumulator" according to user's input into DB
						} else {
							store.putNull("akomulator");
						}

						String visochinaedtrim = visochinaed.getText().toString().trim();
						if(nl.notNull(visochinaedtrim) && visochinaedtrim.length() > 0) {
							store.put("visochina", visochinaedtrim);// save "height" according to user's input into DB
						} else {
							store.putNull("visochina");
						}

						String shirochinaedtrim = shirochinaed.getText().toString().trim();
						if(nl.notNull(shirochinaedtrim) && shirochinaedtrim.length() > 0) {
							store.put("shirochina", shirochinaedtrim);// save "width" according to user's input into DB
						} else {
							store.putNull("shirochina");
						}


						String dyljinaedtrim = dyljinaed.getText().toString().trim();
						if(nl.notNull(dyljinaedtrim) && dyljinaedtrim.length() > 0) {
							store.put("dyljina", dyljinaedtrim);// save "length" according to user's input into DB
						} else {
							store.putNull("dyljina");
						}

						String tegloedtrim = tegloed.getText().toString().trim();
						if(nl.notNull(tegloedtrim) && tegloedtrim.length() > 0) {
							store.put("teglo", tegloedtrim);// save "weight" according to user's input into DB
						} else {
							store.putNull("teglo");
						}

						String teglomaxedtrim = teglomaxed.getText().toString().trim();
						if(nl.notNull(teglomaxedtrim) && teglomaxedtrim.length() > 0) {
							store.put("maxteglotovar", teglomaxedtrim);// save "max load" according to user's input into DB
						} else {
							store.putNull("maxteglotovar");
						}

						String godproizvedtrim = godproizved.getText().toString().trim();
						if(nl.notNull(godproizvedtrim) && godproizvedtrim.length() > 0) {
							store.put("godproizveden", godproizvedtrim);// save "manufacturing year" according to user's input into DB
						} else {
							store.putNull("godproizveden");
						}

						String godkupenedtrim = godkupened.getText().toString().trim();
						if(nl.notNull(godkupenedtrim) && godkupenedtrim.length() > 0) {
							store.put("godkupen", godkupenedtrim);// save "purchase year" according to user's input into DB
						} else {
							store.putNull("godkupen");
						}

						String cenakupenedtrim = cenakupened.getText().toString().trim();
						if(nl.notNull(cenakupenedtrim) && cenakupenedtrim.length() > 0) {
							store.put("cenapokupka", cenakupenedtrim);// save "purchase price" according to user's input into DB
							// A currency is saved only together with a price, and is cleared along
							// with it. valuti[0] must list its values in the same order as the
							// spinner's items. getSelectedItemPosition returns -1 when nothing is
							// selected, and -1 is not a valid index into the array.
							int pos = valutaspin.getSelectedItemPosition();
							store.put("valuta_ID", valuti[0][pos]);
						} else {
							store.putNull("cenapokupka");
							store.putNull("valuta_ID");
						}

						String odopoledtrim = odopoled.getText().toString().trim();
						if (nl.notNull(odopoledtrim) && odopoledtrim.length() > 0) {
							store.put("odopoluchen", odopoledtrim);// save "odometric" according to user's input into DB
						} else {
							store.putNull("odopoluchen");
						}

						String sobstvedtrim = sobstved.getText().toString().trim();
						if (nl.notNull(sobstvedtrim) && sobstvedtrim.length() > 0) {
							store.put("sobstvenik", sobstvedtrim);// save "owner name" according to user's input into DB
						} else {
							store.putNull("sobstvenik");
						}

						String sobstvdotedtrim = sobstvdoted.getText().toString().trim();
						if (nl.notNull(sobstvdotedtrim) && sobstvdotedtrim.length() > 0) {
							store.put("sobstvenikDOT", sobstvdotedtrim);// save "owner's DOT number" according to user's input into DB
						} else {
							store.putNull("sobstvenikDOT");
						}

						String prevozvachdotedtrim = prevozvachdoted.getText().toString().trim();
						if (nl.notNull(prevozvachdotedtrim) && prevozvachdotedtrim.length() > 0) {
							store.put("prevozvachDOT", prevozvachdotedtrim);// save "carrier's DOT number" according to user's input
						} else {
							store.putNull("prevozvachDOT");
						}

						String nakladkikmedtrim = nakladkikmed.getText().toString().trim();
						if (nl.notNull(nakladkikmedtrim) && nakladkikmedtrim.length() > 0) {
							store.put("nakladkismqnakm", nakladkikmedtrim);// save "nakladki smqna na km" according to user's input into DB
						} else {
							store.putNull("nakladkismqnakm");
						}

						String maslokmedtrim = maslokmed.getText().toString().trim();
						if (nl.notNull(maslokmedtrim) && maslokmedtrim.length() > 0) {
							store.put("maslosmqnakm", maslokmedtrim);// save "maslo smqna na km" according to user's input into DB
						} else {
							store.putNull("maslosmqnakm");
						}

						String ohladitelkmedtrim = ohladitelkmed.getText().toString().trim();
						if (nl.notNull(ohladitelkmedtrim) && ohladitelkmedtrim.length() > 0) {
							store.put("ohladitelsmqnakm", ohladitelkmedtrim);// save "ohladitel smqna na km" according to user's input into DB
						} else {
							store.putNull("ohladitelsmqnakm");
						}

						String gorfiltarkmedtrim = gorfiltarkmed.getText().toString().trim();
						if (nl.notNull(gorfiltarkmedtrim) && gorfiltarkmedtrim.length() > 0) {
							store.put("gorivenfiltarsmqnanakm", gorfiltarkmedtrim);// save "gorivenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("gorivenfiltarsmqnanakm");
						}

						String masfiltarkmedtrim = masfiltarkmed.getText().toString().trim();
						if (nl.notNull(masfiltarkmedtrim) && masfiltarkmedtrim.length() > 0) {
							store.put("maslenfiltarsmqnanakm", masfiltarkmedtrim);// save "maslenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("maslenfiltarsmqnanakm");
						}
						String vazfiltarkmedtrim = vazfiltarkmed.getText().toString().trim();
						if (nl.notNull(vazfiltarkmedtrim) && vazfiltarkmedtrim.length() > 0) {
							store.put("vyzdushenfiltarsmqnanakm", vazfiltarkmedtrim);// save "vyzdushenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("vyzdushenfiltarsmqnanakm");
						}
						String acvazfiltarkmedtrim = acvazfiltarkmed.getText().toString().trim();
						if (nl.notNull(acvazfiltarkmedtrim) && acvazfiltarkmedtrim.length() > 0) {
							store.put("ac_vyzdushenfiltartsmqnanakm", acvazfiltarkmedtrim);// save "ac_vyzdushenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("ac_vyzdushenfiltartsmqnanakm");
						}
						String sveshtikmedtrim = sveshtikmed.getText().toString().trim();
						if (nl.notNull(sveshtikmedtrim) && sveshtikmedtrim.length() > 0) {
							store.put("svheshtidvigatelsmqnanakm", sveshtikmedtrim);// save "sveshti dvigatel smqna na km" according to user's input into DB
						} else {
							store.putNull("svheshtidvigatelsmqnanakm");
						}
						String gumrazmpredtrim = gumrazmpred.getText().toString().trim();
						if (nl.notNull(gumrazmpredtrim) && gumrazmpredtrim.length() > 0) {
							store.put("gumirazmerpredni", gumrazmpredtrim);// save "gumi razmer predni" according to user's input into DB
						} else {
							store.putNull("gumirazmerpredni");
						}
						String gumrazmzadedtrim = gumrazmzaded.getText().toString().trim();
						if (nl.notNull(gumrazmzadedtrim) && gumrazmzadedtrim.length() > 0) {
							store.put("gumirazmerzadni", gumrazmzadedtrim);// save "gumi razmer zadni" according to user's input into DB
						} else {
							store.putNull("gumirazmerzadni");
						}
						String gumrazmrezedtrim = gumrazmrezed.getText().toString().trim();
						if (nl.notNull(gumrazmrezedtrim) && gumrazmrezedtrim.length() > 0) {
							store.put("gumirezervna", gumrazmrezedtrim);// save "gumi rezervna" according to user's input into DB
						} else {
							store.putNull("gumirezervna");
						}

						String gumprednaledtrim = gumprednaled.getText().toString().trim();
						if (nl.notNull(gumprednaledtrim) && gumprednaledtrim.length() > 0) {
							store.put("nalqganeprednigumi", gumprednaledtrim);// save "nalqgane predni gumi" according to user's input into DB
						} else {
							store.putNull("nalqganeprednigumi");
						}

						String gumzadnaledtrim = gumzadnaled.getText().toString().trim();
						if (nl.notNull(gumzadnaledtrim) && gumzadnaledtrim.length() > 0) {
							store.put("nalqganezadnigumi", gumzadnaledtrim);// save "nalqgane zadni gumi" according to user's input into DB
						} else {
							store.putNull("nalqganezadnigumi");
						}

						// The date fields hold ready-made strings that are stored exactly as held.
						// They start as "", so any date never set writes NULL.
						if (nl.notNull(tehiztichadata) && tehiztichadata.length() > 0) {
							store.put("tehinspiztichadata", tehiztichadata);// save "technical inspection expiry date" according to user's input into DB
						}else{
							store.putNull("tehinspiztichadata");
						}

						if (nl.notNull(regiztichadata) && regiztichadata.length() > 0) {
							store.put("regiztichadata", regiztichadata);// save "registration expiry date" according to user's input into DB
						}else{
							store.putNull("regiztichadata");
						}

						if (nl.notNull(godtehdata) && godtehdata.length() > 0) {
							store.put("godishnatehproverkadata", godtehdata);// save "godishna teh. proverka data" according to user's input into DB
						}else{
							store.putNull("godishnatehproverkadata");
						}

						if (nl.notNull(zastrahovkadata) && zastrahovkadata.length() > 0) {
							store.put("zastrahovkaiztichadata", zastrahovkadata);// save "zastrahovka iztichane data" according to user's input into DB
						}else{
							store.putNull("zastrahovkaiztichadata");
						}

						if (nl.notNull(zastrahovpoddata) && zastrahovpoddata.length() > 0) {
							store.put("zastrahovkazadaliztichadata", zastrahovpoddata);// save "zastrahovka zadal iztichane data" according to user's input into DB
						}else{
							store.putNull("zastrahovkazadaliztichadata");
						}

						if (nl.notNull(vinetkaiztichadata) && vinetkaiztichadata.length() > 0) {
							store.put("vinetkaiztichadata", vinetkaiztichadata);// save "vinetka iztichane data" according to user's input into DB
						}else{
							store.putNull("vinetkaiztichadata");
						}

						if (nl.notNull(aptechkakontroldata) && aptechkakontroldata.length() > 0) {
							store.put("aptechkakontroldata", aptechkakontroldata);// save "aptechka kontrol data" according to user's input into DB
						}else{
							store.putNull("aptechkakontroldata");
						}

						if (nl.notNull(pojarogaskontdata) && pojarogaskontdata.length() > 0) {
							store.put("pojarogasitelkontroldata", pojarogaskontdata);// save "pojarogasitel kontrol data" according to user's input into DB
						}else{
							store.putNull("pojarogasitelkontroldata");
						}

						if (nl.notNull(akumulatorkontdata) && akumulatorkontdata.length() > 0) {
							store.put("akomulatorproverkadata", akumulatorkontdata);// save "akumulator proverka data" according to user's input into DB
						}else{
							store.putNull("akomulatorproverkadata");
						}

						if (nl.notNull(gumirezervnakontdata) && gumirezervnakontdata.length() > 0) {
							store.put("gumirezervnaproverkadata", gumirezervnakontdata);// save "gumi rezervna proverka data" according to user's input into DB
						}else{
							store.putNull("gumirezervnaproverkadata");
						}

						if (nl.notNull(nakladkikontdata) && nakladkikontdata.length() > 0) {
							store.put("nakladkiproverkadata", nakladkikontdata);// save "nakladki proverka data" according to user's input into DB
						}else{
							store.putNull("nakladkiproverkadata");
						}

						if (nl.notNull(maslokontrdata) && maslokontrdata.length() > 0) {
							store.put("masloproverkadata", maslokontrdata);// save "maslo proverka data" according to user's input into DB
						}else{
							store.putNull("masloproverkadata");
						}

						if (nl.notNull(ohladkontdata) && ohladkontdata.length() > 0) {
							store.put("ohladitelproverkadata", ohladkontdata);// save "ohladitel proverka data" according to user's input into DB
						}else{
							store.putNull("ohladitelproverkadata");
						}

						if (nl.notNull(gorfiltkontdata) && gorfiltkontdata.length() > 0) {
							store.put("gorivenfiltarproverkadata", gorfiltkontdata);// save "gorivenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("gorivenfiltarproverkadata");
						}

						if (nl.notNull(masfiltkontdata) && masfiltkontdata.length() > 0) {
							store.put("maslenfiltarproverkadata", masfiltkontdata);// save "maslenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("maslenfiltarproverkadata");
						}

						if (nl.notNull(vazfiltkontdata) && vazfiltkontdata.length() > 0) {
							store.put("vyzdushenfiltarproverkadata", vazfiltkontdata);// save "vyzdushenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("vyzdushenfiltarproverkadata");
						}

						if (nl.notNull(acvazfiltkontdata) && acvazfiltkontdata.length() > 0) {
							store.put("ac_proverkadata", acvazfiltkontdata);// save "ac_vyzdushenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("ac_proverkadata");
						}

						if (nl.notNull(sveshtkontdata) && sveshtkontdata.length() > 0) {
							store.put("sveshtidvikatelproverkadata", sveshtkontdata);// save "sveshti dvigatel proverka data" according to user's input into DB
						}else{
							store.putNull("sveshtidvikatelproverkadata");
						}

						// This uses local time, the default locale and zero-padded fields. For
						// example, hour 9 becomes "09", so these strings sort in time order within
						// one time zone.
						String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
						store.put("editeddate", editeddate);

						// Only the row whose kamion_ID equals trid is changed.
						long res = db.updatedb("kamion",
								store, "kamion_ID=?",
								new String[]{String.valueOf(trid)});

						// A result above 0 counts as success. Otherwise the screen stays open with
						// the typed values, so the user can try again.
						if(res>0){
							Intent i = new Intent();
							// RESULT_OK tells the calling screen that the truck changed. It has to
							// be set before finish() to reach that screen.
							setResult(RESULT_OK, i);

							// The keyboard is hidden before closing so it does not stay up over
							// the previous screen. getCurrentFocus() can return null, which is why
							// it is checked first.
							InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
							if (inputManager != null && getCurrentFocus() != null) {
								inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
							}
							finish();
						}else{
							Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
						}					
					}
				}
			}
		});
	}
}
