package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Debug;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A utility class for managing a collection of <code>Hierarchy</code>s as 
 * read in from a Library Path Definition file. The HierarchySelector class 
 * resembles a ComboBox in its functionality and data since it is used to 
 * store the list of hierarchies, and logic for selecting the desired 
 * hierarchy. The HierarchySelector object reads in <code>Hierarchy</code>s by 
 * registering the path of a <code>Hierarchy</code> and extracting its 
 * release information. All existing <code>Hierarchy</code>s are 
 * stored as a collection of <code>HierarchyDescriptor</code> objects. Since 
 * the HierarchySelector is a concrete subject, its method 
 * <code>publicize()</code> notifies any subscribers that the hierarchy has 
 * been selected. Typically, the subscriber is the user interface control 
 * that is capable of presenting the available list of hierarchies and 
 * highlight the currently selected one.
 *
 */
public class HierarchySelector extends Observable implements Runnable {

    /**
     * Name of the Library Path Definition file, looked up directly inside the project directory by
     * addProjectHierarchies().
     */
    private static final String CDSDOC_PATH_FILE = "cdsdoc.pth";

    // Instance variables

    /**
     * A collection of HierarchyDescriptor objects.
     */
    private Vector hierarchyDescriptors_;

    /**
     * Property method for 'hierarchyDescriptors_'.
     *
     * @return A collection of HierarchyDescriptor objects.
     */
    public Vector hierarchyDescriptors() {
	return hierarchyDescriptors_;
    }

    /**
     * Property method for 'hierarchyDescriptors_'.
     *
     * @param hierarchyDescriptors_ A collection of HierarchyDescriptor 
     *						    objects.
     */
    private void hierarchyDescriptors(Vector hierarchyDescriptors_) {
	this.hierarchyDescriptors_ = hierarchyDescriptors_;
    }

    /**
     * Specifies the index into 'hierarchyDescriptors_' for the currently 
     * selected hierarchy.
     */
    private int currentHierarchy_;

    /**
     * Property method for 'currentHierarchy'.
     *
     * @return The index into 'hierarchyDescriptors_' for the currently 
     *		   selected hierarchy.
     * @see #currentHierarchy_
     */
    public int currentHierarchy() {
	return currentHierarchy_;
    }

    /**
     * Property method for 'currentHierarchy'.
     *
     * @param currentHierarchy_ The index into 'hierarchyDescriptors_' for the
     *				    currently selected hierarchy.
     * @see #currentHierarchy_
     */
    public void currentHierarchy(int currentHierarchy_) {
	this.currentHierarchy_ = currentHierarchy_;
    }

    /**
     * The thread of execution.
     */
    private Thread thread_;

    /**
     * Property method for 'thread_'.
     *
     * @return The thread of execution.
     */
    private Thread thread() {
	return thread_;
    }

    /**
     * Property method for 'thread_'.
     *
     * @param thread_ The thread of execution.
     */
    private void thread(Thread thread_) {
	this.thread_ = thread_;
    }

    /**
     * The directory structure for the hierarchy associated with the 
     * installation itself. It is always assumed to be the first found.
     */
    private String instDir_;

    /**
     * Property method for 'instDir_'.
     *
     * @return The directory structure for the hierarchy associated with 
     *	       installation.
     */
    private String instDir() {
	return instDir_;
    }

    /**
     * Property method for 'instDir_'.
     *
     * @param instDir_ The directory structure for the hierarchy associated 
     *		       with installation.
     */
    private void instDir(String instDir_) {
	this.instDir_ = instDir_;
    }

    /**
     * The project directory holding the Library Path Definition file.
     */
    private String project_;

    /**
     * Property method for 'project_'.
     *
     * @return The project directory holding the Library Path Definition file.
     */
    private String project() {
	return project_;
    }

    /**
     * Property method for 'project_'.
     *
     * @param project_ The project directory holding the Library Path
     *		       Definition file.
     */
    public void project(String project_) {
	this.project_ = project_;
    }

