//one kind of item, from the item table
public final class ItemTemplate {

    String name;
    String description;
    //0-8 weapons, 9 parts, above 9 consumables
    byte type;
    //0 attack, 1 accuracy, 2 hits, 3 weight, 4-5 range, 6 ammo (negative: unlimited),
    //7 unused, 8 attack per enhancement; null for consumables
    byte[] stats;
    /**
     * Gear.getSellPrice gives half of it, as GearTest checks: 750 for 1500.
     */
    int price;
    byte level;
    /**
     * AP that a use costs; 0 for every part.
     */
    byte apCost;
    //the stat (see Unit.statName) a part changes, and by how much
    byte bonusStat;
    byte bonusValue;
    /**
     * The quantity a new piece gets from Gear.createDefault, 3 for the repair kit.
     */
    byte defaultQuantity;

    /**
     * Indexed by item id from 0 to 12: weapons are 0-4, parts (type 9) are 5-8 and consumables are
     * 9-12. Weapons and parts hold nine stat bytes.
     */
    private static final ItemTemplate[] table = {
        new ItemTemplate("光束军刀", 0, new byte[]{60, 85, 1, 8, 1, 1, -1, 0, 6}, 800, 1, 3, 0, 0, 1, "近身格斗用的光束剑，不需弹药"),
        new ItemTemplate("突击步枪", 1, new byte[]{35, 75, 3, 10, 2, 4, 8, 0, 4}, 600, 1, 4, 0, 0, 1, "标准的中距离射击武器"),
        new ItemTemplate("加特林机炮", 2, new byte[]{18, 65, 6, 16, 1, 3, 5, 0, 2}, 1200, 2, 5, 0, 0, 1, "连续射击，命中次数多"),
        new ItemTemplate("火箭筒", 3, new byte[]{(byte)150, 60, 1, 18, 3, 5, 3, 0, 10}, 1500, 3, 6, 0, 0, 1, "威力巨大，弹药很少"),
        new ItemTemplate("狙击炮", 4, new byte[]{120, 95, 1, 20, 4, 8, 4, 0, 8}, 2200, 5, 7, 0, 0, 1, "远距离精确射击"),
        new ItemTemplate("推进器", 9, new byte[]{0, 0, 0, 5, 0, 0, 0, 0, 0}, 900, 2, 0, 1, 3, 1, "提高机体的机动性"),
        new ItemTemplate("复合装甲", 9, new byte[]{0, 0, 0, 12, 0, 0, 0, 0, 0}, 1000, 2, 0, 0, 8, 1, "加装的装甲板"),
        new ItemTemplate("火控芯片", 9, new byte[]{0, 0, 0, 1, 0, 0, 0, 0, 0}, 1400, 3, 0, 6, 4, 1, "辅助驾驶员瞄准"),
        new ItemTemplate("重型挂架", 9, new byte[]{0, 0, 0, 6, 0, 0, 0, 0, 0}, 500, 1, 0, 1, -2, 1, "能挂载更多装备，但机体变得笨重"),
        new ItemTemplate("修理包", 10, null, 200, 1, 3, 0, 0, 3, "战斗中修复机体"),
        new ItemTemplate("弹药箱", 10, null, 300, 1, 3, 0, 0, 2, "战斗中补满武器的弹药"),
        new ItemTemplate("紧急电池", 10, null, 400, 2, 0, 0, 0, 1, "立即回复AP"),
        new ItemTemplate("弹药循环装置", 11, null, 5000, 8, 0, 0, 0, 1, "放在背包里时，射击不消耗弹药"),
    };

    /**
     * Private, so only the table makes templates. The int arguments are narrowed to bytes, keeping
     * negatives such as the -2 bonus.
     */
    private ItemTemplate(String name, int type, byte[] stats, int price, int level, int apCost,
                        int bonusStat, int bonusValue, int defaultQuantity, String description) {
        this.name = name;
        this.type = (byte)type;
        this.stats = stats;
        this.price = price;
        this.level = (byte)level;
        this.apCost = (byte)apCost;
        this.bonusStat = (byte)bonusStat;
        this.bonusValue = (byte)bonusValue;
        this.defaultQuantity = (byte)defaultQuantity;
        this.description = description;
    }
    public static ItemTemplate get(byte id) {
        // No range check is made: ids outside 0-12 throw ArrayIndexOutOfBoundsException.
        return table[id];
    }
    public final boolean hasStats() {
        // False only for the consumables, whose stats are null.
        return stats != null;
    }
}
