/*
 * On the first startApp, builds the canvas, makes a BattleScreen the shared renderer and opens the
 * equipment screen on a sample unit. Later calls come after pauseApp has stopped the loop, and
 * only restart it on the same Game and screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//starts the game on the equipment screen of the player's unit
public final class GameMIDlet extends MIDlet {

    private Game game;

    protected final void startApp() {
        if (game != null) {
            game.start();
            return;
        }
        // Built before the screens, because its constructor sets the Screen fields that they read.
        game = new Game();
        Display.getDisplay(this).setCurrent(game);
        BattleScreen battle = new BattleScreen();
        EquipmentScreen.renderer = battle;

        Unit unit = new Unit();
        unit.profile = new Profile("林风", "第三机甲小队队长");
        unit.rank = new Rank("少尉");
        unit.level = 4;
        unit.experience = 980;
        unit.upgradePoints = 3;
        unit.endurance = 120;
        unit.stats = new byte[]{10, 12, 5, 60, 120, 14, 16, 11, 9, 20, 6};
        // Ids into the item table: 9 is a consumable, and 5 and 7 are parts.
        byte[] gearIds = {1, 0, 5, 7, 9};
        for (int i = 0; i < gearIds.length; i++) {
            unit.gears.addElement(Gear.createDefault(gearIds[i]));
        }
        SkillData aim = new SkillData("精准射击", "本回合射击命中率提高20%", 0);
        unit.knownSkills.addElement(aim);
        unit.knownSkills.addElement(new SkillData("铁壁", "受到的伤害减少30%，持续2回合", 1));
        unit.learnableSkills.addElement(new SkillData("连击", "格斗攻击时有几率再攻击一次", 2));
        unit.learnableSkills.addElement(new SkillData("急救", "回复相邻友军50点耐力", 3));
        // The effect shares the known skill's SkillData object.
        unit.effects.addElement(new Effect(aim));

        new EquipmentScreen(unit, Sprite.load("header"), battle);
        game.start();
    }
    protected final void pauseApp() {
        game.stop();
    }
    protected final void destroyApp(boolean unconditional) {
        if (game != null) {
            game.stop();
        }
    }
}
