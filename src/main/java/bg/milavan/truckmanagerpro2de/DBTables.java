/*
 * Holds the string names of the program's database tables and their columns as public static final
 * String constants in one final class, with no methods and no other state. The constants come in
 * groups: a tab_ constant gives a table's name, and the constants after it carry the same word as
 * a prefix and give that table's columns. The rest of a column constant's name after the prefix
 * repeats its string. Many column strings, such as kamion_ID, shofior_ID, kurs_ID, komentar and
 * editeddate, recur across tables, so a statement touching two tables has to qualify the shared
 * names.
 */
package bg.milavan.truckmanagerpro2de;

/**
 * Every field is a static final String set from a literal, which makes it a compile-time constant.
 * javac copies the text into each class that reads it, so after a value changes, every dependent
 * class has to be recompiled or it keeps the old string. The same property lets these fields be
 * used as switch case labels and annotation values.
 */
public final class DBTables
{
    /**
     * The column string datachas here is the same text as the datachas column of
     * tab_noshtuvkimhotel, tab_emaileddoc, tab_hrana, tab_gorivo and many others. A statement that
     * touches two of them has to write it as table.datachas, or SQL rejects the bare name as
     * ambiguous.
     */
    public static final String tab_alarmsetter="alarmsetter";
    /**
     * The key string is alarm_ID, not the table string plus _ID, so a key name cannot be built by
     * appending _ID to a table string; alarmsetter_ID would appear nowhere in this class.
     */
    public static final String alarmsetter_alarm_ID="alarm_ID";
    public static final String alarmsetter_datachas="datachas";

    //Backup
    public static final String tab_dbbakypnapraven="dbbakypnapraven";
    /**
     * This first listed column ends in _INTEGER instead of _ID, so code that expects an _ID column
     * at the head of every table finds none here and must take the name from this constant.
     */
    public static final String dbbakypnapraven_dbbakypnapraven_INTEGER="dbbakypnapraven_INTEGER";
    /**
     * The strings data and backupdone occur as columns in no other group in this class.
     */
    public static final String dbbakypnapraven_data="data";
    public static final String dbbakypnapraven_backupdone="backupdone";

    /**
     * Here the table string plus _ID does give the key string. tab_alarmsetter, tab_odometrics,
     * tab_tagove, tab_hometerminal and tab_rezhodi are examples where that pattern does not hold.
     */
    public static final String tab_dbupgradenomer="dbupgradenomer";
    public static final String dbupgradenomer_dbupgradenomer_ID="dbupgradenomer_ID";
    public static final String dbupgradenomer_versia="versia";

    /**
     * The table string and the value-column string are both valuta. The same is true for tab_cvqt,
     * tab_shtat, tab_marka, tab_model and the other small groups made of a key and one column. The
     * text alone does not say whether a table or a column is meant, so use tab_valuta where a
     * table is named and valuta_valuta where its column is.
     */
    public static final String tab_valuta="valuta";
    /**
     * The key string valuta_ID recurs verbatim in tab_kamion, tab_remarke, tab_gorivo,
     * tab_rezhodi, tab_kurs, tab_nastrojki, tab_kontrolproverka and tab_codcolect, so joins with
     * those can use one name on both sides. kurs_codvaluta_ID and codcolect_zacolvaluta_ID carry
     * other strings, and a join on them has to pair them with valuta_ID explicitly.
     */
    public static final String valuta_valuta_ID="valuta_ID";
    public static final String valuta_valuta="valuta";

    public static final String tab_cvqt="cvqt";
    /**
     * cvqt_ID recurs in tab_kamion and tab_remarke. tab_kontakt stores cvqtkamion_ID instead, so a
     * join from there names both columns, for example kontakt.cvqtkamion_ID = cvqt.cvqt_ID.
     */
    public static final String cvqt_cvqt_ID="cvqt_ID";
    public static final String cvqt_cvqt="cvqt";

    public static final String tab_dyljinametric="dyljinametric";
    /**
     * dyljinametric_ID recurs unchanged in tab_kamion and tab_remarke, each of which also has a
     * dyljina column.
     */
    public static final String dyljinametric_dyljinametric_ID="dyljinametric_ID";
    public static final String dyljinametric_dyljinametric="dyljinametric";

    public static final String tab_teglometric="teglometric";
    /**
     * teglometric_ID recurs unchanged in tab_kamion and tab_remarke, next to their teglo and
     * maxteglotovar columns.
     */
    public static final String teglometric_teglometric_ID="teglometric_ID";
    public static final String teglometric_teglometric="teglometric";

    /**
     * The table string is plural, odometrics, but its key and value columns use the singular stem:
     * odometric_ID and odometric. Appending _ID to the table string gives odometrics_ID, which no
     * table in this class has.
     */
    public static final String tab_odometrics="odometrics";
    /**
     * odometric_ID is the string carried by tab_kamion, tab_remarke, tab_tajmer, tab_gorivo,
     * tab_rezhodi, tab_kurs, tab_probegposhtat and tab_checkhladilnoremarke, so each of them can
     * join to this table by the same name.
     */
    public static final String odometrics_odometric_ID="odometric_ID";
    public static final String odometrics_odometric="odometric";

    /**
     * As with tab_odometrics, the table string is plural and the key and column strings are
     * singular, obemmetric_ID and obemmetric. tab_kamion, tab_remarke, tab_gorivo and tab_kurs
     * carry that singular key.
     */
    public static final String tab_obemmetrics="obemmetrics";
    public static final String obemmetrics_obemmetric_ID="obemmetric_ID";
    public static final String obemmetrics_obemmetric="obemmetric";

    /**
     * Unlike tab_odometrics and tab_obemmetrics, this table keeps the plural form in its key,
     * nalqganemetrics_ID. The three similar tables follow no single rule, so take each key from
     * its own constant.
     */
    public static final String tab_nalqganemetrics="nalqganemetrics";
    public static final String nalqganemetrics_nalqganemetrics_ID="nalqganemetrics_ID";
    public static final String nalqganemetrics_nalqganemetrics="nalqganemetrics";

    /**
     * shtat_ID is the string the contact-style tables, tab_gorivo, tab_rezhodi and
     * tab_probegposhtat use for this key. tab_kamion and tab_remarke have a plain regshtat column
     * without _ID. tab_kontakt uses regnomshtat_ID, and tab_kurs uses startshtat_ID and
     * finishshtat_ID; none of these equals shtat_ID.
     */
    public static final String tab_shtat="shtat";
    public static final String shtat_shtat_ID="shtat_ID";
    public static final String shtat_shtat="shtat";

    public static final String tab_marka="marka";
    /**
     * marka_ID, and model_ID below, recur unchanged in tab_kamion and tab_remarke. tab_kontakt
     * stores markakamion_ID and modelkamion_ID instead, which a join has to pair with these keys
     * explicitly.
     */
    public static final String marka_marka_ID="marka_ID";
    public static final String marka_marka="marka";

    public static final String tab_model="model";
    public static final String model_model_ID="model_ID";
    public static final String model_model="model";

    public static final String tab_razhodvid="razhodvid";
    /**
     * razhodvid_ID is carried by tab_rezhodi under the same text. razhodformat_ID, below, is
     * carried the same way by tab_kamion.
     */
    public static final String razhodvid_razhodvid_ID="razhodvid_ID";
    public static final String razhodvid_razhodvid="razhodvid";

    public static final String tab_razhodformat="razhodformat";
    public static final String razhodformat_razhodformat_ID="razhodformat_ID";
    public static final String razhodformat_razhodformat="razhodformat";

    public static final String tab_dyrjava="dyrjava";
    /**
     * dyrjava_ID appears unchanged in every contact-style table, and in tab_gorivo, tab_rezhodi,
     * tab_probegposhtat, tab_adresdostavka and tab_kontrolproverka. tab_kurs has startdyrjava_ID
     * and finishdyrjava_ID instead, and tab_kontakt has firmadyrjava_ID beside its own dyrjava_ID.
     */
    public static final String dyrjava_dyrjava_ID="dyrjava_ID";
    public static final String dyrjava_dyrjava="dyrjava";

    /**
     * Unlike the other small groups above, this one has a third column, pkod, after the key and
     * the value column. Code that copies a grad row field by field therefore needs three names,
     * not two.
     */
    public static final String tab_grad="grad";
    public static final String grad_grad_ID="grad_ID";
    public static final String grad_grad="grad";
    public static final String grad_pkod="pkod";

    public static final String tab_adres="adres";
    /**
     * adres_ID is the string used by the contact-style tables and tab_adresdostavka.
     * tab_hometerminal has a plain adres column whose text equals both tab_adres and adres_adres.
     * tab_kurs has startadres_ID and finishadres_ID, and each has to be paired with adres_ID by
     * name in a join.
     */
    public static final String adres_adres_ID="adres_ID";
    public static final String adres_adres="adres";

    public static final String tab_gorivobrand="gorivobrand";
    public static final String gorivobrand_gorivobrand_ID="gorivobrand_ID";
    public static final String gorivobrand_gorivobrand="gorivobrand";

    /**
     * tab_gorivo carries both gorivobrand_ID and gorivotip_ID. tab_kamion and tab_remarke carry
     * gorivotip_ID but not gorivobrand_ID.
     */
    public static final String tab_gorivotip="gorivotip";
    public static final String gorivotip_gorivotip_ID="gorivotip_ID";
    public static final String gorivotip_gorivotip="gorivotip";