    /**
     * The object responsible for reading in and managing the SC data for the
     * currently selected hierarchy.
     */
    private HierarchyManager hierarchyManager_;

    /**
     * Property method for 'hierarchyManager_'.
     *
     * @return The object responsible for reading in and managing the SC data
     *	       for the currently selected hierarchy.
     */
    public HierarchyManager hierarchyManager() {
	return hierarchyManager_;
    }

    /**
     * Property method for 'hierarchyManager_'.
     *
     * @param hierarchyManager_ The object responsible for reading in and
     *				managing the SC data for the currently
     *				selected hierarchy.
     */
    public void hierarchyManager(HierarchyManager hierarchyManager_) {
	this.hierarchyManager_ = hierarchyManager_;
    }

    /**
     * A board for posting messages for errors, warnings, and information.
     */
    private MessageBoard messageBoard_;
    
    /**
     * Property method for 'messageBoard_'.
     * 
     * @return A board for posting messages for errors, warnings, and 
     *	       information.
     */
    private MessageBoard messageBoard() {
	return messageBoard_;
    }

    /**
     * Property method for 'messageBoard_'.
     * 
     * @param messageBoard_ A board for posting messages for errors, warnings,
     *			    and information.
     */
    private void messageBoard(MessageBoard messageBoard_) {
	this.messageBoard_ = messageBoard_;
    }

    /**
     * Constructor.<p>
     * If 'instDir' is not <code>null</code>, then there must be a 
     * subdirectory called "doc" immediately below it, otherwise there is
     * no resulting selection.
     *
     * @param instDir A path to the installation associated hierarchy.
     *		      Assumed to have another subdirectory called "doc" 
     *		      directly under it.
     * @param manager The object responsible for reading in and managing the
     *		      SC data for the currently selected hierarchy.
     * @param board A board for posting messages for errors, warnings, and
     *		    information.
     */
    public HierarchySelector(String instDir, HierarchyManager manager, MessageBoard board) {
	instDir(instDir);
	hierarchyManager(manager);
	messageBoard(board);
	initialize();
    }	

    /**
     * Initializes the HierarchySelector. 
     */
    public void initialize() {

	hierarchyDescriptors(new Vector());

	// The installation hierarchy is added first so that it sits at index 0 and is picked by the
	// reset below; add() skips it if no "doc" directory exists under it.
	if (instDir() != null)
	    add(instDir());

	// Index 0 is set even when the list is empty, so getCurrentHierarchy() and refresh() must not
	// be called until start() has checked the size.
	currentHierarchy(0);

    }

    /**
     * Starts the selection process.
     */
    public void start() {
	
	// run() executes on the caller's thread, so the list is complete before the size check below.
	run();
	
	// With no valid hierarchy, message 17 is posted and observers are neither notified nor given a
	// hierarchy to read.
	if (hierarchyDescriptors().size() <= 0) {
	    // no hierarchy found
	    messageBoard().show(17);
	    return;
	}
	// Observers are notified before the hierarchy is read, so the combo box lists the entries and
	// shows the selection first.
	publicize();

	hierarchyManager().readHierarchy(getCurrentHierarchy());
	
    } 

    /**
     * Gets the current hierarchy.
     *
     * @return The current hierarchy.
     */
    public String getCurrentHierarchy() {
	// Throws ArrayIndexOutOfBoundsException when the list is empty.
	return ((HierarchyDescriptor)hierarchyDescriptors().elementAt(currentHierarchy())).path();
    }

    /**
     * Adds a hierarchy to the list and sets it as current.
     */
    public void addAndSetCurrentHierarchy(String path) {
	// add() must come first because setCurrentHierarchy() only finds paths already in the list; if
	// the path is invalid, the selection stays as it was.
	add(path);
	setCurrentHierarchy(path);
    }

