/*
 * Creates and manages the app's on-device SQLite database. onCreate builds the whole schema of
 * lookup and record tables and seeds the lookup tables from string-array resources. updateDBTB
 * applies later schema steps, tracked by a number stored in the dbupgradenomer table rather than
 * by the helper's own version. The constructor opens one writable connection and keeps it in the
 * field db; every other method runs on that connection, so after closedb, opendb must be called
 * before any further use. insertdb, updatedb, deletedb and selectdb wrap single statements, while
 * the rawsql methods batch many inserts into one transaction with a precompiled statement.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single SQLiteOpenHelper subclass that owns the schema and the shared connection. Callers create
 * it with a Context, which also opens the database, and then call updateDBTB so the extra tables
 * and columns exist before they read or write them.
 */
public class ProDb extends SQLiteOpenHelper {

	/**
	 * File name of the database in the app's private storage; changing it would start a new, empty
	 * database and run onCreate again.
	 */
	private static final String DATABASE_NAME = "TMP2DB";
	/**
	 * Stays at 1 because onUpgrade does nothing; later schema changes are applied by updateDBTB
	 * and recorded in dbupgradenomer instead of by raising this number.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Connection shared by every public method; it is replaced by opendb and closed by closedb, so
	 * a method called between those two would use a closed connection.
	 */
	private SQLiteDatabase db;
	/**
	 * Resources used only by onCreate to read the seed string arrays and the cash label for the
	 * plashtane table.
	 */
	private Resources rs;

	public ProDb(Context context) {

		// Registers the file name and version only; nothing is opened until getWritableDatabase is
		// called two lines below.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Must be assigned before getWritableDatabase, because on first launch that call runs
		// onCreate, which reads rs; with the two lines swapped, onCreate would see a null rs.
		rs = context.getResources();
		// Opens (and on first launch creates) the database straight away, so every method can use
		// db without opening it first.
		db = this.getWritableDatabase();

	}

