/*
 * Resolves a postal code text to a grad row id: DBgetGradById.pkodID looks it up, and when there
 * is no match a grad row holding only pkod is inserted.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistPkod {
  private Context context;
  ProDb db;
  private IsNotNull nl = new IsNotNull();

  public DBexistPkod(Context co) {
    context = co;
  }

  public long id(String ime) {
    db = new ProDb(context);
    long fidi = 0;
    DBgetGradById firmch = new DBgetGradById(context, 0);
    String fid = firmch.pkodID(ime);
    if (nl.notNull(fid) && fid.length() > 0) {
      fidi = Integer.parseInt(fid);
    }
    if (fidi == 0) {
      ContentValues fvals = new ContentValues();
      fvals.put("pkod", ime);
      fidi = db.insertdb("grad", fvals, "grad_ID");
    }
    // The database is closed on both the found path and the inserted path.
    db.closedb();
    db.close();
    return fidi;
  }
}
