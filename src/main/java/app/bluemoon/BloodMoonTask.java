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
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Tile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
        name = "Blood moon"
)
public class BloodMoonTask extends Task {
    private long ticks;
    List<WorldPoint> farEastSpots;
    private final SquireMoonsOfPerilConfig config;
    List<WorldPoint> centerSouthSpots;
    List<WorldPoint> upperFarEastSpots;
    List<WorldPoint> lowerEastSpots;
    List<WorldPoint> lowerWestSpots;
    List<WorldPoint> westSouthSpots;
    List<WorldPoint> upperWestSpots;
    List<WorldPoint> upperEastSpots;
    WorldArea area = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
    private static String[] labels;
    private static int[] constants;

    protected boolean inArea(WorldPoint point) {
        return this.area.contains(point);
    }

    public EquipmentSetup getGearSetup() {
        return this.config.bloodMoonGear().selected(EquipmentSetup.class);
    }

    public boolean run() {
        if (isZero(this.inArea(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return constants[4] != 0;
        } else {
            if (isZero(this.getGearSetup().isFullyEquipped() ? 1 : 0)) {
                if (isNonZero(Inventory.isFull() ? 1 : 0)) {
                    String[] itemNames = new String[constants[8]];
                    itemNames[constants[4]] = labels[constants[4]];
                    // a shield is worn although the setup has none in that slot
                    if (isNonZero(Inventory.contains(itemNames) ? 1 : 0)
                            && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD))
                            && isNonPositive(this.getGearSetup().get(EquipmentInventorySlot.SHIELD))) {
                        String[] firstNames = new String[constants[8]];
                        firstNames[constants[4]] = labels[constants[8]];
                        Inventory.getFirst(firstNames).interact(labels[constants[11]]);
                    }

                    this.getGearSetup().swap();
                } else {
                    this.getGearSetup().swap();
                }
            }

            NPC boss = NPCs.getNearest((npc) -> {
                return npc.getId() == constants[35] && isNonZero(this.inArea(npc.getWorldLocation()) ? 1 : 0);
            });
            NPC zoneNpc = NPCs.getNearest((npc) -> {
                return npc.getId() == constants[47] && isNonZero(this.inArea(npc.getWorldLocation()) ? 1 : 0);
            });
            TileObject tileObject = TileObjects.getNearest(new int[]{constants[25]});
            String[] itemNames = new String[constants[8]];
            itemNames[constants[4]] = labels[constants[12]];
            if (isZero(Inventory.contains(itemNames) ? 1 : 0) && isNull(boss) && isNull(tileObject)
                    && isNegative(compareDoubles(Combat.getHealthPercent(), 40.0D))) {
                SquireMoonsOfPeril.status = labels[constants[5]];
                TileObject supplyObject = TileObjects.getNearest((object) -> {
                    String[] actions = new String[constants[8]];
                    actions[constants[4]] = labels[constants[46]];
                    return isNonZero(object.getName().contains(labels[constants[45]]) ? 1 : 0) && isNonZero(object.hasAction(actions) ? 1 : 0);
                });
                if (isNotNull(supplyObject)) {
                    supplyObject.interact(labels[constants[26]]);
                    return constants[4] != 0;
                }
            }

            if (isNull(boss) && isNotNull(zoneNpc)) {
                int inZone = this.isInSafeZone(zoneNpc.getWorldLocation()) ? 1 : 0;
                if (isZero(inZone)) {
                    SquireMoonsOfPeril.status = labels[constants[27]];
                    Movement.setDestination(zoneNpc.getWorldLocation());
                    return constants[4] != 0;
                }

                if (isNonZero(inZone)) {
                    NPC targetNpc = NPCs.getNearest(new int[]{constants[28]});
                    if (isNotNull(targetNpc)) {
                        SquireMoonsOfPeril.status = labels[constants[29]];
                        if (isNonZero(RandomUtils.shouldBoostAttack() ? 1 : 0) && isNonZero(Inventory.contains((item) -> {
                            return item.getName().contains(labels[constants[44]]);
                        }) ? 1 : 0)) {
                            Inventory.getFirst((item) -> {
                                return item.getName().contains(labels[constants[43]]);
                            }).interact(labels[constants[30]]);
                            return constants[4] != 0;
                        }

                        if (isNonZero(Equipment.contains(new int[]{constants[31]}) ? 1 : 0) && isNotSame(Combat.getAttackStyle(), Combat.AttackStyle.THIRD)) {
                            Combat.setAttackStyle(Combat.AttackStyle.THIRD);
                            return constants[4] != 0;
                        }

                        targetNpc.interact(labels[constants[32]]);
                        return constants[8] != 0;
                    }
                }
            }

            if (isNull(boss) && isNotNull(tileObject)) {
                Set<WorldPoint> objectTiles = this.collectObjectTiles();
                // closest walkable tile nearby that is not covered by one of the objects
                WorldPoint freePoint = Players.getLocal().getWorldLocation().createWorldArea(constants[27]).toWorldPointList().stream().filter((point) -> {
                    return isNonZero(Reachable.isWalkable(point) ? 1 : 0) && isZero(objectTiles.contains(point) ? 1 : 0);
                }).min(Comparator.comparingInt((point) -> {
                    return point.distanceTo(Players.getLocal().getWorldLocation());
                })).orElse(null);
                if (isZero(objectTiles.isEmpty() ? 1 : 0) && isNotNull(freePoint)) {
                    SquireMoonsOfPeril.status = labels[constants[33]];
                    Movement.setDestination(freePoint);
                    return constants[4] != 0;
                }
            }

            if (isNotNull(boss) && isNotNull(zoneNpc)) {
                int inZone = this.isInSafeZone(zoneNpc.getWorldLocation()) ? 1 : 0;
                if (isZero(inZone)) {
                    SquireMoonsOfPeril.status = labels[constants[34]];
                    Movement.setDestination(zoneNpc.getWorldLocation());
                    return constants[4] != 0;
                }

                if (isNonZero(inZone)) {
                    NPC bossNpc = NPCs.getNearest(new int[]{constants[35]});
                    TileObject animatedObject = TileObjects.getNearest(constants[25]);
                    if (isNotNull(animatedObject)) {
                        if (isEqual(getAnimationId(animatedObject), constants[36])) {
                            ++this.ticks;
                        }

                        if (isNonNegative(compareLongs(this.ticks, 3L))) {
                            TileObject moveTarget = TileObjects.getNearest(new int[]{constants[25]});
                            if (isNotNull(moveTarget)) {
                                SquireMoonsOfPeril.status = labels[constants[37]];
                                Movement.setDestination(moveTarget.getWorldLocation());
                                Time.sleepTicks(constants[8]);
                                this.ticks = 0L;
                                return constants[8] != 0;
                            }
                        }
                    }

                    if (isNotNull(bossNpc)) {
                        String[] equipmentNames = new String[constants[8]];
                        equipmentNames[constants[4]] = labels[constants[38]];
                        if (isNonZero(Equipment.contains(equipmentNames) ? 1 : 0)
                                && isGreater(Players.getLocal().getWorldLocation().distanceTo(bossNpc.getWorldLocation()), constants[8])) {
                            List<Tile> safeTiles = Tiles.getAll().stream().filter((tile) -> {
                                return isLess(tile.getWorldLocation().distanceTo(bossNpc.getWorldLocation()), constants[42]);
                            }).collect(Collectors.toList()).stream().filter((tile) -> {
                                return isNonZero(this.isInSafeZone(tile.getWorldLocation()) ? 1 : 0) && isLessOrEqual(tile.getWorldLocation().distanceTo(bossNpc.getWorldLocation()), constants[8]);
                            }).collect(Collectors.toList());
                            if (isZero(safeTiles.isEmpty() ? 1 : 0)) {
                                Movement.setDestination(safeTiles.get(constants[4]).getWorldLocation());
                                return constants[4] != 0;
                            }
                        }

                        SquireMoonsOfPeril.status = labels[constants[39]];
                        bossNpc.interact(labels[constants[40]]);
                        return constants[8] != 0;
                    }
                }
            }

            return constants[8] != 0;
        }
    }

