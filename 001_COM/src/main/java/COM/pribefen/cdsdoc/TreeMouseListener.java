/*
 * Routes clicks on a DynamicTree to its singleClicked or doubleClicked handler, passing the
 * clicked row and the path under the pointer.
 */
package COM.pribefen.cdsdoc;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class TreeMouseListener extends MouseAdapter {
	DynamicTree tree;
	
	public TreeMouseListener(DynamicTree tree) {
		this.tree = tree;
	}
	
	public void mouseClicked(MouseEvent mouseEvent) {
	
		int selectedRow = tree.getRowForLocation(mouseEvent.getX(), mouseEvent.getY());
		TreePath highLightedPath = 
			tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
		
		// A row of -1 means the click fell outside every row, so the click is ignored; click
		// counts above 2 are ignored too.
		if (selectedRow != -1) {
			if(mouseEvent.getClickCount() == 1) {
				tree.singleClicked(selectedRow, highLightedPath);
			
			} else if (mouseEvent.getClickCount() == 2) {
				tree.doubleClicked(selectedRow, highLightedPath);		
			}
		}
	}
}