    /**
     * Nine column strings of this group recur with the same text in tab_firma,
     * tab_izprashtachpoluch, tab_kontakt, tab_shofior, tab_serviz and tab_parking: adres_ID,
     * grad_ID, dyrjava_ID, email_ID, fax_ID, telnom_ID, shtat_ID, telnom2_ID and website_ID. Code
     * that maps those columns by name therefore reads the same fields from any of these seven
     * tables.
     */
    public static final String tab_hmotel="hmotel";
    public static final String hmotel_hmotel_ID="hmotel_ID";
    public static final String hmotel_ime="ime";
    public static final String hmotel_adres_ID="adres_ID";
    public static final String hmotel_grad_ID="grad_ID";
    public static final String hmotel_dyrjava_ID="dyrjava_ID";
    public static final String hmotel_email_ID="email_ID";
    public static final String hmotel_fax_ID="fax_ID";
    /**
     * telnom_ID equals the key string of tab_telnom, so the join to it can use one name on both
     * sides.
     */
    public static final String hmotel_telnom_ID="telnom_ID";
    public static final String hmotel_shtat_ID="shtat_ID";
    /**
     * This column string is skypeime, the same text as tab_skypeime and skypeime_skypeime.
     * tab_firma, tab_izprashtachpoluch, tab_kontakt, tab_shofior, tab_serviz and tab_parking have
     * skypeime_ID there instead, so code shared with those tables has to use this constant for
     * tab_hmotel.
     */
    public static final String hmotel_skypeime="skypeime";
    /**
     * telnom2_ID differs from tab_telnom's key string telnom_ID, so this join has to state the
     * pair, for example hmotel.telnom2_ID = telnom.telnom_ID. Reading both numbers in one query
     * needs two aliases of tab_telnom.
     */
    public static final String hmotel_telnom2_ID="telnom2_ID";
    public static final String hmotel_internet="internet";
    public static final String hmotel_website_ID="website_ID";
    public static final String hmotel_zvezdi="zvezdi";
    public static final String hmotel_komentar="komentar";
    /**
     * Similar-looking strings differ between tables: dobavenodatachas here, dobvavendatachas in
     * tab_firma, dobavendatachas in tab_kamion and tab_shofior, and datachasdobaven in tab_serviz.
     * No single constant can stand for all of them, so use each table's own.
     */
    public static final String hmotel_dobavenodatachas="dobavenodatachas";
    /**
     * editeddate has the same text in most groups from here to tab_checkhladilnoremarke, so any
     * join has to qualify it with a table name.
     */
    public static final String hmotel_editeddate="editeddate";

    public static final String tab_noshtuvkimhotel="noshtuvkimhotel";
    /**
     * The key string is noshtuvkimhotel_ID. tab_noshtuvka stores noshtuvkihmotel_ID, a different
     * string, so that join has to name both columns.
     */
    public static final String noshtuvkimhotel_noshtuvkimhotel_ID="noshtuvkimhotel_ID";
    /**
     * hmotel_ID equals tab_hmotel's key string, so this join can use a single name.
     */
    public static final String noshtuvkimhotel_hmotel_ID="hmotel_ID";
    public static final String noshtuvkimhotel_datachas="datachas";
    public static final String noshtuvkimhotel_dodatachas="dodatachas";
    /**
     * This group shares ocenka, komentar, datachas, otdatachas, dodatachas, problemkrajba,
     * problemtovar, problemgorivo, problemdrugo and editeddate, all with identical text, with
     * tab_noshtuvkiparking, though the two list them in a different order.
     */
    public static final String noshtuvkimhotel_ocenka="ocenka";
    public static final String noshtuvkimhotel_komentar="komentar";
    public static final String noshtuvkimhotel_otdatachas="otdatachas";
    public static final String noshtuvkimhotel_problemkrajba="problemkrajba";
    public static final String noshtuvkimhotel_problemtovar="problemtovar";
    public static final String noshtuvkimhotel_problemgorivo="problemgorivo";
    public static final String noshtuvkimhotel_problemdrugo="problemdrugo";
    public static final String noshtuvkimhotel_editeddate="editeddate";

    public static final String tab_skypeime="skypeime";
    public static final String skypeime_skypeime_ID="skypeime_ID";
    public static final String skypeime_skypeime="skypeime";

    public static final String tab_emaileddoc="emaileddoc";
    /**
     * The key string is the generic row_ID, which tab_gorivosnimka, tab_rezhodisnimka,
     * tab_prihodsnimka and tab_dnevnaproverkatestsnimka also use. Whenever two of these tables
     * meet in one statement, row_ID has to be qualified.
     */
    public static final String emaileddoc_row_ID="row_ID";
    public static final String emaileddoc_docopisanie="docopisanie";
    public static final String emaileddoc_filepath="filepath";
    /**
     * email_ID equals tab_email's key string; tab_eksportdokistoriq below carries the same text
     * next to its izpratenopoemail column.
     */
    public static final String emaileddoc_email_ID="email_ID";
    public static final String emaileddoc_datachas="datachas";

    public static final String tab_eksportdokistoriq="eksportdokistoriq";
    public static final String eksportdokistoriq_eksportdokistoriq_ID="eksportdokistoriq_ID";
    public static final String eksportdokistoriq_zapisanopapkaiime="zapisanopapkaiime";
    public static final String eksportdokistoriq_tipdokument="tipdokument";
    public static final String eksportdokistoriq_datachas="datachas";
    public static final String eksportdokistoriq_email_ID="email_ID";
    public static final String eksportdokistoriq_izpratenopoemail="izpratenopoemail";

    public static final String tab_dokument="dokument";
    /**
     * The key string ends in row_ID, like hranarow_ID, technicheskidefektrow_ID,
     * proverkarezultatrow_ID and kamionekipirovkarow_ID elsewhere. This is one more case where a
     * key is not the table string plus _ID.
     */
    public static final String dokument_dokumentrow_ID="dokumentrow_ID";
    public static final String dokument_element="element";
    public static final String dokument_obekt="obekt";

    /**
     * tab_telnom, tab_fax, tab_email and tab_website each hold a key and one column whose string
     * equals the table string. Their key strings are the ones the contact-style tables store.
     */
    public static final String tab_telnom="telnom";
    public static final String telnom_telnom_ID="telnom_ID";
    public static final String telnom_telnom="telnom";

    public static final String tab_fax="fax";
    public static final String fax_fax_ID="fax_ID";
    public static final String fax_fax="fax";

    public static final String tab_email="email";
    public static final String email_email_ID="email_ID";
    public static final String email_email="email";

    public static final String tab_website="website";
    public static final String website_website_ID="website_ID";
    public static final String website_website="website";

    public static final String tab_tiptovar="tiptovar";
    /**
     * tiptovar_ID is stored unchanged by tab_kurs and tab_checkhladilnoremarke; the latter also
     * has a separate drugtiptovar column.
     */
    public static final String tiptovar_tiptovar_ID="tiptovar_ID";
    public static final String tiptovar_tiptovar="tiptovar";

    public static final String tab_hranavid="hranavid";
    public static final String hranavid_hranavid_ID="hranavid_ID";
    public static final String hranavid_hranavid="hranavid";

    public static final String tab_hrana="hrana";
    /**
     * The key string here is hranarow_ID. The next column, hranavid_ID, equals tab_hranavid's key.
     */
    public static final String hrana_hranarow_ID="hranarow_ID";
    public static final String hrana_hranavid_ID="hranavid_ID";
    public static final String hrana_hranakontrolennomlot="hranakontrolennomlot";
    /**
     * kamion_ID, remarke_ID and a kamionremarke column appear together here, and again with the
     * same strings in tab_kamionekipirovka.
     */
    public static final String hrana_kamion_ID="kamion_ID";
    public static final String hrana_remarke_ID="remarke_ID";
    public static final String hrana_kamionremarke="kamionremarke";
    public static final String hrana_datachas="datachas";
    public static final String hrana_kolichestvo="kolichestvo";
    public static final String hrana_najdobyrdodata="najdobyrdodata";
    public static final String hrana_nalichnoizqdeno="nalichnoizqdeno";
    public static final String hrana_shofior_ID="shofior_ID";
    public static final String hrana_kurs_ID="kurs_ID";
    public static final String hrana_vajno="vajno";
    public static final String hrana_komentar="komentar";
    public static final String hrana_editeddate="editeddate";

    public static final String tab_ekipirovka="ekipirovka";
    /**
     * ekipirovka_ID is carried unchanged by tab_kamionekipirovka.
     */
    public static final String ekipirovka_ekipirovka_ID="ekipirovka_ID";
    public static final String ekipirovka_ekipirovka="ekipirovka";

    public static final String tab_chasformat="chasformat";
    /**
     * chasformat_ID, and dataformat_ID below, are carried unchanged by tab_nastrojki.
     */
    public static final String chasformat_chasformat_ID="chasformat_ID";
    public static final String chasformat_chasformat="chasformat";

    public static final String tab_dataformat="dataformat";
    public static final String dataformat_dataformat_ID="dataformat_ID";
    public static final String dataformat_dataformat="dataformat";

    public static final String tab_firma="firma";
    /**
     * firma_ID is stored under the same text by tab_shofior. tab_kamion and tab_remarke use
     * sobstvenikfirma_ID, and tab_kurs uses karierfirma_ID and billtofirma_ID; none of these
     * equals firma_ID, so those joins name both columns.
     */
    public static final String firma_firma_ID="firma_ID";
    public static final String firma_ime="ime";
    public static final String firma_adres_ID="adres_ID";
    public static final String firma_grad_ID="grad_ID";
    public static final String firma_dyrjava_ID="dyrjava_ID";
    public static final String firma_email_ID="email_ID";
    public static final String firma_fax_ID="fax_ID";
    public static final String firma_telnom_ID="telnom_ID";
    public static final String firma_shtat_ID="shtat_ID";
    public static final String firma_skypeime_ID="skypeime_ID";
    public static final String firma_telnom2_ID="telnom2_ID";
    public static final String firma_website_ID="website_ID";
    public static final String firma_licezakontakt="licezakontakt";
    /**
     * telnomincident_ID is a third key-style column beside telnom_ID and telnom2_ID, and it equals
     * no key string in this class. tab_izprashtachpoluch and tab_kontakt share it. tab_shofior has
     * the plain columns incidentlicezakontakt and incidenttelnomzakontakt instead.
     */
    public static final String firma_telnomincident_ID="telnomincident_ID";
    public static final String firma_dobvavendatachas="dobvavendatachas";
    public static final String firma_editeddate="editeddate";
    public static final String firma_licenznomer="licenznomer";
    /**
     * nomerDOT and carierSCAC keep upper-case letters, as do POnomer, komentarHTML, prevozvachDOT
     * and sobstvenikDOT elsewhere. Java's String.equals is case-sensitive, so they must be copied
     * with exactly this case.
     */
    public static final String firma_nomerDOT="nomerDOT";
    public static final String firma_carierSCAC="carierSCAC";

