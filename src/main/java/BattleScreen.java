import javax.microedition.lcdui.Graphics;

//Stand-in for the battle map, which is not part of this code: a plain backdrop,
//the soft keys, and the rules that the other screens ask of it.
public final class BattleScreen extends Screen {

    public final void setSoftKeys() {
        game.setSoftKeyLabels(null, null);
    }
    public final void handleKeys() {
        update();
    }
    public final void drawScreen(Graphics g) {
        paintWhole(g);
    }
    //the map's animation runs here; the stand-in has none
    public final void update() {
    }
    //the backdrop behind the screens
    public final void paintWhole(Graphics g) {
        g.setClip(0, 0, viewWidth, viewHeight);
        g.setColor(0x203828);
        g.fillRect(0, 0, viewWidth, viewHeight);
    }
    //which: 0 left, 1 right; (x, y) the bottom corner of the label
    public final void drawSoftKey(Graphics g, int which, int x, int y) {
        String label = game.softKeyLabels[which];
        if (label != null) {
            g.setFont(TextStyle.font);
            g.setColor(0xffffff);
            g.drawString(label, x, y, Graphics.BOTTOM | (which == 0 ? Graphics.LEFT : Graphics.RIGHT));
        }
    }
    //the colour step/steps of the way from one colour to the other, channel by channel
    public static int blendColor(int from, int to, int step, int steps) {
        int c = 0;
        // Shifts 0, 8 and 16 take blue, green and red in turn, so any alpha byte in the inputs is
        // dropped from the result.
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (from >> shift) & 0xff;
            int b = (to >> shift) & 0xff;
            // Integer division truncates toward zero, so each channel rounds toward the from
            // value: blendColor(0x000000, 0xffffff, 1, 2) gives 0x7f7f7f. steps must not be 0.
            c |= (a + (b - a) * step / steps) << shift;
        }
        return c;
    }
    //the experience a unit needs to pass the given level
    public static int expThreshold(Unit u, int level) {
        // Grows with the square of the next level: level 4 needs 5 * 5 * 50 = 1250.
        return (level + 1) * (level + 1) * 50;
    }
    //whether the kit bag holds an item of that template
    public static boolean checkItem(int id) {
        // Items are compared by identity, which works because each id maps to one shared table
        // entry.
        ItemTemplate t = ItemTemplate.get((byte)id);
        for (int i = 0; i < Gear.pool.size(); i++) {
            if (((Gear)(Gear.pool.elementAt(i))).template == t) {
                return true;
            }
        }
        return false;
    }
}
