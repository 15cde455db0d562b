/*
 * Drives the photo features through their screens and checks both the SQLite rows and the files on
 * disk. The helpers `shoot`, `assertPreview` and `assertViewerOf` make up one chain: a shot
 * returns its `File`, the screen must show that path and a 400 x 300 preview, and tapping the
 * preview must start a chooser around an `ACTION_VIEW` of the same path. `fillUpWithPhotos` and
 * `pictureDocument` reach the fill-up and run-document screens from the dashboard. `nextSecond`
 * keeps second-stamped file names apart when one record gets several photos.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Photos: the previews of a fill-up and an expense, viewing and deleting a picture, browsing the
 * photos of a record and photographing a run document.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

	@Before
	public void phone() {
		// Runs before each test, so `MediaStoreStandIn.lastScanned` can report the file the camera
		// was asked to write in `photographRunDocumentCameraReturnsNoUri`.
		MediaStoreStandIn.install();
	}

	@Test
	public void fillUpPhotoPreview() {
		TMP2 t = withRun();
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		File photo = shoot(f, R.id.c11h);
		assertPreview(f, photo);
		// The `snimka` row already exists before the fill-up is saved, holding the path and group
		// 2.
		assertEquals(photo.getPath() + "|2", q("select pytdosnimka||'|'||gruparazhtehgordr from snimka"));

		type(f, R.id.ed1, "1100");
		type(f, R.id.ed2, "100");
		type(f, R.id.ed3, "350");
		type(f, R.id.ed4, "Cash");
		click(f, R.id.save);
		assertTrue(f.isFinishing());
		// Saving links the photo both ways: `gorivo.snimka_ID` and a `gorivosnimka` pair, both 1
		// on a fresh database.
		assertEquals("1", q("select snimka_ID from gorivo"));
		assertEquals("1:1", q("select gorivo_ID||':'||snimka_ID from gorivosnimka"));
	}

	@Test
	public void expensePhotoPreview() {
		TMP2 t = withRun();
		click(t, R.id.relexpense);
		Expenses ex = open(t, Expenses.class);
		click(ex, R.id.newfillup);
		NewExpense e = open(ex, NewExpense.class);
		File photo = shoot(e, R.id.c11h);
		assertPreview(e, photo);
		// Same flow as the fill-up, but the expense photo is stored with group 3, and after saving
		// it is linked through `rezhodi` and `rezhodisnimka`.
		assertEquals(photo.getPath() + "|3", q("select pytdosnimka||'|'||gruparazhtehgordr from snimka"));

		type(e, R.id.ed1, "1100");
		type(e, R.id.ed3, "20");
		type(e, R.id.ed8, "Parking");
		type(e, R.id.ed4, "Cash");
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		assertEquals("1", q("select snimka_ID from rezhodi"));
		assertEquals("1:1", q("select expense_ID||':'||snimka_ID from rezhodisnimka"));
	}

	@Test
	public void viewOrDeletePicture() {
		File photo = fillUpWithPhotos(withRun(), 1)[0];
		// `Show` with list entry 17 is expected to hold exactly the one photo, and tapping it
		// opens `Show_Picture`.
		Show s = show(start(), 17);
		ListView l = (ListView) s.findViewById(R.id.lview);
		assertEquals(1, l.getAdapter().getCount());
		shadowOf(l).performItemClick(0);
		Show_Picture p = open(s, Show_Picture.class);
		ImageView image = (ImageView) p.findViewById(R.id.imageview);
		assertEquals(View.VISIBLE, image.getVisibility());
		image.performClick();
		assertViewerOf(p, photo);

		click(p, R.id.vryzka);
		// The link entry starts `Show_Fill_Up` for fill-up 1, the record the photo belongs to.
		Intent link = shadowOf(p).getNextStartedActivity();
		assertEquals(Show_Fill_Up.class.getName(), link.getComponent().getClassName());
		assertEquals(1, link.getIntExtra("gorid", 0));

		((Spinner) p.findViewById(R.id.incrdecr)).setSelection(1);
		// Selecting spinner entry 1 reveals the delete field; `idle` lets the selection listener
		// run first.
		idle();
		type(p, R.id.deleteed, "1234");
		click(p, R.id.delete_but);
		// A wrong code only shows the upper-cased `wrongcode` toast: the file and its row both
		// stay.
		assertEquals(p.getString(R.string.wrongcode).toUpperCase(), toast());
		assertTrue(photo.exists());
		assertEquals(1, count("snimka"));

		// Code 0000 removes the file, the `snimka` row and the `gorivosnimka` link, and sets
		// `gorivo.snimka_ID` back to null, then finishes with `RESULT_OK`.
		type(p, R.id.deleteed, "0000");
		click(p, R.id.delete_but);
		assertTrue(p.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		assertFalse(photo.exists());
		assertEquals(0, count("snimka"));
		assertEquals(0, count("gorivosnimka"));
		assertNull(q("select snimka_ID from gorivo"));
	}

	@Test
	public void browseRecordPhotos() {
		// Two photos on one fill-up; `fillUpWithPhotos` waits a second between them so their names
		// differ.
		File[] photos = fillUpWithPhotos(withRun(), 2);
		TMP2 t = start();
		click(t, R.id.relfuel);
		Fuel fuel = open(t, Fuel.class);
		shadowOf((ListView) fuel.findViewById(R.id.lview)).performItemClick(0);
		Show_Fill_Up f = open(fuel, Show_Fill_Up.class);
		click(f, R.id.imageview);
		ImageList list = open(f, ImageList.class);
		// `ImageList` gets type 0 and record id 1 for the fill-up's photos.
		assertEquals(0, list.getIntent().getIntExtra("type", -1));
		assertEquals(1, list.getIntent().getIntExtra("recordid", -1));
		GridView grid = (GridView) list.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// The grid order is not fixed, so each file name is accepted in either cell.
		assertTrue(grid.getAdapter().getItem(0).toString().endsWith(photos[1].getName())
				|| grid.getAdapter().getItem(1).toString().endsWith(photos[1].getName()));
		assertTrue(grid.getAdapter().getItem(0).toString().endsWith(photos[0].getName())
				|| grid.getAdapter().getItem(1).toString().endsWith(photos[0].getName()));

		// Tapping cell 1 starts a chooser whose `ACTION_VIEW` data is exactly that cell's item
		// string.
		shadowOf(grid).performItemClick(1);
		Intent chooser = shadowOf(list).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(grid.getAdapter().getItem(1).toString(), view.getData().toString());
	}

	@Test
	public void photographRunDocument() {
		TMP2 t = withRun();
		PictureDocument d = pictureDocument(t);
		// With an active run, the shoot row `row11h` is visible.
		assertEquals(View.VISIBLE, d.findViewById(R.id.row11h).getVisibility());
		File photo = shoot(d, R.id.c11h);
		assertEquals(d.getString(R.string.picturesaved), text(d, R.id.ed15h));
		assertPreview(d, photo);
		// Photos go under external storage, in the upper-cased `foldertmp2` folder, then the
		// `picture` subfolder.
		assertTrue(photo.getPath().startsWith(new File(Environment.getExternalStorageDirectory(),
				d.getString(R.string.foldertmp2).toUpperCase() + "/" + d.getString(R.string.picture)).getPath()));
		// Names are `IMG_` plus yyyyMMdd, an underscore and HHmmss, so they change only once per
		// second.
		assertTrue(photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		// A run-document photo is stored with group 8 and the active run's `kurs_ID`.
		assertEquals(photo.getPath() + "|8|" + q("select kurs_ID from kursstatus"),
				q("select pytdosnimka||'|'||gruparazhtehgordr||'|'||kurs_ID from snimka"));
	}

	/** A camera that answers with an intent but no Uri in it has still written the requested file. */
	@Test
	public void photographRunDocumentCameraReturnsNoUri() throws Exception {
		TMP2 t = withRun();
		PictureDocument d = pictureDocument(t);
		click(d, R.id.c11h);
		// This takes the camera intent the click started, so the result below can answer it.
		Intent cam = shadowOf(d).getNextStartedActivity();
		File photo = MediaStoreStandIn.lastScanned();
		// Writes a 1600 x 1200 JPEG to the requested file, so the preview sizes match
		// `assertPreview`.
		assertTrue(ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo));
		// An empty result intent has no data Uri, so the screen must fall back to the file it
		// requested.
		shadowOf(d).receiveResult(cam, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(d.getString(R.string.picturesaved), text(d, R.id.ed15h));
		assertPreview(d, photo);
		assertEquals(photo.getPath(), q("select pytdosnimka from snimka"));
	}

	@Test
	public void runDocumentNeedsCameraCardAndRun() {
		// Each later check keeps the earlier settings. Without a run the message is `noactiverun`;
		// with the card removed as well it is `nosdcard`. With the camera also off it is
		// `systemerror`. So the camera check wins over the card check, and the card check wins
		// over the run check.
		TMP2 t = start();
		PictureDocument noRun = pictureDocument(t);
		assertEquals(noRun.getString(R.string.noactiverun), text(noRun, R.id.ed15h));
		assertEquals(View.GONE, noRun.findViewById(R.id.row11h).getVisibility());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		PictureDocument noCard = pictureDocument(t);
		assertEquals(noCard.getString(R.string.nosdcard), text(noCard, R.id.ed15h));

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		PictureDocument noCamera = pictureDocument(t);
		assertEquals(noCamera.getString(R.string.systemerror), text(noCamera, R.id.ed15h));
		// None of the three refusals stores a photo row.
		assertEquals(0, count("snimka"));
	}

	/** A fill-up at 1100 with {@code n} photos taken on the NewFillUp screen. */
	private static File[] fillUpWithPhotos(TMP2 t, int n) {
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		File[] photos = new File[n];
		for (int i = 0; i < n; i++) {
			// The wait is skipped before the first shot; n = 2 waits once.
			if (i > 0) {
				nextSecond();
			}
			// Each shot uses the same button and adds its own `snimka` row.
			photos[i] = shoot(f, R.id.c11h);
		}
		// The fill-up is saved at odometer 1100 so the photos are linked to a stored record.
		type(f, R.id.ed1, "1100");
		type(f, R.id.ed2, "100");
		type(f, R.id.ed3, "350");
		type(f, R.id.ed4, "Cash");
		click(f, R.id.save);
		assertTrue(f.isFinishing());
		return photos;
	}

	/** Photo file names count seconds, so a second photo waits for the next one. */
	private static void nextSecond() {
		SimpleDateFormat sec = new SimpleDateFormat("yyyyMMdd_HHmmss");
		// Polls every 20 ms until the formatted second changes, so the wait lasts up to about one
		// second.
		String now = sec.format(new Date());
		while (now.equals(sec.format(new Date()))) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test rather than returning early with the same second.
				throw new AssertionError(e);
			}
		}
	}

	private static PictureDocument pictureDocument(TMP2 t) {
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_bolpic);
		// The run-document screen is reached through Statistics, whatever state the run is in.
		return open(st, PictureDocument.class);
	}

	/** The screen shows the photo's path and a preview scaled down from the 1600 x 1200 shot. */
	private static void assertPreview(Activity a, File photo) {
		assertEquals(photo.getPath(), text(a, R.id.ed11h));
		ImageView image = (ImageView) a.findViewById(R.id.imageview);
		assertEquals(View.VISIBLE, image.getVisibility());
		BitmapDrawable preview = (BitmapDrawable) image.getDrawable();
		assertNotNull(preview);
		// 1600 x 1200 scaled down to a quarter on each side gives 400 x 300.
		assertEquals(400, preview.getBitmap().getWidth());
		assertEquals(300, preview.getBitmap().getHeight());
		// The tap must start the chooser that `assertViewerOf` checks next.
		image.performClick();
		assertViewerOf(a, photo);
	}

	private static void assertViewerOf(Activity a, File photo) {
		// `getNextStartedActivity` removes the intent it returns, so each tap is checked against
		// its own intent.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the Uri path is compared with the file path.
		assertEquals(photo.getPath(), view.getData().getPath());
	}
}
