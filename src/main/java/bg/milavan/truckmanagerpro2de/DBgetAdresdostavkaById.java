/*
 * Loads one adresdostavka row by id and keeps its adres_ID, grad_ID and dyrjava_ID as strings. The
 * getters resolve these to text on demand through DBgetAdresById, DBgetGradById, DBgetPkodById and
 * DBgetDyrjavaById. The constructor must run first, and each getter queries the database again on
 * every call.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetAdresdostavkaById {
  private String adres = null;
  private String grad = null;
  private String pkod = null;
  private String dyrjava = null;
  Context context;
  private IsNotNull nl = new IsNotNull();

  /**
   * With id 0, an empty table or no matching row, the three ids stay null; the getters pass them
   * to nl.notNull before parsing.
   */
  public DBgetAdresdostavkaById(Context co, int id) {
    context = co;
    if (id != 0) {
      int count = 0;
        ProDb db = new ProDb(context);
      Cursor c = null;
      Cursor d = null;
      String sql, sqlcheck;
      sqlcheck = "select count(*) as broj from adresdostavka;";
      c = db.selectdb(sqlcheck, c);
      if (c != null) {
        if (c.moveToFirst()) {
          count = c.getInt(c.getColumnIndex("broj"));
        }
        c.close();
      }
      if (count != 0) {
        sql = "Select adres_ID, grad_ID, dyrjava_ID from adresdostavka where adresdostavka_ID=" + id + ";";
        d = db.selectdb(sql, d);
        if (d != null) {
          if (d.moveToFirst()) {
            adres = d.getString(d.getColumnIndex("adres_ID"));
            grad = d.getString(d.getColumnIndex("grad_ID"));
            dyrjava = d.getString(d.getColumnIndex("dyrjava_ID"));
          }
          d.close();
        }
      }
        db.close();
    }
  }

  /**
   * Parses the stored id, so a non-numeric value throws NumberFormatException; the local adres
   * shadows the field of the same name.
   */
  public String getAdres() {
    String s = null;
    if (nl.notNull(adres)) {
      int id = Integer.parseInt(adres);
      DBgetAdresById adres = new DBgetAdresById(context, id);
      s = adres.ime();
    }
    return s;
  }

  public String getGrad() {
    String s = null;
    if (nl.notNull(grad)) {
      int id = Integer.parseInt(grad);
      DBgetGradById grad = new DBgetGradById(context, id);
      s = grad.ime();
    }
    return s;
  }

  /**
   * Looks up the postal code with the stored grad_ID, the same id that getGrad uses.
   */
  public String getPkod() {
    String s = null;
    if (nl.notNull(grad)) {
      int id = Integer.parseInt(grad);
      DBgetPkodById pkod = new DBgetPkodById(context, id);
      s = pkod.ime();
    }
    return s;
  }

  public String getDyrjava() {
    String s = null;
    if (nl.notNull(dyrjava)) {
      int id = Integer.parseInt(dyrjava);
      DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
      s = dyrjava.ime();
    }
    return s;
  }
}
