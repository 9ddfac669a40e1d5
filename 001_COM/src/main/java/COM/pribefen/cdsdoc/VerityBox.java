/*
 * Holds the frame that owns the About Verity dialog; each showDialog call builds a new dialog for
 * that frame and makes it visible.
 */
package COM.pribefen.cdsdoc;

public class VerityBox {
	private SCView scView_;
	public SCView scView() {
		return scView_;
	}
	private void scView(SCView scView) {
		scView_ = scView;
	}

	private VerityDialog verityDialog_;
	private VerityDialog verityDialog() {
		return verityDialog_;
	}
	private void verityDialog(VerityDialog verityDialog) {
		verityDialog_ = verityDialog;
	}
	
	public VerityBox(SCView scView) {
		scView(scView);
	}

	public void showDialog() {
		verityDialog(new VerityDialog(scView()));
		verityDialog().setVisible(true);

	}
}
