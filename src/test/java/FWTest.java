/*
 * Each test drives the one FW that Emulator starts, and the tests rely on running in name order
 * because each one leaves FW in the state the next expects. pause stops the frames, so the tests
 * can set or read FW's static fields while nothing changes them, and startApp lets the frames run
 * again. The expected flake positions are built from SPEEDS and a frame count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** One FW, tested in name order: start, animation, pause and resume, then key 0 quits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FWTest extends Emulator {

	/** The fall speeds of flakes 1 to 15. */
	private static final int[] SPEEDS = {1, 2, 1, 3, 2, 1, 3, 1, 4, 1, 1, 2, 3, 4, 1};

	@Test
	public void test1StartShowsCanvasAndStartsOneThread() {
		assertSame(FW.FW, MIDletBridge.getCurrentMIDlet());
		assertSame(FW.canvas, access().getDisplayAccess().getCurrent());
		assertEquals(320, FW.canvas.getHeight());
		assertEquals(1, fwThreads().size());
	}

	@Test
	public void test2FramesMoveFlakesAndRestartThemAboveTheTop() throws Exception {
		pause();
		for (int i = 1; i <= 15; i++) {
			// With every y at 0, each flake's y after the run is its speed times the number of
			// frames.
			FW.class.getField("y" + i).setInt(null, 0);
		}
		// 321 puts flake 9 below the 320-pixel screen, so the check below expects it to count from
		// -35 and move 4 per frame.
		FW.y9 = 321;
		access().startApp();
		sleep(150);
		pause();
		// Flake 1 has speed 1 and started at 0, so its y is the frame count. For example, 5 frames
		// gives y3 = 3 × 5 = 15.
		int frames = FW.y1;
		assertTrue(frames > 0);
		for (int i = 1; i <= 15; i++) {
			int y = FW.class.getField("y" + i).getInt(null);
			assertEquals("y" + i, i == 9 ? -35 + 4 * frames : SPEEDS[i - 1] * frames, y);
		}
		assertTrue(FW.x9 >= 0 && FW.x9 < 205);
		assertTrue(FW.ngnum >= 1 && FW.ngnum <= 6);
		assertEquals(200, FW.ngim.getWidth());
		// no flake reaches x 239, and the ng picture ends at 219: the screen shows the background there
		Image screen = Image.createImage(240, 320);
		access().getDisplayAccess().paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, 239, 319, 1, 1);
		// The mask drops the alpha byte so only the RGB value is compared.
		assertEquals(0x000080, pixel[0] & 0xffffff);
		// Resumes FW, so test3 begins with frames running.
		access().startApp();
	}

	@Test
	public void test3PauseHoldsFramesAndStartAppResumesThem() throws Exception {
		pause();
		int y = FW.y1;
		sleep(150);
		assertEquals(y, FW.y1);
		access().startApp();
		assertFalse(FW.bPaused);
		sleep(150);
		assertTrue(FW.y1 != y);
		assertEquals(1, fwThreads().size());
	}

	@Test
	public void test4KeyZeroEndsTheMIDlet() throws Exception {
		Thread thread = fwThreads().get(0);
		DisplayAccess display = access().getDisplayAccess();
		// Key 1 must leave the thread running; only key 0 should end it.
		display.keyPressed(Canvas.KEY_NUM1);
		sleep(100);
		assertTrue(thread.isAlive());
		display.keyPressed(Canvas.KEY_NUM0);
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertNotSame(FW.FW, MIDletBridge.getCurrentMIDlet());
	}

	/** Pauses FW and waits until the frame under way is done. */
	private static void pause() {
		access().pauseApp();
		sleep(100);
	}
}
