/*
 * Holds the changing state of one item, namely quantity, attack and accuracy enhancement and ammo,
 * on top of a shared ItemTemplate that supplies its fixed stats. Instances come from create or
 * createDefault, which fill ammo from the template. The getters combine template stats with the
 * enhancement levels, and describe builds the coloured text that EquipmentScreen shows in its help
 * dialog. A static pool holds up to 20 instances.
 */
import java.util.Vector;

public final class Gear {
    
    /**
     * Shared item definition; every derived value and description reads from it.
     */
    ItemTemplate template;
    
    //changes dynamically
    byte quantity;
    byte attackEnhance;
    byte accuracyEnhance;
    byte ammo;
    
    //pool of gear instances, at most 20
    public static Vector pool = new Vector();
    
    /**
     * With refill set, ammo is reset to the template's stats[6] and nothing is consumed.
     * Otherwise, unless BattleScreen.checkItem(12) returns true, ammo drops by reduceBy and stops
     * at zero. Example: 3 minus 5 gives 0.
     */
    public final void consumeAmmo(int reduceBy, boolean refill) {
        if (refill) {
            if (template.stats != null) {
                ammo = (byte)(template.stats[6]);
            }
            return;
        }
        if (BattleScreen.checkItem(12)) {
            return;
        }
        ammo -= reduceBy;
        if (ammo < 0) {
            //clamp at zero
            ammo = 0;
        }
    }
    /**
     * Fillable only when the template has stats and stats[6] is not negative; describe shows a
     * negative stats[6] as "--".
     */
    public final boolean isFillable() {
        if (template.stats == null) {
            return false;
        }
        if ((int)(template.stats[6]) < 0) {
            return false;
        }
        return true;
    }
    public static boolean addToPool(Gear g) {
        if (pool.size() < 20 && g != null) {
            pool.addElement(g);
            return true;
        }
        return false;
    }
    //to create a temporary, uninited one
    public Gear() {};
    private Gear(byte id, byte qty) {
        if (id < 0) {
            return;
        }
        template = ItemTemplate.get(id);
        // -1 selects the template's default quantity, which createDefault relies on.
        if (qty == -1) {
            qty = (byte)(template.defaultQuantity);
        }
        //use internal method to refill ammo from the template
        consumeAmmo(0, true);
        quantity = (byte)qty;
    }
    public static Gear create(byte id, byte qty) {
        // Negative ids give null rather than an empty Gear.
        if (id < 0) {
            return null;
        }
        return new Gear(id, qty);
    }
    public static Gear createDefault(byte id) {
        return create(id, (byte)(-1));
    }
    public final byte getType() {
        return template.type;
    }
    public final int getAttack() {
        if (!template.hasStats()) {
            return 0;
        }
        // stats[0] is read unsigned, so a byte value up to 255 counts fully; each attack
        // enhancement adds stats[8]. Example: base byte 200, stats[8] 3 and attackEnhance 2 give
        // 206.
        return (template.stats[0] & 0xff) 
                    + template.stats[8] * attackEnhance;
    }
    public final int getAccuracy() {
        if (!template.hasStats()) {
            return 0;
        }
        return template.stats[1]
                    + 5 * accuracyEnhance;
                    //raised by a fixed amount per enhancement
    }
    public static int getSellPrice(Gear g) {
        if (g == null) {
            return 1;
        }
        // Half the template price, rounded down; a null gear is worth 1.
        return g.template.price / 2;
    }
    public final String describe(boolean includeSell) {
        String s = "";
        if (includeSell) {
            s += "价格 " + 
                Screen.colorText("" + template.price, 0x68031d) + "  "
                + "等级" + Screen.colorText("" + template.level, 0x68031d)
                + "\n";
        }
        // Types up to 8 list attack times stats[2], accuracy, the stats[4]-stats[5] range, AP
        // cost, weight and ammo; type 9 shows a stat bonus; any higher type shows quantity and AP
        // cost.
        if (template.type <= 8) {
            s += "攻 " + 
             Screen.colorText(getAttack() + "x" + template.stats[2], 0x68031d)
                + "  ";
            s += "命 " + 
             Screen.colorText("" + getAccuracy(), 0x68031d)
                + "  ";
            s += "射 " + 
             Screen.colorText(template.stats[4] + "-" + template.stats[5], 0x68031d) + "  \n";
            s += "AP消耗 " + 
             Screen.colorText("" + template.apCost, 0x68031d)
                + "   ";
            s += "重 " + 
             Screen.colorText("" + template.stats[3], 0x68031d)
                + "   ";
            s += "装填 ";
            if (template.stats[6] < 0) {
                //no limit to how many times it can be shot
                s += Screen.colorText("--", 0x68031d);
            }
            else {
                s += Screen.colorText("" + ammo, 0x68031d);
            }
        }
        else if (template.type <= 9) {
            //the stat this gear modifies and by how much
            s += Unit.statName(template.bonusStat);
            if (template.bonusValue > 0) {
                //highlighted +N if positive
                s += Screen.colorText("+" + template.bonusValue, 0x68031d);
            }
            else {
                s += template.bonusValue;
            }
            s += "\n";
            //how heavy, and how much AP it costs
            s += "AP消耗 " + 
             Screen.colorText("" + template.apCost, 0x68031d)
                + "";
            s += "重 " + 
             Screen.colorText("" + template.stats[3], 0x68031d)
                + "";
        }
        else {
            //quantity left
            s += "数量 " + 
             Screen.colorText("" + quantity, 0x68031d)
                + "  ";
            s += "AP消耗 " + 
             Screen.colorText("" + template.apCost, 0x68031d);
        }
        
        // The template description always closes the text on its own line.
        s += "\n" + template.description;
        return s;
    }
}
