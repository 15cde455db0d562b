package bg.milavan.truckmanagerpro2de;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds IFTA-style distance and fuel tables per state from the probeg and gorivo arrays. Both
 * arrays are indexed as [column][row].
 */
public class DBprogbeposhtatById {
    private String[] result = null;
    private IsNotNull nl = new IsNotNull();

    private TimeDateforms ff;
    private LFormat df;

    // Builds two tables: [0] total distance and fuel per state, [1] distance and fuel per state and month.
    // probeg columns used: 1 - date, 2 - odometr, 4 - state, 8 - distance unit, 12 - kurs
    String [][][] getDocDataIftaPoMesecXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // probeg may be null. Then sizeProbeg stays 0, no state is found, and both returned tables
        // are empty.
        String[][] probeg = getDocDisByStateAll(startdate, finishdate, pokakvo, kursid, where, whoid);
        String[][] gorivo = getDocFuelAllpoShtat(startdate, finishdate, pokakvo, kursid, where, whoid);
        ArrayList<String> state = new ArrayList<>();
        ArrayList<Integer> statedata = new ArrayList<>();
        boolean addstate;
        int sizeProbeg = 0;
        if (probeg != null) {
            sizeProbeg = probeg[0].length;
        }

        int i, j,s,k;
        // Collects the distinct states in order of first appearance. That order fixes the row
        // order of part0 and the order inside every monthly block.
        for (i = 0; i < sizeProbeg; i++) {
            addstate = true;
            for (j = 0; j < state.size(); j++) {
                if (state.get(j).equals(probeg[4][i])) { addstate = false; break;  }
            }
            if (addstate) { state.add(probeg[4][i]); statedata.add(0);  }
        }
        int base = 0, result, statesi = state.size();

        for (i = 0; i < sizeProbeg; i++) {
            if (i > 0) {
                // A row counts as a state change only when its state differs from the row before
                // and both rows share the kurs. The odometer distance since base goes to the new
                // row's state: with base odometer 1000 and this row at 1250 in state B, B gains
                // 250. Rows where the kurs changes leave base where it is.
                if (!probeg[4][i].equals(probeg[4][i-1])&&probeg[12][i].equals(probeg[12][i-1])){
                    for (j = 0; j < statesi; j++) {
                        if (probeg[4][i].equals(state.get(j))) {
                            result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
                            if (statedata.get(j) == null) {
                                statedata.set(j, result);
                            } else if (statedata.get(j) != null) {
                                statedata.set(j, statedata.get(j) + result);
                            }
                        }
                    }
                    base = i;
                }else if(base == 0&&i == probeg[0].length-1&&probeg[12][0].equals(probeg[12][i])){
                    for (j = 0; j < statesi; j++) {
                        if (probeg[4][i].equals(state.get(j))) {
                            result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
                            if (statedata.get(j) == null) {
                                statedata.set(j, result);
                            } else if (statedata.get(j) != null) {
                                statedata.set(j, statedata.get(j) + result);
                            }
                        }
                    }
                    base = i;
                } }
        }

        ArrayList<String> state2 = new ArrayList<>();
        ArrayList<Integer> statedata2 = new ArrayList<>();
        ArrayList<String> Mstatedate = new ArrayList<>();
        ArrayList<String> Mstate = new ArrayList<>();
        ArrayList<Integer> Mstatedata = new ArrayList<>();
        Date date1,date2;
        Calendar cal1 = Calendar.getInstance(),cal2 = Calendar.getInstance();