    public static final String tab_organred="organred";
    public static final String organred_organred_ID="organred_ID";
    public static final String organred_organred="organred";

    public static final String tab_technicheskidefekt="technicheskidefekt";
    /**
     * The key string is technicheskidefektrow_ID. Further down, this group carries
     * proverkarezultatrow_ID, dnevnaproverka_ID, spisyk_ID and spisykproverkarow_ID, the same four
     * strings that tab_proverkarezultat lists first, so the two tables can be matched column for
     * column by name.
     */
    public static final String technicheskidefekt_technicheskidefektrow_ID="technicheskidefektrow_ID";
    /**
     * remarke1_ID and remarke2_ID, here and in tab_kurs and tab_nastrojki, differ from
     * tab_remarke's key string remarke_ID. Each join names the pair, and reading both in one query
     * needs two aliases of tab_remarke.
     */
    public static final String technicheskidefekt_remarke1_ID="remarke1_ID";
    public static final String technicheskidefekt_remarke2_ID="remarke2_ID";
    public static final String technicheskidefekt_datachas="datachas";
    public static final String technicheskidefekt_datachasotstranen="datachasotstranen";
    public static final String technicheskidefekt_namerenotstranen="namerenotstranen";
    public static final String technicheskidefekt_komentarnameren="komentarnameren";
    public static final String technicheskidefekt_tehnikimeotstranen="tehnikimeotstranen";
    public static final String technicheskidefekt_komentarotstranen="komentarotstranen";
    public static final String technicheskidefekt_defektlotnum="defektlotnum";
    public static final String technicheskidefekt_editeddate="editeddate";
    public static final String technicheskidefekt_proverkarezultatrow_ID="proverkarezultatrow_ID";
    public static final String technicheskidefekt_dnevnaproverka_ID="dnevnaproverka_ID";
    public static final String technicheskidefekt_spisyk_ID="spisyk_ID";
    public static final String technicheskidefekt_spisykproverkarow_ID="spisykproverkarow_ID";
    public static final String technicheskidefekt_vajno="vajno";
    public static final String technicheskidefekt_kurs_ID="kurs_ID";
    public static final String technicheskidefekt_shofior_ID="shofior_ID";
    public static final String technicheskidefekt_kamion_ID="kamion_ID";

    /**
     * tab_kamion and tab_remarke share a long run of identical column strings, such as unitnomer,
     * vin, regnomer, regshtat, marka_ID, model_ID and cvqt_ID. Each also has columns the other
     * lacks, for example motor here and hladilno there, so code mapping both by name must check
     * which table a column belongs to.
     */
    public static final String tab_kamion="kamion";
    /**
     * kamion_ID is carried unchanged by most record tables below, among them tab_hrana,
     * tab_tajmer, tab_gorivo, tab_rezhodi, tab_dnevnaproverka, tab_kurs and tab_nastrojki. Joins
     * to this table can therefore use one column name on both sides.
     */
    public static final String kamion_kamion_ID="kamion_ID";
    public static final String kamion_unitnomer="unitnomer";
    public static final String kamion_vin="vin";
    public static final String kamion_regnomer="regnomer";
    public static final String kamion_regshtat="regshtat";
    public static final String kamion_marka_ID="marka_ID";
    public static final String kamion_model_ID="model_ID";
    public static final String kamion_cvqt_ID="cvqt_ID";
    public static final String kamion_razhodformat_ID="razhodformat_ID";
    public static final String kamion_sredenrazhod="sredenrazhod";
    /**
     * tab_kamion has two columns here, nalqganeprednigumi and nalqganezadnigumi, where tab_remarke
     * has one, nalqganegumi. gumirazmerpredni and gumirazmerzadni, against remarke's single
     * gumirazmer, split the same way.
     */
    public static final String kamion_nalqganeprednigumi="nalqganeprednigumi";
    public static final String kamion_nalqganezadnigumi="nalqganezadnigumi";
    public static final String kamion_nalqganemetrics_ID="nalqganemetrics_ID";
    /**
     * sobstvenik is a plain column and sobstvenikfirma_ID a separate one. The latter does not
     * equal tab_firma's key firma_ID.
     */
    public static final String kamion_sobstvenik="sobstvenik";
    public static final String kamion_sobstvenikfirma_ID="sobstvenikfirma_ID";
    public static final String kamion_motor="motor";
    public static final String kamion_shirochina="shirochina";
    public static final String kamion_visochina="visochina";
    public static final String kamion_dyljina="dyljina";
    public static final String kamion_godishnatehproverkadata="godishnatehproverkadata";
    public static final String kamion_teglo="teglo";
    public static final String kamion_teglometric_ID="teglometric_ID";
    public static final String kamion_maxteglotovar="maxteglotovar";
    public static final String kamion_obemmetric_ID="obemmetric_ID";
    public static final String kamion_rezervoarobem="rezervoarobem";
    public static final String kamion_odometric_ID="odometric_ID";
    public static final String kamion_gorivotip_ID="gorivotip_ID";
    /**
     * Several columns come in pairs with a shared stem, one ending in proverkadata and one in
     * smqnakm or smqnanakm, such as masloproverkadata with maslosmqnakm. The stems are not spelled
     * alike in every pair, for example ac_proverkadata with ac_vyzdushenfiltartsmqnanakm, or
     * sveshtidvikatelproverkadata with svheshtidvigatelsmqnanakm. A partner's name therefore
     * cannot be derived from the other column and must come from its own constant.
     */
    public static final String kamion_masloproverkadata="masloproverkadata";
    public static final String kamion_maslosmqnakm="maslosmqnakm";
    public static final String kamion_vinetkaiztichadata="vinetkaiztichadata";
    public static final String kamion_gumirazmerpredni="gumirazmerpredni";
    public static final String kamion_gumirazmerzadni="gumirazmerzadni";
    public static final String kamion_gumirezervnaproverkadata="gumirezervnaproverkadata";
    public static final String kamion_gumirezervna="gumirezervna";
    public static final String kamion_akomulatorproverkadata="akomulatorproverkadata";
    public static final String kamion_akomulator="akomulator";
    public static final String kamion_godkupen="godkupen";
    public static final String kamion_godproizveden="godproizveden";
    public static final String kamion_zastrahovkaiztichadata="zastrahovkaiztichadata";
    public static final String kamion_zastrahovkazadaliztichadata="zastrahovkazadaliztichadata";
    public static final String kamion_cenapokupka="cenapokupka";
    public static final String kamion_valuta_ID="valuta_ID";
    public static final String kamion_ac_vyzdushenfiltartsmqnanakm="ac_vyzdushenfiltartsmqnanakm";
    public static final String kamion_vyzdushenfiltarsmqnanakm="vyzdushenfiltarsmqnanakm";
    public static final String kamion_gorivenfiltarsmqnanakm="gorivenfiltarsmqnanakm";
    public static final String kamion_svheshtidvigatelsmqnanakm="svheshtidvigatelsmqnanakm";
    public static final String kamion_ohladitelsmqnakm="ohladitelsmqnakm";
    public static final String kamion_nakladkismqnakm="nakladkismqnakm";
    public static final String kamion_sveshtidvikatelproverkadata="sveshtidvikatelproverkadata";
    public static final String kamion_ac_proverkadata="ac_proverkadata";
    public static final String kamion_vyzdushenfiltarproverkadata="vyzdushenfiltarproverkadata";
    public static final String kamion_gorivenfiltarproverkadata="gorivenfiltarproverkadata";
    public static final String kamion_ohladitelproverkadata="ohladitelproverkadata";
    public static final String kamion_nakladkiproverkadata="nakladkiproverkadata";
    public static final String kamion_pojarogasitelkontroldata="pojarogasitelkontroldata";
    public static final String kamion_aptechkakontroldata="aptechkakontroldata";
    public static final String kamion_regiztichadata="regiztichadata";
    public static final String kamion_odopoluchen="odopoluchen";
    public static final String kamion_dyljinametric_ID="dyljinametric_ID";
    public static final String kamion_editeddate="editeddate";
    public static final String kamion_opisanie="opisanie";
    public static final String kamion_dobavendatachas="dobavendatachas";
    /**
     * A column with the string deleted also exists in tab_remarke and tab_shofior.
     */
    public static final String kamion_deleted="deleted";
    public static final String kamion_tehinspiztichadata="tehinspiztichadata";
    public static final String kamion_prevozvachDOT="prevozvachDOT";
    public static final String kamion_sobstvenikDOT="sobstvenikDOT";
    public static final String kamion_maslenfiltarproverkadata="maslenfiltarproverkadata";
    public static final String kamion_maslenfiltarsmqnanakm="maslenfiltarsmqnanakm";