	/**
	 * Runs once, from inside the constructor's getWritableDatabase, when no database file exists.
	 * The parameter db hides the field, which is still unassigned at this point, so every
	 * statement here must go through the parameter. Tables are created first and the lookup tables
	 * are filled afterwards, because the seed inserts need the tables to exist.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		String thecreate;

		// Issued before any table is created; every later CREATE TABLE declares its references
		// with ON DELETE and ON UPDATE NO ACTION.
		db.execSQL("PRAGMA foreign_keys = ON;");

		// таблици без външни ключове
		thecreate = "CREATE TABLE tiptovar (tiptovar_ID INTEGER PRIMARY KEY AUTOINCREMENT,tiptovar VARCHAR(64) DEFAULT NULL);";
		// Lookup tables follow one pattern: an autoincrement key named after the table plus _ID,
		// and one text column with the table's own name. The seeding loops at the end of onCreate
		// and the _ID columns of the record tables depend on this naming.
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE tagove (tag_ID INTEGER PRIMARY KEY AUTOINCREMENT,tag VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE razhodvid (razhodvid_ID INTEGER PRIMARY KEY AUTOINCREMENT,razhodvid VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE kurstip (kurstip_ID INTEGER PRIMARY KEY AUTOINCREMENT,kurstip VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		// Unlike the other lookups, odometrics and obemmetrics use a singular name for both the
		// key and the text column, so inserts into these tables must use odometric and obemmetric,
		// as the seeding loops do.
		thecreate = "CREATE TABLE odometrics (odometric_ID INTEGER PRIMARY KEY AUTOINCREMENT,odometric VARCHAR(2) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE valuta (valuta_ID INTEGER PRIMARY KEY AUTOINCREMENT,valuta VARCHAR(3) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE obemmetrics (obemmetric_ID INTEGER PRIMARY KEY AUTOINCREMENT,obemmetric VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE gorivobrand (gorivobrand_ID INTEGER PRIMARY KEY AUTOINCREMENT,gorivobrand VARCHAR(36) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE gorivovendor (gorivovendor_ID INTEGER PRIMARY KEY AUTOINCREMENT,gorivovendor VARCHAR(36) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE gorivotip (gorivotip_ID INTEGER PRIMARY KEY AUTOINCREMENT,gorivotip VARCHAR(36) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE ekipirovka (ekipirovka_ID INTEGER PRIMARY KEY AUTOINCREMENT,ekipirovka VARCHAR(128) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE hranavid (hranavid_ID INTEGER PRIMARY KEY AUTOINCREMENT,hranavid VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE skypeime (skypeime_ID INTEGER PRIMARY KEY AUTOINCREMENT,skypeime VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE website (website_ID INTEGER PRIMARY KEY AUTOINCREMENT,website VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE email (email_ID INTEGER PRIMARY KEY AUTOINCREMENT,email VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE fax (fax_ID INTEGER PRIMARY KEY AUTOINCREMENT,fax VARCHAR(48) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE model (model_ID INTEGER PRIMARY KEY AUTOINCREMENT,model VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE marka (marka_ID INTEGER PRIMARY KEY AUTOINCREMENT,marka VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE cvqt (cvqt_ID INTEGER PRIMARY KEY AUTOINCREMENT,cvqt VARCHAR(48) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE telnom (telnom_ID INTEGER PRIMARY KEY AUTOINCREMENT,telnom VARCHAR(48) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE shtat (shtat_ID INTEGER PRIMARY KEY AUTOINCREMENT,shtat VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE dyrjava (dyrjava_ID INTEGER PRIMARY KEY AUTOINCREMENT,dyrjava VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);
		// grad is the only lookup with a second column, pkod, stored next to the place name; it
		// stays NULL unless a caller sets it.
		thecreate = "CREATE TABLE grad (grad_ID INTEGER PRIMARY KEY AUTOINCREMENT,grad VARCHAR(64) DEFAULT NULL,pkod VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);
		thecreate = "CREATE TABLE adres (adres_ID INTEGER PRIMARY KEY AUTOINCREMENT,adres VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE organred (organred_ID INTEGER PRIMARY KEY AUTOINCREMENT,organred VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE servizchastrab (servizchastrab_ID INTEGER PRIMARY KEY AUTOINCREMENT,servizchastrab VARCHAR(128) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE razhodformat (razhodformat_ID INTEGER PRIMARY KEY AUTOINCREMENT,razhodformat VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);

		// таблици с външни ключове
		thecreate = "CREATE TABLE teglometric (teglometric_ID INTEGER PRIMARY KEY AUTOINCREMENT,teglometric VARCHAR(64) DEFAULT NULL);";
		// teglometric is a plain lookup despite its position after the section comment; kamion and
		// remarke reference it, so it must exist before any row in them points to it.
		db.execSQL(thecreate);

		// Company records. Address parts and every contact detail are stored as keys into the
		// small lookup tables rather than as text, so showing a company means joining adres, grad,
		// shtat, dyrjava, telnom, fax, email, website and skypeime. Three telephone columns
		// (telnom_ID, telnom2_ID, telnomincident_ID) all point into the same telnom table.
		thecreate = "CREATE TABLE firma (firma_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(64) DEFAULT NULL,"
				+ "licezakontakt VARCHAR(64) DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "telnomincident_ID INTEGER DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,email_ID INTEGER DEFAULT NULL,website_ID INTEGER DEFAULT NULL,skypeime_ID INTEGER DEFAULT NULL,"
				+ "nomerDOT VARCHAR(28) DEFAULT NULL,"
				+ "carierSCAC VARCHAR(64) DEFAULT NULL,"
				+ "licenznomer VARCHAR(24) DEFAULT NULL,"
				+ "dobvavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// dobvavendatachas is the only column filled automatically, with SQLite's current UTC time
		// as text on insert; editeddate and every other column start NULL until a caller sets
		// them.
		db.execSQL(thecreate);

		// Lookup for length units, referenced by kamion and remarke through dyljinametric_ID; it
		// is filled from the dyljinametrics resource array at the end of onCreate.
		thecreate = "CREATE TABLE dyljinametric (dyljinametric_ID INTEGER PRIMARY KEY AUTOINCREMENT,dyljinametric VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE nalqganemetrics (nalqganemetrics_ID INTEGER PRIMARY KEY AUTOINCREMENT,nalqganemetrics VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);

		// Truck records. Units for consumption, volume, length, weight and tyre pressure are keys
		// into the metric lookup tables, so a stored number only has meaning together with its
		// unit key. Service and expiry dates are kept as TEXT(20) columns, and mileage for
		// consumables as INTEGER columns. sobstvenikfirma_ID links the owner to a firma row, which
		// is why firma is created before kamion.
		thecreate = "CREATE TABLE kamion (kamion_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "opisanie VARCHAR(128) DEFAULT NULL,"
				+ "unitnomer VARCHAR(28) DEFAULT NULL,"
				+ "marka_ID INTEGER DEFAULT NULL,"
				+ "model_ID INTEGER DEFAULT NULL,"
				+ "cvqt_ID INTEGER DEFAULT NULL,valuta_ID INTEGER DEFAULT NULL,motor VARCHAR(28) DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "gorivotip_ID INTEGER DEFAULT NULL,razhodformat_ID INTEGER DEFAULT NULL,sredenrazhod DOUBLE DEFAULT NULL,obemmetric_ID INTEGER DEFAULT NULL,rezervoarobem DOUBLE DEFAULT NULL,"
				+ "vin VARCHAR(24) DEFAULT NULL,"
				+ "dyljinametric_ID INTEGER DEFAULT NULL,visochina DOUBLE DEFAULT NULL,shirochina DOUBLE DEFAULT NULL,dyljina DOUBLE DEFAULT NULL,"
				+ "teglometric_ID INTEGER DEFAULT NULL,teglo DOUBLE DEFAULT NULL,maxteglotovar DOUBLE DEFAULT NULL,godproizveden INT(4) DEFAULT NULL,godkupen INT(4) DEFAULT NULL,cenapokupka DOUBLE DEFAULT NULL,odopoluchen INTEGER DEFAULT NULL,"
				+ "regnomer VARCHAR(16) DEFAULT NULL,"
				+ "regshtat VARCHAR(45) DEFAULT NULL,"
				+ "sobstvenik VARCHAR(64) DEFAULT NULL,"
				+ "sobstvenikfirma_ID INTEGER DEFAULT NULL,"
				+ "sobstvenikDOT VARCHAR(28) DEFAULT NULL,"
				+ "prevozvachDOT VARCHAR(28) DEFAULT NULL,"
				+ "regiztichadata TEXT(20) DEFAULT NULL,"
				+ "tehinspiztichadata TEXT(20) DEFAULT NULL,"
				+ "godishnatehproverkadata TEXT(20) DEFAULT NULL,"
				+ "zastrahovkaiztichadata TEXT(20) DEFAULT NULL,"
				+ "zastrahovkazadaliztichadata TEXT(20) DEFAULT NULL,"
				+ "vinetkaiztichadata TEXT(20) DEFAULT NULL,"
				+ "aptechkakontroldata TEXT(20) DEFAULT NULL,"
				+ "pojarogasitelkontroldata TEXT(20) DEFAULT NULL,"
				+ "akomulator VARCHAR(64) DEFAULT NULL,"
				+ "akomulatorproverkadata TEXT(20) DEFAULT NULL,"
				+ "nalqganemetrics_ID INTEGER DEFAULT NULL,"
				+ "gumirazmerpredni VARCHAR(128) DEFAULT NULL,nalqganeprednigumi DOUBLE DEFAULT NULL,"
				+ "gumirazmerzadni VARCHAR(128) DEFAULT NULL,nalqganezadnigumi DOUBLE DEFAULT NULL,gumirezervna VARCHAR(128) DEFAULT NULL,"
				+ "gumirezervnaproverkadata TEXT(20) DEFAULT NULL,"
				+ "nakladkiproverkadata TEXT(20) DEFAULT NULL,nakladkismqnakm INTEGER DEFAULT NULL,"
				+ "masloproverkadata TEXT(20) DEFAULT NULL,maslosmqnakm INTEGER DEFAULT NULL,"
				+ "ohladitelproverkadata TEXT(20) DEFAULT NULL,ohladitelsmqnakm INTEGER DEFAULT NULL,"
				+ "gorivenfiltarsmqnanakm INTEGER DEFAULT NULL,gorivenfiltarproverkadata TEXT(20) DEFAULT NULL,"
				+ "maslenfiltarsmqnanakm INTEGER DEFAULT NULL,maslenfiltarproverkadata TEXT(20) DEFAULT NULL,"
				+ "vyzdushenfiltarsmqnanakm INTEGER DEFAULT NULL,vyzdushenfiltarproverkadata TEXT(20) DEFAULT NULL,"
				+ "ac_vyzdushenfiltartsmqnanakm INTEGER DEFAULT NULL,ac_proverkadata TEXT(20) DEFAULT NULL,"
				+ "svheshtidvigatelsmqnanakm INTEGER DEFAULT NULL,sveshtidvikatelproverkadata TEXT(20) DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+

				"FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (marka_ID) REFERENCES marka (marka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (model_ID) REFERENCES model (model_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (cvqt_ID) REFERENCES cvqt (cvqt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (gorivotip_ID) REFERENCES gorivotip (gorivotip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (razhodformat_ID) REFERENCES razhodformat (razhodformat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (teglometric_ID) REFERENCES teglometric (teglometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (sobstvenikfirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyljinametric_ID) REFERENCES dyljinametric (dyljinametric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (nalqganemetrics_ID) REFERENCES nalqganemetrics (nalqganemetrics_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// updateTruckTrailerDriver later adds a deleted column to this table; it does not exist on
		// a database that has only run onCreate.
		db.execSQL(thecreate);

		// Trailer records. The layout mirrors kamion, with trailer-specific flags such as hladilno
		// and kolichkamotokar stored as INT(1). kurs, nastrojki, dnevnaproverka and
		// technicheskidefekt point here through remarke1_ID and remarke2_ID, which allows two
		// trailers per row.
		thecreate = "CREATE TABLE remarke (remarke_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "opisanie VARCHAR(64) DEFAULT NULL,"
				+ "unitnomer VARCHAR(28) DEFAULT NULL,"
				+ "marka_ID INTEGER DEFAULT NULL,"
				+ "model_ID INTEGER DEFAULT NULL,"
				+ "cvqt_ID INTEGER DEFAULT NULL,valuta_ID INTEGER DEFAULT NULL,"
				+ "hladilno INT(1) DEFAULT NULL,ohladitelnasistemaopisanie VARCHAR(64) DEFAULT NULL,ohladitelproverkadata TEXT(20) DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "vin VARCHAR(24) DEFAULT NULL,"
				+ "teglometric_ID INTEGER DEFAULT NULL,teglo DOUBLE DEFAULT NULL,maxteglotovar DOUBLE DEFAULT NULL,"
				+ "gorivotip_ID INTEGER DEFAULT NULL,obemmetric_ID INTEGER DEFAULT NULL,rezervoarobem DOUBLE DEFAULT NULL,"
				+ "akomulator VARCHAR(64) DEFAULT NULL,akomulatorproverkadata TEXT(20) DEFAULT NULL,osmaxteglo DOUBLE DEFAULT NULL,"
				+ "dyljinametric_ID INTEGER DEFAULT NULL,visochina DOUBLE DEFAULT NULL,shirochina DOUBLE DEFAULT NULL,dyljina DOUBLE DEFAULT NULL,godproizveden INT(4) DEFAULT NULL,godkupen INT(4) DEFAULT NULL,cenapokupka DOUBLE DEFAULT NULL,"
				+ "odopoluchen INTEGER DEFAULT NULL,"
				+ "regnomer VARCHAR(16) DEFAULT NULL,"
				+ "regshtat VARCHAR(45) DEFAULT NULL,"
				+ "sobstvenik VARCHAR(64) DEFAULT NULL,"
				+ "sobstvenikfirma_ID INTEGER DEFAULT NULL,"
				+ "sobstvenikDOT VARCHAR(28) DEFAULT NULL,"
				+ "prevozvachDOT VARCHAR(28) DEFAULT NULL,"
				+ "regiztichadata TEXT(20) DEFAULT NULL,"
				+ "tehinspiztichadata TEXT(20) DEFAULT NULL,"
				+ "godishnatehproverkadata TEXT(20) DEFAULT NULL,"
				+ "zastrahovkaiztichadata TEXT(20) DEFAULT NULL,"
				+ "kolichkamotokar INT(1) DEFAULT NULL,kolichkamotokaropisanie VARCHAR(64) DEFAULT NULL,"
				+ "nalqganemetrics_ID INTEGER DEFAULT NULL,"
				+ "gumirazmer VARCHAR(128) DEFAULT NULL,nalqganegumi DOUBLE DEFAULT NULL,gumirezervna VARCHAR(128) DEFAULT NULL,gumirezervnaproverka TEXT(20) DEFAULT NULL,"
				+ "nakladkiproverkadata TEXT(20) DEFAULT NULL,masloproverkadata TEXT(20) DEFAULT NULL,nakladkismqnakm INTEGER DEFAULT NULL,maslosmqnakm INTEGER DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+

				"FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (marka_ID) REFERENCES marka (marka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (model_ID) REFERENCES model (model_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (cvqt_ID) REFERENCES cvqt (cvqt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (gorivotip_ID) REFERENCES gorivotip (gorivotip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (teglometric_ID) REFERENCES teglometric (teglometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (sobstvenikfirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyljinametric_ID) REFERENCES dyljinametric (dyljinametric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (nalqganemetrics_ID) REFERENCES nalqganemetrics (nalqganemetrics_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Sender and receiver contacts, with the same address and contact-key layout as firma plus
		// a free-text komentar. kurs does not reference this table; its sender and receiver
		// columns point to firma.
		thecreate = "CREATE TABLE izprashtachpoluch (izprashtachpoluch_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(64) DEFAULT NULL,"
				+ "licezakontakt VARCHAR(64) DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "telnomincident_ID INTEGER DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,"
				+ "email_ID INTEGER DEFAULT NULL,"
				+ "website_ID INTEGER DEFAULT NULL,"
				+ "skypeime_ID INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"			
				+ " );";
		db.execSQL(thecreate);

		// Delivery address made of three lookup keys (street, city, country), referenced from kurs
		// through adresdostavka_ID.
		thecreate = "CREATE TABLE adresdostavka (adresdostavka_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Driver records, including document numbers and their expiry dates as text.
		// incidenttelnomzakontakt has no _ID suffix but is an INTEGER key into telnom, as its
		// foreign key shows. firma_ID ties the driver to a company row. A deleted column is added
		// later by updateTruckTrailerDriver.
		thecreate = "CREATE TABLE shofior (shofior_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(24) DEFAULT NULL,"
				+ "familia VARCHAR(24) DEFAULT NULL,"
				+ "firma_ID INTEGER DEFAULT NULL,"
				+ "personalennomer VARCHAR(24) DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "incidentlicezakontakt VARCHAR(128) DEFAULT NULL,"
				+ "incidenttelnomzakontakt INTEGER DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,"
				+ "email_ID INTEGER DEFAULT NULL,"
				+ "website_ID INTEGER DEFAULT NULL,"
				+ "skypeime_ID INTEGER DEFAULT NULL,"
				+ "knijkanomer VARCHAR(32) DEFAULT NULL,"
				+ "knijkavalidnadodata TEXT(20) DEFAULT NULL,"
				+ "pasportnomer VARCHAR(32) DEFAULT NULL,"
				+ "pasportvalidendodata TEXT(20) DEFAULT NULL,"
				+ "lichnakartanomer VARCHAR(32) DEFAULT NULL,"
				+ "lichnakartavalidnado TEXT(20) DEFAULT NULL,"
				+ "medicinskipreglediztichadata TEXT(20) DEFAULT NULL,"
				+ "opasnitovariiztichadata TEXT(20) DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (incidenttelnomzakontakt) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Trips. Each trip links truck, up to two trailers, driver, loading and unloading places,
		// and four company roles (sender, receiver, bill-to and carrier), all of them firma rows.
		// Odometer readings are kept separately for the truck and for each trailer, at start and
		// at finish. startdatachas is filled with the insert time; finishdatachas stays NULL until
		// a caller sets it.
		thecreate = "CREATE TABLE kurs (kurs_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "startodo INTEGER DEFAULT NULL,"
				+ "finishodo INTEGER DEFAULT NULL,"
				+ "kurstip_ID INTEGER DEFAULT NULL,"
				+ "adresdostavka_ID INTEGER DEFAULT NULL,"
				+ "krajnadatachasdostavka TEXT(20) DEFAULT NULL,"
				+ "dokumentbillofladingnomer VARCHAR(64) DEFAULT NULL,"
				+ "drugdokumentnomer VARCHAR(64) DEFAULT NULL,"
				+ "tiptovar_ID INTEGER DEFAULT NULL,"
				+ "hladilen INT(1) DEFAULT NULL,"
				+ "tempfc INT(1) DEFAULT NULL,"
				+ "hladilentemperaturakargo DOUBLE DEFAULT NULL,"
				+ "proverkatempchasavmin INTEGER DEFAULT NULL,"
				+ "startadres_ID INTEGER DEFAULT NULL,"
				+ "startgrad_ID INTEGER DEFAULT NULL,"
				+ "startdyrjava_ID INTEGER DEFAULT NULL,"
				+ "finishadres_ID INTEGER DEFAULT NULL,"
				+ "finishgrad_ID INTEGER DEFAULT NULL,"
				+ "finishdyrjava_ID INTEGER DEFAULT NULL,"
				+ "izprashtach_ID INTEGER DEFAULT NULL,"
				+ "poluchatel_ID INTEGER DEFAULT NULL,"
				+ "billtofirma_ID INTEGER DEFAULT NULL,"
				+ "karierfirma_ID INTEGER DEFAULT NULL,"
				+ "startdatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "finishdatachas TEXT(20) DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "remarke1_ID INTEGER DEFAULT NULL,"
				+ "remarke2_ID INTEGER DEFAULT NULL,"
				+ "odoremarke1start INTEGER DEFAULT NULL,"
				+ "odoremarke1finish INTEGER DEFAULT NULL,"
				+ "odoremarke2start INTEGER DEFAULT NULL,"
				+ "odoremarke2finish INTEGER DEFAULT NULL,"
				+ "kursstatus INT(1) DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "valuta_ID INTEGER DEFAULT NULL,"
				+ "kamionnetoteglo DOUBLE DEFAULT NULL,kamionbrutoteglo DOUBLE DEFAULT NULL,"
				+ "remarke1netoteglo DOUBLE DEFAULT NULL,remarke1brutoteglo DOUBLE DEFAULT NULL,"
				+ "remarke2netoteglo DOUBLE DEFAULT NULL,remarke2brutoteglo DOUBLE DEFAULT NULL,"
				+ "cargonetoteglo DOUBLE DEFAULT NULL,cargobrutoteglo DOUBLE DEFAULT NULL,obemmetric_ID INTEGER DEFAULT NULL,"
				+ "kolichkamotokarproveren INT(1) DEFAULT NULL,"
				+ "nalichnasuma DOUBLE DEFAULT NULL,cenanakmmiprobeg DOUBLE DEFAULT NULL,specialniinstrukcii TEXT DEFAULT NULL,"
				+ "kamionpechatnomer VARCHAR(64) DEFAULT NULL,"
				+ "remarke1pechatnomer VARCHAR(64) DEFAULT NULL,"
				+ "remarke2pechatnomer VARCHAR(64) DEFAULT NULL,"
				+ "tovarkomentar TEXT DEFAULT NULL,"
				+ "finishkomentar TEXT DEFAULT NULL,"
				+ "startshtat_ID INTEGER DEFAULT NULL,"
				+ "finishshtat_ID INTEGER DEFAULT NULL,"
				+ "codtype INTEGER DEFAULT NULL,"
				+ "codamount DOUBLE DEFAULT NULL,"
				+ "codvaluta_ID INTEGER DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kurstip_ID) REFERENCES kurstip (kurstip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (startadres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (finishadres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (izprashtach_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (poluchatel_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (karierfirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke1_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (codvaluta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (adresdostavka_ID) REFERENCES adresdostavka (adresdostavka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (tiptovar_ID) REFERENCES tiptovar (tiptovar_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (startgrad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (startdyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (finishgrad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (finishdyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (billtofirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (startshtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (finishshtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// Many later tables (rezhodi, noshtuvka, kontrolproverka, hrana, gorivo, belejka and
		// others) reference kurs_ID, so kurs is created before them.
		db.execSQL(thecreate);

		// Payment methods; onCreate seeds only one row, the localized cash label, which therefore
		// receives plashtane_ID 1.
		thecreate = "CREATE TABLE plashtane (plashtane_ID INTEGER PRIMARY KEY AUTOINCREMENT,opisanie VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);

		// Expenses. The key column is named expense_ID rather than rezhodi_ID, and
		// konsumativsmqna, servizposeshtenie, kontrolproverka, snimka and rezhodisnimka reference
		// it under that name. The reference to snimka is declared before snimka is created; SQLite
		// accepts this and checks such references only when rows are written with foreign key
		// enforcement on.
		thecreate = "CREATE TABLE rezhodi (expense_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kurstip_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "snimka_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "razhodvid_ID INTEGER DEFAULT NULL,"
				+ "valuta_ID INTEGER DEFAULT NULL,suma DOUBLE DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "smetkanomer VARCHAR(48) DEFAULT NULL,"
				+ "POnomer VARCHAR(48) DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "plashtane_ID INTEGER DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurstip_ID) REFERENCES kurstip (kurstip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (razhodvid_ID) REFERENCES razhodvid (razhodvid_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (plashtane_ID) REFERENCES plashtane (plashtane_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Record of a consumable change on either a truck or a trailer; the INT(1) flag
		// kamioniliremarke tells which of kamion_ID and remarke_ID applies. expense_ID can link
		// the change to its cost in rezhodi.
		thecreate = "CREATE TABLE konsumativsmqna (konsumativsmqna_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kamioniliremarke INT(1) DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "smenenokakvo INT(1) DEFAULT NULL,"
				+ "expense_ID INTEGER DEFAULT NULL,"
				+ "komentart TEXT DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Hotels and motels. The Skype key is held in a column named skypeime without the _ID
		// suffix, and its foreign key points to skypeime_ID, so queries on this table must use
		// that column name.
		thecreate = "CREATE TABLE hmotel (hmotel_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(64) DEFAULT NULL,"
				+ "zvezdi INT(1) DEFAULT NULL,"
				+ "internet INT(1) DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,email_ID INTEGER DEFAULT NULL,website_ID INTEGER DEFAULT NULL,skypeime INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "dobavenodatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Stays at a hotel or motel, with a period from otdatachas to dodatachas, a rating and
		// four INT(1) problem flags.
		thecreate = "CREATE TABLE noshtuvkimhotel (noshtuvkimhotel_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "hmotel_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "otdatachas TEXT(20) DEFAULT NULL,"
				+ "dodatachas TEXT(20) DEFAULT NULL,"
				+ "ocenka INT(1) DEFAULT NULL,"
				+ "problemgorivo INT(1) DEFAULT NULL,"
				+ "problemtovar INT(1) DEFAULT NULL,"
				+ "problemkrajba INT(1) DEFAULT NULL,"
				+ "problemdrugo INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (hmotel_ID) REFERENCES hmotel (hmotel_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Truck parkings, with capacity in trucks and one INT(1) flag for each facility (security,
		// cameras, showers, laundry and so on). The facility flags fax and hmotel share names with
		// tables but are plain flags, not keys.
		thecreate = "CREATE TABLE parking (parking_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(64) DEFAULT NULL,"
				+ "parkingrazmerkamioni INTEGER DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,"
				+ "email_ID INTEGER DEFAULT NULL,"
				+ "website_ID INTEGER DEFAULT NULL,"
				+ "skypeime_ID INTEGER DEFAULT NULL,"
				+ "ohrana INT(1) DEFAULT NULL,"
				+ "kameri INT(1) DEFAULT NULL,"
				+ "dushove INT(1) DEFAULT NULL,"
				+ "prane INT(1) DEFAULT NULL,"
				+ "restorant INT(1) DEFAULT NULL,"
				+ "internet INT(1) DEFAULT NULL,"
				+ "fax INT(1) DEFAULT NULL,"
				+ "benzinostancia INT(1) DEFAULT NULL,"
				+ "hmotel INT(1) DEFAULT NULL,"
				+ "avtomivka INT(1) DEFAULT NULL,"
				+ "magazin INT(1) DEFAULT NULL,"
				+ "serviz INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Stays at a parking, with the same period, rating and problem-flag layout as
		// noshtuvkimhotel.
		thecreate = "CREATE TABLE noshtuvkiparking (noshtuvkiparking_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "parking_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "otdatachas TEXT(20) DEFAULT NULL,"
				+ "dodatachas TEXT(20) DEFAULT NULL,"
				+ "ocenka INT(1) DEFAULT NULL,"
				+ "problemgorivo INT(1) DEFAULT NULL,"
				+ "problemtovar INT(1) DEFAULT NULL,"
				+ "problemkrajba INT(1) DEFAULT NULL,"
				+ "problemdrugo INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (parking_ID) REFERENCES parking (parking_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// One overnight stop. parkinghmotel says whether the stop is a parking or a hotel, and
		// then only one of noshtuvkiparking_ID and noshtuvkihmotel_ID is expected to be used.
		// noshtuvkihmotel_ID points to noshtuvkimhotel, whose key name differs slightly.
		thecreate = "CREATE TABLE noshtuvka (noshtuvka_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "parkinghmotel INT(1) DEFAULT NULL,"
				+ "noshtuvkiparking_ID INTEGER DEFAULT NULL,"
				+ "noshtuvkihmotel_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "status INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"				
				+ "FOREIGN KEY (noshtuvkihmotel_ID) REFERENCES noshtuvkimhotel (noshtuvkimhotel_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (noshtuvkiparking_ID) REFERENCES noshtuvkiparking (noshtuvkiparking_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"											
				+ " );";
		db.execSQL(thecreate);

		// Contacts, such as other drivers. The record holds the person's own address and phone
		// keys, the details of their truck (make, model, colour, year, plate and plate state), and
		// a full second set of company address and contact keys under names starting with firma.
		thecreate = "CREATE TABLE kontakt (kontakt_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(24) DEFAULT NULL,"
				+ "familia VARCHAR(24) DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "telnomincident_ID INTEGER DEFAULT NULL,"
				+ "licezakontaktincident VARCHAR(64) DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,"
				+ "email_ID INTEGER DEFAULT NULL,"
				+ "website_ID INTEGER DEFAULT NULL,"
				+ "skypeime_ID INTEGER DEFAULT NULL,"
				+ "markakamion_ID INTEGER DEFAULT NULL,"
				+ "modelkamion_ID INTEGER DEFAULT NULL,"				
				+ "cvqtkamion_ID INTEGER DEFAULT NULL,"
				+ "godinakamion INT(4) DEFAULT NULL,"
				+ "regnomkamion VARCHAR(16) DEFAULT NULL,"
				+ "regnomshtat_ID INTEGER DEFAULT NULL,"	
				+ "firmaime VARCHAR(64) DEFAULT NULL,"
				+ "firmalicezakontakt VARCHAR(64) DEFAULT NULL,"
				+ "firmaadres_ID INTEGER DEFAULT NULL,"
				+ "firmagrad_ID INTEGER DEFAULT NULL,"
				+ "firmashtat_ID INTEGER DEFAULT NULL,"
				+ "firmadyrjava_ID INTEGER DEFAULT NULL,"
				+ "firmatelnom_ID INTEGER DEFAULT NULL,"
				+ "firmatelnom2_ID INTEGER DEFAULT NULL,"
				+ "firmtelnomincident_ID INTEGER DEFAULT NULL,"
				+ "firmafax_ID INTEGER DEFAULT NULL,"
				+ "firmaemail_ID INTEGER DEFAULT NULL,"
				+ "firmawebsite_ID INTEGER DEFAULT NULL,"
				+ "firmaskypeime_ID INTEGER DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (markakamion_ID) REFERENCES marka (marka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (modelkamion_ID) REFERENCES model (model_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (cvqtkamion_ID) REFERENCES cvqt (cvqt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (regnomshtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmaadres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmagrad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmashtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmadyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmatelnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmatelnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmtelnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmafax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmaemail_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmawebsite_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (firmaskypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Trucks met during an overnight stop, tied to the noshtuvka row and, optionally, to a
		// kontakt row; plate numbers and company name are stored as text, the company phone as a
		// telnom key.
		thecreate = "CREATE TABLE sysedenkamion (sysedenkamion_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "noshtuvka_ID INTEGER DEFAULT NULL,"
				+ "sysedenkamionregnom VARCHAR(16) DEFAULT NULL,"
				+ "sysedenkamionremregnom VARCHAR(16) DEFAULT NULL,"
				+ "sysedenkamionfirma VARCHAR(64) DEFAULT NULL,"
				+ "nomerDOT VARCHAR(28) DEFAULT NULL,"
				+ "sysedenkamionfirmatelnom_ID INTEGER DEFAULT NULL,"
				+ "kontakt_ID INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (noshtuvka_ID) REFERENCES noshtuvka (noshtuvka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (sysedenkamionfirmatelnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kontakt_ID) REFERENCES kontakt (kontakt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"				
				+ " );";
		db.execSQL(thecreate);

		// Service workshops, with the same address and contact-key layout as the other place
		// tables.
		thecreate = "CREATE TABLE serviz (serviz_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ime VARCHAR(64) DEFAULT NULL,"
				+ "adres_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "telnom_ID INTEGER DEFAULT NULL,telnom2_ID INTEGER DEFAULT NULL,"
				+ "fax_ID INTEGER DEFAULT NULL,email_ID INTEGER DEFAULT NULL,website_ID INTEGER DEFAULT NULL,skypeime_ID INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "datachasdobaven DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Visits to a workshop. A visit can be tied to a trip, truck, trailer and driver, to a
		// part or work type from servizchastrab, and to its expense row and payment method. The
		// old and new part numbers are stored as text.
		thecreate = "CREATE TABLE servizposeshtenie (servizposeshtenie_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "serviz_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "montiorime VARCHAR(64) DEFAULT NULL,"
				+ "ocenka INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "platenovbroj INT(1) DEFAULT NULL,"
				+ "expense_ID INTEGER DEFAULT NULL,"
				+ "suma DOUBLE DEFAULT NULL,"
				+ "datadaseplatido TEXT(20) DEFAULT NULL,"
				+ "remontkamrem INT(1) DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"				
				+ "chaststartnom VARCHAR(32) DEFAULT NULL,"
				+ "chastnovanom VARCHAR(32) DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "servizchastrab_ID INTEGER DEFAULT NULL,"
				+ "plashtane_ID INTEGER DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (serviz_ID) REFERENCES serviz (serviz_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (servizchastrab_ID) REFERENCES servizchastrab (servizchastrab_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (plashtane_ID) REFERENCES plashtane (plashtane_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Checks of the pallet jack (the kolichkamotokar item), tied to trip, truck, trailer and
		// driver, with a condition flag and a flag marking the entry as important.
		thecreate = "CREATE TABLE proverkakolmotokar (proverkakolmotokar_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "systoqnie INT(1) DEFAULT NULL,"
				+ "proverkakoeremkam INT(1) DEFAULT NULL,"
				+ "location VARCHAR(64) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Roadside inspections by an authority from organred. Fines, payment on the spot and
		// driving bans are stored as INT(1) flags with their amounts and end dates; expense_ID
		// links a paid fine to rezhodi.
		thecreate = "CREATE TABLE kontrolproverka (kontrolproverka_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "organred_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "mestopolojenie VARCHAR(64) DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "globa INT(1) DEFAULT NULL,"
				+ "suma DOUBLE DEFAULT NULL,"
				+ "valuta_ID INTEGER DEFAULT NULL,"
				+ "platenonamqsto INT(1) DEFAULT NULL,"
				+ "expense_ID INTEGER DEFAULT NULL,"
				+ "daseplatidodata TEXT(20) DEFAULT NULL,"
				+ "zabranazapatuvane INT(1) DEFAULT NULL,"
				+ "zabranazapatuvanedodata TEXT(20) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "zabranazashofiraneotneta INT(1) DEFAULT NULL,"
				+ "zabranazashofiraneotnetadodata TEXT(20) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "FOREIGN KEY (organred_ID) REFERENCES organred (organred_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Food records; the key column is hranarow_ID, not hrana_ID. The kamionremarke flag says
		// whether the entry belongs to a truck or a trailer.
		thecreate = "CREATE TABLE hrana (hranarow_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "hranavid_ID INTEGER DEFAULT NULL,"
				+ "hranakontrolennomlot INTEGER DEFAULT NULL,"
				+ "najdobyrdodata TEXT(20) DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "kamionremarke INT(1) DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "kolichestvo DOUBLE DEFAULT NULL,"
				+ "nalichnoizqdeno INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (hranavid_ID) REFERENCES hranavid (hranavid_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Distance driven per state or country, with start and finish odometer readings, start and
		// finish times, status and INT(1) road-condition codes.
		thecreate = "CREATE TABLE probegposhtat (probegposhtat_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "odometarstart INTEGER DEFAULT NULL,"
				+ "odometarfinish INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "location TEXT DEFAULT NULL,"
				+ "roadhighway TEXT DEFAULT NULL,"
				+ "datachasstart TEXT(20) DEFAULT NULL,"
				+ "datachasfinish TEXT(20) DEFAULT NULL,"
				+ "status INT(1) DEFAULT NULL,"
				+ "usloviameteorologichni INT(1) DEFAULT NULL,"
				+ "usloviapyttrafik INT(1) DEFAULT NULL,"
				+ "usloviapyttrafikpoqsn INT(1) DEFAULT NULL,"
				+ "usloviatemperatura INT(1) DEFAULT NULL,"
				+ "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Reefer trailer checks, with up to three thermometer readings, the last cargo carried and
		// the cargo type.
		thecreate = "CREATE TABLE checkhladilnoremarke (checkhladilnoremarke_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "posledentovar VARCHAR(64) DEFAULT NULL,"
				+ "vytreshnosystoqnie INT(1) DEFAULT NULL,"
				+ "checkkakvo INT(1) DEFAULT NULL,"
				+ "remarkezamrazeno INT(1) DEFAULT NULL,"
				+ "dannitermometar1 DOUBLE DEFAULT NULL,"
				+ "dannitermometar2 DOUBLE DEFAULT NULL,"
				+ "dannitermometar3 DOUBLE DEFAULT NULL,"
				+ "tiptovar_ID INTEGER DEFAULT NULL,"
				+ "drugtiptovar VARCHAR(255) DEFAULT NULL,"
				+ "location VARCHAR(64) DEFAULT NULL,"
				+ "instaliranmonitornatemperatura INT(1) DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (tiptovar_ID) REFERENCES tiptovar (tiptovar_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Equipment carried on a truck or trailer, with quantity, lot number and a flag for
		// whether the item is present or was removed.
		thecreate = "CREATE TABLE kamionekipirovka (kamionekipirovkarow_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ekipirovka_ID INTEGER DEFAULT NULL,"
				+ "ekipirovkalotnom INTEGER DEFAULT NULL,"
				+ "kamionremarke INT(1) DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kolichestvo INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "nalichenpremahnat INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (ekipirovka_ID) REFERENCES ekipirovka (ekipirovka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Fuel fill-ups, tied to truck, trip, driver, fuel type, vendor and brand, with quantity
		// and volume unit, odometer and amount. pylnenedogore flags a full tank. Images for a
		// fill-up are linked through gorivosnimka, which updateDBTB adds, and inserted with
		// rawsqlFillupImage.
		thecreate = "CREATE TABLE gorivo (gorivo_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kurstip_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "snimka_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "gorivotip_ID INTEGER DEFAULT NULL,"
				+ "gorivovendor_ID INTEGER DEFAULT NULL,"
				+ "gorivobrand_ID INTEGER DEFAULT NULL,"
				+ "kolichestvo DOUBLE DEFAULT NULL,"
				+ "obemmetric_ID INTEGER DEFAULT NULL,"
				+ "valuta_ID INTEGER DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "suma DOUBLE DEFAULT NULL,"
				+ "smetkanomer VARCHAR(48) DEFAULT NULL,"
				+ "POnomer VARCHAR(48) DEFAULT NULL,"
				+ "grad_ID INTEGER DEFAULT NULL,"
				+ "shtat_ID INTEGER DEFAULT NULL,"
				+ "dyrjava_ID INTEGER DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "plashtane_ID INTEGER DEFAULT NULL,"
				+ "pylnenedogore INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurstip_ID) REFERENCES kurstip (kurstip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (gorivotip_ID) REFERENCES gorivotip (gorivotip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (gorivovendor_ID) REFERENCES gorivovendor (gorivovendor_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (gorivobrand_ID) REFERENCES gorivobrand (gorivobrand_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (plashtane_ID) REFERENCES plashtane (plashtane_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Notes, each with an optional tag from tagove, a trip, a driver and a deadline time in
		// datachassrok.
		thecreate = "CREATE TABLE belejka (belejka_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "tag_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "datachassrok TEXT(20) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (tag_ID) REFERENCES tagove (tag_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Status rows for a trip, stored as INT(1) next to the kurs_ID they belong to.
		thecreate = "CREATE TABLE kursstatus (kursstatus_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kurs_ID INTEGER DEFAULT NULL," + "kursstatus INT(1) DEFAULT NULL,"
				+

				"FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Lookups for the time and date formats, filled from the chasformats and dataformat
		// arrays; nastrojki references both.
		thecreate = "CREATE TABLE chasformat (chasformat_ID INTEGER PRIMARY KEY AUTOINCREMENT,chasformat VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);

		thecreate = "CREATE TABLE dataformat (dataformat_ID INTEGER PRIMARY KEY AUTOINCREMENT,dataformat VARCHAR(64) DEFAULT NULL);";
		db.execSQL(thecreate);

		// App settings: the current truck, driver, two trailers, currency and formats, plus
		// reminder thresholds in kilometres and days and a timer alarm in minutes.
		thecreate = "CREATE TABLE nastrojki (nastrojki_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "remarke1_ID INTEGER DEFAULT NULL,"
				+ "remarke2_ID INTEGER DEFAULT NULL,"
				+ "valuta_ID INTEGER DEFAULT NULL,"
				+ "dataformat_ID INTEGER DEFAULT NULL,"
				+ "chasformat_ID INTEGER DEFAULT NULL,"
				+ "desetichensimvol INT(1) DEFAULT NULL,"
				+ "tajmertip INT(1) DEFAULT NULL,"
				+ "kilometriprediproverkanapomnq INTEGER DEFAULT NULL,"
				+ "dniprediproverknapomnq INTEGER DEFAULT NULL,"				
				+ "tajmeralarmamin INTEGER DEFAULT NULL,"
				+ "FOREIGN KEY (chasformat_ID) REFERENCES chasformat (chasformat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (dataformat_ID) REFERENCES dataformat (dataformat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke1_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Timers with a type, start and stop time, location, activity and odometer;
		// alarmapredikrajmin stores minutes for an alarm before the end.
		thecreate = "CREATE TABLE tajmer (tajmer_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "tip INT(1) DEFAULT NULL,"
				+ "startdatachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "stopdatachas TEXT(20) DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "zanulqvane INT(1) DEFAULT NULL,"
				+ "mestopolojenie VARCHAR(64) DEFAULT NULL,"
				+ "dejnost VARCHAR(64) DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "odometric_ID INTEGER DEFAULT NULL,"
				+ "alarmapredikrajmin INTEGER DEFAULT NULL,"	
				+ "editeddate TEXT(20) DEFAULT NULL,"																	
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Names of checklists; each list's items live in spisykproverka under the same spisyk_ID.
		thecreate = "CREATE TABLE spisyk (spisyk_ID INTEGER PRIMARY KEY AUTOINCREMENT,opisanie VARCHAR(24) DEFAULT NULL);";
		db.execSQL(thecreate);

		// One run of a checklist against a truck and trailers. Results per item go to
		// proverkarezultat and images per item to dnevnaproverkatestsnimka, both keyed by this
		// row's dnevnaproverka_ID.
		thecreate = "CREATE TABLE dnevnaproverka (dnevnaproverka_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "spisyk_ID INTEGER DEFAULT NULL,"
				+ "proverkatip INT(1) DEFAULT NULL,"
				+ "proverkakamionremarka INT(1) DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "remarke_ID INTEGER DEFAULT NULL,"
				+ "koeremarke_ID INTEGER DEFAULT NULL,"
				+ "remarke2_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "odometar INTEGER DEFAULT NULL,"
				+ "mestopolojenie VARCHAR(64) DEFAULT NULL,"
				+ "statusokproblem INT(1) DEFAULT NULL,"
				+ "podpisimg VARCHAR DEFAULT NULL,"
				+ "podpis INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (koeremarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";			
		db.execSQL(thecreate);

		// Checklist items, filled in batches by rawsqltest; testnomer is the item number that
		// later rows refer to as spisykproverkarow_ID.
		thecreate = "CREATE TABLE spisykproverka (spisykproverkarow_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "spisyk_ID INTEGER DEFAULT NULL,"
				+ "testopisanie VARCHAR(128) DEFAULT NULL,"
				+ "testnomer INTEGER DEFAULT NULL,"
				+ "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";			
		db.execSQL(thecreate);

		// One result per checklist item per check run, inserted in batches by
		// rawsqldnevnprovtests. rawsqltehdeftests later looks up proverkarezultatrow_ID here by
		// the pair dnevnaproverka_ID and spisykproverkarow_ID.
		thecreate = "CREATE TABLE proverkarezultat (proverkarezultatrow_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "dnevnaproverka_ID INTEGER DEFAULT NULL,"
				+ "spisyk_ID INTEGER DEFAULT NULL,"
				+ "snimka_ID INTEGER DEFAULT NULL,"
				+ "spisykproverkarow_ID INTEGER DEFAULT NULL,"
				+ "status INT(1) DEFAULT NULL,"
				+ "techdef INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "komentarHTML TEXT DEFAULT NULL,"
				+ "vajno INT(1) DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (spisykproverkarow_ID) REFERENCES spisykproverka (spisykproverkarow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";				
		db.execSQL(thecreate);

		// Technical defects found during a check. When rawsqltehdeftests fills this table, it
		// copies the check, list and item keys and looks up the matching proverkarezultat row. The
		// fields for when the defect was fixed, by whom and with what comment start NULL.
		thecreate = "CREATE TABLE technicheskidefekt (technicheskidefektrow_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "defektlotnum INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "remarke1_ID INTEGER DEFAULT NULL,"
				+ "remarke2_ID INTEGER DEFAULT NULL,"
				+ "komentarnameren TEXT DEFAULT NULL,"				
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "datachasotstranen TEXT(20),"
				+ "namerenotstranen INT(1) DEFAULT NULL,"				
				+ "vajno INT(1) DEFAULT NULL,"
				+ "komentarotstranen TEXT DEFAULT NULL,"
				+ "tehnikimeotstranen VARCHAR(64) DEFAULT NULL,"
				+ "dnevnaproverka_ID INTEGER DEFAULT NULL,"
				+ "spisyk_ID INTEGER DEFAULT NULL,"
				+ "spisykproverkarow_ID INTEGER DEFAULT NULL,"
				+ "proverkarezultatrow_ID INTEGER DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke1_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"																		
				+ "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"							
				+ "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"				
				+ "FOREIGN KEY (spisykproverkarow_ID) REFERENCES spisykproverka (spisykproverkarow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"		
				+ "FOREIGN KEY (proverkarezultatrow_ID) REFERENCES proverkarezultat (proverkarezultatrow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";							
		db.execSQL(thecreate);

		// Images, stored as a file path in pytdosnimka. gruparazhtehgordr holds a group code as
		// INT(1). The separate key columns allow an image to point to a trip, a check, an expense,
		// a fill-up or an inspection.
		thecreate = "CREATE TABLE snimka (snimka_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "gruparazhtehgordr INT(1) DEFAULT NULL,"
				+ "pytdosnimka VARCHAR(255) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "dnevnaproverka_ID INTEGER DEFAULT NULL,"
				+ "expense_ID INTEGER DEFAULT NULL,"				
				+ "gorivo_ID INTEGER DEFAULT NULL,"
				+ "kontrolproverka_ID INTEGER DEFAULT NULL,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"				
				+ "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (gorivo_ID) REFERENCES gorivo (gorivo_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kontrolproverka_ID) REFERENCES kontrolproverka (kontrolproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";			
		db.execSQL(thecreate);

		// Generic link rows pairing an element code with an object id; the meaning of the two
		// numbers is decided by callers.
		thecreate = "CREATE TABLE dokument (dokumentrow_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "element INT(1) DEFAULT NULL,"
				+ "obekt INTEGER DEFAULT NULL"
				+ ");";
		db.execSQL(thecreate);

		// Backup log. The key column is named dbbakypnapraven_INTEGER, so queries must use that
		// exact name.
		thecreate = "CREATE TABLE dbbakypnapraven (dbbakypnapraven_INTEGER INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "data DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "backupdone INTEGER DEFAULT NULL" + ");";
		db.execSQL(thecreate);

		// таблица за следене на версията на таблиците за следене обновленията
		thecreate = "CREATE TABLE dbupgradenomer (dbupgradenomer_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "versia INTEGER DEFAULT NULL" + ");";
		// Left empty by onCreate, so getTablesUpdateNumber returns 0 on a fresh database and
		// updateDBTB runs every step in turn.
		db.execSQL(thecreate);

		// Distance entries in kilometres with a short text saying where the figure came from;
		// vryzka_ID is a plain INTEGER with no foreign key.
		thecreate = "CREATE TABLE probegkamionsh (probegkamionsh_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kilometri INTEGER DEFAULT NULL,"
				+ "shofior_ID INTEGER DEFAULT NULL,"
				+ "kurs_ID INTEGER DEFAULT NULL,"
				+ "kamion_ID INTEGER DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "opisanieotkydesadannite VARCHAR(24) DEFAULT NULL,"
				+ "vryzka_ID INTEGER DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"				
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"				
				+ " );";
		db.execSQL(thecreate);

		// History of exported documents: type, saved folder and file name, and whether the file
		// was sent by email and to which email key.
		thecreate = "CREATE TABLE eksportdokistoriq (eksportdokistoriq_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "tipdokument VARCHAR(45) DEFAULT NULL,"
				+ "zapisanopapkaiime VARCHAR(255) DEFAULT NULL,"
				+ "izpratenopoemail INT(1) DEFAULT NULL,"
				+ "email_ID INT DEFAULT NULL,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Cash-on-delivery collections, with the amount to collect, the amount received, a match
		// flag and two currency keys for the expected and the collected sum.
		thecreate = "CREATE TABLE codcolect (codcolect_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "sumazacolect DOUBLE DEFAULT NULL,"
				+ "sumapoluchena DOUBLE DEFAULT NULL,"
				+ "statussumaok INT(1) DEFAULT NULL,"
				+ "komentar TEXT DEFAULT NULL,"
				+ "status INT(1) DEFAULT NULL,"
				+ "valuta_ID INT DEFAULT NULL,"
				+ "zacolvaluta_ID INT DEFAULT NULL,"
				+ "kurs_ID INT DEFAULT NULL,"
				+ "shofior_ID INT DEFAULT NULL,"
				+ "editeddate TEXT(20) DEFAULT NULL,"
				+ "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"				
				+ "FOREIGN KEY (zacolvaluta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"				
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,"
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);

		// Alarm entries that hold only an id and a creation time.
		thecreate = "CREATE TABLE alarmsetter (alarm_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP"
				+ ");";
		db.execSQL(thecreate);
		
		// Co-driver names as plain text, with no link to shofior.
		thecreate = "CREATE TABLE codriver (codriver_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "name VARCHAR(45) DEFAULT NULL"
				+ ");";
		db.execSQL(thecreate);
		
		// Home terminal addresses as plain text, unlike the other tables, which use adres keys.
		thecreate = "CREATE TABLE hometerminal (terminal_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "adres VARCHAR(64) DEFAULT NULL"
				+ ");";
		db.execSQL(thecreate);
		
		// Log of emailed documents with description, file path and recipient email key; datachas
		// here is TEXT with no default.
		thecreate = "CREATE TABLE emaileddoc (row_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "datachas TEXT(20) DEFAULT NULL,"
				+ "docopisanie VARCHAR(45) DEFAULT NULL,"
				+ "filepath VARCHAR(255) DEFAULT NULL,"
				+ "email_ID INT DEFAULT NULL,"
				+ "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		db.execSQL(thecreate);
		
		// One ContentValues is reused for every seed row and cleared after each insert, so each
		// insert carries only the single column of the current lookup table.
		ContentValues initialValues = new ContentValues();
		// Rows are inserted in array order into empty AUTOINCREMENT tables, so IDs start at 1 and
		// follow the resource order; for a three-entry array the IDs are 1, 2 and 3. Code
		// elsewhere that picks lookup rows by ID depends on this order.
		String[] tabledatano = rs.getStringArray(R.array.teglometrics);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("teglometric", tabledatano[i]);
			// SQLiteDatabase.insert returns -1 on failure instead of throwing; the result is not
			// checked, so a failed seed row simply leaves a gap.
			db.insert("teglometric", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.obemmetrics);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("obemmetric", tabledatano[i]);
			// The table name (obemmetrics) and the column name (obemmetric) differ here, so the
			// put key and the insert target are not the same string.
			db.insert("obemmetrics", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.dyljinametrics);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("dyljinametric", tabledatano[i]);
			db.insert("dyljinametric", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.odometrics);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("odometric", tabledatano[i]);
			// Same table/column split as above: rows go into the odometrics table under the column
			// odometric.
			db.insert("odometrics", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.nalqganemetrics);
		for (int i = 0; i < tabledatano.length; i++) {
			// Here the table and its column are both named nalqganemetrics, unlike the singular
			// column names of the other metric lookups.
			initialValues.put("nalqganemetrics", tabledatano[i]);
			db.insert("nalqganemetrics", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.valuti);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("valuta", tabledatano[i]);
			db.insert("valuta", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.shtati);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("shtat", tabledatano[i]);
			db.insert("shtat", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.dyrjavi);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("dyrjava", tabledatano[i]);
			db.insert("dyrjava", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.razhodvid);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("razhodvid", tabledatano[i]);
			db.insert("razhodvid", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.tagove);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("tag", tabledatano[i]);
			// Tag strings go into the column tag of the table tagove, which belejka references
			// through tag_ID.
			db.insert("tagove", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.cvetove);
		for (int i = 0; i < tabledatano.length; i++) {
			// The cvetove array fills the colour lookup cvqt, referenced by kamion, remarke and
			// kontakt.
			initialValues.put("cvqt", tabledatano[i]);
			db.insert("cvqt", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.gorivatip);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("gorivotip", tabledatano[i]);
			db.insert("gorivotip", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.razhodgorivo);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("razhodformat", tabledatano[i]);
			db.insert("razhodformat", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.kurstip);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("kurstip", tabledatano[i]);
			db.insert("kurstip", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.organired);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("organred", tabledatano[i]);
			db.insert("organred", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.dataformat);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("dataformat", tabledatano[i]);
			db.insert("dataformat", null, initialValues);
			initialValues.clear();
		}

		tabledatano = rs.getStringArray(R.array.chasformats);
		for (int i = 0; i < tabledatano.length; i++) {
			initialValues.put("chasformat", tabledatano[i]);
			db.insert("chasformat", null, initialValues);
			initialValues.clear();
		}

		// The single payment method seeded is the localized cash string, stored in the opisanie
		// column of plashtane.
		String get = rs.getString(R.string.cash);
		initialValues.put("opisanie", get);
		db.insert("plashtane", null, initialValues);
		initialValues.clear();
		
	}

	/**
	 * Returns the schema step recorded in row 1 of dbupgradenomer, or 0 when that row does not
	 * exist. It runs on the field db, so it only works after the constructor or opendb has set it.
	 */
	private int getTablesUpdateNumber() {
		int result = 0;
		int getcurrvers = 0;
		String getcurrver = "Select versia FROM dbupgradenomer WHERE dbupgradenomer_ID=1;";
		Cursor c = db.rawQuery(getcurrver, null);
		// rawQuery normally returns a cursor, even for an empty table; the null check simply keeps
		// result at 0 in that case.
		if (c != null) {
			// moveToFirst is false when row 1 is missing, as after onCreate, and then result stays
			// 0, which updateDBTB treats as "no steps applied yet".
			if (c.moveToFirst()) {
				getcurrvers = c.getInt(c.getColumnIndex("versia"));
				result = getcurrvers;
			}
			c.close();
		}

		return result;

	}

