/*
 * Tests the raster canvas against sClass1Canonical and the DoubleList it uses for spikes. One
 * ModifyPix call must colour exactly column xnow, draw the black marker in the next column and
 * leave the column before untouched. A second call, made after stop, must still advance the model
 * one step and then reset the thread fields.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class sClass1CanonicalTest {

	@Test
	void rasterColoursColumnAndStopsOnRequest() {
		sClass1Canonical c1c = new sClass1Canonical(100, -0.025, -0.025, 4, 2.8, 2.8, 4, 0.0042, 0.05);
		GraphCanvassC1C canvas = new GraphCanvassC1C(600, 200, 0., 600, 0., 200, "time", "neuron", 1, 4,
				0xFFFF00, 128, c1c);
		for (int i = 0; i < 400; i++) c1c.nextstep();
		// The blue channel is 128 - 128 * p / 2, so p = 1 gives 64 and p = 2 gives 0.
		canvas.xnow = 10;
		canvas.ModifyPix();
		assertEquals(21.0, c1c.gett(), 1e-9);
		for (int row = 0; row < 200; row++) {
			assertEquals(0xff, canvas.pix[row * 600 + 10] >>> 24, "row " + row);
			assertEquals(0xff000000, canvas.pix[row * 600 + 11], "marker row " + row);
			assertEquals(0, canvas.pix[row * 600 + 9]);
		}
		// excitatory neuron i on row N+i from the bottom, inhibitory neuron i on row i
		for (int i = 0; i < 100; i++) {
			assertEquals((int) (128 - 128 * c1c.p_e(i) / 2), canvas.pix[(99 - i) * 600 + 10] & 0xff);
			assertEquals((int) (128 - 128 * c1c.p_i(i) / 2), canvas.pix[(199 - i) * 600 + 10] & 0xff);
		}

		canvas.threadActive = true;
		// A placeholder thread stands in for a running one, so ModifyPix can be seen to clear
		// gcs_thread without starting anything.
		canvas.gcs_thread = new Thread();
		canvas.stop();
		canvas.ModifyPix();
		assertFalse(canvas.shouldStop);
		assertFalse(canvas.threadActive);
		assertNull(canvas.gcs_thread);
		// The stopping call still advances time by one 0.05 step.
		assertEquals(21.05, c1c.gett(), 1e-9);
	}

	@Test
	void spikeListRunsNewestFirstAndIsCutAtTheCursor() {
		DoubleList list = new DoubleList();
		for (double t : new double[] {1, 2, 3, 4}) list.add(t);
		assertEquals(List.of(4.0, 3.0, 2.0, 1.0), scan(list, 0));
		// cut at the first entry below 2.5: it and all older ones go
		assertEquals(List.of(4.0, 3.0), scan(list, 2.5));
		assertEquals(List.of(4.0, 3.0), scan(list, 0));
		// A minimum above the head cuts at the head, which empties the list.
		assertEquals(List.of(), scan(list, 10));
		assertEquals(List.of(), scan(list, 0));
	}

	// walks the list as sClass1Canonical.nextstep does, cutting at the first value below min
	private static List<Double> scan(DoubleList list, double min) {
		List<Double> seen = new ArrayList<>();
		list.setiterator();
		while (list.exist()) {
			if (list.get() < min) {
				list.removeFromHere();
				break;
			}
			seen.add(list.get());
			list.iterate();
		}
		return seen;
	}
}
