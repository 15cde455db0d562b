package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds HTML fragments with timer totals from the tajmer table. The context field must be set
 * before any draw method is called, because every method opens ProDb with it and the weekly
 * methods also read string resources from it.
 */
public class DBtajmerById {
	
	private IsNotNull nl = new IsNotNull();
    private Context context;
	private LFormat df;
	private TimeDateforms ff;

    ///////////////// timer last 14 days OFF DUTY DRAW  ///////////////////
	
	public String drawtimerLast14TotalOffDuty(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid)
	{
		ProDb db = new ProDb(context);	
		Cursor c = null;
		// Row 0 holds hours and row 1 holds minutes. Index i is the day that lies i+1 days before
		// startdate.
		String[][] danni = new String[2][14];
		Date da3 = new Date();
		SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Calendar cal = Calendar.getInstance();
		final Date dt = new Date();
		String datetoday = smft.format(dt.getTime());
		try 
		{
			 // If parsing fails, da3 keeps the current time, so the 14 days count back from now.
			 da3 = smft.parse(startdate);
		} catch (ParseException p)
		{
			p.printStackTrace();
		}
		cal.setTime(da3);
		// cal starts at the day before startdate and keeps its time of day. Only its date part
		// reaches the query.
		cal.add(Calendar.DAY_OF_MONTH, -1);
		final Calendar clfin = Calendar.getInstance();
		clfin.setTime(cal.getTime());
		clfin.add(Calendar.DAY_OF_MONTH, +1);
		// clfin is midnight at the end of cal's day. Both calendars step back together, so this
		// stays true on every pass.
		clfin.set(Calendar.HOUR_OF_DAY, 0); 
		clfin.set(Calendar.MINUTE, 0);
		clfin.set(Calendar.SECOND, 0);  
		
		for (int i=0; i<14; i++)
		{
			 String today = smft.format(cal.getTime());
			 String tomorrow = smft.format(clfin.getTime());
			 // Only off-duty timers (tip 3 or 4) that start on this day are summed. A timer that
			 // is still open counts up to Date(tomorrow), which is the midnight ending that day.
			 // Integer division splits the seconds: 9000 s is 150 min, which gives hrs 2 and min
			 // 30.
			 String sq = "Select  ((sum(strftime('%s',ifnull(stopdatachas, Date('"+tomorrow+"'))) - strftime('%s',startdatachas))/60)/60) as hrs,"
					   + "((sum(strftime('%s',ifnull(stopdatachas, Date('"+tomorrow+"'))) - strftime('%s',startdatachas))/60) - (((sum(strftime('%s',ifnull(stopdatachas, Date('"+tomorrow+"'))) - strftime('%s',startdatachas))/60)/60)*60) ) as min "
					   + "from tajmer where (tip=3 OR tip=4) and Date(startdatachas)=Date('"+today+"') and shofior_ID="+whoid;
			 c = db.selectdb(sq, c);
			 if (c!=null)
			 {	
			   if (c.moveToFirst())
			   {
			       // The sum over no rows is NULL, so a day without timers leaves null here.
			       danni[0][i] = c.getString(c.getColumnIndex("hrs"));
			       danni[1][i] = c.getString(c.getColumnIndex("min"));
			   } 
			   c.close();
			 }
			 clfin.add(Calendar.DAY_OF_MONTH, -1);
			 cal.add(Calendar.DAY_OF_MONTH, -1);
		}	
		String[][] danni2 = new String[3][14];
		 		
		/////////////////// additional formats /////////////////////
		 int j=(danni[0].length-1); 
		 for (int i=0; i<danni2[0].length; i++)
		 {
			 danni2[0][i] = danni[0][j];
			 danni2[1][i] = danni[1][j];
			 
			 // A null value becomes "00". Values 0 to 9 get a leading zero.
			 if (!(nl.notNull(danni2[0][i]))) { danni2[0][i] = "00";}
			 else if (nl.notNull(danni2[0][i]))
			 {
				 int l3 = Integer.parseInt(danni2[0][i]);
				 if (l3<10)
				 {
					danni2[0][i] = ("0"+l3);  
				 }
			 }
			 
			 if (!(nl.notNull(danni2[1][i]))) { danni2[1][i] = "00";}
			 else if (nl.notNull(danni2[1][i]))
			 {
				 int l3 = Integer.parseInt(danni2[1][i]);
				 if (l3<10)
				 {
					danni2[1][i] = ("0"+l3);  
				 }
			 } 
			 j--;
		 }
		 StringBuilder resstr =  new StringBuilder();
		 			 
		 for (int i=0; i<danni2[0].length; i++)
		 {
			 // One table cell per day, in the form hh:mm.
			 resstr.append("<td  class=\"data\">");
			 resstr.append(danni2[0][i]);
			 resstr.append(":");
			 resstr.append(danni2[1][i]);	
			 resstr.append("</td>");  
		 }
		 String res = resstr.toString();
		 db.close();
		 return res;
	}
	
	
	///////////////// timer this WEEK driving DRAW  ///////////////////
	