    public static final String tab_remarke="remarke";
    /**
     * remarke_ID is stored unchanged by tab_hrana, tab_dnevnaproverka, tab_proverkakolmotokar,
     * tab_servizposeshtenie, tab_konsumativsmqna, tab_kamionekipirovka and
     * tab_checkhladilnoremarke.
     */
    public static final String remarke_remarke_ID="remarke_ID";
    public static final String remarke_unitnomer="unitnomer";
    public static final String remarke_vin="vin";
    public static final String remarke_regnomer="regnomer";
    public static final String remarke_regshtat="regshtat";
    public static final String remarke_marka_ID="marka_ID";
    public static final String remarke_model_ID="model_ID";
    public static final String remarke_cvqt_ID="cvqt_ID";
    public static final String remarke_sobstvenik="sobstvenik";
    public static final String remarke_sobstvenikfirma_ID="sobstvenikfirma_ID";
    public static final String remarke_shirochina="shirochina";
    public static final String remarke_visochina="visochina";
    public static final String remarke_dyljina="dyljina";
    public static final String remarke_dyljinametric_ID="dyljinametric_ID";
    public static final String remarke_teglo="teglo";
    public static final String remarke_teglometric_ID="teglometric_ID";
    public static final String remarke_maxteglotovar="maxteglotovar";
    public static final String remarke_osmaxteglo="osmaxteglo";
    public static final String remarke_obemmetric_ID="obemmetric_ID";
    public static final String remarke_rezervoarobem="rezervoarobem";
    public static final String remarke_odometric_ID="odometric_ID";
    public static final String remarke_gorivotip_ID="gorivotip_ID";
    public static final String remarke_godishnatehproverkadata="godishnatehproverkadata";
    public static final String remarke_masloproverkadata="masloproverkadata";
    public static final String remarke_maslosmqnakm="maslosmqnakm";
    public static final String remarke_gumirazmer="gumirazmer";
    public static final String remarke_gumirezervna="gumirezervna";
    /**
     * The string here is gumirezervnaproverka, while tab_kamion's similar column is
     * gumirezervnaproverkadata, so the two tables cannot share one constant for it.
     */
    public static final String remarke_gumirezervnaproverka="gumirezervnaproverka";
    public static final String remarke_nalqganegumi="nalqganegumi";
    public static final String remarke_nalqganemetrics_ID="nalqganemetrics_ID";
    public static final String remarke_akomulator="akomulator";
    public static final String remarke_akomulatorproverkadata="akomulatorproverkadata";
    public static final String remarke_godkupen="godkupen";
    public static final String remarke_godproizveden="godproizveden";
    public static final String remarke_zastrahovkaiztichadata="zastrahovkaiztichadata";
    public static final String remarke_cenapokupka="cenapokupka";
    public static final String remarke_valuta_ID="valuta_ID";
    /**
     * hladilno, kolichkamotokar and kolichkamotokaropisanie have no column of the same text in
     * tab_kamion.
     */
    public static final String remarke_hladilno="hladilno";
    public static final String remarke_ohladitelnasistemaopisanie="ohladitelnasistemaopisanie";
    public static final String remarke_ohladitelproverkadata="ohladitelproverkadata";
    public static final String remarke_nakladkiproverkadata="nakladkiproverkadata";
    public static final String remarke_nakladkismqnakm="nakladkismqnakm";
    public static final String remarke_kolichkamotokar="kolichkamotokar";
    public static final String remarke_kolichkamotokaropisanie="kolichkamotokaropisanie";
    public static final String remarke_regiztichadata="regiztichadata";
    public static final String remarke_tehinspiztichadata="tehinspiztichadata";
    public static final String remarke_odopoluchen="odopoluchen";
    public static final String remarke_opisanie="opisanie";
    public static final String remarke_prevozvachDOT="prevozvachDOT";
    public static final String remarke_sobstvenikDOT="sobstvenikDOT";
    public static final String remarke_dobavendatachas="dobavendatachas";
    public static final String remarke_editeddate="editeddate";
    public static final String remarke_deleted="deleted";

    public static final String tab_belejka="belejka";
    public static final String belejka_belejka_ID="belejka_ID";
    public static final String belejka_komentar="komentar";
    /**
     * tag_ID equals the key string of tab_tagove, whose table string is tagove. The join can use
     * one name, but the key cannot be derived from the table string.
     */
    public static final String belejka_tag_ID="tag_ID";
    public static final String belejka_vajno="vajno";
    public static final String belejka_datachas="datachas";
    public static final String belejka_datachassrok="datachassrok";
    public static final String belejka_kurs_ID="kurs_ID";
    public static final String belejka_shofior_ID="shofior_ID";
    public static final String belejka_editeddate="editeddate";

    public static final String tab_tagove="tagove";
    public static final String tagove_tag_ID="tag_ID";
    public static final String tagove_tag="tag";

    /**
     * tab_tajmer keeps both an odometar column and an odometric_ID column, a pairing repeated in
     * tab_gorivo, tab_rezhodi and tab_checkhladilnoremarke. tab_dnevnaproverka,
     * tab_proverkakolmotokar and tab_kontrolproverka have odometar without odometric_ID.
     */
    public static final String tab_tajmer="tajmer";
    public static final String tajmer_tajmer_ID="tajmer_ID";
    public static final String tajmer_kamion_ID="kamion_ID";
    /**
     * The time columns here are startdatachas and stopdatachas. tab_kurs uses startdatachas and
     * finishdatachas, and tab_probegposhtat puts the word first, datachasstart and datachasfinish,
     * so start and end names differ by table.
     */
    public static final String tajmer_startdatachas="startdatachas";
    public static final String tajmer_stopdatachas="stopdatachas";
    public static final String tajmer_odometar="odometar";
    public static final String tajmer_dejnost="dejnost";
    /**
     * mestopolojenie is also used by tab_dnevnaproverka and tab_kontrolproverka.
     * tab_proverkakolmotokar, tab_probegposhtat and tab_checkhladilnoremarke have a column named
     * location in that position of their lists.
     */
    public static final String tajmer_mestopolojenie="mestopolojenie";
    public static final String tajmer_alarmapredikrajmin="alarmapredikrajmin";
    public static final String tajmer_editeddate="editeddate";
    public static final String tajmer_tip="tip";
    public static final String tajmer_zanulqvane="zanulqvane";
    public static final String tajmer_kurs_ID="kurs_ID";
    public static final String tajmer_shofior_ID="shofior_ID";
    public static final String tajmer_odometric_ID="odometric_ID";

    public static final String tab_izprashtachpoluch="izprashtachpoluch";
    /**
     * Neither kurs_izprashtach_ID nor kurs_poluchatel_ID has the text izprashtachpoluch_ID, so no
     * column of tab_kurs matches this key by name, and any such join has to state its pair.
     */
    public static final String izprashtachpoluch_izprashtachpoluch_ID="izprashtachpoluch_ID";
    public static final String izprashtachpoluch_ime="ime";
    public static final String izprashtachpoluch_adres_ID="adres_ID";
    public static final String izprashtachpoluch_grad_ID="grad_ID";
    public static final String izprashtachpoluch_dyrjava_ID="dyrjava_ID";
    public static final String izprashtachpoluch_email_ID="email_ID";
    public static final String izprashtachpoluch_fax_ID="fax_ID";
    public static final String izprashtachpoluch_telnom_ID="telnom_ID";
    public static final String izprashtachpoluch_shtat_ID="shtat_ID";
    public static final String izprashtachpoluch_skypeime_ID="skypeime_ID";
    public static final String izprashtachpoluch_telnom2_ID="telnom2_ID";
    public static final String izprashtachpoluch_website_ID="website_ID";
    public static final String izprashtachpoluch_licezakontakt="licezakontakt";
    public static final String izprashtachpoluch_telnomincident_ID="telnomincident_ID";
    public static final String izprashtachpoluch_komentar="komentar";
    public static final String izprashtachpoluch_dobavendatachas="dobavendatachas";
    public static final String izprashtachpoluch_editeddate="editeddate";

    public static final String tab_kontakt="kontakt";
    /**
     * Beside its own contact columns, tab_kontakt has a second set with the firma prefix, such as
     * firmaadres_ID and firmagrad_ID. None of these prefixed strings equals a key string in this
     * class, so joins on them name both columns, and reading both addresses in one query needs two
     * aliases of tab_adres.
     */
    public static final String kontakt_kontakt_ID="kontakt_ID";
    public static final String kontakt_ime="ime";
    public static final String kontakt_familia="familia";
    public static final String kontakt_adres_ID="adres_ID";
    public static final String kontakt_grad_ID="grad_ID";
    public static final String kontakt_dyrjava_ID="dyrjava_ID";
    public static final String kontakt_email_ID="email_ID";
    public static final String kontakt_fax_ID="fax_ID";
    public static final String kontakt_telnom_ID="telnom_ID";
    public static final String kontakt_shtat_ID="shtat_ID";
    public static final String kontakt_skypeime_ID="skypeime_ID";
    public static final String kontakt_telnom2_ID="telnom2_ID";
    public static final String kontakt_website_ID="website_ID";
    public static final String kontakt_telnomincident_ID="telnomincident_ID";
    public static final String kontakt_licezakontaktincident="licezakontaktincident";
    public static final String kontakt_firmaime="firmaime";
    public static final String kontakt_firmaadres_ID="firmaadres_ID";
    public static final String kontakt_firmagrad_ID="firmagrad_ID";
    public static final String kontakt_firmadyrjava_ID="firmadyrjava_ID";
    public static final String kontakt_firmaemail_ID="firmaemail_ID";
    public static final String kontakt_firmafax_ID="firmafax_ID";
    public static final String kontakt_firmatelnom_ID="firmatelnom_ID";
    public static final String kontakt_firmashtat_ID="firmashtat_ID";
    public static final String kontakt_firmaskypeime_ID="firmaskypeime_ID";
    public static final String kontakt_firmatelnom2_ID="firmatelnom2_ID";
    public static final String kontakt_firmawebsite_ID="firmawebsite_ID";
    public static final String kontakt_firmalicezakontakt="firmalicezakontakt";
    /**
     * This string is firmtelnomincident_ID, which does not follow the firma spelling of its
     * neighbours, so copy it from this constant rather than building it from that pattern.
     */
    public static final String kontakt_firmtelnomincident_ID="firmtelnomincident_ID";
    /**
     * tab_kontakt has no kamion_ID column. Its kamion-suffixed columns, such as regnomkamion,
     * markakamion_ID and godinakamion, equal no tab_kamion string, so nothing here joins it to
     * tab_kamion by name.
     */
    public static final String kontakt_regnomkamion="regnomkamion";
    public static final String kontakt_regnomshtat_ID="regnomshtat_ID";
    public static final String kontakt_markakamion_ID="markakamion_ID";
    public static final String kontakt_modelkamion_ID="modelkamion_ID";
    public static final String kontakt_cvqtkamion_ID="cvqtkamion_ID";
    public static final String kontakt_godinakamion="godinakamion";
    public static final String kontakt_dobavendatachas="dobavendatachas";
    public static final String kontakt_editeddate="editeddate";

