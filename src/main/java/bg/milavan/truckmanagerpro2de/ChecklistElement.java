/*
 * Edits one checklist entry, picked by the "selint" position in the launch intent: an important
 * flag, a comment, a technical-defect flag with its own comment, and an optional camera photo.
 * Values are written into the CheckStatic object `checkresultat`, some when a row is toggled and
 * the rest when the save button is pressed. Earlier values for the same position are read back at
 * the end of onCreate. For a photo, getOutputPhotoFile builds a dated path and records it with
 * setRotateMissFile, then the camera is started with request code 800. onActivityResult shows a
 * sampled preview and inserts a row into the "snimka" table. onCreate also picks up a recorded
 * path whose file already exists and inserts it if no row holds that path yet.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChecklistElement extends Activity {

    private TextView commentCounter;
    private TextView techDefectCounter;
    private ImageButton photoButton;
    private EditText commentEdit;
    private TableRow rowimportant;
    private TableRow row11h;
    private TableRow divider11h;
    private TableRow rowtehdef;
    private TableRow rowtechkom;
    private EditText tedk;
    private TextView timportant;
    private TextView ttechdef;
    private TextView commentLabel;
    private TextView techDefectLabel;
    private TextView photoLabel;
    private TextView photoPathText;
    private ImageView imageview;
    private TextView testinfo;
    private TextView but_done;
    /**
     * Both flags only ever hold 0 or 1; the click listeners branch on exactly these two values,
     * and save copies `important` into setVajno and tests `techdef_int` against 1.
     */
    private int important = 0;
    private int techdef_int = 0;
    private CheckStatic checkresultat;
    private ProDb database;
    private MyFonts font;
    private static Typeface fonta;

    /**
     * Set only immediately before the camera intent is launched, and used as the fallback path
     * when the camera result carries no data Uri.
     */
    private Uri fileUri = null;
    /**
     * Row id of the last successful "snimka" insert in this instance; 0 means no photo was
     * inserted, so save skips setSnimka.
     */
    private long savedSnimka = 0;

    private IsNotNull nullChecker;
    /**
     * Index into every per-position array of checkresultat, and echoed back to the caller in the
     * result intent.
     */
    private int sel_intpos = 0;
    private int kid_int = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklistelement_act);
        // Requests whatever orientation the activity started in, so turning the device does not
        // rotate the screen while the entry is open.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle information = getIntent().getExtras();
        // The launch intent must carry extras, because getExtras() returns null otherwise; a
        // missing "selint" reads as 0 and a missing "sel" as null.
        sel_intpos = information.getInt("selint");
        String seltest = information.getString("sel");

        DBkursaktiv aktk = new DBkursaktiv();
        // Stored as kurs_ID in every photo row this screen inserts.
        kid_int = aktk.aktivkursid(ChecklistElement.this);

        checkresultat = new CheckStatic();
        font = new MyFonts(getApplicationContext());
        fonta = font.font(3);
        database = new ProDb(getApplicationContext());
        ChecklistElement.this.setTitle("");
        nullChecker = new IsNotNull();

        photoPathText = (TextView) findViewById(R.id.ed11h);
        photoPathText.setVisibility(View.GONE);

        imageview = (ImageView) findViewById(R.id.imageview);
        imageview.setVisibility(View.GONE);

        photoLabel = (TextView) findViewById(R.id.t11h);
        photoLabel.setTypeface(fonta);
        photoLabel.setText(getString(R.string.picture).toUpperCase());
        photoButton = (ImageButton) findViewById(R.id.c11h);

        timportant = (TextView) findViewById(R.id.timportant);
        timportant.setTypeface(fonta);
        timportant.setText(getString(R.string.important).toUpperCase());

        ttechdef = (TextView) findViewById(R.id.ttechdef);
        ttechdef.setTypeface(fonta);
        ttechdef.setText(getString(R.string.technicaldefect).toUpperCase());

        but_done = (TextView) findViewById(R.id.but_done);
        but_done.setText(getString(R.string.save).toUpperCase());

        testinfo = (TextView) findViewById(R.id.testinfo);

        rowimportant = (TableRow) findViewById(R.id.rowimportant);
        row11h = (TableRow) findViewById(R.id.row11h);
        divider11h = (TableRow) findViewById(R.id.divider11h);
        rowtehdef = (TableRow) findViewById(R.id.rowtehdef);
        rowtechkom = (TableRow) findViewById(R.id.rowtechkom);
        rowtechkom.setVisibility(View.GONE);

        commentLabel = (TextView) findViewById(R.id.t10h);
        String t10h_str = getString(R.string.comment).toUpperCase();
        commentLabel.setTypeface(fonta);
        commentLabel.setText(t10h_str);

        techDefectLabel = (TextView) findViewById(R.id.ttd);
        String ttd_str = getString(R.string.comment).toUpperCase();
        techDefectLabel.setTypeface(fonta);
        techDefectLabel.setText(ttd_str);

        commentCounter = (TextView) findViewById(R.id.c10h);
        // Both counters show the 255-character budget; onTextChanged replaces it with 255 minus
        // the current length, for example 40 typed characters show 215.
        commentCounter.setText(String.valueOf(255));

        techDefectCounter = (TextView) findViewById(R.id.ctd);
        techDefectCounter.setText(String.valueOf(255));

        commentEdit = (EditText) findViewById(R.id.ed10h);
        TextWatcher nted10h = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This reset is overwritten by onTextChanged during the same edit, so the visible
                // value always ends as 255 minus the length.
                commentCounter.setText(String.valueOf(255));
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int remain = 255 - s.length();
                commentCounter.setText(String.valueOf(remain));
            }
        };
        commentEdit.addTextChangedListener(nted10h);

        tedk = (EditText) findViewById(R.id.tedk);
        TextWatcher nttedk = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                techDefectCounter.setText(String.valueOf(255));
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int remain = 255 - s.length();
                techDefectCounter.setText(String.valueOf(remain));
            }
        };
        tedk.addTextChangedListener(nttedk);

        // The title is shown only when checkresultat reports itself initialised and its title at
        // this position equals the "sel" extra; with a null "sel", equals returns false and the
        // header stays blank.
        if ((checkresultat.isInited() == 1) && (checkresultat.getTestTit(sel_intpos).equals(seltest))) {
            testinfo.setText(seltest.toUpperCase());
        }

        // Handles a photo path recorded by getOutputPhotoFile whose file exists on disk although
        // no result stored it, as when the activity was recreated while the camera was open.
        if ((checkresultat.getRotateMissFile() != null) && (new File(checkresultat.getRotateMissFile()).exists())) {

            photoPathText.setText(checkresultat.getRotateMissFile());
            photoPathText.setVisibility(View.VISIBLE);
            File fileimgrot = new File(checkresultat.getRotateMissFile());
            Uri rot = Uri.fromFile(fileimgrot);
            // The preview is decoded with a 300 by 300 target, so a full-size camera image is not
            // loaded into memory.
            Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(rot.getPath(), 300, 300);
            imageview.setImageBitmap(theimage);
            imageview.setVisibility(View.VISIBLE);
            checkresultat.setRotateImage(checkresultat.getRotateMissFile());

            int imgIsMissing = 0;
            // Constructed with id 0 only to reach isExisting, which checks the path so that
            // re-entering onCreate does not insert the same file twice.
            DBgetSnimkaById img_obj = new DBgetSnimkaById(getApplicationContext(), imgIsMissing);
            if (!img_obj.isExisting(checkresultat.getRotateMissFile())) {

                SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String datestamp = formd.format(new Date());
                ContentValues vals = new ContentValues();
                vals.put("datachas", datestamp);
                // Same column values as the insert in onActivityResult, so both paths produce rows
                // of the same shape.
                vals.put("gruparazhtehgordr", 4);
                vals.put("kurs_ID", kid_int);
                vals.put("pytdosnimka", checkresultat.getRotateMissFile());
                long insImg = database.insertdb("snimka", vals, "snimka_ID");

                // Unlike onActivityResult, this branch does not call addImageToTest; only
                // savedSnimka and setRotateSnimkaID record the new id.
                if (insImg > 0) {
                    savedSnimka = insImg;
                    checkresultat.setRotateSnimkaID(insImg);
                    Toast.makeText(getApplicationContext(), getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
                }
            }
        }

        // Writes setRotateImportant and setVajno at once, so the flag is already in checkresultat
        // even if the user later leaves with back instead of save.
        rowimportant.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (important == 0) {
                    important = 1;
                    checkresultat.setRotateImportant("1");
                    checkresultat.setVajno(sel_intpos, 1);
                    timportant.setTextColor(getResources().getColor(R.color.yellow));
                    timportant.setText(getString(R.string.important).toUpperCase() + " !!!");
                } else if (important == 1) {
                    important = 0;
                    checkresultat.setRotateImportant("0");
                    checkresultat.setVajno(sel_intpos, 0);
                    timportant.setTextColor(getResources().getColor(R.color.white));
                    timportant.setText(getString(R.string.important).toUpperCase());
                }
            }
        });

        // Only setRotateTehdef is written here; the defect comment itself reaches
        // setTehdefkomentar only when save is pressed.
        rowtehdef.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (techdef_int == 0) {
                    techdef_int = 1;
                    checkresultat.setRotateTehdef("1");
                    ttechdef.setTextColor(getResources().getColor(R.color.yellow));
                    rowtechkom.setVisibility(TableRow.VISIBLE);
                } else if (techdef_int == 1) {
                    techdef_int = 0;
                    checkresultat.setRotateTehdef("0");
                    ttechdef.setTextColor(getResources().getColor(R.color.white));
                    rowtechkom.setVisibility(TableRow.GONE);
                }
            }
        });
        // The photo row starts hidden and is shown only when the device reports a camera and
        // external storage is mounted. The restore block below can still show it for an existing
        // photo.
        row11h.setVisibility(View.GONE);
        divider11h.setVisibility(View.GONE);
        Boolean isSDPresent1 = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (checkCameraHardware(getApplicationContext())) {
            if (isSDPresent1 == true) {
                row11h.setVisibility(View.VISIBLE);
                divider11h.setVisibility(View.VISIBLE);
                photoButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // getOutputPhotoFile also records the target path with setRotateMissFile,
                        // which the recovery branch in onCreate depends on.
                        File file = getOutputPhotoFile();
                        // the folder could not be created; the error was already shown
                        if (file == null) {
                            return;
                        }
                        fileUri = Uri.fromFile(file);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // 800 is the request code onActivityResult matches.
                        startActivityForResult(intent, 800);
                    }
                });
            }
        } else if (!checkCameraHardware(getApplicationContext())) {
            row11h.setVisibility(View.GONE);
            divider11h.setVisibility(View.GONE);
        }

        // Copies the edited values into checkresultat for this position, clears the recorded photo
        // path, returns RESULT_OK with "selint", and hides the keyboard before finishing.
        but_done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent ret = new Intent();
                ret.putExtra("selint", sel_intpos);

                checkresultat.setVajno(sel_intpos, important);
                String kommentar_str = commentEdit.getText().toString().trim();
                // When notNull rejects the trimmed text, the comment stored earlier for this
                // position stays unchanged.
                if (nullChecker.notNull(kommentar_str)) {
                    checkresultat.setKomentar(sel_intpos, kommentar_str);
                }
                if (savedSnimka > 0) {
                    int idsnimka = (int) (savedSnimka);
                    checkresultat.setSnimka(sel_intpos, idsnimka);
                }
                // With the defect flag on and a blank comment, the technicaldefect string is
                // stored instead. This keeps the entry non-empty, and the restore check below
                // treats a non-empty value as flag on. With the flag off, null clears it.
                if (techdef_int == 1) {
                    String techdefkom_str = tedk.getText().toString().trim();
                    if (nullChecker.notNull(techdefkom_str)) {
                        checkresultat.setTehdefkomentar(sel_intpos, techdefkom_str);
                    } else if (!nullChecker.notNull(techdefkom_str)) {
                        checkresultat.setTehdefkomentar(sel_intpos, getString(R.string.technicaldefect));
                    }
                } else {
                    checkresultat.setTehdefkomentar(sel_intpos, null);
                }

                // Clearing the recorded path stops a later onCreate from taking the recovery
                // branch again for this photo.
                checkresultat.setRotateMissFile(null);

                ChecklistElement.this.setResult(RESULT_OK, ret);
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when no view holds focus, so the window token is
                // read only after that check.
                if (inputManager != null && getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(ChecklistElement.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });
        // Runs after all listeners are attached. It sets the local flags and views directly
        // without calling the setters, because the values already come from checkresultat.
        if (checkresultat != null) {

            String[] techdef = checkresultat.getTehdefkomentar();
            // Each array is indexed by sel_intpos and must be longer than that position; a null
            // array leaves the field at its default.
            if (techdef != null && techdef[sel_intpos] != null && techdef[sel_intpos].length() > 0) {
                tedk.setText(techdef[sel_intpos]);
                techdef_int = 1;
                ttechdef.setTextColor(getResources().getColor(R.color.yellow));
                rowtechkom.setVisibility(TableRow.VISIBLE);
            }

            String[] kommentari = checkresultat.getKomentar();
            if (kommentari != null && kommentari[sel_intpos] != null && kommentari[sel_intpos].length() > 0) {
                commentEdit.setText(kommentari[sel_intpos]);
            }

            int[] vajno = checkresultat.getVajno();
            if (vajno != null && vajno[sel_intpos] == 1) {
                important = 1;
                timportant.setTextColor(getResources().getColor(R.color.yellow));
                timportant.setText(getString(R.string.important).toUpperCase() + " !!!");
            }

            int[] snimki = checkresultat.getSnimka();
            // Reloads a photo already linked to this position by its row id and shows the row even
            // on a device without a camera, as long as the file still exists.
            if (snimki != null && snimki[sel_intpos] > 0) {
                DBgetSnimkaById snimka = new DBgetSnimkaById(getApplicationContext(), snimki[sel_intpos]);
                if (snimka != null && nullChecker.notNull(snimka.pytdosnimka())) {

                    File fileimgrot = new File(snimka.pytdosnimka());
                    if (fileimgrot.exists()) {
                        photoPathText.setText(snimka.pytdosnimka());
                        photoPathText.setVisibility(View.VISIBLE);

                        Uri rot = Uri.fromFile(fileimgrot);
                        Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(rot.getPath(), 300, 300);
                        imageview.setImageBitmap(theimage);
                        imageview.setVisibility(View.VISIBLE);
                        checkresultat.setRotateImage(snimka.pytdosnimka());
                        row11h.setVisibility(View.VISIBLE);
                        divider11h.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Builds the path external-storage/FOLDERTMP2/picture/year/full month
     * name/day/IMG_yyyyMMdd_HHmmss.jpg, for example .../2024/March/05/IMG_20240305_141503.jpg.
     * Month names follow the default locale.
     */
    private File getOutputPhotoFile() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMM.dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
        SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
        Date date = new Date();
        String sd = dateFormat.format(date);
        sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        String godina = dateFormat2.format(new Date());
        String mesec = dateFormat3.format(new Date());
        String den = dateFormat4.format(new Date());
        String dbpapka = getString(R.string.picture);
        String foldertmp2 = getString(R.string.foldertmp2).toUpperCase();
        File TruckManagerDir = new File(sd + "//" + foldertmp2 + "//" + dbpapka + "//" + godina + "//" + mesec + "//" + den + "//");
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        // Returns null only when storage is mounted but the folder still cannot be created. When
        // storage is not mounted, the toast is shown and a file path is still returned.
        if (isSDPresent == true) {
            if (!TruckManagerDir.exists()) {
                TruckManagerDir.mkdirs();
            }
            // The second mkdirs is attempted only if the folder is still missing after the first
            // try.
            if (!TruckManagerDir.exists() && !TruckManagerDir.mkdirs()) {
                Toast.makeText(getApplicationContext(), getString(R.string.imageerror), Toast.LENGTH_LONG).show();
                return null;
            }
        } else if (isSDPresent == false) {
            Toast.makeText(getApplicationContext(), getString(R.string.nosdcard), Toast.LENGTH_LONG).show();
        }

        // The timestamp has one-second resolution, so two photos taken within the same second get
        // the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Recorded before the camera starts, so onCreate can recover the file if the result never
        // arrives.
        checkresultat.setRotateMissFile(TruckManagerDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return new File(TruckManagerDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 800) {
            if (resultCode == RESULT_OK) {
                Uri photoUri;
                // A camera app that honours EXTRA_OUTPUT may return null data or no Uri in it, so
                // the path falls back to fileUri. If fileUri is also null after a recreation,
                // nothing is stored here and the recovery path in onCreate takes over.
                if (data == null || data.getData() == null) {
                    Toast.makeText(this, getString(R.string.imagesavedsuccessfully), Toast.LENGTH_LONG).show();
                    photoUri = fileUri;
                } else {
                    photoUri = data.getData();
                    Toast.makeText(this, getString(R.string.imagesavedsuccessfullyin) + " " + data.getData(), Toast.LENGTH_LONG).show();
                }
                // getPath is used as a filesystem path for decoding and storage, which holds for
                // the file: Uri built from fileUri.
                if (photoUri != null) {
                    photoPathText.setText(String.valueOf(photoUri.getPath()));
                    photoPathText.setVisibility(View.VISIBLE);

                    Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);
                    imageview.setImageBitmap(theimage);
                    imageview.setVisibility(View.VISIBLE);
                    checkresultat.setRotateImage(photoUri.getPath());

                    SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String datestamp = formd.format(new Date());
                    ContentValues vals = new ContentValues();
                    vals.put("datachas", datestamp);
                    vals.put("gruparazhtehgordr", 4);
                    vals.put("kurs_ID", kid_int);
                    vals.put("pytdosnimka", photoUri.getPath());
                    long insImg = database.insertdb("snimka", vals, "snimka_ID");

                    if (insImg > 0) {
                        savedSnimka = insImg;
                        // This path also registers the id with addImageToTest, besides keeping it
                        // in savedSnimka for the save button.
                        checkresultat.addImageToTest(sel_intpos, insImg);
                        checkresultat.setRotateSnimkaID(insImg);
                        Toast.makeText(getApplicationContext(), getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.imageerror), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.checklist_element, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every menu item is passed to the default handling; nothing is handled here.
        return super.onOptionsItemSelected(item);
    }

    private boolean checkCameraHardware(Context context) {
        // Tests only the device feature flag, not whether a camera app is installed to answer
        // ACTION_IMAGE_CAPTURE.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database helper opened in onCreate is closed here.
        database.closedb();
        database.close();
    }


    @Override
    public boolean onTouchEvent(MotionEvent evento) {
        // Returns false for touches outside the window and consumes every other touch that reaches
        // the activity.
        if (MotionEvent.ACTION_OUTSIDE == evento.getAction())
            return false;
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent it = new Intent();
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(ChecklistElement.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returns RESULT_CANCELED with an empty intent, without "selint". Flags already written by
        // the row toggles stay in checkresultat.
        ChecklistElement.this.setResult(RESULT_CANCELED, it);
        finish();
    }

    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with attachToRoot false, so the fragment manager adds the view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.checklistelement_frag, container, false);
            return rootView;
        }
    }
}
