package app.bluemoon;

import java.util.concurrent.ThreadLocalRandom;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class RandomUtils {
    public static final ThreadLocalRandom random = ThreadLocalRandom.current();

    public static double getHitpointsPercent() {
        return (double)Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS) * 100D;
    }

    public static int randomBetween(int min, int max) {
        int temp;

        if ((temp = max - min) == 0)
            return min;

        if (Math.abs(temp) == 1)
            return ThreadLocalRandom.current().nextBoolean() ? min : max;

        if (temp < 0) {
            temp = min;
            min = max;
            max = temp;
        }

        return min + ThreadLocalRandom.current().nextInt((max - min) + 1);
    }

    private static int[] constants;
    static {
        constants = new int[8];
        constants[0] = " ".length();
        constants[1] = (0x6B ^ 0x28) & ~(0x47 ^ 0x4) & ~((0xC4 ^ 0x93) & ~(0x38 ^ 0x6F));
        constants[2] = 0x19 ^ 0x53 ^ (0x5 ^ 0x62);
        constants[3] = "   ".length();
        constants[4] = 0x81 ^ 0xC7;
        constants[5] = 0x9F ^ 0x9A;
        constants[6] = -(~0x5042 & 0x5753) & (~0x4800 & 0x6FFF);
        constants[7] = 8 ^ 0x2D ^ (0x6D ^ 0x4C);
    }

    public static boolean shouldBoostAttack() {
        int herbLevel = Skills.getLevel(Skill.HERBLORE);
        int lvl = Skills.getLevel(Skill.ATTACK);

        int boost = constants[1];
        if (isLessThan(herbLevel, constants[2])) {
            boost = (int) (lvl * 0.1) + constants[3];
        } else if (isAtLeast(herbLevel, constants[2]) && isLessThan(herbLevel, constants[4]))
            boost = (int) (lvl * 0.15) + constants[5];
        boolean recentlyDrankPot = isAtLeast(herbLevel, constants[4]) && isAtMost(Vars.getBit(constants[6]), constants[5]);
        if (recentlyDrankPot) return constants[0] != 0;
        if (isAtMost(Skills.getBoostedLevel(Skill.ATTACK), Skills.getLevel(Skill.ATTACK) + boost - constants[7])) return constants[0] != 0;
        return constants[1] != 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
}
