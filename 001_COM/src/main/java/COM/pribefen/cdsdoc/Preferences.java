/*
 * Single shared settings object, built on Configuration, stored in cdsdoc.ini inside a .cdsdoc
 * folder in the user's home directory. instance() creates it on first use; the constructor sets
 * the file and header before initialize. addDocDir records directories under numbered keys
 * DocDir0, DocDir1 and so on.
 */
package COM.pribefen.cdsdoc;

import java.io.File;
import java.util.Enumeration;

/**
 *	This is the preferences file
 */
class Preferences extends Configuration {

	/*
		Singleton Pattern 
	 */
	private static Preferences instance_ = null;
	
	private Preferences ()
	{
		// For a home of /home/u this yields /home/u/.cdsdoc/cdsdoc.ini.
		file(System.getProperty("user.home") + File.separator +
			 Preferences.DIR + File.separator + Preferences.FILE);
		
		header("cdsdoc Initialization File");
		initialize();
	}

	/**
	 * Synchronized so concurrent first calls cannot build two instances.
	 */
	public synchronized static Preferences instance()
	{
		if (instance_ == null)
			instance_ = new Preferences();
		return instance_;
	}

	/*
		Interactions
	 */
	public void writeDefaults()
	{
		writeToFile( properties() );
	}

	private static String DIR = ".cdsdoc";
	private static String FILE = "cdsdoc.ini";

	public static String DOCDIR = "DocDir";

	public boolean addDocDir(String dir) {
		int i;

		// check if already a member
		Enumeration keys = properties().propertyNames();
		// The duplicate check compares against every property value, not only DocDir entries; an
		// exact match returns false and changes nothing.
		while(keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (properties().getProperty(key).compareTo(dir) == 0)
				return false;
		}

		// try to find an empty DocDir
		for (i=0; i< 1000; i++) {
			String value = valueOf(DOCDIR + i);
			if ( value == null)
				break;
		}
		setValue(DOCDIR + i, dir);
		return true;
	}
}
