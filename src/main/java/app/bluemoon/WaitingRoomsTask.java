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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Waiting rooms")
public class WaitingRoomsTask extends Task
{
    final WorldArea entranceArea = new WorldArea(1408, 9623, 15, 18, 0);
    final WorldArea roomArea = new WorldArea(1431, 9651, 18, 12, 0);
    final WorldArea blockedArea = new WorldArea(1458, 9624, 13, 16, 0);
    private final SquireMoonsOfPerilConfig config;

    private boolean isPlayerInWaitingArea() {
        return roomArea.contains(Players.getLocal().getWorldLocation()) || entranceArea.contains(Players.getLocal().getWorldLocation()) || blockedArea.contains(Players.getLocal().getWorldLocation());
    }

    @Override
    public boolean run() {
        if (!isPlayerInWaitingArea()) {
            return false;
        }
        if (roomArea.contains(Players.getLocal().getWorldLocation()) && !getEquipmentSetup().isFullyEquipped()) {
            if (Inventory.isFull() && Inventory.contains(decodedStrings[constants[4]])) {
                if (Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null) {
                    if (getEquipmentSetup().get(EquipmentInventorySlot.SHIELD) <= 0) Inventory.getFirst(decodedStrings[constants[12]]).interact(decodedStrings[constants[13]]);
                }
            }
            getEquipmentSetup().swap();
        }
        SquireMoonsOfPeril.status = decodedStrings[constants[14]];
        TileObject waitingRoomDoor = TileObjects.getNearest(decodedStrings[constants[15]]);
        if (waitingRoomDoor != null) {
            waitingRoomDoor.interact(decodedStrings[constants[16]]);
            return true;
        }
        return false;
    }

    public EquipmentSetup getEquipmentSetup() {
        return config.blueMoonGear().selected(EquipmentSetup.class);
    }

    @Inject
    public WaitingRoomsTask(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    private static String decryptWithKey(String ciphertext, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedText, String keyText) {
        try {
            // Hash the key text and truncate it to 8 bytes for the DES key
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(keyText.getBytes(StandardCharsets.UTF_8));
            byte[] truncatedKey = Arrays.copyOf(keyBytes, 8);

            // Create DES key
            SecretKeySpec desKey = new SecretKeySpec(truncatedKey, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] result = cipher.doFinal(encryptedBytes);

            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encodedText.toCharArray()) {
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(stringBuilder);
    }

    private static int[] constants;
    private static String[] decodedStrings;

    static {
        constants = new int[19];
        constants[0] = -(~0xC0C & 0x1E6D) & (~0x2800 & 0x3FF7);
        constants[1] = ~0x80C & 0x2DBF;
        constants[2] = (0x7D ^ 0x72) & ~(0x51 ^ 0x5E) ^ (0x84 ^ 0x96);
        constants[3] = 0x98 ^ 0x89 ^ (0xD9 ^ 0xC4);
        constants[4] = (68 + 228 - 250 + 183 ^ 131 + 32 - 66 + 74) & (1 ^ 0x7B ^ (0xBA ^ 0x8E) ^ -" ".length());
        constants[5] = ~0x423B & 0x47BB;
        constants[6] = ~0x1068 & 0x35FF;
        constants[7] = 174 + 52 - 67 + 32 ^ 166 + 51 - 146 + 105;
        constants[8] = -(~0x4E11 & 0x6E13) & (~0x4808 & 0x6DBB);
        constants[9] = ~0x4025 & 0x65BD;
        constants[10] = 0xF7 ^ 0x8E ^ (0xDC ^ 0xA8);
        constants[11] = 0x31 ^ 0x21;
        constants[12] = " ".length();
        constants[13] = "  ".length();
        constants[14] = "   ".length();
        constants[15] = 0x52 ^ 0xA ^ (0x4B ^ 0x17);
        constants[16] = 0x5E ^ 0x5B;
        constants[17] = 7 ^ 0x40 ^ (0xFE ^ 0xBF);
        constants[18] = 0x7C ^ 5 ^ (0xC1 ^ 0xB0);
    }

    static {
        decodedStrings = new String[constants[17]];
        decodedStrings[constants[4]] = xorDecode("", "");
        decodedStrings[constants[12]] = decryptDes("", "");
        decodedStrings[constants[13]] = xorDecode("", "");
        decodedStrings[constants[14]] = decryptWithKey("", "");
        decodedStrings[constants[15]] = decryptDes("", "");
        decodedStrings[constants[16]] = xorDecode("", "");
    }
}
