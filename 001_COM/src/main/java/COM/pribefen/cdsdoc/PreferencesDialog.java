/*
 * Shows a preferences dialog with three tabs and copies values between its widgets and a
 * Properties set, using the keys under which each widget is registered with addWidget and fetched
 * again with getWidget. A PreferencesEngine pushes values in through update, which fills every
 * widget and then moves and resizes the owner window through implementPreferences. On Ok,
 * okButtonClicked reads every widget back into a new Properties, adds the owner's actual location
 * and size, and passes it to the engine to validate and then store. Cancel and window closing ask
 * the engine to revert, and Defaults asks it for defaults. The button handlers need update to have
 * run first, because update is the only place the engine is set; the file separator picks browser
 * choices or colormap choices.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
* PreferencesDialog contains widgets that are used to get user preferences.
**/
public class PreferencesDialog extends SCDialog {
  // Engine whose preferences we display.
  private PreferencesEngine preferencesEngine_;

  // Browser choice buttons (Windows only)
  private ButtonGroup buttonGroupUB;

  // Accessors for instance variables.
  private PreferencesEngine preferencesEngine() {
    return preferencesEngine_;
  }
  /**
   * Called only from update, which stores the engine passed in as the Observable.
   */
  private void preferencesEngine(PreferencesEngine e) {
    preferencesEngine_ = e;
  }

  /**
  * Create the dialog.
  * @param f frame that owns me
  */
  public PreferencesDialog (JFrame f) {
    super(f, true);
    // A backslash file separator selects the smaller 380 by 500 size; any other separator gets 400
    // by 550.
    if (File.separatorChar == '\\') {
      setSize(380, 500);
    } else {
      setSize(400, 550);
    }
    setTitle("Preferences");
    initialize();
  }

  /**
  * Lay out the tabbed panes and the button panel.
  */
  private void initialize () {
    // Vertical BoxLayout; the glue after the tabs and after the buttons takes up spare height, so
    // the two blocks keep their preferred sizes.
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
    getContentPane().add(makeTabbedPanes());
    getContentPane().add(Box.createVerticalGlue());
    getContentPane().add(makeButtonPanel());
    getContentPane().add(Box.createVerticalGlue());
  }

  /**
   * Closing the window acts like Cancel: the engine reverts and the dialog hides. This relies on
   * update having set the engine already.
   */
  public void windowClosing (WindowEvent e) {
    cancelButtonClicked();
  }

  /**
   * Kept in a field so reset can select the first tab again later.
   */
  private JTabbedPane tp;

  /**
   * Each make method registers its widgets by key as it builds them. This has to happen before
   * update or okButtonClicked look those widgets up by key.
   */
  public Component makeTabbedPanes () {
    tp = new JTabbedPane();
    Component panel1 = makeGeneralPanel();
    Component panel2 = makeSearchPanel();
    Component panel3 = makeAdvancedPanel();
    tp.addTab("General", null, panel1, null);
    tp.addTab("Search", null, panel2, null);
    tp.addTab("Advanced", null, panel3, null);
    tp.setSelectedIndex(0);
    return tp;
  }

  // Preferences widgets names
  static transient private final String BOOKSINCURRENTBROWSER = "BooksInCurrentBrowser";
  /**
   * Each constant is both the widget key and the property key read in update and written in
   * okButtonClicked. Text fields also use the key plus "State" to carry a second property.
   */
  static transient private final String BOOKSINNEWBROWSER = "BooksInNewBrowser";
  static transient private final String COLORMAP = "DefaultColormap";
  static transient private final String PRIVATECOLORMAP = "PrivateColormap";
  static transient private final String LIBRARYWINDOWCURRENTLOCATION = "LibraryWindowCurrentLocation";
  static transient private final String LIBRARYWINDOWNEWLOCATION = "LibraryWindowNewLocation";
  static transient private final String LIBRARYWINDOWLEFTLOCATION = "LibraryWindowLeftLocation";
  static transient private final String LIBRARYWINDOWTOPLOCATION = "LibraryWindowTopLocation";
  static transient private final String LIBRARYWINDOWCURRENTSIZE = "LibraryWindowCurrentSize";
  static transient private final String LIBRARYWINDOWNEWSIZE = "LibraryWindowNewSize";
  static transient private final String LIBRARYWINDOWHEIGHT = "LibraryWindowHeight";
  static transient private final String LIBRARYWINDOWWIDTH = "LibraryWindowWidth";
  static transient private final String SHOWLIBRARYWINDOW = "ShowLibraryWindow";
  static transient private final String SERVERPORT = "Port";
  static transient private final String USENETSCAPE = "UseNetscape";
  static transient private final String USENETSCAPE6 = "UseNetscape6";
  static transient private final String USEEXPLORER = "UseExplorer";
  static transient private final String SEARCHRESULTSINNEWBROWSER = "SearchResultsInNewBrowser";
  static transient private final String SEARCHRESULTSINCURRENTBROWSER = "SearchResultsInCurrentBrowser";