        // Same distinct-state pass as above, so state2 lists the same states in the same order and
        // statesi2 equals statesi.
        for (i = 0; i < sizeProbeg; i++) {
            addstate = true;
            for (j = 0; j < state2.size(); j++) {
                if (state2.get(j).equals(probeg[4][i])) { addstate = false; break;  }
            }
            if (addstate) { state2.add(probeg[4][i]); statedata2.add(0);  }
        }
        int base2 = 0, result2, statesi2 = state2.size();
        for (i = 0; i < sizeProbeg; i++) {
            if (i > 0) {
                if (!probeg[4][i].equals(probeg[4][i-1])&&probeg[12][i].equals(probeg[12][i-1])){
                    for (j = 0; j < statesi2; j++) {
                        if (probeg[4][i].equals(state2.get(j))) {

                            try {
                                date1 = simpleDateFormat.parse(probeg[1][i]);
                                date2 = simpleDateFormat.parse(probeg[1][i-1]);
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                            } catch (ParseException e) {
                                date1 = null;
                                date2 = null;
                            }
                            // When the month or year differs from the previous row, a block of
                            // statesi2 cumulative totals is saved before this row's distance is
                            // added. It is dated with the previous row's date, so the block closes
                            // the previous month. A date that fails to parse skips the block but
                            // still adds the distance.
                            if(date1 != null && date2 != null){
                                if(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)){
                                    if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                                        if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)){
                                            for (k = 0; k < statesi2; k++) {
                                                Mstatedate.add(probeg[1][i-1]);
                                                Mstate.add(state2.get(k));
                                                Mstatedata.add(statedata2.get(k));
                                            } }
                                    } }else if(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)){
                                    for (k = 0; k < statesi2; k++) {
                                        Mstatedate.add(probeg[1][i-1]);
                                        Mstate.add(state2.get(k));
                                        Mstatedata.add(statedata2.get(k));
                                    } } }