    public static final String tab_gorivovendor="gorivovendor";
    public static final String gorivovendor_gorivovendor_ID="gorivovendor_ID";
    public static final String gorivovendor_gorivovendor="gorivovendor";

    public static final String tab_gorivo="gorivo";
    /**
     * gorivo_ID is stored under the same text by tab_snimka and tab_gorivosnimka.
     */
    public static final String gorivo_gorivo_ID="gorivo_ID";
    public static final String gorivo_kamion_ID="kamion_ID";
    public static final String gorivo_datachas="datachas";
    public static final String gorivo_gorivobrand_ID="gorivobrand_ID";
    public static final String gorivo_gorivotip_ID="gorivotip_ID";
    /**
     * POnomer, with its upper-case prefix, also appears in tab_rezhodi, as do snimka_ID,
     * plashtane_ID and smetkanomer.
     */
    public static final String gorivo_POnomer="POnomer";
    public static final String gorivo_odometar="odometar";
    public static final String gorivo_grad_ID="grad_ID";
    public static final String gorivo_gorivovendor_ID="gorivovendor_ID";
    public static final String gorivo_komentar="komentar";
    public static final String gorivo_pylnenedogore="pylnenedogore";
    public static final String gorivo_suma="suma";
    public static final String gorivo_valuta_ID="valuta_ID";
    public static final String gorivo_kolichestvo="kolichestvo";
    public static final String gorivo_obemmetric_ID="obemmetric_ID";
    public static final String gorivo_shofior_ID="shofior_ID";
    public static final String gorivo_kurs_ID="kurs_ID";
    /**
     * tab_gorivo and tab_rezhodi both carry kurs_ID and kurstip_ID. tab_kurs also has its own
     * kurstip_ID, so a row names a kurstip key both directly and through its kurs row.
     */
    public static final String gorivo_kurstip_ID="kurstip_ID";
    public static final String gorivo_dyrjava_ID="dyrjava_ID";
    public static final String gorivo_shtat_ID="shtat_ID";
    public static final String gorivo_odometric_ID="odometric_ID";
    public static final String gorivo_snimka_ID="snimka_ID";
    public static final String gorivo_editeddate="editeddate";
    public static final String gorivo_plashtane_ID="plashtane_ID";
    public static final String gorivo_smetkanomer="smetkanomer";

    public static final String tab_hometerminal="hometerminal";
    /**
     * The key string terminal_ID shares no stem with the table string hometerminal, and adres
     * below is a plain column, not adres_ID.
     */
    public static final String hometerminal_terminal_ID="terminal_ID";
    public static final String hometerminal_adres="adres";

    public static final String tab_shofior="shofior";
    /**
     * shofior_ID is repeated unchanged in most record tables below, from tab_hrana and tab_tajmer
     * to tab_codcolect and tab_checkhladilnoremarke.
     */
    public static final String shofior_shofior_ID="shofior_ID";
    public static final String shofior_ime="ime";
    public static final String shofior_familia="familia";
    public static final String shofior_adres_ID="adres_ID";
    public static final String shofior_grad_ID="grad_ID";
    public static final String shofior_dyrjava_ID="dyrjava_ID";
    public static final String shofior_email_ID="email_ID";
    public static final String shofior_fax_ID="fax_ID";
    public static final String shofior_telnom_ID="telnom_ID";
    public static final String shofior_shtat_ID="shtat_ID";
    public static final String shofior_skypeime_ID="skypeime_ID";
    public static final String shofior_telnom2_ID="telnom2_ID";
    public static final String shofior_website_ID="website_ID";
    public static final String shofior_incidentlicezakontakt="incidentlicezakontakt";
    public static final String shofior_incidenttelnomzakontakt="incidenttelnomzakontakt";
    public static final String shofior_medicinskipreglediztichadata="medicinskipreglediztichadata";
    public static final String shofior_opasnitovariiztichadata="opasnitovariiztichadata";
    public static final String shofior_knijkavalidnadodata="knijkavalidnadodata";
    public static final String shofior_knijkanomer="knijkanomer";
    public static final String shofior_lichnakartavalidnado="lichnakartavalidnado";
    public static final String shofior_lichnakartanomer="lichnakartanomer";
    public static final String shofior_pasportvalidendodata="pasportvalidendodata";
    public static final String shofior_pasportnomer="pasportnomer";
    /**
     * firma_ID equals tab_firma's key string, so this join needs only one name.
     */
    public static final String shofior_firma_ID="firma_ID";
    public static final String shofior_personalennomer="personalennomer";
    public static final String shofior_dobavendatachas="dobavendatachas";
    public static final String shofior_editeddate="editeddate";
    public static final String shofior_deleted="deleted";

    public static final String tab_rezhodi="rezhodi";
    /**
     * The key string is expense_ID, with no rezhodi stem. tab_snimka, tab_rezhodisnimka,
     * tab_servizposeshtenie, tab_kontrolproverka and tab_konsumativsmqna carry the same expense_ID
     * text and so match it by name.
     */
    public static final String rezhodi_expense_ID="expense_ID";
    public static final String rezhodi_kamion_ID="kamion_ID";
    public static final String rezhodi_datachas="datachas";
    public static final String rezhodi_POnomer="POnomer";
    public static final String rezhodi_snimka_ID="snimka_ID";
    public static final String rezhodi_plashtane_ID="plashtane_ID";
    public static final String rezhodi_razhodvid_ID="razhodvid_ID";
    public static final String rezhodi_grad_ID="grad_ID";
    public static final String rezhodi_dyrjava_ID="dyrjava_ID";
    public static final String rezhodi_suma="suma";
    public static final String rezhodi_valuta_ID="valuta_ID";
    public static final String rezhodi_smetkanomer="smetkanomer";
    public static final String rezhodi_komentar="komentar";
    public static final String rezhodi_odometar="odometar";
    public static final String rezhodi_odometric_ID="odometric_ID";
    public static final String rezhodi_shofior_ID="shofior_ID";
    public static final String rezhodi_kurs_ID="kurs_ID";
    public static final String rezhodi_shtat_ID="shtat_ID";
    public static final String rezhodi_kurstip_ID="kurstip_ID";
    public static final String rezhodi_editeddate="editeddate";

    /**
     * tab_snimka carries expense_ID, gorivo_ID, dnevnaproverka_ID, kurs_ID and kontrolproverka_ID.
     * Meanwhile tab_gorivo, tab_rezhodi, tab_prihod and tab_proverkarezultat carry snimka_ID, and
     * four tables ending in snimka pair snimka_ID with another key, so a link between these rows
     * can be looked up through more than one column.
     */
    public static final String tab_snimka="snimka";
    public static final String snimka_snimka_ID="snimka_ID";
    public static final String snimka_expense_ID="expense_ID";
    public static final String snimka_datachas="datachas";
    public static final String snimka_komentar="komentar";
    public static final String snimka_pytdosnimka="pytdosnimka";
    public static final String snimka_gorivo_ID="gorivo_ID";
    public static final String snimka_dnevnaproverka_ID="dnevnaproverka_ID";
    public static final String snimka_gruparazhtehgordr="gruparazhtehgordr";
    public static final String snimka_kurs_ID="kurs_ID";
    public static final String snimka_kontrolproverka_ID="kontrolproverka_ID";

    public static final String tab_dnevnaproverka="dnevnaproverka";
    public static final String dnevnaproverka_dnevnaproverka_ID="dnevnaproverka_ID";
    public static final String dnevnaproverka_kamion_ID="kamion_ID";
    public static final String dnevnaproverka_shofior_ID="shofior_ID";
    public static final String dnevnaproverka_datachas="datachas";
    public static final String dnevnaproverka_kurs_ID="kurs_ID";
    public static final String dnevnaproverka_mestopolojenie="mestopolojenie";
    public static final String dnevnaproverka_odometar="odometar";
    public static final String dnevnaproverka_podpis="podpis";
    public static final String dnevnaproverka_podpisimg="podpisimg";
    public static final String dnevnaproverka_editeddate="editeddate";
    public static final String dnevnaproverka_proverkakamionremarka="proverkakamionremarka";
    /**
     * Of remarke_ID, remarke2_ID and koeremarke_ID, only the first equals tab_remarke's key
     * string. The other two need an explicit pair in any join.
     */
    public static final String dnevnaproverka_remarke_ID="remarke_ID";
    public static final String dnevnaproverka_remarke2_ID="remarke2_ID";
    public static final String dnevnaproverka_spisyk_ID="spisyk_ID";
    public static final String dnevnaproverka_proverkatip="proverkatip";
    public static final String dnevnaproverka_statusokproblem="statusokproblem";
    public static final String dnevnaproverka_koeremarke_ID="koeremarke_ID";

    public static final String tab_proverkarezultat="proverkarezultat";
    /**
     * The first four strings here, proverkarezultatrow_ID, dnevnaproverka_ID, spisyk_ID and
     * spisykproverkarow_ID, are the same four that tab_technicheskidefekt carries.
     */
    public static final String proverkarezultat_proverkarezultatrow_ID="proverkarezultatrow_ID";
    public static final String proverkarezultat_dnevnaproverka_ID="dnevnaproverka_ID";
    public static final String proverkarezultat_spisyk_ID="spisyk_ID";
    public static final String proverkarezultat_spisykproverkarow_ID="spisykproverkarow_ID";
    public static final String proverkarezultat_komentar="komentar";
    public static final String proverkarezultat_status="status";
    public static final String proverkarezultat_techdef="techdef";
    public static final String proverkarezultat_vajno="vajno";
    public static final String proverkarezultat_editeddate="editeddate";
    /**
     * komentarHTML is a separate column from komentar. Its upper-case suffix must be kept exactly
     * when the string is compared in Java.
     */
    public static final String proverkarezultat_komentarHTML="komentarHTML";
    public static final String proverkarezultat_snimka_ID="snimka_ID";

