package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Main layout activity to pick the date and time.
 */
public class DateTimePick extends Activity {
	/** Integer value for selected type of dateorchas or everything at once - 0, 1, 2*/
	private int datachas=-1;
	/** Integer value for the time format - 2 for 12 hours clock; 1 for 24 hours; 0 - Select*/
	private int timeformat=-1;
	/** Integer set to 1 to set pm or 0 to set am*/
	private int setapm=0;
	/** String is null if no prepopulation used and has value if value was prepopulated.*/
	private String passeddt=null;
	/** TextView apm - am/pm picker*/
	private TextView apm;
	/** TextView emptyhold - empty space holder.*/
	private TextView emptyhold;
	/** TextView save - saves the data*/
	private TextView save;
	/** TextView cancel - exits without saving the data*/
	private TextView cancel;
	/** TextView titel - top title of the layout*/
	private TextView titel;
	/** TextView montht - aside to month edittext show it's name*/
	private TextView  montht;
	/** TextView dayt - aside to day edittext show it's name*/
	private TextView  dayt;
	/** TextView apm divider - shows / divider among apm and emptyhold*/
	private TextView dividerapm;
	/** TableRow data - layout for showing data*/
	private TableRow data;
	/** TableRow chas - layout for showing time*/
	private TableRow chas;
	/** TableRow divrow - layout for showing the time and date divider*/
	private TableRow divrow;
	/** TableRow titsdata - layout for showing data tips*/
	private TableRow titsdata;
	/** TableRow titschas - layout for showing time tips*/
	private TableRow titschas;
	/** EditText yyyy - for year*/
	private EditText yyyy;
	/** EditText mm - for month*/
	private EditText mm;
	/** EditText dd - for day*/
	private EditText dd;
	/** EditText hh - for hours*/
	private EditText hh;
	/** EditText min - for minutes*/
	private EditText min;
	/** IsNotNull object nl*/
	private IsNotNull nl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_pick);
		nl = new IsNotNull();
		DBgetNastrojki sets =  new DBgetNastrojki(this);
		// timeformat stays -1 when no setting is stored; the save handler treats -1 like 2, the
		// 12-hour clock.
		if(nl.notNull(sets.chasformat_ID())){
			timeformat =Integer.parseInt(sets.chasformat_ID());
		}
		//get passed in datachas integer
		datachas=getIntent().getIntExtra("datachas", -1);
        // datachas selects the mode: 0 date only, 1 time only, 2 date and time. The default -1
        // matches none of the mode branches below, so the layout stays as inflated and save does
        // nothing.
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowstamp=dt1.format(new Date());
		//get passed in datetime string - two possible values 
		// 1 NULL - means no prepopulation - use current date and time
		// 2 != NULL - means prepopulation is used
        passeddt=getIntent().getStringExtra("datetime");
		 // With no passed value the fields are prefilled from the current date and time, so
		 // passeddt is not null past this point.
		 if(!nl.notNull(passeddt)){
			 passeddt=nowstamp;
		 }
		//tie all textviews and edittext to vars
		apm=(TextView)findViewById(R.id.apm);
		emptyhold=(TextView)findViewById(R.id.emptyhold);
		save=(TextView)findViewById(R.id.save);
		cancel=(TextView)findViewById(R.id.cancel);
		titel=(TextView)findViewById(R.id.titel);
		montht=(TextView)findViewById(R.id.month);
		dayt=(TextView)findViewById(R.id.day);
		dividerapm=(TextView)findViewById(R.id.dividerapm);
		data=(TableRow)findViewById(R.id.data);
		chas=(TableRow)findViewById(R.id.chas);
		divrow=(TableRow)findViewById(R.id.divrow);
		titsdata=(TableRow)findViewById(R.id.titsdata);
		titschas=(TableRow)findViewById(R.id.titschas);
		yyyy=(EditText)findViewById(R.id.yyyy);
		mm=(EditText)findViewById(R.id.mm);
		dd=(EditText)findViewById(R.id.dd);
		hh=(EditText)findViewById(R.id.hh);
		min=(EditText)findViewById(R.id.min);
		TextWatcher twm = new TextWatcher(){
     		@Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
     		@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	if (s.length()>0){
            		// The whole field is parsed as one number; values outside 1 to 12 restore the
            		// placeholder instead of a month name.
            		int mesecd = Integer.parseInt(String.valueOf(s));
					if (mesecd >= 1 && mesecd<=12){
						Calendar calm = Calendar.getInstance(); 
						calm.set(Calendar.DAY_OF_MONTH, 1);
						calm.set(Calendar.MONTH, mesecd-1);//0 indexed
						SimpleDateFormat ff = new SimpleDateFormat("MMM");
			    		String m =ff.format(calm.getTime());
			    		montht.setText(m);
			    		//re-set the day text so the weekday name is refreshed
			    		String getdd = dd.getText().toString();
		    			if (getdd.length()>0){
		    				dd.setText(getdd);
		    			}
					}else{
						montht.setText(getString(R.string.month));
					}
		    	}else if (s.length()==0){
					// Clearing the month also clears the weekday label, since no weekday can be
					// worked out without a month.
					montht.setText(getString(R.string.month));
					dayt.setText(getString(R.string.daytit));
		    	}
			}
     		@Override
			public void afterTextChanged(Editable s) {
			}
        };
		mm.addTextChangedListener(twm);
		TextWatcher twd = new TextWatcher(){
     		@Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
     		@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	if (s.length()>0){
            		int mesecd = Integer.parseInt(String.valueOf(s));
					if (mesecd >= 1 && mesecd<=31){
						String mes = mm.getText().toString();
						int mesi=0;
						if (mes.length()>0){
							mesi = Integer.parseInt(mes);
						}
						String yt = yyyy.getText().toString();
						int yi=0;
						if (yt.length()>0){
							yi = Integer.parseInt(yt);
						}
						if (mesi >= 1 && mesi<=12){
							Calendar calm = Calendar.getInstance(); 
							// A weekday name is shown only for years from 2013 to sixty years past
							// the current one; outside that range, or with no valid month, the
							// label keeps whatever it showed before.
							if (yi >= 2013 && yi<=calm.get(Calendar.YEAR)+60){
								calm.set(Calendar.DAY_OF_MONTH, 1);
								calm.set(Calendar.YEAR, yi);
								calm.set(Calendar.MONTH, mesi-1);//0 indexed
								int mcont= calm.get(Calendar.MONTH);
								// A day past the month's end rolls the lenient Calendar into the
								// next month; 2014, month 2, day 30 becomes March 2, so the month
								// check below fails and the placeholder is shown.
								calm.set(Calendar.DAY_OF_MONTH, mesecd);
								//month unchanged means the day exists in that month
								if (mcont==calm.get(Calendar.MONTH)){
									SimpleDateFormat ff = new SimpleDateFormat("EEE");
						    		String m =ff.format(calm.getTime());
						    		dayt.setText(m);
								}else{
						    		dayt.setText(getString(R.string.daytit));
								}
							}
						}
					}else{
						dayt.setText(getString(R.string.daytit));
					}
		    	}else{
		    		dayt.setText(getString(R.string.daytit));
		    	}
			}
     		@Override
			public void afterTextChanged(Editable s) {
			}
        };
		dd.addTextChangedListener(twd);
		TextWatcher twy = new TextWatcher(){
     		@Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
     		@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
     			int lensum = s.length();
		    	// Only a complete four-digit year refreshes the weekday, so partial years typed
		    	// digit by digit leave the label alone.
		    	if (lensum == 4){
		    		//re-set the day text so the weekday name is refreshed
		    		String t = dd.getText().toString();
		    	  	if(t.length()>0){
		    	  		dd.setText(t);
		    	  	}
		    	}
			}
     		@Override
			public void afterTextChanged(Editable s) {
			}
        };
		yyyy.addTextChangedListener(twy);
		//prepopulate if previous data passed in
		if (passeddt!=null){
			if (passeddt.length()>0){
		        // This pattern matches the one used for the current-time fallback, so that
		        // fallback always parses.
		        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
		        Date now = new Date();
		        boolean parsed=false;
				try {
					now = in.parse(passeddt);
					parsed=true;
				} catch (ParseException e) {
				}
				if (parsed==true){
					//convert to array and set the day,year,month
					String pass = sdf.format(now);
					// Reformatting to slash-separated fields lets one split give year, month, day,
					// 24-hour hour and minute at indexes 0 to 4; "2014-03-07 15:04:00" becomes
					// "2014/03/07/15/04".
					String[] elements = pass.split("/");
					if (nl.notNull(elements[0])){
						// The year is filled before month and day because setting mm and dd fires
						// their watchers, and the day watcher needs year and month already present
						// to show a weekday name.
						yyyy.setText(elements[0]);
					}
					if (nl.notNull(elements[1])){
						mm.setText(elements[1]);
					}
					if (nl.notNull(elements[2])){
						dd.setText(elements[2]);
					}
					if (nl.notNull(elements[3])){
						if (timeformat==1){//24 hours
							hh.setText(elements[3]);
						}else if(timeformat!=1){
							// Any format other than 1, including the unset value -1, is prefilled
							// in 12-hour form.
							int hhh=-1;
							try {
								 hhh = Integer.parseInt(elements[3]);
							} catch (NumberFormatException e) {
							}
							if (hhh> -1){
   								// Converts the stored 24-hour value to the 12-hour display and
   								// keeps setapm in step with the label: 0 shows 12 am, 12 shows 12
   								// pm, 15 shows 3 pm, 9 shows 9 am.
   								if (hhh==0){
   									hh.setText("12");
   									apm.setText(getString(R.string.am));
   									setapm=0;
   								}
   								else if (hhh> 12){
   									hh.setText(String.valueOf(hhh-12));
   									apm.setText(getString(R.string.pm));
   									setapm=1;
   								}else if (hhh< 12 && hhh> 0){
   									hh.setText(String.valueOf(hhh));
   									apm.setText(getString(R.string.am));
   									setapm=0;
   								}else if (hhh==12){
   									hh.setText(String.valueOf(hhh));
   									apm.setText(getString(R.string.pm));
   									setapm=1;
   								}
							}
						}
					}
					if (nl.notNull(elements[4])){
						min.setText(elements[4]);
					}
				}
			}
		}
		//switch appearence depending on passed in integer datachas
		if(datachas==0){
			titel.setText(getString(R.string.entdate));
			chas.setVisibility(View.GONE);titschas.setVisibility(View.GONE);
			data.setVisibility(View.VISIBLE);titsdata.setVisibility(View.VISIBLE);
			divrow.setVisibility(View.GONE);
		}
		if(datachas==1){
			titel.setText(getString(R.string.enttime));
			chas.setVisibility(View.VISIBLE);titschas.setVisibility(View.VISIBLE);
			data.setVisibility(View.GONE);titsdata.setVisibility(View.GONE);
			divrow.setVisibility(View.GONE);
			//make visible the apm holder conditional on time format
			if(timeformat==1){
				// The am/pm controls are hidden for format 1 and shown for format 2; with -1 they
				// keep the visibility set in the layout.
				apm.setVisibility(View.GONE);
				emptyhold.setVisibility(View.GONE);
				dividerapm.setVisibility(View.GONE);
			}
			if(timeformat==2){
				apm.setVisibility(View.VISIBLE);
				emptyhold.setVisibility(View.VISIBLE);
				dividerapm.setVisibility(View.VISIBLE);
			}
		}
		if(datachas==2){
			titel.setText(getString(R.string.entdatetime));
			chas.setVisibility(View.VISIBLE);
			data.setVisibility(View.VISIBLE);titsdata.setVisibility(View.VISIBLE);titschas.setVisibility(View.VISIBLE);
			divrow.setVisibility(View.VISIBLE);
			//make visible the apm holder conditional on time format
			if(timeformat==1){
				apm.setVisibility(View.GONE);
				emptyhold.setVisibility(View.GONE);
				dividerapm.setVisibility(View.GONE);
			}
			if(timeformat==2){
				apm.setVisibility(View.VISIBLE);
				emptyhold.setVisibility(View.VISIBLE);
				dividerapm.setVisibility(View.VISIBLE);
			}

		}
		//set onclick events
		//apm/pm
		apm.setOnClickListener(
				new View.OnClickListener(){
					public void onClick(View v) {
						// Label and setapm must change together, because save reads only setapm
						// and never the label text.
						if(setapm==0){
							apm.setText(getString(R.string.pm));
							setapm=1;
						}else if(setapm==1){
							apm.setText(getString(R.string.am));
							setapm=0;
						}
					}
				  }
				);
		//Back button
		cancel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Cancel returns RESULT_CANCELED with an empty intent, so the caller gets no date
				// or time extra.
				Intent can=new Intent();
            	//0	result code for resultcancel
				setResult(RESULT_CANCELED,can);
				//close the soft keyboard if in hiding mode when new activity is called
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// getCurrentFocus can return null when no view has focus, and the window token is
				// read from that view, hence the check before hiding the keyboard.
				if (inputManager != null && getCurrentFocus() != null){
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
			}
		});
		//Confirm button
		save.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				//get current value of date and create array with it
				Date now = new Date();
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String nowt = df.format(now);
				// Time-only results reuse today's date from these zero-padded parts, for example
				// "2014-03-07 19:30:00".
				String splitd[] = nowt.split("-",3);
				Calendar cal = Calendar.getInstance(); 
				String year = splitd[0];
				String month = splitd[1];
				String day = splitd[2];
				//time used when only a date is entered
				String hour="23";
				String mins="59";
				String sec="59";
				//read the entered values
				String yt = yyyy.getText().toString();
				String mt = mm.getText().toString();
				String dt = dd.getText().toString();

				String ht = hh.getText().toString();
				String mit = min.getText().toString();

				//validate date fields and applies entered date
				if(datachas==0){
					//year 
					if(yt.length()==4){
						if(mt.length()>0){
							if(dt.length()>0){
								//check that the year is not before 2013
								int yeari =2013;
								int yti = Integer.parseInt(yt);
								// The year must be exactly four characters and not before 2013.
								// Any failed check focuses the first failing field and turns its
								// text yellow instead of returning a result.
								if (yeari==yti || yeari< yti){
									int mti = Integer.parseInt(mt);
									if(mti>=1&&mti<=12){
										int dti = Integer.parseInt(dt);
										if(dti>=0&&dti<=31){
											//validate date
											cal.set(Calendar.DAY_OF_MONTH, 1);
											cal.set(Calendar.YEAR, yti);
											cal.set(Calendar.MONTH, mti-1);
											int mesec = cal.get(Calendar.MONTH);
											// Same rollover rule as in the day watcher: 2015-02-29
											// moves the calendar to March 1, the month no longer
											// matches, and the day field is flagged.
											cal.set(Calendar.DAY_OF_MONTH, dti);
											//month unchanged means the day exists in that month
											if(mesec==cal.get(Calendar.MONTH)){
												//concat into datestamp
												if(yti<=9&&yt.length()==1){
													yt="0"+ yt;
												}
												// Pads only single-digit input, so 7 becomes "07"
												// while "07" is kept as typed.
												if (mti<=9&&mt.length()==1){
													mt="0"+mt;
												}
												if (dti<=9&&dt.length()==1){
													dt="0"+dt;
												}
												// Date-only results carry the last second of the
												// chosen day, for example "2014-03-07 23:59:59".
												String datef = yt+"-"+mt+"-"+dt+" "+hour+":"+mins+":"+sec;
												Intent i=new Intent();
												// The result key depends on the mode: "date" for 0,
												// "time" for 1 and "datetime" for 2.
												i.putExtra("date",datef);
												//setResult result code for resultok
												setResult(RESULT_OK,i);
												//close the soft keyboard if in hiding mode when new activity is called
												InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
												if (inputManager != null && getCurrentFocus() != null){
													inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
												}
												finish();
											}else{dd.requestFocus();dd.setTextColor(getResources().getColor(R.color.yellow));}
										}else{dd.requestFocus();dd.setTextColor(getResources().getColor(R.color.yellow));}
									}else{mm.requestFocus();mm.setTextColor(getResources().getColor(R.color.yellow));}
								}else{yyyy.requestFocus();yyyy.setTextColor(getResources().getColor(R.color.yellow));}
							}else if(dt.length()==0){dd.requestFocus();dd.setTextColor(getResources().getColor(R.color.yellow));}
						}else if(mt.length()==0){mm.requestFocus();mm.setTextColor(getResources().getColor(R.color.yellow));}
					}else if(yt.length()<4){yyyy.requestFocus();yyyy.setTextColor(getResources().getColor(R.color.yellow));}	
				}
				//1 for 24 hours; 2 for 12 hours; 0 - Select
				if(datachas==1){
					//12 hours
					if(timeformat==-1||timeformat==2){
						// The 12-hour clock accepts hours 1 to 12 only; the am/pm choice is
						// applied after validation.
						if(ht.length()>0){
							int hi = Integer.parseInt(ht);
							if(hi>=1&&hi<=12){
								if(mit.length()>0){
									int miti = Integer.parseInt(mit);
									if(miti>=0&&miti<=59){
										if(hi<=9&&ht.length()==1){ht="0"+ht;}
										if(miti<=9&&mit.length()==1){mit="0"+mit;}
										if(setapm==0){
											// For am, 12 becomes "00" and hours 1 to 11 are kept
											// as entered, so 12:30 am is stored as "00:30:00".
											if(hi==12){ht="00";}
											String timef =year+"-"+month+"-"+day+" "+ht+":"+mit+":"+"00";
											Intent i=new Intent();
											i.putExtra("time",timef);
											setResult(RESULT_OK,i);
											//close the soft keyboard if in hiding mode when new activity is called
											InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
											if (inputManager != null && getCurrentFocus() != null){
												inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
											}
											finish();
										}
										// setapm is only ever set to 0 or 1, so exactly one of
										// these two result blocks runs.
										if(setapm==1){
											// For pm, hours below 12 get 12 added, so 7 pm gives
											// "19"; 12 pm stays "12".
											if(hi<12){ht=""+(hi+12);}
											String timef =year+"-"+month+"-"+day+" "+ht+":"+mit+":"+"00";
											Intent i=new Intent();
											i.putExtra("time",timef);
											setResult(RESULT_OK,i);
											//close the soft keyboard if in hiding mode when new activity is called
											InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
											if (inputManager != null && getCurrentFocus() != null){
												inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
											}
											finish();
										}
									}else if(miti<0||miti>59){
										min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
									}
								}else if(mit.length()==0){
									min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
								}
							}else if(hi<1||hi>12){
								hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
							}
						}else if(ht.length()==0){
							hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
						}
					}
					//24 hours
					if(timeformat==1){
						//validate
						if(ht.length()>0){
							int hi = Integer.parseInt(ht);
							// The 24-hour clock accepts hours 0 to 23, and setapm is ignored here.
							if(hi>=0&&hi<=23){
								if(mit.length()>0){
									int miti = Integer.parseInt(mit);
									if(miti>=0&&miti<=59){
										//assemble time, 24 hour format has no am/pm
										if(hi<=9&&ht.length()==1){ht="0"+ht;}
										if(miti<=9&&mit.length()==1){mit="0"+mit;}
										//combined time
										String timef =year+"-"+month+"-"+day+" "+ht+":"+mit+":"+"00";
										Intent i=new Intent();
										i.putExtra("time",timef);
										setResult(RESULT_OK,i);
										//close the soft keyboard if in hiding mode when new activity is called
										InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
										if (inputManager != null && getCurrentFocus() != null){
											inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
										}
										finish();
									}else if(miti<0||miti>59){
										min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
									}
								}else if(mit.length()==0){
									min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
								}
							}else if(hi<0||hi>23){
								hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
							}
						}else if(ht.length()==0){
							hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
						}
					}
				}
				if(datachas==2){
					//validate date
					//year 
					if(yt.length()==4){
						if(mt.length()>0){
							if(dt.length()>0){
								//check that the year is not before 2013
								int yeari =2013;
								int yti = Integer.parseInt(yt);
								if (yeari==yti || yeari< yti){
									int mti = Integer.parseInt(mt);
									if(mti>=1&&mti<=12){
										int dti = Integer.parseInt(dt);
										if(dti>=0&&dti<=31){
											//validate date
											cal.set(Calendar.DAY_OF_MONTH, 1);
											cal.set(Calendar.YEAR, yti);
											cal.set(Calendar.MONTH, mti-1);
											int mesec = cal.get(Calendar.MONTH);
											cal.set(Calendar.DAY_OF_MONTH, dti);
											//month unchanged means the day exists in that month
											if(mesec==cal.get(Calendar.MONTH)){
												//time validation
												//12 hours
												if(timeformat==-1||timeformat==2){
													if(ht.length()>0){
														int hi = Integer.parseInt(ht);
														if(hi>=1&&hi<=12){
															if(mit.length()>0){
																int miti = Integer.parseInt(mit);
																if(miti>=0&&miti<=59){
																	//date
																	if(yti<=9&&yt.length()==1){
																		yt="0"+ yt;
																	}
																	if (mti<=9&&mt.length()==1){
																		mt="0"+mt;
																	}
																	if (dti<=9&&dt.length()==1){
																		dt="0"+dt;
																	}
																	//time
																	if(hi<=9&&ht.length()==1){ht="0"+ht;}
																	if(miti<=9&&mit.length()==1){mit="0"+mit;}
																	if(setapm==0){
																		if(hi==12){ht="00";}
																		String timef =yt+"-"+mt+"-"+dt+" "+ht+":"+mit+":"+"00";
																		Intent i=new Intent();
																		i.putExtra("datetime",timef);
																		setResult(RESULT_OK,i);
																		//close the soft keyboard if in hiding mode when new activity is called
																		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
																		if (inputManager != null && getCurrentFocus() != null){
																			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
																		}
																		finish();
																	}
																	if(setapm==1){
																		if(hi<12){ht=""+(hi+12);}
																		String timef =yt+"-"+mt+"-"+dt+" "+ht+":"+mit+":"+"00";
																		Intent i=new Intent();
																		i.putExtra("datetime",timef);
																		setResult(RESULT_OK,i);
																		//close the soft keyboard if in hiding mode when new activity is called
																		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
																		if (inputManager != null && getCurrentFocus() != null){
																			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
																		}
																		finish();
																	}
																}else if(miti<0||miti>59){
																	min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
																}
															}else if(mit.length()==0){
																min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
															}
														}else if(hi<1||hi>12){
															hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
														}
													}else if(ht.length()==0){
														hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
													}
												}
												//24 hours
												if(timeformat==1){
													if(ht.length()>0){
														int hi = Integer.parseInt(ht);
														if(hi>=0&&hi<=23){
															if(mit.length()>0){
																int miti = Integer.parseInt(mit);
																if(miti>=0&&miti<=59){
																	//assemble date and time, 24 hour format has no am/pm
																	if(yti<=9&&yt.length()==1){
																		yt="0"+ yt;
																	}
																	if (mti<=9&&mt.length()==1){
																		mt="0"+mt;
																	}
																	if (dti<=9&&dt.length()==1){
																		dt="0"+dt;
																	}
																	if(hi<=9&&ht.length()==1){ht="0"+ht;}
																	if(miti<=9&&mit.length()==1){mit="0"+mit;}
																	//combined time
																	String timef =yt+"-"+mt+"-"+dt+" "+ht+":"+mit+":"+"00";
																	Intent i=new Intent();
																	i.putExtra("datetime",timef);
																	setResult(RESULT_OK,i);
																	//close the soft keyboard if in hiding mode when new activity is called
																	InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
																	if (inputManager != null && getCurrentFocus() != null){
																		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
																	}
																	finish();
																}else if(miti<0||miti>59){
																	min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
																}
															}else if(mit.length()==0){
																min.requestFocus();min.setTextColor(getResources().getColor(R.color.yellow));
															}
														}else if(hi<0||hi>23){
															hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
														}
													}else if(ht.length()==0){
														hh.requestFocus();hh.setTextColor(getResources().getColor(R.color.yellow));
													}
												}
											}else{dd.requestFocus();dd.setTextColor(getResources().getColor(R.color.yellow));}
										}else{dd.requestFocus();dd.setTextColor(getResources().getColor(R.color.yellow));}
									}else{mm.requestFocus();mm.setTextColor(getResources().getColor(R.color.yellow));}
								}else{yyyy.requestFocus();yyyy.setTextColor(getResources().getColor(R.color.yellow));}
							}else if(dt.length()==0){dd.requestFocus();dd.setTextColor(getResources().getColor(R.color.yellow));}
						}else if(mt.length()==0){mm.requestFocus();mm.setTextColor(getResources().getColor(R.color.yellow));}
					}else if(yt.length()<4){yyyy.requestFocus();yyyy.setTextColor(getResources().getColor(R.color.yellow));}	
				}
			}
		});
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.date_pick, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Touches outside the window return false and stay unconsumed; every other touch is
	    // reported as handled.
	    return (MotionEvent.ACTION_OUTSIDE != event.getAction());
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.date_pick_frag, container, false);
			return rootView;
		}
	}

}
