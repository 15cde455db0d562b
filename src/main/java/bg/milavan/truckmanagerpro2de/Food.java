/*
 * Shows the food available for a chosen vehicle kind and vehicle, and lets the user add food or
 * remove a lot. mymath loads trucks and trailers as column arrays: column 0 holds the ids as
 * strings and column 1 the names. It then binds a chain of listeners. Picking a kind fills the
 * second spinner, and picking a vehicle loads arr_items through availableFood and swaps the list
 * adapter. Before leaving for AddFood or RemoveFood, the spinner positions and scroll offset are
 * saved in fields, and mymath restores them when onResume calls it again.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Lists the food on hand for one truck, one trailer, or all vehicles. The add button opens
 * AddFood, and tapping a row opens RemoveFood for that row's lot.
 */
public class Food extends ActionBarActivity {

    private DBkamionById kamion_obj;
    /**
     * Column-major truck table: kams_arr[0][n] is the id as text and kams_arr[1][n] the name shown
     * in the second spinner, so kams_arr[0].length is the truck count.
     */
    private String[][] kams_arr;
    private DBhranaById hrana_obj;
    private DBremarkeById remarke_obj;
    /**
     * Trailer table with the same layout as kams_arr; when it is null the first spinner offers
     * only the truck entry.
     */
    private String[][] rems_arr;
    private static Typeface fonta = null;
    private Spinner spinkakvo;
    private Spinner spinkoe;
    private TextView nodata;
    private String[] spin1_arr;
    private ImageButton add;
    private TextView counter;
    private ListView lview;
    private ArrayAdapter adplview;
    private String[] all;
    /**
     * Food rows for the current selection, column-major, so arr_items[0].length is the row count;
     * the row click handler indexes it with the list position, which must match the adapter built
     * from the same array.
     */
    private String[][] arr_items = null;
    /**
     * index and top hold the saved first visible row and its pixel offset; both are 0 after the
     * add button, so the list reopens at the top.
     */
    private int index = 0;
    private View v = null;
    private int top = 0;
    /**
     * spin1pos and spin2pos stay -1 until the add button or a list row saves the spinner
     * positions, and mymath reapplies them.
     */
    private int spin1pos = -1;
    private int spin2pos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_act);
        setTitle("");
        getSupportActionBar().hide();

        fonta = new MyFonts(this).font(5);

        spinkakvo = (Spinner) findViewById(R.id.spinkakvo);
        spinkoe = (Spinner) findViewById(R.id.spinkoe);

        nodata = (TextView) findViewById(R.id.nodata);

        nodata.setVisibility(View.GONE);
        counter = (TextView) findViewById(R.id.counter);

        add = (ImageButton) findViewById(R.id.add);
        lview = (ListView) findViewById(R.id.lview);

        lview.setVisibility(View.GONE);

        kamion_obj = new DBkamionById(getApplicationContext(), 0);
        remarke_obj = new DBremarkeById(getApplicationContext(), 0);
        hrana_obj = new DBhranaById(getApplicationContext(), 0);

        mymath();
    }

    /**
     * Reloads all data and rebinds every listener. It runs from onCreate and from onResume, so
     * changes made in AddFood or RemoveFood appear on return.
     */
    private void mymath() {

        kams_arr = kamion_obj.all();
        rems_arr = remarke_obj.all();
        // Positions 0, 1 and 2 mean truck, trailer and all; the same number is passed as kakvo to
        // availableFood and AddFood.
        spin1_arr = new String[3];
        all = new String[1];
        all[0] = getString(R.string.all).toUpperCase();

        if (rems_arr != null) {
            spin1_arr[0] = getString(R.string.truck).toUpperCase();
            spin1_arr[1] = getString(R.string.trailer).toUpperCase();
            spin1_arr[2] = getString(R.string.all).toUpperCase();
        } else if (rems_arr == null) {
            spin1_arr = new String[1];
            spin1_arr[0] = getString(R.string.truck).toUpperCase();
        }

        if (spin1_arr != null && spin1_arr.length > 0) {

            ArrayAdapter<String> adkakvo = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinnerdrop,
                    spin1_arr);
            adkakvo.setDropDownViewResource(R.layout.myspinnerdrop);
            spinkakvo.setAdapter(adkakvo);
        }

        spinkakvo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each branch replaces the second spinner's adapter only when its table has rows;
                // otherwise the previous adapter stays in place.
                if (i == 0) {
                    if (kams_arr != null && kams_arr[0].length > 0) {

                        ArrayAdapter<String> adkamioni1 = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.myspinnerdrop,
                                kams_arr[1]);

                        adkamioni1.setDropDownViewResource(R.layout.myspinnerdrop);
                        spinkoe.setAdapter(adkamioni1);
                    }
                }
                if (i == 1) {
                    if (rems_arr != null && rems_arr[0].length > 0) {
                        ArrayAdapter<String> adrems1 = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.myspinnerdrop, rems_arr[1]);
                        adrems1.setDropDownViewResource(R.layout.myspinnerdrop);
                        spinkoe.setAdapter(adrems1);
                    }
                }
                if (i == 2) {
                    if (all != null && all[0] != null) {
                        ArrayAdapter<String> adall = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.myspinnerdrop, all);

                        adall.setDropDownViewResource(R.layout.myspinnerdrop);
                        spinkoe.setAdapter(adall);
                    }
                }
                // Setting a new adapter drops the second spinner's selection, so the saved one is
                // applied again here.
                if (i == spin1pos && spin2pos > -1) {
                    spinkoe.setSelection(spin2pos);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the saved scroll, so the list starts at the top after AddFood closes.
                index = 0;
                top = 0;

                int kakvo = spinkakvo.getSelectedItemPosition();
                int koe = spinkoe.getSelectedItemPosition();

                spin1pos = kakvo;
                spin2pos = koe;

                // AddFood needs one vehicle, so "all" (position 2) and an empty second spinner
                // (position -1) fall to the toast.
                if (kakvo > -1 && koe > -1 && kakvo < 2) {
                    Intent tt = new Intent(getApplicationContext(), AddFood.class);
                    tt.putExtra("kakvo", kakvo);


                    if (kakvo == 0) {
                        // For example, the second truck gives koe 1 and theid kams_arr[0][1], that
                        // truck's id text.
                        tt.putExtra("id", koe);
                        tt.putExtra("theid", kams_arr[0][koe]);
                    } else if (kakvo == 1) {
                        tt.putExtra("id", koe);
                        tt.putExtra("theid", rems_arr[0][koe]);
                    }

                    startActivity(tt);

                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.selecttruckortrailer),
                            Toast.LENGTH_LONG).show();
                }


            }
        });

        spinkoe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The second spinner's position i only means something with the kind, because it
                // indexes the id column of the trucks or the trailers.
                int kakvoi = spinkakvo.getSelectedItemPosition();

                if (kakvoi == 0) {

                    if (kams_arr != null && kams_arr[0].length > 0) {

                        // The stored id text is parsed to int; for example, position 2 sends
                        // Integer.parseInt(kams_arr[0][2]) as the vehicle id.
                        arr_items = hrana_obj.availableFood(kakvoi, Integer.parseInt(kams_arr[0][i]));

                    }
                } else if (kakvoi == 1) {

                    if (rems_arr != null && rems_arr[0].length > 0) {

                        arr_items = hrana_obj.availableFood(kakvoi, Integer.parseInt(rems_arr[0][i]));
                    }
                } else if (kakvoi == 2) {

                    // For "all" no vehicle id applies, so 0 is passed.
                    arr_items = hrana_obj.availableFood(kakvoi, 0);


                }

                if (arr_items != null && arr_items[0].length > 0) {
                    // A single vehicle and "all" use different row adapters and column layouts.
                    // This is why the lot number is read from column 4 or column 5 below.
                    if (kakvoi == 0 || kakvoi == 1) {


                        adplview = new Ad_Food3small(getApplicationContext(), arr_items, arr_items[0]);
                        lview.setAdapter(adplview);


                    } else if (kakvoi == 2) {

                        adplview = new Ad_Food5small(getApplicationContext(), arr_items, arr_items[0]);
                        lview.setAdapter(adplview);

                    }

                    lview.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);

                    // Reapplies the offset saved on the last row click, or the top after the add
                    // button.
                    lview.setSelectionFromTop(index, top);

                    // Picks the singular or plural label: 3 rows gives "3 " plus the items string,
                    // and 1 row uses the item string.
                    if (arr_items[0].length > 1) {
                        counter.setText(arr_items[0].length + " " + getString(R.string.items));
                    } else if (arr_items[0].length == 1) {
                        counter.setText(arr_items[0].length + " " + getString(R.string.item));
                    }

                } else if (arr_items == null || arr_items[0] == null || arr_items[0].length == 0) {
                    // With no rows, the list is hidden and the empty-data text and "none" counter
                    // are shown.
                    lview.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    counter.setText(getString(R.string.none));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The positions are saved before starting RemoveFood, so mymath can restore the
                // same vehicle when this screen resumes.
                spin1pos = spinkakvo.getSelectedItemPosition();
                spin2pos = spinkoe.getSelectedItemPosition();
                int kakvoi = spinkakvo.getSelectedItemPosition();

                if (arr_items != null && arr_items[0].length > 0) {


                    // Saves the first visible row and its pixel offset, so the list returns to the
                    // same spot after RemoveFood closes. The offset may be negative when that
                    // row is partly scrolled off.
                    index = lview.getFirstVisiblePosition();
                    v = lview.getChildAt(0);
                    top = (v == null) ? 0 : v.getTop();


                    if (kakvoi == 0 || kakvoi == 1) {

                        Intent remove = new Intent(getApplicationContext(), RemoveFood.class);
                        // For a single vehicle, column 4 holds the lot number; for "all" it is
                        // column 5.
                        int lot = Integer.parseInt(arr_items[4][i]);

                        remove.putExtra("lot", lot);
                        startActivity(remove);

                    } else if (kakvoi == 2) {

                        Intent remove = new Intent(getApplicationContext(), RemoveFood.class);

                        int lot = Integer.parseInt(arr_items[5][i]);

                        remove.putExtra("lot", lot);
                        startActivity(remove);

                    }
                }

            }
        });

        // Runs after every listener is bound, so the restored selections go through the handlers
        // above and refill the second spinner and the list.
        if (spin1pos > -1) {
            spinkakvo.setSelection(spin1pos);
        }
        if (spin2pos > -1) {
            spinkoe.setSelection(spin2pos);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the tables and listeners on every return, including the first start right after
        // onCreate.
        mymath();
    }
}