    public static final String tab_kurstip="kurstip";
    public static final String kurstip_kurstip_ID="kurstip_ID";
    public static final String kurstip_kurstip="kurstip";

    public static final String tab_kurs="kurs";
    /**
     * Apart from tab_kamion, tab_kurs has the longest column list here. Its columns prefixed start
     * and finish, such as startadres_ID and finishgrad_ID, equal no key string, so each join names
     * both columns and needs one alias of the joined table per prefix.
     */
    public static final String kurs_kurs_ID="kurs_ID";
    public static final String kurs_kurstip_ID="kurstip_ID";
    public static final String kurs_startdatachas="startdatachas";
    public static final String kurs_finishdatachas="finishdatachas";
    public static final String kurs_dokumentbillofladingnomer="dokumentbillofladingnomer";
    public static final String kurs_drugdokumentnomer="drugdokumentnomer";
    public static final String kurs_kamionpechatnomer="kamionpechatnomer";
    public static final String kurs_remarke1pechatnomer="remarke1pechatnomer";
    public static final String kurs_remarke2pechatnomer="remarke2pechatnomer";
    public static final String kurs_hladilen="hladilen";
    public static final String kurs_tempfc="tempfc";
    public static final String kurs_hladilentemperaturakargo="hladilentemperaturakargo";
    public static final String kurs_proverkatempchasavmin="proverkatempchasavmin";
    public static final String kurs_cargobrutoteglo="cargobrutoteglo";
    public static final String kurs_cargonetoteglo="cargonetoteglo";
    public static final String kurs_kamionbrutoteglo="kamionbrutoteglo";
    public static final String kurs_kamionnetoteglo="kamionnetoteglo";
    public static final String kurs_remarke1netoteglo="remarke1netoteglo";
    public static final String kurs_remarke2netoteglo="remarke2netoteglo";
    public static final String kurs_remarke1brutoteglo="remarke1brutoteglo";
    public static final String kurs_remarke2brutoteglo="remarke2brutoteglo";
    public static final String kurs_kolichkamotokarproveren="kolichkamotokarproveren";
    public static final String kurs_codtype="codtype";
    public static final String kurs_codamount="codamount";
    public static final String kurs_codvaluta_ID="codvaluta_ID";
    public static final String kurs_specialniinstrukcii="specialniinstrukcii";
    public static final String kurs_cenanakmmiprobeg="cenanakmmiprobeg";
    public static final String kurs_nalichnasuma="nalichnasuma";
    public static final String kurs_valuta_ID="valuta_ID";
    public static final String kurs_tiptovar_ID="tiptovar_ID";
    public static final String kurs_obemmetric_ID="obemmetric_ID";
    public static final String kurs_odometric_ID="odometric_ID";
    public static final String kurs_kamion_ID="kamion_ID";
    public static final String kurs_shofior_ID="shofior_ID";
    public static final String kurs_izprashtach_ID="izprashtach_ID";
    public static final String kurs_poluchatel_ID="poluchatel_ID";
    public static final String kurs_karierfirma_ID="karierfirma_ID";
    public static final String kurs_billtofirma_ID="billtofirma_ID";
    /**
     * adresdostavka_ID equals tab_adresdostavka's key string, so this join can use one name.
     */
    public static final String kurs_adresdostavka_ID="adresdostavka_ID";
    public static final String kurs_startadres_ID="startadres_ID";
    public static final String kurs_startdyrjava_ID="startdyrjava_ID";
    public static final String kurs_startgrad_ID="startgrad_ID";
    public static final String kurs_startshtat_ID="startshtat_ID";
    /**
     * The odometer-style columns of tab_kurs are startodo and finishodo, while tab_probegposhtat
     * uses odometarstart and odometarfinish; the strings share no common form.
     */
    public static final String kurs_startodo="startodo";
    public static final String kurs_odoremarke1start="odoremarke1start";
    public static final String kurs_odoremarke2start="odoremarke2start";
    public static final String kurs_finishadres_ID="finishadres_ID";
    public static final String kurs_finishdyrjava_ID="finishdyrjava_ID";
    public static final String kurs_finishgrad_ID="finishgrad_ID";
    public static final String kurs_finishshtat_ID="finishshtat_ID";
    public static final String kurs_finishodo="finishodo";
    public static final String kurs_odoremarke1finish="odoremarke1finish";
    public static final String kurs_odoremarke2finish="odoremarke2finish";
    public static final String kurs_finishkomentar="finishkomentar";
    /**
     * kursstatus is a column here and also the text of tab_kursstatus and of its column
     * kursstatus_kursstatus, so the bare word can mean either a table or a column.
     */
    public static final String kurs_kursstatus="kursstatus";
    public static final String kurs_editeddate="editeddate";
    public static final String kurs_krajnadatachasdostavka="krajnadatachasdostavka";
    public static final String kurs_remarke1_ID="remarke1_ID";
    public static final String kurs_remarke2_ID="remarke2_ID";
    public static final String kurs_tovarkomentar="tovarkomentar";

    /**
     * tab_proverkakolmotokar stores location where several tables use mestopolojenie. It carries
     * remarke_ID and kamion_ID side by side with a proverkakoeremkam column.
     */
    public static final String tab_proverkakolmotokar="proverkakolmotokar";
    public static final String proverkakolmotokar_proverkakolmotokar_ID="proverkakolmotokar_ID";
    public static final String proverkakolmotokar_remarke_ID="remarke_ID";
    public static final String proverkakolmotokar_proverkakoeremkam="proverkakoeremkam";
    public static final String proverkakolmotokar_kamion_ID="kamion_ID";
    public static final String proverkakolmotokar_datachas="datachas";
    public static final String proverkakolmotokar_systoqnie="systoqnie";
    public static final String proverkakolmotokar_kurs_ID="kurs_ID";
    public static final String proverkakolmotokar_odometar="odometar";
    public static final String proverkakolmotokar_location="location";
    public static final String proverkakolmotokar_editeddate="editeddate";
    public static final String proverkakolmotokar_shofior_ID="shofior_ID";
    public static final String proverkakolmotokar_vajno="vajno";
    public static final String proverkakolmotokar_komentar="komentar";

    public static final String tab_spisykproverka="spisykproverka";
    /**
     * No column string here is spisykproverka_ID. The group starts with spisyk_ID, tab_spisyk's
     * key, and spisykproverkarow_ID, a pair that tab_proverkarezultat, tab_technicheskidefekt and
     * tab_dnevnaproverkatestsnimka also carry.
     */
    public static final String spisykproverka_spisyk_ID="spisyk_ID";
    public static final String spisykproverka_spisykproverkarow_ID="spisykproverkarow_ID";
    public static final String spisykproverka_testnomer="testnomer";
    public static final String spisykproverka_testopisanie="testopisanie";

    public static final String tab_spisyk="spisyk";
    public static final String spisyk_spisyk_ID="spisyk_ID";
    public static final String spisyk_opisanie="opisanie";

    /**
     * tab_gorivosnimka, tab_rezhodisnimka and tab_prihodsnimka each hold three strings: snimka_ID,
     * row_ID and one other key, which is gorivo_ID, expense_ID or prihod_ID. Because all three use
     * row_ID, the bare name is ambiguous whenever two of them share a query.
     */
    public static final String tab_gorivosnimka="gorivosnimka";
    public static final String gorivosnimka_snimka_ID="snimka_ID";
    public static final String gorivosnimka_row_ID="row_ID";
    public static final String gorivosnimka_gorivo_ID="gorivo_ID";

    public static final String tab_rezhodisnimka="rezhodisnimka";
    public static final String rezhodisnimka_snimka_ID="snimka_ID";
    public static final String rezhodisnimka_row_ID="row_ID";
    public static final String rezhodisnimka_expense_ID="expense_ID";

    public static final String tab_prihodsnimka="prihodsnimka";
    public static final String prihodsnimka_snimka_ID="snimka_ID";
    public static final String prihodsnimka_row_ID="row_ID";
    public static final String prihodsnimka_prihod_ID="prihod_ID";

    public static final String tab_prihod="prihod";
    /**
     * prihod_ID equals the prihod_ID column of tab_prihodsnimka. This table also carries snimka_ID
     * directly.
     */
    public static final String prihod_prihod_ID="prihod_ID";
    public static final String prihod_suma="suma";
    public static final String prihod_komentar="komentar";
    public static final String prihod_datachas="datachas";
    public static final String prihod_snimka_ID="snimka_ID";
    public static final String prihod_kurs_ID="kurs_ID";
    public static final String prihod_shofior_ID="shofior_ID";
    public static final String prihod_kamion_ID="kamion_ID";

    /**
     * This group lists five strings: dnevnaproverka_ID, spisyk_ID, spisykproverkarow_ID, row_ID
     * and snimka_ID. Each matches by text the key or row column of another table in this class.
     */
    public static final String tab_dnevnaproverkatestsnimka="dnevnaproverkatestsnimka";
    public static final String dnevnaproverkatestsnimka_dnevnaproverka_ID="dnevnaproverka_ID";
    public static final String dnevnaproverkatestsnimka_spisyk_ID="spisyk_ID";
    public static final String dnevnaproverkatestsnimka_spisykproverkarow_ID="spisykproverkarow_ID";
    public static final String dnevnaproverkatestsnimka_row_ID="row_ID";
    public static final String dnevnaproverkatestsnimka_snimka_ID="snimka_ID";

