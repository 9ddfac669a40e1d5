package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/** Tree node whose children are kept in a sorted set.
 */

public class SCTreeNode implements TreeNode 
{
    /**
     * Name of the node to be displayed in our Tree.
     */
    private String name_;
    
    /**
     * Key is the string used by the controller in finding correct
     * subcontroller to control.
     */
    private String key_;
    
    /**
     * sortKey_ is used by sorted set of node's children.
     */
    private String sortKey_;
    private void sortKey( String value ) { sortKey_ = value; }
    public String sortKey() { return sortKey_; }
    
    
    /**
     * Collection of this Node's children, ordered by SCTreeNodeComparator.
     */
    private SortedSet childSet_;
    private void childSet(SortedSet childSet_) {
        this.childSet_ = childSet_;
    }
    private SortedSet childSet() {
        return childSet_;
    }
    
    /**
     * Command. Not always specified.
     */
    private Command command_;
   
    public void name( String value ) { name_ = value; }
    public String name() { return name_; }
    
    public void key( String value ) { key_ = value; }
    public String key() { return key_; }

    public void command( Command command ) {
        command_ = command;
    }
    public Command command() {
        return command_;
    }   
	
    /**
     * Whether this node is a leaf.
     */
    private boolean leaf_;
    public void leaf( boolean value ) { leaf_ = value; }
    private boolean leaf() { return leaf_; }

    /**
     * The name also serves as key and sort key.
     */
    public SCTreeNode( String name ) {
        initialize( name, name, name );
    }

    /**
     * The sort key defaults to the name.
     */
    public SCTreeNode( String name, String key ) {
        initialize( name, key, name );
    }


    public SCTreeNode( String name, String key, String sortKey ) {
        initialize( name, key, sortKey );
    }
    
    private void initialize( String name, String key, String sortKey ) {
        name( name );
        key( key );
        sortKey( sortKey );
        // Children are ordered and deduplicated by SCTreeNodeComparator. TreeSet ignores a new
        // child the comparator finds equal to an existing one.
        childSet( new TreeSet(new SCTreeNodeComparator()) );
	command( null );
        // Nodes are branches until leaf(true) is called, even with no children.
        leaf( false );
    }
    
    /**
     * Add a child to the tree.
     * Maintain the sorted order.
     */
    public void add( SCTreeNode child ) {
        // Keeps the first of two children the comparator finds equal; the later one is dropped.
        childSet().add(child);
    }
    
    /**
     * Returns the name of this node, used as its label.
     */
    public String toString() {
        return name();
    }
    
    /**
     * Retrieves the child that the comparator considers equal to the
     * given node, or null if there is none.
     */
    public TreeNode getChild( TreeNode child ) {
        // The returned node may be a different instance from child, since the match uses the
        // comparator; null if none matches.
        int index;
        if((index = getIndex(child)) == -1)
		return null;
		
	return(getChildAt(index));
    }

    /**
     * Clears the children.
     */
    public void clearChildren() {
    		childSet().clear();
    }

    /**
     *  Returns the children of the receiver as an Enumeration.
     */  
    public Enumeration children() {
        // Returns a snapshot; children added later do not appear in this enumeration.
        return( new Vector(childSet()).elements() );
    }

/**
 * Returns true if the receiver allows children.
 */  
    public boolean getAllowsChildren() {
	return( true );
    }

/**
 * Returns the child TreeNode at index childIndex.
 */  
    public TreeNode getChildAt( int childIndex ) {
       // The index follows comparator order. The set is copied on every call, and an index outside
       // 0 to getChildCount()-1 throws ArrayIndexOutOfBoundsException.
       return (TreeNode)(new Vector(childSet()).elementAt(childIndex));
    }

/**
 * Returns the number of children TreeNodes the receiver contains.
 */  
    public int getChildCount() {
        return childSet().size();
    }

/**
 * Returns the index of node in the receivers children.
 */  
public int getIndex(TreeNode node) {
	// node must be an SCTreeNode. The scan is linear and returns -1 when no child compares equal.
	SCTreeNode scNode = (SCTreeNode)node;
	SCTreeNodeComparator comparator = new SCTreeNodeComparator();
	Iterator iterator = childSet().iterator();
	int count = 0;
	
	while(iterator.hasNext()) {
	    if(comparator.compare(scNode, iterator.next()) == 0)
	        return count;
		count++;
	}
    return -1;
}

/**
 * Returns the parent TreeNode of the receiver.
 */  
    public TreeNode getParent() {
        // Nodes keep no parent link, so this is always null, and one node may sit under several
        // parents.
        return null;
    }

/**
 * Returns true if the receiver is a leaf.
 */  
    public boolean isLeaf() {
        return( leaf() );
    }
}
