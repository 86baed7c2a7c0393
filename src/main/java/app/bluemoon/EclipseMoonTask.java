/*
 * Drives one step of a boss encounter inside a fixed home area each time run is called, and
 * returns false at once when the player is outside that area. The step first completes the
 * configured gear setup. It then either walks into the 2x2 square where one NPC stands and attacks
 * another, or follows a third NPC to tiles worked out from its position. Last, on a lure tile, it
 * walks to one stored boss position. All on-screen text comes from a static strings table indexed
 * through a static ints table, and both tables are built in the static initializer before any
 * instance exists.
 */
package app.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Eclipse moon")
public class EclipseMoonTask extends Task {
    /**
     * Thirty-eight tiles wide and forty-four high from the corner (1471, 9610) on plane 0, so it
     * spans x 1471–1508 and y 9610–9653; every player and NPC check in run is gated on it.
     */
    WorldArea homeArea = new WorldArea(1471, 9610, 38, 44, 0);
    /**
     * Each of the eight named squares is 2x2 tiles, built from two opposite corners; none of them
     * overlap, so a point lies in at most one.
     */
    WorldArea centralWest = new WorldArea(new WorldPoint(1486, 9635, 0), new WorldPoint(1487, 9636, 0));
    WorldArea centralEast = new WorldArea(new WorldPoint(1489, 9635, 0), new WorldPoint(1490, 9636, 0));
    WorldArea southEast = new WorldArea(new WorldPoint(1491, 9633, 0), new WorldPoint(1492, 9634, 0));
    WorldArea northEast = new WorldArea(new WorldPoint(1491, 9630, 0), new WorldPoint(1492, 9631, 0));
    WorldArea eastBridge = new WorldArea(new WorldPoint(1489, 9628, 0), new WorldPoint(1490, 9629, 0));
    WorldArea northWest = new WorldArea(new WorldPoint(1486, 9628, 0), new WorldPoint(1487, 9629, 0));
    WorldArea northWestCorner = new WorldArea(new WorldPoint(1484, 9630, 0), new WorldPoint(1485, 9631, 0));
    WorldArea westPillar = new WorldArea(new WorldPoint(1484, 9633, 0), new WorldPoint(1485, 9634, 0));

    /**
     * Read on every getEclipseGear call, so a change to the selected setup applies from the next
     * call.
     */
    private final SquireMoonsOfPerilConfig config;

