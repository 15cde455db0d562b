/*
 * Renders one row per test name, with a status color, an "important" marker, a photo marker and
 * two optional comment blocks. The state for each row is read from a CheckStatic object's result,
 * importance, photo, comment and technical-comment arrays, fetched again on every getView call.
 * Each call inflates a new row and stores its TextViews in per-position arrays, so these arrays
 * hold the views made most recently for each position.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ad_chechtest_showres_tests extends ArrayAdapter<String> {

    private Context context;
	private String[] curs;
	/**
	 * Each array is sized to the number of tests; a slot is overwritten whenever its position is
	 * drawn again.
	 */
	private TextView[] curtexts;
	private TextView[] timportants;
	private TextView[] timportantdivs;
	private TextView[] tsnimkadivs;
	private TextView[] tsnimkas;
	private TextView[] statuss;
	private TextView[] commentars;
	private TextView[] tehcommentars;
	/**
	 * Both layouts are replaced on every getView call, so they refer only to the row built last.
	 */
	private LinearLayout lincom;
	private LinearLayout lincom2;
    private int[] results;
    private CheckStatic checkresultat;
    private int[] vajnos;
    private int[] snimkiids;
    /**
     * Static, so all instances share the colors resolved by the latest constructor.
     */
    private static int green=0,red=0,white=0;
	private String[] koms;
	private String[] tehkoms;
    
	public Ad_chechtest_showres_tests(Context context, String[] tests)
	{
	super(context, R.layout.list_checktest_tests, tests);
	curs=tests;
	this.context = context;
	curtexts = new TextView[tests.length];
	timportantdivs = new TextView[tests.length];
	timportants = new TextView[tests.length];
	tsnimkadivs = new TextView[tests.length];
	tsnimkas = new TextView[tests.length];
	statuss = new TextView[tests.length];
	commentars = new TextView[tests.length];
	tehcommentars = new TextView[tests.length];
	
	checkresultat = new CheckStatic();
	
	green=context.getResources().getColor(R.color.green);
	red=context.getResources().getColor(R.color.red);
	white=context.getResources().getColor(R.color.white);
	
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		
		 // No convertView reuse: a new row is inflated each time, which keeps per-row visibility
		 // and color free of state from other positions.
		 LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		 convertView = vi.inflate( R.layout.list_checktest_tests, parent, false );
	
		 // Reading the arrays on every call means changes held by checkresultat appear the next
		 // time a row is drawn; each array must have at least as many entries as there are tests.
		 results = checkresultat.getResults();
		 vajnos = checkresultat.getVajno();
		 snimkiids = checkresultat.getSnimka();
		 tehkoms = checkresultat.getTehdefkomentar();
		 koms = checkresultat.getKomentar();

		
		curtexts[position] = (TextView) convertView.findViewById( R.id.curtext );
		curtexts[position].setText(curs[position]);
		
		statuss[position] = (TextView) convertView.findViewById( R.id.status );
		  
		// Result codes: 1 is green, 2 is red, 0 is white; any other code keeps the layout's own
		// background.
		if (results[position]==1)
		{
			statuss[position].setBackgroundColor(green);
		}
		else if (results[position]==2)
		{
			statuss[position].setBackgroundColor(red);
		}
		else if (results[position]==0)
		{
			statuss[position].setBackgroundColor(white);
		}

		timportantdivs[position] = (TextView) convertView.findViewById( R.id.timportantdiv );
		timportants[position] = (TextView) convertView.findViewById( R.id.timportant );
			if (vajnos[position]==1)
		{
			timportantdivs[position].setVisibility(View.VISIBLE);
			timportants[position].setVisibility(View.VISIBLE);
		}
		else if (vajnos[position]==0)
		{
			timportantdivs[position].setVisibility(View.GONE);
			timportants[position].setVisibility(View.GONE);
		}
		
		tsnimkadivs[position] = (TextView) convertView.findViewById( R.id.tsnimkadiv );
		tsnimkas[position] = (TextView) convertView.findViewById( R.id.tsnimka );
			// A positive photo id shows both photo markers and zero hides them; a negative id
			// leaves the layout's default visibility.
			if (snimkiids[position]>0)
		{
			tsnimkadivs[position].setVisibility(View.VISIBLE);
			tsnimkas[position].setVisibility(View.VISIBLE);
		}
			else if (snimkiids[position]==0)
		{
			tsnimkadivs[position].setVisibility(View.GONE);
			tsnimkas[position].setVisibility(View.GONE);
		}
		
			lincom = (LinearLayout) convertView.findViewById( R.id.lincom );
			commentars[position] = (TextView) convertView.findViewById( R.id.commentar );
			// A null or empty comment array skips this block, as does an empty string for this
			// row, so the layout default applies; only a null entry hides it.
			if (koms!=null && koms.length>0)
				{
					if (koms[position]!=null && koms[position].length()>0)
						{
							lincom.setVisibility(View.VISIBLE);
							commentars[position].setText(koms[position]);
						}
					else if (koms[position]==null)
							{
								lincom.setVisibility(View.GONE);
							}	
				}
			lincom2 = (LinearLayout) convertView.findViewById( R.id.lincom2 );
			tehcommentars[position] = (TextView) convertView.findViewById( R.id.tehcommentar );
			// Same rules as the comment block above, applied to the technical comments and
			// lincom2.
			if (tehkoms!=null && tehkoms.length>0)
			{
				if (tehkoms[position]!=null && tehkoms[position].length()>0)
					{
						lincom2.setVisibility(View.VISIBLE);
						tehcommentars[position].setText(tehkoms[position]);
					}
				else if (tehkoms[position]==null)
						{
							lincom2.setVisibility(View.GONE);
						}	
			}
		
		
		
		return convertView;
	}
}
