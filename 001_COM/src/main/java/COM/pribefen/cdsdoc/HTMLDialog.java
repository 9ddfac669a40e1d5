package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal dialog (true is passed to super) that shows one HTML page above an OK button, at a fixed
 * 500 by 325 size.
 */
public class HTMLDialog extends SCDialog {

    // Fields

    private String url_;

    // Accessing

    // Returns the HTML document that the dialog displays.

    private String url() {return url_;}

    // Modifies the HTML document that the dialog displays.

    private void url(String url) {url_ = url;}

    // Constructing

    // Constructs an HTMLDialog attached to the specified parent frame.

    public HTMLDialog(JFrame parentFrame) {

	// Initialize base
	super(parentFrame, true);

	// With this constructor the pane stays empty until setURL is called.
	initialize();
    }


    // Constructs an HTMLDialog attached to the specified parent frame.

    public HTMLDialog(JFrame parentFrame, String url) {

	// Initialize base
	super(parentFrame, true);

	initialize();

	// Load the URL
	setURL(url);
    }

    // Initializing

    // Initializes fields and child widgets.

    private void initialize() {
	// Initialize child widgets
	initHTML();
	// initHTML must run first, because it registers the "editor pane" that setURL looks up.
	initButtons();

	// Enforce fixed size
	pack();
	// pack lays out the children first. setSize then replaces the packed size, and the dialog
	// cannot be resized from 500 by 325.
	setResizable(false);
	setSize(new Dimension(500, 325));
    }

    // Initializes the HTML widget.

    private void initHTML() {
	// Editor pane
	JEditorPane editorPane = new SCEditorPane(this);
	editorPane.setEditable(false);
	// This key must match the lookup in setURL.
	addWidget("editor pane", editorPane);

	// Scroll pane.
	JScrollPane scrollPane = new JScrollPane(editorPane);

	// Panel
	JPanel panel = new JPanel();
	panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	panel.add(scrollPane);
	getContentPane().add(panel, BorderLayout.CENTER);
    }

    // Initializes the buttons widgets.

    private void initButtons() {

	// OK button
	Command commandClose = new DialogCloseCommand(this);
	SCButton okButton = new SCButton(this, "OK", commandClose);

	// Panel
	JPanel panel = new JPanel();
	panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
	panel.add(Box.createHorizontalGlue());
	panel.add(okButton);
	getContentPane().add(panel, BorderLayout.SOUTH);
    }

    // Overrides

    // Overriden to position the dialog relative to the parent frame.

    public void setVisible(boolean on) {

	// Center dialog on parent frame
	setLocationRelativeTo(getOwner());

	// Default behavior
	super.setVisible(on);
    }

    // Conversions

    // Loads and displays an HTML document.

    public void setURL(String url) {

	// The URL is recorded before loading, so it keeps the new value even if the page fails to
	// load.
	url(url);
	JEditorPane editorPane = (JEditorPane) getWidget("editor pane");
	try {
	    URL u = new URL(url());
	    editorPane.setPage(u);
	}
	catch (Exception e) {
	    // Bad URLs and load failures are only printed to standard output; callers never see them.
	    System.out.println(e);
	}
    }
}
