/*
 * Modal dialog that shows a PicturePanel filling its content pane, with an OK button over the
 * picture's bottom-right corner that closes the dialog. Construction stores the panel, adds
 * picture and button, packs and fixes the size; each show centres it on the owner.
 */
package COM.pribefen.cdsdoc;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

public class PictureDialog extends SCDialog {

	protected PicturePanel picturepanel_;

	protected PicturePanel picturepanel() {
		return picturepanel_;
	}

	protected void picturepanel(PicturePanel value) {
		picturepanel_ = value;
	}

	public PictureDialog(JFrame parent, PicturePanel picturepanel) {
		super(parent, true);
		
		picturepanel(picturepanel);
		
		initialize();
	}
	
	private void initialize() {
			
		initPicture();
		initButton();
			
		// Packing after both additions sizes the dialog from the panel's preferred size, which is
		// the image size.
		pack();
		setResizable(false);
	}

	private void initPicture() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(picturepanel());
	}
	
	private void initButton() {
		SCButton b = new SCButton(this, "OK", new DialogCloseCommand(this));
		PicturePanel pp = picturepanel();

		// A null layout makes the panel keep the exact bounds set on the button below.
		pp.setLayout(null);
		pp.add(b);
		
		Dimension size = pp.getPreferredSize();
		Dimension bSize = b.getPreferredSize();
		// With a 300x200 picture and an 80x25 button, the button lands at x=217, y=172, leaving a
		// 3-pixel margin.
		b.setBounds(size.width - bSize.width - 3,
				size.height - bSize.height - 3,
				bSize.width, bSize.height);
	}
	
	public void setVisible(boolean visible) {
		setLocationRelativeTo(getOwner());
		super.setVisible(visible);
	}
	
}
