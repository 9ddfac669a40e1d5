package COM.pribefen.cdsdoc;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
* Configures the look and feel of the about panel.
*/
public class AboutPanel extends PicturePanel
{
    // Font samples.
    private static Font fontA = new Font ("Helvetica", Font.PLAIN, 11);
    /**
     * Sizes are in points: 11 for the header, 8 for the legal lines.
     */
    private static Font fontB = new Font ("Helvetica", Font.PLAIN, 8);
    
    // instance field and methods
    private String header() {
        return header_;
    }
    private void header(String header) {
    	header_ = header; }
    private String header_;
    
    private String body() {
        return body_;
    }
    private void body(String body) {
    	body_ = body; }
    private String body_;
    
    // initiation
    public AboutPanel(String imagePath)
    {
        super(imagePath);
        // Both strings start empty, so a repaint before setText draws nothing instead of passing
        // null to drawString.
        initialize();
    }
    private void initialize() {
        header(""); body("");
    }

    // public methods
    public void setText(
        String appName, double appVersion, String copyright)
    {
        // For appName "Docs" and version 2.5 the header reads "Docs / version 2.5"; a whole
        // version such as 3 prints as 3.0.
        header(appName + " / " + "version " + appVersion);
        body(copyright);
    }

    // render method
    public void paintComponent(Graphics g)
    {
        imageIcon().paintIcon(this, g, 0, 0);
        g.setFont(fontA);
        g.setColor(Color.white);
        g.drawString(header(), 140, 36);
        g.setFont(fontB);
        g.setColor(Color.black);
        g.drawString(body() + " All rights reserved.", 140, 150);
        // The two fixed lines sit 15 pixels apart below the body line, all starting at x 140.
        g.drawString("Cadence is a registered trademark, and the Cadence" +
        		 "logo is a trademark of ", 140, 165);
        g.drawString("Cadence Design Systems, Inc. All others are " +
         		 "properties of their holders.", 140, 180);
     }
}
