/*
 * Shows a StatusBoard as a fixed-size progress bar beside a text label. Once the panel is
 * registered as an observer, update copies the board's text and then either clears the bar when
 * the maximum is 0, or sets the maximum and then the value. This order means the percentage is
 * computed against the new maximum.
 */
package COM.pribefen.cdsdoc;

import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class StatusPanel extends JPanel implements Observer {
	private JProgressBar progressBar;
	private JLabel statusLabel;
	
	public StatusPanel() {
		super();
		// Lay the bar and the label out horizontally
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		
		progressBar=new JProgressBar();
		progressBar.setBorder(BorderFactory.createLoweredBevelBorder());
		
		// NOTE these can be overriden by setting
		// with progressBar.setXXSize(someDimension) methods.
		progressBar.setMinimumSize(new Dimension(80,20));
		progressBar.setPreferredSize(new Dimension(80,20));
		progressBar.setMaximumSize(new Dimension(80,20));
		
		progressBar.setStringPainted(true);

		add(progressBar);

		// Make a little room between panels
		add(Box.createRigidArea(new Dimension(1,0)));
		
		statusLabel=new JLabel();
		statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		statusLabel.setMinimumSize(new Dimension(100,20));
		// The label may widen to 1000 pixels while the bar stays at 80, so extra horizontal space
		// goes to the label.
		statusLabel.setMaximumSize(new Dimension(1000,20));
		
		add(statusLabel);
	}
	
	public void update(Observable o, Object arg) {
		StatusBoard statusBoard = (StatusBoard) o;
		setText(statusBoard.text());
		// A maximum of 0 means no progress is being tracked, so the bar is emptied instead of
		// scaled.
		if (statusBoard.progressMax() == 0) {
			resetBar();
			
		} else {
			// The maximum is set before the value, so the value is not clamped to the previous
			// range.
			setMaximum(statusBoard.progressMax());
			setValue(statusBoard.progress());
		}
	}

	public void setText(String text) {
		statusLabel.setText(text);	
	}
	
	public void setMaximum(int max) {
		progressBar.setMaximum(max);
	}
	
	public void setValue(int value) {
		progressBar.setValue(value);
		// The percentage is truncated: with minimum 0, maximum 3 and value 1, getPercentComplete
		// gives 0.333 and the bar shows "33%".
		progressBar.setString(String.valueOf((int)(progressBar.getPercentComplete()*100))+ "%");
	}

	public void reset() {
		setText(" ");
		resetBar();
	}

	private void resetBar() {
		progressBar.setValue(progressBar.getMinimum());
		progressBar.setString("");		
	}
}
