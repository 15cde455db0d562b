/*
 * Renders check results like the array-driven variant, but all row data comes from one table
 * passed in, indexed as tests[column][row]. Column 0 is the test name and sets the row count, 1 is
 * the "important" flag, 2 the photo value, 3 the status code, 4 the comment and 5 the technical
 * comment. Every call inflates a new row and records its views in per-position arrays.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ad_chechtest_showres_tests2 extends ArrayAdapter<String> {

    private Context context;
	private TextView[] curtexts;
	private TextView[] timportants;
	private TextView[] timportantdivs;
	private TextView[] tsnimkadivs;
	private TextView[] tsnimkas;
	private LinearLayout lincom;
	private LinearLayout lincom2;
	private TextView[] statuss;
	private TextView[] commentars;
	private TextView[] tehcommentars;
    private String[][] tests;
    private static int green=0,red=0,white=0;
    private IsNotNull nl = new IsNotNull();
    
	public Ad_chechtest_showres_tests2(Context context, String[][] tests)
	{
	// Column 0 goes to the superclass, so the list has one row per entry in tests[0] and every
	// other column must be at least as long.
	super(context, R.layout.list_checktest_tests, tests[0]);
	this.context = context;
	this.tests=tests;
	// Sized to the row count; each getView call overwrites the slot for its position.
	curtexts = new TextView[tests[0].length];
	timportantdivs = new TextView[tests[0].length];
	timportants = new TextView[tests[0].length];
	tsnimkadivs = new TextView[tests[0].length];
	tsnimkas = new TextView[tests[0].length];
	statuss = new TextView[tests[0].length];
	commentars = new TextView[tests[0].length];
	tehcommentars = new TextView[tests[0].length];
	green=context.getResources().getColor(R.color.green);
	red=context.getResources().getColor(R.color.red);
	white=context.getResources().getColor(R.color.white);

	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		
		 LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		 convertView = vi.inflate( R.layout.list_checktest_tests, parent, false );
	
		
		curtexts[position] = (TextView) convertView.findViewById( R.id.curtext );
		curtexts[position].setText(tests[0][position]);
		
		statuss[position] = (TextView) convertView.findViewById( R.id.status );
		  
		// Status "1" is green, "2" red, "0" white; other codes keep the layout background, and a
		// null entry would fail on equals.
		if (tests[3][position].equals("1"))
		{
			statuss[position].setBackgroundColor(green);
		}
		else if (tests[3][position].equals("2"))
		{
			statuss[position].setBackgroundColor(red);
		}
		else if (tests[3][position].equals("0"))
		{
			statuss[position].setBackgroundColor(white);
		}
		
		timportantdivs[position] = (TextView) convertView.findViewById( R.id.timportantdiv );
		timportants[position] = (TextView) convertView.findViewById( R.id.timportant );
			// "1" shows both importance views and "0" hides them; any other value keeps the layout
			// default.
			if (tests[1][position].equals("1"))
		{
			timportantdivs[position].setVisibility(View.VISIBLE);
			timportants[position].setVisibility(View.VISIBLE);
		}
		else if (tests[1][position].equals("0"))
		{
			timportantdivs[position].setVisibility(View.GONE);
			timportants[position].setVisibility(View.GONE);
		}
		tsnimkadivs[position] = (TextView) convertView.findViewById( R.id.tsnimkadiv );
		tsnimkas[position] = (TextView) convertView.findViewById( R.id.tsnimka );
			// Any value other than "0" shows the photo markers, so "0" is the only value that
			// hides them.
			if (!tests[2][position].equals("0"))
		{
			tsnimkadivs[position].setVisibility(View.VISIBLE);
			tsnimkas[position].setVisibility(View.VISIBLE);
		}
			else if (tests[2][position].equals("0"))
		{
			tsnimkadivs[position].setVisibility(View.GONE);
			tsnimkas[position].setVisibility(View.GONE);
		}
		
			lincom = (LinearLayout) convertView.findViewById( R.id.lincom );
			commentars[position] = (TextView) convertView.findViewById( R.id.commentar );
			// The comment block is shown with its text when nl.notNull accepts the entry and
			// hidden otherwise; the else branch always runs when the first test fails.
			if (nl.notNull(tests[4][position]))
				{
						lincom.setVisibility(View.VISIBLE);
						commentars[position].setText(tests[4][position]);
				}
					else if (!nl.notNull(tests[4][position]))
							{
								lincom.setVisibility(View.GONE);
							}	
			
			
			lincom2 = (LinearLayout) convertView.findViewById( R.id.lincom2 );
			tehcommentars[position] = (TextView) convertView.findViewById( R.id.tehcommentar );
				// Same handling as the comment block, applied to column 5 and lincom2.
				if (nl.notNull(tests[5][position]))
					{
						lincom2.setVisibility(View.VISIBLE);
						tehcommentars[position].setText(tests[5][position]);
					}
				else if (!nl.notNull(tests[5][position]))
						{
							lincom2.setVisibility(View.GONE);
						}	
	
		return convertView;
	}
}
