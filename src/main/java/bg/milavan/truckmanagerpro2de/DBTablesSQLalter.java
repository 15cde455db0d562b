/*
 * Builds ALTER TABLE statements that add an integer column named deleted to the kamion, shofior
 * and remarke tables. The column is NOT NULL with default 0, so rows already in those tables read
 * 0.
 */
package bg.milavan.truckmanagerpro2de;

public class DBTablesSQLalter {

	private static final String alter_table = "ALTER TABLE ";
	private static final String add_column = " ADD COLUMN ";
	private static final String col_deleted = " deleted INT DEFAULT 0 NOT NULL";
	
	//kamion
	public static final String alter_tab_kamion = alter_table + "kamion" + add_column + col_deleted;
	
	//shofior
	public static final String alter_tab_shofior = alter_table + "shofior" + add_column + col_deleted;
	
	//remarke
	public static final String alter_tab_remarke = alter_table + "remarke" + add_column + col_deleted;
}