    private static void initLabels() {
        labels = new String[constants[48]];
        labels[constants[4]] = decryptDesAlt("", "");
        labels[constants[8]] = decryptXor("", "");
        labels[constants[11]] = decryptDes("", "");
        labels[constants[12]] = decryptDes("", "");
        labels[constants[5]] = decryptXor("", "");
        labels[constants[26]] = decryptDes("", "");
        labels[constants[27]] = decryptDes("", "");
        labels[constants[29]] = decryptDesAlt("", "");
        labels[constants[30]] = decryptXor("", "");
        labels[constants[32]] = decryptXor("", "");
        labels[constants[33]] = decryptDesAlt("", "");
        labels[constants[34]] = decryptDesAlt("", "");
        labels[constants[37]] = decryptDesAlt("", "");
        labels[constants[38]] = decryptXor("", "");
        labels[constants[39]] = decryptXor("", "");
        labels[constants[40]] = decryptDesAlt("", "");
        labels[constants[43]] = decryptDesAlt("", "");
        labels[constants[44]] = decryptDesAlt("", "");
        labels[constants[45]] = decryptXor("", "");
        labels[constants[46]] = decryptDesAlt("", "");
    }

    // true when the point and the player stand in the same spot group
    private boolean isInSafeZone(WorldPoint point) {
        List[] zones = new List[constants[30]];
        zones[constants[4]] = this.lowerWestSpots;
        zones[constants[8]] = this.upperWestSpots;
        zones[constants[11]] = this.upperEastSpots;
        zones[constants[12]] = this.lowerEastSpots;
        zones[constants[5]] = this.farEastSpots;
        zones[constants[26]] = this.upperFarEastSpots;
        zones[constants[27]] = this.centerSouthSpots;
        zones[constants[29]] = this.westSouthSpots;

        Iterator iterator = Arrays.asList(zones).iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            List zone = (List)iterator.next();
            if (isNonZero(zone.contains(point) ? 1 : 0) && isNonZero(zone.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
                return constants[8] != 0;
            }
        }
        return constants[4] != 0;
    }

