/*
 * Shows sC1CFP_Main in a frame and drives it through its own widgets: preset buttons, the regime
 * choice, the slider, the Clear button and mouse releases on the parameter plane. Events go
 * through the AWT event queue, and each check then requires that D, gext and the regime agree
 * across sc, sc1c, pp, scanv and the sliders. Images drawn by the canvases are read back as pixel
 * arrays, either to compare them with an earlier copy or to count pixels that differ from a
 * background colour.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the window's own listeners, as a user's clicks would; needs a display (Xvfb in CI). */
class sC1CFP_MainTest {
	sC1CFP_Main m;
	JFrame frame;

	@BeforeEach
	void show() throws Exception {
		m = new sC1CFP_Main();
		m.setPreferredSize(new Dimension(670, 600));
		frame = new JFrame("sC1CFP");
		frame.getContentPane().add(m);
		frame.pack();
		frame.setVisible(true);
		awaitFirstPaint(m);
	}

	// both canvases start their threads on their first paint
	static void awaitFirstPaint(sC1CFP_Main m) throws InterruptedException {
		// Polls every 20 ms for up to 10 s; only scanv's flag is asserted afterwards, so a late
		// sgcanvas paint does not fail the wait.
		long end = System.currentTimeMillis() + 10000;
		while ((m.scanv.isFirst || m.sgcanvas.isFirst) && System.currentTimeMillis() < end) Thread.sleep(20);
		assertFalse(m.scanv.isFirst, "first paint");
	}

	@AfterEach
	void close() {
		m.stop();
		frame.dispose();
	}

	static void fire(Component c, AWTEvent e) throws Exception {
		// invokeAndWait returns only after the listener has run, so the assertions that follow see
		// its result.
		EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
	}

	/**
	 * The first two checks allow tolerance on the expected values; after that the actual values
	 * are used, so every other view must match them exactly.
	 */
	void assertEverywhere(double D, double g) {
		assertEquals(D, m.sc.getD(), D * 0.02);
		assertEquals(g, m.sc.getgext(), 0.03);
		D = m.sc.getD();
		g = m.sc.getgext();
		double[][] views = { { m.sc1c.getD(), m.sc1c.getgext() }, { m.pp.D, m.pp.gext }, { m.scanv.D, m.scanv.g } };
		for (double[] v : views) {
			assertEquals(D, v[0]);
			assertEquals(g, v[1]);
		}
		// Slider positions map linearly, for example bar[0] at 220 gives 5 - 2.2 = 2.8 and bar[1]
		// at 140 gives 0.03 - 0.014 = 0.016.
		assertEquals(g, 5 - 5 * m.bar[0].getValue() / 500.0, 0.011);
		assertEquals(D, 0.03 - 0.028 * m.bar[1].getValue() / 280.0, 0.00011);
	}

	void assertRegime(double ri, int choice) {
		assertEquals(ri, m.sc.getri());
		assertEquals(ri, m.sc1c.getri());
		assertEquals(choice, m.pchoice.getSelectedIndex());
	}

	int[] plane() {
		return pixels((BufferedImage) m.scanv.paramimage);
	}

	static int[] pixels(BufferedImage im) {
		return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
	}

	@Test
	void presetsSetValuesAndRegime() throws Exception {
		int[] plane0 = plane();
		fire(m.pb[1], new ActionEvent(m.pb[1], ActionEvent.ACTION_PERFORMED, "Weak Sync."));
		assertEverywhere(0.0045, 4.5);
		assertRegime(-0.045, 1);
		assertFalse(java.util.Arrays.equals(plane0, plane()));

		// After one step, Chaos must still redraw the plane pixel for pixel as it first was, so
		// the plane depends on the preset and not on the simulation state.
		m.sc.nextstep();
		m.sc.nextcopy();
		fire(m.pb[0], new ActionEvent(m.pb[0], ActionEvent.ACTION_PERFORMED, "Chaos"));
		assertEverywhere(0.0042, 2.8);
		assertRegime(-0.025, 0);
		assertArrayEquals(plane0, plane());
	}

