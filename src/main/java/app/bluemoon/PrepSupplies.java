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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Prep supplies")
public class PrepSupplies extends Task {
    private static String[] strings;

    static {
        strings = new String[82];
        strings[0] = decryptDesString("", "");
        strings[1] = decryptDesString("", "");
        strings[2] = decryptString("", "");
        strings[3] = decryptString("", "");
        strings[4] = decryptDesString("", "");
        strings[5] = decryptString("", "");
        strings[6] = xorDecodeString("", "");
        strings[7] = decryptString("", "");
        strings[8] = decryptString("", "");
        strings[9] = xorDecodeString("", "");
        strings[10] = decryptString("", "");
        strings[11] = decryptString("", "");
        strings[12] = decryptDesString("", "");
        strings[13] = decryptString("", "");
        strings[14] = decryptDesString("", "");
        strings[15] = xorDecodeString("", "");
        strings[16] = xorDecodeString("", "");
        strings[17] = decryptDesString("", "");
        strings[18] = decryptString("", "");
        strings[19] = xorDecodeString("", "");
        strings[20] = decryptDesString("", "");
        strings[21] = xorDecodeString("", "");
        strings[22] = decryptDesString("", "");
        strings[23] = decryptDesString("", "");
        strings[24] = xorDecodeString("", "");
        strings[25] = xorDecodeString("", "");
        strings[26] = decryptDesString("", "");
        strings[27] = decryptString("", "");
        strings[28] = decryptString("", "");
        strings[29] = xorDecodeString("", "");
        strings[30] = decryptString("", "");
        strings[31] = decryptDesString("", "");
        strings[32] = decryptString("", "");
        strings[33] = decryptString("", "");
        strings[34] = xorDecodeString("", "");
        strings[35] = decryptDesString("", "");
        strings[36] = decryptDesString("", "");
        strings[37] = decryptDesString("", "");
        strings[38] = decryptString("", "");
        strings[39] = decryptString("", "");
        strings[40] = decryptString("", "");
        strings[41] = xorDecodeString("", "");
        strings[42] = decryptString("", "");
        strings[43] = decryptString("", "");
        strings[44] = decryptString("", "");
        strings[45] = xorDecodeString("", "");
        strings[46] = decryptString("", "");
        strings[47] = decryptDesString("", "");
        strings[48] = decryptDesString("", "");
        strings[49] = decryptDesString("", "");
        strings[50] = decryptDesString("", "");
        strings[51] = decryptDesString("", "");
        strings[52] = xorDecodeString("", "");
        strings[53] = xorDecodeString("", "");
        strings[54] = decryptString("", "");
        strings[55] = xorDecodeString("", "");
        strings[56] = decryptDesString("", "");
        strings[57] = decryptDesString("", "");
        strings[58] = decryptDesString("", "");
        strings[59] = decryptDesString("", "");
        strings[60] = xorDecodeString("", "");
        strings[61] = decryptString("", "");
        strings[62] = decryptString("", "");
        strings[63] = decryptString("", "");
        strings[64] = decryptString("", "");
        strings[65] = xorDecodeString("", "");
        strings[66] = xorDecodeString("", "");
        strings[67] = xorDecodeString("", "");
        strings[68] = decryptString("", "");
        strings[69] = decryptDesString("", "");
        strings[70] = decryptDesString("", "");
        strings[71] = xorDecodeString("", "");
        strings[72] = decryptDesString("", "");
        strings[73] = decryptDesString("", "");
        strings[74] = xorDecodeString("", "");
        strings[75] = decryptString("", "");
        strings[76] = decryptDesString("", "");
        strings[77] = decryptDesString("", "");
        strings[78] = decryptString("", "");
        strings[79] = decryptString("", "");
        strings[80] = xorDecodeString("", "");
        strings[81] = xorDecodeString("", "");
    }

    static long nextActionTime = System.currentTimeMillis();
    static int attemptCount = 0;

    static int potionCount;
    static final WorldArea supplyArea = new WorldArea(1473, 9663, 60, 63, 0);
    static final WorldArea lowerArea = new WorldArea(1414, 9611, 50, 46, 1);
    static final WorldArea southArea = new WorldArea(1342, 9533, 53, 66, 0);
    static final WorldArea northArea = new WorldArea(1342, 9662, 68, 84, 0);
    static WorldArea eastArea = new WorldArea(1419, 9663, 41, 37, 0);
    static WorldArea wallArea = new WorldArea(1471, 9610, 38, 44, 0);
    static WorldArea excludedArea = new WorldArea(1491, 9560, 42, 42, 0);


