package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DBprogbeposhtatById {
	private Context context;
	private String[] result = null;
	private IsNotNull nl=new IsNotNull();
	private TimeDateforms ff;
	private LFormat df;
	
	// Builds the trip and fuel record tables for export.
	public String[][][] getDocDataIftaRecordsXLS(String datefrom,
			String dateto, int pokakvo, int kursid, int where, int whoid){
		
		// pokakvo 0 filters by date range and, when whoid > 0, by truck (where 1) or driver (where
		// 2). pokakvo 1 filters only by trip kursid and ignores the dates and whoid. Both date
		// bounds are inclusive.
		String[][] resultp=null;
		int ibroi=0;
		ff=new TimeDateforms(context);
		df=new LFormat();
		ProDb db=new ProDb(context);
		DBcustomQ custom=new DBcustomQ(context);
		
		Cursor citer=null;
	    //get count for probeg;
		StringBuilder sbb=new StringBuilder();
		// This count sizes the result arrays below, so its WHERE clause must pick exactly the same
		// rows as the data query. Change both together.
		sbb.append("select count(*) as broj from probegposhtat ");		
		if((nl.notNull(datefrom))||(nl.notNull(dateto))
				||(where>0&&whoid>0)||(pokakvo==1)){
			sbb.append(" WHERE ");
		}//if with or without trip filter	
		if(pokakvo==0){
		  if(nl.notNull(datefrom)){
			  // Date() on both sides drops the time part, so a record at any hour of the dateto
			  // day still passes the upper bound.
			  sbb.append(" Date(datachasstart)>=Date('");
			  // Single quotes are doubled so the date text cannot end the SQL string literal
			  // early.
			  sbb.append(datefrom.replace("'","''"));
			  sbb.append("') ");
		   }//end if 
		   if(nl.notNull(dateto)){
			  if(nl.notNull(datefrom)){
				  sbb.append(" AND ");
			  }
			  sbb.append(" Date(datachasstart)<=Date('");
			  sbb.append(dateto.replace("'","''"));
			  sbb.append("') ");
		   }//end if
		   // AND is written only when a date condition came before it. With no dates, the truck or
		   // driver test starts the clause.
		   if((where==1)||(where==2)){
			   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
				  sbb.append(" AND "); 
			   }
		   }
		   if(whoid>0){
			   if(where==1){
				   sbb.append(" kamion_ID=");
				   sbb.append(whoid);
				   sbb.append(" ");
			   }else{
				   if(where==2){
					   sbb.append(" shofior_ID=");
					   sbb.append(whoid);
					   sbb.append(" ");
				   } 
			   }
		   }
		 }else{
			 if(pokakvo==1){
			   sbb.append(" kurs_ID=");
			   sbb.append(kursid);
			   sbb.append(" ");
			 }
		 }
		 sbb.append(";");
	 	citer=db.selectdb(sbb.toString(),citer);
	 	
	 	// If the query gives no cursor or no row, ibroi stays 0, no trip rows are read and
	 	// result[0] ends up empty.
	 	if(citer!=null){
		   if(citer.moveToFirst()){
			   ibroi=citer.getInt(citer.getColumnIndex("broj"));
		   }
		   citer.close();
	    } 
	 	StringBuilder sb;
	  //fill main structure
	 if(ibroi!=0){
		 sb= new StringBuilder();
	 	 sb.append("Select  ");
		 sb.append("pbs.probegposhtat_ID as probegposhtat_ID, ");
		 sb.append("pbs.datachasstart as datachasstart, ");
		 sb.append("pbs.odometarstart as odometarstart, ");
		 sb.append("pbs.kurs_ID as kurs_ID, ");
		 sb.append("pbs.location as location, ");
		 sb.append("pbs.komentar as komentar, ");
		 sb.append("pbs.usloviatemperatura as usloviatemperatura, ");
		 sb.append("pbs.usloviameteorologichni as usloviameteorologichni, ");
		 sb.append("pbs.usloviapyttrafik as usloviapyttrafik, ");
		 sb.append("pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, ");
		 sb.append("sht.shtat as shtat, ");
		 sb.append("dy.dyrjava as dyrjava, ");
		 sb.append("pbs.roadhighway as roadhighway, ");
		 sb.append("kam.regnomer as kamion, ");
		 sb.append("odom.odometric as odometric, ");
		 sb.append("(sh.ime ||' '|| sh.familia) as shofior ");
		 sb.append("from probegposhtat as pbs ");
		 sb.append("left join shtat as sht using(shtat_ID) ");
		 sb.append("left join dyrjava as dy using(dyrjava_ID) ");
		 sb.append("left join kamion as kam using(kamion_ID) ");
		 sb.append("left join shofior as sh using(shofior_ID) ");
		 sb.append("left join odometrics as odom on kam.odometric_ID=odom.odometric_ID ");
		 if((nl.notNull(datefrom))||(nl.notNull(dateto))
					||(where>0&&whoid>0)||(pokakvo==1)){
				sb.append(" WHERE ");
			}//if with or without trip filter	
			if(pokakvo==0){
			  if(nl.notNull(datefrom)){
				  sb.append(" Date(pbs.datachasstart)>=Date('");
				  sb.append(datefrom.replace("'","''"));
				  sb.append("') ");
			   }//end if 
			   if(nl.notNull(dateto)){
				  if(nl.notNull(datefrom)){
					  sb.append(" AND ");
				  }
				  sb.append(" Date(pbs.datachasstart)<=Date('");
				  sb.append(dateto.replace("'","''"));
				  sb.append("') ");
			   }
			   if((where==1)||(where==2)){
				   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
					  sb.append(" AND "); 
				   }
			   }
			   if(whoid>0){
				   if(where==1){
					   sb.append(" pbs.kamion_ID=");
					   sb.append(whoid);
					   sb.append(" ");
				   }else{
					   if(where==2){
						   sb.append(" pbs.shofior_ID=");
						   sb.append(whoid);
						   sb.append(" ");
					   } 
				   }
			   }
			 }else{
				 if(pokakvo==1){
				   sb.append(" pbs.kurs_ID=");
				   sb.append(kursid);
				   sb.append(" ");
				 }
			}
		 // Ascending date order is what the 1-based sequence numbers in the output follow.
		 sb.append(" ORDER BY DateTime(datachasstart) ");
		 sb.append(" ASC ");
		 sb.append(";");
		 // Condition codes stored as "0", "1", ... are replaced by the label at that index. Each
		 // array must have at least as many entries as the highest code tested below.
		 String[] allarr=context.getResources().getStringArray(R.array.temparr);
		 String[] alltime=context.getResources().getStringArray(R.array.wheaterarr);
		 String[] allii=context.getResources().getStringArray(R.array.traficarr);
		 String[] allutfro=context.getResources().getStringArray(R.array.traficnoticearr);
		 Cursor mcurp=null;
		 mcurp=db.selectdb(sb.toString(),mcurp);
		 int i=0;
		 if(mcurp!=null){
		     // The layout is field-major: resultp[field][record]. It is sized from the earlier
		     // count, so the data query must not return more rows than were counted.
		     resultp= new String[16][ibroi];
		     if(mcurp.moveToFirst()){
		          do{
		        	 resultp[0][i]=mcurp.getString(mcurp.getColumnIndex("probegposhtat_ID"));
		        	 resultp[1][i]=ff.dendatachas2(mcurp.getString(mcurp.getColumnIndex("datachasstart")));
		             // The odometer unit is read first because slot 2 appends it to the formatted
		             // start reading. Slot 8 serves only that purpose and is not copied to the
		             // output.
		             resultp[8][i]=mcurp.getString(mcurp.getColumnIndex("odometric"));
		             resultp[2][i]=mcurp.getString(mcurp.getColumnIndex("odometarstart"));
		             if(nl.notNull(resultp[2][i])){
		               resultp[2][i]=df.formatkmmi(resultp[2][i])+" "+resultp[8][i];
		             }
		             resultp[3][i]=mcurp.getString(mcurp.getColumnIndex("location"));
		             resultp[4][i]=mcurp.getString(mcurp.getColumnIndex("shtat"));
		             resultp[5][i]=mcurp.getString(mcurp.getColumnIndex("dyrjava"));
		             resultp[6][i]=mcurp.getString(mcurp.getColumnIndex("roadhighway"));
		             resultp[7][i]=mcurp.getString(mcurp.getColumnIndex("kamion"));
		             resultp[9][i]=mcurp.getString(mcurp.getColumnIndex("shofior"));
		             resultp[10][i]=mcurp.getString(mcurp.getColumnIndex("komentar"));
		             resultp[11][i]=mcurp.getString(mcurp.getColumnIndex("kurs_ID"));
		             resultp[12][i]=mcurp.getString(mcurp.getColumnIndex("usloviatemperatura"));
		             // Codes outside 0..4 here (0..8 for weather, 0..3 for traffic notice) are
		             // left as the raw stored text.
		             if(nl.notNull(resultp[12][i])){
		              if(resultp[12][i].equals("0")){
		            	resultp[12][i]=allarr[0];  
		              }else{
		            	 if( resultp[12][i].equals("1")){
		                 	resultp[12][i]=allarr[1];     
		                 }else{
		                	if(resultp[12][i].equals("2")){
		                	   resultp[12][i]=allarr[2];       
		                	}else{
		                		if(resultp[12][i].equals("3")){
		                		   resultp[12][i]=allarr[3];     
		                		}else{
		                			if(resultp[12][i].equals("4")){
		                			   resultp[12][i]=allarr[4];       
		                			}
		                		} 
		                 	}
		                 }
		              }
		             }//if is not null        		
		              resultp[13][i]=mcurp.getString(mcurp.getColumnIndex("usloviameteorologichni"));
		             if(nl.notNull(resultp[13][i])){
		              if(resultp[13][i].equals("0")){
		            	resultp[13][i]=alltime[0];  
		              }else{
		            	 if(resultp[13][i].equals("1")){
		            	 	resultp[13][i]=alltime[1];            		 
		            	 }else{
		            		 if(resultp[13][i].equals("2")){
		            			 resultp[13][i]=alltime[2];        		 
		            		 }else{
		            			 if(resultp[13][i].equals("3")){
		            				 resultp[13][i]=alltime[3];        		 
		            			 }else{
		            				 if(resultp[13][i].equals("4")){
		            					 resultp[13][i]=alltime[4];
		            				 }else{
		            					 if(resultp[13][i].equals("5")){
		            						 resultp[13][i]=alltime[5]; 
		            					 }else{
		            						 if(resultp[13][i].equals("6")){
		            						     resultp[13][i]=alltime[6];	        					 
		            						 }else{
		            							 if(resultp[13][i].equals("7")){
		            								 resultp[13][i]=alltime[7];	        					 
		            							 }else{
		            								 if(resultp[13][i].equals("8")){
		            								    resultp[13][i]=alltime[8];									 
		            								 }
		            							}
		            					   }
		            				     }
		            			     } 
		            		   }
		            	   }
		               }		              
		              }
		             }//if is not null 
		             resultp[14][i]=mcurp.getString(mcurp.getColumnIndex("usloviapyttrafik"));
		             if(nl.notNull(resultp[14][i])){
		              if(resultp[14][i].equals("0")){
		            	resultp[14][i]=allii[0];  
		              }else{
		            	 if( resultp[14][i].equals("1")){
		                 	resultp[14][i]=allii[1];     
		                 }else{
		                	if(resultp[14][i].equals("2")){
		                	   resultp[14][i]=allii[2];       
		                	}else{
		                		if(resultp[14][i].equals("3")){
		                		   resultp[14][i]=allii[3];     
		                		}else{
		                			if(resultp[14][i].equals("4")){
		                			   resultp[14][i]=allii[4];       
		                			}
		                		} 
		                 	}
		                 }
		              }
		             }//if is not null      		 
		             resultp[15][i]=mcurp.getString(mcurp.getColumnIndex("usloviapyttrafikpoqsn"));
		             if(nl.notNull(resultp[15][i])){
		              if(resultp[15][i].equals("0")){
		            	resultp[15][i]=allutfro[0];  
		              }else{
		            	 if( resultp[15][i].equals("1")){
		                 	resultp[15][i]=allutfro[1];     
		                 }else{
		                	if(resultp[15][i].equals("2")){
		                	   resultp[15][i]=allutfro[2];       
		                	}else{
		                		if(resultp[15][i].equals("3")){
		                		   resultp[15][i]=allutfro[3];     
		                		}
		                 	}//if 3
		               }//if 2
		             }//if 1
		           }//if is not null
		         i++;
		        }while(mcurp.moveToNext());  
		     }
		   mcurp.close();
		 }
	 }// if ibroi!=0
	 //trips fill up information  gorivo 
	 Cursor cittt=null;
	 int ibroi2=0;
	 String[][] resultfup=null;
	 //get count gorivo
     StringBuilder sbb2=new StringBuilder();
	 // Same rule as the trip count: it sizes resultfup, so it must match the fuel data query's
	 // filter exactly.
	 sbb2.append("select count(*) as broj from gorivo ");		
	 if((nl.notNull(datefrom))||(nl.notNull(dateto))
			||(where>0&&whoid>0)||(pokakvo==1)){
		sbb2.append(" WHERE ");
	 }//if with or without trip filter	
     if(pokakvo==0){
		  if(nl.notNull(datefrom)){
			  sbb2.append(" Date(datachas)>=Date('");
			  sbb2.append(datefrom.replace("'","''"));
			  sbb2.append("') ");
		   }//end if 
		   if(nl.notNull(dateto)){
			  if(nl.notNull(datefrom)){
				  sbb2.append(" AND ");
			  }
			  sbb2.append(" Date(datachas)<=Date('");
			  sbb2.append(dateto.replace("'","''"));
			  sbb2.append("') ");
		   }
		   if((where==1)||(where==2)){
			   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
				  sbb2.append(" AND "); 
			   }
		   }
		   if(whoid>0){
			   if(where==1){
				   sbb2.append(" kamion_ID=");
				   sbb2.append(whoid);
				   sbb2.append(" ");
			   }else{
				   if(where==2){
					   sbb2.append(" shofior_ID=");
					   sbb2.append(whoid);
					   sbb2.append(" ");
				   } 
			   }
		   }
		 }else{
			 if(pokakvo==1){
			   sbb2.append(" kurs_ID=");
			   sbb2.append(kursid);
			   sbb2.append(" ");
			 }
		 }
	 sbb2.append(";");
	
	 cittt=db.selectdb(sbb2.toString(),cittt);
	 if(cittt!=null){
	   if(cittt.moveToFirst()){
	    	ibroi2=cittt.getInt(cittt.getColumnIndex("broj"));
	   }
	   cittt.close();
     }
	 if(ibroi2!=0){
		 //fill the main structure with gorivo
		 sb= new StringBuilder();		 
	 	 sb.append("Select  ");
	 	 sb.append("gor.gorivo_ID as gorivo_ID,");
	 	 sb.append("gor.datachas as datachas,");
	 	 // Quantity is rounded to 3 decimals and the sum to 2.
	 	 sb.append("round(gor.kolichestvo,3) as kolichestvo,");
	 	 sb.append("gr.grad as grad,");
	 	 sb.append("gr.pkod as pkod,");
	 	 sb.append("sht.shtat as shtat,");
	 	 sb.append("dy.dyrjava as dyrjava,");
	 	 sb.append("gor.odometar as odo,");
	 	 sb.append("gor.kurs_ID as kurs,");
	 	 sb.append("gor.komentar as komentar,");
	 	 sb.append("br.gorivobrand as brand,");
	 	 sb.append("ven.gorivovendor as vendor,");
	 	 sb.append("gor.smetkanomer as smetkanomer,");
	 	 sb.append("gor.POnomer as POnomer,");
	 	 sb.append("gor.pylnenedogore as pylnenedogore,");
	 	 sb.append("odo.odometric as odom,");
	 	 sb.append("pl.opisanie as plashtane,"); 
	 	 sb.append("gt.gorivotip as tipgorivo,");
	 	 sb.append("sn.pytdosnimka as snimka,");
	 	 sb.append("obm.obemmetric as obemm,");
	 	 sb.append("kk.regnomer as kamion,");
	 	 sb.append("(sh.ime ||' '|| sh.familia) as shofior,");
	 	 sb.append("round(gor.suma,2) as suma,");
	 	 sb.append("val.valuta as valuta,");
	 	 // Unit price is sum divided by quantity; for example, 150 for 60 units gives 2.5. SQLite
	 	 // returns NULL on division by zero, so a zero quantity gives a NULL price.
	 	 sb.append("round(gor.suma/gor.kolichestvo,3) as total ");	
	 	sb.append("FROM gorivo as gor ");
		 sb.append("left join grad as gr using(grad_ID) ");
		 sb.append("left join shtat as sht using(shtat_ID) ");
		 sb.append("left join dyrjava as dy using(dyrjava_ID) ");
		 sb.append("left join kamion as kk using(kamion_ID) ");
		 sb.append("left join obemmetrics as obm on kk.obemmetric_ID=obm.obemmetric_ID ");
		 sb.append("left join odometrics as odo on kk.odometric_ID=odo.odometric_ID ");
		 sb.append("left join kurs as kur using(kurs_ID) ");
		 sb.append("left join gorivobrand as br using(gorivobrand_ID) ");
		 sb.append("left join gorivovendor as ven using(gorivovendor_ID) ");
		 sb.append("left join shofior as sh using(shofior_ID) ");
		 sb.append("left join snimka as sn using(snimka_ID) ");
		 sb.append("left join plashtane as pl using(plashtane_ID) ");
		 // Currency comes from the trip the fill-up belongs to. Fuel type, volume unit and
		 // odometer unit come from the truck. A fill-up without a trip or truck gets NULL for
		 // these.
		 sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
		 sb.append("left join gorivotip as gt on kk.gorivotip_ID=gt.gorivotip_ID ");
		
		 
		 if((nl.notNull(datefrom))||(nl.notNull(dateto))
					||(where>0&&whoid>0)||(pokakvo==1)){
					sb.append(" WHERE ");
			}//if with or without trip filter	
			if(pokakvo==0){
			  if(nl.notNull(datefrom)){
				  sb.append(" Date(gor.datachas)>=Date('");
				  sb.append(datefrom.replace("'","''"));
				  sb.append("') ");
			   }//end if 
			   if(nl.notNull(dateto)){
				  if(nl.notNull(datefrom)){
					  sb.append(" AND ");
				  }
				  sb.append(" Date(gor.datachas)<=Date('");
				  sb.append(dateto.replace("'","''"));
				  sb.append("') ");
			   }
			   if((where==1)||(where==2)){
				   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
					  sb.append(" AND "); 
				   }
			   }
			   if(whoid>0){
				   if(where==1){
					   sb.append(" gor.kamion_ID=");
					   sb.append(whoid);
					   sb.append(" ");
				   }else{
					   if(where==2){
						   sb.append(" gor.shofior_ID=");
						   sb.append(whoid);
						   sb.append(" ");
					   } 
				   }
			   }
			 }else{
				 if(pokakvo==1){
				   sb.append(" gor.kurs_ID=");
				   sb.append(kursid);
				   sb.append(" ");
				 }
			}
		 sb.append(" ORDER BY DateTime(gor.datachas) ");
		 sb.append(" ASC ");
		 sb.append(";");
		 int k=0;
		 String[] fpan=context.getResources().getStringArray(R.array.fillups);
		 Cursor mcurp=null;
		 mcurp=db.selectdb(sb.toString(),mcurp);
		 if(mcurp!=null){
		     // Field-major like resultp: resultfup[field][record], with 25 fields.
		     resultfup= new String[25][ibroi2];
		     if(mcurp.moveToFirst()){
		          do{
		        	 resultfup[0][k]=ff.dendatachas2(mcurp.getString(mcurp.getColumnIndex("datachas")));
		             resultfup[1][k]=mcurp.getString(mcurp.getColumnIndex("valuta"));
		             resultfup[2][k]=mcurp.getString(mcurp.getColumnIndex("odom"));
		             resultfup[3][k]=mcurp.getString(mcurp.getColumnIndex("tipgorivo"));
		             resultfup[4][k]=mcurp.getString(mcurp.getColumnIndex("obemm"));
		             resultfup[5][k]=mcurp.getString(mcurp.getColumnIndex("gorivo_ID"));
		             // Each amount carries its units: sum with currency, quantity with volume
		             // unit, price with "currency / volume unit". A NULL unit shows as the text
		             // "null" through Java string concatenation.
		             resultfup[6][k]=df.formatdigit(mcurp.getString(mcurp.getColumnIndex("suma")))+" "+resultfup[1][k];
			         resultfup[7][k]=df.formatdigit(mcurp.getString(mcurp.getColumnIndex("kolichestvo")))+" "+resultfup[4][k];
			         resultfup[8][k]=df.formatkmmi(mcurp.getString(mcurp.getColumnIndex("odo")))+" "+resultfup[2][k];
			         resultfup[9][k]=df.formatdigit(mcurp.getString(mcurp.getColumnIndex("total")))+" "+resultfup[1][k]+" / "+resultfup[4][k];
		             resultfup[10][k]=mcurp.getString(mcurp.getColumnIndex("pylnenedogore"));
		             if(nl.notNull(resultfup[10][k])){
		              // The mapping is crossed: stored "1" takes fpan[1] and "2" takes fpan[0].
		              // Any other value stays as stored.
		              if(resultfup[10][k].equals("1")){
		            	resultfup[10][k]=fpan[1];  
		              }else{
		            	 if( resultfup[10][k].equals("2")){
		                 	resultfup[10][k]=fpan[0];     
		                 }
		              }
		             }//if is not null
		             resultfup[11][k]=mcurp.getString(mcurp.getColumnIndex("grad"));  
		             resultfup[12][k]=mcurp.getString(mcurp.getColumnIndex("shtat"));
		             resultfup[13][k]=mcurp.getString(mcurp.getColumnIndex("dyrjava"));
		             resultfup[14][k]=mcurp.getString(mcurp.getColumnIndex("plashtane"));
		             resultfup[15][k]=mcurp.getString(mcurp.getColumnIndex("kamion"));
		             resultfup[16][k]=mcurp.getString(mcurp.getColumnIndex("shofior"));
		             resultfup[17][k]=mcurp.getString(mcurp.getColumnIndex("kurs"));
		             resultfup[18][k]=mcurp.getString(mcurp.getColumnIndex("komentar"));
		             resultfup[19][k]=mcurp.getString(mcurp.getColumnIndex("POnomer"));
		             resultfup[20][k]=mcurp.getString(mcurp.getColumnIndex("smetkanomer"));
		             resultfup[21][k]=mcurp.getString(mcurp.getColumnIndex("brand"));
		             resultfup[22][k]=mcurp.getString(mcurp.getColumnIndex("vendor"));
		             resultfup[23][k]=mcurp.getString(mcurp.getColumnIndex("pkod"));
		             // Images are fetched per fill-up by its id, which is one extra query for
		             // every row.
		             int maxid=mcurp.getInt(mcurp.getColumnIndex("gorivo_ID"));
		             resultfup[24][k]=custom.getFillUpImagesXLS(maxid);
		             k++;
		          }while(mcurp.moveToNext());  
		     }
		   mcurp.close();
		 }
	 }//if ibroi2!=0
	 
	// result[0] holds the trip rows and result[1] the fuel rows, both record-major.
	String [][][] result= new String [2][][]; //0-probeg,1-gorivo  
	 
	 // The default is an empty 0x0 table rather than null, so the caller always gets two tables.
	 result[0]= new String[0][0];
	 if((resultp!=null)&&(resultp[0].length>0)){
		 // Transposed to 15 columns: 0 is the sequence number, 8 the driver, 9 the trip id, 10 the
		 // comment ("" instead of null), 11 to 14 the condition labels. The record id and the unit
		 // slot are not carried over.
		 result[0]= new String[resultp[0].length][15];
		 for(int i=0;i<resultp[0].length;i++){
			 result[0][i][0]=(i+1)+"";
             result[0][i][1]=resultp[1][i];
             result[0][i][2]=resultp[2][i]; 
             result[0][i][3]=resultp[3][i];
             result[0][i][4]=resultp[4][i]; 
             result[0][i][5]=resultp[5][i];
             result[0][i][6]=resultp[6][i]; 
             result[0][i][7]=resultp[7][i];
             result[0][i][8]=resultp[9][i]; 
             result[0][i][9]=resultp[11][i];
             result[0][i][10]=""; 
             if(nl.notNull(resultp[10][i])){
               result[0][i][10]=resultp[10][i];}
             result[0][i][11]=resultp[12][i]; 
             result[0][i][12]=resultp[13][i];
             result[0][i][13]=resultp[14][i]; 
             result[0][i][14]=resultp[15][i];
		 }	
	 }
	 //fill second string array 
	 ArrayList<String> spisq= new ArrayList<String>();
	 // Trip ids of all exported trip rows. Only fill-ups belonging to one of these trips are
	 // written out.
	 if((resultp!=null)&&(resultp[0].length>0)){
	 for(int i=0;i<resultp[0].length;i++){
		 spisq.add(resultp[11][i]);	 
	   }
	 }
	 int ispq=spisq.size();
	 
     StringBuilder sfgb= new StringBuilder();
	 result[1]=new String[0][0];
	 if((resultfup!=null)&&(resultfup[0].length>0)){
		 
		 // Sized for every fill-up, including those the trip check below skips.
		 result[1]= new String[resultfup[0].length][22];
		 for(int i=0;i<resultfup[0].length;i++){
			 boolean he=false;
			 // Linear search for each fill-up, so the cost grows with trips times fill-ups.
			 for(int j=0;j<ispq;j++){
                 if(resultfup[17][i].equals(spisq.get(j))){
                	 he=true;
                	 break;
                 }
			 }//for j
			 // A fill-up whose trip id is not among the trip rows keeps all 22 cells null. With no
			 // trip rows at all, that applies to every fill-up. Column 0 numbering still counts
			 // the skipped rows.
			 if(he){
				 result[1][i][0]=(i+1)+"";
	             result[1][i][1]=resultfup[0][i];
	             result[1][i][2]=resultfup[10][i]; 
	             result[1][i][3]=resultfup[8][i];
	             result[1][i][4]=resultfup[3][i]; 
	             result[1][i][5]=resultfup[7][i];
	             result[1][i][6]=resultfup[6][i];; 
	             result[1][i][7]=resultfup[9][i];
	             result[1][i][8]=resultfup[14][i]; 
	             result[1][i][9]=resultfup[15][i];
	             result[1][i][10]=resultfup[16][i]; 
	             result[1][i][11]=resultfup[17][i];
	             // Optional text fields get "" instead of null, while the other copied cells may
	             // still be null.
	             result[1][i][12]="";
	             if(nl.notNull(resultfup[18][i])){
                   result[1][i][12]=resultfup[18][i];}
	             result[1][i][13]="";
	             if(nl.notNull(resultfup[19][i])){
                   result[1][i][13]=resultfup[19][i];}
	             result[1][i][14]="";
	             if(nl.notNull(resultfup[20][i])){
                   result[1][i][14]=resultfup[20][i];}
	             result[1][i][15]="";
	             if(nl.notNull(resultfup[21][i])){
                   result[1][i][15]=resultfup[21][i];} 
	             result[1][i][16]="";
	             if(nl.notNull(resultfup[22][i])){
                   result[1][i][16]=resultfup[22][i];}
	             result[1][i][17]="";
	             if(nl.notNull(resultfup[11][i])){
                   result[1][i][17]=resultfup[11][i];}
	             result[1][i][18]="";
	             if(nl.notNull(resultfup[12][i])){
                   result[1][i][18]=resultfup[12][i];}
	             result[1][i][19]="";
	             if(nl.notNull(resultfup[23][i])){
                   result[1][i][19]=resultfup[23][i];}
	             result[1][i][20]="";
	             if(nl.notNull(resultfup[13][i])){
                   result[1][i][20]=resultfup[13][i];}
	             result[1][i][21]="";
	             if(nl.notNull(resultfup[24][i])){
                   result[1][i][21]=resultfup[24][i];}
			 }//if he
		   }//for		 
	    }
     db.close();
	 return result;	
     }
	
}
