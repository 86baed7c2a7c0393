package app.bluemoon;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Deposit and exit"
)
public class DepositAndExit extends Task {
    final WorldArea area = new WorldArea(intConstants[0], intConstants[1],intConstants[2],intConstants[3], intConstants[4]);


    @Override
    public boolean run() {

        if (equalInts(Vars.getBit(intConstants[5]),intConstants[6]) && equalInts(Vars.getBit(intConstants[7]),intConstants[6]) && equalInts(Vars.getBit(intConstants[8]),intConstants[6])) {
            return intConstants[4] !=0 ;
        }

        if(isZero(area.contains(Players.getLocal().getWorldLocation()) ? intConstants[6]:intConstants[4])) {
            return intConstants[4] !=0 ;
        }
        else if(isNonZero(area.contains(Players.getLocal().getWorldLocation()) ? intConstants[6]:intConstants[4])  ) {
            Widget widget = Widgets.get(intConstants[9], intConstants[10]);
            if(isNotNull(widget)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[4]];
                widget.interact(stringConstants[intConstants[6]]);
                return intConstants[6] !=0 ;
            }
            else if(isNull(widget)) {
                TileObject nearestObject = TileObjects.getNearest(object -> (isNonZero(object.getName().contains(stringConstants[intConstants[13]]) ? intConstants[6] : intConstants[4]) &&
                        lessOrEqual(object.getWorldLocation().distanceTo(new WorldPoint(intConstants[14], intConstants[15], intConstants[4])), intConstants[16]) ? intConstants[6] : intConstants[4]) != 0);
                if (isNotNull(nearestObject)) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[11]];
                    nearestObject.interact(stringConstants[intConstants[12]]);
                    return intConstants[6] !=0 ;
                }
            }
        }

        return intConstants[4] !=0 ;
    }
    // Decrypts a Base64 DES ciphertext with a key taken from the digest of keyText
    private static String decryptDes(String encryptedText, String keyText) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(keyText.getBytes(StandardCharsets.UTF_8)), intConstants[17]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[11], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    // Decrypts a Base64 ciphertext with a key taken from the digest of keyText
    private static String decryptCipher(String encryptedText, String keyText) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec((digest.digest(keyText.getBytes(StandardCharsets.UTF_8))), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[11], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static String[] stringConstants;
    private static int[] intConstants;
    private static void initStringConstants() {
        stringConstants = new String[intConstants[16]];
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
        stringConstants[intConstants[11]] = decryptCipher("", "");
        stringConstants[intConstants[12]] = decryptCipher("", "");
        stringConstants[intConstants[13]] = xorDecode("", "");
    }
    // Base64-decodes str1 and XORs it with the characters of str2
    private static String xorDecode(String str1, String str2) {
        str1 = new String(Base64.getDecoder().decode(str1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] secretKeyChars = str2.toCharArray();
        int keyIdx = intConstants[4];
        for (char msgChar : str1.toCharArray()) {
            result.append((char) (msgChar ^ secretKeyChars[keyIdx++ % secretKeyChars.length]));
        }
        return String.valueOf(result);
    }
    private static void initIntConstants() {
        intConstants = new int[18];
        intConstants[0] = -(0x7b ^ 0x76) & (~0x3200 & 0x37df);
        intConstants[1] = ~0x6 & 0x255f;
        intConstants[2] = 0x30 ^ 0x1b;
        intConstants[3] = 0x35 ^ 0x03 ^ (0x96 ^ 0x8a);
        intConstants[4] = (" ".length() ^ (0x3d ^ 0xc)) & (0x37 ^ 0x13 ^ (0xb4 ^ 0xa0) ^ - " ".length());
        intConstants[5] = ~0x1818 & 0x3e9a;
        intConstants[6] = " ".length();
        intConstants[7] = ~0x1030 & 0x36b3;
        intConstants[8] = -(~0x2604 & 0x6f6e) & (~0x1012 & 0x7fff);
        intConstants[9] = ~0x3c18 & 0x3f7c;
        intConstants[10] = 49 + 14 - 52 + 130 ^ 23 + 40 - 20 + 110;
        intConstants[11] = "  ".length();
        intConstants[12] = "   ".length();
        intConstants[13] = 0x7a ^ 0x1c ^ (0xa6 ^ 0xc4);
        intConstants[14] = ~0x6202 & 0x67eb;
        intConstants[15] = -(~0x107c & 0x18fd) & (~0x201 & 0x2ffd);
        intConstants[16] = 0xfb ^ 0xaf ^ (0xf8 ^ 0xa9);
        intConstants[17] = 0x69 ^ 0x61;
    }
    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean equalInts(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
