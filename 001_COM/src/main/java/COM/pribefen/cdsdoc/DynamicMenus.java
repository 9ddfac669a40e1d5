/*
 * The application model. It builds the shared boards, the hierarchy objects, the library broker,
 * the application context and the preferences engine, and it is Observable so that views can react
 * when it publicizes. The constructor resolves the install root and wires these objects together.
 * startTheEngine then either hands the current hierarchy to an instance that is already running
 * and exits, or exports its own Peer and starts up. search picks the first search page it finds
 * and opens it through DocDisplay.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.fmp.AppFilesysCtx;
import COM.pribefen.openbook.Openbook;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Observable;

public class DynamicMenus extends Observable {

    private static final String APP_NAME = "CDSDoc";
    private static final double APP_VERSION = 2.0;
    private static final int COPYRIGHT_START_YEAR = 2000;
    private static final int COPYRIGHT_YEAR = 2002;
    private static final String COMPANY_NAME = "Cadence Design Systems, Inc.";

    /**
     * Stays null if AppFilesysCtx throws; HierarchyChecker, HierarchySelector and search then
     * receive null as the root.
     */
    private String cdsInstDir = null;

    private HierarchySelector hierarchySelector_;
    private HierarchyManager hierarchyManager_;
    private StatusBoard statusBoard_;
    private MessageBoard messageBoard_;
    private HierarchyChecker hierarchyChecker_;
    private LibraryBroker libraryBroker_;
    private AppContext appContext_;
    private PreferencesEngine preferencesEngine_;

    /**
     * Package-visible; DynamicMenusView reaches it directly to open documents.
     */
    DocDisplay docDisplay;

    public HierarchySelector hierarchySelector() {
        return hierarchySelector_;
    }
    /**
     * The setters are private, and in this class only initialize calls them, so the components are
     * fixed once construction is done.
     */
    private void hierarchySelector(HierarchySelector s) {
        hierarchySelector_ = s;
    }

    public HierarchyManager hierarchyManager() {
        return hierarchyManager_;
    }
    private void hierarchyManager(HierarchyManager mgr) {
        hierarchyManager_ = mgr;
    }

    public StatusBoard statusBoard() {
        return statusBoard_;
    }
    private void statusBoard(StatusBoard b) {
        statusBoard_ = b;
    }

    public MessageBoard messageBoard() {
        return messageBoard_;
    }
    private void messageBoard(MessageBoard b) {
        messageBoard_ = b;
    }

    public HierarchyChecker hierarchyChecker() {
        return hierarchyChecker_;
    }
    private void hierarchyChecker(HierarchyChecker checker) {
        hierarchyChecker_ = checker;
    }

    public LibraryBroker libraryBroker() {
        return libraryBroker_;
    }
    private void libraryBroker(LibraryBroker broker) {
        libraryBroker_ = broker;
    }

    public AppContext appContext() {
        return appContext_;
    }

    private void appContext(AppContext context) {
        appContext_ = context;
    }

    public PreferencesEngine preferencesEngine() {
        return preferencesEngine_;
    }

    private void preferencesEngine(PreferencesEngine engine) {
        preferencesEngine_ = engine;
    }

    /**
     * Create a new Dynamic Menu object
     */
    public DynamicMenus() {
	initialize();
    }

    /**
     * Initialize the Dynamic Menu object
     */
    private void initialize() {
	// A failure to find the install root is only printed; initialization continues with a null
	// root.
	try {
	    AppFilesysCtx app = new AppFilesysCtx("LibraryUnix", null, null);
	    cdsInstDir = app.getCdsRootPath();
	} catch (IOException e) {
	    System.out.println(e);
	}

	statusBoard(new StatusBoard());
	messageBoard(new MessageBoard());
	hierarchyChecker(new HierarchyChecker(cdsInstDir));

	// Must come after both boards exist, because DocDisplay keeps the references it is given at
	// construction.
	docDisplay = new DocDisplay(statusBoard(), messageBoard());
	
	hierarchyManager(new HierarchyManager(statusBoard()));
	hierarchySelector(new HierarchySelector(cdsInstDir, 
			hierarchyManager(), messageBoard()));

	libraryBroker(new LibraryBroker());

	appContext(new AppContext(APP_NAME, APP_VERSION, 
				COPYRIGHT_START_YEAR, COPYRIGHT_YEAR, COMPANY_NAME));

	preferencesEngine(new PreferencesEngine(messageBoard()));
    }

    public void startTheEngine() {
	try {
	    // Hand the current hierarchy to a running instance, if any, and quit.
	    libraryBroker().getRemotePeer().show(hierarchySelector().getCurrentHierarchy());
	    System.exit(0);
	} catch (Exception e) {
	    // Any exception, including there being no running peer, makes this process the serving
	    // instance by exporting its own Peer.
	    exportService();
	}
	// Startup runs even if exporting fails, because exportService only prints the RemoteException.
	startup();
    }

    /**
     * If the ping throws, the exception is swallowed and the method returns, so the caller carries
     * on starting this instance.
     */
    public void connectStart() {
        try {
            // A running instance answered, so leave it in charge.
            libraryBroker().getRemotePeer().ping();
            System.exit(0);
        } catch (Exception ex) {
        }
    }

    private void exportService() {
        try {
            // The Peer is built with this model, so calls that reach the exported service act on
            // this instance.
            Peer peer = new Peer(this);
            libraryBroker().export(peer);
        } catch (RemoteException e) {
            System.out.println("Couldn't export remote service: " + e);
        }
    }

    private void startup() {
	System.out.println(appContext().appNameString() + ", " + appContext().versionString());
	System.out.println(appContext().copyright());

	// The preferences engine notifies its observers before the model publishes its AppContext, and
	// only then is the hierarchy selector started.
	preferencesEngine().publicize();
	publicize();
	hierarchySelector().start();
    }

    /**
     * Exit by shutting down the open book interface
     */
    public void exit() {
	Openbook.obShutdownSystem();
	System.exit(0);
    }

    /**
     * setChanged is required, because Observable.notifyObservers does nothing unless the changed
     * flag is set. The AppContext is passed as the argument, which DynamicMenusView.update casts
     * back.
     */
    public void publicize() {
        setChanged();
        notifyObservers(appContext());
    }

    /**
     * Tries the current hierarchy's doc/support/search.html, then a forms page under the install
     * root. It falls back to a third path under the install root, which is opened without checking
     * that it exists.
     */
    public void search() {
	String searchPath = hierarchyManager().currentHierarchy().getPath() 
		+ File.separator	
		+ "doc" + File.separator + "support" 
		+ File.separator + "search.html";
	File h = new File(searchPath);
	if (h.exists()) {
	    docDisplay.display(searchPath);
	} else {
	    searchPath = cdsInstDir + "/tools/verity/forms/search.htm";
	    h = new File(searchPath);
	    if (h.exists()) {
		docDisplay.display(searchPath);
	    } else {
		searchPath = cdsInstDir + "/tools/verity/search.htm";
		docDisplay.display(searchPath);
	    }
	}
    }
}
