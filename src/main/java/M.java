/*
 * Gives the game a drawing surface and input: the static helpers draw into an off-screen image,
 * and paint copies that image to the screen. The constructor must run first, because it sets the
 * canvas, image and graphics that every helper uses. _repaint pushes a finished frame out. Key
 * handlers keep the one key last held for polling.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class M extends Canvas {
    /**
     * Stays null until the constructor runs, so calling any static helper before then throws
     * NullPointerException.
     */
    private static M canvas;
    private static Image image;
    private static Graphics g;
    private static Random random = new Random();
    private static int keyPressed;
    private Display display;

    public M(Display display) {
        this.display = display;
        canvas = this;
        // The buffer keeps the size the canvas had when it was built.
        image = Image.createImage(getWidth(), getHeight());
        g = image.getGraphics();
    }

    public void _showCanvas() {
        display.setCurrent(this);
    }

    public static int _getWidth() {
        return canvas.getWidth();
    }

    public static int _getHeight() {
        return canvas.getHeight();
    }

    public static void _setColor(int red, int green, int blue) {
        g.setColor(red, green, blue);
    }

    public static void _fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public static void _fillEllipse(int x, int y, int w, int h) {
        g.fillArc(x, y, w, h, 0, 360);
    }

    public static void _drawText(String text, int x, int y) {
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void _repaint() {
        canvas.repaint();
        // serviceRepaints blocks until paint has run, so each frame is on screen before the game
        // moves on.
        canvas.serviceRepaints();
    }

    // The game thread waits here while FW is paused, so a paused game stands still.
    public static void _delay(int ms) {
        try {
            Thread.sleep(ms);
            while (FW.bPaused) Thread.sleep(20);
        } catch (InterruptedException e) {
        }
    }

    public static int _random(int n) {
        // n must be positive, and the result runs from 0 to n-1; for example, _random(4) gives 0
        // to 3.
        return random.nextInt(n);
    }

    public static void _randomize() {
        random.setSeed(System.currentTimeMillis());
    }

    public static int _getKeyPressed() {
        return keyPressed;
    }

    protected void keyPressed(int keyCode) {
        keyPressed = keyCode;
    }

    protected void keyReleased(int keyCode) {
        // Any release clears the key, so after pressing 6, then 4, and then releasing 6, no key
        // reads as held.
        keyPressed = 0;
    }

    protected void paint(Graphics screen) {
        screen.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
