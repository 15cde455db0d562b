package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/*
 * Проверява дали има добавени шофьори. В случай, че има, ги зарежда в
 * масив и ги връща.
 * */

public class DBisDriverExistingAndId {
	/*
	 * -* id[0][0] съдържа информация  дали има въведени в БД Шофьори
	 * 
	 * В [0][0] има 1 или 0. 1 - има добавени шофьори. 0 - няма шофьори.
	 * id[0][0] При 1 (има шофьори) ще има |id |id |id ..|.. 
	 * При 0(няма шофьори) няма да има допълнително нови масиви
	 *  */
	
public int[][] driverId(Context context){
	
	// id[1] stays null when there is no driver with deleted=0. Callers must test id[0][0] before
	// reading id[1].
	int [][] id=new int[2][];
	id[0]=new int[1];
	id[0][0]=0;
	int count=0;
	ProDb db = new ProDb(context);
	Cursor c=null;
	Cursor d=null;
	String sqlcheck ="select count(*) as broj from shofior where deleted=0;";
	c= db.selectdb(sqlcheck, c);	
	if(c!=null)
		    {
		      if (c.moveToFirst())
		        count =  c.getInt(c.getColumnIndex("broj"));
		      c.close();
		    }
	if(count!=0){
		String sql ="Select shofior_ID as ID from shofior where deleted=0;";
				d=db.selectdb(sql, d);
				// The flag is set from the count alone, even if the second cursor comes back null.
				id[0][0]=1;
				// The size comes from the count query, so the ID query must return the same rows.
				// Fewer rows leave trailing zeros, and more would overrun the array.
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
