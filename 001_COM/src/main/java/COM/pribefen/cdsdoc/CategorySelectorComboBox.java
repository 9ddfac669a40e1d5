/*
 * Combo box offering family, product and type commands built on the SCView; choosing an entry runs
 * that entry's execute.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComboBox;

/**
* Contains the various command options for picking categories.
*/
public class CategorySelectorComboBox extends JComboBox
	implements Observer, ActionListener
{
    public SCView scView() {
        return scView_;
    }
    private void scView(SCView scView) {
    	scView_ = scView; } 
    private SCView scView_;
    
    // initialization
    public CategorySelectorComboBox(SCView scView) {
    	scView(scView);
    	initialize(); 
	}
	
	private void initialize() {
    	// The SCView passed in must also be a DynamicMenusView, or these casts fail.
    	addItem(
    		new FamilyCommand(
    		    (DynamicMenusView) scView())); 
    	addItem(
    	    new ProductCommand(
    	        (DynamicMenusView) scView())); 
    	addItem(
    	    new TypeCommand(
    	        (DynamicMenusView) scView())); 
    	// Product is selected at start; the listener is added afterwards, so this initial
    	// selection runs no command.
    	setSelectedIndex(1);
    	addActionListener(this);
    } 
    
    // Observer interfaces
    public void update(Observable model, Object arg) {
    }
    
    public void actionPerformed(ActionEvent event) {
    	((Command) getSelectedItem()).execute();
    }
}