	/**
	 * Brings the schema up to step 2. Each step runs only when the stored number equals the step
	 * before it, so calling this again on an up-to-date database does nothing. This matters
	 * because the CREATE TABLE and ALTER TABLE statements in the steps would fail if they ran a
	 * second time.
	 */
	public void updateDBTB() {
		// Read once for the first test; the second test reads the table again so that a fresh
		// database goes from 0 to 1 to 2 in a single call.
		int version = getTablesUpdateNumber();

		// версия 1 - таблици за снимки към гориво, разходи, проверки и приходи
		if (version == 0) {
			// Step 1 adds the image link tables and the income table, and then stores versia 1.
			updateDbTabImgExpFuel();
		}

		// версия 2 - колона deleted за камиони, ремаркета и шофьори
		if (getTablesUpdateNumber() == 1) {
			// Reached either straight after step 1 in the same call or on a database already at
			// step 1; step 2 adds the deleted columns and sets versia to 2.
			updateTruckTrailerDriver();
		}
	}

	/**
	 * Step 1 of updateDBTB. It creates five tables with execSQL on the field db and then inserts
	 * the first and only row of dbupgradenomer. The statements are not in a transaction, so the
	 * version row is written only after every CREATE TABLE has succeeded.
	 */
	private void updateDbTabImgExpFuel() {
		String thecreate;
		
		// гориво снимка
		thecreate = "CREATE TABLE gorivosnimka (row_ID INTEGER PRIMARY KEY AUTOINCREMENT,"								
				+ "gorivo_ID INT DEFAULT NULL,"								
				+ "snimka_ID INT DEFAULT NULL,"
				+ "FOREIGN KEY (gorivo_ID) REFERENCES gorivo (gorivo_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// Link table that allows any number of images per fill-up; rawsqlFillupImage writes one
		// row per image id.
		db.execSQL(thecreate);

		// разход снимка
		thecreate = "CREATE TABLE rezhodisnimka (row_ID INTEGER PRIMARY KEY AUTOINCREMENT,"								
				+ "expense_ID INT DEFAULT NULL,"								
				+ "snimka_ID INT DEFAULT NULL,"
				+ "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// Link table between expenses and images, filled by rawsqlExpenseImage; its column is
		// expense_ID to match the key name in rezhodi.
		db.execSQL(thecreate);
		
		// проверка тест снимка
		thecreate = "CREATE TABLE dnevnaproverkatestsnimka (row_ID INTEGER PRIMARY KEY AUTOINCREMENT,"								
				+ "dnevnaproverka_ID INT DEFAULT NULL,"
				+ "spisyk_ID INT DEFAULT NULL,"
				+ "spisykproverkarow_ID INT DEFAULT NULL,"
				+ "snimka_ID INT DEFAULT NULL,"
				+ "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (spisykproverkarow_ID) REFERENCES spisykproverka (spisykproverkarow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// Images per checklist item of a check run, filled by rawsqlTestImage with the check id,
		// list id and item number repeated for every image.
		db.execSQL(thecreate);		

		// приходи
		thecreate = "CREATE TABLE prihod (prihod_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "kurs_ID INT DEFAULT NULL,"
				+ "shofior_ID INT DEFAULT NULL,"
				+ "kamion_ID INT DEFAULT NULL,"
				+ "snimka_ID INT DEFAULT NULL,"
				+ "suma DOUBLE DEFAULT NULL,"				
				+ "komentar TEXT DEFAULT NULL,"
				+ "datachas DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// Income records tied to trip, driver and truck, with an amount and a comment; images for
		// an income go through prihodsnimka.
		db.execSQL(thecreate);
		
		// приходи снимка
		thecreate = "CREATE TABLE prihodsnimka (row_ID INTEGER PRIMARY KEY AUTOINCREMENT,"								
				+ "prihod_ID INT DEFAULT NULL,"								
				+ "snimka_ID INT DEFAULT NULL,"
				+ "FOREIGN KEY (prihod_ID) REFERENCES prihod (prihod_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, "
				+ "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION"
				+ " );";
		// Link table between income rows and images; no insert helper for it appears in this
		// class.
		db.execSQL(thecreate);

		ContentValues vals = new ContentValues();		
		vals.put("versia", 1);	
		// The table is empty at this point, so this insert gets dbupgradenomer_ID 1, the exact row
		// that getTablesUpdateNumber reads and updateTruckTrailerDriver later updates.
		insertdb("dbupgradenomer", vals, "dbupgradenomer_ID");
	}

