/*
 * Lets the user name a checklist, add any number of item fields, and save the list with its
 * non-empty items. Each tap on addelement calls addnew, which builds a divider row and an item row
 * in fueltab. addnew appends the row's counter, EditText and watcher to three parallel lists at
 * the same index. The save handler reads only edlist and the name field ed1. It inserts the name
 * into spisyk first, so the new ID can be stored with every item passed to db.rawsqltest. The
 * ProDb opened in onCreate is closed in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class CreateCheckList extends ActionBarActivity {
	
	private TableLayout fueltab;
	
	private TextView addelement,
					save;
	
	
	/**
	 * Parallel lists: index i in edlist, tvlist1 and twlist always belongs to the i-th row built
	 * by addnew.
	 */
	private ArrayList<EditText> edlist = new ArrayList<EditText>(); 
	private ArrayList<TextView> tvlist1 = new ArrayList<TextView>(); 
	private ArrayList<TextWatcher> twlist = new ArrayList<TextWatcher>(); 
	private TextView c1,
					 t1;
	private EditText ed1;
	
	private ProDb db;
	private static Typeface fonta;
	private IsNotNull nl;
	private MyFonts font;

	/**
	 * Count of rows built so far. It is also the index the next row takes in the three lists, and
	 * the base for that row's hint: the first row's hint is "1".
	 */
	private int elements_int = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_checklist_act);
		
		 // Locks the screen to whatever orientation it is in at creation, so rotation does not
		 // rebuild the activity. Rows built by addnew are not kept in any saved state here and
		 // would otherwise be lost.
		 if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
       	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
       }else{
   		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
       }   
		setTitle("");
		getSupportActionBar().hide();
		
		db = new ProDb(getApplicationContext());
		nl = new IsNotNull();
		
		fueltab = (TableLayout)findViewById(R.id.fueltab);
		
		addelement = (TextView)findViewById(R.id.addelement);
		save = (TextView)findViewById(R.id.save);
		save.setText(getString(R.string.save).toUpperCase());
		addelement.setText(getString(R.string.addelement).toUpperCase());
		
		font = new MyFonts(getApplicationContext());
		fonta = font.font(3);
		
		c1 = (TextView)findViewById(R.id.c1);
		t1 = (TextView)findViewById(R.id.t1);
		ed1 = (EditText)findViewById(R.id.ed1);
		
		t1.setTypeface(fonta);
		
		t1.setText(getString(R.string.listname).toUpperCase());
		
		TextWatcher texted1 = new TextWatcher() {           
			
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
		  int after) {
			 // Together with onTextChanged this shows how many of 24 characters remain for the
			 // list name; typing "Morning" (7 chars) shows 17.
			 c1.setText(String.valueOf(24));
		}
		 
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
		  int count) {
			 c1.setText(String.valueOf(24 - s.length()));
		}
		 
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
		};
		ed1.addTextChangedListener(texted1);
		
		addelement.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addnew();
				
			}
		});
		
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Saving requires a list name that passes nl.notNull after trimming; otherwise the
				// else branch below highlights the name label instead.
				String ime = ed1.getText().toString().trim();
				if(nl.notNull(ime)){
					
					// First pass counts non-blank items so alls can be sized exactly; three rows
					// with the middle one blank give els = 2.
					int els = 0;
					boolean onechek = false;
					for(int i = 0; i < edlist.size(); i++){
						String check = edlist.get(i).getText().toString().trim();
						if(nl.notNull(check)){
							onechek = true;
							els++;
						}
					}
					// With no non-blank items nothing is written and the activity stays open.
					if(els > 0){
						int id = 0;
						String[][] alls = new String[els][3];
						if(onechek){
							
							String spisime = ed1.getText().toString().trim();
							ContentValues va = new ContentValues();
							
							va.put("opisanie", spisime);
							// The list row is inserted before its items because each item row
							// carries the returned list ID in its third column.
							long idspis = db.insertdb("spisyk", va, "spisyk_ID");
							
							// tid numbers items from 1 in the order the rows appear, skipping
							// blanks; rows "Oil", "", "Tyres" become {1,Oil,id} and {2,Tyres,id}.
							// r is the next free row of alls.
							int tid = 1;
							int r = 0;
							for(int i = 0; i < edlist.size(); i++){
								String check = edlist.get(i).getText().toString().trim();
								
								if(nl.notNull(check)){
									alls[r][id] = String.valueOf(tid);
									alls[r][id+1] = check;
									alls[r][id+2] = String.valueOf(idspis);
									tid++;
									r++;
								}
							}
						}
						if (onechek && alls !=null && alls[0][0] != null && alls.length > 0)
						{
							db.rawsqltest(alls);
							setResult(RESULT_OK);
							// The soft keyboard is hidden before finish so it does not stay on
							// screen over the previous activity.
							InputMethodManager inputManager = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE); 

							if(inputManager!=null && getCurrentFocus() != null){     
								inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
					                      InputMethodManager.HIDE_NOT_ALWAYS);
							}
						
							finish();
						}
				}
			}else if(!nl.notNull(ime)){
				// An empty name moves focus to the name field and turns its label yellow as the
				// only feedback.
				ed1.requestFocus();
				t1.setTextColor(getResources().getColor(R.color.yellow));
			}
				
		}
	});
		
	}
	
	/**
	 * Builds one checklist item: a 1-pixel bluedark divider row spanning two columns, then a row
	 * holding a RelativeLayout. In it, the counter sits in llay and the EditText sits in llayel
	 * placed below llay. The new views and watcher are added to the lists at index elements_int,
	 * which equals each list's current size, so every add appends.
	 */
	private void addnew(){
		
		
		int pads = getResources().getDimensionPixelSize(R.dimen.padtop);
		
		TableRow trdivider = new TableRow(getApplicationContext());
		TextView divider = new TextView(getApplicationContext());
		
		TableRow.LayoutParams trowp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1);
		TableRow.LayoutParams trowp2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT); 
		TableLayout.LayoutParams tabp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,1);
		tabp.weight = 1.0f;
		trowp.height= 1;
		trowp2.span= 2;
		divider.setBackgroundColor(getResources().getColor(R.color.bluedark));
		trowp.span= 2;
		divider.setHeight(1);
		trdivider .setLayoutParams(tabp);
		divider.setLayoutParams(trowp);
		fueltab.addView(trdivider);
		trdivider.addView(divider);  
		
		RelativeLayout.LayoutParams relpar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT); 
		RelativeLayout.LayoutParams relpar2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams linpar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,5f);
		LinearLayout.LayoutParams linpar2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		linpar.weight=1.0f;
		linpar2.weight=1.0f;
		linpar.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		
		TableRow trelem = new TableRow(getApplicationContext());
		
		trelem.setPadding(0, pads, 0, pads);
		RelativeLayout rel = new RelativeLayout(getApplicationContext());
		rel.setLayoutParams(trowp2);
		
		
		LinearLayout llay = new LinearLayout(getApplicationContext());
		
		llay.setPadding(0, 0, 0, pads);
		// Gives llay an ID so the BELOW rule on relpar can point at it; each row has its own
		// RelativeLayout, so reusing 1 only has to be unique among that row's siblings.
		llay.setId(1);
		llay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);			
		
		final TextView count = new TextView(getApplicationContext());
		count.setText(String.valueOf(128));
		
		// Divides the pixel dimension by screen density to get back a dp-sized number for
		// setTextSize; for example 40 px at density 2.0 gives 20.
		count.setTextSize((getResources().getDimensionPixelSize(R.dimen.text20)/getResources().getDisplayMetrics().density));
		count.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		count.setPadding(0, 0, pads, 0);
		count.setTextColor(getResources().getColor(R.color.yellow));
		count.setLayoutParams(linpar);
		
		tvlist1.add(elements_int, count);
		
		LinearLayout llayel = new LinearLayout(getApplicationContext());
		
		EditText editText = new EditText(getApplicationContext());
		editText.setBackgroundColor(getResources().getColor(R.color.bluedark));		
		ViewGroup.LayoutParams edparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		editText.setLayoutParams(edparam);
		
		// Copies ed1's side padding so item text lines up with the list name above.
		editText.setPadding(ed1.getPaddingLeft(), 0, ed1.getPaddingRight(), 0);
		editText.setHint(String.valueOf(elements_int + 1));
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		editText.setTextColor(getResources().getColor(R.color.white));
		editText.setSingleLine(true);
		editText.setHeight(ed1.getHeight());
		editText.setMinimumHeight((int)(getResources().getDimensionPixelSize(R.dimen.buth)/getResources().getDisplayMetrics().density));
		editText.setTextSize((int)(getResources().getDimensionPixelSize(R.dimen.text20)/getResources().getDisplayMetrics().density));
		
		TextWatcher textWatcher = new TextWatcher() {           
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int changed,
			  int after) {
			
			}
			 
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			  int changed) {
				// Shows the characters left out of 128; 10 typed characters show 118.
				count.setText(String.valueOf(128 - s.length()));
			}
			 
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
			};
		twlist.add(elements_int,textWatcher);
		twlist.set(elements_int,textWatcher);
		edlist.add(elements_int, editText);
		// The watcher is attached through the lists so the EditText drives the counter stored at
		// the same index.
		edlist.get(elements_int).addTextChangedListener(twlist.get(elements_int));
		// The BELOW rule must be on relpar before llayel is added with it.
		relpar.addRule(RelativeLayout.BELOW, llay.getId());
				
		fueltab.addView(trelem, tabp);
		trelem.addView(rel, trowp2);
		rel.addView(llay, relpar2);
		rel.addView(llayel, relpar);
		llay.addView(tvlist1.get(elements_int), linpar);
		llayel.addView(edlist.get(elements_int), linpar2);
		
		// Incremented last so every list insert and the hint above used this row's index.
		this.elements_int++;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_check_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here; every selection goes to the superclass.
		item.getItemId();
		
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ProDb opened in onCreate; the activity makes no database calls after this.
		db.closedb();
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		/**
		 * Inflates create_checklist_frag without attaching it, leaving attachment to the
		 * container.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.create_checklist_frag, container, false);
			return rootView;
		}
	}
}
