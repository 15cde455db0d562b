/*
 * Fills compact rows from a column-major table, curs[column][position], with the row count taken
 * from the test array passed to the superclass. Each row's six TextViews are looked up and given
 * font 3 once, then cached in a Holde2E tag. Each call copies columns 1, 2, 3, 7, 9 and 10 of the
 * row into them.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_DistByState_smallShow extends ArrayAdapter<String> {

    private Context context;
    private String[][] curs;
    /**
     * Static, so every instance uses the typeface set by the most recently built adapter.
     */
    private static Typeface fonta;
    private MyFonts font;


    /**
     * gorivodanni holds the data columns, and test only decides how many rows are shown. Every
     * column used must have at least test.length entries.
     */
    public Ad_DistByState_smallShow(Context context, String[][] gorivodanni, String[] test) {
        super(context, R.layout.list_distancebystate_small, test);
        this.curs = gorivodanni;
        this.context = context;
        font = new MyFonts(context);
        fonta = font.font(3);

    }

    static class Holde2E {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
        public TextView text6;

    }

    /**
     * Reuses convertView and its tagged holder when possible. Otherwise it inflates the layout and
     * builds the holder, so findViewById runs once per view rather than once per row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2E hold = null;

        //Add holder for performance

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_distancebystate_small, parent, false);

            hold = new Holde2E();
            hold.text1 = (TextView) v.findViewById(R.id.datachas);
            hold.text1.setTypeface(fonta);
            hold.text2 = (TextView) v.findViewById(R.id.odometer);
            hold.text2.setTypeface(fonta);
            hold.text3 = (TextView) v.findViewById(R.id.location);
            hold.text3.setTypeface(fonta);
            hold.text4 = (TextView) v.findViewById(R.id.kam);
            hold.text4.setTypeface(fonta);
            hold.text5 = (TextView) v.findViewById(R.id.shof);
            hold.text5.setTypeface(fonta);
            hold.text6 = (TextView) v.findViewById(R.id.rstco);
            hold.text6.setTypeface(fonta);


            v.setTag(hold);


        } else {
            hold = (Holde2E) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) {
            // Values are set directly, so a null entry shows as empty text.
            hold.text1.setText(curs[1][position]);}

        if (hold.text2 != null) {
            hold.text2.setText(curs[2][position]);}

        if (hold.text3 != null) {
            hold.text3.setText(curs[3][position]);}

        if (hold.text4 != null) {
            hold.text4.setText(curs[7][position]);}

        if (hold.text5 != null) {
            hold.text5.setText(curs[9][position]);}

        if (hold.text6 != null) {
            hold.text6.setText(curs[10][position]);}

        return v;
    }
}