	/**
	 * Step 2 of updateDBTB: it adds a deleted flag to trucks, trailers and drivers and then moves
	 * the stored step from 1 to 2.
	 */
	private void updateTruckTrailerDriver() {
		String thecreate;
		
		thecreate = "ALTER TABLE kamion ADD COLUMN "
		+ " deleted INT DEFAULT 0 NOT NULL";
// SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given; with DEFAULT 0,
// every existing truck row reads deleted = 0.
db.execSQL(thecreate);

thecreate = "ALTER TABLE remarke ADD COLUMN "
		+ " deleted INT DEFAULT 0 NOT NULL";
// Trailers get the same deleted column with default 0.
db.execSQL(thecreate);		

thecreate = "ALTER TABLE shofior ADD COLUMN "
+ " deleted INT DEFAULT 0 NOT NULL";
// Drivers get the same deleted column; this is the last schema change before the version row is
// updated.
db.execSQL(thecreate);

// update sled vyvejdane na tezi versii
		ContentValues vals = new ContentValues();		
		// Recorded last, so if any ALTER TABLE above throws, the stored step stays 1.
		vals.put("versia", 2);	
		String wherecl = "dbupgradenomer_ID=?";
		String[] wherecla = new String[] { "1" };
		
		// updatedb runs in its own transaction and returns the affected row count (expected to be
		// 1); the count is not used here.
		updatedb("dbupgradenomer", vals, wherecl, wherecla);
	}	
	
