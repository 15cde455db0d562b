/*
 * Fills one list row per entry from a column-major table, curs[column][position], while the test
 * array given to the superclass sets how many rows there are. Rows are inflated once, and their
 * TextViews, together with the fourth view's original text colours, are cached in a Holde2E tag.
 * Each call writes columns 0, 1, 2 and 4 and uses column 3 as a highlight flag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Cod_smallShow extends ArrayAdapter<String> {

    private Context context;
    private String[][] curs;
    /**
     * Static, so all instances share it, and each constructor overwrites it with font 3.
     */
    private static Typeface fonta = null;
    private MyFonts font;
    private int yellow = 0;

    public Ad_Cod_smallShow(Context context, String[][] gorivodanni, String[] test) {
        super(context, R.layout.list_cod_smallshow, test);
        this.curs = gorivodanni;
        this.context = context;
        font = new MyFonts(context);
        yellow = context.getResources().getColor(R.color.yellow);
        fonta = font.font(3);

    }

    static class Holde2E {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        /**
         * Holds the layout's own text colours, so a recycled row that was turned yellow can go
         * back to them.
         */
        public ColorStateList color4;

    }

    /**
     * Reuses convertView when one is given. Values are written as they are, with no substitute for
     * null text.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2E hold = null;

        //Add holder for performance

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_cod_smallshow, parent, false);

            hold = new Holde2E();
            hold.text1 = (TextView) v.findViewById(R.id.datachas);
            hold.text1.setTypeface(fonta);
            hold.text2 = (TextView) v.findViewById(R.id.run);
            hold.text2.setTypeface(fonta);
            hold.text3 = (TextView) v.findViewById(R.id.cod);
            hold.text3.setTypeface(fonta);
            hold.text4 = (TextView) v.findViewById(R.id.collected);
            hold.text4.setTypeface(fonta);
            // Read right after inflation, before any setTextColor call, so it captures the colours
            // defined in the layout.
            hold.color4 = hold.text4.getTextColors();


            v.setTag(hold);


        } else {
            hold = (Holde2E) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) {
            hold.text1.setText(curs[0][position]);}

        if (hold.text2 != null) {
            hold.text2.setText(curs[1][position]);}

        if (hold.text3 != null) {
            hold.text3.setText(curs[2][position]);}

        if (hold.text4 != null) {
            // Column 4 is shown, and column 3 only marks it: "1" turns it yellow, and any other
            // value restores the layout's colour. Column 3 must not be null here, or equals
            // throws.
            hold.text4.setText(curs[4][position]);

            if (curs[3][position].equals("1")) hold.text4.setTextColor(yellow);
            else hold.text4.setTextColor(hold.color4);

        }


        return v;
    }
}