  /**
  * Create general preferences panel.
  */
  public Component makeGeneralPanel () {

    // The sections are stacked vertically, with glue between them taking up extra height.
    Container panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel panel1 = new JPanel();
    JPanel panel1a = new JPanel();
    JPanel panel1b = new JPanel();

    // The etched titled border frames the choice; GridLayout(1,2) puts the two buttons side by
    // side.
    panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Open Books In"));
    panel1.setLayout(new GridLayout(1,2));

    // The group makes the two buttons exclusive. Each button is still registered on its own, so
    // both states are saved as separate properties.
    ButtonGroup group = new ButtonGroup();
    SCRadioButton currentBrowser = new SCRadioButton(this, "Current browser window");
    SCRadioButton newBrowser = new SCRadioButton(this, "New browser window");
    group.add(currentBrowser);
    group.add(newBrowser);

    addWidget(BOOKSINCURRENTBROWSER, currentBrowser);
    addWidget(BOOKSINNEWBROWSER, newBrowser);

    panel1.add(currentBrowser);
    panel1.add(newBrowser);
    panel.add(panel1);
    panel.add(Box.createVerticalGlue());

    // Panel for library window position
    panel1a.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Library Window"));
    panel1a.setLayout(new GridBagLayout());

    // All library window position widgets.
    ButtonGroup group1 = new ButtonGroup();
    // Each location button carries a LibraryWindowLocationCommand built with true for the
    // coordinate choice and false for the current-location choice.
    SCRadioButton oldLocation = new SCRadioButton(this, "Use the current location", new LibraryWindowLocationCommand(this, false));
    SCRadioButton newLocation = new SCRadioButton(this, "Use these coordinates", new LibraryWindowLocationCommand(this, true));
    group1.add(oldLocation);
    group1.add(newLocation);
    addWidget(LIBRARYWINDOWCURRENTLOCATION, oldLocation);
    addWidget(LIBRARYWINDOWNEWLOCATION, newLocation);

    // Four-column text fields hold the pixel values; the labels are placed next to them in the
    // grid.
    SCTextField topField = new SCTextField(this, 4);
    SCTextField leftField = new SCTextField(this, 4);
    addWidget(LIBRARYWINDOWTOPLOCATION, topField);
    addWidget(LIBRARYWINDOWLEFTLOCATION, leftField);
    JLabel topLabel = new JLabel("pixels from top of screen");
    JLabel leftLabel = new JLabel("pixels from left of screen");

    ButtonGroup group2 = new ButtonGroup();
    // Same pattern as the location group, using LibraryWindowSizeCommand, with true for the
    // explicit size.
    SCRadioButton oldSize = new SCRadioButton(this, "Use the current size", new LibraryWindowSizeCommand(this, false));
    SCRadioButton newSize = new SCRadioButton(this, "Use this size", new LibraryWindowSizeCommand(this, true));
    group2.add(oldSize);
    group2.add(newSize);
    addWidget(LIBRARYWINDOWCURRENTSIZE, oldSize);
    addWidget(LIBRARYWINDOWNEWSIZE, newSize);

    SCTextField widthField= new SCTextField(this, 4);
    SCTextField heightField = new SCTextField(this, 4);
    addWidget(LIBRARYWINDOWWIDTH, widthField);
    addWidget(LIBRARYWINDOWHEIGHT, heightField);
    JLabel widthLabel = new JLabel("pixels in width");
    JLabel heightLabel = new JLabel("pixels in height");

    // Do the layout.
    GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);
    // The check box goes in grid row 0, using the gbc built above.
    SCCheckBox showPreference = new SCCheckBox(this, "Always show when a document is opened");
    addWidget(SHOWLIBRARYWINDOW, showPreference);

