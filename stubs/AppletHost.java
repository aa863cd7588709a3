// Stand-in for an applet host (no browser hosts applets now and JDK 17 has no appletviewer):
// it only creates sC1CFP_App and calls init, start, stop and destroy as a host would.
// Run: java -cp target/classes stubs/AppletHost.java
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class AppletHost {
	public static void main(String[] argv){
		final sC1CFP_App applet = new sC1CFP_App();
		final JFrame frame = new JFrame("sC1CFP_App");
		frame.getContentPane().add(applet);
		// the applet's area, the size sC1CFP_Main.main gives its panel
		applet.setPreferredSize(new Dimension(670, 600));
		applet.init();
		applet.start();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
