/*
 * Maps a payment description to its plashtane id and inserts it into the opisanie column when it
 * is absent; the class holds no state and takes the context on each call.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistPlashtane {
public long id(String ime, Context context) {
    ProDb db = new ProDb(context);
  IsNotNull nl = new IsNotNull();
  long fidi = 0;
  DBgetPlashtaneById firmch = new DBgetPlashtaneById(context, 0);
  String fid = firmch.ID(ime);
  if (nl.notNull(fid) && fid.length() > 0) {
    fidi = Integer.parseInt(fid);
  }
  if (fidi == 0) {
    ContentValues fvals = new ContentValues();
    fvals.put("opisanie", ime);
    fidi = db.insertdb("plashtane", fvals, "plashtane_ID");
  }
  db.closedb();
  db.close();
  return fidi;
}
}