    static WorldArea westArea = new WorldArea(1371, 9610, 38, 44, 0);
    private final SquireMoonsOfPerilConfig config;
    static WorldPoint dropPoint = new WorldPoint(1520, 9689, 0);
    static WorldPoint bankPoint = new WorldPoint(1512, 9694, 0);
    public boolean run() {
        potionCount = config.makeXPotions();
        if (isInStartZone()) return false;
        if (CaveNavTask.hasSupplies()) return false;
        PrepSupplies.runPrepStep();
        return false;
    }
    @Inject
    public PrepSupplies(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }
    private static void gatherSupplies() {
        // Use a nearby object when run energy drops below 70
        TileObject nearbyObject = TileObjects.getNearest(obj ->
                obj.getName().contains(strings[79])
                        && obj.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5
        );
        if (nearbyObject != null && Movement.getRunEnergy() < 70) {
            SquireMoonsOfPeril.status = strings[8];
            nearbyObject.interact(strings[9]);
            return;
        }
        // If we are in the lower cave area
        if (lowerArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint lowerPoint = new WorldPoint(1456, 9648, 1);
            TileObject lowerObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(strings[78])
                            && obj.getWorldLocation().distanceTo(lowerPoint) <= 5
            );
            if (lowerObject == null) {
                SquireMoonsOfPeril.status = strings[10];
                Movement.walkTo(lowerPoint);
                return;
            } else if (lowerObject != null) {
                SquireMoonsOfPeril.status = strings[11];
                lowerObject.interact(strings[12]);
                return;
            }
        }
        // If we are in the South area
        if (southArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint southPoint = new WorldPoint(1348, 9591, 0);
            TileObject southObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(strings[77])
                            && obj.getWorldLocation().distanceTo(southPoint) <= 5
            );
            if (southObject == null) {
                SquireMoonsOfPeril.status = strings[13];
                Movement.walkTo(southPoint);
                return;
            } else if (southObject != null) {
                SquireMoonsOfPeril.status = strings[14];
                southObject.interact(strings[15]);
                return;
            }
        }
        // If we are in the North area
        if (northArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint northPoint = new WorldPoint(1390, 9677, 0);
            TileObject northObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(strings[76])
                            && obj.getWorldLocation().distanceTo(northPoint) <= 7
            );
            if (northObject == null) {
                SquireMoonsOfPeril.status = strings[16];
                Movement.walkTo(northPoint);
                return;
            } else if (northObject != null) {
                SquireMoonsOfPeril.status = strings[17];
                northObject.interact(strings[18]);
                return;
            }
        }
        // If we are in the Supply area
        if (supplyArea.contains(Players.getLocal().getWorldLocation())) {
            // With fewer than 6 free slots, use the first item found in priority order
            if (Inventory.getFreeSlots() < 6) {
                if (Inventory.contains(strings[19])) {
                    Inventory.getFirst(strings[20]).interact(strings[21]);
                    return;
                }
                if (Inventory.contains(strings[22])) {
                    Inventory.getFirst(strings[23]).interact(strings[24]);
                    return;
                }
                if (Inventory.contains(strings[25])) {
                    Inventory.getFirst(strings[26]).interact(strings[27]);
                    return;
                }
            }
            // Restock when item 233 or item 227 is missing
            if (!Inventory.contains(233) || !Inventory.contains(227)) {
                if (Players.getLocal().getWorldLocation().distanceTo(bankPoint) > 8) {
                    SquireMoonsOfPeril.status = strings[28];
                    Movement.walkTo(bankPoint);
                    return;
                } else if (Players.getLocal().getWorldLocation().distanceTo(bankPoint) <= 8) {
                    SquireMoonsOfPeril.status = strings[29];
                    TileObject bankChest = TileObjects.getNearest(strings[30]);
                    if (bankChest != null) {
                        bankChest.interact(3);
                        return;
                    }
                }
            }
            if (Inventory.contains(233) && Inventory.contains(227)) {
                if (!Inventory.contains(strings[31])) {
                    if (!Inventory.contains(strings[32])
                            || (Inventory.contains(strings[33]) && Inventory.getCount(strings[34]) < 2)) {
                        WorldPoint targetTile = new WorldPoint(1517, 9691, 0);
                        if (Players.getLocal().getWorldLocation().distanceTo(targetTile) > 10) {
                            attemptCount = 0;
                            nextActionTime = System.currentTimeMillis() + RandomUtils.randomBetween(6500, 7500);
                            SquireMoonsOfPeril.status = strings[35];
                            Movement.walkTo(targetTile);
                            return;
                        } else if (Players.getLocal().getWorldLocation().distanceTo(targetTile) <= 10) {
                            SquireMoonsOfPeril.status = strings[36];
                            // Reset the attempt limit once the wait time has passed
                            if (System.currentTimeMillis() >= nextActionTime) {
                                attemptCount = 0;
                                nextActionTime = System.currentTimeMillis() + RandomUtils.randomBetween(6500, 7500);

                            }
                            TileObject targetObject = TileObjects.getNearest(strings[37]);
                            if (targetObject != null && attemptCount < 3) {
                                targetObject.interact(strings[38]);
                                attemptCount++;

                                return;
                            }
                        }
                    }
                    if (Inventory.contains(strings[39]) && Inventory.getCount(strings[40]) >= 2) {
                        SquireMoonsOfPeril.status = strings[41];
                        Inventory.getFirst(233).useOn(Inventory.getFirst(strings[42]));
                        return;
                    }
                }
                if (Inventory.contains(strings[43]) && !Inventory.contains(strings[44])) {
                    SquireMoonsOfPeril.status = strings[45];
                    Inventory.getFirst(227).useOn(Inventory.getFirst(strings[46]));
                    return;
                }
            }
        }

    }
    private static void combineItems() {
        Item firstItem = Inventory.getFirst(strings[1]);
        Item secondItem = Inventory.getFirst(strings[2]);
        Item thirdItem = Inventory.getFirst(strings[3]);

        if (firstItem != null && thirdItem != null) {
            firstItem.useOn(thirdItem);
            return;
        } else if (secondItem != null) {
            List<Item> pairItems = Inventory.getAll(strings[4]);

            // Combine two matching items with each other first
            if (pairItems.size() >= 2) {
                pairItems.get(0).useOn(pairItems.get(1));
                return;
            }
            if (firstItem != null) {
                firstItem.useOn(secondItem);
                return;
            } else if (thirdItem != null) {
                secondItem.useOn(thirdItem);
                return;
            }
        }
        if (Inventory.contains(strings[5])) {
            Item target = Inventory.getFirst(strings[6]);
            target.interact(strings[7]);
            return;
        }
    }
    // True if the player is in any of the four areas
    public static boolean isInStartZone() {
        return westArea.contains(Players.getLocal().getWorldLocation()) || eastArea.contains(Players.getLocal().getWorldLocation()) || wallArea.contains(Players.getLocal().getWorldLocation()) || excludedArea.contains(Players.getLocal().getWorldLocation());
    }

    public static void runPrepStep() {
        if (Inventory.contains(item -> item.getName().contains(strings[81]))) {
            if (!Inventory.contains(strings[0])) {
                if (Inventory.contains(item -> item.getName().contains(strings[80]))) {
                    combineItems();
                    fetchSupplies();
                    return;
                }
                return;
            }
        }
        gatherSupplies();
    }

    private static void fetchSupplies() {
        // Use a nearby object when run energy drops below 70
        TileObject nearbyObject = TileObjects.getNearest(obj ->
                obj.getName().contains(strings[75])
                        && obj.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5
        );
        if (nearbyObject != null && Movement.getRunEnergy() < 70) {
            SquireMoonsOfPeril.status = strings[47];
            nearbyObject.interact(strings[48]);
            return;
        }
        // If we are in the lower cave area
        if (lowerArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint lowerPoint = new WorldPoint(1456, 9648, 1);
            TileObject lowerObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(strings[74])
                            && obj.getWorldLocation().distanceTo(lowerPoint) <= 5
            );
            if (lowerObject == null) {
                SquireMoonsOfPeril.status = strings[49];
                Movement.walkTo(lowerPoint);
                return;
            } else if (lowerObject != null) {
                SquireMoonsOfPeril.status = strings[50];
                lowerObject.interact(strings[51]);
                return;
            }
        }
        // If we are in the South area
        if (southArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint southPoint = new WorldPoint(1348, 9591, 0);
            TileObject southObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(strings[73])
                            && obj.getWorldLocation().distanceTo(southPoint) <= 5
            );
            if (southObject == null) {
                SquireMoonsOfPeril.status = strings[52];
                Movement.walkTo(southPoint);
                return;
            } else if (southObject != null) {
                SquireMoonsOfPeril.status = strings[53];
                southObject.interact(strings[54]);
                return;
            }
        }
        // If we are in the North area
        if (northArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint northPoint = new WorldPoint(1390, 9677, 0);
            TileObject northObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(strings[72])
                            && obj.getWorldLocation().distanceTo(northPoint) <= 7
            );
            if (northObject == null) {
                SquireMoonsOfPeril.status = strings[55];
                Movement.walkTo(northPoint);
                return;
            } else if (northObject != null) {
                SquireMoonsOfPeril.status = strings[56];
                northObject.interact(strings[57]);
                return;
            }
        }

        // If we are in the Supply area
        if (supplyArea.contains(Players.getLocal().getWorldLocation())) {
            if (!Inventory.isFull()) {
                if (!Inventory.contains(strings[58]) || Inventory.getFreeSlots() > 0) {
                    if (!Inventory.contains(305)) {
                        if (Players.getLocal().getWorldLocation().distanceTo(bankPoint) > 8) {
                            SquireMoonsOfPeril.status = strings[59];
                            Movement.walkTo(bankPoint);
                            return;
                        } else if (Players.getLocal().getWorldLocation().distanceTo(bankPoint) <= 8) {
                            SquireMoonsOfPeril.status = strings[60];
                            TileObject bankChest = TileObjects.getNearest(strings[61]);
                            if (bankChest != null) {
                                bankChest.interact(1);
                                return;
                            }
                        }
                    }
                    if (Inventory.contains(305)) {
                        if (Players.getLocal().getWorldLocation().distanceTo(dropPoint) > 8) {
                            SquireMoonsOfPeril.status = strings[62];
                            Movement.walkTo(dropPoint);
                            return;
                        } else if (Players.getLocal().getWorldLocation().distanceTo(dropPoint) <= 8) {
                            TileObject actionObject = TileObjects.getNearest(obj -> {
                                return obj.getName().contains(strings[70]) && obj.hasAction(strings[71]);
                            });
                            if (actionObject != null) {
                                attemptCount = 0;
                                SquireMoonsOfPeril.status = strings[63];
                                actionObject.interact(strings[64]);
                                return;
                            }
                        }
                    }
                }
            }
            if (Inventory.isFull()) {
                if (Inventory.contains(strings[65])) {
                    if (Players.getLocal().getWorldLocation().distanceTo(bankPoint) > 8) {
                        nextActionTime = System.currentTimeMillis() + RandomUtils.randomBetween(6500, 7500);
                        SquireMoonsOfPeril.status = strings[66];
                        Movement.walkTo(bankPoint);
                        return;
                    } else if (Players.getLocal().getWorldLocation().distanceTo(bankPoint) <= 8) {
                        SquireMoonsOfPeril.status = strings[67];

                        // Reset the attempt limit once the wait time has passed
                        if (System.currentTimeMillis() >= nextActionTime) {
                            attemptCount = 0;
                            nextActionTime = System.currentTimeMillis() + RandomUtils.randomBetween(6500, 7500);

                        }

                        TileObject bankChest = TileObjects.getNearest(strings[68]);
                        if (bankChest != null && attemptCount < 3) {
                            bankChest.interact(strings[69]);
                            attemptCount++;

                            return;
                        }

                    }
                }
            }
        }
    }

    private static String decryptDesString(String message, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptString(String message, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecodeString(String message, String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        final char[] chars = key.toCharArray();
        int keyIndex = 0;

        for (char val : message.toCharArray()) {
            decoded.append((char) (val ^ chars[keyIndex % chars.length]));
            keyIndex += 1;

        }
        return String.valueOf(decoded);
    }}
