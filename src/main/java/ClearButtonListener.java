/*
 * Clears the main window's scan canvas and repaints it each time its button is pressed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//==============================================================
class ClearButtonListener implements ActionListener {
	sC1CFP_Main app;
	public ClearButtonListener(sC1CFP_Main app) {
		this.app=app;
	}	
	public void actionPerformed(ActionEvent e) {
		// clear the screen
		app.scanv.clearField();
		app.scanv.repaint();
	}

}
