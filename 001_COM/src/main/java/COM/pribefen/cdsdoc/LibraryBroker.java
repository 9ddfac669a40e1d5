package COM.pribefen.cdsdoc;

//
// locates and exports the remote peer service
//

public class LibraryBroker {

    /**
     * The same port is used both to name and to export the service, so every process computes the
     * same peer name.
     */
    private static final int port = 8999;

    private String peerName;

    public LibraryBroker() {
	try {
	    peerName = 
		RemoteService.remoteName("CdsdocPeerService", port);
	} catch (Exception e) {
	    System.err.println("LibraryBroker: constructor: " + e);
	}
    }

    /**
     * Tries to retrieve a peer object and returns it.
     *
     * @return the retrieved peer.
     * @throws Exception Throws general exception for any problem encountered.
     */
    public PeerInterface getRemotePeer() throws Exception {
	return (PeerInterface)RemoteService.get(peerName);
    }

    public void export(PeerInterface peer) {
	RemoteService.export(peerName, peer, port);
    }

}
