package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/*
 * Проверяваме дали има понякое добавено камионче/то. В случа,
 * че отговорът е да, присвояваме техните ID
 * в масив id[][]
 * */
public class DBisTruckExistingAndIds {
	/*
	 * -* id[0][0] съдържа информация  дали има въведени в БД камиони
	 * 
	 * В [0][0] има 1 или 0. 1 - има добавени камиони. 0 - няма камиони.
	 * id[0][0] При 1 (има камиони) ще има |id |id |id ..|.. 
	 * При 0(няма камиончета) няма да има допълнително нови масиви
	 *  */
	
public int[][] truckId(Context context){
	
	// With no truck where deleted=0, id[1] is never allocated and stays null. id[0][0] tells
	// callers whether id[1] exists.
	int [][] id=new int[2][];
	id[0]=new int[1];
	id[0][0]=0;
	int count=0;
	ProDb db = new ProDb(context);
	Cursor c=null;
	Cursor d=null;
	String sqlcheck ="select count(*) as broj from kamion where deleted=0;";
	c= db.selectdb(sqlcheck, c);	
	if(c!=null)
		    {
		      if (c.moveToFirst())
		        count =  c.getInt(c.getColumnIndex("broj"));
		      c.close();
		    }
	if(count!=0){
		String sql ="Select kamion_ID as ID from kamion  where deleted=0;";
				d=db.selectdb(sql, d);
				// This is set whenever the count is nonzero, even if the ID cursor turns out null.
				id[0][0]=1;
				// The length comes from the count query, so both queries must see the same rows.
				// Extra rows would overrun the array, and missing ones leave zeros.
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
