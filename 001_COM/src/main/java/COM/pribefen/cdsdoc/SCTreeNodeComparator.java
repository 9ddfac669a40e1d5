package COM.pribefen.cdsdoc;

import java.util.Comparator;

/**
 * Orders SCTreeNode objects by sort key and uses key only to decide equality. Any other argument
 * type throws ClassCastException on the cast.
 */
class SCTreeNodeComparator implements Comparator {
	
	public SCTreeNodeComparator() {
	}
	
	/**
	 * Compares its two arguments for order.  Returns zero if both nodes
	 * have the same key, otherwise orders them by their sort keys.
	 *
	 * @param o1 the first object to be compared.
	 * @param o2 the second object to be compared.
	 * @return zero if the keys are equal, otherwise a negative or positive
	 *	       integer according to the sort keys.
	 */
	public int compare(Object o1, Object o2) {
		SCTreeNode node1 = (SCTreeNode) o1;
		SCTreeNode node2 = (SCTreeNode) o2;
		
		// Objects are equal
		if (node1.key().compareTo(node2.key()) == 0) {
			return 0;
			
		} else {
			int rc = node1.sortKey().compareTo(node2.sortKey());

			// Special case.  Due to limitation in SortedSet treeset.add() will not
			//  insert both elements.  Therefore return negative value.
			if (rc == 0) {
				return -1;

			} else {
				return rc;
			}
		}
	}
}
