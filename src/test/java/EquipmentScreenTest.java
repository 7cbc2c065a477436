/*
 * Boots GameMIDlet once for the class in headless MicroEmulator and drives the live Game from the
 * test thread. press calls keyPressed directly, then waits until a frame has taken the key,
 * because the loop zeroes keys under the same lock it handles keys in. help opens the fire key's
 * dialog and closes it again to read its text. show builds an EquipmentScreen for a made-up unit,
 * and draw paints a screen into an off-screen image for pixel checks. All tests share the one
 * running Game, so most of them first build or set the screen they check.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//drives the running MIDlet's canvas in MicroEmulator, with no window
public class EquipmentScreenTest {

    static Game game;
    static Screen opened;    //the screen current once the MIDlet has started

    @BeforeClass
    public static void startMIDlet() throws Exception {
        // The system class loader makes the MIDlet's Screen fields the same ones that this class
        // reads.
        Headless.main(new String[]{"--appclassloader", "system", "GameMIDlet"});
        // Waits up to 500 times 10 ms for a current screen.
        for (int i = 0; i < 500 && (Screen.game == null || Screen.game.currentScreen == null); i++) {
            Thread.sleep(10);
        }
        game = Screen.game;
        opened = game.currentScreen;
    }

    //a key press, returning once the game loop has handled it
    static void press(int code) throws InterruptedException {
        game.keyPressed(code);
        for (int i = 0; i < 400; i++) {
            synchronized (game) {
                // run zeroes keys in the same locked block as handleKeys, so 0 means the press has
                // been handled. After 400 tries of 5 ms it fails.
                if (game.keys == 0) {
                    return;
                }
            }
            Thread.sleep(5);
        }
        fail("the game loop has stopped");
    }
    static void pressAction(int action) throws InterruptedException {
        // keyPressed maps the code back to the action through getGameAction.
        press(game.getKeyCode(action));
    }
    //the help text opened by the fire key, closing it again
    static String help() throws InterruptedException {
        Screen screen = game.currentScreen;
        pressAction(Canvas.FIRE);
        String text = ((Dialog)game.currentScreen).text;
        closeDialog();
        assertSame(screen, game.currentScreen);
        return text;
    }
    //any key closes it once it has been up for its hold frames
    static void closeDialog() throws InterruptedException {
        Screen dialog = game.currentScreen;
        // The dialog's hold frames swallow the first presses, so this tries up to 40 times.
        for (int i = 0; i < 40 && game.currentScreen == dialog; i++) {
            pressAction(Canvas.DOWN);
        }
    }
    static Unit unit(int gearCount) {
        Unit u = new Unit();
        u.profile = new Profile("测试员", "见习驾驶员");
        u.rank = new Rank("中士");
        for (int i = 0; i < gearCount; i++) {
            // Ids cycle through the 13 table entries: piece 29 is item 29 % 13 = 3.
            u.gears.addElement(Gear.createDefault((byte)(i % 13)));
        }
        return u;
    }
    static EquipmentScreen show(Unit u) {
        // Built under the game lock, which the frame holds while it handles keys.
        synchronized (game) {
            return new EquipmentScreen(u, null, EquipmentScreen.renderer);
        }
    }
    static Image draw(Screen s) {
        Image image = Image.createImage(Screen.viewWidth, Screen.viewHeight);
        s.drawScreen(image.getGraphics());
        return image;
    }
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }
    //whether a pixel of those rows is near the colour, text being smoothed
    static boolean hasColor(Image image, int top, int bottom, int color) {
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < Screen.viewWidth; x++) {
                int c = pixel(image, x, y);
                boolean near = true;
                for (int shift = 0; shift <= 16; shift += 8) {
                    // The limit is 0x30 per channel: 0xe0e0e0 still counts as near 0xffffff, a
                    // difference of 0x1f.
                    near &= Math.abs(((c >> shift) & 0xff) - ((color >> shift) & 0xff)) < 0x30;
                }
                if (near) {
                    return true;
                }
            }
        }
        return false;
    }
    //the threads running the game loop, waiting a while for that many
    static int loops(int expected) throws InterruptedException {
        int count = 0;
        for (int i = 0; i < 100; i++) {
            count = 0;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    // Counts Game.run frames on every thread's stack, retrying up to 100 times 10
                    // ms.
                    count += frame.getClassName().equals("Game") && frame.getMethodName().equals("run") ? 1 : 0;
                }
            }
            if (count == expected) {
                break;
            }
            Thread.sleep(10);
        }
        return count;
    }

    @Test
    public void theGameStartsOnTheEquipmentScreenOfThePlayersUnit() {
        assertTrue(opened instanceof EquipmentScreen);
        game.setScreen(opened);
        assertEquals(Screen.getString(3), game.softKeyLabels[0]);
        assertEquals(Screen.getString(4), game.softKeyLabels[1]);
        Image image = draw(opened);
        //the green strip with the key hint, the list below the tabs, the name in white
        assertEquals(0x9aba75, pixel(image, 1, Screen.viewHeight - TextStyle.lineSpacing));
        assertTrue(hasColor(image, 0, TextStyle.lineSpacing, 0xffffff));
        // Red 0xff3300 is kept for a unit out of action.
        assertFalse(hasColor(image, 0, TextStyle.lineSpacing, 0xff3300));
    }

    @Test
    public void pausingStopsTheLoopAndResumingRunsOneOnTheSameScreen() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        Screen current = game.currentScreen;
        access.pauseApp();
        // Pausing ends the loop thread.
        assertEquals(0, loops(0));
        access.startApp();
        access.pauseApp();
        // Start, pause and start again must leave exactly one loop, on the same Game and screen.
        access.startApp();
        assertEquals(1, loops(1));
        assertSame(game, Screen.game);
        assertSame(current, game.currentScreen);
        // press fails unless the resumed loop handles a key within 2 s.
        pressAction(Canvas.DOWN);
    }

    @Test
    public void aUnitOutOfActionHasItsNameInRed() {
        Unit u = unit(1);
        u.status = 2;
        assertTrue(hasColor(draw(show(u)), 0, TextStyle.lineSpacing, 0xff3300));
    }

    @Test
    public void leftAndRightSwitchTabsAndStopAtTheEnds() throws Exception {
        Unit u = unit(2);
        u.effects.addElement(new Effect(new SkillData("铁壁", "减伤", 0)));
        show(u);
        // The screen is already on the first tab, so LEFT leaves it there.
        pressAction(Canvas.LEFT);
        assertEquals(EquipmentScreen.driverHelp[0], help());
        pressAction(Canvas.RIGHT);
        assertEquals("已触发技能，或者敌人对自己作用的技能效果", help());
        pressAction(Canvas.RIGHT);
        assertEquals("机体的生命值，减至0时死亡", help());
        pressAction(Canvas.RIGHT);
        // Two more steps reach the tab whose first row is item 0's description.
        pressAction(Canvas.RIGHT);
        assertEquals(Gear.createDefault((byte)0).describe(false), help());
    }

    @Test
    public void theCursorWrapsAtBothEnds() throws Exception {
        show(unit(1));
        // UP from the first row wraps to the last of the nine driver rows.
        pressAction(Canvas.UP);
        assertEquals(EquipmentScreen.driverHelp[8], help());
        pressAction(Canvas.DOWN);
        assertEquals(EquipmentScreen.driverHelp[0], help());
    }

    @Test
    public void aLongListScrollsWithABar() throws Exception {
        EquipmentScreen screen = show(unit(30));
        int barX = Screen.viewWidth - 5;
        int barY = Screen.viewHeight - TextStyle.lineSpacing - 4;
        // The same pixel is read on the first tab and again three tabs on, where 30 rows overflow
        // the view; only the latter shows 0x314d3c.
        assertFalse(0x314d3c == pixel(draw(screen), barX, barY));
        for (int i = 0; i < 3; i++) {
            pressAction(Canvas.RIGHT);
        }
        assertEquals(0x314d3c, pixel(draw(screen), barX, barY));
        pressAction(Canvas.UP);
        // UP from the top wraps to the 30th piece.
        assertEquals(Gear.createDefault((byte)(29 % 13)).describe(false), help());
    }

    @Test
    public void helpOpensForTheRowAtTheBottomAndAKeyClosesIt() throws Exception {
        Unit u = unit(0);
        u.knownSkills.addElement(new SkillData("精准射击", "命中率提高", 0));
        String longText = "格斗攻击时有几率再攻击一次，连击的次数随驾驶员的等级提高，最多三次，每次攻击力递减";
        u.learnableSkills.addElement(new SkillData("连击", longText, 1));
        EquipmentScreen screen = show(u);
        pressAction(Canvas.RIGHT);
        assertEquals(Screen.colorText("[已掌握技能]", 0x68031d) + "\n命中率提高", help());
        pressAction(Canvas.DOWN);
        // The 5 key works as fire.
        press(Canvas.KEY_NUM5);
        Dialog dialog = (Dialog)game.currentScreen;
        assertEquals(Screen.colorText("[可学习的新技能，未掌握]", 0x68031d) + "\n" + longText, dialog.text);
        // The help box sits on the bottom edge of the view.
        assertEquals(Screen.viewHeight, dialog.y + dialog.height);
        //every line of the wrapped text fits in the box
        int lines = 1 + (TextStyle.font.stringWidth(longText) + Screen.viewWidth - 1) / (Screen.viewWidth - 10);
        assertTrue(dialog.height >= lines * TextStyle.lineSpacing);
        closeDialog();
        assertSame(screen, game.currentScreen);
        //the left soft key opens it too; on a tab with no rows nothing opens
        press(-6);
        assertTrue(game.currentScreen instanceof Dialog);
        // The dialog is replaced rather than closed.
        game.setScreen(screen);
        pressAction(Canvas.RIGHT);
        pressAction(Canvas.RIGHT);
        pressAction(Canvas.FIRE);
        // Fire on the empty tab left the screen current.
        assertSame(screen, game.currentScreen);
    }

    @Test
    public void theRightSoftKeyGoesBackToTheBattleScreen() throws Exception {
        synchronized (game) {
            game.setScreen(opened);
        }
        // -7 is the right soft key.
        press(-7);
        assertTrue(game.currentScreen instanceof BattleScreen);
        assertSame(EquipmentScreen.renderer, game.currentScreen);
    }
}
