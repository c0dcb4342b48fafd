import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * FW's canvas. FW draws from its own thread, so the drawing helpers paint into an off-screen 240 by
 * 320 frame, and _repaint puts that frame on the screen.
 */
public class M extends Canvas {

	private Display display;
	
	private Image frame = Image.createImage(240, 320);
	private Graphics buffer = frame.getGraphics();
	private Random random = new Random();
	private int keyClicked;

	public M(Display display) {
		this.display = display;
		// FW draws for the whole 240 by 320 screen, with no title or command bar
		setFullScreenMode(true);
	}

	public void _showCanvas() {
		display.setCurrent(this);
	}

	public Image _loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException e) {
			throw new RuntimeException("cannot load " + name);
		}
	}

	public void _drawImage(Image image, int x, int y) {
		buffer.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void _setColor(int r, int g, int b) {
		buffer.setColor(r, g, b);
	}

	public void _fillRect(int x, int y, int w, int h) {
		buffer.fillRect(x, y, w, h);
	}

	public void _repaint() {
		repaint();
		serviceRepaints();
	}

	protected void paint(Graphics g) {
		g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public int _random(int n) {
		return random.nextInt(n);
	}

	/**
	 * Sleeps ms, then goes on sleeping while the platform has FW paused.
	 */
	public void _delay(int ms) {
		do {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
			}
		} while (FW.bPaused);
	}

	/**
	 * The key code of the last key pressed since the last call, 0 where none.
	 */
	public synchronized int _getKeyClicked() {
		int key = keyClicked;
		keyClicked = 0;
		return key;
	}

	protected synchronized void keyPressed(int keyCode) {
		keyClicked = keyCode;
	}
}