    panel1a.add(showPreference, gbc);
    // The 15 pixel top inset separates the location group from the check box above it.
    panel1a.add(oldLocation, new GridBagConstraints(0, 1, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15,0,0,0), 0, 0));
    panel1a.add(newLocation, new GridBagConstraints(0, 2, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
    // The field and its label share grid rows 3 and 4. The field sits 18 pixels in and the label
    // 70 pixels in, so each label shows to the right of its 4-column field on the same row.
    panel1a.add(topField, new GridBagConstraints(0, 3, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,18,5,0), 0, 0));
    panel1a.add(leftField, new GridBagConstraints(0, 4, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,18,5,0), 0, 0));
    panel1a.add(topLabel, new GridBagConstraints(0, 3, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,70,0,0), 0, 0));
    panel1a.add(leftLabel, new GridBagConstraints(0, 4, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,70,0,0), 0, 0));
    // The size group repeats the location layout in rows 5 to 8, again with a 15 pixel gap above
    // it.
    panel1a.add(oldSize, new GridBagConstraints(0, 5, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15,0,0,0), 0, 0));
    panel1a.add(newSize, new GridBagConstraints(0, 6, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
    panel1a.add(widthField, new GridBagConstraints(0, 7, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,18,5,0), 0, 0));
    panel1a.add(heightField, new GridBagConstraints(0, 8, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,18,5,0), 0, 0));
    panel1a.add(widthLabel, new GridBagConstraints(0, 7, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,70,0,0), 0, 0));
    panel1a.add(heightLabel, new GridBagConstraints(0, 8, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,70,0,0), 0, 0));
    panel.add(panel1a);
    panel.add(Box.createVerticalGlue());

    // A backslash separator offers browser choices; any other separator offers colormap choices
    // instead.
    if (File.separatorChar == '\\') {

      panel1b.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Use Browser"));

      // GridLayout takes the column count from the component count when rows is nonzero, so the
      // three buttons lay out as one row of three.
      panel1b.setLayout(new GridLayout(1, 2));   // rows cols
      // Kept in a field because selectBrowser and getSelectedBrowser walk this group. Outside the
      // backslash case it stays null, and those methods are only called under the same test.
      buttonGroupUB = new ButtonGroup();

      // The string given to each BrowserCommand is what is saved as the "Browser" property and
      // what selectBrowser matches against.
      SCRadioButton useNetscape =
          new SCRadioButton(this, "Netscape 4.x",
                            new BrowserCommand(this, "NETSCAPE"));

      SCRadioButton useNetscape6 =
          new SCRadioButton(this, "Netscape 7.x",
                            new BrowserCommand(this, "NETSCAPE_GECKO"));

      SCRadioButton useExplorer =
          new SCRadioButton(this, "Internet Explorer",
                            new BrowserCommand(this, "IEXPLORE"));

      buttonGroupUB.add(useNetscape);
      buttonGroupUB.add(useNetscape6);
      buttonGroupUB.add(useExplorer);
      // All three buttons are registered, but update and okButtonClicked carry the choice through
      // the single "Browser" property instead of these keys.
      addWidget(USENETSCAPE, useNetscape);
      addWidget(USENETSCAPE6, useNetscape6);

      addWidget(USEEXPLORER, useExplorer);

      panel1b.add(useNetscape);
      panel1b.add(useNetscape6);
      panel1b.add(useExplorer);
      panel.add(panel1b);

    } else {
      panel1b.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Browser"));
      panel1b.setLayout(new GridLayout(1,2));
      // The local group is reused for a new ButtonGroup; the earlier group stays attached to the
      // open-books buttons.
      group = new ButtonGroup();
      SCRadioButton colormap = new SCRadioButton(this, "Use default colormap");
      SCRadioButton privateColormap = new SCRadioButton(this, "Use private colormap");
      group.add(colormap);
      group.add(privateColormap);
      addWidget(COLORMAP, colormap);
      addWidget(PRIVATECOLORMAP, privateColormap);
      panel1b.add(colormap);
      panel1b.add(privateColormap);
      panel.add(panel1b);
    }
    return panel;
  }

  /**
  * Create search preferences
  */
  public Component makeSearchPanel () {
    // Search tab: a single bordered pair of exclusive radio buttons.
    Container panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    JPanel panel1 = new JPanel();

    // The maximum size stops the vertical BoxLayout from stretching the bordered panel over the
    // whole tab.
    panel1.setMaximumSize(new Dimension(400, 150));
    panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Open Search Results In"));
    panel1.setLayout(new GridLayout(1,2));

    // Same exclusive-pair pattern as the open-books choice, saved under the search-results keys.
    ButtonGroup group = new ButtonGroup();
    SCRadioButton currentBrowser = new SCRadioButton(this, "Current browser window");
    SCRadioButton newBrowser = new SCRadioButton(this, "New browser window");
    group.add(currentBrowser);
    group.add(newBrowser);
    addWidget(SEARCHRESULTSINCURRENTBROWSER, currentBrowser);
    addWidget(SEARCHRESULTSINNEWBROWSER, newBrowser);
    panel1.add(currentBrowser);
    panel1.add(newBrowser);
    panel.add(panel1);
    panel.add(Box.createVerticalGlue());
    return panel;
  }

  /**
  * Create advanced preferences
  **/
  public Component makeAdvancedPanel () {
    Container panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    // JPanel for http server stuff
    JPanel panel1 = new JPanel();
    // The maximum size caps the HTTP Server box so the glue below takes up the rest of the tab.
    panel1.setMaximumSize(new Dimension(400, 200));
    panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "HTTP Server"));
    panel1.setLayout(new GridBagLayout());

    // HTTP server widgets and layout
    JLabel portLabel = new JLabel("Port");
    SCTextField port = new SCTextField(this, 4);
    addWidget(SERVERPORT, port);
    // The label and the field share cell (0,0). Insets of 5 and 40 pixels put the label just left
    // of the field.
    panel1.add(portLabel, new GridBagConstraints(0, 0, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0));
    panel1.add(port, new GridBagConstraints(0, 0, 1, 1, 100, 100, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,40,0,0), 0, 0));
    panel.add(panel1);
    panel.add(Box.createVerticalGlue());
    return panel;
  }

  /**
  * Create the buttons to be placed at the bottom of the preferences dialog.
  * @return a panel holding the Ok, Cancel, Defaults and Help SCButtons
  */
  public Component makeButtonPanel () {
    // Glue before, between and after the buttons spreads the four buttons evenly across the row.
    Container panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(Box.createHorizontalGlue());
    panel.add(new SCButton(this, "Ok", new OkPreferencesCommand(this)));
    panel.add(Box.createHorizontalGlue());
    panel.add(new SCButton(this, "Cancel", new CancelPreferencesCommand(this)));
    panel.add(Box.createHorizontalGlue());
    panel.add(new SCButton(this, "Defaults", new DefaultsPreferencesCommand(this)));
    panel.add(Box.createHorizontalGlue());
    // The owner has to be a DynamicMenusView, or this cast fails while the dialog is being built.
    // The help command gets "PreferencesHelp" as its argument.
    Command guiHelpCommand = new GuiHelpCommand(((DynamicMenusView)getOwner()).dynamicMenus());
    guiHelpCommand.addArgument("PreferencesHelp");
    panel.add(new SCButton(this, "Help", guiHelpCommand));
    panel.add(Box.createHorizontalGlue());
    return panel;
  }

  /**
  * Update your display with the new settings
  * @param observable the subject you are observing
  * @param obj of special interest to you
  */
  public void update (Observable observable, Object obj) {
    // Caches the engine for the button handlers. obj has to be a Properties holding the same keys
    // that okButtonClicked writes.
    preferencesEngine((PreferencesEngine)observable);
    Properties preferences = (Properties)obj;
    ((SCRadioButton)getWidget(BOOKSINNEWBROWSER)).setState(preferences.getProperty(BOOKSINNEWBROWSER));
    ((SCRadioButton)getWidget(BOOKSINCURRENTBROWSER)).setState(preferences.getProperty(BOOKSINCURRENTBROWSER));
    ((SCCheckBox)getWidget(SHOWLIBRARYWINDOW)).setState(preferences.getProperty(SHOWLIBRARYWINDOW));

    ((SCRadioButton)getWidget(LIBRARYWINDOWCURRENTLOCATION)).setState(preferences.getProperty(LIBRARYWINDOWCURRENTLOCATION));
    ((SCRadioButton)getWidget(LIBRARYWINDOWNEWLOCATION)).setState(preferences.getProperty(LIBRARYWINDOWNEWLOCATION));
    ((SCTextField)getWidget(LIBRARYWINDOWTOPLOCATION)).setValue(preferences.getProperty(LIBRARYWINDOWTOPLOCATION));
    ((SCTextField)getWidget(LIBRARYWINDOWTOPLOCATION)).setState(preferences.getProperty(LIBRARYWINDOWTOPLOCATION + "State"));
    ((SCTextField)getWidget(LIBRARYWINDOWLEFTLOCATION)).setValue(preferences.getProperty(LIBRARYWINDOWLEFTLOCATION));
    ((SCTextField)getWidget(LIBRARYWINDOWLEFTLOCATION)).setState(preferences.getProperty(LIBRARYWINDOWLEFTLOCATION + "State"));

    ((SCRadioButton)getWidget(LIBRARYWINDOWCURRENTSIZE)).setState(preferences.getProperty(LIBRARYWINDOWCURRENTSIZE));
    ((SCRadioButton)getWidget(LIBRARYWINDOWNEWSIZE)).setState(preferences.getProperty(LIBRARYWINDOWNEWSIZE));
    ((SCTextField)getWidget(LIBRARYWINDOWWIDTH)).setValue(preferences.getProperty(LIBRARYWINDOWWIDTH));
    ((SCTextField)getWidget(LIBRARYWINDOWWIDTH)).setState(preferences.getProperty(LIBRARYWINDOWWIDTH + "State"));
    ((SCTextField)getWidget(LIBRARYWINDOWHEIGHT)).setValue(preferences.getProperty(LIBRARYWINDOWHEIGHT));
    ((SCTextField)getWidget(LIBRARYWINDOWHEIGHT)).setState(preferences.getProperty(LIBRARYWINDOWHEIGHT + "State"));
    // With a backslash separator only the browser group is filled; the colormap widgets do not
    // exist in that case.
    if (File.separatorChar == '\\') {
      selectBrowser(preferences.getProperty("Browser"));

    }
    // The colormap buttons exist only when the separator is not a backslash, but they are filled
    // only when it is '/'. Any other separator leaves them untouched.
    if (File.separatorChar == '/') {
      ((SCRadioButton)getWidget(COLORMAP)).setState(preferences.getProperty(COLORMAP));
      ((SCRadioButton)getWidget(PRIVATECOLORMAP)).setState(preferences.getProperty(PRIVATECOLORMAP));
    }
    ((SCRadioButton)getWidget(SEARCHRESULTSINNEWBROWSER)).setState(preferences.getProperty(SEARCHRESULTSINNEWBROWSER));
    ((SCRadioButton)getWidget(SEARCHRESULTSINCURRENTBROWSER)).setState(preferences.getProperty(SEARCHRESULTSINCURRENTBROWSER));
    ((SCTextField)getWidget(SERVERPORT)).setValue(preferences.getProperty(SERVERPORT));
    // Runs after the widgets are filled, so every update also moves and resizes the owner window.
    implementPreferences(preferences);
  }

  // Select the browser button whose command names the given browser.
  private void selectBrowser(String br) {
    // Selects each button whose command's browser name equals br exactly. If nothing matches, no
    // button changes. br has to be non-null, because it is the receiver of compareTo.
    Enumeration en = buttonGroupUB.getElements();
    SCRadioButton abt;
    String name;
    while (en.hasMoreElements()) {
      abt = (SCRadioButton)en.nextElement();
      name = ((BrowserCommand)abt.command()).browser();
      if (br.compareTo(name) == 0) {
        abt.setSelected(true);
      }
    }
    return;
  }

  /**
   * Returns the browser name of the first selected button, or null if none is selected.
   */
  private String getSelectedBrowser() {
    Enumeration en = buttonGroupUB.getElements();
    SCRadioButton abt;
    String name;
    while (en.hasMoreElements()) {
      abt = (SCRadioButton)en.nextElement();
      if (abt.isSelected()) {
	name = ((BrowserCommand)abt.command()).browser();
        return name;
      }
    }
    return null;
  }

  /**
  * validate the data and save preferences
  */
  public void okButtonClicked () {
    // Collects every widget value into a new Properties, which the engine then checks as a whole.
    Properties properties = new Properties();
    // Records the owner's real position and size under the "Current" keys. implementPreferences
    // reads these when the current location or size option is chosen.
    Point p = getOwner().getLocation();
    properties.setProperty("LibraryWindowCurrentLocationTop", Integer.toString(p.y));
    properties.setProperty("LibraryWindowCurrentLocationLeft", Integer.toString(p.x));
    Dimension d = getOwner().getSize();
    properties.setProperty("LibraryWindowCurrentSizeWidth", Integer.toString(d.width));
    properties.setProperty("LibraryWindowCurrentSizeHeight", Integer.toString(d.height));
    // Properties.setProperty throws NullPointerException on a null value, so every getState and
    // getValue here must return a string.
    properties.setProperty(BOOKSINNEWBROWSER, ((SCRadioButton)getWidget(BOOKSINNEWBROWSER)).getState());
    properties.setProperty(BOOKSINCURRENTBROWSER, ((SCRadioButton)getWidget(BOOKSINCURRENTBROWSER)).getState());
    properties.setProperty(SHOWLIBRARYWINDOW, ((SCCheckBox)getWidget(SHOWLIBRARYWINDOW)).getState());

    properties.setProperty(LIBRARYWINDOWCURRENTLOCATION, ((SCRadioButton)getWidget(LIBRARYWINDOWCURRENTLOCATION)).getState());
    properties.setProperty(LIBRARYWINDOWNEWLOCATION, ((SCRadioButton)getWidget(LIBRARYWINDOWNEWLOCATION)).getState());
    properties.setProperty(LIBRARYWINDOWTOPLOCATION, ((SCTextField)getWidget(LIBRARYWINDOWTOPLOCATION)).getValue());
    properties.setProperty(LIBRARYWINDOWTOPLOCATION + "State", ((SCTextField)getWidget(LIBRARYWINDOWTOPLOCATION)).getState());
    properties.setProperty(LIBRARYWINDOWLEFTLOCATION, ((SCTextField)getWidget(LIBRARYWINDOWLEFTLOCATION)).getValue());
    properties.setProperty(LIBRARYWINDOWLEFTLOCATION + "State", ((SCTextField)getWidget(LIBRARYWINDOWLEFTLOCATION)).getState());

    properties.setProperty(LIBRARYWINDOWCURRENTSIZE, ((SCRadioButton)getWidget(LIBRARYWINDOWCURRENTSIZE)).getState());
    properties.setProperty(LIBRARYWINDOWNEWSIZE, ((SCRadioButton)getWidget(LIBRARYWINDOWNEWSIZE)).getState());
    properties.setProperty(LIBRARYWINDOWWIDTH, ((SCTextField)getWidget(LIBRARYWINDOWWIDTH)).getValue());
    properties.setProperty(LIBRARYWINDOWWIDTH + "State", ((SCTextField)getWidget(LIBRARYWINDOWWIDTH)).getState());
    properties.setProperty(LIBRARYWINDOWHEIGHT, ((SCTextField)getWidget(LIBRARYWINDOWHEIGHT)).getValue());
    properties.setProperty(LIBRARYWINDOWHEIGHT + "State", ((SCTextField)getWidget(LIBRARYWINDOWHEIGHT)).getState());

    // getSelectedBrowser returns null when no browser button is selected, which setProperty would
    // reject.
    if (File.separatorChar == '\\') {
      properties.setProperty("Browser", getSelectedBrowser());
    }
    if (File.separatorChar == '/') {
      properties.setProperty(COLORMAP, ((SCRadioButton)getWidget(COLORMAP)).getState());
      properties.setProperty(PRIVATECOLORMAP, ((SCRadioButton)getWidget(PRIVATECOLORMAP)).getState());
    }
    properties.setProperty(SEARCHRESULTSINNEWBROWSER, ((SCRadioButton)getWidget(SEARCHRESULTSINNEWBROWSER)).getState());
    properties.setProperty(SEARCHRESULTSINCURRENTBROWSER, ((SCRadioButton)getWidget(SEARCHRESULTSINCURRENTBROWSER)).getState());
    properties.setProperty(SERVERPORT, ((SCTextField)getWidget(SERVERPORT)).getValue());
    // If validation fails, the dialog stays open and nothing is passed on to the engine.
    if (preferencesEngine().validatePreferences(properties)) {
      setVisible(false);
      // The dialog is hidden before the engine receives the new values.
      preferencesEngine().updatePreferences(properties);
    }
  }

  /**
  * Update preferences with defaults
  */
  public void defaultsButtonClicked () {
    // The engine is asked for defaults; nothing here touches the widgets directly.
    preferencesEngine().defaultPreferences();
  }

  /**
  * Revert to the saved settings.
  */
  public void cancelButtonClicked () {
    // The engine reverts first, then the dialog hides.
    preferencesEngine().revertPreferences();
    setVisible(false);
  }

  /**
  * Place the Preference dialog near the Library Window and show or hide it
  * @param visible true to bring up, false to make invisible
  */
  public void setVisible(boolean visible) {
    // Runs on every call, hiding included: the dialog is placed 100 pixels right of and below the
    // owner's top-left corner. An owner at (200,150) puts the dialog at (300,250).
    Point p = getOwner().getLocation();
    setLocation(p.x + 100, p.y + 100);
    super.setVisible(visible);
  }

  /**
  * Select the first tab panel.
  */
  public void reset() {
    // Needs makeTabbedPanes to have set tp, which the constructor does through initialize.
    tp.setSelectedIndex(0);
  }

  /**
  * Do the work of implementing preferences.
  */
  public void implementPreferences(Properties preferences) {
    // Set the location
    Dimension visSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    // These start at zero but are always overwritten by one branch of each choice below.
    int iWidth  = 0;
    int iHeight = 0;
    int iTop  = 0;
    int iLeft = 0;
    // Boolean.valueOf gives true only for "true" in any letter case. A missing or other value
    // gives false, which selects the typed coordinates.
    boolean bCurrentLocation = Boolean.valueOf(preferences.getProperty(LIBRARYWINDOWCURRENTLOCATION)).booleanValue();
    if (bCurrentLocation) {
      // parseInt throws NumberFormatException for a missing or non-numeric value, so every key
      // read here must hold an integer string.
      iLeft = Integer.parseInt(preferences.getProperty("LibraryWindowCurrentLocationLeft"));
      iTop  = Integer.parseInt(preferences.getProperty("LibraryWindowCurrentLocationTop"));
    } else {
      iLeft = Integer.parseInt(preferences.getProperty(LIBRARYWINDOWLEFTLOCATION));
      iTop  = Integer.parseInt(preferences.getProperty(LIBRARYWINDOWTOPLOCATION));
    }

    // Set the size
    boolean bCurrentSize = Boolean.valueOf(preferences.getProperty(LIBRARYWINDOWCURRENTSIZE)).booleanValue();
    // The same rule for size: the "Current" width and height are used only when the current-size
    // property reads "true".
    if (bCurrentSize) {
      iWidth  = Integer.parseInt(preferences.getProperty("LibraryWindowCurrentSizeWidth"));
      iHeight = Integer.parseInt(preferences.getProperty("LibraryWindowCurrentSizeHeight"));
    } else {
      iWidth  = Integer.parseInt(preferences.getProperty(LIBRARYWINDOWWIDTH));
      iHeight = Integer.parseInt(preferences.getProperty(LIBRARYWINDOWHEIGHT));
    }

    // Keep at least 50 pixels of the Library Window on screen at every edge
    if (iLeft > visSize.width - 50)
      iLeft = visSize.width - 50;

    // With a screen height of 768, a top of 900 becomes 718, so the top edge stays at least 50
    // pixels above the bottom of the screen.
    if (iTop > visSize.height - 50)
      iTop = visSize.height - 50;

    // Uses the chosen width. For example, with a width of 600 a left of -700 becomes -550, keeping
    // 50 pixels of the window on the left edge.
    if (iLeft < (-iWidth + 50))
      iLeft = -iWidth + 50;

    // Likewise, with a height of 400 a top of -500 becomes -350.
    if (iTop < (-iHeight + 50))
      iTop = -iHeight + 50;

    // The location is clamped against the requested size, and that size is then applied unchanged.
    getOwner().setLocation(iLeft, iTop);
    getOwner().setSize(iWidth, iHeight);
  }

  /**
  * Make the location text fields editable or not
  * @param state true = editable, false = not editable
  */
  public void changeLibraryWindowLocationTextFieldState(boolean state) {
    // The fields are first refreshed from the owner window, if the current-location option is
    // chosen, and then made editable or not.
    updateLibraryWindowLocation();
    ((SCTextField)getWidget(LIBRARYWINDOWTOPLOCATION)).setEditable(state);
    ((SCTextField)getWidget(LIBRARYWINDOWLEFTLOCATION)).setEditable(state);
  }

  /**
  * Make the size text fields editable or not
  * @param state true = editable, false = not editable
  */
  public void changeLibraryWindowSizeTextFieldState(boolean state) {
    // The same order as for location: refresh width and height from the owner, then set
    // editability.
    updateLibraryWindowSize();
    ((SCTextField)getWidget(LIBRARYWINDOWWIDTH)).setEditable(state);
    ((SCTextField)getWidget(LIBRARYWINDOWHEIGHT)).setEditable(state);
  }

  /**
  * Fill the location text fields from the Library Window when the current location is chosen
  */
  public void updateLibraryWindowLocation() {
    // The radio state string is read through Boolean.valueOf. When the current location is not
    // chosen, the fields keep whatever the user typed.
    Point p = getOwner().getLocation();
    boolean bCurrentLocation = Boolean.valueOf(((SCRadioButton)getWidget(LIBRARYWINDOWCURRENTLOCATION)).getState()).booleanValue();
    if (bCurrentLocation) {
      ((SCTextField)getWidget(LIBRARYWINDOWTOPLOCATION)).setValue(Integer.toString(p.y));
      ((SCTextField)getWidget(LIBRARYWINDOWLEFTLOCATION)).setValue(Integer.toString(p.x));
    }
  }

  /**
  * Fill the size text fields from the Library Window when the current size is chosen
  */
  public void updateLibraryWindowSize() {
    // Copies the owner's size into the fields only when the current-size option reads "true".
    Dimension d = getOwner().getSize();
    boolean bCurrentSize = Boolean.valueOf(((SCRadioButton)getWidget(LIBRARYWINDOWCURRENTSIZE)).getState()).booleanValue();
    if (bCurrentSize) {
      ((SCTextField)getWidget(LIBRARYWINDOWWIDTH)).setValue(Integer.toString(d.width));
      ((SCTextField)getWidget(LIBRARYWINDOWHEIGHT)).setValue(Integer.toString(d.height));
    }
  }
}
