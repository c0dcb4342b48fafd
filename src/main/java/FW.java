/*
 * Runs a snowfall greeting animation on a MIDlet canvas. The constructor creates the M canvas and
 * stores the instance in the static FW. The first startApp shows the canvas and starts a thread
 * running run(). run loads the images, scatters fifteen flakes and then loops once per frame: it
 * picks a greeting image, recycles flakes that fell off the bottom, moves each flake down, redraws
 * everything and waits. All of this state lives in static fields shared by the thread and the
 * lifecycle methods.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements Runnable {

	private Display display;
	
	/**
	 * Set by the constructor so that the static exitApp can reach the instance's destroyApp.
	 */
	public static FW FW;
	
	public static M canvas;
	
	public static boolean bPaused = false;
	/**
	 * Guards startApp so the canvas is shown and the worker thread is started only once. A later
	 * resume after pauseApp only clears bPaused.
	 */
	public static boolean bFirst = true;
	public static int ngnum;
	
	public static void exitApp() {
		FW.destroyApp(true);
	}		

	public FW() {
		display = Display.getDisplay(this);

		canvas = new M(display);	
		
		FW = this;
	}

	public void startApp() {
		if (bFirst) {
			canvas._showCanvas();
			(new Thread(this)).start();
			bFirst = false;
		}
		bPaused = false;
	}

	public void pauseApp() {
		bPaused = true;
	}

	/**
	 * Also reached through exitApp when key 0 ends the loop; notifyDestroyed tells the platform
	 * the MIDlet is finished. A null display ends the loop in run, and clearing bPaused lets it
	 * out of a paused _delay, so a destroy from the platform also ends the thread.
	 */
	public void destroyApp(boolean unconditional) {
		display = null;
		bPaused = false;
		System.gc();
		this.notifyDestroyed();
	}

	/**
	 * Flake positions. x starts from _random(205) and y from _random(295), and a flake returns to
	 * y = -35 once y passes 320.
	 */
	public static int x1;public static int x2;public static int x3;public static int x4;public static int x5;public static int x6;public static int x7;public static int x8;public static int x9;public static int x10;public static int x11;public static int x12;public static int x13;public static int x14;public static int x15;
	public static int y1;public static int y2;public static int y3;public static int y4;public static int y5;public static int y6;public static int y7;public static int y8;public static int y9;public static int y10;public static int y11;public static int y12;public static int y13;public static int y14;public static int y15;
	/**
	 * Drawn at 0,0 every frame under the greeting and the flakes.
	 */
	public static Image newyear;
	/**
	 * Replaced every frame with the image named by ngnum.
	 */
	public static Image ngim;
	public static Image snow1;
	public static Image snow2;
	public static Image snow3;
	public static Image snow4;
	public static Image snow5;
	public static Image snow6;
	public static Image snow7;
	public static Image snow8;
	public static Image snow9;
	public static Image snow10;
	public static Image snow11;
	public static Image snow12;
	public static Image snow13;
	public static Image snow14;
	public static Image snow15;
	public void run() {
		snow1 = canvas._loadImage("/snow.png");
		snow2 = canvas._loadImage("/snow.png");
		snow3 = canvas._loadImage("/snow.png");
		snow4 = canvas._loadImage("/snow.png");
		snow5 = canvas._loadImage("/snow.png");
		snow6 = canvas._loadImage("/snow.png");
		snow7 = canvas._loadImage("/snow.png");
		snow8 = canvas._loadImage("/snow.png");
		snow9 = canvas._loadImage("/snow.png");
		snow10 = canvas._loadImage("/snow.png");
		snow11 = canvas._loadImage("/snow.png");
		snow12 = canvas._loadImage("/snow.png");
		snow13 = canvas._loadImage("/snow.png");
		snow14 = canvas._loadImage("/snow.png");
		snow15 = canvas._loadImage("/snow.png");
		newyear = canvas._loadImage("/newyear.png");
		// Starting heights are spread over the screen, so flakes are already visible in the first
		// frame instead of all entering from the top together.
		x1 = canvas._random(205);y1 = canvas._random(295);
		x2 = canvas._random(205);y2 = canvas._random(295);
		x3 = canvas._random(205);y3 = canvas._random(295);
		x4 = canvas._random(205);y4 = canvas._random(295);
		x5 = canvas._random(205);y5 = canvas._random(295);
		x6 = canvas._random(205);y6 = canvas._random(295);
		x7 = canvas._random(205);y7 = canvas._random(295);	
		x8 = canvas._random(205);y8 = canvas._random(295);
		x9 = canvas._random(205);y9 = canvas._random(295);
		x10 = canvas._random(205);y10 = canvas._random(295);
		x11 = canvas._random(205);y11 = canvas._random(295);
		x12 = canvas._random(205);y12 = canvas._random(295);
		x13 = canvas._random(205);y13 = canvas._random(295);
		x14 = canvas._random(205);y14 = canvas._random(295);
		x15 = canvas._random(205);y15 = canvas._random(295);
		do 
		{
			// Chosen anew each pass, so the greeting image can change every frame and is loaded
			// again each time.
			ngnum = canvas._random(6)+1;
			ngim = canvas._loadImage("/ng" + ngnum + ".png");
			// flakes that fell below the screen restart above it
			if (y1 > 320) snow1();
			if (y2 > 320) snow2();			
			if (y3 > 320) snow3();		
			if (y4 > 320) snow4();			
			if (y5 > 320) snow5();		
			if (y6 > 320) snow6();			
			if (y7 > 320) snow7();		
			if (y8 > 320) snow8();			
			if (y9 > 320) snow9();		
			if (y10 > 320) snow10();			
			if (y11 > 320) snow11();		
			if (y12 > 320) snow12();			
			if (y13 > 320) snow13();					
			if (y14 > 320) snow14();					
			if (y15 > 320) snow15();					
			
			// Each flake has a fixed speed of 1 to 4 pixels per frame. For example, flake 9
			// restarts at -35 and gains 4 per frame, so after 89 frames it is at 321 and the check
			// above resets it on the next pass.
			y1++;y2+=2;y3++;y4+=3;y5+=2;y6++;y7+=3;y8++;y9+=4;y10++;y11++;y12+=2;y13+=3;y14+=4;y15++;
			// Clearing first erases the previous frame. The draw order that follows puts the
			// background at the bottom and the flakes on top.
			cls();
			
			canvas._drawImage(newyear, 0, 0);			
			canvas._drawImage(ngim, 20, 10);			
			canvas._drawImage(snow1, x1, y1);
			canvas._drawImage(snow2, x2, y2);
			canvas._drawImage(snow3, x3, y3);			
			canvas._drawImage(snow4, x4, y4);
			canvas._drawImage(snow5, x5, y5);
			canvas._drawImage(snow6, x6, y6);			
			canvas._drawImage(snow7, x7, y7);
			canvas._drawImage(snow8, x8, y8);
			canvas._drawImage(snow9, x9, y9);			
			canvas._drawImage(snow10, x10, y10);
			canvas._drawImage(snow11, x11, y11);
			canvas._drawImage(snow12, x12, y12);			
			canvas._drawImage(snow13, x13, y13);
			canvas._drawImage(snow14, x14, y14);
			canvas._drawImage(snow15, x15, y15);					
			canvas._repaint();
			// Paces the loop, and pauses here while bPaused is set.
			canvas._delay(25);
		// key 0 quits, or the platform has destroyed the MIDlet
		} while (display != null && canvas._getKeyClicked() != Canvas.KEY_NUM0);
		// Only the key-0 exit calls exitApp. When display is already null, destroyApp has run, and
		// notifyDestroyed is not called a second time.
		if (display != null) exitApp();
	}
	/**
	 * Fills a 240 by 320 white area, the same screen size the flake bounds of 205 and 320 work
	 * within.
	 */
	public static void cls() {
		canvas._setColor(255, 255, 255);
		canvas._fillRect(0, 0, 240, 320);
	}
	/**
	 * Puts flake 1 at a new random column 35 pixels above the top, so it slides in rather than
	 * appearing at once. snow2 to snow15 do the same for their flakes.
	 */
	public static void snow1(){
		x1 = canvas._random(205);
		y1 = -35;
	}	
	
	public static void snow2(){
		x2 = canvas._random(205);
		y2 = -35;
	}
	
	public static void snow3(){
		x3 = canvas._random(205);
		y3 = -35;
	}
	
	public static void snow4(){
		x4 = canvas._random(205);
		y4 = -35;
	}
	
	public static void snow5(){
		x5 = canvas._random(205);
		y5 = -35;
	}
	
	public static void snow6(){
		x6 = canvas._random(205);
		y6 = -35;
	}
	
	public static void snow7(){
		x7 = canvas._random(205);
		y7 = -35;
	}
	
	public static void snow8(){
		x8 = canvas._random(205);
		y8 = -35;
	}
	
	public static void snow9(){
		x9 = canvas._random(205);
		y9 = -35;
	}
	
	public static void snow10(){
		x10 = canvas._random(205);
		y10 = -35;
	}
	
	public static void snow11(){
		x11 = canvas._random(205);
		y11 = -35;
	}

	public static void snow12(){
		x12 = canvas._random(205);
		y12 = -35;
	}
	
	public static void snow13(){
		x13 = canvas._random(205);
		y13 = -35;
	}
	
	public static void snow14(){
		x14 = canvas._random(205);
		y14 = -35;
	}
	
	public static void snow15(){
		x15 = canvas._random(205);
		y15 = -35;
	}
}