	/**
	 * Called by SQLiteOpenHelper only when DATABASE_VERSION is higher than the version stored in
	 * the file. With the constant at 1 this body does not run, and schema changes go through
	 * updateDBTB instead.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {

	}

	/**
	 * Reopens the shared connection after closedb; getWritableDatabase returns the helper's cached
	 * connection when it is still open.
	 */
	public void opendb() throws SQLException {
		db = this.getWritableDatabase();

	}

	/**
	 * Closes the shared connection; every method that uses db needs opendb before it can run
	 * again.
	 */
	public void closedb() throws SQLException {
		db.close();
	}

	/**
	 * Runs the SQL text as given, with no bind arguments, and returns the cursor positioned before
	 * the first row; the caller owns the cursor and must close it.
	 */
	public Cursor selectdb(String rawQuery, Cursor cursor) {

		return db.rawQuery(rawQuery, null);
	}

	/**
	 * Updates rows in Table with the values in dbdata where the WHERE clause, with its ?
	 * placeholders filled from WhereColumnValues, matches. Returns the number of rows changed, or
	 * 0 when nothing matched or an SQLException was caught.
	 */
	public int updatedb(
			// table name
			String Table,
			// column values to set
			ContentValues dbdata,
			// WHERE clause with ? placeholders
			String WhereColumnNamesandravnoargumen,
			// WHERE clause values
			String[] WhereColumnValues) {

		int result = 0;
		// The single update runs inside its own transaction, so a failure leaves the table
		// unchanged.
		db.beginTransaction();
		try {

			// For example, updateTruckTrailerDriver passes "dbupgradenomer_ID=?" and {"1"}, which
			// changes only row 1 and returns 1.
			result = db.update(Table, dbdata, WhereColumnNamesandravnoargumen,
					WhereColumnValues);

			db.setTransactionSuccessful();
		} catch (android.database.SQLException err) {
			// The error is printed and swallowed, so result keeps its initial 0 and the
			// transaction is never marked successful.
			err.printStackTrace();

		} finally {
			// endTransaction commits only when setTransactionSuccessful was reached; otherwise it
			// rolls back the update.
			db.endTransaction();
		}
		return result;
	}

