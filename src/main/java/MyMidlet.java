import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: shows MyCanvas and runs its game loop while the MIDlet is active.
 */
public class MyMidlet extends MIDlet {

	private MyCanvas canvas;

	protected void startApp() {
		// startApp runs again after a pause; the same canvas keeps its state.
		if (canvas == null)
			canvas = new MyCanvas();
		Display.getDisplay(this).setCurrent(canvas);
		// A fresh loop thread each time, since pauseApp ended the last one.
		canvas.start();
	}

	protected void pauseApp() {
		canvas.stop();
	}

	protected void destroyApp(boolean unconditional) {
		if (canvas != null)
			canvas.stop();
	}
}
