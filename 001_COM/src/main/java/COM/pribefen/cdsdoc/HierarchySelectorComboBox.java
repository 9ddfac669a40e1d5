package COM.pribefen.cdsdoc;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

/**
 * Combo box observing a HierarchySelector. Item i mirrors descriptor i, so selector indices are
 * used directly as combo box indices.
 */
public class HierarchySelectorComboBox extends JComboBox implements Observer, ActionListener {
    
    // Instance variables

    /**
     * The owner object which contains this object as a component.
     */
    private SCView scView_;
    
    /**
     * Property method scView().
     *
     * @return The owner object which contains this object as a component.
     */
    public SCView scView() {
        return scView_;
    }

    /**
     * Property method scView().
     *
     * @param scView_ The owner object which contains this object as a
     *			  component.
     */
    private void scView(SCView scView_) {
        this.scView_ = scView_;
    }

    /**
     * Counts the number of actions invoked.
     */
    private int actionCount = 0; 

    /**
     * Constructor.
     * 
     * @param scView The owner object for this object.
     */
    public HierarchySelectorComboBox(SCView scView) {
	super();
	scView(scView);
        addActionListener(this);
    }

     /**
     * Receives notification from the Observable, adds any new hierarchies,
     * then sets the selected index and brings SCView to the front.
     * 
     * @param observable The <code>HierarchySelector</code> that sent the 
     * message.
     * @param args Not used.
     */
    public void update(Observable observable, Object args) {

	HierarchySelector hs = (HierarchySelector)observable;

	// Only descriptors beyond those already listed are appended; this depends on the selector only
	// ever appending to its list.
	int startIndex = getItemCount();
	int limit = hs.hierarchyDescriptors().size();
	for (int i = startIndex; i < limit; i++) {
	    HierarchyDescriptor hd = 
	       (HierarchyDescriptor)hs.hierarchyDescriptors().elementAt(i);
	    if (hd.release() != null) {
		addItem(hd.release() + "   " + hd.path());
	    } else {
		// A missing release is shown as "CDS", so every item still has a leading token for
		// actionPerformed() to skip.
		addItem("CDS      " + hd.path());
	    }
	}
	
	setSelectedIndex(hs.currentHierarchy());

	scView().toFront();
	scView().setState(Frame.NORMAL);
    
    }
    
    /**
     * Receives the selection action, gets the hierarchy path, 
     * then tells DynamicMenusView that it needs to read in a new hierarchy.
     * 
     * @param e The <code>ActionEvent</code> than was performed.
     */
    public void actionPerformed (ActionEvent e) {
	
	//
	// avoid that action is called during hierarchy selector construction
	//
	actionCount++;
	// Only the very first action event is dropped, whatever caused it; all later ones are handled.
	if (actionCount == 1)
	    return;

 	if (getSelectedItem() == null) {
	    return;
	}

 	String item = getSelectedItem().toString();
        StringTokenizer tokenizer = new StringTokenizer(item);

	try {
	    // skip the release, the rest of the item is the path
	    tokenizer.nextToken();
	    	
	    // Taking the rest of the item up to "\n" keeps spaces inside the path, e.g. "5.0   /a b/c"
	    // gives "/a b/c" after trim().
	    String path = tokenizer.nextToken("\n").trim();
		
	    ((DynamicMenusView)scView()).hierarchySelected(path);
	} catch(NoSuchElementException e1) {
	    // An item with no path after the release token is reported on stderr and ignored.
	    System.err.println("Hierarchy not specified");
	}
    }
    
}