	@Test
	void readoutFollowsPresetUnderACommaLocale() throws Exception {
		fire(m.pb[1], new ActionEvent(m.pb[1], ActionEvent.ACTION_PERFORMED, "Weak Sync."));
		BufferedImage shown = new BufferedImage(600, 50, BufferedImage.TYPE_INT_RGB);
		BufferedImage expected = new BufferedImage(600, 50, BufferedImage.TYPE_INT_RGB);
		Graphics g = expected.getGraphics();
		g.setColor(Color.white);
		g.fillRect(10, 0, 200, 20);
		g.setColor(Color.black);
		g.drawString("D=0.0045, gext=4.5", 10, 15);
		Locale saved = Locale.getDefault(Locale.Category.FORMAT);
		// Under a locale that writes decimal commas, the readout must still draw the same pixels
		// as the dotted string drawn here, with the same white box behind it.
		Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
		try {
			m.pp.paint(shown.getGraphics());
		} finally {
			Locale.setDefault(Locale.Category.FORMAT, saved);
		}
		assertArrayEquals(pixels(expected), pixels(shown));
	}

	@Test
	void sliderSetsD() throws Exception {
		m.bar[1].setValue(140);
		// The adjustment event is dispatched separately with the same value, 140, which maps to D
		// 0.016 while gext stays 2.8.
		fire(m.bar[1], new AdjustmentEvent(m.bar[1], AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
				AdjustmentEvent.TRACK, 140));
		assertEverywhere(0.016, 2.8);
	}

	@Test
	void choiceSwitchesRegimeAndCurves() throws Exception {
		int[] plane0 = plane();
		m.pchoice.select(1);
		fire(m.pchoice, new ItemEvent(m.pchoice, ItemEvent.ITEM_STATE_CHANGED, "rI=-0.045", ItemEvent.SELECTED));
		assertRegime(-0.045, 1);
		assertFalse(java.util.Arrays.equals(plane0, plane()));
	}

	@Test
	void clearWipesFieldPanels() throws Exception {
		BufferedImage traj = (BufferedImage) m.scanv.jimage;
		long end = System.currentTimeMillis() + 10000;
		while (count(traj, 0xff000000) == 0 && System.currentTimeMillis() < end) Thread.sleep(20);
		Thread field = m.scanv.mythread;
		// The field thread is stopped and joined first, so nothing is drawn between Clear and the
		// pixel counts.
		m.scanv.shouldStop = true;
		field.join(5000);
		assertTrue(count(traj, 0xff000000) > 0, "trajectory drawn");
		fire(m.cb, new ActionEvent(m.cb, ActionEvent.ACTION_PERFORMED, "Clear"));
		assertEquals(0, count(traj, 0xff000000));
		assertEquals(0, count((BufferedImage) m.scanv.neimage, 0xff444444));
	}

	// pixels of another colour than bg
	static int count(BufferedImage im, int bg) {
		int n = 0;
		for (int rgb : pixels(im)) if (rgb != bg) n++;
		return n;
	}

	@Test
	void releaseOnPlaneSetsValuesInsideRangesOnly() throws Exception {
		int x = m.scanv.D2i(0.01), y = m.scanv.g2i(2.0);
		fire(m.scanv, new MouseEvent(m.scanv, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
		assertEverywhere(0.01, 2.0);
		// The test expects these releases to land outside the plane's ranges, so D and gext must
		// stay as set by the first release.
		fire(m.scanv, new MouseEvent(m.scanv, MouseEvent.MOUSE_RELEASED, 0, 0, 250, y, 1, false));
		fire(m.scanv, new MouseEvent(m.scanv, MouseEvent.MOUSE_RELEASED, 0, 0, x, 230, 1, false));
		assertEverywhere(0.01, 2.0);
	}
}