    /**
     * Loops over all paths, adding each hierarchy. Also adds the key and 
     * path of each hierarchy to the Preferences object. This is needed to 
     * handle a special case that arises when CDSDoc has been invoked only to
     * display the Preferences Dialog. In such cases CDSDoc needs to have 
     * access to all the hierarchy paths that have been registered in the 
     * past. Registered paths that are no longer valid hierarchies are removed
     * from the Preferences.
     */
    public void run() {

	// Project paths are added before the Preferences paths, so they come earlier in the list and
	// in the combo box.
	addProjectHierarchies();

	Configuration preferences = Preferences.instance();
	Enumeration keys = preferences.getKeyList();
	while (keys.hasMoreElements()) {
	    String key = (String)keys.nextElement();
	    // Only keys beginning with Preferences.DOCDIR hold hierarchy paths; other preference keys
	    // are left alone.
	    if (key.indexOf(Preferences.DOCDIR) == 0) {
		String path = preferences.valueOf(key);
		// Registered paths whose "doc" directory is gone are dropped from Preferences, and the
		// change is saved below.
		if (!isValidHierarchy(path)) {
		    preferences.removeValue(key);
		} else if (instDir() == null || path.compareTo(instDir()) != 0) {
		    add(path);
		}
	    } 
	}

	// Also persists the paths that add() registered through addDocDir().
	preferences.save();
    }

    /**
     * Adds all the hierarchies specified in the project's Library Path 
     * Definition file.
     */
    private void addProjectHierarchies() {

	// Without a project directory no path file is read and only the installation and Preferences
	// hierarchies are listed.
	if (project() == null) {
	    return;
	}

	try {
	    String path = project() + File.separator + CDSDOC_PATH_FILE;
	    Debug.println("Reading Path Definition file: " + path);

	    // If the file is missing or unreadable, the error is only logged through Debug and the
	    // other hierarchies still load.
	    LineNumberReader in = new LineNumberReader(new FileReader(path));
	    for (String line = in.readLine(); 
		     line != null; line = in.readLine()) {

		// Only the first whitespace-separated token of each line is used as the path; blank lines
		// are skipped.
		StringTokenizer st = new StringTokenizer(line);
		if (st.hasMoreTokens()) {
		    String p = st.nextToken();
		    Debug.println("Adding hierarchy: " + p);
		    add(p);
		}
	    }
	    in.close();
	} catch (IOException ie) {
	    Debug.println(ie.getMessage());
	}
    }

