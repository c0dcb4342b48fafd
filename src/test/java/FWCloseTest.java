import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 5: the platform's destroyApp(true) ends the MIDlet. */
public class FWCloseTest extends Emulator {

	@Test
	public void destroyAppFromThePlatformEndsTheMIDlet() throws Exception {
		access().destroyApp(true);
		assertNotSame(FW.FW, MIDletBridge.getCurrentMIDlet());
	}
}
