/*
 * Holds status text, a progress maximum and a progress value, and notifies its observers after
 * every single field change, so reset sends three notifications.
 */
package COM.pribefen.cdsdoc;

import java.util.Observable;

public class StatusBoard extends Observable {
	private String text_;

	public void text(String text) {
		text_ = text;
		publicize();
	}

	public String text() {
		return text_;
	}


	private int progressMax_;

	public void progressMax(int progress) {
		progressMax_ = progress;
		publicize();
	}

	public int progressMax() {
		return progressMax_;
	}



	private int progress_;

	public void progress(int progress) {
		progress_ = progress;
		publicize();
	}

	public int progress() {
		return progress_;
	}

	public StatusBoard () {
		initialize();
	}

	private void initialize() {
		reset();
	}

	public void reset() {
		text("");
		progressMax(0);
		progress(0);

	}

	/**
	 * Skips the update when it would exceed the maximum rather than clamping it: with progress 8
	 * and maximum 10, adding 3 leaves progress at 8.
	 */
	public void progressIncr(int increment) {
		int tmpProgress;
		tmpProgress = progress() + increment;
		if(tmpProgress <= progressMax()) {
			progress(tmpProgress);
		}
	}

	/**
	 * setChanged must come first, since Observable notifies observers only while its changed flag
	 * is set.
	 */
	public void publicize() {
		setChanged();
		notifyObservers();
	}
}
