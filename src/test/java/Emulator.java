import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FW in MicroEmulator's headless mode on the 240 by 320 device, as the emulator runs it.
 * FW's state is static, so each test class that extends this one runs in its own JVM.
 */
public abstract class Emulator {

	@BeforeClass
	public static void startFW() {
		Headless.main(new String[] {"--rms", "memory", "--device", "org/microemu/device/large/device.xml",
				"--appclassloader", "system", "FW"});
		for (int i = 0; i < 200 && FW.ngim == null; i++) {
			sleep(25);
		}
	}

	static MIDletAccess access() {
		return MIDletBridge.getMIDletAccess(FW.FW);
	}

	/** The threads that are running FW.run. */
	static List<Thread> fwThreads() {
		List<Thread> threads = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement element : thread.getStackTrace()) {
				if (element.getClassName().equals("FW") && element.getMethodName().equals("run")) {
					threads.add(thread);
				}
			}
		}
		return threads;
	}

	static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
