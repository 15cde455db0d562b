package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBisTrailerExistingAndId {
	
	
	/*
	 * -* id[0][0] съдържа информация  дали има въведени в БД ремаркета
	 * 
	 * В [0][0] има 1 или 0. 1 - има добавени ремаркета. 0 - няма ремаркета.
	 * id[0][0] При 1 (има ремаркета) ще има |id |id |id ..|.. 
	 * При 0(няма ремаркета) няма да има допълнително нови масиви
	 *  */
public int[][] trailerId(Context context){
	
	// id[1] stays null when no trailer has deleted=0. Check id[0][0] first, since 1 means id[1]
	// holds the IDs.
	int [][] id=new int[2][];
	id[0]=new int[1];
	id[0][0]=0;
	int count=0;
	ProDb db = new ProDb(context);
	Cursor c=null;
	Cursor d=null;
	String sqlcheck ="select count(*) as broj from remarke where deleted=0;";
	c= db.selectdb(sqlcheck, c);	
	if(c!=null)
		    {
		      if (c.moveToFirst())
		        count =  c.getInt(c.getColumnIndex("broj"));
		      c.close();
		    }
	if(count!=0){
		String sql ="Select remarke_ID as ID from remarke where deleted=0;";
				d=db.selectdb(sql, d);
				// The flag depends only on the count, even when the second cursor is null.
				id[0][0]=1;
				// The array length equals the earlier count. Fewer returned rows leave zeros at
				// the end, and more would overrun the array.
				id[1]=new int[count];
		if( d!=null )
	    {
	      if ( d.moveToFirst() )
	      {
	        int i=0;
	    	  do {
	        	
	        	id[1][i]=d.getInt(d.getColumnIndex("ID"));		      	    
	        	 
	           i++;
	        } while ( d.moveToNext() );
	      }
	      d.close();
	    }
	}
	db.close();
	return id;
}

}
