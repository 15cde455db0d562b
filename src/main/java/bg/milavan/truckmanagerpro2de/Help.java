/*
 * Runs a help screen with two tabs, "basics" and "info", switched by making one of two
 * TableLayouts visible and hiding the other. The info tab holds six collapsible sections. Each has
 * a 0/1 flag field, a clickable header row and a detail row; a click on the header flips the flag,
 * shows or hides the detail row and recolors the header title between two colors loaded in
 * onCreate. The basics tab rows start external activities with intents: store pages, sharing,
 * emailing the developer and a tutorial web page. Store links try a market: URI first and fall
 * back to an http store URL when no activity accepts it. All toggle state lives in plain fields,
 * so it starts over each time onCreate runs.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Help extends ActionBarActivity {

	/**
	 * basics_but and info_but are the tab switches. The six info titles (appinfot through
	 * creditst) are recolored by the toggles. The basics titles are looked up but never changed
	 * afterwards.
	 */
	private TextView basics_but,info_but,howtohelpt,ratet,liket,friendt,emaildevt,dolphinbrowsert,operabrowsert, operabrowserbetat,firefoxt,appinfot,howtostartt,exporteddoct,editrecordt,timerresett,creditst;
	private TableLayout basicstab,infotab;
	/**
	 * Each sw_ flag pairs with one row_ detail row and one title TextView: 0 means collapsed and 1
	 * means expanded. yellow and white hold resolved color ints and stay 0 until onCreate loads
	 * them.
	 */
	private int  sw_appinfot=0,sw_howtostartt=0,sw_exporteddoct=0,sw_editrecordt=0,sw_timerresett=0,sw_creditst=0,yellow=0,white=0;
	/**
	 * but_ rows are the clickable headers or actions, and row_ rows are the detail rows that the
	 * info toggles show and hide.
	 */
	private TableRow but_howtohelp,but_rate,but_like,but_tellfriend,but_emaildev,but_dolphin,but_opera,but_operabeta,but_firefox,row_appinfo,but_appinfo,but_howtostart,row_howtostart,but_exporteddoc,row_exporteddoc,but_editrecord,row_editrecord,but_timerreset,row_timerreset,but_credits,row_credits;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_act);
		setTitle("");		
		getSupportActionBar().hide();
		
		basics_but=(TextView)findViewById(R.id.basics_but);
		info_but=(TextView)findViewById(R.id.info_but);
		basicstab=(TableLayout)findViewById(R.id.basicstab);
		infotab=(TableLayout)findViewById(R.id.infotab);
		// The screen opens on the basics tab; only the info table is hidden here.
		infotab.setVisibility(View.GONE);
		
		//basics layout
		but_howtohelp=(TableRow)findViewById(R.id.but_howtohelp);
		but_rate=(TableRow)findViewById(R.id.but_rate);
		but_like=(TableRow)findViewById(R.id.but_like);
		but_tellfriend=(TableRow)findViewById(R.id.but_tellfriend);
		but_emaildev=(TableRow)findViewById(R.id.but_emaildev);
		
		but_dolphin=(TableRow)findViewById(R.id.but_dolphin);
		but_opera=(TableRow)findViewById(R.id.but_opera);
		but_operabeta=(TableRow)findViewById(R.id.but_operabeta);
		but_firefox=(TableRow)findViewById(R.id.but_firefox);
		
		howtohelpt=(TextView)findViewById(R.id.howtohelpt);
		ratet=(TextView)findViewById(R.id.ratet);
		liket=(TextView)findViewById(R.id.liket);
		friendt=(TextView)findViewById(R.id.friendt);
		emaildevt=(TextView)findViewById(R.id.emaildevt);
		
		dolphinbrowsert=(TextView)findViewById(R.id.dolphinbrowsert);
		operabrowsert=(TextView)findViewById(R.id.operabrowsert);
		operabrowserbetat=(TextView)findViewById(R.id.operabrowserbetat);
		firefoxt=(TextView)findViewById(R.id.firefoxt);
		
		//info layout
		appinfot=(TextView)findViewById(R.id.appinfot);
		howtostartt=(TextView)findViewById(R.id.howtostartt);
		exporteddoct=(TextView)findViewById(R.id.exporteddoct);
		editrecordt=(TextView)findViewById(R.id.editrecordt);
		timerresett=(TextView)findViewById(R.id.timerresett);
		creditst=(TextView)findViewById(R.id.creditst);
		
		
		
		but_appinfo=(TableRow)findViewById(R.id.but_appinfo);
		row_appinfo=(TableRow)findViewById(R.id.row_appinfo);
		// Every detail row starts GONE to match its flag's starting value of 0. If a row started
		// visible, the first click would set the flag to 1 and leave it shown, so the row and the
		// flag would be out of step.
		row_appinfo.setVisibility(View.GONE);
			
		but_howtostart=(TableRow)findViewById(R.id.but_howtostart);
		row_howtostart=(TableRow)findViewById(R.id.row_howtostart);
		row_howtostart.setVisibility(View.GONE);
			
		but_exporteddoc=(TableRow)findViewById(R.id.but_exporteddoc);
		row_exporteddoc=(TableRow)findViewById(R.id.row_exporteddoc);
		row_exporteddoc.setVisibility(View.GONE);
			
		but_editrecord=(TableRow)findViewById(R.id.but_editrecord);
		row_editrecord=(TableRow)findViewById(R.id.row_editrecord);
		row_editrecord.setVisibility(View.GONE);
			
		but_timerreset=(TableRow)findViewById(R.id.but_timerreset);
		row_timerreset=(TableRow)findViewById(R.id.row_timerreset);
		row_timerreset.setVisibility(View.GONE);
					
		but_credits=(TableRow)findViewById(R.id.but_credits);
		row_credits=(TableRow)findViewById(R.id.row_credits);
		row_credits.setVisibility(View.GONE);
		
		
		// The colors are resolved once, before any listener is registered, so every toggle below
		// reads loaded values rather than 0.
		yellow=getResources().getColor(R.color.yellow);
		white=getResources().getColor(R.color.white);
		
		
		but_appinfo.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					
					
					// The flag drives the toggle. For example, the first click changes 0 to 1,
					// shows the row and turns the title yellow; a second click changes 1 back to
					// 0, hides the row and turns it white. Only 0 and 1 are ever assigned, so one
					// branch always runs.
					if(sw_appinfot==0){
						sw_appinfot=1;
						row_appinfo.setVisibility(View.VISIBLE);
						appinfot.setTextColor(yellow);
					}else if(sw_appinfot==1){
						sw_appinfot=0;
						row_appinfo.setVisibility(View.GONE);
						appinfot.setTextColor(white);
					}
			
				  }

		});
		
		
		but_howtostart.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				
				
				// This is the same toggle as the app info section, with its own flag, row and
				// title, so sections open and close independently.
				if(sw_howtostartt==0){
					sw_howtostartt=1;
					row_howtostart.setVisibility(View.VISIBLE);
					howtostartt.setTextColor(yellow);
				}else if(sw_howtostartt==1){
					sw_howtostartt=0;
					row_howtostart.setVisibility(View.GONE);
					howtostartt.setTextColor(white);
				}
		
			  }

		});
		
		
		but_exporteddoc.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				
				
				// This is the same independent toggle, for the exported document section.
				if(sw_exporteddoct==0){
					sw_exporteddoct=1;
					row_exporteddoc.setVisibility(View.VISIBLE);
					exporteddoct.setTextColor(yellow);
				}else if(sw_exporteddoct==1){
					sw_exporteddoct=0;
					row_exporteddoc.setVisibility(View.GONE);
					exporteddoct.setTextColor(white);
				}
		
			  }

		});
		
		
		but_editrecord.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				
				
				// This is the same independent toggle, for the record editing section.
				if(sw_editrecordt==0){
					sw_editrecordt=1;
					row_editrecord.setVisibility(View.VISIBLE);
					editrecordt.setTextColor(yellow);
				}else if(sw_editrecordt==1){
					sw_editrecordt=0;
					row_editrecord.setVisibility(View.GONE);
					editrecordt.setTextColor(white);
				}
		
			  }

		});
		
		
		
		
		but_timerreset.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				
				
				// This is the same independent toggle, for the timer reset section.
				if(sw_timerresett==0){
					sw_timerresett=1;
					row_timerreset.setVisibility(View.VISIBLE);
					timerresett.setTextColor(yellow);
				}else if(sw_timerresett==1){
					sw_timerresett=0;
					row_timerreset.setVisibility(View.GONE);
					timerresett.setTextColor(white);
				}
		
			  }

		});
		

		
		but_credits.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				
				
				// This is the same independent toggle, for the credits section.
				if(sw_creditst==0){
					sw_creditst=1;
					row_credits.setVisibility(View.VISIBLE);
					creditst.setTextColor(yellow);
				}else if(sw_creditst==1){
					sw_creditst=0;
					row_credits.setVisibility(View.GONE);
					creditst.setTextColor(white);
				}
		
			  }

		});
		
		basics_but.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
		
				// Switching tabs only swaps visibility. Info sections keep their expanded or
				// collapsed state across switches because their flags and rows are left untouched.
				basicstab.setVisibility(View.VISIBLE);
				infotab.setVisibility(View.GONE);
				
			  }

		});
				

		info_but.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
		
				basicstab.setVisibility(View.GONE);
				infotab.setVisibility(View.VISIBLE);
				
			  }

		});

		but_rate.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				// The rating link is built from this app's own package name, so it points at
				// whatever package the app is installed as.
				final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
				    try {
				        // A market: URI needs an installed store app. Without one, startActivity
				        // throws ActivityNotFoundException and the http store URL is opened
				        // instead. If nothing handles that URL either, the second call's exception
				        // is not caught.
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				    } catch (android.content.ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				    
				    }
			  }

		});
		but_like.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  String urlToShare = "https://page.example/app";                    
				  try {
					  // setClassName targets one specific share composer class in another package.
					  // If that package is absent, startActivity throws and the broad catch below
					  // falls back to the web sharer. setType clears the Uri given to the
					  // constructor, so the link reaches the receiver only through EXTRA_TEXT.
					  Intent intent = new Intent(Intent.ACTION_SEND,Uri.parse(urlToShare));
				      intent.setClassName("com.facebook.katana","com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
				      intent.setAction(Intent.ACTION_SEND);
				      intent.setType("text/plain");
				      intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
				      startActivity(intent);
				      }
				  catch (Exception e)
				  {
				     // If the native Facebook app can't be started, open the web sharer instead
					  
					  String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="+urlToShare;

						// The share URL is appended unchanged as the sharer's query value and
						// opened in whatever handles ACTION_VIEW.
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(sharerUrl));
						      startActivity(intent);
				     }
				   
			  }

		});
		but_tellfriend.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {
				  
				  final String appPackageName = getPackageName();
				  String tellafriendtitelemail=getString(R.string.tellafriendtitelemail);
				  String tellafriendcontentemail=getString(R.string.tellafriendcontentemail);
				  // The body becomes the resource text, a blank line, the app name, then the
				  // market: link; a further blank line and the http link follow. Recipients get
				  // both link forms whether or not they have a store app.
				  tellafriendcontentemail+="\n\n"+getString(R.string.app_name)+"\nmarket://details?id="+appPackageName;
				  tellafriendcontentemail+="\n\n"+"http://play.google.com/store/apps/details?id="+appPackageName;  
				      
				      String sendemailwith=getString(R.string.sendemailwith);
				  

				      Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				      shareIntent.setType("text/plain");
				      shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tellafriendtitelemail);
				      shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, tellafriendcontentemail);
				      // The chooser, titled with the sendemailwith resource, lets the user pick
				      // any app that accepts a text/plain send.
				      startActivity(Intent.createChooser(shareIntent, sendemailwith));
				  
			  }

		});
		but_emaildev.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				   String developeremail="support@mail.example";
				   String tellafriendtitelemail=getString(R.string.tellafriendtitelemail);
				   String tellafriendcontentemail=getString(R.string.contactdeveloperemailtext); 
				   String sendemailwith=getString(R.string.sendemailwith);
				   Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				   shareIntent.setType("text/plain");
				   // EXTRA_EMAIL takes a String array of recipients, which prefills the
				   // developer's address in email apps. The subject reuses the tell-a-friend title
				   // resource.
				   shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{developeremail}); 
				   shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tellafriendtitelemail);
				   shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, tellafriendcontentemail);
				   startActivity(Intent.createChooser(shareIntent, sendemailwith));
				  
			  }

		});
		but_dolphin.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				  // This uses the same market-then-http fallback as the rating row, but with a
				  // fixed browser package id instead of this app's.
				  String dolphin="mobi.mgeek.TunnyBrowser";
				    try {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dolphin)));
				    } catch (android.content.ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + dolphin)));
				    }
				  
			  }

		});
		
		but_opera.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				  // This uses the same store-page fallback, for another fixed browser package id.
				  String opera="com.opera.browser";
				    try {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + opera)));
				    } catch (android.content.ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + opera)));
				    }
				  
			  } 

		});
		but_operabeta.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				  // This uses the same store-page fallback, for the beta package id.
				  String operabeta="com.opera.browser.beta";
				    try {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + operabeta)));
				    } catch (android.content.ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + operabeta)));
				    }
				  
			  } 

		});
		but_firefox.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				  // This uses the same store-page fallback, for another browser package id held in
				  // a local variable.
				  String operabeta="org.mozilla.firefox";
				    try {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + operabeta)));
				    } catch (android.content.ActivityNotFoundException anfe) {
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + operabeta)));
				    }
				  
			  } 

		});
		
		
		but_howtohelp.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v) {

				  try {
				        // If no activity can open the tutorial page, the exception is caught and
				        // ignored, so the click does nothing visible.
				        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/howtotutorials")));
				    } catch (android.content.ActivityNotFoundException anfe) {
				    	
				    }
				  
			  } 

		});
				
				
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.help, menu);
		// Returning true lets the inflated help menu be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		item.getItemId();
		// No item is handled here; every selection goes to the superclass.
		return super.onOptionsItemSelected(item);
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
			// Passing false to inflate builds the view without attaching it to the container,
			// since the returned root view is attached by the fragment framework.
			View rootView = inflater.inflate(R.layout.help_frag, container, false);
			return rootView;
		}
	}

}
