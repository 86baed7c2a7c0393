/*
 * Draws a bottom-left overlay panel with a title and four label/value rows: elapsed run time,
 * status, detail text, and a total count followed by its hourly rate. The labels and number
 * patterns come from a static string table that is filled once at class load by three decoders.
 * The table's size and slots are indexed through a static int array, which must be built first. On
 * each frame, render reads the injected plugin and the plugin's static fields, and the rate
 * helpers scale a count to one hour of elapsed time.
 */
package gg.normetro.moons.overlay;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class MoonsInfoBox extends OverlayPanel {

    /**
     * Shared int table that supplies array sizes, table indices, the cipher mode and layout
     * numbers for the whole class.
     */
    private static int[] intConstants;
    /**
     * Read when each instance is built, which works because the static block has already filled
     * the int table by then.
     */
    private final int offset = intConstants[0];
    
    private static String[] textTable;
    static {
        // The int table must come first, because initTextTable sizes its array and picks each slot
        // through it.
        initIntConstants();
        initTextTable();
    }

    private final SquireMoonsOfPeril plugin;

    /**
     * Each slot holds the result of one of three decoders, and a decoder that throws leaves null
     * in its slot.
     */
    private static void initTextTable() {
        textTable = new String[intConstants[14]];
        textTable[intConstants[1]] = decryptDes("", "");
        textTable[intConstants[2]] = decryptWithHashedKey("", "");
        textTable[intConstants[3]] = xorDecode("", "");
        textTable[intConstants[4]] = decryptDes("", "");
        textTable[intConstants[5]] = decryptDes("", "");
        textTable[intConstants[7]] = xorDecode("", "");
        textTable[intConstants[8]] = decryptDes("", "");
        textTable[intConstants[9]] = xorDecode("", "");
        textTable[intConstants[10]] = xorDecode("", "");
        textTable[intConstants[11]] = decryptWithHashedKey("", "");
        textTable[intConstants[6]] = decryptWithHashedKey("", "");
    }

    private static boolean isNonZero(int value) { return value != 0; }

    private static boolean isLessThan(int left, int right) { return left < right; }

    /**
     * Returns count per hour from the plugin's start instant to now, without rounding: for
     * example, 30 over 900000 ms gives 30 * 3600000 / 900000 = 120.0.
     */
    public double hourlyRate(int count) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // A zero-length duration returns 0, so the division below never runs with zero millis.
        if (!isZero(duration.isZero()?1:0)) {
            return 0;
        }
        long millis = duration.toMillis();
        return (double) count * Duration.ofHours(1L).toMillis() / millis;
    }

    private static void initIntConstants() {
        intConstants = new int[15];
        intConstants[0] = -(~0x60C8 & 0x76c9) & (~0x4001 & 0x67faf);
        intConstants[1] = (0x6F^0x21^(0x27^0x38)) & (0x3A^0x20^(0x38^0x73)^-" ".length());
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 34+46-6+62 ^ 22+20-1+99;
        intConstants[6] = 0x81^0x8B;
        intConstants[7] = 0xB9 ^ 0xBC;
        intConstants[8] = 0x29^0x1B^(0x5A^0x6E);
        intConstants[9] = 0xD^0x11^(0x8^0x13);
        intConstants[10] = 0x7C^0x74;
        intConstants[11] = 0x5A^0x22^(0x8^0x79);
        intConstants[12] = -(~0x21B2 & 0x7BFF) & (~0x410 & 0x5F5E);
        intConstants[13] = 0xF2^0x94^(0x14^0x66);
        intConstants[14] = 0x41^0x4E^(0x95^0x91);
    }

    @Inject
    private MoonsInfoBox(SquireMoonsOfPeril plugin) {
        this.plugin = plugin;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Hashes the key, uses the whole digest as key bytes, Base64-decodes the input and decrypts it
     * as UTF-8 text. Any exception is printed and yields null.
     */
    private static String decryptWithHashedKey(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            // This mode value is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) { return value == 0; }

    private static boolean isNonNegative(int value) { return value >= 0; }

    /**
     * Base64-decodes the input, then XORs each char with a key char taken at the same position
     * modulo the key length, so the key repeats. For example, five chars with a two-char key use
     * key chars 0, 1, 0, 1, 0.
     */
    private static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] decodedChars = decoded.toCharArray();
        int length = decodedChars.length;
        int i = intConstants[1];
        while (isLessThan(i, length)) {
            char currentChar = decodedChars[i];
            stringBuilder.append((char) (currentChar ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Chooses a pattern by size. At 1,000,000 or more the amount is shown in millions. At 1,000 or
     * more it is shown in thousands, with one pattern for whole thousands and another for
     * fractional ones, so 2500 becomes 2.5 and takes the fractional pattern. Below 1,000 the raw
     * amount picks the whole or fractional pattern. NaN reaches the last pattern, because
     * compareDoubles gives -1 for it.
     */
    public static String formatAmount(double amount) {
        if (isNonNegative(compareDoubles(amount, 1_000_000.0))) {
            double millions = amount / 1_000_000.0;
            return String.format(textTable[intConstants[1]], millions);
        }

        if (isNonNegative(compareDoubles(amount, 1_000.0))) {
            double thousands = amount / 1000.0;
            if (isZero(compareDoubles(thousands % 1.0, 0.0))) {
                return String.format(textTable[intConstants[2]], thousands);
            }
            return String.format(textTable[intConstants[3]], thousands);
        }

        if (isZero(compareDoubles(amount % 1.0, 0.0))) {
            return String.format(textTable[intConstants[4]], amount);
        }
        return String.format(textTable[intConstants[5]], amount);
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {
        boolean paintDisabled = plugin.isPaintDisabled();
        if (isNonZero(paintDisabled?1:0)) {
        }
        // Two separate clocks are in use: elapsedMs, taken from the plugin's static start time,
        // drives the rate, while duration, taken from getStarted, drives the shown run time.
        long elapsedMs = System.currentTimeMillis() - SquireMoonsOfPeril.startTime;
        Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(intConstants[6], intConstants[6], intConstants[6], intConstants[6]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(textTable[intConstants[7]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(textTable[intConstants[8]])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(textTable[intConstants[9]])
                .right(SquireMoonsOfPeril.status)
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(textTable[intConstants[10]])
                .right(SquireMoonsOfPeril.detailText)
                .build());

        // The total count is joined directly to its rounded hourly rate in one string.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(textTable[intConstants[11]])
                .right(SquireMoonsOfPeril.totalCount + "" + ratePerHour(SquireMoonsOfPeril.totalCount, elapsedMs) + "")
                .build());


        // The preferred width is the sum of two table constants, and the height comes from the
        // table as well.
        int width = intConstants[12];
        width +=intConstants[13];
        panelComponent.setPreferredSize(new Dimension(width, intConstants[1]));
        return super.render(graphics2D);
    }

    /**
     * Uses Locale.ROOT symbols so the decimal separator is '.', which Double.parseDouble accepts.
     * Under a comma locale the parse would throw, so the root locale keeps it working; the result
     * is the value cut to the pattern's precision.
     */
    private static double round(double value) {
        DecimalFormat decimalFormat = new DecimalFormat(textTable[intConstants[6]], DecimalFormatSymbols.getInstance(Locale.ROOT));
        String formatted = decimalFormat.format(value);
        return Double.parseDouble(formatted);
    }

    /**
     * Returns -1 whenever either side is NaN, since neither > nor == holds then.
     */
    private static int compareDoubles(double left, double right) {
        return left > right ? 1 : (left == right ? 0 : -1);
    }

    /**
     * Works the same way as decryptWithHashedKey, but truncates the digest to a table-given length
     * before using it as a DES key.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Scales amount to one hour and rounds the result: for example, 50 over 1800000 ms gives 50 *
     * 3600000 / 1800000 = 100.0 before rounding. Zero elapsed time returns 0.
     */
    public static double ratePerHour(double amount, long elapsedMs) {
        if (elapsedMs == 0L) {
            return 0;
        }
        return round(amount * 3600000.0 / elapsedMs);
    }

    /**
     * Runs the count through hourlyRate, then formats the result with the magnitude-based patterns
     * of formatAmount.
     */
    private String formatRate(int count) {
        return formatAmount(hourlyRate(count));
    }
}