	/**
	 * Deletes the rows in Table matched by the WHERE clause and its arguments, and returns how
	 * many were removed, or 0 when an SQLException was caught.
	 */
	public int deletedb(
			// table name
			String Table,
			// WHERE clause with ? placeholders
			String WhereColumnNamesandravnoargumen,
			// WHERE clause values
			String[] WhereColumnValues) {

		int result = 0;
		db.beginTransaction();
		try {

			// Per SQLiteDatabase.delete, a null WHERE clause deletes every row of the table.
			result = db.delete(Table, WhereColumnNamesandravnoargumen,
					WhereColumnValues);

			db.setTransactionSuccessful();
		} catch (android.database.SQLException err) {
			// As in updatedb, the exception is swallowed and the caller sees 0 rows, so a caller
			// cannot tell a failed delete from one that matched nothing.
			err.printStackTrace();

		} finally {
			db.endTransaction();
		}
		return result;
	}

	/**
	 * Inserts checklist items into spisykproverka. Each text[i] is one row holding three strings:
	 * item number, description and list id, in that order. For example, {{"1","Lights","3"}}
	 * inserts item 1 into list 3. No element may be null, because bindString does not accept null.
	 */
	public void rawsqltest(String[][] text) {
		// Table name: "spisykproverka"
		String sql = "INSERT INTO spisykproverka(testnomer,testopisanie,spisyk_ID) VALUES (?,?,?);";
		// Compiled once and reused for every row; only the bindings change in the loop.
		SQLiteStatement statement = db.compileStatement(sql);
		// All rows share one transaction, so either every item is stored or, when a row throws,
		// the finally block ends without marking success and all of them are rolled back.
		db.beginTransaction();
		try {

		for (int i = 0; i < text.length; i++) {
			// Clears the previous row's values before binding the next row, so no value from an
			// earlier row can be reused.
			statement.clearBindings();
			statement.bindString(1, text[i][0]);
			statement.bindString(2, text[i][1]);
			// The list id is bound as text; the INTEGER column affinity stores a numeric string
			// such as "3" as the integer 3.
			statement.bindString(3, text[i][2]);

			statement.execute();
		}

		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		// Closed only after the transaction has ended, because the statement is used until the
		// last execute.
		statement.close();
		}
	}

