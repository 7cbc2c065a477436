import java.util.Vector;

//one unit on the map: a pilot in a mech
public final class Unit {

    Vector gears = new Vector();
    Vector knownSkills = new Vector();
    Vector learnableSkills = new Vector();
    Vector effects = new Vector();    //skills triggered on the unit
    byte status;    //2: out of action
    Profile profile;
    Rank rank;
    byte level;     //0-based
    int experience;
    byte upgradePoints;
    short endurance;
    byte[] stats = new byte[11];    //base values, see statName

    private static final String[] statNames = {"防御", "机动", "移动", "负重", "生命",
                                "格斗", "射击", "技术", "反应", "AP上限", "AP回复"};
    private static Sprite gearSheet;

    //0-4 the mech's, 5-10 the pilot's
    public static String statName(byte stat) {
        // stat must be 0-10, or the lookup throws.
        return statNames[stat];
    }
    //the base value with the bonus of each part carried
    public static int statValue(Unit u, byte stat) {
        int value = u.stats[stat];
        for (int i = 0; i < u.gears.size(); i++) {
            ItemTemplate t = ((Gear)(u.gears.elementAt(i))).template;
            // Only parts count, whatever bonusStat a weapon or consumable holds. Base 10 with +3
            // and -2 parts gives 11.
            if (t.type == 9 && t.bonusStat == stat) {
                value += t.bonusValue;
            }
        }
        return value;
    }
    public static int maxLevel() {
        return 20;
    }
    //gear icons are 30x12, one row of the sheet a type
    public static Sprite gearIcon(Gear g) {
        // Loaded once and shared by all gear icons.
        if (gearSheet == null) {
            gearSheet = Sprite.load("gearIcons");
        }
        return new Sprite(gearSheet, 0, g.getType(), 30, 12);
    }
}
