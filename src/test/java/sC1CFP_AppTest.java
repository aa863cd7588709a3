import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The applet under a host's calls, as stubs/AppletHost makes them; needs a display (Xvfb in CI). */
class sC1CFP_AppTest {

	@Test
	void simulationsRunOnAfterStopAndStartAndEndAtDestroy() throws Exception {
		sC1CFP_App applet = new sC1CFP_App();
		JFrame frame = new JFrame("sC1CFP_App");
		frame.getContentPane().add(applet);
		applet.setPreferredSize(new Dimension(670, 600));
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
		sC1CFP_Main m = applet.sc1cm;
		sC1CFP_MainTest.awaitFirstPaint(m);
		Thread field = m.scanv.mythread, raster = m.sgcanvas.gcs_thread;
		// the page is left and shown again
		applet.stop();
		applet.start();
		Thread.sleep(100);
		assertTrue(field.isAlive() && raster.isAlive(), "running after stop and start");
		applet.destroy();
		field.join(5000);
		raster.join(5000);
		assertFalse(field.isAlive(), "field thread");
		assertFalse(raster.isAlive(), "raster thread");
		frame.dispose();
	}
}
