/*
 * Shows each string of the array as one list row. The row layout is inflated once per recycled
 * view, and its TextView is cached in a Holde2 tag so later calls skip the lookup.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AdCurrencies extends ArrayAdapter<String> {

    Context context;
    String[] curs;

    public AdCurrencies(Context context, String[] curs) {
        super(context, R.layout.list_currency, curs);
        this.curs = curs;
        this.context = context;

    }

    static class Holde2 {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
    }

    /**
     * Returns the row for position, reusing convertView when the list supplies one. The text comes
     * from curs[position], and a row whose layout has no curtext view is returned without text.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holde2 hold = null;

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_currency, parent, false);

            hold = new AdCurrencies.Holde2();
            hold.text1 = (TextView) v.findViewById(R.id.curtext);

            v.setTag(hold);


        } else {
            hold = (AdCurrencies.Holde2) v.getTag();
        }

        //Insert data

        if (hold.text1 != null) hold.text1.setText(curs[position]);

        return v;
    }
}
