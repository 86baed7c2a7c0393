package app.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlick extends Task {

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public PrayFlick(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {

        double myHpPercent = RandomUtils.getHitpointsPercent();
        double eatAtHpPercent = config.eatAtHpPercent();
        if(isNonZero(Inventory.contains(stringConstants[intConstants[1]]) ? intConstants[0]:intConstants[1])) {
            Inventory.getFirst(stringConstants[intConstants[0]]).interact(stringConstants[intConstants[2]]);
            return intConstants[1] !=0 ;
        } else if(isNonNegative(compareDoubles(myHpPercent,eatAtHpPercent))) {
            return intConstants[1] !=0 ;
        } else if(isNonZero(Inventory.contains(stringConstants[intConstants[3]]) ? intConstants[0] : intConstants[1])) {
            System.out.println(stringConstants[intConstants[4]]);
            SquireMoonsOfPeril.status = stringConstants[intConstants[5]];
            Inventory.getFirst(stringConstants[intConstants[6]]).interact(stringConstants[intConstants[7]]);
            return intConstants[0] !=0 ;
        }
        return intConstants[0] !=0 ;
    }
    // Compares like the JVM's dcmpl: NaN yields -1
    private static int compareDoubles(double a, double b) {
        return a > b ? 1 : a == b ? 0 : -1;
    }
    private static String[] stringConstants;
    private static int[] intConstants;
    private static void initStringConstants() {
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[1]] = decryptCipher("", "");
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
        stringConstants[intConstants[3]] = decryptCipher("", "");
        stringConstants[intConstants[4]] = xorDecode("", "");
        stringConstants[intConstants[5]] = decryptCipher("", "");
        stringConstants[intConstants[6]] = xorDecode("", "");
        stringConstants[intConstants[7]] = decryptCipher("", "");
    }
    // Base64-decodes str1 and XORs it with the characters of str2
    private static String xorDecode(String str1, String str2) {
        str1 = new String(Base64.getDecoder().decode(str1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] secretKeyChars = str2.toCharArray();
        int keyIdx = intConstants[1];
        for (char msgChar : str1.toCharArray()) {
            result.append((char) (msgChar ^ secretKeyChars[keyIdx++ % secretKeyChars.length]));
        }
        return String.valueOf(result);
    }
    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = " ".length();
        intConstants[1] = (0x27 ^ 4) & ~(0xd ^ 0x2e);
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x76 ^ 0x7f ^ (0x51 ^ 0x5c);
        intConstants[5] = 76 + 38 - 69 + 93 ^ 93 + 117 - 73 + 6;
        intConstants[6] = 0x64 ^ 0x62;
        intConstants[7] = 0xe6 ^ 0xb1 ^ (0x2e ^ 0x7e);
        intConstants[8] = 0x99 ^ 0x91;
    }
    static {
        initIntConstants();
        initStringConstants();
    }
    // Decrypts a Base64 ciphertext with a key taken from the digest of keyText
    private static String decryptCipher(String encryptedText, String keyText) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec((digest.digest(keyText.getBytes(StandardCharsets.UTF_8))), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonNegative(int value) {
        return value>=0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
