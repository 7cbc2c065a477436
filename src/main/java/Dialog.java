import java.util.Vector;
import javax.microedition.lcdui.Graphics;

//a box of text over its owner screen; a key closes it
public final class Dialog extends Screen {

    public static int padding = 3;

    int x;
    int y;
    int width;
    int height;
    int borderColor = 0xffffff;
    int fillColor = 0x314d3c;
    boolean showTitle = true;
    boolean wrapText = true;    //wrap at the box's width, else only at "\n"
    int topMargin;              //room above the text
    int layout;                 //0 lines to the left, 1 centred
    Screen previousScreen;      //the screen the game returns to on closing
    boolean blocking;           //only fire or a soft key closes it, else any key

    private Screen owner;
    private int holdFrames;     //frames before a key may close it
    private String title;
    private String label;       //the right soft key's label while it shows
    String text;
    private int border;

    public Dialog(byte holdFrames, int x, int y) {
        this.holdFrames = holdFrames;
        this.x = x;
        this.y = y;
    }
    //height: the least height; the box grows to hold all the text
    public final void setContent(String title, String label, String text, int width, int height, byte border) {
        this.title = title;
        this.label = label;
        this.text = text;
        this.width = width;
        this.border = border;
        // Reads width and border, so they are set first. topMargin and showTitle must be set
        // before this call. Example: border 1, padding 3, no margin, three lines of 16 gives 8 +
        // 48 = 56.
        int needed = ((border + padding) << 1) + topMargin + wrap().size() * TextStyle.lineSpacing;
        if (showTitle && title != null) {
            needed += TextStyle.lineSpacing;
        }
        this.height = needed > height ? needed : height;
    }
    //anchor: as in Graphics, 0 for top left
    public final void setPosition(int x, int y, int anchor) {
        // Uses width and height, so call this after setContent.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width >> 1;
        }
        else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height >> 1;
        }
        else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        }
        this.x = x;
        this.y = y;
    }
    //the screen drawn under it
    public final void setOwner(Screen s) {
        owner = s;
    }
    public final void setSoftKeys() {
        game.setSoftKeyLabels(null, label);
    }
    public final void handleKeys() {
        // The game replaces frameKeys every frame, so keys pressed during the hold are dropped,
        // not queued.
        if (holdFrames > 0) {
            holdFrames--;
            return;
        }
        // 16 is fire, 1024 the left soft key and 2048 the right. -1 matches any key bit.
        if (game.isKeyPressed(blocking ? 16 | 1024 | 2048 : -1)) {
            // previousScreen must be set before a key can close the dialog. setScreen calls
            // setSoftKeys on it, so null throws.
            game.setScreen(previousScreen);
        }
    }
    //the text in lines, keeping the colour marks
    private Vector wrap() {
        Vector lines = new Vector();
        int maxWidth = width - ((border + padding) << 1);
        int start = 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
                w = 0;
            }
            else if (c == MARK) {
                // Skips the six hex digits; the loop's i++ passes the last one. Marks take no
                // width and are never split across lines.
                i += 6;
            }
            else if (c != END) {
                w += TextStyle.font.charWidth(c);
                // i > start keeps at least one character per line, so a character wider than the
                // box still moves on. The overflowing character starts the next line.
                if (wrapText && w > maxWidth && i > start) {
                    lines.addElement(text.substring(start, i));
                    start = i;
                    w = TextStyle.font.charWidth(c);
                }
            }
        }
        // Always adds the last line, so empty text still gives one empty line.
        lines.addElement(text.substring(start));
        return lines;
    }
    //the drawn width of a line, without its marks
    private static int textWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == MARK) {
                i += 6;
            }
            else if (c != END) {
                w += TextStyle.font.charWidth(c);
            }
        }
        return w;
    }
    public final void drawScreen(Graphics g) {
        if (owner != null) {
            // The owner is painted first so the box lies over it.
            owner.drawScreen(g);
        }
        g.setClip(0, 0, viewWidth, viewHeight);
        g.setColor(borderColor);
        g.fillRect(x, y, width, height);
        g.setColor(fillColor);
        // Leaves a frame border pixels wide in borderColor around the fill.
        g.fillRect(x + border, y + border, width - (border << 1), height - (border << 1));
        g.setFont(TextStyle.font);
        int left = x + border + padding;
        int ty = y + border + padding + topMargin;
        // The colour is kept across lines, so a marked run wrapped onto the next line stays
        // coloured. END resets it to black, which the title also uses.
        int color = 0;
        if (showTitle && title != null) {
            g.setColor(color);
            g.drawString(title, x + (width >> 1), ty, Graphics.TOP | Graphics.HCENTER);
            ty += TextStyle.lineSpacing;
        }
        Vector lines = wrap();
        for (int j = 0; j < lines.size(); j++) {
            String line = (String)(lines.elementAt(j));
            int tx = left;
            if (layout == 1) {
                // Measured without marks, so coloured lines centre on their visible width.
                tx = x + ((width - textWidth(line)) >> 1);
            }
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == MARK) {
                    // wrap never breaks inside a mark, so the six digits are always on this line.
                    color = Integer.parseInt(line.substring(i + 1, i + 7), 16);
                    i += 6;
                }
                else if (c == END) {
                    color = 0;
                }
                else {
                    g.setColor(color);
                    g.drawChar(c, tx, ty, Graphics.TOP | Graphics.LEFT);
                    tx += TextStyle.font.charWidth(c);
                }
            }
            ty += TextStyle.lineSpacing;
        }
        if (label != null) {
            // Drawn through the shared renderer at the right soft key's x, on the bottom edge of
            // the view.
            EquipmentScreen.renderer.drawSoftKey(g, 1, game.rightSoftKeyX, viewHeight);
        }
    }
}
