/*
 * Builds one remote name from a fixed base name and port, then uses that name both to export a
 * local peer and to look up the remote one.
 */
package COM.pribefen.cdsdoc;

//
// This class is a container for initialization data and common operations.
//
public class ServerBroker {

	private final static int port = 8998;

	private final static String basename = "CdsdocServer";

	private String peerName;

	public ServerBroker() {
		try {
			// If building the name fails, the error is printed and peerName stays null.
			peerName = RemoteService.remoteName(basename, port);
		} catch (Exception e) {
			System.err.println("ServerBroker: " +
				"Couldn't construct peer name ");
			System.err.println(e);
		}
	}

	public ServerPeerInterface getRemotePeer() throws Exception {
		return (ServerPeerInterface) RemoteService.get(peerName);
	}

	public void export(ServerPeerInterface peer) {
		RemoteService.export(peerName, peer, port);
	}

}
