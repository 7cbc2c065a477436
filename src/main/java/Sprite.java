import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//an image, or one frame cut from a sheet
public final class Sprite {

    private Image image;
    private int left;
    private int top;
    public int width;
    public int height;

    //a PNG resource of the jar, by name
    public static Sprite load(String name) {
        try {
            // The path is rooted at the top of the jar.
            Image image = Image.createImage("/" + name + ".png");
            return new Sprite(image, 0, 0, image.getWidth(), image.getHeight());
        }
        catch (IOException e) {
            // A missing resource gives null, so callers must check the result.
            return null;
        }
    }
    private Sprite(Image image, int left, int top, int width, int height) {
        this.image = image;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
    //frame (col, row) of a sheet of w x h frames
    public Sprite(Sprite sheet, int col, int row, int w, int h) {
        // Offsets add to the sheet's own, so frames can be cut from a frame: col 2 of width 14
        // starts 28 pixels further right.
        this(sheet.image, sheet.left + col * w, sheet.top + row * h, w, h);
    }
    public final void draw(Graphics g, int x, int y) {
        draw(g, x, y, 0);
    }
    //transform: one of the lcdui.game.Sprite TRANS_ values, 0 for none
    public final void draw(Graphics g, int x, int y, int transform) {
        g.drawRegion(image, left, top, width, height, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
