/*
 * Fills expense rows from a table indexed row-first, curs[position][column], with the row count
 * taken from the test array passed to the superclass. The views are inflated once per recycled row
 * and cached in a Holde2E tag. Font 5 goes to the odometer and total views, and font 3 to the
 * date, location and type views.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Expenses_small extends ArrayAdapter<String> {

    private Context context;
    private String[][]  curs;
    /**
     * Static fields, so all instances share the typefaces, and each constructor reloads them.
     */
    private static Typeface fonta1,fonta2;
    private MyFonts font;

    /**
     * gorivodanni needs at least test.length rows, and each row needs at least five entries,
     * because indices up to 4 are read.
     */
    public Ad_Expenses_small(Context context, String[][] gorivodanni, String[] test) {
        super(context, R.layout.list_expenses_smal, test);
        this.curs = gorivodanni;
        this.context = context;
        font = new MyFonts(context);
        fonta1 = font.font(5);
        fonta2 = font.font(3);

    }

    static class Holde2E {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
    }

    /**
     * Reuses convertView and its tagged holder when possible. Each call then copies five fields of
     * row position into the cached views.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2E hold = null;

        //Add holder for performance

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_expenses_smal, parent, false);

            hold = new Holde2E();
            hold.text1 = (TextView) v.findViewById(R.id.datachas);
            hold.text1.setTypeface(fonta2);
            hold.text2 = (TextView) v.findViewById(R.id.odometer);
            hold.text2.setTypeface(fonta1);
            hold.text3 = (TextView) v.findViewById(R.id.location);
            hold.text3.setTypeface(fonta2);
            hold.text4 = (TextView) v.findViewById(R.id.gorivotip);
            hold.text4.setTypeface(fonta2);
            hold.text5 = (TextView) v.findViewById(R.id.totalcena);
            hold.text5.setTypeface(fonta1);
            v.setTag(hold);


        } else {
            hold = (Holde2E) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) {
            // Rows are indexed first here, so curs[position] is one whole entry and the second
            // index picks its field.
            hold.text1.setText(curs[position][0]);}

        if (hold.text2 != null) {
            hold.text2.setText(curs[position][1]);}

        if (hold.text3 != null) {
            hold.text3.setText(curs[position][2]);}

        if (hold.text4 != null) {
            // The fields are not in index order: totalcena shows field 3 and gorivotip shows field
            // 4.
            hold.text4.setText(curs[position][4]);}

        if (hold.text5 != null) {
            hold.text5.setText(curs[position][3]);}

        return v;
    }
}
