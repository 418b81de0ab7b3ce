/*
 * Runs a two-paddle ball game as a MIDlet whose game loop lives on its own thread. run() draws a
 * start screen, waits, then repeats a frame step: key() reads the pressed key, bounces the ball
 * off the edges and paddles, moves the top paddle and updates the scores; then run() advances the
 * ball and redraws. All game state sits in static fields that both methods share.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements Runnable {
    private Display display = Display.getDisplay(this);
    public static M canvas;
    public static FW FW;
    public static boolean bPaused = false;

    /**
     * p counts top-edge hits and p1 counts bottom-edge hits; they are drawn as the two scores.
     */
    public static int o, f, p, p1, d, c;
    public static int b, a, k, y1, x1, x, mx, my, y;

    public static void exitApp() {
        FW.destroyApp(true);
    }


    public static boolean bFirst = true;

    public FW() {
        canvas = new M(display);
        FW = this;
    }

    public void startApp() {
        // bFirst makes sure a resume after a pause does not start a second game thread.
        if (bFirst) {
            canvas._showCanvas();
            new Thread(this).start();
            bFirst = false;
        }
        bPaused = false;
    }


    public void pauseApp() {
        bPaused = true;
    }


    public void destroyApp(boolean unconditional) {
        display = null;
        System.gc();
        notifyDestroyed();
    }

    public void run() {
        // The ball starts 36 px above the bottom and moves 2 px right and 2 px up per frame, just
        // above the player paddle at 26 px from the bottom.
        y = M._getHeight() - 36;
        x = 50;
        mx = 2;
        my = -2;
        x1 = 0;
        y1 = M._getHeight() - 26;
        a = 0;
        b = 10;
        d = 10;
        p = 0;
        p1 = 0;

        M._setColor(0, 0, 0);
        M._fillRect(0, 0, M._getWidth(), M._getHeight());
        M._setColor(200, 200, 0);
        M._drawText("FLY-BALL", 0, 0);
        M._drawText("Controls:", 0, 15);
        M._drawText("4-left/6-right", 0, 30);
        M._setColor(200, 0, 0);
        M._drawText("Wait...", 0, 65);
        M._repaint();
        M._delay(9000);
        boolean bGameOn = true;
        while (bGameOn) {
            key();
            x += mx;
            y += my;
            // This roll can be 0, and key() raises it to 1 before using it as the top paddle's
            // left offset.
            c = M._random(3);
            M._setColor(0, 0, 0);
            M._fillRect(0, 0, M._getWidth(), M._getHeight());
            M._setColor(0, 200, 0);
            M._fillRect(x1, y1, 30, 5);
            M._setColor(0, 0, 200);
            M._fillRect(a, b, 30, 5);
            M._setColor(200, 0, 0);
            M._fillEllipse(x, y, 5, 5);
            M._setColor(0, 200, 0);
            M._drawText(">" + p1, 0, M._getHeight() - 13);
            M._setColor(0, 0, 200);
            M._drawText(">" + p, 0, 0);
            M._repaint();
            M._delay(20);
        }
        exitApp();
    }

    public static void key() {
        k = M._getKeyPressed();

        if (k == Canvas.KEY_NUM2) y++;
        if (k == Canvas.KEY_NUM8) y--;
        if (k == Canvas.KEY_NUM4) x1 -= 2;
        if (k == Canvas.KEY_NUM6) x1 += 2;


        if (x <= 0) mx = 2;
        if (y <= 0) my = 2;
        if (x >= M._getWidth() - 5) mx = -2;
        if (y >= M._getHeight() - 5) my = -2;


        // A hit needs the ball at or below the paddle's top and within its 30 px width; a zero
        // roll is raised to 1 so the ball always rises.
        boolean bBottomCollision = ((y >= y1) & (x >= x1) & (x <= x1 + 30));
        if (bBottomCollision) {
            o = M._random(5);
            if (o == 0) o = 1;
            my = -o;
        }
        boolean bTopCollision = (y <= b + 5) & (x >= a) & (x <= a + 30);
        if (bTopCollision) {
            my = 2;
            c = M._random(8);
            f = M._random(4);
            if (c == 0) c = 1;
            if (f == 0) f = 1;
        }

        // The top paddle follows the ball, offset by c or f; for example x=100, mx=2, f=3 gives
        // a=103, then it is clamped to 0..width-30.
        if (mx == -2) a = x - c;
        if (mx == 2) a = x + f;
        if (x1 <= 0) x1 = 0;
        if (x1 >= (M._getWidth() - 30)) x1 = (M._getWidth() - 30);

        if (c == 0) c = 1;
        if (f == 0) f = 1;
        if (mx == 0) mx = 2;
        if (my == 0) my = -2;
        if (a <= 0) a = 0;
        if (a >= (M._getWidth() - 30)) a = (M._getWidth() - 30);
        if (y <= 0) p++;
        if (y >= M._getHeight() - 5) p1++;
        M._randomize();
    }

}
