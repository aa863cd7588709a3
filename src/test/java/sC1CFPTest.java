/*
 * Runs sC1CFP two ways: main on the console, whose printed profile must hold positive densities
 * that each integrate to about one, and a single instance stepped 400 times, which must keep its
 * mode-zero coefficients and return to its stored state on restore_x.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class sC1CFPTest {

	@Test
	void consolePrintsDensityProfileAtTmax() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The standard streams are swapped for buffers and put back in finally, so a failing main
		// cannot leave later tests reading or writing the buffers.
		try {
			System.setIn(new ByteArrayInputStream("20\n".getBytes()));
			System.setOut(new PrintStream(buf, true));
			sC1CFP.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String[] lines = buf.toString().trim().split("\n");
		assertEquals(315, lines.length);
		double sumE = 0, sumI = 0;
		for (String line : lines) {
			String[] f = line.trim().split(" ");
			assertEquals(3, f.length);
			double ne = Double.parseDouble(f[1]), ni = Double.parseDouble(f[2]);
			assertTrue(ne > 0 && ni > 0, line);
			// Each line is x and two densities; 315 points at spacing 0.02 from minus pi span
			// about 6.3, one period, so each sum should come out near 1.
			sumE += ne * 0.02;
			sumI += ni * 0.02;
		}
		assertEquals(-Math.PI, Double.parseDouble(lines[0].split(" ")[0]), 1e-12);
		assertEquals(1.0, sumE, 0.01);
		assertEquals(1.0, sumI, 0.01);
	}

	@Test
	void stepKeepsModeZeroAndRestoreReturnsToStoredState() {
		sC1CFP sc = new sC1CFP(40, -0.025, -0.025, 0.0042, 4, 2.8, 2.8, 4, 1, 1, 0.0125);
		double[] stored = sc.x.clone();
		double je0 = sc.getJe(), ji0 = sc.getJi();
		double t0 = sc.gett();
		for (int i = 0; i < 400; i++) {
			sc.nextstep();
			sc.nextcopy();
		}
		assertEquals(1 / (2 * Math.PI), sc.get_coef(sc.ne_aindx(0)), 0);
		assertEquals(1 / (2 * Math.PI), sc.get_coef(sc.ni_aindx(0)), 0);
		assertEquals(0, sc.get_coef(sc.ne_bindx(0)), 0);
		assertEquals(0, sc.get_coef(sc.ni_bindx(0)), 0);
		assertNotEquals(stored[sc.ne_aindx(1)], sc.get_coef(sc.ne_aindx(1)));

		sc.restore_x();
		assertArrayEquals(stored, sc.x, 0);
		assertEquals(je0, sc.getJe(), 0);
		assertEquals(ji0, sc.getJi(), 0);
		// restore_x rolls back the coefficients and currents but not time: 400 steps of 0.0125
		// leave it 5 past t0.
		assertEquals(t0 + 400 * 0.0125, sc.gett(), 1e-9);
	}
}
