/*
 * Shows equipment rows from a column-major table, curs[column][position], with the row count set
 * by the test array passed to the superclass. Each row's views are inflated once and kept in a
 * Holde2E tag. Each call fills them from columns 2, 6, 3, 1 and 7. Column 8 is a flag that sets
 * the colour of the status text.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Ekippirovka_smallShow extends ArrayAdapter<String> {

    private Context context;
    private String[][] curs;
    /**
     * Static, so all instances share the typeface, and the last constructor to run sets it.
     */
    private static Typeface fonta = null;
    private MyFonts font;
    private IsNotNull nullChecker = new IsNotNull();
    private int yellow = 0,green = 0;

    public Ad_Ekippirovka_smallShow(Context context, String[][] gorivodanni, String[] test) {
        super(context, R.layout.list_equipment5smallshow, test);
        this.curs = gorivodanni;
        this.context = context;
        font = new MyFonts(context);
        yellow = context.getResources().getColor(R.color.yellow);
        green = context.getResources().getColor(R.color.green);
        fonta = font.font(3);

    }

    static class Holde2E {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;

    }

    /**
     * Reuses convertView and its holder when given. Otherwise it inflates the layout and applies
     * font 3 to all five views once.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2E hold = null;

        //Add holder for performance

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_equipment5smallshow, parent, false);

            hold = new Holde2E();
            hold.text1 = (TextView) v.findViewById(R.id.item);
            hold.text1.setTypeface(fonta);
            hold.text2 = (TextView) v.findViewById(R.id.broj);
            hold.text2.setTypeface(fonta);
            hold.text3 = (TextView) v.findViewById(R.id.kojkakvo);
            hold.text3.setTypeface(fonta);
            hold.text4 = (TextView) v.findViewById(R.id.datachas);
            hold.text4.setTypeface(fonta);
            hold.text5 = (TextView) v.findViewById(R.id.status);
            hold.text5.setTypeface(fonta);
            v.setTag(hold);


        } else {
            hold = (Holde2E) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) {
            hold.text1.setText(curs[2][position]);}

        if (hold.text2 != null) {
            hold.text2.setText(curs[6][position]);}

        if (hold.text3 != null) {
            hold.text3.setText(curs[3][position]);}

        if (hold.text4 != null) {
            hold.text4.setText(curs[1][position]);}

        // Column 7 is the status text, and column 8 sets its colour when nullChecker.notNull
        // accepts it. For example, curs[8][p] = "0" shows the status in yellow, and "1" shows it
        // in green.
        if (hold.text5 != null) {
            hold.text5.setText(curs[7][position]);

            if (nullChecker.notNull(curs[8][position])){
                if (curs[8][position].equals("0")) hold.text5.setTextColor(yellow);
                else if (curs[8][position].equals("1"))hold.text5.setTextColor(green);
            }}

        return v;
    }
}
