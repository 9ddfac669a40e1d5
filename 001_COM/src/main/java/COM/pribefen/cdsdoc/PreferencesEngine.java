package COM.pribefen.cdsdoc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Properties;

/**
 * Class for storing and supplying user preferences to
 * the application.  It is an observable; when preferences are changed
 * it notifies its observers.<br>
 */
public class PreferencesEngine extends Observable {

    /**
     * DIR and FILE are joined under the user's home directory, e.g. home/.cdsdoc/preferences.ini.
     */
    private static String DIR = ".cdsdoc";
    private static String FILE = "preferences.ini";

    /**
     * file holding the user properties
     */
    private String file = System.getProperty("user.home") +
      File.separator + DIR +
      File.separator + FILE;

    private String file()
    {
        return file;
    }

    protected void file(String file_)
    {
	file = file_;
    }

    /**
     * Collection of properties.
     */
    private Properties properties;
    private void properties(Properties properties_)
    {
        properties = properties_;
    }
    private Properties properties()
    {
        return properties;
    }

    /**
     * Temporary collection of properties to consider in
     * validation check.
     * @see #validatePreferences
     */
    private Properties tempProperties;
    private void tempProperties(Properties tempProperties_)
    {
        tempProperties = tempProperties_;
    }
    private Properties tempProperties()
    {
        return tempProperties;
    }

    /**
     * Board used to show messages to the user.
     */
    private MessageBoard messageBoard;
    
    /**
     * Constructor.
     * @param mb the message board used to show messages.
     */
    public PreferencesEngine(MessageBoard mb)
    {
        messageBoard = mb;
	initialize();
    } 

    /**
     * Initialize PreferencesEngine
     */
    private void initialize()
    {
	// Defaults go in first and the file is loaded over them, so keys missing from the file keep
	// their default values.
	properties(loadDefaults());
	loadFromFile();
    }

    /**
     * Load properties from file
     */
    public void loadFromFile()
    {
	try {
            DataInputStream in =
                new DataInputStream(new FileInputStream(file()));
            properties().load(in);
            in.close();
        }
        catch (IOException e) {
            // An unreadable or absent file is answered by writing the current defaults out, so the
            // file exists on the next start.
            writeToFile();
        }			
    }

    /** Set to system default properties */
    public Properties loadDefaults()
    {
	// A new Properties object is built on every call, so callers may change the result without
	// touching the current preferences.
	Properties properties = new Properties();

	// Library Window
	properties.setProperty("BooksInCurrentBrowser", "true");
	properties.setProperty("BooksInNewBrowser", "false");
	properties.setProperty("ShowLibraryWindow", "false");
	properties.setProperty("LibraryWindowCurrentLocation", "true");
	properties.setProperty("LibraryWindowNewLocation", "false");
	properties.setProperty("LibraryWindowCurrentLocationTop", "25");
	properties.setProperty("LibraryWindowCurrentLocationLeft", "0");
	properties.setProperty("LibraryWindowTopLocation", "25");
	properties.setProperty("LibraryWindowLeftLocation", "0");
	properties.setProperty("LibraryWindowTopLocationState", "false");
	properties.setProperty("LibraryWindowLeftLocationState", "false"); 
	properties.setProperty("LibraryWindowCurrentSize", "true");
	properties.setProperty("LibraryWindowNewSize", "false");
	// A backslash separator selects the smaller library window defaults, 300 by 400 instead of 400
	// by 550.
	if (File.separatorChar == '\\') { 
	    properties.setProperty("LibraryWindowCurrentSizeWidth", "300");
	    properties.setProperty("LibraryWindowCurrentSizeHeight", "400");
	    properties.setProperty("LibraryWindowWidth", "300");
	    properties.setProperty("LibraryWindowHeight", "400");
	} else {
	    properties.setProperty("LibraryWindowCurrentSizeWidth", "400");
	    properties.setProperty("LibraryWindowCurrentSizeHeight", "550");
	    properties.setProperty("LibraryWindowWidth", "400");
	    properties.setProperty("LibraryWindowHeight", "550");
	}
	properties.setProperty("LibraryWindowHeightState", "false");
	properties.setProperty("LibraryWindowWidthState", "false");
				
	// Browser is only set on backslash separator platforms; elsewhere getProperty("Browser")
	// returns null.
	if (File.separatorChar == '\\') {
	    properties.setProperty("Browser", "NETSCAPE"); 
	}

	// Colormap (only on '/' separator platforms)
	if (File.separatorChar == '/') {
	    properties.setProperty("DefaultColormap", "true");
	    properties.setProperty("PrivateColormap", "false");
	}

	// Search Window
	properties.setProperty("SearchResultsInCurrentBrowser", "true");
	properties.setProperty("SearchResultsInNewBrowser", "false");

	// Port
	properties.setProperty("Port", "9000");
	return properties;
    }


    /** Update observers with change in preferences values */
    public void publicize()
    {
        setChanged();
	// Observers receive the live preferences object, not a copy.
	notifyObservers(properties());
    }

    /**
     * Notifies observers with r without storing it, so the current preferences stay unchanged.
     */
    public void publicize(Properties r)
    {
	setChanged();
	notifyObservers(r);
    }