	/**
	 * Inserts check results into proverkarezultat. The array is indexed column first: text[k][i]
	 * is column k of row i, in the order dnevnaproverka_ID, spisyk_ID, spisykproverkarow_ID,
	 * status, komentar, vajno, snimka_ID, techdef. A null entry is stored as NULL.
	 */
	public void rawsqldnevnprovtests(String[][] text) {
		// Table name: "proverkarezultat"
		String sql = "INSERT INTO proverkarezultat(dnevnaproverka_ID,spisyk_ID,spisykproverkarow_ID,status,komentar,vajno,snimka_ID,techdef) VALUES (?,?,?,?,?,?,?,?);";
		// One compiled statement and one transaction cover the whole batch, so a failure on any
		// row rolls back every result of the batch.
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		try {

		// The row count is taken from text[0], so all eight arrays must have at least that many
		// entries. For example, text[0] = {"4","4"} and text[2] = {"7","8"} store two results for
		// check 4, one for item 7 and one for item 8.
		for (int i = 0; i < text[0].length; i++) {
			statement.clearBindings();
			if (text[0][i] != null) {
				// Values are bound as strings, and column affinity converts numeric text in the
				// INTEGER and INT columns into numbers.
				statement.bindString(1, text[0][i]);
			} else {
				// A null entry is bound as SQL NULL rather than passed to bindString, which does
				// not accept null.
				statement.bindNull(1);
			}

			if (text[1][i] != null) {
				statement.bindString(2, text[1][i]);
			} else {
				statement.bindNull(2);
			}
			if (text[2][i] != null) {
				statement.bindString(3, text[2][i]);
			} else {
				statement.bindNull(3);
			}
			if (text[3][i] != null) {
				statement.bindString(4, text[3][i]);
			} else {
				statement.bindNull(4);
			}
			if (text[4][i] != null) {
				statement.bindString(5, text[4][i]);
			} else {
				statement.bindNull(5);
			}
			if (text[5][i] != null) {
				statement.bindString(6, text[5][i]);
			} else {
				statement.bindNull(6);
			}
			if (text[6][i] != null) {
				statement.bindString(7, text[6][i]);
			} else {
				statement.bindNull(7);
			}
			if (text[7][i] != null) {
				statement.bindString(8, text[7][i]);
			} else {
				statement.bindNull(8);
			}

			// Each execute inserts one result row; after the loop, the last statements mark
			// success so the batch commits.
			statement.execute();
		}

		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		statement.close();
		}
	}

