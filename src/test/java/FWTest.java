import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the real FW and M in MicroEmulator's headless host, in the order a player meets them.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FWTest {
    static MIDletAccess midlet;
    static DisplayAccess host;
    static int w, h;

    @BeforeClass
    public static void startInEmulator() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
        midlet = MIDletBridge.getMIDletAccess(FW.FW);
        host = midlet.getDisplayAccess();
        w = M._getWidth();
        h = M._getHeight();
    }

    static boolean waitFor(int ms, Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10))
            if (done.call()) return true;
        return false;
    }

    // Holds a key down as the host gives it, or lets go with 0, and waits until the canvas has it.
    static void hold(int code) throws Exception {
        if (code == 0) host.keyReleased(M._getKeyPressed());
        else host.keyPressed(code);
        assertTrue(waitFor(1000, () -> M._getKeyPressed() == code));
    }

    static void frame(int x, int y, int mx, int my) {
        FW.x = x;
        FW.y = y;
        FW.mx = mx;
        FW.my = my;
        FW.key();
    }

    @Test
    public void test1Start() throws Exception {
        assertTrue(waitFor(2000, () -> host.getCurrent() == FW.canvas));
        assertTrue(waitFor(2000, () -> FW.y == h - 36));
        assertEquals(50, FW.x);
        assertTrue(waitFor(12000, () -> FW.x != 50));
    }

    @Test
    public void test2Control() throws Exception {
        hold(Canvas.KEY_NUM6);
        assertTrue(waitFor(5000, () -> FW.x1 == w - 30));
        hold(Canvas.KEY_NUM4);
        assertTrue(waitFor(1000, () -> FW.x1 < w - 30));
        hold(0);
        int stopped = FW.x1;
        Thread.sleep(200);
        assertEquals(stopped, FW.x1);
        hold(Canvas.KEY_NUM4);
        assertTrue(waitFor(5000, () -> FW.x1 == 0));
        hold(0);
    }

    @Test
    public void test3Pause() throws Exception {
        midlet.pauseApp();
        Thread.sleep(100);
        int x = FW.x, y = FW.y, p = FW.p, p1 = FW.p1;
        Thread.sleep(300);
        assertArrayEquals(new int[] {x, y, p, p1}, new int[] {FW.x, FW.y, FW.p, FW.p1});
        midlet.startApp();
        assertTrue(waitFor(1000, () -> FW.x != x || FW.y != y));
    }

    @Test
    public void test4Rules() throws Exception {
        midlet.pauseApp();
        Thread.sleep(100);
        FW.x1 = 10;
        // Keys: 6 and 4 move the green bar 2 a frame, 2 and 8 nudge the ball 1.
        for (int[] key : new int[][] {
                {Canvas.KEY_NUM6, 12, 100}, {Canvas.KEY_NUM4, 10, 100}, {Canvas.KEY_NUM2, 10, 101}, {Canvas.KEY_NUM8, 10, 99}}) {
            hold(key[0]);
            frame(100, 100, 2, 2);
            assertEquals(key[1], FW.x1);
            assertEquals(key[2], FW.y);
        }
        hold(0);

        // Walls: the ball turns back, and the blue bar following it stays on screen.
        frame(0, 100, -2, 2);
        assertEquals(2, FW.mx);
        frame(w - 5, 100, 2, 2);
        assertEquals(-2, FW.mx);
        assertEquals(w - 30, FW.a);
        FW.c = 5;
        frame(1, 100, -2, 2);
        assertEquals(0, FW.a);

        // The blue bar follows the ball: c behind it moving left, f ahead moving right.
        FW.c = 3;
        frame(100, 100, -2, 2);
        assertEquals(97, FW.a);
        FW.f = 2;
        frame(100, 100, 2, 2);
        assertEquals(102, FW.a);

        // Edges: the top scores p, the bottom p1, and the ball turns back.
        int p = FW.p, p1 = FW.p1;
        FW.a = 0;
        frame(100, 0, 2, -2);
        assertEquals(2, FW.my);
        assertEquals(p + 1, FW.p);
        frame(100, h - 5, 2, 2);
        assertEquals(-2, FW.my);
        assertEquals(p1 + 1, FW.p1);

        // Bars: the green one sends the ball up at 1..4, the blue one down.
        FW.x1 = 50;
        frame(60, FW.y1, 2, 2);
        assertTrue(FW.my <= -1 && FW.my >= -4);
        FW.a = 50;
        frame(60, FW.b + 5, 2, -2);
        assertEquals(2, FW.my);
        midlet.startApp();
    }

    @Test
    public void test5Exit() throws Exception {
        midlet.destroyApp(true);
        assertNull(MIDletBridge.getMIDletContext(FW.FW));
    }
}
