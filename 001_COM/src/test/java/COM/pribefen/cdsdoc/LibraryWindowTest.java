/*
 * Drives one running Library window through a fixed sequence of ordered tests that share static
 * state. start() lays out an installation root, a settings home and two document hierarchies under
 * one temporary directory, points cds.root and user.home at them, starts the window through
 * DynamicMenusDriver.main and waits until the tree lists the first book. Each later test acts
 * through the window's widgets or menu items on the event thread, then polls with await until the
 * tree, the status text or a dialog reaches the expected state. Because the order annotations fix
 * the sequence, tests rely on what earlier ones left, such as the current hierarchy and the
 * preferences file in home. Paths that end the JVM run in child processes started by child and
 * run, which get the same root and home.
 */
package COM.pribefen.cdsdoc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the Library window as DynamicMenusDriver does, on a temporary installation root,
 * hierarchies and home, and uses it through its own widgets and commands.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LibraryWindowTest {

    @TempDir
    static Path tmp;

    /**
     * root holds the installation layout, home the user's settings directory, h the first document
     * hierarchy and h2 a second one that test 4 adds and selects.
     */
    static Path root, home, h, h2;
    /**
     * The Library window found by startLibrary and its book tree, kept so later tests need not
     * look them up again.
     */
    static DynamicMenusView view;
    static DynamicTree tree;

    /**
     * Creates any missing parent directories first, so callers can name a deep path under a fresh
     * directory; an existing file is overwritten.
     */
    static void write(Path p, String text) throws Exception {
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    /**
     * Wraps the given META lines in a HEAD so the Library reads them as the page's metadata; the
     * body text plays no part in these tests.
     */
    static String page(String metas) {
        return "<HTML><HEAD>\n" + metas + "</HEAD>\n<BODY>text</BODY></HTML>\n";
    }

    /**
     * For example meta("Product", "Widget") gives <META NAME="Product" CONTENT="Widget"> followed
     * by a newline.
     */
    static String meta(String name, String content) {
        return "<META NAME=\"" + name + "\" CONTENT=\"" + content + "\">\n";
    }

    @BeforeAll
    static void start() throws Exception {
        root = tmp.resolve("root");
        // Empty files are enough at these three paths because only their presence is checked;
        // commandLineFlagsThatExit later deletes mkvdk to make the directory check fail.
        for (String f : List.of("share/java/cdsdoc.jar", "share/java/cdsdocIndexer.jar", "tools/verity/srv/bin/mkvdk")) {
            write(root.resolve(f), "");
        }
        Files.createDirectories(root.resolve("doc"));
        home = tmp.resolve("home");
        Files.createDirectories(home);
        h = tmp.resolve("h");
        // Hierarchy h holds one book, alpha, whose TOC page carries the product, family and type
        // that the category test groups by, plus a NextFile link to chap.html, which gives the
        // book its chapter titled Setup.
        write(h.resolve("doc/alpha/alphaTOC.html"), page(meta("DocTitle", "Alpha Guide") + meta("Product", "Widget")
                + meta("ProductFamily", "Tools") + meta("DocType", "Manual") + meta("NextFile", "chap.html")));
        write(h.resolve("doc/alpha/chap.html"), page(meta("FileTitle", "Setup") + meta("PrevFile", "alphaTOC.html")));
        // A search page inside the hierarchy; test 3 expects SearchCommand to open this one first,
        // then deletes it to reach the installation's form.
        write(h.resolve("doc/support/search.html"), page(""));
        h2 = tmp.resolve("h2");
        // h2 holds one book whose product Gadget is expected once test 4 switches to this
        // hierarchy.
        write(h2.resolve("doc/beta/betaTOC.html"), page(meta("DocTitle", "Beta Notes") + meta("Product", "Gadget")));
        // Set before the first start, so the Library and the preferences code read the temporary
        // root and home.
        System.setProperty("cds.root", root.toString());
        System.setProperty("user.home", home.toString());

        // The first Library runs inside this JVM; the tree fills later, so the await waits until
        // the product Widget appears.
        startLibrary("-hierarchy", h.toString());
        tree = (DynamicTree) view.getWidget("dynamic tree");
        await(() -> names(tree.getModel().getRoot()).contains("Widget"), "the books are listed");
    }

    /** Starts the Library as its main does and keeps its window in view. */
    static void startLibrary(String... args) throws Exception {
        // main returns once the window exists, so the view is then found among all frames; if
        // several Library frames exist, the last one listed is kept.
        DynamicMenusDriver.main(args);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof DynamicMenusView) {
                view = (DynamicMenusView) f;
            }
        }
    }

    /**
     * Polls every 50 ms for up to 15 seconds and fails with the given description on timeout; the
     * condition runs on the test thread, not on the event thread.
     */
    static void await(BooleanSupplier condition, String what) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting until " + what);
            Thread.sleep(50);
        }
    }

    /**
     * invokeAndWait blocks until the runnable has run on the event thread, so the next step sees
     * its effect; a click that raises a modal dialog would block it, which is why clickLater
     * exists.
     */
    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Lists the display strings of a node's direct children in model order, for comparing the tree
     * with expected lists such as ["Tools"].
     */
    static List<String> names(Object node) {
        TreeModel model = tree.getModel();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getChildCount(node); i++) {
            names.add(model.getChild(node, i).toString());
        }
        return names;
    }

    /**
     * Returns the first child whose string equals name; fail always throws, so the method only
     * ever returns a found node.
     */
    static Object child(Object node, String name) {
        TreeModel model = tree.getModel();
        for (int i = 0; i < model.getChildCount(node); i++) {
            if (model.getChild(node, i).toString().equals(name)) {
                return model.getChild(node, i);
            }
        }
        return fail("no node " + name + " under " + node);
    }

    /**
     * Searches every menu labelled menu for an item labelled item; getMenu and getItem answer null
     * for entries that are not menus or menu items, such as separators, hence the null checks.
     */
    static JMenuItem menuItem(String menu, String item) {
        JMenuBar bar = view.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu m = bar.getMenu(i);
            for (int j = 0; m != null && m.getText().equals(menu) && j < m.getItemCount(); j++) {
                if (m.getItem(j) != null && m.getItem(j).getText().equals(item)) {
                    return m.getItem(j);
                }
            }
        }
        return fail("no menu item " + menu + " > " + item);
    }

    /** Clicks later on the event thread, for buttons that raise a modal dialog. */
    static void clickLater(AbstractButton button) {
        // The test thread goes on at once and then waits for the dialog with showing or
        // dismissMessage.
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * The supplier returns as soon as it adds a match, so found holds exactly one dialog when the
     * wait ends.
     */
    static <T extends Dialog> T showing(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.add(type.cast(w));
                    return true;
                }
            }
            return false;
        }, type.getSimpleName() + " shows");
        return found.get(0);
    }

    /**
     * Depth-first search that checks each child before descending into it and answers the first
     * component of the type, or null when there is none.
     */
    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits for the MessageBox dialog, closes it and answers its title and its text. */
    static String dismissMessage() throws Exception {
        List<Dialog> found = new ArrayList<>();
        // add on a list answers true, so the wait ends at the first showing dialog that contains a
        // JOptionPane.
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && find((Container) w, JOptionPane.class) != null) {
                    return found.add((Dialog) w);
                }
            }
            return false;
        }, "a message shows");
        // Read before hiding: once the dialog is disposed, its content is removed.
        String[] lines = (String[]) find(found.get(0), JOptionPane.class).getMessage();
        onEdt(() -> found.get(0).setVisible(false));
        // Runs of whitespace, wrapped line breaks included, become single spaces, so callers can
        // search for phrases split across lines; a title Error with lines ["CDSDoc-101 bad",
        // "width"] gives "Error: CDSDoc-101 bad width".
        return found.get(0).getTitle() + ": " + String.join(" ", lines).replaceAll("\\s+", " ");
    }

    /**
     * The status board's text, where the Library reports the document it opened, such as "Opened:
     * alpha/chap.html" on systems that use a slash as separator.
     */
    static String status() {
        return view.dynamicMenus().statusBoard().text();
    }

    @Test
    @Order(1)
    void categoriesListBooksByProductFamilyAndType() throws Exception {
        assertEquals("CDSDoc: Library", view.getTitle());
        JComboBox categories = find(view.getContentPane(), CategorySelectorComboBox.class);
        // Index 0 yields the family Tools, 2 the type Manual and 1 the product Widget, all values
        // from alpha's TOC page; product is chosen last because test 2 looks up the Widget node.
        onEdt(() -> categories.setSelectedIndex(0));
        await(() -> names(tree.getModel().getRoot()).equals(List.of("Tools")), "by family");
        onEdt(() -> categories.setSelectedIndex(2));
        await(() -> names(tree.getModel().getRoot()).equals(List.of("Manual")), "by type");
        onEdt(() -> categories.setSelectedIndex(1));
        await(() -> names(tree.getModel().getRoot()).equals(List.of("Widget")), "by product");
        assertEquals(List.of("Alpha Guide"), names(child(tree.getModel().getRoot(), "Widget")));
    }

    @Test
    @Order(2)
    void bookExpandsIntoChaptersAndALeafOpens() throws Exception {
        Object product = child(tree.getModel().getRoot(), "Widget");
        Object book = child(product, "Alpha Guide");
        TreePath bookPath = new TreePath(new Object[] {tree.getModel().getRoot(), product, book});
        // The chapters appear only some time after expansion, so the test waits for Setup before
        // using it.
        onEdt(() -> tree.expandPath(bookPath));
        await(() -> names(book).contains("Setup"), "the chapters are read");

        TreePath leaf = bookPath.pathByAddingChild(child(book, "Setup"));
        // Selection and double-click run in one event-thread task, so no other event can change
        // the selection between them.
        onEdt(() -> {
            tree.setSelectionPath(leaf);
            tree.doubleClicked(tree.getRowForPath(leaf), leaf);
        });
        // The status names the document relative to the hierarchy's doc directory; it is built
        // with the platform separator so the comparison holds on any system.
        await(() -> ("Opened: alpha" + java.io.File.separator + "chap.html").equals(status()), "the chapter opens");
        // With the chapter still selected, the open button is expected to be enabled; test 4
        // expects it disabled after the hierarchy switch and refresh.
        assertTrue(view.getWidget("open button").isEnabled());
    }

    @Test
    @Order(3)
    void searchAndHelpGoThroughTheViewer() throws Exception {
        // Clearing the status first ensures the next await sees a message from this test, not the
        // one test 2 left.
        onEdt(() -> view.dynamicMenus().statusBoard().text(""));
        SearchCommand search = new SearchCommand(view.dynamicMenus());
        search.execute();
        await(() -> status().equals("Opened: support" + java.io.File.separator + "search.html"), "search opens");
        // Deleting the hierarchy's search page makes the second execute open the installation's
        // tools/verity/forms/search.htm instead, copied from the stubs directory beside the
        // module.
        Files.delete(h.resolve("doc/support/search.html"));
        write(root.resolve("tools/verity/forms/search.htm"), Files.readString(Path.of("../stubs/search.htm")));
        search.execute();
        await(() -> status().equals("Opened: forms" + java.io.File.separator + "search.htm"), "the installation's search form opens");
        // This item raises no modal dialog, so clicking it through onEdt cannot block.
        onEdt(menuItem("Help", "Customer Support")::doClick);
        await(() -> status().equals("Opened: cdsdoc Support"), "help opens");
    }

    @Test
    @Order(4)
    void hierarchySwitchAndRefresh() throws Exception {
        // After add and publicize, the combo box is expected to list h2, so it can be selected
        // there.
        view.dynamicMenus().hierarchySelector().add(h2.toString());
        view.dynamicMenus().hierarchySelector().publicize();
        JComboBox hierarchies = (JComboBox) view.getWidget("hierarchy selector");
        // The item string must match the selector's label exactly: the prefix CDS with its
        // padding, then the path.
        onEdt(() -> hierarchies.setSelectedItem("CDS      " + h2));
        await(() -> names(tree.getModel().getRoot()).equals(List.of("Gadget")), "the second hierarchy shows");

        // A book written after the switch is expected only after View > Refresh; the expected list
        // then holds Gadget before Gizmo.
        write(h2.resolve("doc/gamma/gammaTOC.html"), page(meta("DocTitle", "Gamma") + meta("Product", "Gizmo")));
        onEdt(menuItem("View", "Refresh")::doClick);
        await(() -> names(tree.getModel().getRoot()).equals(List.of("Gadget", "Gizmo")), "refresh reads the new book");
        // Nothing from test 2 is selected any more, and the open button is expected to be
        // disabled.
        assertFalse(view.getWidget("open button").isEnabled());
    }

    @Test
    @Order(5)
    void preferencesAreValidatedSavedAndApplied() throws Exception {
        // Preferences... raises a modal dialog, so it is clicked later and showing waits for the
        // dialog.
        clickLater(menuItem("Edit", "Preferences..."));
        PreferencesDialog dialog = showing(PreferencesDialog.class);
        SCTextField width = (SCTextField) dialog.getWidget("LibraryWindowWidth");
        // The first SCButton in the content pane is taken by type, so its label is checked to make
        // sure it is Ok.
        AbstractButton ok = find(dialog.getContentPane(), SCButton.class);
        assertEquals("Ok", ok.getText());
        // With the new-size option on, the width abc is expected to be refused with CDSDoc-101
        // while the dialog stays open.
        onEdt(() -> {
            ((AbstractButton) dialog.getWidget("LibraryWindowNewSize")).doClick();
            width.setText("abc");
        });
        clickLater(ok);
        assertTrue(dismissMessage().contains("CDSDoc-101"));
        assertTrue(dialog.isShowing());

        // With valid values, saving is expected to answer CDSDoc-104, close the dialog, write both
        // keys to .cdsdoc/preferences.ini under home and resize the window to 480 wide.
        onEdt(() -> {
            width.setText("480");
            ((SCTextField) dialog.getWidget("Port")).setText("9100");
        });
        clickLater(ok);
        String saved104 = dismissMessage();
        assertTrue(saved104.contains("CDSDoc-104") && saved104.contains("the next time the Library starts."), saved104);
        await(() -> !dialog.isShowing(), "the dialog closes");
        String saved = Files.readString(home.resolve(".cdsdoc/preferences.ini"));
        assertTrue(saved.contains("LibraryWindowWidth=480") && saved.contains("Port=9100"), saved);
        await(() -> view.getWidth() == 480, "the new width is applied");

        // A first start with no settings directory yet writes the preferences all the same.
        System.setProperty("user.home", tmp.resolve("newhome").toString());
        // Constructing the engine is enough to write the file; user.home is restored at once
        // because the running window and later tests use home.
        new PreferencesEngine(new MessageBoard());
        System.setProperty("user.home", home.toString());
        assertTrue(Files.exists(tmp.resolve("newhome/.cdsdoc/preferences.ini")));
    }

    @Test
    @Order(6)
    void aboutDialogsShowTheirContent() throws Exception {
        clickLater(menuItem("Help", "About CDSDoc..."));
        AboutDialog about = showing(AboutDialog.class);
        // The about panel is expected to ask for a fixed 600 by 200 size.
        assertEquals(new java.awt.Dimension(600, 200), find(about.getContentPane(), AboutPanel.class).getPreferredSize());
        onEdt(() -> about.setVisible(false));

        clickLater(menuItem("Help", "About Verity..."));
        VerityDialog verity = showing(VerityDialog.class);
        JEditorPane page = find(verity.getContentPane(), JEditorPane.class);
        // The Verity page fills the editor pane some time after the dialog shows, so its text is
        // polled until it contains About Verity.
        await(() -> page.getText().contains("About Verity"), "the Verity page loads");
        onEdt(() -> verity.setVisible(false));
    }

    /** Runs the Library in a child JVM on the same root and home, for the paths that exit. */
    static Process child(String... args) throws Exception {
        // The child runs this test's java with the same class path and gets root and home as -D
        // flags, because setProperty in this JVM does not reach a new process.
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dcds.root=" + root, "-Duser.home=" + home));
        cmd.addAll(List.of(args));
        // Merging stderr into stdout lets one read collect all output, so the child cannot block
        // on an unread error pipe.
        return new ProcessBuilder(cmd).redirectErrorStream(true).start();
    }

    static String run(int expectedExit, String... args) throws Exception {
        Process p = child(args);
        // The output is read to the end before waitFor, so a child writing much cannot stall on a
        // full pipe; it becomes the failure message if the exit code differs.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(expectedExit, p.waitFor(), out);
        return out;
    }

    @Test
    @Order(7)
    void secondStartHandsItsHierarchyToTheFirst() throws Exception {
        Path h3 = tmp.resolve("h3");
        write(h3.resolve("doc/delta/deltaTOC.html"), page(meta("DocTitle", "Delta") + meta("Product", "Doohickey")));
        // A second start with -hierarchy is expected to exit 0 after handing h3 to the window
        // running in this JVM, which then shows Doohickey and makes h3 current.
        run(0, DynamicMenusDriver.class.getName(), "-hierarchy", h3.toString());
        await(() -> names(tree.getModel().getRoot()).equals(List.of("Doohickey")), "the handed hierarchy shows");
        assertEquals(h3.toString(), view.dynamicMenus().hierarchySelector().getCurrentHierarchy());
        // A start with -connect alone is also expected to exit 0.
        run(0, DynamicMenusDriver.class.getName(), "-connect");
    }

    @Test
    @Order(8)
    void commandLineFlagsThatExit() throws Exception {
        String driver = DynamicMenusDriver.class.getName();
        // With all three files from start present, -test reports that the check passed; the
        // expected text uses \n line ends.
        String test = run(0, driver, "-test");
        assertTrue(test.contains("Directory Structure Check passed\nDone."), test);
        // Removing mkvdk makes the check fail and name the file, still with exit code 0.
        Files.delete(root.resolve("tools/verity/srv/bin/mkvdk"));
        test = run(0, driver, "-test");
        assertTrue(test.contains("mkvdk") && test.contains("Directory Structure Check failed"), test);
        // -version prints VersionIdent.version and -help the usage; an unknown flag prints the
        // usage and exits with 1.
        assertTrue(run(0, driver, "-version").contains(VersionIdent.version));
        assertTrue(run(0, driver, "-help").contains("-hierarchy <path>"));
        assertTrue(run(1, driver, "-nosuchflag").contains("-project <dir>"));
    }

    /** Starts a second Library, under another user name so that it is not handed over, and closes it. */
    public static void main(String[] args) throws Exception {
        // Runs only in a child JVM: it starts a Library in that process and clicks the File menu
        // item named by the first argument, such as Close or Exit.
        startLibrary();
        onEdt(menuItem("File", args[0])::doClick);
    }

    @Test
    @Order(9)
    void closeAndExitSaveTheWindowPlace() throws Exception {
        // The preferences file is deleted before each run, so its presence afterwards shows that
        // the closing path wrote it: Close stores the current size, while Exit stores the location
        // and shuts the viewer down.
        Files.deleteIfExists(home.resolve(".cdsdoc/preferences.ini"));
        run(0, "-Duser.name=closer", LibraryWindowTest.class.getName(), "Close");
        assertTrue(Files.readString(home.resolve(".cdsdoc/preferences.ini")).contains("LibraryWindowCurrentSizeWidth="));
        Files.delete(home.resolve(".cdsdoc/preferences.ini"));
        assertTrue(run(0, "-Duser.name=closer", LibraryWindowTest.class.getName(), "Exit").contains("Openbook: shut down"));
        assertTrue(Files.readString(home.resolve(".cdsdoc/preferences.ini")).contains("LibraryWindowCurrentLocationTop="));
    }
}
