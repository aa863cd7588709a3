import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//==============================================================
class ClearButtonListener implements ActionListener {
	sC1CFP_Main sc;
	public ClearButtonListener(sC1CFP_Main sc) {
		this.sc=sc;
	}	
	public void actionPerformed(ActionEvent e) {
		// clear the screen
		sc.scanv.clearField();
		// Repaint right after clearing so the emptied field shows at once.
		sc.scanv.repaint();
	}

}
