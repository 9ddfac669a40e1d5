/*
 * Observes a HierarchyChecker and prints its status string to standard output on each
 * notification; update casts the Observable, so any other observable type throws a
 * ClassCastException.
 */
package COM.pribefen.cdsdoc;

import java.util.Observable;
import java.util.Observer;

public class SystemDisplay implements Observer {
		DynamicMenusView dmv;

		public SystemDisplay(DynamicMenusView aDmv) {
			this.dmv = aDmv;
		}

		public void update(Observable o, Object arg) {
			HierarchyChecker hc = (HierarchyChecker) o; 
			displayTheStatus(hc.getStatusString());
		}

		private void displayTheStatus(String stringToDisplay) {
			System.out.println(stringToDisplay);
		}
}
