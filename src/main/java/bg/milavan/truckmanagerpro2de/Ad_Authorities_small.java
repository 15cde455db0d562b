/*
 * Fills compact list rows from a column-major table, where curs[column][position] holds one field
 * of row position. The separate test array given to the superclass sets the row count, so every
 * column read here needs at least that many entries. Each row's views are inflated once and kept
 * in a Holde2F tag. Each call then writes eight fields, shows a single space when
 * nullChecker.notNull rejects a value, and tints one field from a flag column.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Authorities_small extends ArrayAdapter<String> {

    private Context context;
    private String[][] curs;
    /**
     * Static, so all instances share one typeface, and each new adapter replaces it with font 3
     * from its own MyFonts.
     */
    private static Typeface fonta = null;
    private MyFonts font;
    private IsNotNull nullChecker = new IsNotNull();
    private int yellow = 0,white = 0;

    /**
     * gorivodanni becomes the column table, and test only fixes how many rows the list reports.
     * Both colours are read once here instead of on every row.
     */
    public Ad_Authorities_small(Context context, String[][] gorivodanni, String[] test) {
        super(context, R.layout.list_organred_small, test);
        this.curs = gorivodanni;
        this.context = context;
        yellow = context.getResources().getColor(R.color.yellow);
        white = context.getResources().getColor(R.color.white);
        font = new MyFonts(context);
        fonta = font.font(3);

    }

    static class Holde2F {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
        public TextView text6;
        public TextView text7;
        public TextView text8;

    }

    /**
     * Maps columns to views in this order: text1 from column 1, text2 from 3, text3 from 2, text4
     * from 11, text5 from 7, text6 from 9, text7 from 8 and text8 from 10. Every column is indexed
     * by the same position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2F hold = null;

        //Add holder for performance

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_organred_small, parent, false);

            // Typefaces are set only when a row is inflated, because a recycled view keeps the
            // typeface it already has.
            hold = new Ad_Authorities_small.Holde2F();
            hold.text1 = (TextView) v.findViewById(R.id.datachas);
            hold.text1.setTypeface(fonta);
            hold.text2 = (TextView) v.findViewById(R.id.odo);
            hold.text2.setTypeface(fonta);
            hold.text3 = (TextView) v.findViewById(R.id.mestopolojenie);
            hold.text3.setTypeface(fonta);
            hold.text4 = (TextView) v.findViewById(R.id.graddyrj);
            hold.text4.setTypeface(fonta);
            hold.text5 = (TextView) v.findViewById(R.id.auth);
            hold.text5.setTypeface(fonta);
            hold.text6 = (TextView) v.findViewById(R.id.globa);
            hold.text6.setTypeface(fonta);
            hold.text7 = (TextView) v.findViewById(R.id.kamion);
            hold.text7.setTypeface(fonta);
            hold.text8 = (TextView) v.findViewById(R.id.shofer);
            hold.text8.setTypeface(fonta);



         v.setTag(hold);


        } else {
            // A recycled row already carries the holder set at inflation, so no findViewById calls
            // happen on this path.
            hold = (Ad_Authorities_small.Holde2F) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) {
            // Each field uses the same pattern: show the value when nullChecker.notNull accepts
            // it, and a single space otherwise.
            if (nullChecker.notNull(curs[1][position])){
            hold.text1.setText(curs[1][position]);}
            else hold.text1.setText(" ");}

        if (hold.text2 != null) {
            if (nullChecker.notNull(curs[3][position])){
            hold.text2.setText(curs[3][position]);}
            else hold.text2.setText(" ");}

        if (hold.text3 != null) {
         if (nullChecker.notNull(curs[2][position])){
        hold.text3.setText(curs[2][position]);}
         else hold.text3.setText(" ");}

        if (hold.text4 != null) {
            if (nullChecker.notNull(curs[11][position])){
            hold.text4.setText(curs[11][position]);}
            else hold.text4.setText(" ");}

        if (hold.text5 != null) {
            if (nullChecker.notNull(curs[7][position])){
            hold.text5.setText(curs[7][position]);}
            else hold.text5.setText(" ");}

        // Column 13 only colours text6, and column 9 supplies its text. For example, curs[13][p] =
        // "1" with curs[9][p] = "150" shows 150 in yellow, and "0" shows it in white.
        if (hold.text6 != null) {
            if (nullChecker.notNull(curs[13][position])){
            if (curs[13][position].equals("0")) hold.text6.setTextColor(white);
            else if (curs[13][position].equals("1"))hold.text6.setTextColor(yellow);
        }

            if (nullChecker.notNull(curs[9][position])){
            hold.text6.setText(curs[9][position]);}
            else hold.text6.setText(" ");}


        if (hold.text7 != null) {
         if (nullChecker.notNull(curs[8][position])){
            hold.text7.setText(curs[8][position]);}
         else hold.text7.setText(" ");}

        if (hold.text8 != null) {
            if (nullChecker.notNull(curs[10][position])){
            hold.text8.setText(curs[10][position]);}
            else hold.text8.setText(" ");
        }

        return v;
    }
}
