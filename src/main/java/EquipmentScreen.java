/*
 * Shows one unit's details on a screen drawn over the shared BattleScreen renderer: a header with
 * an optional icon, name, rank and title, then four tabs listing driver stats, skills, mech stats
 * and equipped gear. The constructor loads the tab sprites, works out the header and tab layout,
 * counts the rows of each tab into the static tabSizes, and then makes itself the current screen.
 * Each frame handleKeys advances the shared renderer and a blink timer, and switches tabs through
 * updateScroll. It also moves the cursor with wrap-around, and either opens a non-blocking help
 * Dialog for the selected row or returns to the parent screen. drawScreen paints the renderer's
 * whole scene first and then overlays this screen, reading the cursor and scroll state that
 * handleKeys keeps.
 */
import javax.microedition.lcdui.Graphics;

public final class EquipmentScreen extends Screen {

    /**
     * Shared by every instance and used without a null check in both handleKeys and drawScreen, so
     * it has to be assigned before this screen is shown.
     */
    public static BattleScreen renderer;
    /**
     * Screen restored by the back command; when it is null the back key does nothing.
     */
    private Screen parent;
    private static boolean ready = false;
    
    private String leftLabel;
    private String rightLabel;

    private Unit player;
    
    //displaying the contents
    private int listTop;  //height of the header; the tab bar starts here
    private int barOffset;  //height of the tab bar
    private int cursor;       //current item, or skill being selected
    private int scrollTop;    //the scrolling offset of the list
    private int listHeight;  //the height of the actual list part
    private int visibleRows; //the number of visible items

    private int rowHeight;   //the height of a single item
    private int rowCount;    //number of items available
    /**
     * Set by updateScroll when the current tab has more rows than fit; drawScreen draws the scroll
     * bar only when it is true.
     */
    private boolean scrollable;
    
    private int textY;       //the top offset of the first line of text in the header
    private int lineHeight;
    
    //the two tab background sprites (selected, unselected)
    private int slotWidth;
    private int slotImageHeight;    //the height of the display image
    private Sprite[] slotSprites;  //[2]
    //the label of the four tabs
    private int labelWidth;
    private int labelHeight;
    private Sprite[] labelSprites;    //[4]
    //the header icon
    private Sprite headerIcon;
    
    //tabs
    private static final byte TAB_STATS = 0;    //the unit base stats
    private static final byte TAB_SKILLS = 1;    
    private static final byte TAB_MECHINFO = 2;
    private static final byte TAB_EQUIPPED = 3;
    /**
     * Static, so each constructor call rebuilds it and all instances share it; stats has 9 rows,
     * mech info 5, and the other two are counted from the unit.
     */
    private static byte[] tabSizes;  //[4] size of each tab
    private int tabSpacing;       //the amount of distance between two tabs
    /**
     * Index of the selected tab, 0 to 3, kept in range by the left and right key handling.
     */
    private byte tab;
    
    //number of known and learnable skills
    private int knownSkillCount;
    private int newSkillCount;
    /**
     * Either 0 or 1: all active effects share a single row of icons at the top of the skills tab.
     */
    private int triggeredCount = 0;
    
    /**
     * Counts frames from 0 to 11; each time it reaches 12 it resets and blinkOn flips, giving the
     * phase used to colour learnable skills.
     */
    private int blinkTimer = 0;
    private boolean blinkOn = true;
    
    /**
     * Gap placed between a label and its value in every stat row.
     */
    private String separator = "   ";
    
