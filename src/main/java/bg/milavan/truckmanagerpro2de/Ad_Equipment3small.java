/*
 * Fills three-field rows from a column-major table, curs[column][position], with the row count
 * taken from the test array passed to the superclass. The number field uses font 5 and the other
 * two fields use font 3. Both typefaces are applied once when a row is inflated and cached with
 * its views in a Holde2E tag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Equipment3small extends ArrayAdapter<String> {

    private Context context;
    private String[][]  curs;
    /**
     * Static fields, so every instance shares both typefaces, and each constructor overwrites
     * them.
     */
    private static Typeface fonta1 = null;
    private static Typeface fonta2 = null;
    private MyFonts font;

    /**
     * gorivodanni must have columns 0 to 2, each at least as long as test.
     */
    public Ad_Equipment3small(Context context, String[][] gorivodanni, String[] test) {
        super(context, R.layout.list_equipment3small, test);
        this.curs = gorivodanni;
        this.context = context;
        font = new MyFonts(context);
        fonta1 = font.font(3);
        fonta2 = font.font(5);

    }

    static class Holde2E {
        public TextView text1;
        public TextView text2;
        public TextView text3;
    }

    /**
     * Reuses convertView and its tagged holder when possible, then writes columns 0, 1 and 2 of
     * the row into the number, item and date views.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2E hold = null;

        //Add holder for performance

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_equipment3small, parent, false);

            hold = new Holde2E();
            hold.text1 = (TextView) v.findViewById(R.id.broj);
            hold.text1.setTypeface(fonta2);
            hold.text2 = (TextView) v.findViewById(R.id.item);
            hold.text2.setTypeface(fonta1);
            hold.text3 = (TextView) v.findViewById(R.id.datachas);
            hold.text3.setTypeface(fonta1);

            v.setTag(hold);


        } else {
            hold = (Holde2E) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) {
            // Text is set without a null check, so a null entry shows as empty text.
            hold.text1.setText(curs[0][position]);}

        if (hold.text2 != null) {
            hold.text2.setText(curs[1][position]);}

        if (hold.text3 != null) {
            hold.text3.setText(curs[2][position]);}

        return v;
    }
}
