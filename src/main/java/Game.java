/*
 * Runs the current screen at one frame every 50 ms on its own thread. Each frame takes the key
 * bits that keyPressed has gathered, lets the screen handle them, then paints it. The constructor
 * fills Screen's shared fields, so it must run before any screen reads them. Gathering keys and
 * handling them share the canvas's lock.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//the canvas: runs the current screen, its keys and its painting
public final class Game extends Canvas implements Runnable {

    private static final int FRAME_TIME = 50;

    public Screen currentScreen;
    public int leftSoftKeyX;
    public int rightSoftKeyX;
    String[] softKeyLabels = new String[2];

    //keys pressed since the last frame, and those the current frame handles
    int keys;
    /**
     * Copied from keys at the start of each frame. isKeyPressed reads only this copy, so a press
     * made mid-frame counts in the next frame.
     */
    private int frameKeys;
    //the thread running the frames
    private volatile Thread loop;

    public Game() {
        setFullScreenMode(true);
        Screen.game = this;
        Screen.viewWidth = getWidth();
        Screen.viewHeight = getHeight();
        Screen.centerX = Screen.viewWidth >> 1;
        leftSoftKeyX = 2;
        rightSoftKeyX = Screen.viewWidth - 2;
    }
    public final void setScreen(Screen s) {
        currentScreen = s;
        s.setSoftKeys();
    }
    public final void setSoftKeyLabels(String left, String right) {
        softKeyLabels[0] = left;
        softKeyLabels[1] = right;
    }
    //true in the frame after the key was pressed
    public final boolean isKeyPressed(int key) {
        // key may join several bits, as in 16 | 1024 | 2048, and then any one of them is enough;
        // -1 matches any key.
        return (frameKeys & key) != 0;
    }
    public final synchronized void clearKeys() {
        frameKeys = 0;
        keys = 0;
    }
    protected final synchronized void keyPressed(int code) {
        // The soft keys, -6 (left) and -7 (right), and the 5 key as fire, are matched by code
        // before the game actions are tried.
        if (code == -6) {
            keys |= 1024;
        }
        else if (code == -7) {
            keys |= 2048;
        }
        else if (code == KEY_NUM5) {
            keys |= 16;
        }
        else {
            switch (getGameAction(code)) {
                case UP: keys |= 1; break;
                case DOWN: keys |= 2; break;
                case LEFT: keys |= 4; break;
                case RIGHT: keys |= 8; break;
                case FIRE: keys |= 16; break;
            }
        }
    }
    protected final void paint(Graphics g) {
        if (currentScreen != null) {
            currentScreen.drawScreen(g);
        }
    }
    final void start() {
        // Each call makes a new thread; a thread still running leaves its loop, because loop no
        // longer names it.
        loop = new Thread(this);
        loop.start();
    }
    //the loop ends after the frame it is in
    final void stop() {
        loop = null;
    }
    public final void run() {
        while (loop == Thread.currentThread()) {
            long start = System.currentTimeMillis();
            // The same lock as keyPressed and clearKeys, so no press falls between copying keys
            // and zeroing them.
            synchronized (this) {
                frameKeys = keys;
                keys = 0;
                if (currentScreen != null) {
                    currentScreen.handleKeys();
                }
            }
            repaint();
            serviceRepaints();
            // A frame that took 35 ms sleeps 15 ms; one that took 60 ms still sleeps 1 ms.
            long rest = FRAME_TIME - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 1 ? rest : 1);
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }
}