	public String drawtimerThisWeek(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid)
	 {
		int broj = 0;
		String[][] alls = new String[3][1];
		ff = new TimeDateforms(this.context);
    	df = new LFormat();
		ProDb db = new ProDb(context);	 
		Calendar cal =  Calendar.getInstance();
		Date da11 = new Date();
		SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    try 
	    {
	    	da11 = smft.parse(startdate);
	    } catch (ParseException p)
	    {
	    	p.printStackTrace();
	    }
	    
	    // step back to the Monday of this week
	    cal.setTime(da11);
	    int cdw = cal.get(Calendar.DAY_OF_WEEK);
	    // DAY_OF_WEEK 2 is Calendar.MONDAY. A start date that is already a Monday stays where it
	    // is.
	    while (cdw !=2) {cal.add(Calendar.DAY_OF_MONTH, -1);cdw = cal.get(Calendar.DAY_OF_WEEK);}
	    String today = smft.format(cal.getTime());		
		                   
	    String sdf = context.getString(R.string.h);
	    String mdf = context.getString(R.string.min);
	    
	    Cursor c = null, d = null;
	    
	    StringBuilder squ =  new StringBuilder();
	    // This count only decides whether the sum query runs. It is not limited by tip, so any
	    // timer type in the range lets the sum run. A count of zero leads to the 00 fallback text.
	    squ.append("select count(*) as broj from tajmer ");
	   	// WHERE is added whenever a filter may follow. Inside it, each condition is preceded by
	   	// AND only when an earlier condition was written.
	   	if ((nl.notNull(startdate) || nl.notNull(finishdate)) || (where>0 && whoid>0) || pokakvo==1) {squ.append(" WHERE ");}
	    if (pokakvo==0)
	    {	
	    	if (nl.notNull(startdate)) 
	    	{
	    		squ.append(" Date(startdatachas)>=Date('");
	    		squ.append(today);
	    		squ.append("') ");
	    	}
	    	if (nl.notNull(finishdate)) 
	    	{
	    		if (nl.notNull(startdate)) {squ.append(" AND ");} 
	    		 
	        	squ.append(" Date(startdatachas)<=Date('");
	        	squ.append(startdate);/////////////// za edin den a ne za daden kalendaren 
	        	squ.append("') ");
	    	}
	    	
	    	// The AND goes in only when a date condition is already there to join.
	    	if (((where==1||where==2) && whoid>0)) 
		    	{
	    		if ((nl.notNull(startdate) || nl.notNull(finishdate)))
	    		{
	    		  squ.append(" AND ");	
	    		}
		    	}
	    	if (whoid>0) {if (where==1) {squ.append(" kamion_ID=");squ.append(whoid);squ.append(" ");} else if (where==2) {squ.append(" shofior_ID=");squ.append(whoid);squ.append(" ");}}
	    }
	    else
	    {
	    	if (pokakvo==1) {squ.append(" kurs_ID=");squ.append(kursid);squ.append(" ");}
	    } 
     	squ.append(";");
        c = db.selectdb(squ.toString(),c);
        
        if (c!=null)
	      {
      	   if (c.moveToFirst())
      	   {
      	     broj=c.getInt(c.getColumnIndex("broj"));
      	   }
      	   c.close();
	      }
        
        if (broj!=0)
        {  
           // open timers are counted up to the current time
           java.text.SimpleDateFormat sdfi = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           String currentDateandTime = sdfi.format(new java.util.Date());
        	StringBuilder sb =  new StringBuilder();
            sb.append("Select  ");
            // Open timers end at the current time. hours = (sum(stop) - sum(start)) / 3600, and
            // minutes = total minutes - hours*60. For example, 7530 s is 125 min, which gives 2 h
            // and 5 min.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");  
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)");
            sb.append(" - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // tip=1 opens the WHERE clause, so every later filter must start with AND.
            sb.append(" tip=1 ");
            sb.append(" ");
        	  
        	if (pokakvo==0)
		      {
		    	if (nl.notNull(startdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)>=Date('");
		    		sb.append(today);
		    		sb.append("') ");
		    	}
		    	if (nl.notNull(finishdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)<=Date('");
		        	sb.append(startdate);/////////////// za edin den a ne za daden kalendaren 
		        	sb.append("') ");
		    	}
		    	
		    	if (((where==1||where==2) && whoid>0)) 
			    {sb.append(" AND ");}
		    	if (whoid>0) {if (where==1) {sb.append(" kamion_ID=");sb.append(whoid);sb.append(" ");} else if (where==2) {sb.append(" shofior_ID=");sb.append(whoid);sb.append(" ");}}
		      }
        	else if (pokakvo==1)	
		      {       
		    	  sb.append(" AND ");
		              sb.append(" kurs_ID=");sb.append(kursid);sb.append(" ");
		      }
         	sb.append(";");

	         d = db.selectdb(sb.toString(),d);
	    	 if (d!=null)
		      {
		    	 if (d.moveToFirst())
		    	 {
		    	  alls[0][0] = d.getString(d.getColumnIndex("whours"));
		    	  alls[1][0] = d.getString(d.getColumnIndex("wmin"));
		    			 
		    	  ////// po 2 cifreni
		    	  if ((nl.notNull(alls[0][0])))
		     	   {
		     		  int hh = Integer.parseInt(alls[0][0]);
		     		  // Only values from 0 to 9 are padded. Larger and negative values stay as
		     		  // they are.
		     		  if (hh>=0 && hh<10)
		     		  {
		     			 alls[0][0] = "0"+alls[0][0];
		     		  }
		     	   }
		     	   if ((nl.notNull(alls[1][0])))
		     	   {
		     		  int hh = Integer.parseInt(alls[1][0]);
		     		  if (hh>=0 && hh<10)
		     		  {
		     			 alls[1][0] = "0"+alls[1][0];
		     		  }
		     	   }
		     	   alls[2][0] = alls[0][0]+sdf+":"+alls[1][0]+mdf;
		    	 }  
		    	 d.close();
		    	
		      }
        }
        StringBuilder res1 =  new StringBuilder();
        res1.append(context.getString(R.string.thisweektotaldrivinghours).toUpperCase());
        res1.append(": ");
        // alls[2][0] stays null when the count was zero or the sum returned nothing, so the text
        // falls back to 00h:00m.
        if ((nl.notNull(alls[2][0])))
      	{
      	 res1.append(alls[2][0]);
      	}
    	else if (!(nl.notNull(alls[2][0])))
    	{
    	  res1.append("00");
    	  res1.append(sdf);
    	  res1.append(":");
    	  res1.append("00");
    	  res1.append(mdf);
    	}
    	res1.append("<br />");
        String res = res1.toString();
        db.close(); 
        return res;
	 }
	
	///////////// week available hours
	 public String drawtimerAvailableThisWeek(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid)
	 {
		int broj = 0;
		String[][] alls = new String[3][1];
		ff = new TimeDateforms(this.context);
    	df = new LFormat();
		ProDb db = new ProDb(context);	 
		Calendar cal =  Calendar.getInstance();
		Date da11 = new Date();
		SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    try 
	    {
	    	da11 = smft.parse(startdate);
	    } catch (ParseException p)
	    {
	    	p.printStackTrace();
	    }
	    
	    // step back to the Monday of the previous week
	    cal.setTime(da11);
	    int cdw = cal.get(Calendar.DAY_OF_WEEK);
	    while (cdw !=2) {cal.add(Calendar.DAY_OF_MONTH, -1);cdw = cal.get(Calendar.DAY_OF_WEEK);}
	    // Stepping back past Sunday and on to the next Monday moves the start to the Monday of the
	    // previous week. The sum then covers this week and the previous week.
	    cal.add(Calendar.DAY_OF_MONTH, -1);
	    cdw = cal.get(Calendar.DAY_OF_WEEK);
	    while (cdw !=2) {cal.add(Calendar.DAY_OF_MONTH, -1);cdw = cal.get(Calendar.DAY_OF_WEEK);}
	    
	    String today = smft.format(cal.getTime());		
		                   
	    String sdf = context.getString(R.string.h);
	    String mdf = context.getString(R.string.min);
	    
	    Cursor c = null, d = null;
	    
	    StringBuilder squ =  new StringBuilder();
	    squ.append("select count(*) as broj from tajmer ");
	   	if ((nl.notNull(startdate) || nl.notNull(finishdate)) || (where>0 && whoid>0) || pokakvo==1) {squ.append(" WHERE ");}
	    if (pokakvo==0)
	    {	
	    	if (nl.notNull(startdate)) 
	    	{
	    		squ.append(" Date(startdatachas)>=Date('");
	    		squ.append(today);
	    		squ.append("') ");
	    	}
	    	if (nl.notNull(finishdate)) 
	    	{
	    		if (nl.notNull(startdate)) {squ.append(" AND ");} 
	    		 
	        	squ.append(" Date(startdatachas)<=Date('");
	        	squ.append(startdate);/////////////// za edin den a ne za daden kalendaren 
	        	squ.append("') ");
	    	}
	    	
	    	if (((where==1||where==2) && whoid>0)) 
		    	{
	    		if ((nl.notNull(startdate) || nl.notNull(finishdate)))
	    		{
	    		  squ.append(" AND ");	
	    		}
		    	}
	    	if (whoid>0) {if (where==1) {squ.append(" kamion_ID=");squ.append(whoid);squ.append(" ");} else if (where==2) {squ.append(" shofior_ID=");squ.append(whoid);squ.append(" ");}}
	    }
	    else
	    {
	    	if (pokakvo==1) {squ.append(" kurs_ID=");squ.append(kursid);squ.append(" ");}
	    } 
     	squ.append(";");
        c = db.selectdb(squ.toString(),c);
        
        if (c!=null)
	      {
      	   if (c.moveToFirst())
      	   {
      	     broj=c.getInt(c.getColumnIndex("broj"));
      	   }
      	   c.close();
	      }
        
        if (broj!=0)
        {  
           // open timers are counted up to the current time
           java.text.SimpleDateFormat sdfi = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           String currentDateandTime = sdfi.format(new java.util.Date());
        	StringBuilder sb =  new StringBuilder();
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");  
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)");
            sb.append(" - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" tip=1 ");
            sb.append(" ");
        	  
        	if (pokakvo==0)
		      {
		    	if (nl.notNull(startdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)>=Date('");
		    		sb.append(today);
		    		sb.append("') ");
		    	}
		    	if (nl.notNull(finishdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)<=Date('");
		        	sb.append(startdate);/////////////// za edin den a ne za daden kalendaren 
		        	sb.append("') ");
		    	}
		    	
		    	if (((where==1||where==2) && whoid>0)) 
			    {sb.append(" AND ");}
		    	if (whoid>0) {if (where==1) {sb.append(" kamion_ID=");sb.append(whoid);sb.append(" ");} else if (where==2) {sb.append(" shofior_ID=");sb.append(whoid);sb.append(" ");}}
		      }
        	else if (pokakvo==1)	
		      {       
		    	  sb.append(" AND ");
		              sb.append(" kurs_ID=");sb.append(kursid);sb.append(" ");
		      }
         	sb.append(";");

	         d = db.selectdb(sb.toString(),d);
	    	 if (d!=null)
		      {
		    	 if (d.moveToFirst())
		    	 {
		    	  alls[0][0] = d.getString(d.getColumnIndex("whours"));
		    	  alls[1][0] = d.getString(d.getColumnIndex("wmin"));
		    		// The remaining time is computed only when both hours and minutes are present.
		    		// Otherwise the raw values are shown.
		    		if ((nl.notNull(alls[0][0])) && (nl.notNull(alls[1][0])))
		    		{
		    	       int hhh = Integer.parseInt(alls[0][0]);
		    	       int mmm = Integer.parseInt(alls[1][0]);
		    	       // minutes left of the 90 hour allowance, or of 56 hours when more than that is left
		    	       int availab = 5400-((hhh)*60+mmm);
		    	       // The cast truncates toward zero. An overrun of 90 minutes gives hh -1 and
		    	       // mm -30.
		    	       int hh = (int)(((float)availab)*1/60);
		    	       int mm = availab-(hh*60); 
		    	       // 84000/25 is 3360 minutes, which is 56 h. For example, 20 h 30 min driven
		    	       // is 1230 min. 5400 - 1230 = 4170 min, which is 69 h 30, and that exceeds
		    	       // 56. So the result becomes 3360 - 1230 = 2130 min, which is 35 h 30.
		    	       if (hh>56) {  availab = (84000/25)-((hhh)*60+mmm);
			    	              hh = (int)(((float)availab)*1/60);
			    	              mm = availab-hh*60;} 
		    	       // Integer.parseInt below needs formatkmmi to return a plain integer string.
		    	       // Anything else throws NumberFormatException.
		    	       alls[0][0]=df.formatkmmi(""+hh);
		    	       alls[1][0]=df.formatkmmi(""+mm);
		    		}
		    	 if ((nl.notNull(alls[0][0])))
		    	 {
		     	  int hh = Integer.parseInt(alls[0][0]);
		     	  // Single-digit values get a leading zero. Others pass through formatkmmi again.
		     	  if (hh<10)
		     	  { 
		     		 alls[0][0] = "0"+hh;
		     	  }
		     	else if (hh>=10)
		     	  {
		     		alls[0][0] = df.formatkmmi(alls[0][0]); 
		     	  }
		     	 }
		     	 if ((nl.notNull(alls[1][0])))
		     	 {
		     	  int mm = Integer.parseInt(alls[1][0]);
		     	  if (mm<10)
		     	  { 
		     		  alls[1][0] = "0"+mm;
		     	  }
		     	else if (mm>=10)
		     	  {
		     		alls[1][0] = df.formatkmmi(alls[1][0]); 
		     	  }
		     	 }
		     	   alls[2][0] = alls[0][0]+sdf+":"+alls[1][0]+mdf;
		    	 }  
		    	 d.close();
		      }
        }
        StringBuilder res1 =  new StringBuilder();
        res1.append(context.getString(R.string.hoursavailablethisweek).toUpperCase());
        res1.append(": ");
        if ((nl.notNull(alls[2][0])))
      	{
      	 res1.append(alls[2][0]);
      	}
    	else if (!(nl.notNull(alls[2][0])))
    	{
    	  res1.append("00");
    	  res1.append(sdf);
    	  res1.append(":");
    	  res1.append("00");
    	  res1.append(mdf);
    	}
    	res1.append("<br />");
        String res = res1.toString();
        db.close(); 
        return res;
	 }
	
}
