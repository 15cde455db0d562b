/*
 * Gets or creates the skypeime row for a text: an id from DBgetSkypeimeById is reused, and only a
 * missing id causes an insert into skypeime.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistSkypeime {
  private Context context;
  ProDb db;
  private IsNotNull nl = new IsNotNull();

  public DBexistSkypeime(Context co) {
    context = co;
  }

  /**
   * Opens a fresh ProDb on each call and closes it before returning.
   */
  public long id(String ime) {
    db = new ProDb(context);
    long fidi = 0;
    DBgetSkypeimeById firmch = new DBgetSkypeimeById(context, 0);
    String fid = firmch.ID(ime);
    if (nl.notNull(fid) && fid.length() > 0) {
      fidi = Integer.parseInt(fid);
    }
    if (fidi == 0) {
      ContentValues fvals = new ContentValues();
      fvals.put("skypeime", ime);
      fidi = db.insertdb("skypeime", fvals, "skypeime_ID");
    }
    db.closedb();
    db.close();
    return fidi;
  }
}
