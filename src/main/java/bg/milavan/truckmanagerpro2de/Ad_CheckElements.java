/*
 * Turns each checklist item into a row with pass and fail buttons. It keeps a result per position
 * in results (0 neutral, 1 passed, 2 failed) and copies every change into a CheckStatic built from
 * the same items. getView stores the row's views in arrays indexed by position, so the click
 * listeners can recolour them later. A fail click also opens ChecklistElement with the item text
 * and its position.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Ad_CheckElements extends ArrayAdapter<String> {

    private Context context;
    private String[] curs;
    private CheckStatic checkresultat;

    public Ad_CheckElements(Context context, String[] curs) {
        super(context, R.layout.list_checklist, curs);
        this.curs = curs;
        this.context = context;
        // Every per-position array has curs.length slots, so any position the adapter reports is a
        // valid index into each of them.
        texts = new TextView[curs.length];
        fails = new ImageButton[curs.length];
        passs = new ImageButton[curs.length];
        linss = new LinearLayout[curs.length];
        results = new int[curs.length];
        checkresultat = new CheckStatic(curs);
        green = context.getResources().getColor(R.color.green);
        red = context.getResources().getColor(R.color.red);
        bluedark = context.getResources().getColor(R.color.bluedark);

    }

    private ImageButton[] fails, passs;
    private TextView[] texts;
    private LinearLayout[] linss;
    /**
     * Static, so all instances share these colours, and each constructor reloads them from
     * resources.
     */
    private static int green = 0, red = 0, bluedark = 0;
    // 0 = neutral, 1 = passed, 2 = failed
    private int[] results;




    /**
     * Inflates a fresh row on every call without using convertView, and writes its views into the
     * arrays at position. The listeners attached below therefore recolour the newest row built for
     * that position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.list_checklist, parent, false);

        // Restores the stored colour for a row that is rebuilt, for example after scrolling back.
        // Result 0 sets nothing here, so the layout's own background shows.
        linss[position] = (LinearLayout) v.findViewById(R.id.lincolor);

         //checking earlier results

                if (results[position] == 1){
                    linss[position].setBackgroundColor(green);
                }
                else if (results[position] == 2){
                    linss[position].setBackgroundColor(red);
                }

        texts[position] = (TextView) v.findViewById(R.id.curtext);
        fails[position] = (ImageButton) v.findViewById(R.id.fail);

        passs[position] = (ImageButton) v.findViewById(R.id.pass);

        texts[position].setText(curs[position]);

        // setting list item on click

        fails[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setting negative result by background color and stored value

                linss[position].setBackgroundColor(red);
                // The value goes into results first and is then passed on, so results and
                // checkresultat both hold 2 for this position.
                results[position] = 2;
                checkresultat.setResults(position, results[position]);
                // starting new window to enter details about negative result

                String sel = curs[position];
                int sel_intpos = position;
                Intent it = new Intent(context, ChecklistElement.class);
                // ChecklistElement receives the item text under "sel" and its position under
                // "selint".
                it.putExtra("sel", sel);
                it.putExtra("selint", sel_intpos);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

            }
        });

        passs[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setting positive result by color and stored value

                results[position] = 1;
                linss[position].setBackgroundColor(green);
                checkresultat.setResults(position,results[position]);
            }
        });

        // setting neutral result with dark blue
        texts[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the item text resets its result to 0 in both places and paints the row
                // dark blue.
                results[position] = 0;
                checkresultat.setResults(position,results[position]);
                linss[position].setBackgroundColor(bluedark);
            }
        });

        return v;
    }
}
