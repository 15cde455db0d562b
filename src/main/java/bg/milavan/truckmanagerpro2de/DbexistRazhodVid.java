/*
 * Returns the razhodvid key for a name, inserting a new razhodvid row when the lookup finds none.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DbexistRazhodVid {
    public long id(String ime, Context context){
        IsNotNull nl = new IsNotNull();
        ProDb db = new ProDb(context);
        long fidi = 0;
        DBgetRazhodvidById firmch = new DBgetRazhodvidById(context, 0);
        String fid = firmch.ID(ime);
        if(nl.notNull(fid)){
            if(fid.length()>0){
                fidi = Integer.parseInt(fid);
            }
        }
        // A key that nl rejects, an empty key, or 0 leaves fidi at 0, and the value insertdb
        // returns is passed back instead.
        if(fidi==0){
            ContentValues fvals = new ContentValues();
            fvals.put("razhodvid", ime);
            fidi = db.insertdb("razhodvid", fvals, "razhodvid_ID");
        }
        db.closedb();
        db.close();
        return fidi;
    }
}