    @Inject
    public EclipseMoonTask(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    /**
     * Checks run in a fixed order and most branches return after issuing a single action, so each
     * action takes effect before the next call looks at the game state again.
     */
    public boolean run() {
        if (!isInHomeArea(Players.getLocal().getWorldLocation())) {
            return false;
        }

        // While the setup is incomplete, swap runs on every call, and the method still goes on to
        // the NPC checks in the same call.
        if (!getEclipseGear().isFullyEquipped()) {
            if (Inventory.isFull()) {
                // This applies only when the inventory is full, the setup has no shield (its id is
                // at most 0) but a shield is worn, and a given item is carried; that case
                // interacts with an inventory item before swap runs.
                if (Inventory.contains(strings[ints[4]]) && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null && getEclipseGear().get(EquipmentInventorySlot.SHIELD) <= 0) {
                    Inventory.getFirst(strings[ints[21]]).interact(strings[ints[22]]);
                }
            }
            getEclipseGear().swap();
        }

        // Requiring the match to stand inside homeArea ignores NPCs with the same id elsewhere.
        NPC moondial = NPCs.getNearest(npc -> {
            return npc.getId() == 13015 && isInHomeArea(npc.getWorldLocation());
        });
        if (moondial != null) {
            // Null when the NPC stands on none of the eight squares; the code then skips to the
            // hammer logic.
            WorldArea occupiedArea = findAreaContaining(moondial.getWorldLocation());
            if (occupiedArea != null) {
                if (!occupiedArea.contains(Players.getLocal().getWorldLocation())) {
                    // Returning false here means the attack is only tried on a later call, once
                    // the player stands in the same square.
                    SquireMoonsOfPeril.status = strings[ints[23]];
                    Movement.setDestination(moondial.getWorldLocation());
                    return false;
                } else if (occupiedArea.contains(Players.getLocal().getWorldLocation())) {
                    NPC eclipseMoon = NPCs.getNearest(13012);
                    if (eclipseMoon != null) {
                        SquireMoonsOfPeril.status = strings[ints[25]];

                        // When a boost is due and a matching item is carried, the item is used and
                        // the call returns, which puts off the attack by one call.
                        if (RandomUtils.shouldBoostAttack()) {
                            if (Inventory.contains(item -> item.getName().contains(strings[ints[38]]))) {
                                Inventory.getFirst(item -> item.getName().contains(strings[ints[37]])).interact(strings[ints[26]]);
                                return false;
                            }
                        }

                        // The style is only forced while item 22324 is equipped; returning
                        // afterwards lets the style change settle before the attack is sent.
                        if (Equipment.contains(22324) && Combat.getAttackStyle() != Combat.AttackStyle.SECOND) {
                            Combat.setAttackStyle(Combat.AttackStyle.SECOND);
                            return false;
                        }

                        eclipseMoon.interact(strings[ints[28]]);
                        return true;

                    }
                }
            }
        }

        NPC moondialHammer = NPCs.getNearest(npc -> {
            return npc.getId() == 13020 && isInHomeArea(npc.getWorldLocation());
        });

        if (moondialHammer != null) {
            // While moving, the player aims one tile off the NPC's tile, and later checks override
            // earlier ones. For example, at (1484, 9628) xOffset is -1 and yOffset is 1, giving
            // (1483, 9629). At (1491, 9635) only yOffset applies, giving (1491, 9634).
            if (moondialHammer.isMoving()) {
                SquireMoonsOfPeril.status = strings[ints[29]];
                // If the player already shares the NPC's tile, nothing is set, and the call falls
                // through to the lure section because the stationary block needs the NPC to be
                // still.
                if (!Players.getLocal().getWorldLocation().equals(moondialHammer.getWorldLocation())) {
                    int xOffset = 0;
                    int yOffset = 0;

                    if (moondialHammer.getWorldLocation().getY() == 9628 && moondialHammer.getWorldLocation().getX() != 1491) {
                        xOffset = -1;
                    }
                    if (moondialHammer.getWorldLocation().getX() == 1484) {
                        yOffset = 1;
                    }
                    if (moondialHammer.getWorldLocation().getY() == 9635 && moondialHammer.getWorldLocation().getX() != 1491) {
                        xOffset = 1;
                    }
                    if (moondialHammer.getWorldLocation().getX() == 1491) {
                        yOffset = -1;
                    }

                    Movement.setDestination(new WorldPoint(moondialHammer.getWorldLocation().getX() + xOffset, moondialHammer.getWorldLocation().getY() + yOffset, 0));

                    return true;
                }
            }

            // A still NPC on one of three corner tiles sends the player to a fixed tile next to
            // it. On any other tile this block does nothing and the lure check runs.
            if (!moondialHammer.isMoving()) {
                if (moondialHammer.getWorldLocation().equals(new WorldPoint(1491, 9635, 0))) {
                    if (!Players.getLocal().getWorldLocation().equals(new WorldPoint(1492, 9635, 0))) {
                        Movement.setDestination(new WorldPoint(1492, 9635, 0));
                        return true;
                    }
                }
                if (moondialHammer.getWorldLocation().equals(new WorldPoint(1484, 9635, 0))) {
                    if (!Players.getLocal().getWorldLocation().equals(new WorldPoint(1485, 9637, 0))) {
                        Movement.setDestination(new WorldPoint(1485, 9637, 0));
                        return true;
                    }
                }
                if (moondialHammer.getWorldLocation().equals(new WorldPoint(1484, 9628, 0))) {
                    if (!Players.getLocal().getWorldLocation().equals(new WorldPoint(1483, 9629, 0))) {
                        Movement.setDestination(new WorldPoint(1483, 9629, 0));
                        return true;
                    }
                }
            }
        }

        WorldPoint westPillarLure = new WorldPoint(1488, 9632, 0);
        // The lure logic runs only on this exact tile; anywhere else the method ends by returning
        // true.
        if (Players.getLocal().getWorldLocation().equals(westPillarLure)) {
            SquireMoonsOfPeril.status = strings[ints[35]];
            NPC eclipseMoon = NPCs.getNearest(13012);
            if (eclipseMoon != null) {
                // The set is static and a HashSet, so repeated boss positions collapse into one
                // entry and iteration order is not the order they were added.
                visitedPoints.add(eclipseMoon.getWorldLocation());
            }
            if (!visitedPoints.isEmpty()) {
                Iterator<WorldPoint> iterator = visitedPoints.iterator();
                // The body always returns, so each call walks to just one stored point and removes
                // it. That point may be the position added just above.
                while (iterator.hasNext()) {
                    WorldPoint location = iterator.next();
                    Movement.setDestination(location);
                    iterator.remove();
                    Time.sleepTicks(1);
                    return true;
                }
            }

        }

        return true;
    }

    protected boolean isInHomeArea(WorldPoint location) {
        return homeArea.contains(location);
    }

    /**
     * Because the squares do not overlap, the first match is the only match, and list order does
     * not affect the result.
     */
    private WorldArea findAreaContaining(WorldPoint point) {
        List<WorldArea> worldAreas = Arrays.asList(
                westPillar,
                centralWest,
                centralEast,
                southEast,
                northEast,
                eastBridge,
                northWest,
                northWestCorner
        );

        WorldArea occupiedArea = null;
        for (int i = 0; i < worldAreas.size(); i++) {
            WorldArea area = worldAreas.get(i);
            if (area.contains(point)) {
                occupiedArea = area;
                break;
            }
        }
        return occupiedArea;
    }

    /**
     * The selected setup is looked up from config each time rather than cached.
     */
    public EquipmentSetup getEclipseGear() {
        return config.eclipseGear().selected(EquipmentSetup.class);
    }

    // Decoded string table, filled by initStrings()
    private static String[] strings;

    static {
        // initInts must run first, because initStrings sizes and indexes its array from ints. The
        // field at visitedPoints has no initializer of its own, so it keeps the set assigned here
        // even though it is declared later.
        initInts();
        initStrings();
        visitedPoints = new HashSet<>();
    }

    /**
     * Holds the array indexes and constants used everywhere else, including in the decrypt
     * helpers.
     */
    private static int[] ints;

    private static void initInts() {
        ints = new int[41];
        ints[0] = ~0x2200 & 0x27bf;
        ints[1] = ~0x5070 & 0x75fa;
        ints[2] = 0x2e ^ 0x15 ^ (0x60 ^ 0x7d);
        ints[3] = 0x4b ^ 0x67;
        ints[4] = (0x22 ^ 0x1a) & ~(0x45 ^ 0x7d);
        ints[5] = -(~0x7562 & 0x7773) & (~0x7802 & 0x7fde);
        ints[6] = -(~0x208e & 0x3acf) & (~2 & 0x3fe3);
        ints[7] = -(~0x2f5a & 0x3f7b) & (~0x200 & 0x17ed);
        ints[8] = -(~0x6e0 & 0x4ef1) & (~0xc & 0x6dbe);
        ints[9] = -(~0x5422 & 0x7e33) & (~0 & 0x2fde);
        ints[10] = ~0x5014 & 0x75b7;
        ints[11] = -(~0x242a & 0x762b) & (~0x2010 & 0x77df);
        ints[12] = ~2 & 0x25a6;
        ints[13] = ~0x380e & 0x3ddf;
        ints[14] = ~0x6a00 & 0x6fd2;
        ints[15] = -(~0x45c2 & 0x7fe7) & (~0x4008 & 0x7fff);
        ints[16] = -(~0x5140 & 0x7b62) & (~0x5008 & 0x7ffd);
        ints[17] = ~0x4a01 & 0x6f9f;
        ints[18] = -(~0x20a4 & 0x30a5) & (~0x4000 & 0x759f);
        ints[19] = -(~0x3532 & 0x3f73) & (~0x20 & 0x2ffc);
        ints[20] = ~0x5862 & 0x7dff;
        // These three are 1, 2 and 3, taken from string lengths; ints[30] below is their negation
        // for the single-space case, -1.
        ints[21] = " ".length();
        ints[22] = "  ".length();
        ints[23] = "   ".length();
        ints[24] = ~0x90a & 0x3bde;
        ints[25] = 4 ^ 0;
        ints[26] = 0xf0 ^ 0xaa ^ (0xf ^ 0x50);
        ints[27] = -(0x41 ^ 0xd) & (~0x880 & 0x5fff);
        ints[28] = 0x34 ^ 0x32;
        ints[29] = 0xc7 ^ 0xc0;
        ints[30] = -" ".length();
        ints[31] = ~0x524a & 0x77ef;
        ints[32] = -(0x71 ^ 0x40) & (~0xa00 & 0xffb);
        ints[33] = -(~0x4c6 & 0x7cf6) & (~0 & 0x7dff);
        ints[34] = ~0x42 & 0x25e2;
        ints[35] = 0x7e ^ 0x44 ^ (0x61 ^ 0x53);
        ints[36] = -(~0x5a1c & 0x5e1e) & (~0x122 & 0x37ff);
        ints[37] = 0x62 ^ 0x6b;
        ints[38] = 0x7d ^ 0x77;
        ints[39] = -(~0x692 & 0xfbb) & (~0x4400 & 0x7fff);
        ints[40] = 0x6d ^ 0x66;
    }

    private static void initStrings() {
        // Only eleven slots are filled below; any other index stays null.
        strings = new String[ints[40]];
        strings[ints[4]] = decryptDes("", "");
        strings[ints[21]] = decryptXor("", "");
        strings[ints[22]] = decryptXor("", "");
        strings[ints[23]] = decryptXor("", "");
        strings[ints[25]] = decryptCipher("", "");
        strings[ints[26]] = decryptXor("", "");
        strings[ints[28]] = decryptXor("", "");
        strings[ints[29]] = decryptXor("", "");
        strings[ints[35]] = decryptXor("", "");
        strings[ints[37]] = decryptCipher("", "");
        strings[ints[38]] = decryptXor("", "");
    }

    private static Set<WorldPoint> visitedPoints;

    /**
     * These small comparison wrappers take plain ints or references; isLess drives the loop in
     * decryptXor.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean intsEqual(int left, int right) {
        return left == right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isDifferentRef(Object left, Object right) {
        return left != right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean intsDiffer(int left, int right) {
        return left != right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * The key is a digest of the key text cut to ints[35] bytes, and the input is Base64-decoded
     * before cipher.doFinal. Any exception prints its stack trace and returns null, which leaves
     * that table slot null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[35]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[22], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * After Base64 decoding, each char is XORed with the key char at keyIndex modulo the key
     * length, so the key repeats. For example, with a three-char key the char at index 4 uses
     * keyChars[1].
     */
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[4];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = ints[4];
        while (EclipseMoonTask.isLess(index, length)) {
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            // Both sides are the same length, so this never returns, and the loop ends only when
            // isLess fails.
            if ("  ".length() != "  ".length()) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * The flow matches decryptDes, except that the whole digest becomes the key with no
     * truncation, and the algorithm names come from the strings passed to the calls here.
     */
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[22], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
