/*
 * Panel that loads an image from the class path and draws it at its top-left corner, sizing itself
 * to the image. The constructor stores the resource name, then loads the icon once; the icon stays
 * null when no resource of that name is found.
 */
package COM.pribefen.cdsdoc;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PicturePanel extends JPanel {

	private String pictureFile_;
	protected ImageIcon imageIcon_;

	private String pictureFile() {
		return pictureFile_;
	}

	private void pictureFile(String pictureFile) {
		pictureFile_ = pictureFile;
	}

	protected ImageIcon imageIcon() {
		return imageIcon_;
	}

	protected void imageIcon(ImageIcon imageIcon) {
		imageIcon_ = imageIcon;
	}

	public PicturePanel(String pictureFile) {
		super();
		pictureFile(pictureFile);
		initialize();
	}
	
	private void initialize() {
		// The name is resolved by the system class loader, from the class path root rather than
		// this class's package.
		URL url = ClassLoader.getSystemResource( pictureFile() );
		if ( url != null ) {
			imageIcon(new ImageIcon(url));
		}
	}
	
	/**
	 * Preferred and minimum size both equal the image size, so a window packed around the panel
	 * fits the picture exactly.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(imageIcon().getIconWidth(), imageIcon().getIconHeight());
	}
	
	public Dimension getMinimumSize() {
		return new Dimension(imageIcon().getIconWidth(), imageIcon().getIconHeight());
	}
	
	public void paintComponent(Graphics g) {
		// Draws the image at the origin without filling the background first.
		imageIcon().paintIcon( this, g, 0, 0 );
	}
}
