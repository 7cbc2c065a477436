import javax.microedition.lcdui.Font;

//the font that all text of the game is drawn in
public final class TextStyle {
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final int fontHeight = font.getHeight();
    /**
     * 4 pixels between lines; dialog heights and tab rows are counted in this.
     */
    public static final int lineSpacing = fontHeight + 4;
}
