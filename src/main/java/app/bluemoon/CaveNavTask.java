/*
 * Drives the player through a cave one step per call, choosing the step from a stage formed by
 * varbits 9860, 9859 and 9858 and from which of four fixed areas holds the player. run() first
 * copies the food minimums from config into static fields that the static hasSupplies() reads, so
 * those thresholds stay at zero until run() has been called once. When supplies fall short outside
 * PrepSupplies' start zone, control passes to PrepSupplies.runPrepStep(). Otherwise the task walks
 * toward a target tile or interacts with a nearby object, and writes a label to
 * SquireMoonsOfPeril.status. Every object name, action and label comes from the decodedStrings
 * table, which the static initializer fills once through three decoding helpers.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Cave nav")
public class CaveNavTask extends Task {
    /**
     * Covers x 1342 to 1409 and y 9662 to 9745 on plane 0, since a WorldArea spans width tiles
     * from x and height tiles from y. It does not overlap the other three areas, so at most one
     * area test in run() can match.
     */
    final WorldArea northArea;
    /**
     * Spans x 1473 to 1532 and y 9663 to 9725 on plane 0, and contains pivotPoint.
     */
    final WorldArea eastArea;
    /**
     * Spans x 1342 to 1394 and y 9533 to 9598; southPoint (1386, 9590) lies inside it, so the
     * third stage's south walk starts and ends within this area.
     */
    final WorldArea southArea = new WorldArea(
            1342, // x
            9533, // y
            53, // width
            66, // height
            0 // plane
    );
    /**
     * The only area on plane 1, so a player on plane 0 at the same x and y is not inside it. It
     * holds the anchor tile (1456, 9648, 1) used by every stage.
     */
    final WorldArea westArea;
    /**
     * Walk target for the third stage's south branch; the task walks here until it is within 9
     * tiles.
     */
    final WorldPoint southPoint;
    /**
     * Walk target for the first stage's east branch, with the same 9-tile threshold.
     */
    final WorldPoint pivotPoint;
    private final SquireMoonsOfPerilConfig config;
    /**
     * Static so that the static hasSupplies() can read them. Each run() overwrites them from
     * config; until then they are 0, and any item count passes a check against 0.
     */
    public static int minimumFood = 0;
    public static int minimumBlueMoonFood = 0;
    public static int minimumBloodMoonFood = 0;
    public static int minimumEclipseMoonFood = 0;

    @Inject
    public CaveNavTask(SquireMoonsOfPerilConfig config) {
        this.northArea = new WorldArea(
                1342, // x
                9662, // y
                68, // width
                84, // height
                0 // plane
        );
        this.eastArea = new WorldArea(
                1473, // x
                9663, // y
                60, // width
                63, // height
                0 // plane
        );
        this.westArea = new WorldArea(
                1414, // x
                9611, // y
                50, // width
                46, // height
                1 // plane
        );
        this.southPoint = new WorldPoint(
                1386, // x
                9590, // y
                0 // plane
        );
        this.pivotPoint = new WorldPoint(
                1509, // x
                9675, // y
                0 // plane
        );
        this.config = config;
    }

    // Checks the inventory requirements of the current varbit stage
    public static boolean hasSupplies() {
        // Stage with all three bits 0: the inventory must be full and must not contain the item
        // named by entry 47.
        if (Vars.getBit(9860) == 0 && Vars.getBit(9859) == 0 && Vars.getBit(9858) == 0) {
            if (!Inventory.isFull()) {
                return false;
            }
            if (Inventory.contains(decodedStrings[47])) {
                return false;
            }
        }

        // Stage with 9860 = 1 and 9859 = 0, whatever 9858 holds. For example, with
        // minimumBlueMoonFood 4, a count of 3 fails and a count of 4 passes.
        if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 0) {
            if (Inventory.getCount(decodedStrings[48]) < minimumBlueMoonFood) {
                return false;
            }
            if (Inventory.contains(decodedStrings[49])) {
                return false;
            }
        }

        // The three stage tests differ in 9860 or 9859, so they exclude each other and at most one
        // block applies per call.
        if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9858) == 0) {
            if (Inventory.getCount(decodedStrings[50]) < minimumBloodMoonFood) {
                return false;
            }
            if (Inventory.contains(decodedStrings[51])) {
                return false;
            }
        }

        // Any bit combination not matched above, such as all three bits 1, passes with no
        // inventory check at all.
        return true;
    }

    @Override
    public boolean run() {
        // Copied on every call, so a config change is seen on the next run() and by any
        // hasSupplies() call after it.
        minimumFood = config.minimumFood();
        minimumBlueMoonFood = config.minimumBlueMoonFood();
        minimumBloodMoonFood = config.minimumBloodMoonFood();
        minimumEclipseMoonFood = config.minimumEclipseMoonFood();

        // Each stage block returns from every branch that acts. A call that matches a stage but no
        // area, or finds no named object, falls through to the final return false.
        if (Vars.getBit(9860) == 0) {
            // Preparation is delegated only outside the start zone. If supplies are short inside
            // the zone, this stage does nothing this call, because the next check fails too.
            if (!hasSupplies() && !PrepSupplies.isInStartZone()) {
                PrepSupplies.runPrepStep();
                return false;
            }
            if (hasSupplies()) {
                // Inside westArea the task walks to the anchor tile until an object whose name
                // contains entry 65 is found within 5 tiles of it, and then interacts with that
                // object instead.
                if (westArea.contains(Players.getLocal().getWorldLocation())) {
                    WorldPoint anchorPoint = new WorldPoint(1456, 9648, 1);
                    // The anchor is on plane 1, and WorldPoint.distanceTo returns
                    // Integer.MAX_VALUE across planes, so only objects on plane 1 can pass the
                    // 5-tile test.
                    TileObject anchorObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[65]) && object.getWorldLocation().distanceTo(anchorPoint) <= 5);
                    if (anchorObject == null) {
                        SquireMoonsOfPeril.status = decodedStrings[0];
                        Movement.walkTo(anchorPoint);
                        return false;
                    } else {
                        SquireMoonsOfPeril.status = decodedStrings[1];
                        anchorObject.interact(decodedStrings[2]);
                        return false;
                    }
                }

                if (eastArea.contains(Players.getLocal().getWorldLocation())) {
                    // Searches only within 5 tiles of the player, so an object is found only when
                    // the player passes near one.
                    TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[64]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                    // When run energy is below 70 and such an object is in reach, interacting with
                    // it takes priority over walking.
                    if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                        SquireMoonsOfPeril.status = decodedStrings[3];
                        nearbyObject.interact(decodedStrings[4]);
                        return true;
                    }
                    // By the time this line runs, either no object was found or energy is at least
                    // 70. The inner test therefore always holds, and the walk depends only on
                    // being more than 9 tiles from pivotPoint.
                    if (Players.getLocal().getWorldLocation().distanceTo(pivotPoint) > 9 && (Movement.getRunEnergy() >= 70 || nearbyObject == null || (nearbyObject != null && Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()) > 5))) {
                        SquireMoonsOfPeril.status = decodedStrings[5];
                        Movement.walkTo(pivotPoint);
                        return true;
                    }
                    // Within 9 tiles, the object named by entry 7 is used. If none is loaded,
                    // nothing happens and the method returns false at its end.
                    if (Players.getLocal().getWorldLocation().distanceTo(pivotPoint) <= 9) {
                        SquireMoonsOfPeril.status = decodedStrings[6];
                        TileObject namedObject = TileObjects.getNearest(decodedStrings[7]);
                        if (namedObject != null) {
                            namedObject.interact(decodedStrings[8]);
                            return true;
                        }
                    }
                }
            }
        }

        // After the preparation check, only the north branch tests supplies again; the west, south
        // and east branches act regardless.
        if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 0) {
            if (!hasSupplies() && !PrepSupplies.isInStartZone()) {
                PrepSupplies.runPrepStep();
                return false;
            }
            if (westArea.contains(Players.getLocal().getWorldLocation())) {
                WorldPoint anchorPoint = new WorldPoint(1456, 9648, 1);
                TileObject anchorObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[63]) && object.getWorldLocation().distanceTo(anchorPoint) <= 5);
                if (anchorObject == null) {
                    SquireMoonsOfPeril.status = decodedStrings[9];
                    Movement.walkTo(anchorPoint);
                    return false;
                } else {
                    SquireMoonsOfPeril.status = decodedStrings[10];
                    anchorObject.interact(decodedStrings[11]);
                    return false;
                }
            }
            // In southArea, after the energy check, the target is an object near (1348, 9591, 0).
            // The task walks there until an object whose name contains entry 61 is within 5 tiles
            // of that point, then interacts with it.
            if (southArea.contains(Players.getLocal().getWorldLocation())) {
                TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[62]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                    SquireMoonsOfPeril.status = decodedStrings[12];
                    nearbyObject.interact(decodedStrings[13]);
                    return true;
                }

                WorldPoint targetPoint = new WorldPoint(1348, 9591, 0);
                TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[61]) && object.getWorldLocation().distanceTo(targetPoint) <= 5);

                if (targetObject == null) {
                    SquireMoonsOfPeril.status = decodedStrings[14];
                    Movement.walkTo(targetPoint);
                    return false;
                } else {
                    SquireMoonsOfPeril.status = decodedStrings[15];
                    targetObject.interact(decodedStrings[16]);
                    return false;
                }
            }
            // Same pattern as the south branch, with the target at (1522, 9719, 0) inside
            // eastArea.
            if (eastArea.contains(Players.getLocal().getWorldLocation())) {
                TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[60]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                    SquireMoonsOfPeril.status = decodedStrings[17];
                    nearbyObject.interact(decodedStrings[18]);
                    return true;
                }
                WorldPoint targetPoint = new WorldPoint(1522, 9719, 0);
                TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[59]) && object.getWorldLocation().distanceTo(targetPoint) <= 5);
                if (targetObject == null) {
                    SquireMoonsOfPeril.status = decodedStrings[19];
                    Movement.walkTo(targetPoint);
                    return false;
                } else {
                    SquireMoonsOfPeril.status = decodedStrings[20];
                    targetObject.interact(decodedStrings[21]);
                    return false;
                }
            }
            // Requires supplies again. Reaching here with short supplies is possible only inside
            // the start zone, since otherwise preparation ran above, and in that case no step is
            // taken.
            if (northArea.contains(Players.getLocal().getWorldLocation()) && hasSupplies()) {
                TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[58]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                    SquireMoonsOfPeril.status = decodedStrings[22];
                    nearbyObject.interact(decodedStrings[23]);
                    return true;
                }

                // Same walk-then-interact rule as the first stage's east branch, using this point
                // and a 9-tile radius.
                WorldPoint targetPoint = new WorldPoint(1403, 9704, 0);
                if ((Players.getLocal().getWorldLocation().distanceTo(targetPoint) > 9 && (Movement.getRunEnergy() >= 70 || nearbyObject == null || (nearbyObject != null && Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()) > 5)))) {
                    SquireMoonsOfPeril.status = decodedStrings[24];
                    Movement.walkTo(targetPoint);
                    return true;
                }
                if (Players.getLocal().getWorldLocation().distanceTo(targetPoint) <= 9) {
                    SquireMoonsOfPeril.status = decodedStrings[25];
                    TileObject namedObject = TileObjects.getNearest(decodedStrings[26]);
                    if (namedObject != null) {
                        namedObject.interact(decodedStrings[27]);
                        return true;
                    }
                }
            }
        }

        // Third stage: the roles are swapped compared with the second stage, with the north branch
        // heading to an object and the south branch walking to southPoint.
        if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9858) == 0) {
            if (!hasSupplies() && !PrepSupplies.isInStartZone()) {
                PrepSupplies.runPrepStep();
                return false;
            }
            if (westArea.contains(Players.getLocal().getWorldLocation())) {
                WorldPoint anchorPoint = new WorldPoint(1456, 9648, 1);
                TileObject anchorObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[57]) && object.getWorldLocation().distanceTo(anchorPoint) <= 5);
                if (anchorObject == null) {
                    SquireMoonsOfPeril.status = decodedStrings[28];
                    Movement.walkTo(anchorPoint);
                    return false;
                } else {
                    SquireMoonsOfPeril.status = decodedStrings[29];
                    anchorObject.interact(decodedStrings[30]);
                    return false;
                }
            }
            if (northArea.contains(Players.getLocal().getWorldLocation())) {
                TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[56]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                    SquireMoonsOfPeril.status = decodedStrings[31];
                    nearbyObject.interact(decodedStrings[32]);
                    return true;
                }

                WorldPoint targetPoint = new WorldPoint(1373, 9669, 0);
                // Accepts a target object up to 7 tiles from the point, wider than the 5 tiles
                // used elsewhere.
                TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[55]) && object.getWorldLocation().distanceTo(targetPoint) <= 7);
                if (targetObject == null) {
                    SquireMoonsOfPeril.status = decodedStrings[33];
                    Movement.walkTo(targetPoint);
                    return false;
                }
                // Reached only with a non-null object, since the null case returned just above.
                if (targetObject != null) {
                    SquireMoonsOfPeril.status = decodedStrings[34];
                    targetObject.interact(decodedStrings[35]);
                    return false;
                }
            }

            // Identical to the second stage's east branch apart from the table entries used.
            if (eastArea.contains(Players.getLocal().getWorldLocation())) {
                TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[54]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                    SquireMoonsOfPeril.status = decodedStrings[36];
                    nearbyObject.interact(decodedStrings[37]);
                    return true;
                }
                WorldPoint targetPoint = new WorldPoint(1522, 9719, 0);
                TileObject targetObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[53]) && object.getWorldLocation().distanceTo(targetPoint) <= 5);
                if (targetObject == null) {
                    SquireMoonsOfPeril.status = decodedStrings[38];
                    Movement.walkTo(targetPoint);
                    return false;
                } else {
                    SquireMoonsOfPeril.status = decodedStrings[39];
                    targetObject.interact(decodedStrings[40]);
                    return false;
                }
            }
            // Needs supplies, like the second stage's north branch.
            if (southArea.contains(Players.getLocal().getWorldLocation()) && hasSupplies()) {

                TileObject nearbyObject = TileObjects.getNearest(object -> object.getName().contains(decodedStrings[52]) && object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (nearbyObject != null && Movement.getRunEnergy() < 70) {
                    SquireMoonsOfPeril.status = decodedStrings[41];
                    nearbyObject.interact(decodedStrings[42]);
                    return true;
                }

                // As in the first stage, reaching this line means the inner test holds, so the
                // walk depends only on being more than 9 tiles from southPoint.
                if (Players.getLocal().getWorldLocation().distanceTo(southPoint) > 9 && (Movement.getRunEnergy() >= 70 || nearbyObject == null || (nearbyObject != null && Players.getLocal().getWorldLocation().distanceTo(nearbyObject.getWorldLocation()) > 5))) {
                    SquireMoonsOfPeril.status = decodedStrings[43];
                    Movement.walkTo(southPoint);
                    return true;
                }
                if (Players.getLocal().getWorldLocation().distanceTo(southPoint) <= 9) {
                    SquireMoonsOfPeril.status = decodedStrings[44];
                    TileObject namedObject = TileObjects.getNearest(decodedStrings[45]);
                    if (namedObject != null) {
                        namedObject.interact(decodedStrings[46]);
                        return true;
                    }
                }
            }
        }

        // Reached when the bits match no stage, the player is in none of that stage's areas, or
        // the named object is missing.
        return false;
    }

    // Decrypts a Base64 string with a key taken from a digest of the given key
    private static String decryptCipher(String encryptedText, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // The digest of the UTF-8 key text becomes the raw key, so the key length equals the
            // digest's output length.
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

            // Decrypt the Base64-encoded string
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The Base64 text is decoded to bytes before decryption, and the plaintext bytes are
            // read back as UTF-8.
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES algorithm decryption
    private static String decryptDes(String encryptedText, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));

            // Ensure the key is 8 bytes for DES
            keyBytes = Arrays.copyOf(keyBytes, 8);

            // Create the DES key
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            // Decrypt the Base64-encoded string
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures give null, as in decryptCipher.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses a repeating-key XOR over characters: the Base64 text is decoded to UTF-8 text, then
     * each character is XORed with the key character at the same position modulo the key length.
     * With a 3-character key, the fifth character (index 4) uses key character 1. Unlike the other
     * helpers there is no catch, so bad Base64 input throws out of initStrings and class
     * initialization fails.
     */
    private static String xorDecode(String encodedText, String key) {
        // Decode base64 to XOR result
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        // Decode the original message
        for (char c : encodedText.toCharArray()) {
            // The XOR works on the UTF-16 chars of the decoded text, not on the raw bytes.
            char decodedChar = (char) (c ^ keyChars[keyIndex % keyChars.length]);
            decoded.append(decodedChar);
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    /**
     * Shared by every instance and filled once at class load. Entries 0 to 46 are labels, object
     * names and actions read in order through run(); 47 to 51 are item names for hasSupplies(); 52
     * to 65 are name filters read in reverse order.
     */
    private static String[] decodedStrings;

    static {
        // Runs when the class is initialized, before hasSupplies() or run() can read the table.
        // The field above has no initializer, so nothing resets what this stores.
        initStrings();
    }

    private static void initStrings() {
        // Sized 66 to hold indices 0 to 65, each assigned exactly once below. The helper used
        // varies per entry, and a failed decryption leaves null in that slot.
        decodedStrings = new String[66];

        decodedStrings[0] = decryptDes("", "");
        decodedStrings[1] = decryptCipher("", "");
        decodedStrings[2] = decryptCipher("", "");
        decodedStrings[3] = xorDecode("", "");
        decodedStrings[4] = xorDecode("", "");
        decodedStrings[5] = decryptDes("", "");
        decodedStrings[6] = xorDecode("", "");
        decodedStrings[7] = xorDecode("", "");
        decodedStrings[8] = decryptDes("", "");
        decodedStrings[9] = decryptCipher("", "");
        decodedStrings[10] = decryptDes("", "");
        decodedStrings[11] = decryptCipher("", "");
        decodedStrings[12] = decryptCipher("", "");
        decodedStrings[13] = decryptDes("", "");
        decodedStrings[14] = decryptDes("", "");
        decodedStrings[15] = decryptCipher("", "");
        decodedStrings[16] = decryptCipher("", "");
        decodedStrings[17] = xorDecode("", "");
        decodedStrings[18] = decryptCipher("", "");
        decodedStrings[19] = xorDecode("", "");
        decodedStrings[20] = xorDecode("", "");
        decodedStrings[21] = decryptCipher("", "");
        decodedStrings[22] = decryptDes("", "");
        decodedStrings[23] = decryptCipher("", "");
        decodedStrings[24] = xorDecode("", "");
        decodedStrings[25] = decryptDes("", "");
        decodedStrings[26] = xorDecode("", "");
        decodedStrings[27] = decryptDes("", "");
        decodedStrings[28] = decryptCipher("", "");
        decodedStrings[29] = decryptCipher("", "");
        decodedStrings[30] = xorDecode("", "");
        decodedStrings[31] = xorDecode("", "");
        decodedStrings[32] = decryptDes("", "");
        decodedStrings[33] = decryptCipher("", "");
        decodedStrings[34] = xorDecode("", "");
        decodedStrings[35] = decryptDes("", "");
        decodedStrings[36] = xorDecode("", "");
        decodedStrings[37] = xorDecode("", "");
        decodedStrings[38] = decryptCipher("", "");
        decodedStrings[39] = decryptCipher("", "");
        decodedStrings[40] = decryptCipher("", "");
        decodedStrings[41] = xorDecode("", "");
        decodedStrings[42] = xorDecode("", "");
        decodedStrings[43] = decryptCipher("", "");
        decodedStrings[44] = xorDecode("", "");
        decodedStrings[45] = xorDecode("", "");
        decodedStrings[46] = decryptDes("", "");
        decodedStrings[47] = xorDecode("", "");
        decodedStrings[48] = decryptCipher("", "");
        decodedStrings[49] = decryptCipher("", "");
        decodedStrings[50] = xorDecode("", "");
        decodedStrings[51] = decryptDes("", "");
        decodedStrings[52] = decryptCipher("", "");
        decodedStrings[53] = xorDecode("", "");
        decodedStrings[54] = xorDecode("", "");
        decodedStrings[55] = decryptDes("", "");
        decodedStrings[56] = decryptCipher("", "");
        decodedStrings[57] = decryptCipher("", "");
        decodedStrings[58] = decryptCipher("", "");
        decodedStrings[59] = decryptCipher("", "");
        decodedStrings[60] = decryptCipher("", "");
        decodedStrings[61] = xorDecode("", "");
        decodedStrings[62] = xorDecode("", "");
        decodedStrings[63] = xorDecode("", "");
        decodedStrings[64] = decryptDes("", "");
        decodedStrings[65] = xorDecode("", "");
    }
}