    /**
     * Utility method for determining whether the <code>Hierarchy</code> 
     * located by the given path is the current one.
     * 
     * @param path The path of <code>Hierarchy</code> to be verified.
     * @return 'true' if the <code>Hierarchy</code> located by the given path
     * is currently selected. 'false' if it is not currently selected.
     */
    public boolean isCurrentHierarchy (String path) {
	Vector hierarchies = hierarchyDescriptors();
	
	for (int i = 0; i < hierarchies.size(); i++) {
	    // True only when the path is listed and is at the selected index; an unlisted path gives
	    // false.
	    if ((((HierarchyDescriptor)hierarchies.elementAt(i)).path().compareTo(path) == 0) 
		&&  
		(i == currentHierarchy())) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Sets the first <code>Hierarchy</code> associated with the given path
     * to be the current one. A <code>null</code> path selects the first
     * hierarchy.
     * 
     * @param path Specifies the path of the <code>Hierarchy</code> to be set
     *	 	       as the current one.
     */
    private void setCurrentHierarchy(String path) {
	// A null path selects index 0.
	if (path == null) {
	    currentHierarchy(0);
	    return;
	}

	Vector hierarchies = hierarchyDescriptors();
	
	// Takes the first exact match; a path not in the list leaves the current index unchanged.
	for (int i = 0; i < hierarchies.size(); i++) {
	    if ((((HierarchyDescriptor)hierarchies.elementAt(i)).path().compareTo(path) == 0)) {
		currentHierarchy(i);
		break;
	    }
	}
    }

    /**
     * Publicize current selection.
     */
    public void publicize() {
	// Observable.notifyObservers() does nothing unless the changed flag has been set first.
	setChanged();
	notifyObservers();
    }
    
    /**
     * Select and publicize the hierarchy selected by hierarchyPath
     *
     * @param hierarchyPath The path for the <code>Hierarchy</code> that is to
     *	                    be selected.
     * @see #select
     */
    public void selectAndPublicize(String hierarchyPath) {
	select(hierarchyPath);
	publicize();
    }
    
    /**
     * Select the hierarchy selected by hierarchyPath
     *
     * @param hierarchyPath The path for the <code>Hierarchy</code> that is to
     *			    be selected.
     */
    public void select(String hierarchyPath) {
	// Selecting the path that is already current does not read the hierarchy again.
	if (isCurrentHierarchy(hierarchyPath)) {
	    return;
	}
	setCurrentHierarchy(hierarchyPath);
	hierarchyManager().readHierarchy(hierarchyPath);
    }
    
    /**
     * Refresh the currently selected hierarchy.
     */
    public void refresh() {
	HierarchyDescriptor hd = (HierarchyDescriptor)hierarchyDescriptors().elementAt(currentHierarchy());
	hierarchyManager().readHierarchy(hd.path());
    }

    /**
     * Adds 'path' to the collection of HierarchyDescriptors that are being
     * managed and registers it in the Preferences.
     *
     * @param path The path for the <code>Hierarchy</code> to be added.
     * @return 'true' if the path was added or already existed. 'false' if it
     * was unsuccessful because the given path was invalid.
     */
    public boolean add(String path) {
	
	// A path qualifies only if path/doc is a directory; see isValidHierarchy().
	if (!isValidHierarchy(path)) 
	    return false;

	// Duplicates are found by exact string comparison, so "/a/b" and "/a/b/" count as two
	// hierarchies.
	if (exists(path)) {
	    return true;
	}

	// The release may be null; the combo box then shows "CDS" in its place.
	DocConfiguration cfg = new DocConfiguration (path + File.separator + 
						     "doc");
	String release = cfg.valueOf(DocConfiguration.RELEASE);
	hierarchyDescriptors().addElement(new HierarchyDescriptor(release, path));
	// Every newly added hierarchy is registered in Preferences, including ones from the project
	// file; run() later removes those that become invalid.
	Preferences.instance().addDocDir(path);
	
	return true;
    }
    
    /**
     * Indicates whether an hierarchy's path has the same as the specified
     * value.
     *
     * @param value the value to search for.
     * @return 'true' if a match is found.   Otherwise false.
     */
    private boolean exists(String value) {
	Enumeration values = hierarchyDescriptors().elements();
	while (values.hasMoreElements()) {
	    if (value.compareTo(((HierarchyDescriptor)values.nextElement()).path()) == 0) {
		return true;
	    }
	} 
	return false;
    }

    /**
     * Determines whether the directory referenced by the path has a "doc"
     * subdirectory, which qualifies it as a hierarchy.
     *
     * @param path The path to be verified.
     * @return True is the path references a valid hierarchy. False if it does
     * not.
     */
    private boolean isValidHierarchy(String path) {
	// A relative path is resolved against the process working directory.
	File dir = new File(path + File.separator + "doc");
	return dir.isDirectory();
    }

    /**
     * For debugging: prints the contents of this hierarchy selector.
     */
    public void print() {
	System.out.println("Current Hierarchy: " 
			   + currentHierarchy());
	int limit = hierarchyDescriptors().size();
	for (int i = 0; i < limit; i++) {
	    HierarchyDescriptor hd = 
		(HierarchyDescriptor)hierarchyDescriptors().elementAt(i);
	    System.out.println(i + ": " 
			       + hd.release() 
			       + "   " 
			       + hd.path());
	}
    }
}
