/*
 * Lets the user copy the app's SQLite database file TMP2DB to a folder on external storage and
 * copy it back, each action starting only after 0000 is typed in its field. The copy runs on a new
 * thread. dbDoBackup and dbDoRestore report through handler with a Bundle holding an int "status"
 * and a message under "path", and handleMessage dismisses the progress dialog and shows the
 * message. Status 0 means success and is shown in white; 1 (I/O error), 2 (no mounted storage) and
 * 3 (no backup file) are shown in yellow. A backup also records its time in the dbbakypnapraven
 * table before copying.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Backup extends ActionBarActivity {

	/**
	 * infofile is the one status line used for prompts, errors and copy results.
	 */
	private TextView infot, infofile, dobackup, dorestore;
	private EditText zerobackup, zerorestor;

	private IsNotNull nullChecker = new IsNotNull();
	private String dbDate = null;	
	private ProDb db;
	private DBcustomQ custom_obj = null;
	/**
	 * Not cancelable, so only handleMessage dismisses it once a worker reports.
	 */
	private ProgressDialog pdialog = null;
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_act);
		// Locks the screen to the orientation the activity started in, so turning the device does
		// not rotate it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		this.setTitle("");
		getSupportActionBar().hide(); 

		pdialog = new ProgressDialog(Backup.this);
		pdialog.setTitle(getString(R.string.databasefile));
		pdialog.setMessage(getString(R.string.pleasewait));
		pdialog.setCancelable(false);

		zerobackup = (EditText) findViewById(R.id.zerobackup);
		zerorestor = (EditText) findViewById(R.id.zerorestor);
		dobackup = (TextView) findViewById(R.id.dobackup);
		dorestore = (TextView) findViewById(R.id.dorestore);
		infot = (TextView) findViewById(R.id.infot);
		infot.setText(getString(R.string.backupinfotxt));
		infofile = (TextView) findViewById(R.id.infofile);

		db = new ProDb(this);
		custom_obj = new DBcustomQ(this);

		dbDate = custom_obj.dbBackupDate();

		String infomsg = getString(R.string.file_) + "\n"
				+ getString(R.string.lastbackup) + ": " + dbDate;
		infofile.setText(infomsg);

		dobackup.setText(getString(R.string.backup).toUpperCase());
		dorestore.setText(getString(R.string.restore).toUpperCase());

		zerobackup.setHint("0000");
		zerorestor.setHint("0000");

		// A Handler built with no Looper argument binds to the thread running onCreate, the main
		// thread, so handleMessage can touch views even though messages come from the worker
		// thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				pdialog.dismiss();
				Bundle bund = msg.getData();
				int result = (int) bund.getInt("status");
				String msga = bund.getString("path");

				// A status outside 0 to 3 still dismisses the dialog but leaves the text
				// unchanged.
				if (result == 0) { // ok
					if (infofile != null) {
						infofile.setText(msga);
						infofile.setTextColor(getResources().getColor(
								R.color.white));
					}
				} else if (result == 1 || result == 2 || result == 3) {
					if (infofile != null) {
						infofile.setText(msga);
						infofile.setTextColor(getResources().getColor(
								R.color.yellow));
					}
				}
			}
		};

		dobackup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Empty input asks for the code and any other text shows wrongcode. Only 0000
				// hides the keyboard, clears both code fields and starts the backup.
				String zz = zerobackup.getText().toString();
				if (nullChecker.notNull(zz)) {
					if (zz.equals("0000")) {
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						infofile.setTextColor(getResources().getColor(
								R.color.white));
						zerorestor.setText("");
						zerobackup.setText("");

						pdialog.show();

						new Thread(new Runnable() {

							@Override
							public void run() {
								// The looper is quit before loop() is called, so loop() returns at
								// once instead of blocking this thread after the copy.
								Looper.prepare();
								dbDoBackup();
								Looper.myLooper().quit();
								Looper.loop();
							}
						}).start();

					} else if (!zz.equals("0000")) {
						infofile.setText(getString(R.string.wrongcode));
						infofile.setTextColor(getResources().getColor(
								R.color.yellow));
						zerobackup.requestFocus();
					}
				} else if (!nullChecker.notNull(zz)) {
					infofile.setText(getString(R.string.entercode));
					infofile.setTextColor(getResources().getColor(
							R.color.yellow));
					zerobackup.requestFocus();
				}
			}
		});

		dorestore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same checks as the backup button, but on zerorestor and starting the restore
				// thread.
				String zz = zerorestor.getText().toString();
				if (nullChecker.notNull(zz)) {
					if (zz.equals("0000")) {
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						infofile.setTextColor(getResources().getColor(
								R.color.white));
						zerorestor.setText("");
						zerobackup.setText("");

						pdialog.show();

						new Thread(new Runnable() {

							@Override
							public void run() {
								Looper.prepare();
								dbDoRestore();
								Looper.myLooper().quit();
								Looper.loop();
							}
						}).start();

					} else if (!zz.equals("0000")) {
						infofile.setText(getString(R.string.wrongcode));
						infofile.setTextColor(getResources().getColor(
								R.color.yellow));
						zerorestor.requestFocus();
					}
				} else if (!nullChecker.notNull(zz)) {
					infofile.setText(getString(R.string.entercode));
					infofile.setTextColor(getResources().getColor(
							R.color.yellow));
					zerorestor.requestFocus();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.backup, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	public static class PlaceholderFragment extends Fragment {
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.backup_frag, container,
					false);
			return rootView;
		}
	}

	/**
	 * Copies the live database file into the backup folder under the same file name, replacing any
	 * earlier backup there.
	 */
	private void dbDoBackup() {
		String dbName = "TMP2DB";
		String path = getDatabasePath(dbName).getAbsolutePath();

		// get the absolute path to external storage
		String sd = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
			// java.io.File collapses the doubled slashes, so the folder is
			// sd/foldertmp2/folderdatabase using those string resources.
			File TruckManagerDir = new File(sd + "//"
					+ getString(R.string.foldertmp2) + "//"
					+ getString(R.string.folderdatabase) + "//");

			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}

			try {
				// The date row is inserted before the copy, so the copied file already contains
				// this backup's time.
				dbBackPutDate();

				File dbFile = new File(path);
				File newfile = new File(TruckManagerDir, dbFile.getName());
				InputStream inStream = new FileInputStream(dbFile);
				try {
					OutputStream outStream = new FileOutputStream(newfile);
					try {
						// Copies in 1024-byte chunks until read returns -1 at end of file. The
						// nested finally blocks close the output, then the input, even if a write
						// throws.
						byte[] buffer = new byte[1024];
						int length;
						while ((length = inStream.read(buffer)) > 0) {
							outStream.write(buffer, 0, length);
						}
					} finally {
						outStream.close();
					}
				} finally {
					inStream.close();
				}

				// backup done
				Message done = new Message();
				Bundle bund = new Bundle();
				String msga = getString(R.string.backupdone) + ".\n"
						+ getString(R.string.databasefile) + ": "
						+ newfile.getAbsolutePath();
				bund.putString("path", msga);
				bund.putInt("status", 0);
				done.setData(bund);
				handler.sendMessage(done);

			} catch (IOException e) {
				e.printStackTrace();
				// backup error
				Message done = new Message();
				Bundle bund = new Bundle();
				String msga = getString(R.string.backuperror) + "\n"
						+ e.getMessage();
				bund.putString("path", msga);
				bund.putInt("status", 1);
				done.setData(bund);
				handler.sendMessage(done);
			}
		}

		// With storage not mounted nothing is copied and status 2 is sent.
		if (!isSDPresent) { // no sdcard
			Message done = new Message();
			Bundle bund = new Bundle();
			String msga = getString(R.string.sdcardmissing);
			bund.putString("path", msga);
			bund.putInt("status", 2);
			done.setData(bund);
			handler.sendMessage(done);
		}
	}

	/**
	 * Writes the backup file back over the database path. Unlike dbDoBackup it creates no folder,
	 * so a missing folder or file ends as status 3.
	 */
	private void dbDoRestore() {
		String dbName = "TMP2DB";
		String path = getDatabasePath(dbName).getAbsolutePath();

		// get the absolute path to external storage
		String sd = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
			File TruckManagerDir = new File(sd + "//"
					+ getString(R.string.foldertmp2) + "//"
					+ getString(R.string.folderdatabase) + "//");

			File dbFile = new File(path);
			File newfile = new File(TruckManagerDir, dbFile.getName());

			if (newfile.exists()) {
				try {
					InputStream inStream = new FileInputStream(newfile);
					try {
						OutputStream outStream = new FileOutputStream(dbFile);
						try {
							byte[] buffer = new byte[1024];
							int length;
							while ((length = inStream.read(buffer)) > 0) {
								outStream.write(buffer, 0, length);
							}
						} finally {
							outStream.close();
						}
					} finally {
						inStream.close();
					}

					// backup restored
					Message done = new Message();
					Bundle bund = new Bundle();
					// Read after the copy, so the date shown comes from the restored database; a
					// null value is shown as empty text.
					dbDate = custom_obj.dbBackupDate();
					String ddata = "";
					if (nullChecker.notNull(dbDate)) {
						ddata = dbDate;
					}

					String msga = getString(R.string.thedatabasewasrestored)
							+ ".\n" + getString(R.string.lastbackup) + ": "
							+ ddata;
					bund.putString("path", msga);
					bund.putInt("status", 0);
					done.setData(bund);
					handler.sendMessage(done);

					return;
				} catch (IOException e) {
					e.printStackTrace();
					// restore error
					Message done = new Message();
					Bundle bund = new Bundle();
					String msga = getString(R.string.restoringerror) + "\n"
							+ e.getMessage();
					bund.putString("path", msga);
					bund.putInt("status", 1);
					done.setData(bund);
					handler.sendMessage(done);
				}
			} else if (!newfile.exists()) {
				// backup file not found
				Message done = new Message();
				Bundle bund = new Bundle();
				String msga = getString(R.string.databasebackupfilenotfound);
				bund.putString("path", msga);
				bund.putInt("status", 3);
				done.setData(bund);
				handler.sendMessage(done);
			}

		} else if (!isSDPresent) { // no sdcard
			Message done = new Message();
			Bundle bund = new Bundle();
			String msga = getString(R.string.sdcardmissing);
			bund.putString("path", msga);
			bund.putInt("status", 2);
			done.setData(bund);
			handler.sendMessage(done);
		}
	}

	// backup date
	private void dbBackPutDate() {
		// The row stores the current time as yyyy-MM-dd HH:mm:ss under "data" and backupdone 1,
		// and is passed to ProDb.insertdb for the dbbakypnapraven table.
		ContentValues val = new ContentValues();

		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		val.put("data", stamp);
		val.put("backupdone", 1);

		db.insertdb("dbbakypnapraven", val, "dbbakypnapraven_INTEGER");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ProDb helper opened in onCreate when the activity goes away.
		db.closedb();
		db.close();
	}

}