                            result2 = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);
                            if (statedata2.get(j) == null) {
                                statedata2.set(j, result2);
                            } else if (statedata2.get(j) != null) {
                                statedata2.set(j, statedata2.get(j) + result2);
                            }
                        // The last row adds a final block with its own date. This happens only
                        // when that row is itself a state change.
                        if(i == (probeg[0].length-1)){
                            for (k = 0; k < statesi2; k++) {
                                Mstatedate.add(probeg[1][i]);
                                Mstate.add(state2.get(k));
                                Mstatedata.add(statedata2.get(k));
                            } } } }
                    base2 = i;
                }else if(base2 == 0&&i == probeg[0].length-1&&probeg[12][0].equals(probeg[12][i])){
                    for (j = 0; j < statesi2; j++) {
                        if (probeg[4][i].equals(state2.get(j))) {

                            try {
                                date1 = simpleDateFormat.parse(probeg[1][i]);
                                date2 = simpleDateFormat.parse(probeg[1][i-1]);
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                            } catch (ParseException e) {
                                date1 = null;
                                date2 = null;
                            }
                            if(date1 != null && date2 != null){
                                if(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)){
                                    if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                                        if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)){
                                            for (k = 0; k < statesi2; k++) {
                                                Mstatedate.add(probeg[1][i-1]);
                                                Mstate.add(state2.get(k));
                                                Mstatedata.add(statedata2.get(k));
                                            } } } }else if(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)){
                                for (k = 0; k < statesi2; k++) {
                                    Mstatedate.add(probeg[1][i-1]);
                                    Mstate.add(state2.get(k));
                                    Mstatedata.add(statedata2.get(k));
                                } } }

                            result2 = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);
                            if (statedata2.get(j) == null) {
                                statedata2.set(j, result2);
                            } else if (statedata2.get(j) != null) {
                                statedata2.set(j, statedata2.get(j) + result2);
                            }
                            if(i == (probeg[0].length-1)){
                                for (k = 0; k < statesi2; k++) {
                                    Mstatedate.add(probeg[1][i]);
                                    Mstate.add(state2.get(k));
                                    Mstatedata.add(statedata2.get(k));
                                } } } }
                    base2 = i;
                } }
        }

        // Every block has exactly statesi2 entries, so the previous block always starts at i -
        // statesi2.
        final int sizelist = Mstatedata.size();
        ArrayList<String> Mstatedatastr = new ArrayList<>();
        for (i = 0; i < sizelist; i++) {
            Mstatedate.set(i,ff.mesecgodina(Mstatedate.get(i)));
            // cumulative values: subtract the previous month's block to get this month's distance
            if(i>0){ if(!Mstatedate.get(i).equals(Mstatedate.get(i-1))){
                int n = i;
                // At the first entry of a new month label, the whole block is rewritten in place,
                // before the outer loop formats its later entries. Example with states A and B: a
                // first block of A=300, B=200 followed by A=500, B=200 turns the second block into
                // A=200, B=0.
                for(int p = i-statesi2; p < i; p++){
                    if(n < i+statesi2){
                        if(Mstate.get(n).equals(Mstate.get(p))){
                            Mstatedata.set(n, Mstatedata.get(n)-Mstatedata.get(p));
                        }
                        n++;
                    }else{
                        break;
                    }
                } } }
            Mstatedatastr.add(i,df.formatkmmi(String.valueOf(Mstatedata.get(i))));

        }
        boolean addkursid;
        ArrayList<String> kursids = new ArrayList<>();
        // Distinct kurs values of probeg. Fuel rows whose kursid is not in this list are ignored.
        for (i = 0; i < sizeProbeg; i++) {
            addkursid = true;
            for (j = 0; j < kursids.size(); j++) {
                if (kursids.get(j).equals(probeg[12][i])) { addkursid = false; break;  }   }
            if (addkursid) { kursids.add(probeg[12][i]);  }   }

        //gorivo17 [ 0 - date realdate, 1 - course, 2 - course_date, 3 - reason, 4 - vol, 5 - summa, 6 - currency,
        //7 - odometr, 8 - country, 9 - countrymsm, 10 - countryid, 11 - mr, 12 - idd, 13 - dv, 14 - number,
        //15 - who, 16 - docret, 17 - kursid, 18 - isebro];
        ArrayList<String> gorivostate = new ArrayList<>();
        ArrayList<Double> gorivoobem = new ArrayList<>();
        ArrayList<String> Mgorivodate = new ArrayList<>();
        ArrayList<String> Mgorivostate = new ArrayList<>();
        ArrayList<Double> Mgorivoobem = new ArrayList<>();
        ArrayList<String> Mgorivoobemstr = new ArrayList<>();
        for (i = 0; i < statesi2; i++) {
            gorivostate.add(state2.get(i));
            gorivoobem.add(0.0);
        }

        Date gdate1,gdate2;
        Calendar gcal1 = Calendar.getInstance(),gcal2 = Calendar.getInstance();
        int idssize = kursids.size();
        if (gorivo != null && gorivo[0].length > 0) {
            // A fuel row is counted at most once, since kursids and state2 hold no duplicates. Its
            // volume goes to the state named in column 8. Rows with a null country or a state not
            // found in probeg are skipped.
            for (i = 0; i < gorivo[0].length; i++) {
                for(j = 0; j < idssize; j++){
                    if(gorivo[17][i].equals(kursids.get(j))){
                        for (s = 0; s < statesi2; s++) {
                            if (nl.notNull(gorivo[8][i])){
                                if(gorivo[8][i].equals(state2.get(s))){

                                    // The month check compares with the previous fuel row even
                                    // when that row was skipped. A block of cumulative volumes is
                                    // saved under the previous row's date before this volume is
                                    // added.
                                    if(i>0){

                                        try {
                                            gdate1 = simpleDateFormat.parse(gorivo[0][i]);
                                            gdate2 = simpleDateFormat.parse(gorivo[0][i-1]);
                                            gcal1.setTime(gdate1);
                                            gcal2.setTime(gdate2);
                                        } catch (ParseException e) {
                                            gdate1 = null;
                                            gdate2 = null;
                                        }
                                        if(gdate1 !=null && gdate2 !=null){
                                            if(gcal1.get(Calendar.YEAR) == gcal2.get(Calendar.YEAR)){
                                                if(gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)) {
                                                    if(gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)){
                                                        for (k = 0; k < statesi2; k++) {
                                                            Mgorivodate.add(gorivo[0][i-1]);
                                                            Mgorivoobem.add(gorivoobem.get(k));
                                                            Mgorivostate.add(gorivostate.get(k));
                                                        } } }
                                            }else if(gcal1.get(Calendar.YEAR) != gcal2.get(Calendar.YEAR)){
                                                for (k = 0; k < statesi2; k++) {
                                                    Mgorivodate.add(gorivo[0][i-1]);
                                                    Mgorivoobem.add(gorivoobem.get(k));
                                                    Mgorivostate.add(gorivostate.get(k));
                                                } } } }

                                    if(gorivoobem.get(s) != null){
                                        gorivoobem.set(s,gorivoobem.get(s)+Double.parseDouble(gorivo[4][i]) );
                                    }else{
                                        gorivoobem.set(s,Double.parseDouble(gorivo[4][i]));
                                    }

                                    // The final fuel block is written only if the last fuel row
                                    // was itself counted.
                                    if(i == (gorivo[0].length-1)){
                                        for (k = 0; k < statesi2; k++) {
                                            Mgorivodate.add(gorivo[0][i]);
                                            Mgorivoobem.add(gorivoobem.get(k));
                                            Mgorivostate.add(gorivostate.get(k));
                                        } } } } } } }
            }
        }

        int formatr = Mgorivodate.size();
        for (i = 0; i < formatr; i++) {
            // gorivoobem starts at 0.0 and is never set to null, so Mgorivoobemstr stays
            // index-aligned with Mgorivodate and Mgorivostate. Fuel blocks keep cumulative
            // volumes; they are not reduced per month like the distance blocks.
            if(nl.notNull(Mgorivodate.get(i))){
                Mgorivodate.set(i,ff.mesecgodina(Mgorivodate.get(i))); }
            if(Mgorivoobem.get(i) != null){
                Mgorivoobemstr.add(df.formatdigit(String.valueOf(Mgorivoobem.get(i)))); } }

        StringBuilder sbz;

        String[][] part0, part1;
        String[][][] res = new String[2][][];
        part0 = new String[statesi][5];
        for (i = 0; i < statesi; i++) {
            part0[i][0] = ""+(i+1);
            part0[i][1] = state.get(i);
            // The distance unit is taken from the first probeg row. This line runs only when
            // probeg is non-null, because statesi is 0 otherwise.
            part0[i][2] = df.formatkmmi(String.valueOf(statedata.get(i)))+" "+probeg[8][0];

            part0[i][3] = "";

            sbz = new StringBuilder();
            if (gorivo != null && gorivo[0].length > 0) {
            // statesi can bound gorivostate because gorivostate has statesi2 entries, which equals
            // statesi.
            for (j = 0; j < statesi; j++) {
                if(gorivostate.get(j).equals(state.get(i))){
                    sbz.append(df.formatdigit(String.valueOf(gorivoobem.get(j))));
                    sbz.append(" ");
                    // The fuel unit comes from column 13 of the first gorivo row. Column 3 stays
                    // empty when no fuel is recorded for the state, and column 4 is left null.
                    sbz.append(gorivo[13][0]);
                    part0[i][3] = sbz.toString();
                    sbz.delete(0, sbz.length());
                } } }

        }

        int gorivosize = Mgorivodate.size();
        int Mstatedatasize = Mstatedate.size();
        part1 = new String[Mstatedatasize][5];
        for (i = 0; i < Mstatedatasize; i++) {
            part1[i][0] = ""+(i+1);
            part1[i][1] = Mstatedate.get(i);
            part1[i][2] = Mstate.get(i);
            part1[i][3] = Mstatedatastr.get(i)+" "+probeg[8][0];

            StringBuilder sb2 = new StringBuilder();
            if (gorivo != null && gorivo[0].length > 0) {
                for (j = 0; j < gorivosize; j++) {
                    // Fuel is matched by state and month label. If several fuel blocks share the
                    // label, the last one wins. Column 4 stays null when none matches.
                    if((Mgorivostate.get(j).equals(Mstate.get(i)))&&(Mgorivodate.get(j).equals(Mstatedate.get(i)))){
                        sb2.append(Mgorivoobemstr.get(j));
                        sb2.append(" ");
                        sb2.append(gorivo[13][0]);
                        part1[i][4] = sb2.toString();
                        sb2.delete(0, sb2.length());
                    } } }

        }
        res[0] = part0;
        res[1] = part1;
        return res;
    }

}