    public static final String tab_serviz="serviz";
    /**
     * serviz_ID is carried unchanged by tab_servizposeshtenie. This table's datachasdobaven is
     * spelled differently from the dobavendatachas of most other groups.
     */
    public static final String serviz_serviz_ID="serviz_ID";
    public static final String serviz_adres_ID="adres_ID";
    public static final String serviz_ime="ime";
    public static final String serviz_fax_ID="fax_ID";
    public static final String serviz_telnom_ID="telnom_ID";
    public static final String serviz_shtat_ID="shtat_ID";
    public static final String serviz_skypeime_ID="skypeime_ID";
    public static final String serviz_dyrjava_ID="dyrjava_ID";
    public static final String serviz_grad_ID="grad_ID";
    public static final String serviz_email_ID="email_ID";
    public static final String serviz_telnom2_ID="telnom2_ID";
    public static final String serviz_website_ID="website_ID";
    public static final String serviz_komentar="komentar";
    public static final String serviz_datachasdobaven="datachasdobaven";
    public static final String serviz_editeddate="editeddate";

    public static final String tab_servizchastrab="servizchastrab";
    /**
     * servizchastrab_ID is carried unchanged by tab_servizposeshtenie.
     */
    public static final String servizchastrab_servizchastrab_ID="servizchastrab_ID";
    public static final String servizchastrab_servizchastrab="servizchastrab";

    public static final String tab_servizposeshtenie="servizposeshtenie";
    public static final String servizposeshtenie_servizposeshtenie_ID="servizposeshtenie_ID";
    public static final String servizposeshtenie_serviz_ID="serviz_ID";
    public static final String servizposeshtenie_datachas="datachas";
    public static final String servizposeshtenie_kamion_ID="kamion_ID";
    public static final String servizposeshtenie_shofior_ID="shofior_ID";
    public static final String servizposeshtenie_kurs_ID="kurs_ID";
    public static final String servizposeshtenie_chastnovanom="chastnovanom";
    public static final String servizposeshtenie_montiorime="montiorime";
    public static final String servizposeshtenie_chaststartnom="chaststartnom";
    public static final String servizposeshtenie_remontkamrem="remontkamrem";
    public static final String servizposeshtenie_ocenka="ocenka";
    public static final String servizposeshtenie_komentar="komentar";
    public static final String servizposeshtenie_editeddate="editeddate";
    public static final String servizposeshtenie_expense_ID="expense_ID";
    public static final String servizposeshtenie_plashtane_ID="plashtane_ID";
    public static final String servizposeshtenie_remarke_ID="remarke_ID";
    /**
     * datadaseplatido here and daseplatidodata in tab_kontrolproverka are different strings, so
     * each table needs its own constant.
     */
    public static final String servizposeshtenie_datadaseplatido="datadaseplatido";
    public static final String servizposeshtenie_suma="suma";
    public static final String servizposeshtenie_platenovbroj="platenovbroj";
    public static final String servizposeshtenie_vajno="vajno";
    public static final String servizposeshtenie_servizchastrab_ID="servizchastrab_ID";

    /**
     * The start and end pairs here, datachasstart, datachasfinish, odometarstart and
     * odometarfinish, put the stem first, the reverse of tab_kurs's startdatachas and startodo.
     */
    public static final String tab_probegposhtat="probegposhtat";
    public static final String probegposhtat_probegposhtat_ID="probegposhtat_ID";
    public static final String probegposhtat_status="status";
    public static final String probegposhtat_datachasstart="datachasstart";
    public static final String probegposhtat_datachasfinish="datachasfinish";
    public static final String probegposhtat_odometarstart="odometarstart";
    public static final String probegposhtat_odometarfinish="odometarfinish";
    public static final String probegposhtat_kamion_ID="kamion_ID";
    public static final String probegposhtat_shofior_ID="shofior_ID";
    public static final String probegposhtat_dyrjava_ID="dyrjava_ID";
    public static final String probegposhtat_shtat_ID="shtat_ID";
    public static final String probegposhtat_location="location";
    public static final String probegposhtat_roadhighway="roadhighway";
    public static final String probegposhtat_usloviapyttrafikpoqsn="usloviapyttrafikpoqsn";
    public static final String probegposhtat_usloviapyttrafik="usloviapyttrafik";
    public static final String probegposhtat_usloviatemperatura="usloviatemperatura";
    public static final String probegposhtat_usloviameteorologichni="usloviameteorologichni";
    public static final String probegposhtat_odometric_ID="odometric_ID";
    public static final String probegposhtat_kurs_ID="kurs_ID";
    public static final String probegposhtat_komentar="komentar";
    public static final String probegposhtat_editeddate="editeddate";
    public static final String probegposhtat_dobavendatachas="dobavendatachas";

    public static final String tab_probegkamionsh="probegkamionsh";
    public static final String probegkamionsh_probegkamionsh_ID="probegkamionsh_ID";
    public static final String probegkamionsh_kamion_ID="kamion_ID";
    public static final String probegkamionsh_shofior_ID="shofior_ID";
    public static final String probegkamionsh_kurs_ID="kurs_ID";
    public static final String probegkamionsh_datachas="datachas";
    public static final String probegkamionsh_kilometri="kilometri";
    public static final String probegkamionsh_opisanieotkydesadannite="opisanieotkydesadannite";
    /**
     * vryzka_ID equals no key string in this class, so nothing here joins it by name.
     */
    public static final String probegkamionsh_vryzka_ID="vryzka_ID";
    public static final String probegkamionsh_editeddate="editeddate";

    /**
     * tab_nastrojki carries kamion_ID, shofior_ID, valuta_ID, chasformat_ID and dataformat_ID with
     * the same text as those tables' keys. remarke1_ID and remarke2_ID, by contrast, need explicit
     * pairing with remarke_ID.
     */
    public static final String tab_nastrojki="nastrojki";
    public static final String nastrojki_nastrojki_ID="nastrojki_ID";
    public static final String nastrojki_kamion_ID="kamion_ID";
    public static final String nastrojki_chasformat_ID="chasformat_ID";
    public static final String nastrojki_dataformat_ID="dataformat_ID";
    public static final String nastrojki_valuta_ID="valuta_ID";
    /**
     * tajmeralarmamin and tajmertip are strings of their own, different from tab_tajmer's
     * alarmapredikrajmin and tip.
     */
    public static final String nastrojki_tajmeralarmamin="tajmeralarmamin";
    public static final String nastrojki_desetichensimvol="desetichensimvol";
    public static final String nastrojki_tajmertip="tajmertip";
    public static final String nastrojki_shofior_ID="shofior_ID";
    public static final String nastrojki_dniprediproverknapomnq="dniprediproverknapomnq";
    public static final String nastrojki_kilometriprediproverkanapomnq="kilometriprediproverkanapomnq";
    public static final String nastrojki_remarke1_ID="remarke1_ID";
    public static final String nastrojki_remarke2_ID="remarke2_ID";

    public static final String tab_noshtuvkiparking="noshtuvkiparking";
    public static final String noshtuvkiparking_noshtuvkiparking_ID="noshtuvkiparking_ID";
    /**
     * parking_ID equals tab_parking's key string, so this join can use one name.
     */
    public static final String noshtuvkiparking_parking_ID="parking_ID";
    public static final String noshtuvkiparking_datachas="datachas";
    public static final String noshtuvkiparking_dodatachas="dodatachas";
    public static final String noshtuvkiparking_otdatachas="otdatachas";
    public static final String noshtuvkiparking_editeddate="editeddate";
    public static final String noshtuvkiparking_komentar="komentar";
    public static final String noshtuvkiparking_ocenka="ocenka";
    public static final String noshtuvkiparking_problemkrajba="problemkrajba";
    public static final String noshtuvkiparking_problemtovar="problemtovar";
    public static final String noshtuvkiparking_problemgorivo="problemgorivo";
    public static final String noshtuvkiparking_problemdrugo="problemdrugo";

    public static final String tab_parking="parking";
    public static final String parking_parking_ID="parking_ID";
    public static final String parking_ime="ime";
    public static final String parking_adres_ID="adres_ID";
    public static final String parking_grad_ID="grad_ID";
    public static final String parking_dyrjava_ID="dyrjava_ID";
    public static final String parking_email_ID="email_ID";
    public static final String parking_fax_ID="fax_ID";
    public static final String parking_telnom_ID="telnom_ID";
    public static final String parking_shtat_ID="shtat_ID";
    public static final String parking_skypeime_ID="skypeime_ID";
    public static final String parking_telnom2_ID="telnom2_ID";
    public static final String parking_website_ID="website_ID";
    public static final String parking_parkingrazmerkamioni="parkingrazmerkamioni";
    public static final String parking_internet="internet";
    public static final String parking_komentar="komentar";
    public static final String parking_dobavendatachas="dobavendatachas";
    public static final String parking_editeddate="editeddate";
    public static final String parking_restorant="restorant";
    /**
     * The column strings hmotel and serviz are the same text as tab_hmotel and tab_serviz, so in
     * SQL these bare words can mean either a table or a column.
     */
    public static final String parking_hmotel="hmotel";
    public static final String parking_avtomivka="avtomivka";
    public static final String parking_benzinostancia="benzinostancia";
    public static final String parking_ohrana="ohrana";
    public static final String parking_kameri="kameri";
    public static final String parking_dushove="dushove";
    public static final String parking_prane="prane";
    public static final String parking_serviz="serviz";
    public static final String parking_magazin="magazin";
    /**
     * tab_parking has both fax_ID and this plain fax column, whose text also equals tab_fax and
     * fax_fax. In a join of parking and fax, the bare word fax can mean the table or either
     * column.
     */
    public static final String parking_fax="fax";

    public static final String tab_plashtane="plashtane";
    /**
     * plashtane_ID is carried unchanged by tab_gorivo, tab_rezhodi and tab_servizposeshtenie.
     */
    public static final String plashtane_plashtane_ID="plashtane_ID";
    public static final String plashtane_opisanie="opisanie";

    public static final String tab_adresdostavka="adresdostavka";
    /**
     * tab_adresdostavka itself holds adres_ID, dyrjava_ID and grad_ID with the same text as those
     * tables' keys.
     */
    public static final String adresdostavka_adresdostavka_ID="adresdostavka_ID";
    public static final String adresdostavka_adres_ID="adres_ID";
    public static final String adresdostavka_dyrjava_ID="dyrjava_ID";
    public static final String adresdostavka_grad_ID="grad_ID";

