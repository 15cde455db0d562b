package bg.milavan.truckmanagerpro2de;

import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TableRow;

/*
 * Edit form of a truck. Holds the table rows and dividers of the form, the options
 * menu setup, and the helpers that show or hide groups of rows for the truck, owner
 * and technical views.
 */
public class Edit_Truck extends ActionBarActivity {

    /**
     * Starts as null and must be bound before any of the view helpers run, since each of them ends
     * by scrolling it without a null check.
     */
    private ScrollView scroller = null;
    /**
     * In the helpers each rowN is followed by dividerN, the line below it. dividerstart1 sits
     * between truckrow and fueltyprow, and divider255 and row266 always change together with
     * divider25 and row26. Every one of these must be bound before a menu item is handled, or the
     * helpers throw a NullPointerException.
     */
    private TableRow truckrow, fueltyprow, row8, row9, row10, volmetrow, row11, fueleffrow, row12, lengthrow, row13, weightrow,
            row14, pressrow, row15, descrrow, row16,  row17, row18, row19, row20, row21, row22, row23, row24, row25,
            row26, row27, row28, row29, row30, row31, row32, row33, row34,
            row35, row36, row37, row38, row39, row40, row41, row42, row43,
            row44, row45, row46, row47, row48, row49, row50, row51, row52,
            row53, row54, row55, row56, row57, row58, row59, row60, row61, row62, row266,
            dividerstart1,divider1,divider2,divider3,divider4,
            divider5,divider6,divider7,divider8,divider9,divider10,divider11,divider12,divider13,divider14,
            divider15,divider16,divider17,divider18,divider19,divider20,divider21,divider22,divider23,
            divider24,divider25,divider255, divider26,divider27,divider28,divider29,divider30,divider31,divider32,
            divider33,divider34,divider35,divider36,divider37,divider38,divider39,divider40,divider41,divider42,
            divider43,divider44,divider45,divider46,divider47,divider48,divider49,divider50,divider51,
            divider52,divider53,divider54,divider55,divider56,divider57,divider58,
            divider59,divider60,divider61;

