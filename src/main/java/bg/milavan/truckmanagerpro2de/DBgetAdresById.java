/*
 * Reads the adres table: the constructor loads one address text by id for ime(), all() lists every
 * id with its text, and ID() finds an id by its text. Each query path first counts the rows and
 * skips the select on an empty table, and each lookup opens and closes its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetAdresById {
  private String firma = null;
  Context context;

  /**
   * With id 0 nothing is queried, so ime() returns null; an id with no matching row also leaves
   * firma null.
   */
  public DBgetAdresById(Context co, int id) {
    context = co;
    if (id != 0) {
      int count = 0;
        ProDb db = new ProDb(context);
      Cursor c = null;
      Cursor d = null;
      String sql, sqlcheck;
      sqlcheck = "select count(*) as broj from adres;";
      c = db.selectdb(sqlcheck, c);
      if (c != null) {
        if (c.moveToFirst()) {
          count = c.getInt(c.getColumnIndex("broj"));
        }
        c.close();
      }
      if (count != 0) {
        sql = "Select adres from adres where adres_ID=" + id + ";";
        d = db.selectdb(sql, d);
        if (d != null) {
          if (d.moveToFirst()) {
            firma = d.getString(d.getColumnIndex("adres"));
          }
          d.close();
        }
      }
        db.close();
    }
  }

  public String ime() {
    return firma;
  }

  /**
   * Returns a 2 x count array with ids in row 0 and their texts in row 1, in cursor order; for
   * example, 3 rows fill alls[0][0..2] with ids and alls[1][0..2] with texts. Returns null when
   * the table is empty.
   */
  public String[][] all() {
    String[][] alls = null;
    int count = 0;
    ProDb db = new ProDb(context);
    Cursor c = null;
    Cursor d = null;
    String sql, sqlcheck;
    sqlcheck = "select count(*) as broj from adres;";
    c = db.selectdb(sqlcheck, c);
    if (c != null) {
      if (c.moveToFirst()) {
        count = c.getInt(c.getColumnIndex("broj"));
      }
      c.close();
    }
    if (count != 0) {
      sql = "Select adres_ID, adres from adres;";
      d = db.selectdb(sql, d);
      if (d != null) {
        int i = 0;
        alls = new String[2][count];
        if (d.moveToFirst()) {
          do {
            alls[0][i] = d.getString(d.getColumnIndex("adres_ID"));
            alls[1][i] = d.getString(d.getColumnIndex("adres"));
            i++;
          } while (d.moveToNext());
        }
        d.close();
      }
    }
      db.close();
    return alls;
  }

  /**
   * Returns the first matching adres_ID as text, or null when nothing matches or the table is
   * empty; text must not be null once rows exist, because replace is called on it.
   */
  public String ID(String text) {
    String ids = null;
    int count = 0;
    ProDb db = new ProDb(context);
    Cursor c = null;
    Cursor d = null;
    String sql, sqlcheck;
    sqlcheck = "select count(*) as broj from adres;";
    c = db.selectdb(sqlcheck, c);
    if (c != null) {
      if (c.moveToFirst()) {
        count = c.getInt(c.getColumnIndex("broj"));
      }
      c.close();
    }
    if (count != 0) {
      // escape quotes and the LIKE wildcards so the text is matched literally
      sql = "Select adres_ID from adres where adres Like  '" + text.replace("'", "''").replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "'  ESCAPE '\\';";
      // For example, O'Neil_1 is sent as O''Neil\_1, so the quote and the underscore match only
      // themselves.
      d = db.selectdb(sql, d);
      if (d != null) {
        if (d.moveToFirst()) {
          ids = d.getString(d.getColumnIndex("adres_ID"));
        }
        d.close();
      }
    }
      db.close();
    return ids;
  }
}
