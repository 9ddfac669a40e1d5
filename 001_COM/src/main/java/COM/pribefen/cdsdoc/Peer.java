package COM.pribefen.cdsdoc;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI server object that LibraryBroker exports, letting a remote caller ping this process or make
 * it show a hierarchy.
 */
public class Peer 
    extends UnicastRemoteObject 
    implements PeerInterface {

    // Instance variables

    /**
     * The application that created this process.
     */
    private DynamicMenus dynamicMenus_;

    /**
     * Property method for 'dynamicMenus_'.
     *
     * @return The application that created this process.
     */
    private DynamicMenus dynamicMenus() {
	return dynamicMenus_;
    }

    /**
     * Property method for 'dynamicMenus_'.
     *
     * @param dynamicMenus_ The application that created this process.
     */
    private void dynamicMenus(DynamicMenus dynamicMenus_) {
	this.dynamicMenus_ = dynamicMenus_;
    }

    // Constructors

    /**
     * Constructor.
     *
     * @param dynamicMenus The application that created this process.
     * @throws RemoteException Can't create remote object.
     */
    public Peer(DynamicMenus dynamicMenus) throws RemoteException {
	// The UnicastRemoteObject constructor exports this object as soon as it is created.
	super();
	dynamicMenus(dynamicMenus);
    }

    /**
     * Utility method that simply responds to a ping.
     *
     * @return 1
     * @throws RemoteException Thrown if unable to communicate with peer.
     */
    public int ping() throws RemoteException {
	return 1;
    }

    /**
     * Shows a different hierarchy.
     * 
     * @param path The path of the hierarchy.
     * @throws RemoteException Thrown if unable to communicate with peer.
     */
    public void show(String path) throws RemoteException {
	// add() must run first, because selection only finds paths already in the hierarchy list.
	dynamicMenus().hierarchySelector().add(path);
	dynamicMenus().hierarchySelector().selectAndPublicize(path);
    }

    /**
     * Shows the current hierarchy.
     * 
     * @throws RemoteException Thrown if unable to communicate with peer.
     */
    public void show() throws RemoteException {
	// Re-notifies observers without changing the selection; the combo box then brings the view to
	// the front.
	dynamicMenus().hierarchySelector().publicize();
    }

}
