package COM.pribefen.cdsdoc;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMI interface class for peers. 
 */
public interface PeerInterface extends Remote {

    /**
     * Remote method.
     *
     * @return 1
     * @throws RemoteException Thrown if unable to communicate with peer.
     */
    int ping() throws RemoteException;

    /**
     * Remote method for showing the specified hierarchy.
     *
     * @param path The path of the hierarchy.
     * @throws RemoteException Thrown if unable to communicate with peer.
     */
    void show(String path) throws RemoteException;

    /**
     * Remote method for showing the current hierarchy; Peer re-notifies observers without changing
     * the selection.
     */
    void show() throws RemoteException;

}
