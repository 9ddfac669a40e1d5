/*
 * Menu with an optional mnemonic key; both constructors give it a fixed preferred size of 42 by
 * 20.
 */
package COM.pribefen.cdsdoc;

import java.awt.Dimension;

import javax.swing.JMenu;

public class SCMenu extends JMenu {
	public SCMenu( String name, int key ) {
		super( name );
		setMnemonic( key );
		initialize();
	}

	public SCMenu( String name ) {
		super( name );
		initialize();
	}

	private void initialize() {
		// Fixed preferred size for each menu.
    setPreferredSize( new Dimension( 42, 20 ) );
	}
}