    /**
     * Returning true lets the inflated menu be shown; the four items handled below come from this
     * menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__truck, menu);
        return true;
    }

    /**
     * Handles the four view items by switching which rows of the form are shown. Returning true
     * marks the item as consumed; any other id goes to the superclass so default items keep their
     * normal handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;

        switch (item.getItemId()) {
            case R.id.action_owner:
                owner();
                success=true;
                break;
            case R.id.action_tech:
                tech();
                success=true;
                break;

            case R.id.action_rem:
               reminder();
                success=true;
                break;

            case R.id.action_truck:
                truck();
                success=true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    /**
     * Shows the truck group: truckrow, fueltyprow, volmetrow, fueleffrow, lengthrow, weightrow,
     * pressrow, descrrow and row8 to row13. That is 14 rows with the 13 dividers between them.
     * Like owner() and tech(), it sets every row and divider of the form, so the result never
     * depends on which view was shown before. A row or divider added to the form has to be set in
     * all three helpers, or it keeps whatever visibility the last view left.
     */
    private void truck() {
        truckrow.setVisibility(TableRow.VISIBLE);
        dividerstart1.setVisibility(TableRow.VISIBLE);
        fueltyprow.setVisibility(TableRow.VISIBLE);
        divider1.setVisibility(TableRow.VISIBLE);
        volmetrow.setVisibility(TableRow.VISIBLE);
        divider2.setVisibility(TableRow.VISIBLE);
        fueleffrow.setVisibility(TableRow.VISIBLE);
        divider3.setVisibility(TableRow.VISIBLE);
        lengthrow.setVisibility(TableRow.VISIBLE);
        divider4.setVisibility(TableRow.VISIBLE);
        weightrow.setVisibility(TableRow.VISIBLE);
        divider5.setVisibility(TableRow.VISIBLE);
        pressrow.setVisibility(TableRow.VISIBLE);
        divider6.setVisibility(TableRow.VISIBLE);
        descrrow.setVisibility(TableRow.VISIBLE);
        divider7.setVisibility(TableRow.VISIBLE);
        row8.setVisibility(TableRow.VISIBLE);
        divider8.setVisibility(TableRow.VISIBLE);
        row9.setVisibility(TableRow.VISIBLE);
        divider9.setVisibility(TableRow.VISIBLE);
        row10.setVisibility(TableRow.VISIBLE);
        divider10.setVisibility(TableRow.VISIBLE);
        row11.setVisibility(TableRow.VISIBLE);
        divider11.setVisibility(TableRow.VISIBLE);
        row12.setVisibility(TableRow.VISIBLE);
        divider12.setVisibility(TableRow.VISIBLE);
        row13.setVisibility(TableRow.VISIBLE);
        // divider13 is hidden even though row13 is shown, so the truck group ends on a row and not
        // on a divider. From here on everything is hidden.
        divider13.setVisibility(TableRow.GONE);
        row14.setVisibility(TableRow.GONE);
        divider14.setVisibility(TableRow.GONE);
        row15.setVisibility(TableRow.GONE);
        divider15.setVisibility(TableRow.GONE);
        row16.setVisibility(TableRow.GONE);
        divider16.setVisibility(TableRow.GONE);
        row17.setVisibility(TableRow.GONE);
        divider17.setVisibility(TableRow.GONE);
        row18.setVisibility(TableRow.GONE);
        divider18.setVisibility(TableRow.GONE);
        row19.setVisibility(TableRow.GONE);
        divider19.setVisibility(TableRow.GONE);
        row20.setVisibility(TableRow.GONE);
        divider20.setVisibility(TableRow.GONE);
        row21.setVisibility(TableRow.GONE);
        divider21.setVisibility(TableRow.GONE);
        row22.setVisibility(TableRow.GONE);
        divider22.setVisibility(TableRow.GONE);
        row23.setVisibility(TableRow.GONE);
        divider23.setVisibility(TableRow.GONE);
        row24.setVisibility(TableRow.GONE);
        divider24.setVisibility(TableRow.GONE);
        row25.setVisibility(TableRow.GONE);
        divider25.setVisibility(TableRow.GONE);
        divider255.setVisibility(TableRow.GONE);
        row26.setVisibility(TableRow.GONE);
        row266.setVisibility(TableRow.GONE);
        divider26.setVisibility(TableRow.GONE);
        row27.setVisibility(TableRow.GONE);
        divider27.setVisibility(TableRow.GONE);
        row28.setVisibility(TableRow.GONE);
        divider28.setVisibility(TableRow.GONE);
        row29.setVisibility(TableRow.GONE);
        divider29.setVisibility(TableRow.GONE);
        row30.setVisibility(TableRow.GONE);
        divider30.setVisibility(TableRow.GONE);
        row31.setVisibility(TableRow.GONE);
        divider31.setVisibility(TableRow.GONE);
        row32.setVisibility(TableRow.GONE);
        divider32.setVisibility(TableRow.GONE);
        row33.setVisibility(TableRow.GONE);
        divider33.setVisibility(TableRow.GONE);
        row34.setVisibility(TableRow.GONE);
        divider34.setVisibility(TableRow.GONE);
        row35.setVisibility(TableRow.GONE);
        divider35.setVisibility(TableRow.GONE);
        row36.setVisibility(TableRow.GONE);
        divider36.setVisibility(TableRow.GONE);
        row37.setVisibility(TableRow.GONE);
        divider37.setVisibility(TableRow.GONE);
        row38.setVisibility(TableRow.GONE);
        divider38.setVisibility(TableRow.GONE);
        row39.setVisibility(TableRow.GONE);
        divider39.setVisibility(TableRow.GONE);
        row40.setVisibility(TableRow.GONE);
        divider40.setVisibility(TableRow.GONE);
        row41.setVisibility(TableRow.GONE);
        divider41.setVisibility(TableRow.GONE);
        row42.setVisibility(TableRow.GONE);
        divider42.setVisibility(TableRow.GONE);
        row43.setVisibility(TableRow.GONE);
        divider43.setVisibility(TableRow.GONE);
        row44.setVisibility(TableRow.GONE);
        divider44.setVisibility(TableRow.GONE);
        row45.setVisibility(TableRow.GONE);
        divider45.setVisibility(TableRow.GONE);
        row46.setVisibility(TableRow.GONE);
        divider46.setVisibility(TableRow.GONE);
        row47.setVisibility(TableRow.GONE);
        divider47.setVisibility(TableRow.GONE);
        row48.setVisibility(TableRow.GONE);
        divider48.setVisibility(TableRow.GONE);
        row49.setVisibility(TableRow.GONE);
        divider49.setVisibility(TableRow.GONE);
        row50.setVisibility(TableRow.GONE);
        divider50.setVisibility(TableRow.GONE);
        row51.setVisibility(TableRow.GONE);
        divider51.setVisibility(TableRow.GONE);
        row52.setVisibility(TableRow.GONE);
        divider52.setVisibility(TableRow.GONE);
        row53.setVisibility(TableRow.GONE);
        divider53.setVisibility(TableRow.GONE);
        row54.setVisibility(TableRow.GONE);
        divider54.setVisibility(TableRow.GONE);
        row55.setVisibility(TableRow.GONE);
        divider55.setVisibility(TableRow.GONE);
        row56.setVisibility(TableRow.GONE);
        divider56.setVisibility(TableRow.GONE);
        row57.setVisibility(TableRow.GONE);
        divider57.setVisibility(TableRow.GONE);
        row58.setVisibility(TableRow.GONE);
        divider58.setVisibility(TableRow.GONE);
        row59.setVisibility(TableRow.GONE);
        divider59.setVisibility(TableRow.GONE);
        row60.setVisibility(TableRow.GONE);
        divider60.setVisibility(TableRow.GONE);
        row61.setVisibility(TableRow.GONE);
        divider61.setVisibility(TableRow.GONE);
        row62.setVisibility(TableRow.GONE);
        // Runs only after all visibility changes, so the form opens at the top of the group just
        // shown rather than at the old scroll offset.
        scroller.fullScroll(ScrollView.FOCUS_UP);
        scroller.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Shows only the owner group, row28 to row31 with divider28 to divider30 between them: 4 rows
     * and 3 dividers. Every other row and divider is hidden.
     */
    private void owner() {
        truckrow.setVisibility(TableRow.GONE);
        dividerstart1.setVisibility(TableRow.GONE);
        fueltyprow.setVisibility(TableRow.GONE);
        divider1.setVisibility(TableRow.GONE);
        volmetrow.setVisibility(TableRow.GONE);
        divider2.setVisibility(TableRow.GONE);
        fueleffrow.setVisibility(TableRow.GONE);
        divider3.setVisibility(TableRow.GONE);
        lengthrow.setVisibility(TableRow.GONE);
        divider4.setVisibility(TableRow.GONE);
        weightrow.setVisibility(TableRow.GONE);
        divider5.setVisibility(TableRow.GONE);
        pressrow.setVisibility(TableRow.GONE);
        divider6.setVisibility(TableRow.GONE);
        descrrow.setVisibility(TableRow.GONE);
        divider7.setVisibility(TableRow.GONE);
        row8.setVisibility(TableRow.GONE);
        divider8.setVisibility(TableRow.GONE);
        row9.setVisibility(TableRow.GONE);
        divider9.setVisibility(TableRow.GONE);
        row10.setVisibility(TableRow.GONE);
        divider10.setVisibility(TableRow.GONE);
        row11.setVisibility(TableRow.GONE);
        divider11.setVisibility(TableRow.GONE);
        row12.setVisibility(TableRow.GONE);
        divider12.setVisibility(TableRow.GONE);
        row13.setVisibility(TableRow.GONE);
        divider13.setVisibility(TableRow.GONE);
        row14.setVisibility(TableRow.GONE);
        divider14.setVisibility(TableRow.GONE);
        row15.setVisibility(TableRow.GONE);
        divider15.setVisibility(TableRow.GONE);
        row16.setVisibility(TableRow.GONE);
        divider16.setVisibility(TableRow.GONE);
        row17.setVisibility(TableRow.GONE);
        divider17.setVisibility(TableRow.GONE);
        row18.setVisibility(TableRow.GONE);
        divider18.setVisibility(TableRow.GONE);
        row19.setVisibility(TableRow.GONE);
        divider19.setVisibility(TableRow.GONE);
        row20.setVisibility(TableRow.GONE);
        divider20.setVisibility(TableRow.GONE);
        row21.setVisibility(TableRow.GONE);
        divider21.setVisibility(TableRow.GONE);
        row22.setVisibility(TableRow.GONE);
        divider22.setVisibility(TableRow.GONE);
        row23.setVisibility(TableRow.GONE);
        divider23.setVisibility(TableRow.GONE);
        row24.setVisibility(TableRow.GONE);
        divider24.setVisibility(TableRow.GONE);
        row25.setVisibility(TableRow.GONE);
        divider25.setVisibility(TableRow.GONE);
        divider255.setVisibility(TableRow.GONE);
        row26.setVisibility(TableRow.GONE);
        row266.setVisibility(TableRow.GONE);
        divider26.setVisibility(TableRow.GONE);
        row27.setVisibility(TableRow.GONE);
        divider27.setVisibility(TableRow.GONE);
        // First visible entry of the owner group; divider27 just above stays hidden so the group
        // does not start with a divider.
        row28.setVisibility(TableRow.VISIBLE);
        divider28.setVisibility(TableRow.VISIBLE);
        row29.setVisibility(TableRow.VISIBLE);
        divider29.setVisibility(TableRow.VISIBLE);
        row30.setVisibility(TableRow.VISIBLE);
        divider30.setVisibility(TableRow.VISIBLE);
        row31.setVisibility(TableRow.VISIBLE);
        // Hidden so the owner group ends on row31.
        divider31.setVisibility(TableRow.GONE);
        // row32 to row57 and the dividers after them are hidden in all three helpers, so none of
        // these views shows them.
        row32.setVisibility(TableRow.GONE);
        divider32.setVisibility(TableRow.GONE);
        row33.setVisibility(TableRow.GONE);
        divider33.setVisibility(TableRow.GONE);
        row34.setVisibility(TableRow.GONE);
        divider34.setVisibility(TableRow.GONE);
        row35.setVisibility(TableRow.GONE);
        divider35.setVisibility(TableRow.GONE);
        row36.setVisibility(TableRow.GONE);
        divider36.setVisibility(TableRow.GONE);
        row37.setVisibility(TableRow.GONE);
        divider37.setVisibility(TableRow.GONE);
        row38.setVisibility(TableRow.GONE);
        divider38.setVisibility(TableRow.GONE);
        row39.setVisibility(TableRow.GONE);
        divider39.setVisibility(TableRow.GONE);
        row40.setVisibility(TableRow.GONE);
        divider40.setVisibility(TableRow.GONE);
        row41.setVisibility(TableRow.GONE);
        divider41.setVisibility(TableRow.GONE);
        row42.setVisibility(TableRow.GONE);
        divider42.setVisibility(TableRow.GONE);
        row43.setVisibility(TableRow.GONE);
        divider43.setVisibility(TableRow.GONE);
        row44.setVisibility(TableRow.GONE);
        divider44.setVisibility(TableRow.GONE);
        row45.setVisibility(TableRow.GONE);
        divider45.setVisibility(TableRow.GONE);
        row46.setVisibility(TableRow.GONE);
        divider46.setVisibility(TableRow.GONE);
        row47.setVisibility(TableRow.GONE);
        divider47.setVisibility(TableRow.GONE);
        row48.setVisibility(TableRow.GONE);
        divider48.setVisibility(TableRow.GONE);
        row49.setVisibility(TableRow.GONE);
        divider49.setVisibility(TableRow.GONE);
        row50.setVisibility(TableRow.GONE);
        divider50.setVisibility(TableRow.GONE);
        row51.setVisibility(TableRow.GONE);
        divider51.setVisibility(TableRow.GONE);
        row52.setVisibility(TableRow.GONE);
        divider52.setVisibility(TableRow.GONE);
        row53.setVisibility(TableRow.GONE);
        divider53.setVisibility(TableRow.GONE);
        row54.setVisibility(TableRow.GONE);
        divider54.setVisibility(TableRow.GONE);
        row55.setVisibility(TableRow.GONE);
        divider55.setVisibility(TableRow.GONE);
        row56.setVisibility(TableRow.GONE);
        divider56.setVisibility(TableRow.GONE);
        row57.setVisibility(TableRow.GONE);
        divider57.setVisibility(TableRow.GONE);
        row58.setVisibility(TableRow.GONE);
        divider58.setVisibility(TableRow.GONE);
        row59.setVisibility(TableRow.GONE);
        divider59.setVisibility(TableRow.GONE);
        row60.setVisibility(TableRow.GONE);
        divider60.setVisibility(TableRow.GONE);
        row61.setVisibility(TableRow.GONE);
        divider61.setVisibility(TableRow.GONE);
        row62.setVisibility(TableRow.GONE);
        scroller.fullScroll(ScrollView.FOCUS_UP);
        scroller.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Shows the technical view as two blocks: row14 to row27 together with row266, and row58 to
     * row62. Everything from divider27 to row57 is hidden between them, which gives 20 rows in
     * all.
     */
    private void tech() {
        truckrow.setVisibility(TableRow.GONE);
        dividerstart1.setVisibility(TableRow.GONE);
        fueltyprow.setVisibility(TableRow.GONE);
        divider1.setVisibility(TableRow.GONE);
        volmetrow.setVisibility(TableRow.GONE);
        divider2.setVisibility(TableRow.GONE);
        fueleffrow.setVisibility(TableRow.GONE);
        divider3.setVisibility(TableRow.GONE);
        lengthrow.setVisibility(TableRow.GONE);
        divider4.setVisibility(TableRow.GONE);
        weightrow.setVisibility(TableRow.GONE);
        divider5.setVisibility(TableRow.GONE);
        pressrow.setVisibility(TableRow.GONE);
        divider6.setVisibility(TableRow.GONE);
        descrrow.setVisibility(TableRow.GONE);
        divider7.setVisibility(TableRow.GONE);
        row8.setVisibility(TableRow.GONE);
        divider8.setVisibility(TableRow.GONE);
        row9.setVisibility(TableRow.GONE);
        divider9.setVisibility(TableRow.GONE);
        row10.setVisibility(TableRow.GONE);
        divider10.setVisibility(TableRow.GONE);
        row11.setVisibility(TableRow.GONE);
        divider11.setVisibility(TableRow.GONE);
        row12.setVisibility(TableRow.GONE);
        divider12.setVisibility(TableRow.GONE);
        row13.setVisibility(TableRow.GONE);
        divider13.setVisibility(TableRow.GONE);
        // Start of the first block; divider13 just above stays hidden so the block does not start
        // with a divider.
        row14.setVisibility(TableRow.VISIBLE);
        divider14.setVisibility(TableRow.VISIBLE);
        row15.setVisibility(TableRow.VISIBLE);
        divider15.setVisibility(TableRow.VISIBLE);
        row16.setVisibility(TableRow.VISIBLE);
        divider16.setVisibility(TableRow.VISIBLE);
        row17.setVisibility(TableRow.VISIBLE);
        divider17.setVisibility(TableRow.VISIBLE);
        row18.setVisibility(TableRow.VISIBLE);
        divider18.setVisibility(TableRow.VISIBLE);
        row19.setVisibility(TableRow.VISIBLE);
        divider19.setVisibility(TableRow.VISIBLE);
        row20.setVisibility(TableRow.VISIBLE);
        divider20.setVisibility(TableRow.VISIBLE);
        row21.setVisibility(TableRow.VISIBLE);
        divider21.setVisibility(TableRow.VISIBLE);
        row22.setVisibility(TableRow.VISIBLE);
        divider22.setVisibility(TableRow.VISIBLE);
        row23.setVisibility(TableRow.VISIBLE);
        divider23.setVisibility(TableRow.VISIBLE);
        row24.setVisibility(TableRow.VISIBLE);
        divider24.setVisibility(TableRow.VISIBLE);
        row25.setVisibility(TableRow.VISIBLE);
        divider25.setVisibility(TableRow.VISIBLE);
        divider255.setVisibility(TableRow.VISIBLE);
        row26.setVisibility(TableRow.VISIBLE);
        row266.setVisibility(TableRow.VISIBLE);
        divider26.setVisibility(TableRow.VISIBLE);
        row27.setVisibility(TableRow.VISIBLE);
        // divider27 is hidden and divider57 shown, so exactly one divider separates row27 from
        // row58 once the rows in between are gone.
        divider27.setVisibility(TableRow.GONE);
        row28.setVisibility(TableRow.GONE);
        divider28.setVisibility(TableRow.GONE);
        row29.setVisibility(TableRow.GONE);
        divider29.setVisibility(TableRow.GONE);
        row30.setVisibility(TableRow.GONE);
        divider30.setVisibility(TableRow.GONE);
        row31.setVisibility(TableRow.GONE);
        divider31.setVisibility(TableRow.GONE);
        row32.setVisibility(TableRow.GONE);
        divider32.setVisibility(TableRow.GONE);
        row33.setVisibility(TableRow.GONE);
        divider33.setVisibility(TableRow.GONE);
        row34.setVisibility(TableRow.GONE);
        divider34.setVisibility(TableRow.GONE);
        row35.setVisibility(TableRow.GONE);
        divider35.setVisibility(TableRow.GONE);
        row36.setVisibility(TableRow.GONE);
        divider36.setVisibility(TableRow.GONE);
        row37.setVisibility(TableRow.GONE);
        divider37.setVisibility(TableRow.GONE);
        row38.setVisibility(TableRow.GONE);
        divider38.setVisibility(TableRow.GONE);
        row39.setVisibility(TableRow.GONE);
        divider39.setVisibility(TableRow.GONE);
        row40.setVisibility(TableRow.GONE);
        divider40.setVisibility(TableRow.GONE);
        row41.setVisibility(TableRow.GONE);
        divider41.setVisibility(TableRow.GONE);
        row42.setVisibility(TableRow.GONE);
        divider42.setVisibility(TableRow.GONE);
        row43.setVisibility(TableRow.GONE);
        divider43.setVisibility(TableRow.GONE);
        row44.setVisibility(TableRow.GONE);
        divider44.setVisibility(TableRow.GONE);
        row45.setVisibility(TableRow.GONE);
        divider45.setVisibility(TableRow.GONE);
        row46.setVisibility(TableRow.GONE);
        divider46.setVisibility(TableRow.GONE);
        row47.setVisibility(TableRow.GONE);
        divider47.setVisibility(TableRow.GONE);
        row48.setVisibility(TableRow.GONE);
        divider48.setVisibility(TableRow.GONE);
        row49.setVisibility(TableRow.GONE);
        divider49.setVisibility(TableRow.GONE);
        row50.setVisibility(TableRow.GONE);
        divider50.setVisibility(TableRow.GONE);
        row51.setVisibility(TableRow.GONE);
        divider51.setVisibility(TableRow.GONE);
        row52.setVisibility(TableRow.GONE);
        divider52.setVisibility(TableRow.GONE);
        row53.setVisibility(TableRow.GONE);
        divider53.setVisibility(TableRow.GONE);
        row54.setVisibility(TableRow.GONE);
        divider54.setVisibility(TableRow.GONE);
        row55.setVisibility(TableRow.GONE);
        divider55.setVisibility(TableRow.GONE);
        row56.setVisibility(TableRow.GONE);
        divider56.setVisibility(TableRow.GONE);
        row57.setVisibility(TableRow.GONE);
        // Shown even though row57 is hidden; it is the single separator between the two blocks of
        // the technical view.
        divider57.setVisibility(TableRow.VISIBLE);
        row58.setVisibility(TableRow.VISIBLE);
        divider58.setVisibility(TableRow.VISIBLE);
        row59.setVisibility(TableRow.VISIBLE);
        divider59.setVisibility(TableRow.VISIBLE);
        row60.setVisibility(TableRow.VISIBLE);
        divider60.setVisibility(TableRow.VISIBLE);
        row61.setVisibility(TableRow.VISIBLE);
        divider61.setVisibility(TableRow.VISIBLE);
        row62.setVisibility(TableRow.VISIBLE);
        scroller.fullScroll(ScrollView.FOCUS_UP);
        scroller.fullScroll(ScrollView.FOCUS_UP);
    }

 
}
