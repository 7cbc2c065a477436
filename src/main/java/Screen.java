import javax.microedition.lcdui.Graphics;

//one screen of the game; the canvas runs the current one
public abstract class Screen {

    public static Game game;
    public static int viewWidth;
    public static int viewHeight;
    public static int centerX;

    //the marks that colour a run of text: MARK, six hex digits, the text, END
    public static final char MARK = '\u0001';
    public static final char END = '\u0002';

    private static final String[] strings = {"确定", "取消", "菜单", "说明", "返回", "是", "否",
                                            "暂无说明"};

    public static String getString(int id) {
        return strings[id];
    }
    public static String colorText(String s, int rgb) {
        return MARK + Integer.toHexString(0x1000000 | rgb).substring(1) + s + END;
    }

    public abstract void setSoftKeys();
    public abstract void handleKeys();
    public abstract void drawScreen(Graphics g);
}
