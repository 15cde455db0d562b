package bg.milavan.truckmanagerpro2de;

/**
 * Final and made only of constant strings, so there is no instance state to set up and callers
 * read the fields directly. None of the CREATE strings uses IF NOT EXISTS, so running one on a
 * database that already has that table fails with a "table already exists" error. Building the
 * schema therefore works only on a database where these tables are absent. Foreign keys may name
 * tables that are created later, because SQLite checks a REFERENCES target only when a row is
 * written, not at CREATE time. That lets the CREATE strings run in any order.
 */
public final class DBTablesSQL
    {
    /**
     * FULL makes SQLite move freed pages to the end of the file and truncate them at each commit,
     * so the file shrinks after large deletes instead of keeping empty pages. The mode is stored
     * in the database header and so persists across connections. On a database that already holds
     * tables, switching from NONE to FULL takes effect only after a VACUUM. Running this before
     * any CREATE string avoids that extra step.
     */
    public static final String db_auto_vacuum               = "PRAGMA auto_vacuum = FULL;";
    /**
     * SQLite leaves foreign-key enforcement off by default and keeps this setting per connection,
     * not in the file, so it has to be issued again after every open. Inside an open transaction
     * it has no effect. Without it, every REFERENCES clause below is parsed but ignored. A gorivo
     * row could then hold kamion_ID 99 with no kamion row 99, and deleting a parent row that
     * children point at would succeed and leave their numbers dangling.
     */
    public static final String db_enable_FK                 = "PRAGMA foreign_keys = ON;";

    /**
     * One text value per row, referenced by number from adresdostavka, firma, hmotel,
     * izprashtachpoluch, kontakt, kurs, parking, serviz and shofior. VARCHAR(64) only gives the
     * column TEXT affinity. SQLite does not enforce the length, so a 100-character value is stored
     * whole, and any limit has to be checked before insert. There is no UNIQUE constraint, so
     * inserting the same text twice yields two rows with different adres_ID values.
     */
    public static final String tab_adres                    = "CREATE TABLE adres (adres_ID INTEGER PRIMARY KEY AUTOINCREMENT,adres VARCHAR(64) DEFAULT NULL);";

    /**
     * Groups an adres, a grad and a dyrjava row into one row that kurs points to through
     * adresdostavka_ID. All three columns may stay null, and SQLite never checks a null foreign
     * key, so a row with only grad_ID set is accepted. With enforcement on, writing grad_ID 7
     * needs an existing grad row 7, or the insert fails with a FOREIGN KEY constraint error.
     * Later, deleting that grad row fails while this row still refers to it.
     */
    public static final String tab_adresdostavka            = "CREATE TABLE adresdostavka (" +
                                                                 "adresdostavka_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "adres_ID INTEGER DEFAULT NULL," +
                                                                 "grad_ID INTEGER DEFAULT NULL," +
                                                                 "dyrjava_ID INTEGER DEFAULT NULL," +
                                                                 "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * Only a key and a timestamp, so "INSERT INTO alarmsetter DEFAULT VALUES" is enough to add a
     * row. CURRENT_TIMESTAMP fills datachas with UTC text shaped YYYY-MM-DD HH:MM:SS, not local
     * time, so displaying it in local time needs a conversion. DATETIME is not a SQLite storage
     * class. It gives NUMERIC affinity, and the timestamp text, not being a well-formed number,
     * stays stored as text.
     */
    public static final String tab_alarmsetter              = "CREATE TABLE alarmsetter (" +
                                                                 "alarm_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP);";

    /**
     * The foreign key on tag_ID targets tagove.tag_ID, whose key is not named tagove_ID, so joins
     * must use tag_ID on both sides. Only datachas fills itself. datachassrok and editeddate are
     * TEXT(20) with a null default, so the program has to write them, and the (20) is not
     * enforced. vajno is INT(1), but the width is ignored and any integer, for example 5, is
     * stored as given.
     */
    public static final String tab_belejka                  = "CREATE TABLE belejka (" +
                                                                 "belejka_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "tag_ID INTEGER DEFAULT NULL," +
                                                                 "kurs_ID INTEGER DEFAULT NULL," +
                                                                 "shofior_ID INTEGER DEFAULT NULL," +
                                                                 "datachassrok TEXT(20) DEFAULT NULL," +
                                                                 "komentar TEXT DEFAULT NULL," +
                                                                 "vajno INT(1) DEFAULT NULL," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +
                                                                 "FOREIGN KEY (tag_ID) REFERENCES tagove (tag_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";


    /**
     * Single-value table referenced by nastrojki.chasformat_ID. As with the other lookups here,
     * the key is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid. SQLite records the
     * largest key ever used in sqlite_sequence. If rows 1 to 5 exist and row 5 is deleted, the
     * next insert gets 6, not 5.
     */
    public static final String tab_chasformat               = "CREATE TABLE chasformat (chasformat_ID INTEGER PRIMARY KEY AUTOINCREMENT,chasformat VARCHAR(64) DEFAULT NULL);";

    /**
     * Six foreign keys: kurs, kamion, remarke, shofior, tiptovar and odometrics. The last targets
     * odometrics.odometric_ID, with a plural table name and a singular key, so a join reads
     * odometrics ON odometric_ID. The three dannitermometar columns are DOUBLE, which gives REAL
     * affinity, so an integer 4 written there reads back as 4.0. drugtiptovar is free text beside
     * the checked tiptovar_ID, and the schema does not require either one to be set.
     */
    public static final String tab_checkhladilnoremarke     = "CREATE TABLE checkhladilnoremarke (" +
                                                                 "checkhladilnoremarke_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

                                                                 "kurs_ID INTEGER DEFAULT NULL," +
                                                                 "remarke_ID INTEGER DEFAULT NULL," +
                                                                 "kamion_ID INTEGER DEFAULT NULL," +
                                                                 "shofior_ID INTEGER DEFAULT NULL," +
                                                                 "odometar INTEGER DEFAULT NULL," +
                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "posledentovar VARCHAR(64) DEFAULT NULL," +
                                                                 "vytreshnosystoqnie INT(1) DEFAULT NULL," +
                                                                 "checkkakvo INT(1) DEFAULT NULL," +
                                                                 "remarkezamrazeno INT(1) DEFAULT NULL," +
                                                                 "dannitermometar1 DOUBLE DEFAULT NULL," +
                                                                 "dannitermometar2 DOUBLE DEFAULT NULL," +
                                                                 "dannitermometar3 DOUBLE DEFAULT NULL," +
                                                                 "tiptovar_ID INTEGER DEFAULT NULL," +
                                                                 "drugtiptovar VARCHAR(255) DEFAULT NULL," +
                                                                 "location VARCHAR(64) DEFAULT NULL," +
                                                                 "instaliranmonitornatemperatura INT(1) DEFAULT NULL," +
                                                                 "vajno INT(1) DEFAULT NULL," +
                                                                 "odometric_ID INTEGER DEFAULT NULL," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +
                                                                 "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (tiptovar_ID) REFERENCES tiptovar (tiptovar_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * valuta_ID and zacolvaluta_ID both reference valuta, so one row can point at two different
     * valuta rows or at the same row twice. Joining both needs two aliases of valuta. The
     * foreign-key columns are declared INT rather than INTEGER. Both give INTEGER affinity, and
     * the difference would matter only on a primary key, where only the exact spelling INTEGER
     * aliases the rowid. The two sums are REAL, so totals built with SUM carry binary rounding;
     * for example, 0.1 plus 0.2 reads back as 0.30000000000000004.
     */
    public static final String tab_codcolect                = "CREATE TABLE codcolect (" +
                                                                 "codcolect_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "sumazacolect DOUBLE DEFAULT NULL," +
                                                                 "sumapoluchena DOUBLE DEFAULT NULL," +
                                                                 "statussumaok INT(1) DEFAULT NULL," +
                                                                 "komentar TEXT DEFAULT NULL," +
                                                                 "status INT(1) DEFAULT NULL," +
                                                                 "valuta_ID INT DEFAULT NULL," +
                                                                 "zacolvaluta_ID INT DEFAULT NULL," +
                                                                 "kurs_ID INT DEFAULT NULL," +
                                                                 "shofior_ID INT DEFAULT NULL," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +

                                                                 "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (zacolvaluta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * Holds only a name column and declares no foreign keys, so rows can be inserted at any time.
     * VARCHAR(45) is not enforced, so longer names are stored unchanged. As with the other tables,
     * omitting name on insert leaves it null, because no column in this schema is declared NOT
     * NULL.
     */
    public static final String tab_codriver                 = "CREATE TABLE codriver (" +
                                                                 "codriver_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "name VARCHAR(45) DEFAULT NULL" +
                                                                 ");";

    /**
     * Single-value table targeted by three columns: kamion.cvqt_ID, remarke.cvqt_ID and
     * kontakt.cvqtkamion_ID. With enforcement on, deleting a cvqt row fails while any of them
     * still holds its number. Nothing prevents two rows with the same cvqt text.
     */
    public static final String tab_cvqt                     = "CREATE TABLE cvqt (cvqt_ID INTEGER PRIMARY KEY AUTOINCREMENT,cvqt VARCHAR(48) DEFAULT NULL);";

    /**
     * Single-value table referenced only by nastrojki.dataformat_ID in this schema. The
     * VARCHAR(64) width is not checked by SQLite.
     */
    public static final String tab_dataformat               = "CREATE TABLE dataformat (dataformat_ID INTEGER PRIMARY KEY AUTOINCREMENT,dataformat VARCHAR(64) DEFAULT NULL);";

    /**
     * The key column is named dbbakypnapraven_INTEGER, not dbbakypnapraven_ID, and queries must
     * use that exact name. data fills with the UTC timestamp when omitted. backupdone is a plain
     * INTEGER with no foreign key or CHECK, so any integer is accepted.
     */
    public static final String tab_dbbakypnapraven          = "CREATE TABLE dbbakypnapraven (" +
                                                                 "dbbakypnapraven_INTEGER INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "data DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "backupdone INTEGER DEFAULT NULL" +
                                                                 ");";

    /**
     * Nothing limits this table to a single row. If several exist, "ORDER BY dbupgradenomer_ID
     * DESC LIMIT 1" picks the most recently inserted one, because AUTOINCREMENT keys only grow and
     * are never reused. versia is a plain INTEGER, so SQLite does not check whether its values
     * rise with each row.
     */
    public static final String tab_dbupgradenomer           = "CREATE TABLE dbupgradenomer (dbupgradenomer_ID INTEGER PRIMARY KEY AUTOINCREMENT,versia INTEGER DEFAULT NULL);";

    /**
     * Three columns point at remarke: remarke_ID, koeremarke_ID and remarke2_ID. Reading all three
     * needs three aliases of remarke in one query. Besides those, it references kurs, spisyk,
     * kamion and shofior. Its own rows are targeted by snimka, proverkarezultat,
     * technicheskidefekt and dnevnaproverkatestsnimka. With enforcement on, deleting a
     * dnevnaproverka row fails until every dependent row in those four tables is removed or has
     * its dnevnaproverka_ID set to null. podpisimg is VARCHAR with no length, which gives plain
     * TEXT affinity.
     */
    public static final String tab_dnevnaproverka           = "CREATE TABLE dnevnaproverka (" +
                                                                 "dnevnaproverka_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "kurs_ID INTEGER DEFAULT NULL," +
                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "spisyk_ID INTEGER DEFAULT NULL," +
                                                                 "proverkatip INT(1) DEFAULT NULL," +
                                                                 "proverkakamionremarka INT(1) DEFAULT NULL," +
                                                                 "kamion_ID INTEGER DEFAULT NULL," +
                                                                 "remarke_ID INTEGER DEFAULT NULL," +
                                                                 "koeremarke_ID INTEGER DEFAULT NULL," +
                                                                 "remarke2_ID INTEGER DEFAULT NULL," +
                                                                 "shofior_ID INTEGER DEFAULT NULL," +
                                                                 "odometar INTEGER DEFAULT NULL," +
                                                                 "mestopolojenie VARCHAR(64) DEFAULT NULL," +
                                                                 "statusokproblem INT(1) DEFAULT NULL," +
                                                                 "podpisimg VARCHAR DEFAULT NULL," +
                                                                 "podpis INT(1) DEFAULT NULL," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +
                                                                 "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (koeremarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * A link row tying one dnevnaproverka, spisyk, spisykproverka row and snimka together, with
     * its own row_ID key. There is no UNIQUE constraint, so the same combination can be stored
     * twice. The schema also does not check that spisyk_ID equals the spisyk_ID held on the
     * referenced spisykproverka row. Keeping those consistent is up to the code that inserts rows.
     */
    public final static String tab_dnevnaproverkatestsnimka =
        "CREATE TABLE dnevnaproverkatestsnimka (" +
            "row_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "dnevnaproverka_ID INT DEFAULT NULL," +
            "spisyk_ID INT DEFAULT NULL," +
            "spisykproverkarow_ID INT DEFAULT NULL," +
            "snimka_ID INT DEFAULT NULL," +
            "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                "FOREIGN KEY (spisykproverkarow_ID) REFERENCES spisykproverka (spisykproverkarow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
                "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                ");";

    /**
     * Declares no foreign keys. element and obekt are plain integers, and SQLite checks them
     * against no other table, so any number, including one naming no existing row, is accepted.
     * The key column is dokumentrow_ID, not dokument_ID.
     */
    public static final String tab_dokument                 = "CREATE TABLE dokument (" +
                                                                 "dokumentrow_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "element INT(1) DEFAULT NULL," +
                                                                 "obekt INTEGER DEFAULT NULL" +
                                                                 ");";

    /**
     * Single-value table referenced by kamion.dyljinametric_ID and remarke.dyljinametric_ID. Its
     * key name matches its table name, unlike odometrics and obemmetrics.
     */
    public static final String tab_dyljinametric            = "CREATE TABLE dyljinametric (" +
                                                                 "dyljinametric_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "dyljinametric VARCHAR(64) DEFAULT NULL" +
                                                                 ");";

    /**
     * Single-value table referenced from many others: adresdostavka, firma, gorivo, hmotel,
     * izprashtachpoluch, kontakt (twice), kontrolproverka, kurs (twice), parking, probegposhtat,
     * rezhodi, serviz and shofior. With enforcement on, a dyrjava row can be deleted only when
     * none of those columns holds its key.
     */
    public static final String tab_dyrjava                  = "CREATE TABLE dyrjava (dyrjava_ID INTEGER PRIMARY KEY AUTOINCREMENT,dyrjava VARCHAR(64) DEFAULT NULL);";

    /**
     * Single-value table with a wider VARCHAR(128) text column, referenced by
     * kamionekipirovka.ekipirovka_ID. The width is not enforced.
     */
    public static final String tab_ekipirovka               = "CREATE TABLE ekipirovka (ekipirovka_ID INTEGER PRIMARY KEY AUTOINCREMENT,ekipirovka VARCHAR(128) DEFAULT NULL);";

    /**
     * email_ID references email, and datachas fills with the UTC insert time. tipdokument and
     * zapisanopapkaiime are free text. izpratenopoemail is INT(1) and accepts any integer. A row
     * may hold a null email_ID, which is never checked.
     */
    public static final String tab_eksportdokistoriq        = "CREATE TABLE eksportdokistoriq (" +
                                                                 "eksportdokistoriq_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "tipdokument VARCHAR(45) DEFAULT NULL," +
                                                                 "zapisanopapkaiime VARCHAR(255) DEFAULT NULL," +
                                                                 "izpratenopoemail INT(1) DEFAULT NULL," +
                                                                 "email_ID INT DEFAULT NULL," +
                                                                 "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * Single-value table targeted by the email_ID columns of eksportdokistoriq, emaileddoc, firma,
     * hmotel, izprashtachpoluch, kontakt (also firmaemail_ID), parking, serviz and shofior. With
     * enforcement on, deleting an email row fails while any of them still points at it.
     */
    public static final String tab_email                    = "CREATE TABLE email (email_ID INTEGER PRIMARY KEY AUTOINCREMENT,email VARCHAR(64) DEFAULT NULL);";

    /**
     * Unlike most datachas columns in this schema, datachas here is TEXT(20) with a null default.
     * An insert that omits it stores null rather than the current time. TEXT affinity keeps
     * whatever string is written, so the format is set entirely by the caller. email_ID is
     * declared INT and checked against email when enforcement is on.
     */
    public static final String tab_emaileddoc               = "CREATE TABLE emaileddoc (" +
                                                                 "row_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "datachas TEXT(20) DEFAULT NULL," +
                                                                 "docopisanie VARCHAR(45) DEFAULT NULL," +
                                                                 "filepath VARCHAR(255) DEFAULT NULL," +
                                                                 "email_ID INT DEFAULT NULL," +
                                                                 "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * Single-value table referenced by the fax columns of firma, hmotel, izprashtachpoluch,
     * kontakt, parking, serviz and shofior.
     */
    public static final String tab_fax                      = "CREATE TABLE fax (fax_ID INTEGER PRIMARY KEY AUTOINCREMENT,fax VARCHAR(48) DEFAULT NULL);";

    /**
     * Eleven foreign keys. Three of them, telnom_ID, telnom2_ID and telnomincident_ID, all target
     * telnom, so one firma row can use up to three telnom rows or repeat the same one. Column
     * names are case-insensitive in SQLite, so nomerDOT and carierSCAC also match nomerdot and
     * carierscac in queries. kurs points here four times, and kamion, remarke and shofior once
     * each. Deleting a firma row with enforcement on fails while any of those rows still holds its
     * key.
     */
    public static final String tab_firma                    = "CREATE TABLE firma (" +
                                                                 "firma_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "ime VARCHAR(64) DEFAULT NULL," +
                                                                 "licezakontakt VARCHAR(64) DEFAULT NULL," +

                                                                 "adres_ID INTEGER DEFAULT NULL," +
                                                                 "grad_ID INTEGER DEFAULT NULL," +
                                                                 "shtat_ID INTEGER DEFAULT NULL," +
                                                                 "dyrjava_ID INTEGER DEFAULT NULL," +

                                                                 "telnom_ID INTEGER DEFAULT NULL," +
                                                                 "telnom2_ID INTEGER DEFAULT NULL," +
                                                                 "telnomincident_ID INTEGER DEFAULT NULL," +
                                                                 "fax_ID INTEGER DEFAULT NULL," +
                                                                 "email_ID INTEGER DEFAULT NULL," +
                                                                 "website_ID INTEGER DEFAULT NULL," +
                                                                 "skypeime_ID INTEGER DEFAULT NULL," +

                                                                 "nomerDOT VARCHAR(28) DEFAULT NULL," +

                                                                 "carierSCAC VARCHAR(64) DEFAULT NULL," +
                                                                 "licenznomer VARCHAR(24) DEFAULT NULL," +

                                                                 "dobvavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +

                                                                 "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +


                                                                 "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (telnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +


                                                                 "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";


    /**
     * Fifteen foreign keys, and the only checked one back to snimka is snimka_ID. snimka.gorivo_ID
     * points the other way, so the two tables reference each other. Because constraints are
     * checked at the end of each statement and both columns allow null, one workable order is:
     * insert gorivo with snimka_ID null, insert snimka with gorivo_ID set, then update
     * gorivo.snimka_ID. obemmetric_ID targets obemmetrics and odometric_ID targets odometrics,
     * whose table names differ from the column names.
     */
    public static final String tab_gorivo                   = "CREATE TABLE gorivo (" +
                                                                 "gorivo_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "kamion_ID INTEGER DEFAULT NULL," +
                                                                 "kurs_ID INTEGER DEFAULT NULL," +
                                                                 "kurstip_ID INTEGER DEFAULT NULL," +
                                                                 "shofior_ID INTEGER DEFAULT NULL," +
                                                                 "snimka_ID INTEGER DEFAULT NULL," +
                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "gorivotip_ID INTEGER DEFAULT NULL," +
                                                                 "gorivovendor_ID INTEGER DEFAULT NULL," +
                                                                 "gorivobrand_ID INTEGER DEFAULT NULL," +
                                                                 "kolichestvo DOUBLE DEFAULT NULL," +
                                                                 "obemmetric_ID INTEGER DEFAULT NULL," +
                                                                 "valuta_ID INTEGER DEFAULT NULL," +
                                                                 "odometar INTEGER DEFAULT NULL," +
                                                                 "odometric_ID INTEGER DEFAULT NULL," +
                                                                 "suma DOUBLE DEFAULT NULL," +
                                                                 "smetkanomer VARCHAR(48) DEFAULT NULL," +
                                                                 "POnomer VARCHAR(48) DEFAULT NULL," +
                                                                 "grad_ID INTEGER DEFAULT NULL," +
                                                                 "shtat_ID INTEGER DEFAULT NULL," +
                                                                 "dyrjava_ID INTEGER DEFAULT NULL," +
                                                                 "komentar TEXT DEFAULT NULL," +
                                                                 "plashtane_ID INTEGER DEFAULT NULL," +
                                                                 "pylnenedogore INT(1) DEFAULT NULL," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +

                                                                 "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kurstip_ID) REFERENCES kurstip (kurstip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (gorivotip_ID) REFERENCES gorivotip (gorivotip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (gorivovendor_ID) REFERENCES gorivovendor (gorivovendor_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (gorivobrand_ID) REFERENCES gorivobrand (gorivobrand_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (plashtane_ID) REFERENCES plashtane (plashtane_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";

    /**
     * Single-value table referenced only by gorivo.gorivobrand_ID. VARCHAR(36) is not enforced.
     */
    public static final String tab_gorivobrand              = "CREATE TABLE gorivobrand (gorivobrand_ID INTEGER PRIMARY KEY AUTOINCREMENT,gorivobrand VARCHAR(36) DEFAULT NULL);";

    /**
     * Lets a gorivo row relate to any number of snimka rows, in addition to the single
     * gorivo.snimka_ID column. Nothing stops the same pair from appearing twice, and row_ID is the
     * only key. With enforcement on, deleting a gorivo or snimka row fails while a link row still
     * names it.
     */
    public final static String tab_gorivosnimka             =
        "CREATE TABLE gorivosnimka (" +
            "row_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "gorivo_ID INT DEFAULT NULL," +
            "snimka_ID INT DEFAULT NULL," +
            "FOREIGN KEY (gorivo_ID) REFERENCES gorivo (gorivo_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
            "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Single-value table referenced by gorivo, kamion and remarke through gorivotip_ID. All three
     * must be cleared of a key before that gorivotip row can be deleted under enforcement.
     */
    public static final String tab_gorivotip                = "CREATE TABLE gorivotip (gorivotip_ID INTEGER PRIMARY KEY AUTOINCREMENT,gorivotip VARCHAR(36) DEFAULT NULL);";

    /**
     * Single-value table referenced only by gorivo.gorivovendor_ID.
     */
    public static final String tab_gorivovendor             = "CREATE TABLE gorivovendor (gorivovendor_ID INTEGER PRIMARY KEY AUTOINCREMENT,gorivovendor VARCHAR(36) DEFAULT NULL);";

    /**
     * Unlike the other single-value tables, grad carries a second text column, pkod, next to grad.
     * Both are optional. grad is referenced from adresdostavka, firma, gorivo, hmotel,
     * izprashtachpoluch, kontakt, kontrolproverka, kurs (start and finish), parking, rezhodi,
     * serviz and shofior.
     */
    public static final String tab_grad                     = "CREATE TABLE grad (grad_ID INTEGER PRIMARY KEY AUTOINCREMENT,grad VARCHAR(64) DEFAULT NULL,pkod VARCHAR(24) DEFAULT NULL);";

    /**
     * The column skypeime has no _ID suffix but is still a foreign key to skypeime.skypeime_ID, so
     * a join reads hmotel.skypeime = skypeime.skypeime_ID. zvezdi and internet are INT(1), and the
     * width does not limit their values. noshtuvkimhotel.hmotel_ID points here, so with
     * enforcement on, deleting a hmotel row fails while any noshtuvkimhotel row names it.
     */
    public static final String tab_hmotel                   = "CREATE TABLE hmotel (" +
                                                                "hmotel_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                "ime VARCHAR(64) DEFAULT NULL," +
                                                                "zvezdi INT(1) DEFAULT NULL," +
                                                                "internet INT(1) DEFAULT NULL," +

                                                                "adres_ID INTEGER DEFAULT NULL," +
                                                                "grad_ID INTEGER DEFAULT NULL," +
                                                                "shtat_ID INTEGER DEFAULT NULL," +
                                                                "dyrjava_ID INTEGER DEFAULT NULL," +

                                                                "telnom_ID INTEGER DEFAULT NULL," +
                                                                "telnom2_ID INTEGER DEFAULT NULL," +
                                                                "fax_ID INTEGER DEFAULT NULL," +
                                                                "email_ID INTEGER DEFAULT NULL," +
                                                                "website_ID INTEGER DEFAULT NULL," +
                                                                "skypeime INTEGER DEFAULT NULL," +

                                                                "komentar TEXT DEFAULT NULL," +

                                                                "dobavenodatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                "editeddate TEXT(20) DEFAULT NULL," +

                                                                "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

                                                                "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

                                                                "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                "FOREIGN KEY (skypeime) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                ");";

    /**
     * The key column is terminal_ID, not hometerminal_ID. adres is stored here as plain text, not
     * as a number into the adres table, so no foreign key applies and editing an adres row does
     * not change this value.
     */
    public static final String tab_hometerminal             = "CREATE TABLE hometerminal (terminal_ID INTEGER PRIMARY KEY AUTOINCREMENT,adres VARCHAR(64) DEFAULT NULL);";



    /**
     * The key is hranarow_ID. kamionremarke sits beside both kamion_ID and remarke_ID, and the
     * schema does not require either one to be filled or check which one the flag selects. Both
     * are optional foreign keys, together with hranavid, kurs and shofior. kolichestvo is REAL, so
     * an integer amount such as 3 reads back as 3.0.
     */
    public final static String tab_hrana                    =
        "CREATE TABLE hrana (" +
            "hranarow_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

            "hranavid_ID INTEGER DEFAULT NULL," +
            "hranakontrolennomlot INTEGER DEFAULT NULL," +
            "najdobyrdodata TEXT(20) DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "kamionremarke INT(1) DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "remarke_ID INTEGER DEFAULT NULL," +
            "kolichestvo DOUBLE DEFAULT NULL," +
            "nalichnoizqdeno INT(1) DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "vajno INT(1) DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (hranavid_ID) REFERENCES hranavid (hranavid_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +

            ");";


    /**
     * Single-value table referenced only by hrana.hranavid_ID.
     */
    public static final String tab_hranavid                 = "CREATE TABLE hranavid (hranavid_ID INTEGER PRIMARY KEY AUTOINCREMENT,hranavid VARCHAR(64) DEFAULT NULL);";


    /**
     * Has the same address and contact-number layout as firma: eleven foreign keys, three of them
     * to telnom. It adds a komentar column in place of firma's registration fields.
     * dobavendatachas fills with the UTC insert time, while editeddate is left to the caller.
     */
    public static final String tab_izprashtachpoluch        = "CREATE TABLE izprashtachpoluch (" +
                                                                 "izprashtachpoluch_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

                                                                 "ime VARCHAR(64) DEFAULT NULL," +
                                                                 "licezakontakt VARCHAR(64) DEFAULT NULL," +

                                                                 "adres_ID INTEGER DEFAULT NULL," +
                                                                 "grad_ID INTEGER DEFAULT NULL," +
                                                                 "shtat_ID INTEGER DEFAULT NULL," +
                                                                 "dyrjava_ID INTEGER DEFAULT NULL," +

                                                                 "telnom_ID INTEGER DEFAULT NULL," +
                                                                 "telnom2_ID INTEGER DEFAULT NULL," +
                                                                 "telnomincident_ID INTEGER DEFAULT NULL," +
                                                                 "fax_ID INTEGER DEFAULT NULL," +
                                                                 "email_ID INTEGER DEFAULT NULL," +
                                                                 "website_ID INTEGER DEFAULT NULL," +
                                                                 "skypeime_ID INTEGER DEFAULT NULL," +

                                                                 "komentar TEXT DEFAULT NULL," +

                                                                 "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +

                                                                 "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +


                                                                 "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (telnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

                                                                 "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";


    /**
     * Twelve foreign keys. sobstvenikfirma_ID points at firma, and razhodformat_ID,
     * teglometric_ID, dyljinametric_ID and nalqganemetrics_ID point at their lookups. regshtat is
     * plain text, not a key into shtat. The many *data columns are TEXT(20) with a null default,
     * and the *smqnakm or smqnanakm columns are integers, so the schema neither compares them nor
     * enforces a format. godproizveden and godkupen are INT(4), but the width is ignored and any
     * integer is accepted.
     */
    public final static String tab_kamion                   =
        "CREATE TABLE kamion (" +
            "kamion_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "opisanie VARCHAR(128) DEFAULT NULL," +
            "unitnomer VARCHAR(28) DEFAULT NULL," +

            "marka_ID INTEGER DEFAULT NULL," +
            "model_ID INTEGER DEFAULT NULL," +
            "cvqt_ID INTEGER DEFAULT NULL," +
            "valuta_ID INTEGER DEFAULT NULL," +

            "motor VARCHAR(28) DEFAULT NULL," +
            "odometric_ID INTEGER DEFAULT NULL," +
            "gorivotip_ID INTEGER DEFAULT NULL," +

            "razhodformat_ID INTEGER DEFAULT NULL," +
            "sredenrazhod DOUBLE DEFAULT NULL," +

            "obemmetric_ID INTEGER DEFAULT NULL," +
            "rezervoarobem DOUBLE DEFAULT NULL," +

            "vin VARCHAR(24) DEFAULT NULL," +

            "dyljinametric_ID INTEGER DEFAULT NULL," +
            "visochina DOUBLE DEFAULT NULL," +
            "shirochina DOUBLE DEFAULT NULL," +
            "dyljina DOUBLE DEFAULT NULL," +

            "teglometric_ID INTEGER DEFAULT NULL," +
            "teglo DOUBLE DEFAULT NULL," +
            "maxteglotovar DOUBLE DEFAULT NULL," +

            "godproizveden INT(4) DEFAULT NULL," +
            "godkupen INT(4) DEFAULT NULL," +
            "cenapokupka DOUBLE DEFAULT NULL," +
            "odopoluchen INTEGER DEFAULT NULL," +


            "regnomer VARCHAR(16) DEFAULT NULL," +
            "regshtat VARCHAR(45) DEFAULT NULL," +
            "sobstvenik VARCHAR(64) DEFAULT NULL," +
            "sobstvenikfirma_ID INTEGER DEFAULT NULL," +
            "sobstvenikDOT VARCHAR(28) DEFAULT NULL," +
            "prevozvachDOT VARCHAR(28) DEFAULT NULL," +

            "regiztichadata TEXT(20) DEFAULT NULL," +
            "tehinspiztichadata TEXT(20) DEFAULT NULL," +
            "godishnatehproverkadata TEXT(20) DEFAULT NULL," +
            "zastrahovkaiztichadata TEXT(20) DEFAULT NULL," +
            "zastrahovkazadaliztichadata TEXT(20) DEFAULT NULL," +
            "vinetkaiztichadata TEXT(20) DEFAULT NULL," +
            "aptechkakontroldata TEXT(20) DEFAULT NULL," +
            "pojarogasitelkontroldata TEXT(20) DEFAULT NULL," +

            "akomulator VARCHAR(64) DEFAULT NULL," +
            "akomulatorproverkadata TEXT(20) DEFAULT NULL," +


            "nalqganemetrics_ID INTEGER DEFAULT NULL," +
            "gumirazmerpredni VARCHAR(128) DEFAULT NULL," +
            "nalqganeprednigumi DOUBLE DEFAULT NULL," +
            "gumirazmerzadni VARCHAR(128) DEFAULT NULL," +
            "nalqganezadnigumi DOUBLE DEFAULT NULL," +
            "gumirezervna VARCHAR(128) DEFAULT NULL," +
            "gumirezervnaproverkadata TEXT(20) DEFAULT NULL," +

            "nakladkiproverkadata TEXT(20) DEFAULT NULL," +
            "nakladkismqnakm INTEGER DEFAULT NULL," +

            "masloproverkadata TEXT(20) DEFAULT NULL," +
            "maslosmqnakm INTEGER DEFAULT NULL," +

            "ohladitelproverkadata TEXT(20) DEFAULT NULL," +
            "ohladitelsmqnakm INTEGER DEFAULT NULL," +

            "gorivenfiltarsmqnanakm INTEGER DEFAULT NULL," +
            "gorivenfiltarproverkadata TEXT(20) DEFAULT NULL," +

            "maslenfiltarsmqnanakm INTEGER DEFAULT NULL," +
            "maslenfiltarproverkadata TEXT(20) DEFAULT NULL," +

            "vyzdushenfiltarsmqnanakm INTEGER DEFAULT NULL," +
            "vyzdushenfiltarproverkadata TEXT(20) DEFAULT NULL," +

            "ac_vyzdushenfiltartsmqnanakm INTEGER DEFAULT NULL," +
            "ac_proverkadata TEXT(20) DEFAULT NULL," +

            "svheshtidvigatelsmqnanakm INTEGER DEFAULT NULL," +
            "sveshtidvikatelproverkadata TEXT(20) DEFAULT NULL," +

            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (marka_ID) REFERENCES marka (marka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (model_ID) REFERENCES model (model_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (cvqt_ID) REFERENCES cvqt (cvqt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (gorivotip_ID) REFERENCES gorivotip (gorivotip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (razhodformat_ID) REFERENCES razhodformat (razhodformat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (teglometric_ID) REFERENCES teglometric (teglometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (sobstvenikfirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyljinametric_ID) REFERENCES dyljinametric (dyljinametric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (nalqganemetrics_ID) REFERENCES nalqganemetrics (nalqganemetrics_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * The key is kamionekipirovkarow_ID. kamionremarke sits beside both kamion_ID and remarke_ID,
     * and the schema does not say which one must be set. ekipirovkalotnom and kolichestvo are
     * plain integers without foreign keys. The five foreign keys are ekipirovka, kamion, shofior,
     * kurs and remarke, all nullable.
     */
    public final static String tab_kamionekipirovka         =
        "CREATE TABLE kamionekipirovka (" +
            "kamionekipirovkarow_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ekipirovka_ID INTEGER DEFAULT NULL," +
            "ekipirovkalotnom INTEGER DEFAULT NULL," +
            "kamionremarke INT(1) DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "remarke_ID INTEGER DEFAULT NULL," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "kolichestvo INTEGER DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "nalichenpremahnat INT(1) DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "vajno INT(1) DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (ekipirovka_ID) REFERENCES ekipirovka (ekipirovka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +

            ");";

    /**
     * expense_ID references rezhodi.expense_ID, whose table name differs from the key, so joins
     * read rezhodi ON expense_ID. kamioniliremarke sits beside both kamion_ID and remarke_ID, and
     * neither is required. The comment column is named komentart here, not komentar, and queries
     * must use that spelling.
     */
    public final static String tab_konsumativsmqna          =
        "CREATE TABLE konsumativsmqna (" +
            "konsumativsmqna_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "kamioniliremarke INT(1) DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "remarke_ID INTEGER DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "smenenokakvo INT(1) DEFAULT NULL," +
            "expense_ID INTEGER DEFAULT NULL," +
            "komentart TEXT DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Twenty-six foreign keys, the largest count in the schema: a personal set of address and
     * contact columns, a firma-prefixed duplicate of them, and markakamion, modelkamion,
     * cvqtkamion and regnomshtat. The firm incident phone column is spelled firmtelnomincident_ID,
     * without the a. Each contact block uses three telnom references, so one kontakt row can refer
     * to six telnom rows. sysedenkamion.kontakt_ID points here.
     */
    public final static String tab_kontakt                  =
        "CREATE TABLE kontakt (" +
            "kontakt_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ime VARCHAR(24) DEFAULT NULL," +
            "familia VARCHAR(24) DEFAULT NULL," +

            "adres_ID INTEGER DEFAULT NULL," +
            "grad_ID INTEGER DEFAULT NULL," +
            "shtat_ID INTEGER DEFAULT NULL," +
            "dyrjava_ID INTEGER DEFAULT NULL," +

            "telnom_ID INTEGER DEFAULT NULL," +
            "telnom2_ID INTEGER DEFAULT NULL," +
            "telnomincident_ID INTEGER DEFAULT NULL," +
            "licezakontaktincident VARCHAR(64) DEFAULT NULL," +
            "fax_ID INTEGER DEFAULT NULL," +
            "email_ID INTEGER DEFAULT NULL," +
            "website_ID INTEGER DEFAULT NULL," +
            "skypeime_ID INTEGER DEFAULT NULL," +

            "markakamion_ID INTEGER DEFAULT NULL," +
            "modelkamion_ID INTEGER DEFAULT NULL," +
            "cvqtkamion_ID INTEGER DEFAULT NULL," +
            "godinakamion INT(4) DEFAULT NULL," +
            "regnomkamion VARCHAR(16) DEFAULT NULL," +
            "regnomshtat_ID INTEGER DEFAULT NULL," +

            "firmaime VARCHAR(64) DEFAULT NULL," +
            "firmalicezakontakt VARCHAR(64) DEFAULT NULL," +

            "firmaadres_ID INTEGER DEFAULT NULL," +
            "firmagrad_ID INTEGER DEFAULT NULL," +
            "firmashtat_ID INTEGER DEFAULT NULL," +
            "firmadyrjava_ID INTEGER DEFAULT NULL," +

            "firmatelnom_ID INTEGER DEFAULT NULL," +
            "firmatelnom2_ID INTEGER DEFAULT NULL," +
            "firmtelnomincident_ID INTEGER DEFAULT NULL," +
            "firmafax_ID INTEGER DEFAULT NULL," +
            "firmaemail_ID INTEGER DEFAULT NULL," +
            "firmawebsite_ID INTEGER DEFAULT NULL," +
            "firmaskypeime_ID INTEGER DEFAULT NULL," +

            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (telnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +


            "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (markakamion_ID) REFERENCES marka (marka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (modelkamion_ID) REFERENCES model (model_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (cvqtkamion_ID) REFERENCES cvqt (cvqt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (regnomshtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (firmaadres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmagrad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmashtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmadyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (firmatelnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmatelnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmtelnomincident_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +


            "FOREIGN KEY (firmafax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmaemail_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmawebsite_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firmaskypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +

            ");";

    /**
     * Seven foreign keys: organred, dyrjava, grad, kurs, rezhodi, shofior and kamion. valuta_ID
     * carries no REFERENCES clause here, so its value is not checked against valuta even with
     * enforcement on. The two zabrana flags and their dodata dates are stored independently, and
     * the schema does not require a date when a flag is set. snimka.kontrolproverka_ID points
     * here.
     */
    public final static String tab_kontrolproverka          =
        "CREATE TABLE kontrolproverka (" +
            "kontrolproverka_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "odometar INTEGER DEFAULT NULL," +
            "organred_ID INTEGER DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "mestopolojenie VARCHAR(64) DEFAULT NULL," +
            "dyrjava_ID INTEGER DEFAULT NULL," +
            "grad_ID INTEGER DEFAULT NULL," +
            "globa INT(1) DEFAULT NULL," +
            "suma DOUBLE DEFAULT NULL," +
            "valuta_ID INTEGER DEFAULT NULL," +
            "platenonamqsto INT(1) DEFAULT NULL," +
            "expense_ID INTEGER DEFAULT NULL," +
            "daseplatidodata TEXT(20) DEFAULT NULL," +
            "zabranazapatuvane INT(1) DEFAULT NULL," +
            "zabranazapatuvanedodata TEXT(20) DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +
            "zabranazashofiraneotneta INT(1) DEFAULT NULL," +
            "zabranazashofiraneotnetadodata TEXT(20) DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "vajno INT(1) DEFAULT NULL," +

            "FOREIGN KEY (organred_ID) REFERENCES organred (organred_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Twenty-three foreign keys. izprashtach_ID, poluchatel_ID, billtofirma_ID and karierfirma_ID
     * all target firma, remarke1_ID and remarke2_ID target remarke, and valuta_ID and codvaluta_ID
     * target valuta. A query showing all of them needs that many aliases. startdatachas fills with
     * the UTC insert time, while finishdatachas is text the caller writes. Many tables point at
     * kurs through kurs_ID. With enforcement on, a kurs row can be deleted only after every
     * dependent row in those tables is removed or unlinked.
     */
    public final static String tab_kurs                     =
        "CREATE TABLE kurs (" +
            "kurs_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "startodo INTEGER DEFAULT NULL," +
            "finishodo INTEGER DEFAULT NULL," +
            "kurstip_ID INTEGER DEFAULT NULL," +
            "adresdostavka_ID INTEGER DEFAULT NULL," +
            "krajnadatachasdostavka TEXT(20) DEFAULT NULL," +
            "dokumentbillofladingnomer VARCHAR(64) DEFAULT NULL," +
            "drugdokumentnomer VARCHAR(64) DEFAULT NULL," +

            "tiptovar_ID INTEGER DEFAULT NULL," +
            "hladilen INT(1) DEFAULT NULL," +
            "tempfc INT(1) DEFAULT NULL," +
            "hladilentemperaturakargo DOUBLE DEFAULT NULL," +
            "proverkatempchasavmin INTEGER DEFAULT NULL," +

            "startadres_ID INTEGER DEFAULT NULL," +
            "startgrad_ID INTEGER DEFAULT NULL," +
            "startdyrjava_ID INTEGER DEFAULT NULL," +

            "finishadres_ID INTEGER DEFAULT NULL," +
            "finishgrad_ID INTEGER DEFAULT NULL," +
            "finishdyrjava_ID INTEGER DEFAULT NULL," +

            "izprashtach_ID INTEGER DEFAULT NULL," +
            "poluchatel_ID INTEGER DEFAULT NULL," +
            "billtofirma_ID INTEGER DEFAULT NULL," +
            "karierfirma_ID INTEGER DEFAULT NULL," +
            "startdatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "finishdatachas TEXT(20) DEFAULT NULL," +

            "shofior_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "remarke1_ID INTEGER DEFAULT NULL," +
            "remarke2_ID INTEGER DEFAULT NULL," +
            "odoremarke1start INTEGER DEFAULT NULL," +
            "odoremarke1finish INTEGER DEFAULT NULL," +
            "odoremarke2start INTEGER DEFAULT NULL," +
            "odoremarke2finish INTEGER DEFAULT NULL," +
            "kursstatus INT(1) DEFAULT NULL," +
            "odometric_ID INTEGER DEFAULT NULL," +
            "valuta_ID INTEGER DEFAULT NULL," +
            "kamionnetoteglo DOUBLE DEFAULT NULL," +
            "kamionbrutoteglo DOUBLE DEFAULT NULL," +
            "remarke1netoteglo DOUBLE DEFAULT NULL," +
            "remarke1brutoteglo DOUBLE DEFAULT NULL," +
            "remarke2netoteglo DOUBLE DEFAULT NULL," +
            "remarke2brutoteglo DOUBLE DEFAULT NULL," +
            "cargonetoteglo DOUBLE DEFAULT NULL," +
            "cargobrutoteglo DOUBLE DEFAULT NULL," +

            "obemmetric_ID INTEGER DEFAULT NULL," +

            "kolichkamotokarproveren INT(1) DEFAULT NULL," +
            "nalichnasuma DOUBLE DEFAULT NULL," +
            "cenanakmmiprobeg DOUBLE DEFAULT NULL," +
            "specialniinstrukcii TEXT DEFAULT NULL," +

            "kamionpechatnomer VARCHAR(64) DEFAULT NULL," +
            "remarke1pechatnomer VARCHAR(64) DEFAULT NULL," +
            "remarke2pechatnomer VARCHAR(64) DEFAULT NULL," +
            "tovarkomentar TEXT DEFAULT NULL," +
            "finishkomentar TEXT DEFAULT NULL," +
            "startshtat_ID INTEGER DEFAULT NULL," +
            "finishshtat_ID INTEGER DEFAULT NULL," +
            "codtype INTEGER DEFAULT NULL," +
            "codamount DOUBLE DEFAULT NULL," +
            "codvaluta_ID INTEGER DEFAULT NULL," +

            "editeddate TEXT(20) DEFAULT NULL," +
            "FOREIGN KEY (kurstip_ID) REFERENCES kurstip (kurstip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (startadres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (finishadres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (izprashtach_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (poluchatel_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (karierfirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke1_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (codvaluta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (adresdostavka_ID) REFERENCES adresdostavka (adresdostavka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (tiptovar_ID) REFERENCES tiptovar (tiptovar_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (startgrad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (startdyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (finishgrad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (finishdyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +


            "FOREIGN KEY (billtofirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (startshtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (finishshtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Several rows may share one kurs_ID, because nothing is unique. Reading the latest entry
     * needs an order, for example the highest kursstatus_ID for that kurs, which AUTOINCREMENT
     * keeps rising. Its kursstatus values are separate from kurs.kursstatus, and the schema does
     * not keep the two in step.
     */
    public final static String tab_kursstatus               =
        "CREATE TABLE kursstatus (" +
            "kursstatus_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "kursstatus INT(1) DEFAULT NULL," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";


    /**
     * Single-value table referenced by kurs, gorivo and rezhodi through kurstip_ID.
     */
    public static final String tab_kurstip            = "CREATE TABLE kurstip (kurstip_ID INTEGER PRIMARY KEY AUTOINCREMENT,kurstip VARCHAR(64) DEFAULT NULL);";

    /**
     * Single-value table referenced by kamion.marka_ID, remarke.marka_ID and
     * kontakt.markakamion_ID.
     */
    public static final String tab_marka              = "CREATE TABLE marka (marka_ID INTEGER PRIMARY KEY AUTOINCREMENT,marka VARCHAR(24) DEFAULT NULL);";
    /**
     * Single-value table referenced by kamion.model_ID, remarke.model_ID and
     * kontakt.modelkamion_ID. It has no link to marka, so the schema does not tie a model to a
     * marka.
     */
    public static final String tab_model              = "CREATE TABLE model (model_ID INTEGER PRIMARY KEY AUTOINCREMENT,model VARCHAR(24) DEFAULT NULL);";

    /**
     * The key is nalqganemetrics_ID, keeping the plural of the table name, unlike odometrics and
     * obemmetrics whose keys are singular. kamion and remarke reference it under that exact name.
     */
    public static final String tab_nalqganemetrics    = "CREATE TABLE nalqganemetrics (nalqganemetrics_ID INTEGER PRIMARY KEY AUTOINCREMENT,nalqganemetrics VARCHAR(24) DEFAULT NULL);";


    /**
     * Seven foreign keys, two of them to remarke (remarke1_ID and remarke2_ID). Nothing limits the
     * table to one row. If several rows are inserted, a reader must choose one itself, for example
     * the highest nastrojki_ID. The tajmer* and *napomnq columns are plain integers with no range
     * check, so zero or negative values are stored as given.
     */
    public static final String tab_nastrojki          = "CREATE TABLE nastrojki (" +
                                                           "nastrojki_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

                                                           "kamion_ID INTEGER DEFAULT NULL," +
                                                           "shofior_ID INTEGER DEFAULT NULL," +
                                                           "remarke1_ID INTEGER DEFAULT NULL," +
                                                           "remarke2_ID INTEGER DEFAULT NULL," +
                                                           "valuta_ID INTEGER DEFAULT NULL," +
                                                           "dataformat_ID INTEGER DEFAULT NULL," +
                                                           "chasformat_ID INTEGER DEFAULT NULL," +

                                                           "desetichensimvol INT(1) DEFAULT NULL," +

                                                           "tajmertip INT(1) DEFAULT NULL," +
                                                           "kilometriprediproverkanapomnq INTEGER DEFAULT NULL," +
                                                           "dniprediproverknapomnq INTEGER DEFAULT NULL," +
                                                           "tajmeralarmamin INTEGER DEFAULT NULL," +

                                                           "FOREIGN KEY (chasformat_ID) REFERENCES chasformat (chasformat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                           "FOREIGN KEY (dataformat_ID) REFERENCES dataformat (dataformat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                           "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                           "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                           "FOREIGN KEY (remarke1_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                           "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                           "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                           ");";


    /**
     * Written as a single literal, so a new column has to be placed before the first FOREIGN KEY
     * clause and keep its trailing comma. noshtuvkihmotel_ID points at noshtuvkimhotel and
     * noshtuvkiparking_ID at noshtuvkiparking. Beside them, parkinghmotel is an INT(1) flag, and
     * the schema does not require either key to match it. sysedenkamion.noshtuvka_ID points here.
     */
    public static final String tab_noshtuvka          = "CREATE TABLE noshtuvka (noshtuvka_ID INTEGER PRIMARY KEY AUTOINCREMENT,parkinghmotel INT(1) DEFAULT NULL,noshtuvkiparking_ID INTEGER DEFAULT NULL,noshtuvkihmotel_ID INTEGER DEFAULT NULL,shofior_ID INTEGER DEFAULT NULL,kurs_ID INTEGER DEFAULT NULL,kamion_ID INTEGER DEFAULT NULL,status INT(1) DEFAULT NULL,editeddate TEXT(20) DEFAULT NULL,FOREIGN KEY (noshtuvkihmotel_ID) REFERENCES noshtuvkimhotel (noshtuvkimhotel_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,FOREIGN KEY (noshtuvkiparking_ID) REFERENCES noshtuvkiparking (noshtuvkiparking_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION,FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION );";

    /**
     * hmotel_ID is the only foreign key. otdatachas and dodatachas are TEXT(20) the caller fills,
     * and datachas fills with the UTC insert time. The problem* and ocenka columns are INT(1), and
     * the width does not limit the stored integer. noshtuvka points here through
     * noshtuvkihmotel_ID, not noshtuvkimhotel_ID.
     */
    public static final String tab_noshtuvkimhotel    = "CREATE TABLE noshtuvkimhotel (noshtuvkimhotel_ID INTEGER PRIMARY KEY AUTOINCREMENT,hmotel_ID INTEGER DEFAULT NULL,datachas DATETIME DEFAULT CURRENT_TIMESTAMP,otdatachas TEXT(20) DEFAULT NULL,dodatachas TEXT(20) DEFAULT NULL,ocenka INT(1) DEFAULT NULL,problemgorivo INT(1) DEFAULT NULL,problemtovar INT(1) DEFAULT NULL,problemkrajba INT(1) DEFAULT NULL,problemdrugo INT(1) DEFAULT NULL,komentar TEXT DEFAULT NULL,editeddate TEXT(20) DEFAULT NULL,FOREIGN KEY (hmotel_ID) REFERENCES hmotel (hmotel_ID) ON DELETE NO ACTION ON UPDATE NO ACTION );";
    /**
     * Has the same column layout as noshtuvkimhotel, with parking_ID as the single foreign key to
     * parking. noshtuvka.noshtuvkiparking_ID points here. With enforcement on, a parking row
     * cannot be deleted while any row here still names it.
     */
    public static final String tab_noshtuvkiparking    = "CREATE TABLE noshtuvkiparking (noshtuvkiparking_ID INTEGER PRIMARY KEY AUTOINCREMENT,parking_ID INTEGER DEFAULT NULL,datachas DATETIME DEFAULT CURRENT_TIMESTAMP,otdatachas TEXT(20) DEFAULT NULL,dodatachas TEXT(20) DEFAULT NULL,ocenka INT(1) DEFAULT NULL,problemgorivo INT(1) DEFAULT NULL,problemtovar INT(1) DEFAULT NULL,problemkrajba INT(1) DEFAULT NULL,problemdrugo INT(1) DEFAULT NULL,komentar TEXT DEFAULT NULL,editeddate TEXT(20) DEFAULT NULL,FOREIGN KEY (parking_ID) REFERENCES parking (parking_ID) ON DELETE NO ACTION ON UPDATE NO ACTION );";

    /**
     * The table is obemmetrics but its key is obemmetric_ID. gorivo, kamion, kurs and remarke
     * reference it as obemmetrics (obemmetric_ID).
     */
    public static final String tab_obemmetrics        = "CREATE TABLE obemmetrics (obemmetric_ID INTEGER PRIMARY KEY AUTOINCREMENT,obemmetric VARCHAR(24) DEFAULT NULL);";

    /**
     * The table is odometrics but its key is odometric_ID. The text column is declared VARCHAR(2),
     * and SQLite does not enforce that width. Referenced by checkhladilnoremarke, gorivo, kamion,
     * kurs, probegposhtat, remarke, rezhodi and tajmer.
     */
    public static final String tab_odometrics         = "CREATE TABLE odometrics (odometric_ID INTEGER PRIMARY KEY AUTOINCREMENT,odometric VARCHAR(2) DEFAULT NULL);";

    /**
     * Single-value table referenced only by kontrolproverka.organred_ID.
     */
    public static final String tab_organred            = "CREATE TABLE organred (organred_ID INTEGER PRIMARY KEY AUTOINCREMENT,organred VARCHAR(64) DEFAULT NULL);";

    /**
     * Carries ten contact and address foreign keys like serviz and hmotel, plus eleven INT(1)
     * flags. One flag is named fax and one hmotel. Both are plain integer columns, separate from
     * the fax_ID foreign key and from the hmotel table. parkingrazmerkamioni is a plain integer.
     * noshtuvkiparking.parking_ID points here.
     */
    public static final String tab_parking              = "CREATE TABLE parking (" +
                                                            "parking_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                            "ime VARCHAR(64) DEFAULT NULL," +
                                                            "parkingrazmerkamioni INTEGER DEFAULT NULL," +

                                                            "adres_ID INTEGER DEFAULT NULL," +
                                                            "grad_ID INTEGER DEFAULT NULL," +
                                                            "shtat_ID INTEGER DEFAULT NULL," +
                                                            "dyrjava_ID INTEGER DEFAULT NULL," +

                                                            "telnom_ID INTEGER DEFAULT NULL," +
                                                            "telnom2_ID INTEGER DEFAULT NULL," +
                                                            "fax_ID INTEGER DEFAULT NULL," +
                                                            "email_ID INTEGER DEFAULT NULL," +
                                                            "website_ID INTEGER DEFAULT NULL," +
                                                            "skypeime_ID INTEGER DEFAULT NULL," +

                                                            "ohrana INT(1) DEFAULT NULL," +
                                                            "kameri INT(1) DEFAULT NULL," +
                                                            "dushove INT(1) DEFAULT NULL," +
                                                            "prane INT(1) DEFAULT NULL," +
                                                            "restorant INT(1) DEFAULT NULL," +
                                                            "internet INT(1) DEFAULT NULL," +
                                                            "fax INT(1) DEFAULT NULL," +
                                                            "benzinostancia INT(1) DEFAULT NULL," +
                                                            "hmotel INT(1) DEFAULT NULL," +
                                                            "avtomivka INT(1) DEFAULT NULL," +
                                                            "magazin INT(1) DEFAULT NULL," +
                                                            "serviz INT(1) DEFAULT NULL," +

                                                            "komentar TEXT DEFAULT NULL," +

                                                            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                            "editeddate TEXT(20) DEFAULT NULL," +

                                                            "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

                                                            "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

                                                            "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                            "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +

                                                            ");";


    /**
     * The text column is named opisanie, not plashtane, unlike most single-value tables. gorivo,
     * rezhodi and servizposeshtenie reference the plashtane_ID key.
     */
    public static final String tab_plashtane                = "CREATE TABLE plashtane (plashtane_ID INTEGER PRIMARY KEY AUTOINCREMENT,opisanie VARCHAR(24) DEFAULT NULL);";

    /**
     * Four foreign keys, declared with INT, which still gives INTEGER affinity. Unlike most record
     * tables it has no editeddate column. datachas fills with the UTC insert time. suma is REAL,
     * so totals computed with SUM are floating-point values.
     */
    public final static String tab_prihod                   =
        "CREATE TABLE prihod (" +
            "prihod_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "kurs_ID INT DEFAULT NULL," +
            "shofior_ID INT DEFAULT NULL," +
            "kamion_ID INT DEFAULT NULL," +
            "snimka_ID INT DEFAULT NULL," +
            "suma DOUBLE DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
            "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Lets one prihod row relate to many snimka rows, besides prihod.snimka_ID. Pairs may repeat,
     * since nothing is unique. With enforcement on, the prihod and snimka rows named here must
     * already exist when a link row is inserted.
     */
    public final static String tab_prihodsnimka             =
        "CREATE TABLE prihodsnimka (" +
            "row_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "prihod_ID INT DEFAULT NULL," +
            "snimka_ID INT DEFAULT NULL," +
            "FOREIGN KEY (prihod_ID) REFERENCES prihod (prihod_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
            "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * vryzka_ID has no foreign key, so it is an unchecked integer. opisanieotkydesadannite is a
     * VARCHAR(24) text column, and the width is not enforced. The three checked references are
     * shofior, kurs and kamion. kilometri is a plain integer with no range check.
     */
    public static final String tab_probegkamionsh           = "CREATE TABLE probegkamionsh (" +
                                                                 "probegkamionsh_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "kilometri INTEGER DEFAULT NULL," +
                                                                 "shofior_ID INTEGER DEFAULT NULL," +
                                                                 "kurs_ID INTEGER DEFAULT NULL," +
                                                                 "kamion_ID INTEGER DEFAULT NULL," +

                                                                 "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +

                                                                 "opisanieotkydesadannite VARCHAR(24) DEFAULT NULL," +
                                                                 "vryzka_ID INTEGER DEFAULT NULL," +
                                                                 "editeddate TEXT(20) DEFAULT NULL," +

                                                                 "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                                 "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
                                                                 ");";


    /**
     * odometarstart and odometarfinish are separate integers, and the schema does not require
     * finish to be at least start. datachasstart and datachasfinish are caller-written text, while
     * dobavendatachas fills with the UTC insert time. The uslovia* columns are INT(1) integers.
     * Six foreign keys: shtat, dyrjava, kurs, kamion, odometrics and shofior.
     */
    public final static String tab_probegposhtat            =
        "CREATE TABLE probegposhtat (" +
            "probegposhtat_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "odometarstart INTEGER DEFAULT NULL," +
            "odometarfinish INTEGER DEFAULT NULL," +
            "shtat_ID INTEGER DEFAULT NULL," +
            "dyrjava_ID INTEGER DEFAULT NULL," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "odometric_ID INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "location TEXT DEFAULT NULL," +
            "roadhighway TEXT DEFAULT NULL," +
            "datachasstart TEXT(20) DEFAULT NULL," +
            "datachasfinish TEXT(20) DEFAULT NULL," +
            "status INT(1) DEFAULT NULL," +
            "usloviameteorologichni INT(1) DEFAULT NULL," +
            "usloviapyttrafik INT(1) DEFAULT NULL," +
            "usloviapyttrafikpoqsn INT(1) DEFAULT NULL," +
            "usloviatemperatura INT(1) DEFAULT NULL," +
            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Four foreign keys: shofior, kamion, remarke and kurs. proverkakoeremkam is an INT(1) flag
     * beside both kamion_ID and remarke_ID, and neither key is required. location is VARCHAR(64)
     * text rather than a reference into adres or grad.
     */
    public final static String tab_proverkakolmotokar       =
        "CREATE TABLE proverkakolmotokar (" +
            "proverkakolmotokar_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

            "kurs_ID INTEGER DEFAULT NULL," +
            "remarke_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "odometar INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "systoqnie INT(1) DEFAULT NULL," +
            "proverkakoeremkam INT(1) DEFAULT NULL," +
            "location VARCHAR(64) DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "vajno INT(1) DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * The key is proverkarezultatrow_ID, which technicheskidefekt.proverkarezultatrow_ID
     * references. The foreign keys are dnevnaproverka, spisyk, snimka and spisykproverka. komentar
     * and komentarHTML are separate TEXT columns, and the schema does not keep them in step. A
     * result row can be created before its snimka exists by leaving snimka_ID null and updating it
     * afterwards.
     */
    public final static String tab_proverkarezultat         =
        "CREATE TABLE proverkarezultat (" +
            "proverkarezultatrow_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "dnevnaproverka_ID INTEGER DEFAULT NULL," +
            "spisyk_ID INTEGER DEFAULT NULL," +
            "snimka_ID INTEGER DEFAULT NULL," +
            "spisykproverkarow_ID INTEGER DEFAULT NULL," +
            "status INT(1) DEFAULT NULL," +
            "techdef INT(1) DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "komentarHTML TEXT DEFAULT NULL," +

            "vajno INT(1) DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (spisykproverkarow_ID) REFERENCES spisykproverka (spisykproverkarow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Single-value table referenced only by kamion.razhodformat_ID.
     */
    public static final String tab_razhodformat             = "CREATE TABLE razhodformat (" +
                                                                 "razhodformat_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "razhodformat VARCHAR(64) DEFAULT NULL" +
                                                                 ");";


    /**
     * Single-value table referenced only by rezhodi.razhodvid_ID.
     */
    public static final String tab_razhodvid          = "CREATE TABLE razhodvid (razhodvid_ID INTEGER PRIMARY KEY AUTOINCREMENT,razhodvid VARCHAR(64) DEFAULT NULL);";

    /**
     * Eleven foreign keys. Compared with kamion, it has a single gumirazmer and nalqganegumi pair
     * instead of front and rear pairs, plus the hladilno and kolichkamotokar flags. The date
     * column here is gumirezervnaproverka, without the data suffix used in kamion. remarke is
     * referenced from checkhladilnoremarke, dnevnaproverka (three columns), hrana,
     * kamionekipirovka, konsumativsmqna, kurs (two), nastrojki (two), proverkakolmotokar,
     * servizposeshtenie and technicheskidefekt (two).
     */
    public final static String tab_remarke            =
        "CREATE TABLE remarke (" +
            "remarke_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "opisanie VARCHAR(64) DEFAULT NULL," +
            "unitnomer VARCHAR(28) DEFAULT NULL," +

            "marka_ID INTEGER DEFAULT NULL," +
            "model_ID INTEGER DEFAULT NULL," +
            "cvqt_ID INTEGER DEFAULT NULL," +
            "valuta_ID INTEGER DEFAULT NULL," +

            "hladilno INT(1) DEFAULT NULL," +

            "ohladitelnasistemaopisanie VARCHAR(64) DEFAULT NULL," +
            "ohladitelproverkadata TEXT(20) DEFAULT NULL," +

            "odometric_ID INTEGER DEFAULT NULL," +

            "vin VARCHAR(24) DEFAULT NULL," +

            "teglometric_ID INTEGER DEFAULT NULL," +
            "teglo DOUBLE DEFAULT NULL," +
            "maxteglotovar DOUBLE DEFAULT NULL," +

            "gorivotip_ID INTEGER DEFAULT NULL," +
            "obemmetric_ID INTEGER DEFAULT NULL," +
            "rezervoarobem DOUBLE DEFAULT NULL," +

            "akomulator VARCHAR(64) DEFAULT NULL,"+
            "akomulatorproverkadata TEXT(20) DEFAULT NULL," +


            "osmaxteglo DOUBLE DEFAULT NULL," +

            "dyljinametric_ID INTEGER DEFAULT NULL," +
            "visochina DOUBLE DEFAULT NULL," +
            "shirochina DOUBLE DEFAULT NULL," +
            "dyljina DOUBLE DEFAULT NULL," +

            "godproizveden INT(4) DEFAULT NULL," +
            "godkupen INT(4) DEFAULT NULL," +
            "cenapokupka DOUBLE DEFAULT NULL," +
            "odopoluchen INTEGER DEFAULT NULL," +


            "regnomer VARCHAR(16) DEFAULT NULL," +
            "regshtat VARCHAR(45) DEFAULT NULL," +
            "sobstvenik VARCHAR(64) DEFAULT NULL," +
            "sobstvenikfirma_ID INTEGER DEFAULT NULL," +
            "sobstvenikDOT VARCHAR(28) DEFAULT NULL," +
            "prevozvachDOT VARCHAR(28) DEFAULT NULL," +

            "regiztichadata TEXT(20) DEFAULT NULL," +
            "tehinspiztichadata TEXT(20) DEFAULT NULL," +
            "godishnatehproverkadata TEXT(20) DEFAULT NULL," +
            "zastrahovkaiztichadata TEXT(20) DEFAULT NULL," +

            "kolichkamotokar INT(1) DEFAULT NULL," +
            "kolichkamotokaropisanie VARCHAR(64) DEFAULT NULL," +

            "nalqganemetrics_ID INTEGER DEFAULT NULL," +
            "gumirazmer VARCHAR(128) DEFAULT NULL," +
            "nalqganegumi DOUBLE DEFAULT NULL," +
            "gumirezervna VARCHAR(128) DEFAULT NULL," +
            "gumirezervnaproverka TEXT(20) DEFAULT NULL," +

            "nakladkiproverkadata TEXT(20) DEFAULT NULL," +
            "masloproverkadata TEXT(20) DEFAULT NULL," +
            "nakladkismqnakm INTEGER DEFAULT NULL," +
            "maslosmqnakm INTEGER DEFAULT NULL," +

            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (marka_ID) REFERENCES marka (marka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (model_ID) REFERENCES model (model_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (cvqt_ID) REFERENCES cvqt (cvqt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (obemmetric_ID) REFERENCES obemmetrics (obemmetric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (gorivotip_ID) REFERENCES gorivotip (gorivotip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (teglometric_ID) REFERENCES teglometric (teglometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (sobstvenikfirma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyljinametric_ID) REFERENCES dyljinametric (dyljinametric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (nalqganemetrics_ID) REFERENCES nalqganemetrics (nalqganemetrics_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * The key is named expense_ID although the table is rezhodi. Every referencing table uses
     * rezhodi (expense_ID): konsumativsmqna, kontrolproverka, servizposeshtenie, snimka and
     * rezhodisnimka. snimka_ID here and snimka.expense_ID point at each other, so, as with gorivo,
     * one side must be inserted with a null key and updated afterwards. There are twelve foreign
     * keys in all.
     */
    public final static String tab_rezhodi            =
        "CREATE TABLE rezhodi (" +
            "expense_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "kurstip_ID INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "snimka_ID INTEGER DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "razhodvid_ID INTEGER DEFAULT NULL," +
            "valuta_ID INTEGER DEFAULT NULL," +
            "suma DOUBLE DEFAULT NULL," +
            "odometar INTEGER DEFAULT NULL," +
            "odometric_ID INTEGER DEFAULT NULL," +
            "smetkanomer VARCHAR(48) DEFAULT NULL," +
            "POnomer VARCHAR(48) DEFAULT NULL," +
            "grad_ID INTEGER DEFAULT NULL," +
            "shtat_ID INTEGER DEFAULT NULL," +
            "dyrjava_ID INTEGER DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +
            "plashtane_ID INTEGER DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurstip_ID) REFERENCES kurstip (kurstip_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (razhodvid_ID) REFERENCES razhodvid (razhodvid_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (valuta_ID) REFERENCES valuta (valuta_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (plashtane_ID) REFERENCES plashtane (plashtane_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Lets one rezhodi row relate to many snimka rows, besides rezhodi.snimka_ID. The column is
     * named expense_ID to match rezhodi's key. Duplicate pairs are allowed, and row_ID is the only
     * key.
     */
    public final static String tab_rezhodisnimka            =
        "CREATE TABLE rezhodisnimka (" +
            "row_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "expense_ID INT DEFAULT NULL," +
            "snimka_ID INT DEFAULT NULL," +
            "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION, " +
            "FOREIGN KEY (snimka_ID) REFERENCES snimka (snimka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Carries the same ten address and contact foreign keys as parking, without extra flags. The
     * insert time fills a column named datachasdobaven, not dobavendatachas as in most other
     * tables. servizposeshtenie.serviz_ID points here.
     */
    public final static String tab_serviz                   =
        "CREATE TABLE serviz (" +
            "serviz_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ime VARCHAR(64) DEFAULT NULL," +

            "adres_ID INTEGER DEFAULT NULL," +
            "grad_ID INTEGER DEFAULT NULL," +
            "shtat_ID INTEGER DEFAULT NULL," +
            "dyrjava_ID INTEGER DEFAULT NULL," +

            "telnom_ID INTEGER DEFAULT NULL," +
            "telnom2_ID INTEGER DEFAULT NULL," +

            "fax_ID INTEGER DEFAULT NULL," +
            "email_ID INTEGER DEFAULT NULL," +
            "website_ID INTEGER DEFAULT NULL," +
            "skypeime_ID INTEGER DEFAULT NULL," +

            "komentar TEXT DEFAULT NULL," +

            "datachasdobaven DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Single-value table with a VARCHAR(128) text column, referenced only by
     * servizposeshtenie.servizchastrab_ID.
     */
    public final static String tab_servizchastrab           = "CREATE TABLE servizchastrab (" +
                                                                 "servizchastrab_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                                 "servizchastrab VARCHAR(128) DEFAULT NULL" +
                                                                 ");";

    /**
     * Eight foreign keys: serviz, shofior, kamion, remarke, servizchastrab, rezhodi, plashtane and
     * kurs. suma is stored here and can also be linked through expense_ID to a rezhodi row that
     * has its own suma. The schema does not keep the two amounts equal. remontkamrem is a flag
     * beside both kamion_ID and remarke_ID. The visit time fills from CURRENT_TIMESTAMP.
     */
    public final static String tab_servizposeshtenie        =
        "CREATE TABLE servizposeshtenie (" +
            "servizposeshtenie_ID INTEGER PRIMARY KEY AUTOINCREMENT," +

            "serviz_ID INTEGER DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "montiorime VARCHAR(64) DEFAULT NULL," +
            "ocenka INT(1) DEFAULT NULL," +
            "komentar TEXT DEFAULT NULL," +

            "platenovbroj INT(1) DEFAULT NULL," +
            "expense_ID INTEGER DEFAULT NULL," +
            "suma DOUBLE DEFAULT NULL," +
            "datadaseplatido TEXT(20) DEFAULT NULL," +


            "remontkamrem INT(1) DEFAULT NULL," +
            "kurs_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "remarke_ID INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +

            "chaststartnom VARCHAR(32) DEFAULT NULL," +
            "chastnovanom VARCHAR(32) DEFAULT NULL," +

            "vajno INT(1) DEFAULT NULL," +
            "servizchastrab_ID INTEGER DEFAULT NULL," +
            "plashtane_ID INTEGER DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (serviz_ID) REFERENCES serviz (serviz_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (servizchastrab_ID) REFERENCES servizchastrab (servizchastrab_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (plashtane_ID) REFERENCES plashtane (plashtane_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Twelve foreign keys. incidenttelnomzakontakt has no _ID suffix but is still a foreign key to
     * telnom.telnom_ID, while incidentlicezakontakt is plain text. firma_ID ties the row to firma.
     * The *validnado, *iztichadata and similar columns are TEXT(20) the caller writes. shofior is
     * referenced from most record tables, so deleting a shofior row under enforcement fails while
     * any of them still names it.
     */
    public final static String tab_shofior                  =
        "CREATE TABLE shofior (" +
            "shofior_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ime VARCHAR(24) DEFAULT NULL," +
            "familia VARCHAR(24) DEFAULT NULL," +
            "firma_ID INTEGER DEFAULT NULL," +

            "personalennomer VARCHAR(24) DEFAULT NULL," +

            "adres_ID INTEGER DEFAULT NULL," +
            "grad_ID INTEGER DEFAULT NULL," +
            "shtat_ID INTEGER DEFAULT NULL," +
            "dyrjava_ID INTEGER DEFAULT NULL," +

            "telnom_ID INTEGER DEFAULT NULL," +
            "telnom2_ID INTEGER DEFAULT NULL," +
            "incidentlicezakontakt VARCHAR(128) DEFAULT NULL," +
            "incidenttelnomzakontakt INTEGER DEFAULT NULL," +
            "fax_ID INTEGER DEFAULT NULL," +
            "email_ID INTEGER DEFAULT NULL," +
            "website_ID INTEGER DEFAULT NULL," +
            "skypeime_ID INTEGER DEFAULT NULL," +

            "knijkanomer VARCHAR(32) DEFAULT NULL," +
            "knijkavalidnadodata TEXT(20) DEFAULT NULL," +

            "pasportnomer VARCHAR(32) DEFAULT NULL," +
            "pasportvalidendodata TEXT(20) DEFAULT NULL," +

            "lichnakartanomer VARCHAR(32) DEFAULT NULL," +
            "lichnakartavalidnado TEXT(20) DEFAULT NULL," +

            "medicinskipreglediztichadata TEXT(20) DEFAULT NULL," +
            "opasnitovariiztichadata TEXT(20) DEFAULT NULL," +

            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (adres_ID) REFERENCES adres (adres_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (grad_ID) REFERENCES grad (grad_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shtat_ID) REFERENCES shtat (shtat_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (dyrjava_ID) REFERENCES dyrjava (dyrjava_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (telnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (telnom2_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (incidenttelnomzakontakt) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (fax_ID) REFERENCES fax (fax_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (email_ID) REFERENCES email (email_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (website_ID) REFERENCES website (website_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (skypeime_ID) REFERENCES skypeime (skypeime_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (firma_ID) REFERENCES firma (firma_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Single-value table referenced by the shtat_ID, regnomshtat_ID, firmashtat_ID, startshtat_ID
     * and finishshtat_ID columns of many tables. kamion.regshtat and remarke.regshtat are plain
     * text and do not reference it.
     */
    public static final String tab_shtat    = "CREATE TABLE shtat (shtat_ID INTEGER PRIMARY KEY AUTOINCREMENT,shtat VARCHAR(64) DEFAULT NULL);";

    /**
     * Single-value table. Most tables reference it through a skypeime_ID column, but hmotel uses a
     * column named skypeime.
     */
    public static final String tab_skypeime = "CREATE TABLE skypeime (skypeime_ID INTEGER PRIMARY KEY AUTOINCREMENT,skypeime VARCHAR(64) DEFAULT NULL);";

    /**
     * Five foreign keys: kurs, dnevnaproverka, rezhodi, gorivo and kontrolproverka. gorivo,
     * rezhodi and prihod point back through their own snimka_ID columns, and proverkarezultat,
     * gorivosnimka, rezhodisnimka, prihodsnimka and dnevnaproverkatestsnimka also target snimka.
     * Deleting a snimka row under enforcement fails until all of those references are cleared.
     * pytdosnimka is VARCHAR(255) text, and the width is not enforced.
     */
    public static final String tab_snimka   = "CREATE TABLE snimka (" +
                                                "snimka_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                "gruparazhtehgordr INT(1) DEFAULT NULL," +
                                                "pytdosnimka VARCHAR(255) DEFAULT NULL," +
                                                "komentar TEXT DEFAULT NULL," +
                                                "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
                                                "kurs_ID INTEGER DEFAULT NULL," +
                                                "dnevnaproverka_ID INTEGER DEFAULT NULL," +
                                                "expense_ID INTEGER DEFAULT NULL," +
                                                "gorivo_ID INTEGER DEFAULT NULL," +
                                                "kontrolproverka_ID INTEGER DEFAULT NULL," +
                                                "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                "FOREIGN KEY (expense_ID) REFERENCES rezhodi (expense_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                "FOREIGN KEY (gorivo_ID) REFERENCES gorivo (gorivo_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
                                                "FOREIGN KEY (kontrolproverka_ID) REFERENCES kontrolproverka (kontrolproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +

                                                ");";


    /**
     * The text column is opisanie VARCHAR(24), not spisyk. dnevnaproverka,
     * dnevnaproverkatestsnimka, proverkarezultat, spisykproverka and technicheskidefekt reference
     * spisyk_ID.
     */
    public static final String tab_spisyk   = "CREATE TABLE spisyk (spisyk_ID INTEGER PRIMARY KEY AUTOINCREMENT,opisanie VARCHAR(24) DEFAULT NULL);";

    /**
     * The key is spisykproverkarow_ID, the name every referencing table uses. Rows belong to a
     * spisyk through spisyk_ID. Nothing makes testnomer unique within one spisyk, so two rows can
     * share spisyk_ID 3 and testnomer 1. Any ordering by testnomer then needs a tie-break such as
     * the key.
     */
    public static final String tab_spisykproverka =
            "CREATE TABLE spisykproverka (" +
            "spisykproverkarow_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "spisyk_ID INTEGER DEFAULT NULL," +
            "testopisanie VARCHAR(128) DEFAULT NULL," +
            "testnomer INTEGER DEFAULT NULL," +
            "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Three foreign keys: noshtuvka, telnom through sysedenkamionfirmatelnom_ID, and kontakt. The
     * firm name, DOT number and the two registration numbers are stored as text here, not as
     * references. Changing a matching kontakt or firma row therefore does not update these values.
     */
    public final static String tab_sysedenkamion            =
        "CREATE TABLE sysedenkamion (" +
            "sysedenkamion_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "noshtuvka_ID INTEGER DEFAULT NULL," +

            "sysedenkamionregnom VARCHAR(16) DEFAULT NULL," +
            "sysedenkamionremregnom VARCHAR(16) DEFAULT NULL," +
            "sysedenkamionfirma VARCHAR(64) DEFAULT NULL," +

            "nomerDOT VARCHAR(28) DEFAULT NULL," +

            "sysedenkamionfirmatelnom_ID INTEGER DEFAULT NULL," +
            "kontakt_ID INTEGER DEFAULT NULL," +

            "komentar TEXT DEFAULT NULL," +

            "dobavendatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "editeddate TEXT(20) DEFAULT NULL," +

            "FOREIGN KEY (noshtuvka_ID) REFERENCES noshtuvka (noshtuvka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (sysedenkamionfirmatelnom_ID) REFERENCES telnom (telnom_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kontakt_ID) REFERENCES kontakt (kontakt_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * The key is named tag_ID, not tagove_ID, and belejka.tag_ID references it under that name.
     * The tag text is VARCHAR(64) with no UNIQUE constraint, so duplicate tags get separate keys.
     */
    public static final String tab_tagove             = "CREATE TABLE tagove (tag_ID INTEGER PRIMARY KEY AUTOINCREMENT,tag VARCHAR(64) DEFAULT NULL);";

    /**
     * startdatachas fills with the UTC insert time, while stopdatachas is caller-written text that
     * stays null until set. The schema does not require stop to be after start. alarmapredikrajmin
     * is a plain integer with no range check. Four foreign keys: kurs, shofior, kamion and
     * odometrics.
     */
    public final static String tab_tajmer             =
        "CREATE TABLE tajmer (" +
            "tajmer_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "tip INT(1) DEFAULT NULL," +
            "startdatachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "stopdatachas TEXT(20) DEFAULT NULL," +
            "kurs_ID INTEGER DEFAULT NULL," +

            "shofior_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "zanulqvane INT(1) DEFAULT NULL," +

            "mestopolojenie VARCHAR(64) DEFAULT NULL," +
            "dejnost VARCHAR(64) DEFAULT NULL," +
            "odometar INTEGER DEFAULT NULL," +
            "odometric_ID INTEGER DEFAULT NULL," +

            "alarmapredikrajmin INTEGER DEFAULT NULL," +

            "editeddate TEXT(20) DEFAULT NULL," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (odometric_ID) REFERENCES odometrics (odometric_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";


    /**
     * Nine foreign keys chain it to dnevnaproverka, spisyk, spisykproverka and proverkarezultat,
     * as well as kurs, kamion, two remarke columns and shofior. datachasotstranen has no DEFAULT
     * clause, which in SQLite still means null when omitted. With enforcement on, a
     * proverkarezultat row must exist before a defect row can name it, and it cannot be deleted
     * while the defect row does.
     */
    public final static String tab_technicheskidefekt       =
        "CREATE TABLE technicheskidefekt (" +
            "technicheskidefektrow_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "defektlotnum INTEGER DEFAULT NULL," +

            "kurs_ID INTEGER DEFAULT NULL," +
            "shofior_ID INTEGER DEFAULT NULL," +
            "kamion_ID INTEGER DEFAULT NULL," +
            "remarke1_ID INTEGER DEFAULT NULL," +
            "remarke2_ID INTEGER DEFAULT NULL," +
            "komentarnameren TEXT DEFAULT NULL," +
            "datachas DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "datachasotstranen TEXT(20)," +
            "namerenotstranen INT(1) DEFAULT NULL," +
            "vajno INT(1) DEFAULT NULL," +
            "komentarotstranen TEXT DEFAULT NULL," +
            "tehnikimeotstranen VARCHAR(64) DEFAULT NULL," +
            "dnevnaproverka_ID INTEGER DEFAULT NULL," +

            "spisyk_ID INTEGER DEFAULT NULL," +
            "spisykproverkarow_ID INTEGER DEFAULT NULL," +
            "proverkarezultatrow_ID INTEGER DEFAULT NULL," +
            "editeddate TEXT(20) DEFAULT NULL," +
            "FOREIGN KEY (kurs_ID) REFERENCES kurs (kurs_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (kamion_ID) REFERENCES kamion (kamion_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke1_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (remarke2_ID) REFERENCES remarke (remarke_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (dnevnaproverka_ID) REFERENCES dnevnaproverka (dnevnaproverka_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +

            "FOREIGN KEY (spisyk_ID) REFERENCES spisyk (spisyk_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (spisykproverkarow_ID) REFERENCES spisykproverka (spisykproverkarow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (proverkarezultatrow_ID) REFERENCES proverkarezultat (proverkarezultatrow_ID) ON DELETE NO ACTION ON UPDATE NO ACTION," +
            "FOREIGN KEY (shofior_ID) REFERENCES shofior (shofior_ID) ON DELETE NO ACTION ON UPDATE NO ACTION " +
            ");";

    /**
     * Single-value table referenced by kamion.teglometric_ID and remarke.teglometric_ID.
     */
    public static final String tab_teglometric        = "CREATE TABLE teglometric (teglometric_ID INTEGER PRIMARY KEY AUTOINCREMENT,teglometric VARCHAR(64) DEFAULT NULL);";

    /**
     * Holds numbers as VARCHAR(48) text, so leading zeros and symbols are kept. Several columns in
     * one row may point here at once, for example firma's telnom_ID, telnom2_ID and
     * telnomincident_ID. With enforcement on, a telnom row can be deleted only when no such column
     * anywhere still holds its key.
     */
    public static final String tab_telnom             = "CREATE TABLE telnom (telnom_ID INTEGER PRIMARY KEY AUTOINCREMENT,telnom VARCHAR(48) DEFAULT NULL);";

    /**
     * Single-value table referenced by kurs.tiptovar_ID and checkhladilnoremarke.tiptovar_ID.
     */
    public static final String tab_tiptovar           = "CREATE TABLE tiptovar (tiptovar_ID INTEGER PRIMARY KEY AUTOINCREMENT,tiptovar VARCHAR(64) DEFAULT NULL);";

    /**
     * Declared VARCHAR(3), but SQLite does not enforce the width, so a five-character value is
     * stored whole. Referenced by codcolect (twice), gorivo, kamion, kurs (valuta_ID and
     * codvaluta_ID), nastrojki, remarke and rezhodi.
     */
    public static final String tab_valuta             = "CREATE TABLE valuta (valuta_ID INTEGER PRIMARY KEY AUTOINCREMENT,valuta VARCHAR(3) DEFAULT NULL);";

    /**
     * Single-value table referenced by the website_ID columns of firma, hmotel, izprashtachpoluch,
     * kontakt (also firmawebsite_ID), parking, serviz and shofior.
     */
    public static final String tab_website            = "CREATE TABLE website (website_ID INTEGER PRIMARY KEY AUTOINCREMENT,website VARCHAR(64) DEFAULT NULL);";
    }