    //help strings
    public static final String[] driverHelp = {"驾驶员的等级，影响可武器的装备条件和技能学习",
                                        "驾驶员战斗所获得的总经验/下次升级所需经验",
                                        "影响格斗攻击的命中率，攻击力，必杀率",
                                        "影响射击攻击的命中率，攻击力，必杀率",
                                        "驾驶员的技术，影响命中率",
                                        "驾驶员的反应，影响回避率",
                                        "AP的最大上限，角色的移动，使用物品，技能，攻击都会消耗AP",
                                        "每回合回复的AP量",
                                        "驾驶员学习技能或提升属性可使用的点数"};
    
                                        
    /**
     * One entry per mech-tab row, in the same order drawScreen draws them; the help dialog shows
     * the entry at the cursor.
     */
    private static String[] mechHelp = {"机体的生命值，减至0时死亡",
                                    "机体的防御力，对攻击的伤害减少量",
                                    "影响回避率",
                                    "机体每回合最大移动距离",
                                    "机体能搭载的装备总重量"};
    
    public final void setSoftKeys() {
        game.setSoftKeyLabels(leftLabel, rightLabel);
    }
    /**
     * Called from the constructor and on every tab change; resets the cursor and scroll to the top
     * and recomputes how many rows fit. Example: viewHeight 208, listTop 32, barOffset 20 and
     * lineSpacing 16 give listHeight 140 and 8 visible rows, so the 9-row stats tab becomes
     * scrollable while a 5-row tab clamps visibleRows to 5.
     */
    private final void updateScroll() {
        cursor = 0;
        scrollTop = 0;
        
        rowCount = tabSizes[tab];
        //leave room for the dark strip at the bottom
        listHeight = viewHeight - listTop - barOffset - TextStyle.lineSpacing;
        visibleRows = listHeight / rowHeight;
        
        // Clamping keeps the draw loop from reading past the last row of a short tab, including an
        // empty gear list with 0 rows.
        if (visibleRows > rowCount) {
            visibleRows = rowCount;
        }
        //check if scrollbar is necessary
        scrollable = false;
        if (visibleRows < rowCount) {
            scrollable = true;
        }
    }

    public EquipmentScreen(Unit unit, Sprite icon, Screen previous) {
        // With a null unit it returns before loading sprites or calling setScreen, so nothing is
        // shown.
        if (unit == null) {
            return;
        }
        player = unit;
        
        //resources
        System.gc();
        Sprite kitbagSheet = Sprite.load("kitbag");    
        //from the kitbag sprite sheet
        slotWidth = kitbagSheet.width / 2;
        slotImageHeight = kitbagSheet.height;
        slotSprites = new Sprite[2];
        for (int i = 0; i < 2; i++) {
            slotSprites[i] = new Sprite(kitbagSheet, i, 0, //frame number
                                slotWidth, slotImageHeight);
        }
        Sprite tabSheet = Sprite.load("kitbagText");
        labelWidth = tabSheet.width;
        // The label sheet stacks the four tab labels vertically, so each one is a quarter of its
        // height.
        labelHeight = tabSheet.height / 4;
        
        labelSprites = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            labelSprites[i] = new Sprite(tabSheet, 0, i, labelWidth, labelHeight);
        }
        
        headerIcon = icon;
        //the four tabs of the item screen
        tab = 0;
        // Spreads the four tabs so the last one ends at the right edge, but caps the step so
        // neighbours overlap by at least 10 pixels. Example: viewWidth 176 and slotWidth 50 give
        // 126 / 3 = 42, capped to 40.
        tabSpacing = (viewWidth - slotWidth) / 3;
        if (tabSpacing >= slotWidth - 10) {
            tabSpacing = slotWidth - 10;
        }
        
        // The header is two text lines tall unless the icon is taller; then it grows to the icon
        // height, capped at 45, and each line takes half. Example: lineSpacing 16 and a 50-pixel
        // icon give listTop 45 and lineHeight 22.
        lineHeight = TextStyle.lineSpacing;    //may be enlarged to fit the header icon
        listTop = lineHeight << 1;
        if (headerIcon != null) {
            //fit it to the biggest one
            if (listTop < headerIcon.height) {
                listTop = headerIcon.height;
                
                //cap the header height
                if (listTop > 45) {
                    listTop = 45;
                }
                lineHeight = listTop / 2;
            }
        }
        // Vertical offset that centres the font inside one header line.
        textY = (lineHeight - TextStyle.fontHeight) >> 1;
        // Recomputed from lineHeight so the header is exactly two lines; an odd capped height such
        // as 45 becomes 44.
        listTop = lineHeight << 1;
        // The list starts below the tab bar, which is one tab image tall.
        barOffset = slotImageHeight;
        
