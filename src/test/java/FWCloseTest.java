import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The platform's destroyApp(true) ends the MIDlet and its thread, paused or not. */
public class FWCloseTest extends Emulator {

	@Test
	public void destroyAppFromThePlatformEndsTheMIDletAndItsThread() throws Exception {
		Thread thread = fwThreads().get(0);
		access().pauseApp();
		access().destroyApp(true);
		assertNotSame(FW.FW, MIDletBridge.getCurrentMIDlet());
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
