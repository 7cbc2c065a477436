/*
 * Checks Gear through the real item table, by id. It covers creation and default quantity, ammo
 * use and refill, the 20-piece kit bag Gear.pool, enhancement and sell price, the coloured
 * describe text, and Unit.statValue adding part bonuses. The pool is static and shared, so @After
 * empties it. An item 12 left there would stop ammo use, and a full pool would refuse more.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

//Gear's calls through the shipped item table
public class GearTest {

    /**
     * Indices into ItemTemplate's table.
     */
    static final byte SABER = 0;     //unlimited ammo
    static final byte RIFLE = 1;     //8 shots
    static final byte ROCKET = 3;    //attack 150
    static final byte THRUSTER = 5;  //part: 机动 +3
    static final byte RACK = 8;      //part: 机动 -2
    static final byte REPAIR = 9;    //consumable, 3 by default

    @After
    public void emptyTheKitBag() {
        Gear.pool.removeAllElements();
    }

    @Test
    public void createFillsAmmoFromTheTemplate() {
        Gear rifle = Gear.create(RIFLE, (byte)2);
        assertEquals(8, rifle.ammo);
        assertEquals(2, rifle.quantity);
        assertEquals(3, Gear.createDefault(REPAIR).quantity);
        // An id off the table gives null.
        assertNull(Gear.create((byte)-1, (byte)1));
    }

    @Test
    public void ammoIsTakenDownToZeroAndRefilled() {
        Gear rifle = Gear.createDefault(RIFLE);
        rifle.consumeAmmo(3, false);
        assertEquals(5, rifle.ammo);
        // Taking 9 of the 5 left stops at 0.
        rifle.consumeAmmo(9, false);
        assertEquals(0, rifle.ammo);
        // true refills to the template's 8, whatever count is given.
        rifle.consumeAmmo(0, true);
        assertEquals(8, rifle.ammo);
        //nothing is taken while the kit bag holds item 12
        Gear.addToPool(Gear.createDefault((byte)12));
        rifle.consumeAmmo(3, false);
        assertEquals(8, rifle.ammo);
    }

    @Test
    public void onlyLimitedAmmoIsFillable() {
        assertTrue(Gear.createDefault(RIFLE).isFillable());
        assertFalse(Gear.createDefault(SABER).isFillable());
        assertFalse(Gear.createDefault(REPAIR).isFillable());
    }

    @Test
    public void theKitBagHoldsTwentyPieces() {
        // null is refused and not counted.
        assertFalse(Gear.addToPool(null));
        for (int i = 0; i < 20; i++) {
            assertTrue(Gear.addToPool(Gear.createDefault(REPAIR)));
        }
        // The 21st piece is refused.
        assertFalse(Gear.addToPool(Gear.createDefault(REPAIR)));
        assertEquals(20, Gear.pool.size());
    }

    @Test
    public void valuesGrowWithEnhancement() {
        Gear rocket = Gear.createDefault(ROCKET);
        rocket.attackEnhance = 2;
        rocket.accuracyEnhance = 1;
        // Each level adds stats[8] attack (10 for the rocket) and 5 accuracy, giving 170 and 65.
        assertEquals(150 + 2 * 10, rocket.getAttack());
        assertEquals(60 + 5, rocket.getAccuracy());
        Gear repair = Gear.createDefault(REPAIR);
        assertEquals(0, repair.getAttack());
        assertEquals(0, repair.getAccuracy());
        // Half the 1500 price; null gives 1.
        assertEquals(750, Gear.getSellPrice(rocket));
        assertEquals(1, Gear.getSellPrice(null));
    }

    static String red(Object value) {
        return Screen.colorText(String.valueOf(value), 0x68031d);
    }

    @Test
    public void describeAWeapon() {
        Gear rifle = Gear.createDefault(RIFLE);
        rifle.consumeAmmo(1, false);
        // Attack shows as attack x hits, range as min-max, and ammo left as 7 after one shot.
        assertEquals("价格 " + red(600) + "  等级" + red(1) + "\n"
                + "攻 " + red("35x3") + "  命 " + red(75) + "  射 " + red("2-4") + "  \n"
                + "AP消耗 " + red(4) + "   重 " + red(10) + "   装填 " + red(7)
                + "\n标准的中距离射击武器", rifle.describe(true));
        // Unlimited ammo shows as --.
        assertTrue(Gear.createDefault(SABER).describe(false).endsWith("装填 " + red("--") + "\n近身格斗用的光束剑，不需弹药"));
    }

    @Test
    public void describeAPartAndAConsumable() {
        assertEquals("机动" + red("+3") + "\nAP消耗 " + red(0) + "重 " + red(5) + "\n提高机体的机动性",
                Gear.createDefault(THRUSTER).describe(false));
        // The negative bonus has no colour marks.
        assertTrue(Gear.createDefault(RACK).describe(false).startsWith("机动-2\n"));
        assertEquals("数量 " + red(3) + "  AP消耗 " + red(3) + "\n战斗中修复机体",
                Gear.createDefault(REPAIR).describe(false));
    }

    @Test
    public void partsAddTheirBonusToTheUnitsStats() {
        Unit u = new Unit();
        u.stats[1] = 10;
        u.gears.addElement(Gear.createDefault(THRUSTER));
        u.gears.addElement(Gear.createDefault(RACK));
        u.gears.addElement(Gear.createDefault(RIFLE));
        // 10 + 3 - 2 = 11; the rifle is not a part, so it adds nothing.
        assertEquals(11, Unit.statValue(u, (byte)1));
        // No part here changes stat 0.
        assertEquals(0, Unit.statValue(u, (byte)0));
    }
}