    private Set<WorldPoint> collectObjectTiles() {
        Set<WorldPoint> tiles = new HashSet<>();
        TileObjects.getAll(new int[]{constants[25]}).forEach((object) -> {
            tiles.add(object.getWorldLocation());
        });
        return tiles;
    }

    public static int getAnimationId(TileObject object) {
        GameObject gameObject = (GameObject)object;
        if (isNotNull(gameObject) && isNonZero(gameObject.getRenderable() instanceof DynamicObject ? 1 : 0)) {
            Animation animation = ((DynamicObject)gameObject.getRenderable()).getAnimation();
            if (isNotNull(animation)) {
                return animation.getId();
            }
        }
        return constants[41];
    }

    @Inject
    public BloodMoonTask(SquireMoonsOfPerilConfig config) {
        this.lowerWestSpots = Arrays.asList(new WorldPoint(constants[6], constants[7], constants[4]), new WorldPoint(constants[9], constants[10], constants[4]), new WorldPoint(constants[6], constants[10], constants[4]), new WorldPoint(constants[9], constants[7], constants[4]));
        this.upperWestSpots = Arrays.asList(new WorldPoint(constants[13], constants[14], constants[4]), new WorldPoint(constants[15], constants[16], constants[4]), new WorldPoint(constants[13], constants[16], constants[4]), new WorldPoint(constants[15], constants[14], constants[4]));
        this.upperEastSpots = Arrays.asList(new WorldPoint(constants[17], constants[14], constants[4]), new WorldPoint(constants[18], constants[16], constants[4]), new WorldPoint(constants[17], constants[16], constants[4]), new WorldPoint(constants[18], constants[14], constants[4]));
        this.lowerEastSpots = Arrays.asList(new WorldPoint(constants[19], constants[7], constants[4]), new WorldPoint(constants[20], constants[10], constants[4]), new WorldPoint(constants[19], constants[10], constants[4]), new WorldPoint(constants[20], constants[7], constants[4]));
        this.farEastSpots = Arrays.asList(new WorldPoint(constants[19], constants[21], constants[4]), new WorldPoint(constants[20], constants[22], constants[4]), new WorldPoint(constants[19], constants[22], constants[4]), new WorldPoint(constants[20], constants[21], constants[4]));
        this.upperFarEastSpots = Arrays.asList(new WorldPoint(constants[17], constants[23], constants[4]), new WorldPoint(constants[18], constants[24], constants[4]), new WorldPoint(constants[17], constants[24], constants[4]), new WorldPoint(constants[18], constants[23], constants[4]));
        this.centerSouthSpots = Arrays.asList(new WorldPoint(constants[13], constants[23], constants[4]), new WorldPoint(constants[15], constants[24], constants[4]), new WorldPoint(constants[13], constants[24], constants[4]), new WorldPoint(constants[15], constants[23], constants[4]));
        this.westSouthSpots = Arrays.asList(new WorldPoint(constants[6], constants[21], constants[4]), new WorldPoint(constants[9], constants[22], constants[4]), new WorldPoint(constants[6], constants[22], constants[4]), new WorldPoint(constants[9], constants[21], constants[4]));
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[49];
        constants[0] = -(~0x12a & 0x5bab) & (~0x2020 & 0x7ffb);
        constants[1] = -(~0x4504 & 0x5f56) & (~0x4020 & 0x7ffb);
        constants[2] = 0x98 ^ 0xbe;
        constants[3] = 0x70 ^ 0x63 ^ (0xa6 ^ 0x99);
        constants[4] = (0x66 ^ 0x23) & ~(0x71 ^ 0x34);
        constants[5] = 0x6a ^ 0x6d ^ "   ".length();
        constants[6] = -(~0x620 & 0x16a2) & (~0x808 & 0x1dfd);
        constants[7] = ~0x4220 & 0x67bf;
        constants[8] = " ".length();
        constants[9] = ~0x7088 & 0x75fb;
        constants[10] = -(~0x11e1 & 0x59e3) & (~0x1200 & 0x7f9f);
        constants[11] = "  ".length();
        constants[12] = "   ".length();
        constants[13] = -(~0x3732 & 0x77bf) & (~0x3800 & 0x7dfe);
        constants[14] = ~0x5862 & 0x7dff;
        constants[15] = ~0x400c & 0x457d;
        constants[16] = -(~0x2150 & 0x7b73) & (~0x40 & 0x7ffe);
        constants[17] = ~0x6080 & 0x65ef;
        constants[18] = -(~0x928 & 0x6bb9) & (~0x1800 & 0x7ffe);
        constants[19] = ~0x202 & 0x76f;
        constants[20] = -(~0x34b & 0x6bdf) & (~0x200 & 0x6fff);
        constants[21] = ~0x800 & 0x2da2;
        constants[22] = ~0xa56 & 0x2ff7;
        constants[23] = ~0x501a & 0x75be;
        constants[24] = ~0x405c & 0x65ff;
        constants[25] = -(~0x196e & 0x39ff) & (~0 & 0xe7f6);
        constants[26] = 0xa4 ^ 0x8d ^ (0x3f ^ 0x13);
        constants[27] = 0x3d ^ 0x3b;
        constants[28] = -(~0x12da & 0x5bfb) & (~0x404 & 0x7ff7);
        constants[29] = 0x39 ^ 0x3e;
        constants[30] = 0x17 ^ 0x1f;
        constants[31] = -(~0x144 & 0x29cd) & (~0x41 & 0x7ffd);
        constants[32] = 0x80 ^ 0xb4 ^ (0xa8 ^ 0x95);
        constants[33] = 0xbe ^ 0xb4;
        constants[34] = 0x8b ^ 0x80;
        constants[35] = -(~0x3ab0 & 0x7bb1) & (~0x20 & 0x73fd);
        constants[36] = ~0x500 & 0x2fd6;
        constants[37] = 28 + 77 - -22 + 50 ^ 63 + 7 - 25 + 144;
        constants[38] = 0xee ^ 0xa1 ^ (0xd8 ^ 0x9a);
        constants[39] = 0x79 ^ 0x77;
        constants[40] = 0x87 ^ 0xad ^ (0x52 ^ 0x77);
        constants[41] = -" ".length();
        constants[42] = 0x2b ^ 0x50 ^ (0x23 ^ 0x46);
        constants[43] = 0xbf ^ 0x9e ^ (0x52 ^ 0x63);
        constants[44] = 0x72 ^ 0x63;
        constants[45] = 0x45 ^ 0x57;
        constants[46] = 0x3c ^ 0x2f;
        constants[47] = ~0x420 & 0x36f7;
        constants[48] = 0x64 ^ 0x70;
    }

    static {
        initConstants();
        initLabels();
    }

    private static String decryptDes(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[30]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesAlt(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[4];
        for (char c : text.toCharArray()) {
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static int compareLongs(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static int compareDoubles(double left, double right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }
}