    public static final String tab_kontrolproverka="kontrolproverka";
    public static final String kontrolproverka_kontrolproverka_ID="kontrolproverka_ID";
    public static final String kontrolproverka_datachas="datachas";
    public static final String kontrolproverka_odometar="odometar";
    /**
     * organred_ID equals tab_organred's key, and expense_ID below equals tab_rezhodi's key.
     */
    public static final String kontrolproverka_organred_ID="organred_ID";
    public static final String kontrolproverka_mestopolojenie="mestopolojenie";
    public static final String kontrolproverka_globa="globa";
    public static final String kontrolproverka_expense_ID="expense_ID";
    public static final String kontrolproverka_komentar="komentar";
    public static final String kontrolproverka_kamion_ID="kamion_ID";
    public static final String kontrolproverka_dyrjava_ID="dyrjava_ID";
    public static final String kontrolproverka_grad_ID="grad_ID";
    public static final String kontrolproverka_shofior_ID="shofior_ID";
    public static final String kontrolproverka_kurs_ID="kurs_ID";
    public static final String kontrolproverka_valuta_ID="valuta_ID";
    public static final String kontrolproverka_editeddate="editeddate";
    public static final String kontrolproverka_platenonamqsto="platenonamqsto";
    public static final String kontrolproverka_suma="suma";
    public static final String kontrolproverka_vajno="vajno";
    /**
     * The zabrana columns come in pairs, each followed by a column with the same stem plus dodata,
     * as are zabranazashofiraneotneta and zabranazashofiraneotnetadodata.
     */
    public static final String kontrolproverka_zabranazapatuvane="zabranazapatuvane";
    public static final String kontrolproverka_zabranazapatuvanedodata="zabranazapatuvanedodata";
    public static final String kontrolproverka_zabranazashofiraneotneta="zabranazashofiraneotneta";
    public static final String kontrolproverka_zabranazashofiraneotnetadodata="zabranazashofiraneotnetadodata";
    public static final String kontrolproverka_daseplatidodata="daseplatidodata";

    public static final String tab_noshtuvka="noshtuvka";
    public static final String noshtuvka_noshtuvka_ID="noshtuvka_ID";
    public static final String noshtuvka_kamion_ID="kamion_ID";
    public static final String noshtuvka_kurs_ID="kurs_ID";
    public static final String noshtuvka_shofior_ID="shofior_ID";
    /**
     * noshtuvkiparking_ID equals tab_noshtuvkiparking's key, but noshtuvkihmotel_ID below does not
     * equal tab_noshtuvkimhotel's key noshtuvkimhotel_ID.
     */
    public static final String noshtuvka_noshtuvkiparking_ID="noshtuvkiparking_ID";
    public static final String noshtuvka_noshtuvkihmotel_ID="noshtuvkihmotel_ID";
    public static final String noshtuvka_parkinghmotel="parkinghmotel";
    public static final String noshtuvka_status="status";
    public static final String noshtuvka_editeddate="editeddate";

    public static final String tab_sysedenkamion="sysedenkamion";
    public static final String sysedenkamion_sysedenkamion_ID="sysedenkamion_ID";
    /**
     * noshtuvka_ID and kontakt_ID equal the key strings of tab_noshtuvka and tab_kontakt.
     * sysedenkamionfirmatelnom_ID equals no key string here. nomerDOT has the same text as
     * tab_firma's column.
     */
    public static final String sysedenkamion_noshtuvka_ID="noshtuvka_ID";
    public static final String sysedenkamion_kontakt_ID="kontakt_ID";
    public static final String sysedenkamion_sysedenkamionfirma="sysedenkamionfirma";
    public static final String sysedenkamion_sysedenkamionfirmatelnom_ID="sysedenkamionfirmatelnom_ID";
    public static final String sysedenkamion_sysedenkamionregnom="sysedenkamionregnom";
    public static final String sysedenkamion_sysedenkamionremregnom="sysedenkamionremregnom";
    public static final String sysedenkamion_nomerDOT="nomerDOT";
    public static final String sysedenkamion_komentar="komentar";
    public static final String sysedenkamion_dobavendatachas="dobavendatachas";
    public static final String sysedenkamion_editeddate="editeddate";

    public static final String tab_kursstatus="kursstatus";
    public static final String kursstatus_kursstatus_ID="kursstatus_ID";
    /**
     * tab_kursstatus holds its own kurs_ID and a kursstatus column, while tab_kurs also has a
     * kursstatus column of the same text.
     */
    public static final String kursstatus_kurs_ID="kurs_ID";
    public static final String kursstatus_kursstatus="kursstatus";

    public static final String tab_konsumativsmqna="konsumativsmqna";
    public static final String konsumativsmqna_konsumativsmqna_ID="konsumativsmqna_ID";
    /**
     * This table carries kamion_ID, remarke_ID and a separate kamioniliremarke column.
     */
    public static final String konsumativsmqna_kamioniliremarke="kamioniliremarke";
    public static final String konsumativsmqna_expense_ID="expense_ID";
    public static final String konsumativsmqna_smenenokakvo="smenenokakvo";
    public static final String konsumativsmqna_datachas="datachas";
    /**
     * The string is komentart, not the komentar used by most tables, so code reading this table
     * has to take the name from this constant.
     */
    public static final String konsumativsmqna_komentart="komentart";
    public static final String konsumativsmqna_kamion_ID="kamion_ID";
    public static final String konsumativsmqna_remarke_ID="remarke_ID";
    public static final String konsumativsmqna_editeddate="editeddate";

    public static final String tab_kamionekipirovka="kamionekipirovka";
    /**
     * The key string is kamionekipirovkarow_ID. The group repeats the kamion_ID, remarke_ID and
     * kamionremarke trio of tab_hrana.
     */
    public static final String kamionekipirovka_kamionekipirovkarow_ID="kamionekipirovkarow_ID";
    public static final String kamionekipirovka_kamion_ID="kamion_ID";
    public static final String kamionekipirovka_remarke_ID="remarke_ID";
    public static final String kamionekipirovka_kamionremarke="kamionremarke";
    public static final String kamionekipirovka_datachas="datachas";
    public static final String kamionekipirovka_kolichestvo="kolichestvo";
    public static final String kamionekipirovka_shofior_ID="shofior_ID";
    public static final String kamionekipirovka_ekipirovka_ID="ekipirovka_ID";
    public static final String kamionekipirovka_vajno="vajno";
    public static final String kamionekipirovka_kurs_ID="kurs_ID";
    public static final String kamionekipirovka_komentar="komentar";
    public static final String kamionekipirovka_nalichenpremahnat="nalichenpremahnat";
    public static final String kamionekipirovka_ekipirovkalotnom="ekipirovkalotnom";
    public static final String kamionekipirovka_editeddate="editeddate";

    public static final String tab_codriver="codriver";
    public static final String codriver_codriver_ID="codriver_ID";
    /**
     * This table's column is name, where tab_shofior and tab_kontakt use ime. No other table in
     * this class carries codriver_ID.
     */
    public static final String codriver_name="name";

    public static final String tab_codcolect="codcolect";
    public static final String codcolect_codcolect_ID="codcolect_ID";
    public static final String codcolect_kurs_ID="kurs_ID";
    public static final String codcolect_datachas="datachas";
    public static final String codcolect_shofior_ID="shofior_ID";
    public static final String codcolect_sumapoluchena="sumapoluchena";
    public static final String codcolect_statussumaok="statussumaok";
    public static final String codcolect_status="status";
    public static final String codcolect_sumazacolect="sumazacolect";
    /**
     * tab_codcolect has two currency keys: valuta_ID, which equals tab_valuta's key, and
     * zacolvaluta_ID, which does not and needs an explicit pair in a join.
     */
    public static final String codcolect_valuta_ID="valuta_ID";
    public static final String codcolect_zacolvaluta_ID="zacolvaluta_ID";
    public static final String codcolect_komentar="komentar";
    public static final String codcolect_editeddate="editeddate";

    public static final String tab_checkhladilnoremarke="checkhladilnoremarke";
    public static final String checkhladilnoremarke_checkhladilnoremarke_ID="checkhladilnoremarke_ID";
    public static final String checkhladilnoremarke_checkkakvo="checkkakvo";
    public static final String checkhladilnoremarke_kurs_ID="kurs_ID";
    public static final String checkhladilnoremarke_kamion_ID="kamion_ID";
    public static final String checkhladilnoremarke_datachas="datachas";
    public static final String checkhladilnoremarke_shofior_ID="shofior_ID";
    public static final String checkhladilnoremarke_odometar="odometar";
    public static final String checkhladilnoremarke_remarke_ID="remarke_ID";
    /**
     * location here matches tab_proverkakolmotokar and tab_probegposhtat, not the mestopolojenie
     * of tab_tajmer.
     */
    public static final String checkhladilnoremarke_location="location";
    public static final String checkhladilnoremarke_vajno="vajno";
    public static final String checkhladilnoremarke_instaliranmonitornatemperatura="instaliranmonitornatemperatura";
    public static final String checkhladilnoremarke_tiptovar_ID="tiptovar_ID";
    public static final String checkhladilnoremarke_drugtiptovar="drugtiptovar";
    public static final String checkhladilnoremarke_posledentovar="posledentovar";
    public static final String checkhladilnoremarke_remarkezamrazeno="remarkezamrazeno";
    /**
     * The three numbered columns dannitermometar1 to dannitermometar3 are fixed strings, so a
     * fourth would need a new constant here.
     */
    public static final String checkhladilnoremarke_dannitermometar1="dannitermometar1";
    public static final String checkhladilnoremarke_dannitermometar2="dannitermometar2";
    public static final String checkhladilnoremarke_dannitermometar3="dannitermometar3";
    public static final String checkhladilnoremarke_vytreshnosystoqnie="vytreshnosystoqnie";
    public static final String checkhladilnoremarke_odometric_ID="odometric_ID";
    public static final String checkhladilnoremarke_editeddate="editeddate";
}
