/*
 * Gets the ekipirovka id for a text from DBgetEkipirovkaById; when that yields no id, it inserts
 * the text into ekipirovka and returns the insert result.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistsKamionEkipirovka {
  private Context context;
  ProDb db;
  private IsNotNull nl = new IsNotNull();

  public DBexistsKamionEkipirovka(Context co) {
    context = co;
  }

  /**
   * Each call uses a new ProDb held in the db field, which is closed before returning.
   */
  public long id(String ime) {
    db = new ProDb(context);
    long fidi = 0;
    DBgetEkipirovkaById firmch = new DBgetEkipirovkaById(context, 0);
    String fid = firmch.ID(ime);
    if (nl.notNull(fid) && fid.length() > 0) {
      fidi = Integer.parseInt(fid);
    }
    if (fidi == 0) {
      ContentValues fvals = new ContentValues();
      fvals.put("ekipirovka", ime);
      fidi = db.insertdb("ekipirovka", fvals, "ekipirovka_ID");
    }
    db.closedb();
    db.close();
    return fidi;
  }
}