    /**
     * Update preferences values.
     * @param r Valid preferences Properties object.
     */
    public void updatePreferences(Properties r)
    {
        // Determine if old properties are different.  If not, any
	// notifications did not refer to changing preference
	// information.
	boolean different = diffPreferences(r);
	
	// Replace old preferences with new
	properties(r);

	// Write to file
	writeToFile();

	// Update observers
	publicize();
	
	// different was computed before r replaced the current preferences; computed afterwards it
	// would compare r with itself and always be false.
	if (different) {
	    confirmPreferences();
	}
    }
    
    /** Compare preferences.
     * @param r The Properties of altered custom preferences.
     * @return Whether or not r is different from current preferences.
     */
    public boolean diffPreferences(Properties r)
    {
	// Only keys of the current preferences are compared, and r must hold each of them. The library
	// window location and size keys are skipped, so changing only those never shows the
	// confirmation.
	for (Enumeration e = properties().propertyNames(); e.hasMoreElements();) {
	    String key = (String)e.nextElement();

	    // If to not check dynamic library window location
	    if (key.compareTo("LibraryWindowCurrentLocation")==0)
		continue;
	    if (key.compareTo("LibraryWindowNewLocation")==0)
		continue;
	    if (key.compareTo("LibraryWindowCurrentLocationTop")==0)
		continue;
	    if (key.compareTo("LibraryWindowCurrentLocationLeft")==0)
		continue;
	    if (key.compareTo("LibraryWindowTopLocation")==0)
		continue;
	    if (key.compareTo("LibraryWindowLeftLocation")==0)
		continue;
	    if (key.compareTo("LibraryWindowTopLocationState")==0)
		continue;
	    if (key.compareTo("LibraryWindowLeftLocationState")==0)
		continue;
	    if (key.compareTo("LibraryWindowCurrentSize")==0)
		continue;
	    if (key.compareTo("LibraryWindowNewSize")==0)
		continue;
	    if (key.compareTo("LibraryWindowCurrentSizeWidth")==0)
		continue;
	    if (key.compareTo("LibraryWindowCurrentSizeHeight")==0)
		continue;
	    if (key.compareTo("LibraryWindowWidth")==0)
		continue;
	    if (key.compareTo("LibraryWindowHeight")==0)
		continue;
	    if (key.compareTo("LibraryWindowHeightState")==0)
		continue;
	    if (key.compareTo("LibraryWindowWidthState")==0)
		continue;	    
	        
	    if (properties().getProperty(key).compareTo(
		    r.getProperty(key))!= 0)
	        return true;
	}
	return false;
    }

    /** Reset preferences and update observers */
    public void revertPreferences()
    {
        // Republishes the stored preferences so observers drop any unsaved edits.
        publicize();
    }

    /** Publish the default preferences to observers */
    public void defaultPreferences()
    {
        // The defaults are published but neither stored nor written; only updatePreferences or set
        // persist values.
        publicize(loadDefaults());
    }
    
    /** Confirm new preferences */
    public void confirmPreferences()
    {
	messageBoard.show(104);	
    }
    
    /** 
     * Writes our preferences to the preferences file.
     */
    public void writeToFile()
    {
        // The settings directory is made on first use.
        new File(file()).getParentFile().mkdirs();
        try {
            DataOutputStream out =
		new DataOutputStream(new FileOutputStream(file()));
            // The file is rewritten in Properties format, with "Preferences" as its header
            // comment.
            properties().store(out, "Preferences");
            out.close();
        }
        catch (IOException e) {
            System.out.println("Could not write preferences to file: " +
                e.getMessage());
        }
    }

    /** Set key/value pair in preferences */
    public void set(String key, String value)
    {
        // Every call rewrites the whole file at once, and observers are not notified.
        properties().setProperty(key, value);
	writeToFile();
    }

	
	/** Input checking */

	/**
	 * Validate preferences.
	 * @param r The Properties of altered custom preferences.
	 * @return Whether or not r contains valid data.
	 */
	public boolean validatePreferences(Properties r) {
	    // The validators read r through tempProperties. The && stops at the first failure, so only
	    // that check's message is shown.
	    tempProperties(r);
	    if (validateLibraryWindowLocation()
		&& validateLibraryWindowSize()
		&& validatePort()) {
		return true;
	    } else {
		return false;
	    }
	}
	
	/**
	 * Confirm valid library window location.
	 */
	public boolean validateLibraryWindowLocation() {
	    try {
		// A missing key makes parseInt(null) throw NumberFormatException, so it counts as invalid.
		Integer.parseInt(tempProperties().getProperty("LibraryWindowTopLocation"));
		Integer.parseInt(tempProperties().getProperty("LibraryWindowLeftLocation"));
		return true;
	    } catch (NumberFormatException e) {
                messageBoard.show(100);
		return false;
	    }
	}

	/**
	 * Confirm valid library window size.
	 */
	public boolean validateLibraryWindowSize() {
	    try {
		// A missing key fails here in the same way as a non-numeric one.
		Integer.parseInt(tempProperties().getProperty("LibraryWindowWidth"));
		Integer.parseInt(tempProperties().getProperty("LibraryWindowHeight"));
		return true;
	    } catch (NumberFormatException e) {
                messageBoard.show(101);
		return false;
	    }
	}

	/**
	 * Confirm valid port.
	 */
	public boolean validatePort() {
	    try {
		// A non-numeric value shows message 102; a number below 1024 shows 103. "80" fails, the
		// default "9000" passes.
		if (Integer.parseInt(tempProperties().getProperty("Port")) < 1024) {
		    messageBoard.show(103);
		    return false;
		}
		return true;
	    } catch (NumberFormatException e) {
                messageBoard.show(102);
		return false;
	    }
	}	
}