        //put all the tab sizes into an array
        tabSizes = new byte[4];
        tabSizes[TAB_STATS] = (byte)9;
        tabSizes[TAB_MECHINFO] = (byte)5;
        // One row per entry of the unit's gear vector.
        tabSizes[TAB_EQUIPPED] = (byte)(player.gears.size());
        
        knownSkillCount = player.knownSkills.size();
        newSkillCount = player.learnableSkills.size();
        triggeredCount = 0;
        // Any number of active effects takes one row.
        if (player.effects.size() > 0) {
            triggeredCount = 1;
        }
        
        // Skill rows are ordered triggered row, known skills, learnable skills; handleKeys and
        // drawScreen use the same index arithmetic.
        tabSizes[TAB_SKILLS] = (byte)(knownSkillCount + newSkillCount + triggeredCount);
        //update scroll
        rowHeight = TextStyle.lineSpacing;
        updateScroll();

        leftLabel = getString(3);
        rightLabel = getString(4);
        parent = previous;
        if (parent != null) {
            if (rightLabel == null) {
                rightLabel = getString(4);
            }
        }
        
        // Registers the screen only after all layout and row counts are ready.
        game.setScreen(this);
    }
    
    /**
     * Runs once per frame: advances the shared renderer and the blink, reads the command keys,
     * acts on at most one navigation key, then handles help or back.
     */
    public final void handleKeys() {

        renderer.update();
        
        blinkTimer++;
        if (blinkTimer >= 12) {
            blinkTimer = 0;
            blinkOn = !blinkOn;
        }
        //handle left (use, character skill description)
        boolean useCommand = false;
        if (leftLabel != null) {
            // Either of two key codes opens the help; keys are cleared so the press is not seen
            // again after the dialog takes over.
            if (game.isKeyPressed(1024) || game.isKeyPressed(16)) {
                useCommand = true;
                game.clearKeys();
            }
        }
        //handle right (back)
        boolean backCommand = false;
        if (rightLabel != null) {
            if (game.isKeyPressed(2048)) {
                backCommand = true;
            }
        }
        //handle tab keys
        if (game.isKeyPressed(4)) {
            //scroll tab to the left
            if (tab > 0) {
                tab--;    //move the left
                updateScroll();
            }
        }
        else if (game.isKeyPressed(8)) {
            //scroll tab to the right
            if (tab < 3) {
                tab++;
                updateScroll();
            }
        }
        //handle up, down (scrolling among the list)
        else if (game.isKeyPressed(1)) {
            //scroll cursor upward
            cursor--;
            // Moving above the first row wraps to the last and scrolls so it is the bottom visible
            // row. Example: 9 rows with 8 visible give cursor 8 and scrollTop 1.
            if (cursor < 0) {
                //scroll back to the bottom
                cursor = rowCount - 1;
                scrollTop = rowCount - visibleRows;
                if (scrollTop < 0) {
                    scrollTop = 0;
                }
            }
            else {
                // Scrolls up one row once the cursor passes the top of the window.
                if (cursor < scrollTop) {
                    scrollTop--;
                }
            }
        }
        else if (game.isKeyPressed(2)) {
            //scroll cursor downward
            cursor++;
            // Moving past the last row wraps to the top; on an empty tab the cursor goes to 1 and
            // straight back to 0.
            if (cursor >= rowCount) {
                //scroll to the top
                cursor = 0;
                scrollTop = 0;
            }
            else {
                // Keeps the cursor inside the window of visibleRows rows.
                if (cursor >= scrollTop + visibleRows) {
                    scrollTop++;
                }
            }
        }
        if (useCommand) {
            // An empty tab opens no dialog; a row with no entry keeps the default help text from
            // string 7.
            if (rowCount > 0) {
                //determine the string to show, and construct the dialog
                Dialog help = new Dialog((byte)10, 12, 15);
                String helpText = getString(7);
                // Minimum dialog height: two text lines plus padding on both sides, plus 2.
                int helpHeight = (TextStyle.lineSpacing << 1) + (Dialog.padding << 1) + 2; 
                SkillData chosenSkill = null;
                switch (tab) {
                    case TAB_STATS: {
                        if (cursor >= 0 && cursor < driverHelp.length) {
                            helpText = driverHelp[cursor];
                        }
                        break;
                    }
                    case TAB_SKILLS: {
                        // The cursor maps onto skill rows in drawing order. Example: 1 triggered
                        // row, 3 known and 2 learnable; cursor 2 is known skill 1, cursor 5 is
                        // learnable skill 5 - 3 - 1 = 1.
                        if (cursor < triggeredCount) {
                            //a generic help for triggered ones
                            helpText = "已触发技能，或者敌人对自己作用的技能效果";
                        }
                        else if (cursor < knownSkillCount + triggeredCount) {
                            chosenSkill = (SkillData)(player.knownSkills.elementAt(cursor - triggeredCount));
                            helpText = "[已掌握技能]";
                            helpText = colorText(helpText, 0x68031d);
                        }
                        else {
                            chosenSkill = (SkillData)(player.learnableSkills.elementAt(cursor - knownSkillCount - triggeredCount));
                            helpText = "[可学习的新技能，未掌握]";
                            helpText = colorText(helpText, 0x68031d);
                        }
                        
                        if (chosenSkill != null) {
                            // The skill's own description follows the coloured heading on a new
                            // line.
                            helpText += "\n" + chosenSkill.describe();
                        }
                        break;
                    }
                    case TAB_EQUIPPED: {
                        Gear g;
                        // Rows of this tab index the gear vector directly, so the cursor is the
                        // gear index.
                        g = (Gear)(player.gears.elementAt(cursor));
                        if (g != null) {
                            helpText = g.describe(false);    //does not describe price
                        }
                        break;
                    }
                    case TAB_MECHINFO: {
                        if (cursor >= 0 && cursor < driverHelp.length) {
                            helpText = mechHelp[cursor];
                        }
                        break;
                    }
                }

                // The text fills the full screen width, with helpHeight as the minimum height.
                help.setContent(null, null, helpText, viewWidth, helpHeight, (byte)2);
                //align the dialog with the bottom of the screen
                help.setPosition(0, viewHeight - help.height, 0);
                help.borderColor = 0x9aba75;
                help.fillColor = 0x9aba75;
                help.showTitle = false;
                help.wrapText = true;
                help.topMargin = 0;
                help.layout = 1;
                // The dialog is given this screen as both its previous screen and its owner.
                help.previousScreen = this;
                help.setOwner(this);
                help.blocking = false;
                game.setScreen(help);
                // Returns right after switching screens, so a back press in the same frame is
                // dropped.
                return;
            }
        }
        if (backCommand) {
            if (parent != null) {
                game.setScreen(parent);
            }
        }
        
    }
    /**
     * Paints the renderer's full scene first, then the header, tab bar, list, scroll bar, hint
     * strip and soft keys in that order, so later parts cover earlier ones.
     */
    public final void drawScreen(Graphics g) {
        
        //the temporary coordinates and iterators
        int x;
        int y;
        int textX; 
        
        renderer.paintWhole(g);
        
        //the details of the mech or driver currently being selected
        g.setFont(TextStyle.font);
        
        //draw the sprite, adjust start margin
        x = 0;
        if (headerIcon != null) {
            // The clip keeps the icon inside the header box and is then restored to the full view
            // for the rest of the drawing.
            g.setClip(0, 0, headerIcon.width, listTop);
            headerIcon.draw(g, x, (listTop >> 1) - (headerIcon.height >> 1));
            g.setClip(0, 0, viewWidth, viewHeight);
            // Header text starts one pixel to the right of the icon.
            x += 1 + headerIcon.width;
        }
        
        // The name is drawn in red-orange when the unit's status is 2, and in white otherwise.
        if (player.status == 2) {
            g.setColor(0xff3300);
        }
        else {
            g.setColor(0xffffff);
        }
        
        y = textY;
        textX = x;
        g.drawString(player.profile.name, textX, 
                y,
                Graphics.LEFT | Graphics.TOP);
                
        // The rank label follows directly after the name on the same line.
        textX += TextStyle.font.stringWidth(player.profile.name);
        g.setColor(0xf7e73a);
        g.drawString(player.rank.label, textX, 
                y,
                0);
                
        y += lineHeight;
        textX = x;
        g.setColor(0xffffff);
        g.drawString(player.profile.title, textX, 
                y,
                Graphics.LEFT | Graphics.TOP);
        
        //all four tabs...
        y = listTop;
        x = 0;
        //x of the selected tab, drawn last
        int selectedX = 0;
        // Unselected tabs are drawn first and only the selected tab's x is recorded, so it can be
        // painted last over its overlapping neighbours.
        for (int i = 0; i < 4; i++) {
            if (i != tab) {
                slotSprites[1].draw(g, x, y);
                // Shift binds more loosely than subtraction, so this is half of (slotWidth -
                // labelWidth), which centres the label in the tab.
                labelSprites[i].draw(g, x + (slotWidth - labelWidth >> 1), 
                            y + (slotImageHeight - labelHeight >> 1));
            }
            else {
                selectedX = x;
            }
            x += tabSpacing;
        }
        //the selected tab on top of everything
        slotSprites[0].draw(g, selectedX, y);
        labelSprites[tab].draw(g, selectedX + (slotWidth - labelWidth >> 1), 
                            y + (slotImageHeight - labelHeight >> 1));
        
        //the list background with a dark border line
        y += barOffset;
        g.setColor(0);
        // A black rectangle with a lighter fill one pixel inside at top and bottom leaves dark
        // border lines; the extra pixel on each side pushes the side borders off screen.
        g.fillRect(-1, y, viewWidth + 2, listHeight);
        g.setColor(0xf0f7c9);
        g.fillRect(-1, y + 1, viewWidth+2, listHeight - 2);
        //vertical padding that centers the text in a row
        int rowPadding = (rowHeight - TextStyle.fontHeight) / 2;
        y += rowPadding;
        
        //only the visible rows are drawn
        for (int i = scrollTop; i < scrollTop + visibleRows; i++) {
            if (i == cursor) {
                g.setColor(0xffa800);
                // Subtracting rowPadding returns to the row's top; the highlight leaves one pixel
                // above and below and stops short of the scroll bar.
                g.fillRect(2, y - rowPadding + 1, viewWidth - 6 - 2, rowHeight - 2);
            }
            g.setColor(0);
            switch (tab) {
                case TAB_STATS: {
                    switch (i) {
                        case 0: {
                            //level
                            g.drawString(
                                    "等级" + separator + (int)(player.level + 1),
                                    2, y, 0);
                            break;
                        }
                        case 1: 
                        {
                            //experience
                            String left = BattleScreen.expThreshold(player, player.level) + "";
                            // At the top level the next threshold is replaced by "--".
                            if ((int)player.level + 1 >= Unit.maxLevel()) {
                                left = "--";
                            }
                            g.drawString(
                                    "经验" + separator + (int)(player.experience) 
                                    + "(" + left + ")",
                                    2, y, 0);
                            break;
                        }
                        case 2: 
                        {
                            //melee attack
                            g.drawString(
                                    Unit.statName((byte)5) + 
                                    separator + (int)(Unit.statValue(player, (byte)5)),
                                    2, y, 0);
                            break;
                        }
                        case 3: 
                        {
                            //shooting attack
                            g.drawString(
                                    Unit.statName((byte)6) + 
                                    separator + (int)(Unit.statValue(player, (byte)6)),
                                    2, y, 0);
                            break;
                        }
                        case 4: 
                        {
                            //technique
                            g.drawString(
                                    Unit.statName((byte)7) + 
                                    separator + (int)(Unit.statValue(player, (byte)7)),
                                    2, y, 0);
                            break;
                        }
                        case 5: 
                        {
                            //reflex
                            g.drawString(
                                    Unit.statName((byte)8) + 
                                    separator + (int)(Unit.statValue(player, (byte)8)),
                                    2, y, 0);
                            break;
                        }
                        case 6: 
                        {
                            //max AP
                            g.drawString(
                                    Unit.statName((byte)9) + 
                                    separator + (int)(Unit.statValue(player, (byte)9)),
                                    2, y, 0);
                            break;
                        }
                        case 7: 
                        {
                            //AP regeneration
                            g.drawString(
                                    Unit.statName((byte)10) + 
                                    separator + (int)(Unit.statValue(player, (byte)10)),
                                    2, y, 0);
                            break;
                        }
                        case 8: {
                            //remaining skill point
                            g.drawString(
                                    "剩余升级点数" + separator + (int)(player.upgradePoints),
                                    2, y, 0);
                            break;
                        }
                    }
                    break;
                }
                case TAB_SKILLS: {
                    //lists all knowns at top and the possible to be learnt at the bottom
                    SkillData d = null;
                    // The single triggered row draws the icon of every active effect side by side,
                    // 15 pixels apart.
                    if (i < triggeredCount) {
                        //currently triggered skills are shown on top
                        //show each little icon side-by-side
                        x = 2;
                        Effect effect;
                        Sprite icon;
                        for (int j = 0; j < player.effects.size(); j++) {
                            effect = (Effect)(player.effects.elementAt(j));
                            if (effect != null) {
                                icon = effect.skill.getIcon();
                                if (icon != null) {
                                    icon.draw(g, x, 
                                        y - rowPadding+(int)(rowHeight>>1)-7+1, 
                                        0);
                                    x += 14 + 1 /*for whiteline*/;
                                }
                            }
                        }
                    }
                    else if (i < knownSkillCount + triggeredCount) {
                        //known skills shown here with icon
                        d = (SkillData)(player.knownSkills.elementAt(i - triggeredCount));
                    }
                    else {
                        //new skills blink between two colors
                        if (blinkOn) {
                            // The two phases swap the colour arguments, with blinkTimer as the
                            // step out of 11.
                            g.setColor(BattleScreen.blendColor(0xff, 0xf0f7c9, blinkTimer, 11));
                        }
                        else {
                            g.setColor(BattleScreen.blendColor(0xf0f7c9, 0xff, blinkTimer, 11));
                        }
                        // The learnable skill's name uses the blinking colour set above.
                        d = (SkillData)(player.learnableSkills.elementAt(i - knownSkillCount - triggeredCount));
                    }
                    if (d != null) {
                        Sprite icon = d.getIcon();
                        if (icon != null) {
                            icon.draw(g, 2, 
                                y - rowPadding+(int)(rowHeight>>1)-7+1,
                                0);
                        }
                        // Names start at x 18, leaving room for the icon drawn at x 2.
                        g.drawString(d.name, 18, y, 0);
                    }
                    break;
                }
                case TAB_EQUIPPED: {
                    //list the items with their icons
                    Gear gear;
                    // Gear rows read the gear vector at the row index.
                    gear = (Gear)(player.gears.elementAt(i));
                    if (gear != null) {
                        Sprite icon = Unit.gearIcon(gear);
                        if (icon != null) {
                            icon.draw(g, 2, 
                                y - rowPadding+(int)(rowHeight>>1)-6+1, //center align
                                0);
                        }
                        // Gear names start at x 34, past the gear icon.
                        g.drawString(gear.template.name, 34, y, 0);
                    }
                    break;
                }
                case TAB_MECHINFO: {
                    switch (i) {
                        case 0: {
                            //endurance
                            g.drawString(
                                    "耐力" + separator + (int)(player.endurance),
                                    2, y, 0);
                            break;
                        }
                        case 1: 
                        {
                            // In this tab each stat row shows the stat id one below its row index.
                            g.drawString(
                                    Unit.statName((byte)0) + 
                                    separator + (int)(Unit.statValue(player, (byte)0)),
                                    2, y, 0);
                            break;
                        }
                        case 2: 
                        {
                            g.drawString(
                                    Unit.statName((byte)1) + 
                                    separator + (int)(Unit.statValue(player, (byte)1)),
                                    2, y, 0);
                            break;
                        }
                        case 3: 
                        {
                            g.drawString(
                                    Unit.statName((byte)2) + 
                                    separator + (int)(Unit.statValue(player, (byte)2)),
                                    2, y, 0);
                            break;
                        }
                        case 4: 
                        {
                            g.drawString(
                                    Unit.statName((byte)3) + 
                                    separator + (int)(Unit.statValue(player, (byte)3)),
                                    2, y, 0);
                            break;
                        }
                        case 5: {
                            g.drawString(
                                    Unit.statName((byte)4) + 
                                    separator + (int)(Unit.statValue(player, (byte)4)),
                                    2, y, 0);
                            break;
                        }
                    }
                    break;
                }
            }
            y += rowHeight;
        }
        // The bar spans the list below the header and tab bar; it only appears when rows exceed
        // the window, which also keeps total above zero for drawScrollBar's divisions.
        if (scrollable) {
            drawScrollBar(g, barOffset + listTop, listHeight, viewWidth,
                        6, visibleRows, rowCount, scrollTop);            
        }
        //the base dark green strip with the key hint
        g.setColor(0x9aba75);
        // The strip takes the one line of height that updateScroll reserved below the list.
        g.fillRect(-1, viewHeight - TextStyle.lineSpacing, viewWidth + 2, TextStyle.lineSpacing);
        g.setColor(0);
        g.drawString("按5键查看说明", centerX, viewHeight, Graphics.BOTTOM | Graphics.HCENTER);
        
        //soft keys, only painted if this is the current screen
        if (game.currentScreen == this) {
            if (leftLabel != null) {
                renderer.drawSoftKey(g, 0, game.leftSoftKeyX, viewHeight);
            }
            if (rightLabel != null) {
                renderer.drawSoftKey(g, 1, game.rightSoftKeyX, viewHeight);
            }
        }
        
    }

    /**
     * Draws a vertical bar at the right edge, with the thumb length set by visible / total and its
     * offset by progress / total; total must be above zero. Example: height 140 becomes 138 after
     * the inset; with 8 of 9 visible the thumb is 136 * 8 / 9 = 120 long, and progress 1 puts it
     * 15 pixels down.
     */
    public static void drawScrollBar(Graphics g, int y, int height, int width,
                    int weight, int visible, int total, int progress) {
        y += 1;
        height -= 2;
        int x = width - 6;
        
        // A bar with too little height is not drawn at all.
        if (height > 2) {
            g.setColor(0);
            g.fillRect(x - 1, y - 1, 
                8, height + 2);
            g.setColor(0x314d3c);
            g.fillRect(x, y, 
                    6, height);
            int progressBarWidth = (height - 2) * visible / total;
            
            // At least one pixel, so the thumb stays visible when the list is very long.
            if (progressBarWidth < 1) {
                progressBarWidth = 1;
            }
            g.setColor(0xa7c14d);
            g.fillRect(x + 1, y + 1 + (height - 2) * progress / total,
                    4, progressBarWidth);
        }
    }
}