	/**
	 * Inserts technical defects into technicheskidefekt from a column-first array of 13 columns:
	 * text[0] defektlotnum through text[12] spisykproverkarow_ID, in the order of the INSERT list.
	 * The 14th value, proverkarezultatrow_ID, is not passed in; it is looked up for each row from
	 * proverkarezultat. The results for the check must therefore already be stored, for example by
	 * rawsqldnevnprovtests.
	 */
	public void rawsqltehdeftests(String[][] text) {
		// Table name: "technicheskidefekt"
		String sql = "INSERT INTO technicheskidefekt(defektlotnum,kurs_ID,shofior_ID,kamion_ID,remarke1_ID,remarke2_ID,komentarnameren,datachas,namerenotstranen,vajno,dnevnaproverka_ID,spisyk_ID,spisykproverkarow_ID,proverkarezultatrow_ID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
		// datachas is bound explicitly from text[7], so the CURRENT_TIMESTAMP default of this
		// column never applies to rows from this method.
		SQLiteStatement statement = db.compileStatement(sql);
		// proverkarezultatrow_ID
		String sql2 = "Select proverkarezultatrow_ID from proverkarezultat where dnevnaproverka_ID = ? and spisykproverkarow_ID = ?;";
		// Lookup statement, reused for every row, that finds the result row of one item in one
		// check run.
		SQLiteStatement statement2 = db.compileStatement(sql2);

		// The whole batch, inserts and lookups together, runs in a single transaction that is
		// committed after the loop.
		db.beginTransaction();

		// The row count comes from text[0]; every one of the 13 arrays must be at least that long.
		for (int i = 0; i < text[0].length; i++) {
			// Rows whose datachas (text[7]) is null are skipped entirely. For example, with
			// text[7] = {"...", null}, only the first defect is inserted.
			if (text[7][i] != null) {
				statement.clearBindings();
				if (text[0][i] != null) {
					statement.bindString(1, text[0][i]);
				} else {
					statement.bindNull(1);
				}
				if (text[1][i] != null) {
					statement.bindString(2, text[1][i]);
				} else {
					statement.bindNull(2);
				}
				if (text[2][i] != null) {
					statement.bindString(3, text[2][i]);
				} else {
					statement.bindNull(3);
				}
				if (text[3][i] != null) {
					statement.bindString(4, text[3][i]);
				} else {
					statement.bindNull(4);
				}
				if (text[4][i] != null) {
					statement.bindString(5, text[4][i]);
				} else {
					statement.bindNull(5);
				}
				if (text[5][i] != null) {
					statement.bindString(6, text[5][i]);
				} else {
					statement.bindNull(6);
				}
				if (text[6][i] != null) {
					statement.bindString(7, text[6][i]);
				} else {
					statement.bindNull(7);
				}
				if (text[7][i] != null) {
					statement.bindString(8, text[7][i]);
				} else {
					statement.bindNull(8);
				}
				if (text[8][i] != null) {
					statement.bindString(9, text[8][i]);
				} else {
					statement.bindNull(9);
				}
				if (text[9][i] != null) {
					statement.bindString(10, text[9][i]);
				} else {
					statement.bindNull(10);
				}
				if (text[10][i] != null) {
					statement.bindString(11, text[10][i]);
				} else {
					statement.bindNull(11);
				}
				if (text[11][i] != null) {
					statement.bindString(12, text[11][i]);
				} else {
					statement.bindNull(12);
				}
				if (text[12][i] != null) {
					statement.bindString(13, text[12][i]);
				} else {
					statement.bindNull(13);
				}

				// proverka Result ID
				statement2.clearBindings();
				if (text[10][i] != null) {
					statement2.bindString(1, text[10][i]);
				} else {
					statement2.bindNull(1);
				}
				if (text[12][i] != null) {
					statement2.bindString(2, text[12][i]);
				} else {
					statement2.bindNull(2);
				}
				// The lookup runs only when both keys are present; otherwise
				// proverkarezultatrow_ID is stored as NULL.
				if (text[10][i] != null && text[12][i] != null) {
					// simpleQueryForString returns the first column of the first matching row. For
					// check 4 and item 7, it returns the proverkarezultatrow_ID stored for that
					// pair, and that id is bound as text to column 14.
					statement.bindString(14, statement2.simpleQueryForString());
				} else {
					statement.bindNull(14);
				}

				// Inserts the defect row with the 13 bound values plus the looked-up result id.
				statement.execute();
			}
		}

		// Marking success just before ending the transaction commits every defect inserted in the
		// loop.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Inserts one row built from dbdata into Table and returns the value of TableIDColumnName for
	 * the new row. It returns 0 when the insert threw, or -1 when executeInsert reported failure.
	 * dbdata must hold at least one entry, and each value must be a non-null Integer, Long,
	 * Double, Float or String; any other value leaves its slot null, and bindString does not
	 * accept null.
	 */
	public long insertdb(String Table, ContentValues dbdata,
			String TableIDColumnName) {
		// Holds one string per entry; positions match the order in which the loop below reads the
		// entries.
		String[] values = new String[dbdata.size()];

		StringBuilder sb = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		// Columns, placeholders and values are appended in the same pass over this set, so each ?
		// matches its column whatever order the set yields.
		Set<Map.Entry<String, Object>> s = dbdata.valueSet();
		Iterator itr = s.iterator();
		int t = 0;
		while (itr.hasNext()) {
			Map.Entry me = (Map.Entry) itr.next();
			sb.append(me.getKey().toString() + ",");
			sb2.append("?,");
			// Every value is turned into text before binding. For example, Integer 1 becomes "1"
			// and Double 12.5 becomes "12.5", and column affinity turns them back into numbers in
			// INTEGER and DOUBLE columns.
			if (me.getValue() instanceof Integer) {
				values[t] = String.valueOf(((Integer) me.getValue()).intValue());
			} else if (me.getValue() instanceof Long) {
				values[t] = String.valueOf(((Long) me.getValue()).longValue());
			} else if (me.getValue() instanceof Double) {
				values[t] = String
						.valueOf(((Double) me.getValue()).doubleValue());
			} else if (me.getValue() instanceof Float) {
				values[t] = String.valueOf(((Float) me.getValue()).floatValue());
			} else if (me.getValue() instanceof String) {
				values[t] = (String) me.getValue();
			}
			t++;
		}

		// Drops the trailing comma left by the loop. With an empty dbdata the length is 0 and
		// substring(0, -1) throws, which is why at least one value is required.
		String columns = sb.substring(0, sb.length() - 1);
		String qmarks = sb2.substring(0, sb2.length() - 1);
		long rowid = 0;

		// For dbdata {versia: 1} and Table "dbupgradenomer", this builds "INSERT INTO
		// dbupgradenomer(versia) VALUES (?);" and binds "1". Table and column names go into the
		// text directly; only the values are bound.
		String sql = "INSERT INTO " + Table + "(" + columns + ")"
				+ " VALUES (" + qmarks + ");";

		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		try {

		int valsl = 0;
		valsl = values.length;

		statement.clearBindings();
		// SQLite bind positions start at 1, so pos runs one ahead of the array index i.
		int pos = 1;
		for (int i = 0; i < valsl; i++) {
			statement.bindString(pos, values[i]);

			pos++;
		}

		try {
			// executeInsert returns the new rowid, or -1 when the insert did not take effect. If
			// it throws, rowid keeps its initial 0.
			rowid = statement.executeInsert();
		} catch (android.database.SQLException e) {
			e.printStackTrace();
		}

		// Reached even after a caught insert error, so the transaction commits whatever the single
		// statement did.
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		statement.close();
		}

		// A positive rowid means a row was stored; 0 or -1 is returned to the caller unchanged
		// without the follow-up query.
		if (rowid > 0) {
			// Reads the caller's id column by rowid. In the tables created here, the id column is
			// an INTEGER PRIMARY KEY and so equals rowid; for example, rowid 1 in dbupgradenomer
			// gives dbupgradenomer_ID 1.
			String thecolumns = "Select " + TableIDColumnName + " from "
					+ Table + " WHERE rowid=" + rowid + ";";

			Cursor c = db.rawQuery(thecolumns, null);
			if (c != null) {
				c.moveToFirst();
				// The id is read with getInt and widened back to long, so the returned value is
				// limited to the int range.
				rowid = c.getInt(c.getColumnIndex(TableIDColumnName));
				c.close();
			}

		}

		return rowid;
	}

	/**
	 * Links check images to checklist items in dnevnaproverkatestsnimka. test[i] is an item
	 * number, and snimki.get(i) holds that item's image ids, so snimki needs at least test.length
	 * entries. For example, test = {"5","6"} with snimki = [[10,11],[]] inserts two rows, both for
	 * item 5, with images 10 and 11; item 6 adds nothing.
	 */
	public void rawsqlTestImage(String[] test, List<List<Long>> snimki, String id_check, String id_spisyk) {

		// This counts items, not images; when the outer list is empty, no statement or transaction
		// is started at all.
		int imasnimki = snimki.size();

		if (imasnimki > 0) {
			String sql = "INSERT INTO dnevnaproverkatestsnimka(dnevnaproverka_ID,spisyk_ID,spisykproverkarow_ID,snimka_ID) VALUES (?,?,?,?);";
			SQLiteStatement statement = db.compileStatement(sql);
			// Every link row of every item goes into one transaction, committed only after the
			// last one succeeds.
			db.beginTransaction();
			try {

			for (int i = 0; i < test.length; i++) {
				// An item with an empty inner list gives no rows; its inner loop simply does not
				// run.
				int sizesn = snimki.get(i).size();
				
				for (int s = 0; s < sizesn; s++) {
				
					statement.clearBindings();
					// The check id and list id are the same for every row; only the item number
					// and the image id change.
					statement.bindString(1, id_check);
					statement.bindString(2, id_spisyk);
					statement.bindString(3, test[i]);						
					// The image id is bound as a long, while the three key columns before it are
					// bound as text.
					statement.bindLong(4, snimki.get(i).get(s));		
				 
				statement.execute();
				}
			}

			
			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			statement.close();
			}
		}
	}

	/**
	 * Links each image id in snimki to the fill-up id_fillup by inserting one gorivosnimka row per
	 * image, all in one transaction. For id_fillup 12 with snimki [3,4], it writes the rows (12,3)
	 * and (12,4). An empty list does nothing.
	 */
	public void rawsqlFillupImage(long id_fillup, List<Long> snimki) {

		int imasnimki = snimki.size();

		if (imasnimki > 0) {
			String sql = "INSERT INTO gorivosnimka(gorivo_ID,snimka_ID) VALUES (?,?);";
			SQLiteStatement statement = db.compileStatement(sql);
			// A failure on any image rolls back the links already written in this call, because
			// success is only marked after the loop.
			db.beginTransaction();
			try {

			int size = snimki.size();			
			for (int i = 0; i < size; i++) {
				
				statement.clearBindings();
				statement.bindLong(1, id_fillup);
				// Each element is unboxed from Long to bind it, so the list must not contain null.
				statement.bindLong(2, snimki.get(i));						
				statement.execute();
			}

			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			statement.close();
			}
		}
	}
	
	/**
	 * Links each image id in snimki to the expense id_expense through rezhodisnimka, one row per
	 * image, in one transaction; it works like rawsqlFillupImage and likewise does nothing for an
	 * empty list.
	 */
	public void rawsqlExpenseImage(long id_expense, List<Long> snimki) {

		int imasnimki = snimki.size();

		if (imasnimki > 0) {
			String sql = "INSERT INTO rezhodisnimka(expense_ID,snimka_ID) VALUES (?,?);";
			SQLiteStatement statement = db.compileStatement(sql);
			db.beginTransaction();
			try {

			int size = snimki.size();			
			for (int i = 0; i < size; i++) {
				
				statement.clearBindings();
				statement.bindLong(1, id_expense);
				// Each list element is unboxed from Long for bindLong, so every element must be
				// non-null.
				statement.bindLong(2, snimki.get(i));						
				statement.execute();
			}

			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			statement.close();
			}
		}
	}
	
}
