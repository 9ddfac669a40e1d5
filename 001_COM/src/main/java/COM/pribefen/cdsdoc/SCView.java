/*
 * Provides a base Swing frame that stacks added panels vertically inside a bordered main panel,
 * and keeps two string-keyed tables, one of components and one of child views, for later lookup.
 * The constructor runs initialize, which creates both tables and the main panel before it
 * registers the frame as its own window and component listener. Every listener method here has an
 * empty body, so the frame reacts to no event until a subclass overrides one.
 */
package COM.pribefen.cdsdoc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class SCView extends JFrame
	implements  KeyListener, 
				Observer, 
				WindowListener, 
				ActionListener, 
				MouseListener, 
				ItemListener, 
				ComponentListener {
	/**
	 * Components registered by addWidget, keyed by name; registering a component here does not
	 * place it in the frame.
	 */
	private Hashtable widgets_;
	private void widgets(Hashtable widgets) { widgets_ = widgets; }
	private Hashtable widgets() { return widgets_; }

	/**
	 * Child views registered by addSubView, keyed by name.
	 */
	private Hashtable subViews_;
	private void subViews(Hashtable subViews) { subViews_ = subViews; }
	private Hashtable subViews() { return subViews_; }

	private JPanel mainPanel_;
	private void mainPanel(JPanel panel) { mainPanel_ = panel; }
	protected JPanel mainPanel() { return mainPanel_; }

	public SCView(String title) {
		super(title);
		initialize();
	}

	/**
	 * The tables are created before initMainPanel and the listener registration, so once the
	 * constructor returns the accessors never return a null table.
	 */
	private void initialize() {
		widgets(new Hashtable());
		subViews(new Hashtable());
		initMainPanel();
		addWindowListener(this);
		addComponentListener(this);
	}

	private void initMainPanel() {
		mainPanel(new JPanel());
		// Y_AXIS stacks each component passed to addPanel from top to bottom, in the order the
		// components were added.
		mainPanel().setLayout(new BoxLayout(mainPanel(), BoxLayout.Y_AXIS));
		this.getContentPane().add(mainPanel(), BorderLayout.CENTER);
		// The empty border adds 10 pixels on the left and right and 5 below, inside the etched
		// outline.
		Border emptyBorder = BorderFactory.createEmptyBorder(0, 10, 5, 10);
		Border border = 
			BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(), emptyBorder);
		mainPanel().setBorder(border);
	}

	public void addPanel(java.awt.Component panel) {
		mainPanel().add(panel);
	}

	/**
	 * Hashtable rejects a null key or widget with a NullPointerException, and a repeated key
	 * replaces the earlier widget.
	 */
	public void addWidget(String key, java.awt.Component widget) {
		widgets().put(key, widget);

	}

	public java.awt.Component getWidget(String key) {
		return (java.awt.Component) widgets().get(key);
	}

	/**
	 * A repeated key replaces the earlier view, and a null key or view throws a
	 * NullPointerException.
	 */
	public void addSubView(String key, SCView subView) {
		subViews().put(key, subView);

	}

	/**
	 * Returns null when no view is registered under the key.
	 */
	public java.awt.Component getSubView(String key) {
		return (SCView) subViews().get(key);
	}

	/**
	 * The component is looked up and taken out of the frame's content before its name is dropped
	 * from the table, because the name is the only handle to the component.
	 */
	public void removeWidget(Object widgetName) {
		remove(getWidget((String) widgetName));
		widgets().remove(widgetName);
	}

	//---------------------------------------------------------------
	// Action methods from Observer interface
	//---------------------------------------------------------------
	public void update(Observable observable, Object o) {

	}

	//---------------------------------------------------------------
	// Action methods from ActionListener interface
	//---------------------------------------------------------------
	public void actionPerformed(ActionEvent event) {
	}

	//---------------------------------------------------------------
	// Action methods from WindowListener interface
	//---------------------------------------------------------------
	public void windowActivated(WindowEvent event) {
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowClosing(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	//---------------------------------------------------------------
	// Action methods from MouseListener interface
	//---------------------------------------------------------------
	public void mouseClicked(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	//---------------------------------------------------------------
	// Action methods from ItemListener interface
	//---------------------------------------------------------------
	public void itemStateChanged(ItemEvent event) {
	}

	//---------------------------------------------------------------
	// Action methods from KeyListener interface
	//---------------------------------------------------------------
	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}

	//---------------------------------------------------------------
	// Action methods from ComponentListener interface
	//---------------------------------------------------------------
	public void componentHidden(ComponentEvent event) {
	}

	public void componentMoved(ComponentEvent event) {
	}

	public void componentResized(ComponentEvent event) {
	}

	public void componentShown(ComponentEvent event) {
	}

}
