/*
 * Holds the in-progress state of one daily check in static arrays indexed by test position, so
 * every instance, including one made with the no-argument constructor, shares the same data. The
 * array constructor sizes results, comments, tech-defect comments, important flags and image ids
 * to the test list and must run before any setter or addImageToTest.
 */
package bg.milavan.truckmanagerpro2de;

import java.util.ArrayList;
import java.util.List;

public final class CheckStatic {

	/**
	 * Static though assigned through this, so calling the array constructor again replaces every
	 * array and drops earlier answers.
	 */
	private static String[] tests = null;
	private static int[] results = null;
	private static String[] komentar = null;
	private static String[] tehdefkomentar = null;
	private static int[] vajno = null;
	private static int[] snimka = null;
	private static String[] rotate = null;
	private static List<List<Long>> imagetestlist = null;

	public CheckStatic() {
	};

	public CheckStatic(String[] testArray) {
		this.tests = testArray;
		this.results = new int[testArray.length];
		this.komentar = new String[testArray.length];
		this.tehdefkomentar = new String[testArray.length];
		this.vajno = new int[testArray.length];
		this.snimka = new int[testArray.length];

		// Five slots: important text, image path, tech-defect text, image id as a decimal string
		// and missing-file URI.
		this.rotate = new String[5];
		this.imagetestlist = new ArrayList<List<Long>>(testArray.length);

	}

	

	public void setRotateImportant(String imporanttext) {
		this.rotate[0] = imporanttext;
	}

	public void setRotateImage(String imagepath) {
		this.rotate[1] = imagepath;
	}

	public void setRotateTehdef(String techdeftext) {
		this.rotate[2] = techdeftext;
	}

	public void setRotateSnimkaID(long id) {
		this.rotate[3] = String.valueOf(id);
	}

	public void setRotateMissFile(String urifile) {
		this.rotate[4] = urifile;
	}

	
	
	public String getRotateImportant() {
		return this.rotate[0];
	}

	public String getRotateImage() {
		return this.rotate[1];
	}

	public String getRotateTehdef() {
		return this.rotate[2];
	}

	public String getRotateSnimkaID() {
		return this.rotate[3];
	}

	public String getRotateMissFile() {
		return this.rotate[4];
	}

	/**
	 * True once the array constructor has run, whether or not any rotate value was set.
	 */
	public boolean isRotated() {
		
		if (this.rotate != null) {
			return true;
		} else {
			return false;
		}
	}

	
	
	public void setResults(int position, int result) {


		this.results[position] = result;

	}

	public void setKomentar(int position, String Kommentar) {

		this.komentar[position] = Kommentar;

	}

	public void setTehdefkomentar(int position, String Kommentar) {

		this.tehdefkomentar[position] = Kommentar;

	}

	public void setVajno(int position, int vajnoi) {

		this.vajno[position] = vajnoi;

	}

	public void setSnimka(int position, int snimkaID) {

		this.snimka[position] = snimkaID;

	}
	
	

	public String getTestTit(int position) {

		return this.tests[position];

	}

	/**
	 * These getters return the shared arrays themselves, so changes made through them alter the
	 * stored check.
	 */
	public String[] getTests() {
		return this.tests;
	}

	public int[] getResults() {
		return this.results;
	}

	public String[] getKomentar() {
		return this.komentar;
	}

	public String[] getTehdefkomentar() {
		return this.tehdefkomentar;
	}

	public int[] getVajno() {
		return this.vajno;
	}

	public int[] getSnimka() {
		return this.snimka;
	}

	/**
	 * 1 after the array constructor has run, 0 before.
	 */
	public int isInited() {
		int res = 1;

		if (this.tests == null) {
			res = 0;
		}

		return res;
	}

	/**
	 * The first call fills one empty list per test; each call then appends imageid to the list at
	 * seltestpos, which must be below the number of tests.
	 */
	public void addImageToTest(int seltestpos, long imageid) {

		if (this.imagetestlist.size() == 0) {

			for (int z = 0; z < this.tests.length; z++) {

				this.imagetestlist.add(new ArrayList<Long>());

			}

		}

		this.imagetestlist.get(seltestpos).add(imageid);
	}

	public List<List<Long>> getImageToTest() {

		return this.imagetestlist;
	}
}
