package COM.pribefen.cdsdoc;

import javax.swing.JFrame;

/**
* Provides controlled access to information
* from the AboutBox.
*/
public class AboutDialog extends PictureDialog
{
    // initialization
    public AboutDialog(JFrame owner)
    {
        // Each dialog gets its own AboutPanel. The text method below casts picturepanel() back to
        // it.
        super(owner,
            new AboutPanel(
                "COM/pribefen/cdsdoc/splash.gif"));
    }
    
    // public methods
    public void text(
        String appName, double appVersion, String copyright)
    {
        setTitle("About " + appName);
        ((AboutPanel) picturepanel()).setText(
            appName, appVersion, copyright);
    }
}
