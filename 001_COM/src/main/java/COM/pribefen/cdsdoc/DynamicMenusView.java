/*
 * The main Swing window for the document library. It builds the menu bar, the hierarchy and
 * category combo boxes, the document tree, the buttons, the status panel and the dialogs. Widgets
 * are registered under string keys with addWidget, and hookUpObservers later looks them up by key
 * and attaches each one to the model object whose changes it displays. User actions return through
 * commandIssued, which makes the model the command's receiver before executing it, or through
 * direct callbacks such as hierarchySelected and categorySelected. Window position and size are
 * saved through the model's PreferencesEngine.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Observable;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DynamicMenusView extends SCView {

    /**
     * True by default, so windowClosing only disposes the frame; the driver clears the flag after
     * showing the window.
     */
    boolean inAnApplet = true;

    /**
     * A single space rather than empty text gives the filler labels a text-height row.
     */
    private static String labelEmpty = " ";

    private MessageBox messageBox;
    private SystemDisplay systemDisplay;

    private DynamicMenus dynamicMenus_;
    private AboutBox aboutBox_;
    private VerityBox verityBox_;

    public DynamicMenus dynamicMenus() {
	return dynamicMenus_;
    }
    private void dynamicMenus(DynamicMenus d) {
	dynamicMenus_ = d;
    }
    private AboutBox aboutBox() {
	return aboutBox_;
    }
    private void aboutBox(AboutBox ab) {
	aboutBox_ = ab;
    }
    private VerityBox verityBox() {
	return verityBox_;
    }
    private void verityBox(VerityBox v) {
	verityBox_ = v;
    }

    public DynamicMenusView(DynamicMenus d) {
	super("");
	dynamicMenus(d);
	initialize();
    }

    /**
     * Initialize all components of the view
     */
    private void initialize() {
	// initDialogs must run before initMenuBar, because the About commands capture aboutBox() and
	// verityBox() when they are created. hookUpObservers must run last, because it looks up
	// widgets that the earlier steps register by key.
	initIcon();
	initDialogs();
	initMenuBar();
	initLists();
	initTree();
	initButtons();
	initStatusPanel();
	initMessageBox();
	initSystemDisplay();
	hookUpObservers();
    }

    public void windowClosing(WindowEvent e) {
	// Pending edits in the preferences dialog are discarded before the window closes or the
	// process exits.
	cancelPreferences();
	if (inAnApplet) {
	    dispose();
	} else {
	    System.exit(0);
	}
    }

    /**
     * Initialize the application icon
     */
    private void initIcon() {
	// Load the image located in the classpath:
	URL iconImageName = ClassLoader.getSystemResource("COM/pribefen/cdsdoc/library.gif");
	ImageIcon imgIcon = new ImageIcon(iconImageName);
	this.setIconImage(imgIcon.getImage());
    }

    /**
     * Initialize the menu bar
     */
    private void initMenuBar() {

	JMenu menu;
	SCMenuItem menuItem;
	Command cmd;

        JMenuBar menuBar = new JMenuBar();
        setJMenuBar( menuBar );

	// The File menu:

        menu = new SCMenu("File", KeyEvent.VK_F);

	// Each menu item holds a Command to run when chosen; the window-level commands target this
	// view.
	menuItem = new SCMenuItem("Close", KeyEvent.VK_C);
	menuItem.setCommand(new CloseCommand(this));
	menu.add(menuItem);

        menuItem = new SCMenuItem("Exit", KeyEvent.VK_E);
	menuItem.setCommand(new ExitCommand(this));
	menu.add(menuItem);

        menuBar.add( menu );

	// The Edit menu:

        menu = new SCMenu("Edit", KeyEvent.VK_E);

	menuItem = new SCMenuItem("Preferences...", KeyEvent.VK_P);
	menuItem.setCommand(new PreferencesCommand(this));
	menu.add(menuItem);

        menuBar.add( menu );

	// The View menu:

        menu = new SCMenu("View", KeyEvent.VK_V);

        menuItem = new SCMenuItem("Refresh", KeyEvent.VK_R);
	menuItem.setCommand(new RefreshCommand(this));
	menu.add(menuItem);

        menuBar.add( menu );

	// Provide the glue to create the separation to make the help 
	// menu look right justified:
	menuBar.add(Box.createHorizontalGlue());

	// The Help menu:

        menu = new SCMenu("Help", KeyEvent.VK_H);

        menuItem = new SCMenuItem("User Guide", KeyEvent.VK_U);
	// All the Help entries use GuiHelpCommand on the model and differ only in the argument string
	// they add.
	cmd = new GuiHelpCommand(dynamicMenus());
	cmd.addArgument("UserGuide");
	menuItem.setCommand(cmd);
	menu.add(menuItem);

        menuItem = new SCMenuItem("Send Feedback", KeyEvent.VK_S);
	cmd = new GuiHelpCommand(dynamicMenus());
	cmd.addArgument("Feedback");
	menuItem.setCommand(cmd);
	menu.add(menuItem);

        menuItem = new SCMenuItem("Customer Support", KeyEvent.VK_C);
	cmd = new GuiHelpCommand(dynamicMenus());
	cmd.addArgument("Support");
	menuItem.setCommand(cmd);
	menu.add(menuItem);

        menuItem = new SCMenuItem("SourceLink", KeyEvent.VK_L);
	cmd = new GuiHelpCommand(dynamicMenus());
	cmd.addArgument("SourceLink");
	menuItem.setCommand(cmd);
	menu.add(menuItem);

        menu.addSeparator();

        menuItem = new SCMenuItem("About Verity...", KeyEvent.VK_V);
	menuItem.setCommand(new VerityCommand(verityBox()));
	menu.add(menuItem);

        menuItem = new SCMenuItem("About This System...", KeyEvent.VK_A);
	menuItem.setCommand(new AboutCommand(aboutBox()));
	menu.add(menuItem);
	// Registered so that update can rename the item to "About <appName>...".
	addWidget("about this system", menuItem);

        menuBar.add( menu );

	menuBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    }

    /**
     * Create the panel containing the labels and list boxes
     */
    private void initLists() {

	// With nCol at 7, the blank row places six filler labels (columns 0 to 5) with weightx 1.0 to
	// share out horizontal space. The title label and the hierarchy combo span all seven columns
	// with weightx 0.
	int nCol = 7;
	JPanel panel;
	int xPos = 0;
	int yPos = 0;
	GridBagConstraints c;
	GridBagLayout gridbag;

	panel = new JPanel();
	panel.setMaximumSize(new Dimension(1000, 150));

	gridbag = new GridBagLayout();
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	panel.setLayout(gridbag);

	// Make a blank row above the labels:
	c.gridwidth = 1;
	// yPos is pre-incremented, so the four rows use gridy 1 to 4.
	c.gridy = ++yPos;
	c.weightx = 1.0;
	for (int iii=0; iii<nCol-1; iii++) {
	    c.gridx = iii;
	    panel.add(new JLabel(labelEmpty), c);
	}

	// Add the main label:
	c.gridwidth = nCol;
	c.gridx = 0;
	c.gridy = ++yPos;
	c.weightx = 0.0;
	c.insets = new Insets(0, 0, 0, 0);
	panel.add(new JLabel("  Active Document Hierarchy:"), c);

	// Add the hierarchy list:
        c.gridwidth = nCol;
	c.gridx = 0;
	c.gridy = ++yPos;
	c.weightx = 0.0;
	c.insets = new Insets(0, 0, 0, 2);
	HierarchySelectorComboBox hUI;
	hUI = new HierarchySelectorComboBox(this);
	panel.add(hUI, c);
	// The key lets hookUpObservers cast the widget back to HierarchySelectorComboBox and attach it
	// to the hierarchy selector.
	addWidget("hierarchy selector", hUI);

        // Add the category list:

        c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = ++yPos;
	c.weightx = 0.0;
	// The category box takes one column at gridx 0, with a 5-pixel gap above it.
	c.insets = new Insets(5, 0, 0, 0);
	panel.add(new CategorySelectorComboBox(this), c);
	addPanel(panel);
    }

    /**
     * Initialize the document tree
     */
    private void initTree() {

	DynamicTree dtree = new DynamicTree(this);
	addWidget("dynamic tree", dtree);

        Container panel = new JPanel();
	// A one-row GridLayout makes the scroll pane fill the whole panel.
	panel.setLayout(new GridLayout(1, 0));
        panel.add(new JScrollPane(dtree));
	addPanel(panel);
    }

    /**
     * Initialize the buttons: Search, Open, Exit and Help
     */
    private void initButtons() {

	JPanel panel = new JPanel();
	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

	AbstractButton button;

	// The search command is built around the model, whose search method picks the page.
	panel.add(new SCButton(this, "Search", new SearchCommand(dynamicMenus())));
	panel.add(Box.createHorizontalGlue());

	button = new SCButton(this, "Open", new OpenCommand(this));
	// Open starts disabled; enableOpenButton turns it on, and refreshItemPressed turns it off
	// again.
	button.setEnabled(false);
	panel.add(button);
	addWidget("open button", button);

	panel.add(Box.createHorizontalGlue());
	panel.add(new SCButton(this, "Exit", new ExitCommand(this)));
	panel.add(Box.createHorizontalGlue());

	// The Help button runs the same command as the User Guide menu item.
	Command gc = new GuiHelpCommand(dynamicMenus());
	gc.addArgument("UserGuide");
	panel.add(new SCButton(this, "Help", gc));

	panel.setMaximumSize(new Dimension(1000, 150));

	panel.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 10));
	addPanel(panel);
    }

    /**
     * Initialize the status panel
     */
    private void initStatusPanel() {

	JComponent statusPanel = new StatusPanel();
	statusPanel.setMaximumSize(new Dimension(1000, 50));
	addPanel(statusPanel);
	// Registered so that hookUpObservers can attach it to the model's StatusBoard.
	addWidget("status panel", statusPanel);
    }

    /**
     * Initialize the message box
     */
    private void initMessageBox() {

	messageBox = new MessageBox(this);
    }

    /**
     * Initialize the system display
     */
    private void initSystemDisplay() {
	systemDisplay = new SystemDisplay(this);
    }

    /**
     * Initialize all dialogs
     */
    private void initDialogs() {
	aboutBox(new AboutBox(this));
	verityBox(new VerityBox(this));
	// The preferences dialog is held only in the widget registry and is found again by this key.
	addWidget("preferences dialog", new PreferencesDialog(this));
    }

    /**
     * Register all observers with observables
     */
    public void hookUpObservers() {
	// Each cast must match the class registered under that key, or a ClassCastException is thrown.
	// The model itself gets two observers, the about box and this view, and both receive the
	// AppContext it publishes.
	dynamicMenus().hierarchySelector().addObserver(
	    (HierarchySelectorComboBox)getWidget("hierarchy selector"));
	dynamicMenus().hierarchyManager().addObserver(
	    (DynamicTree)getWidget("dynamic tree"));
	dynamicMenus().statusBoard().addObserver( 
	    (StatusPanel)getWidget("status panel"));
	dynamicMenus().messageBoard().addObserver(messageBox);
	dynamicMenus().hierarchyChecker().addObserver(systemDisplay);
        dynamicMenus().addObserver(aboutBox());
	dynamicMenus().preferencesEngine().addObserver(
		(PreferencesDialog)getWidget("preferences dialog"));
        dynamicMenus().addObserver(this);
    }

    public void update(Observable o, Object arg) {
	// The only Observable this view registers with is the model, whose publicize always passes an
	// AppContext, so the cast holds.
	AppContext appContext = (AppContext)arg;
	this.setTitle(appContext.appName() + ": Library");
	((SCMenuItem)getWidget("about this system")).setText("About " + appContext.appName() + "...");
    }

    /**
     * Opens the document at the given path through the dynamic menus
     * interface
     */
    public void openDocument(String hierarchyPath) {
	// DocDisplay opens the document on a new thread, so this returns at once.
	dynamicMenus().docDisplay.display(hierarchyPath); 
    }

    public void refreshItemPressed() {
	((SCButton)getWidget("open button")).setEnabled(false);
	dynamicMenus().hierarchySelector().refresh();
    }

    public void enableOpenButton() {
	((SCButton)getWidget("open button")).setEnabled(true);
    }

    public void hierarchySelected(String hierarchyName) {
	dynamicMenus().hierarchySelector().select(hierarchyName);
    }

    public void categorySelected() {
	dynamicMenus().hierarchyManager().display();
    }

    public void commandIssued(Command command) {
	// Every command is bound to the model just before it runs, whatever receiver it was built
	// with.
	command.receiver(dynamicMenus());
	command.execute();
    }

    public void componentMoved(ComponentEvent e) {
	((PreferencesDialog)getWidget("preferences dialog")).updateLibraryWindowLocation();
    }

    public void componentResized(ComponentEvent e) {
	((PreferencesDialog)getWidget("preferences dialog")).updateLibraryWindowSize();
    }

    /**
     * Save current session preferences to storage
     */
    public void savePreferences() {
	// The location is stored as Top = y and Left = x, and the width and height as decimal strings.
	Point p = getLocation();
        dynamicMenus().preferencesEngine().set("LibraryWindowCurrentLocationTop", 
	                Integer.toString(p.y));
        dynamicMenus().preferencesEngine().set("LibraryWindowCurrentLocationLeft", 
	                Integer.toString(p.x));

	Dimension d = getSize();
        dynamicMenus().preferencesEngine().set("LibraryWindowCurrentSizeWidth", 
	                Integer.toString(d.width));
        dynamicMenus().preferencesEngine().set("LibraryWindowCurrentSizeHeight", 
	                Integer.toString(d.height));
    }

    /**
     * Cancel pending preference changes
     */
    public void cancelPreferences() {
	((PreferencesDialog)getWidget("preferences dialog")).cancelButtonClicked();
    }

    public void exit() {
	// Goes through the model, so the Openbook system is shut down before the process exits.
	dynamicMenus().exit();
    }
}
