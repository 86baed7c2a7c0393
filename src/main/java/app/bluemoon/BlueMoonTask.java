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
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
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
import net.unethicalite.client.Static;

@TaskDesc(name = "Blue moon")
public class BlueMoonTask extends Task
{
	private final SquireMoonsOfPerilConfig config;
	private int retryCount;

	WorldArea fightArea       = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
	WorldArea southWestArea   = new WorldArea(new WorldPoint(constants[5], constants[6], constants[4]), new WorldPoint(constants[7], constants[8], constants[4]));
	WorldArea centreWestArea  = new WorldArea(new WorldPoint(constants[9], constants[10], constants[4]), new WorldPoint(constants[11], constants[12], constants[4]));
	WorldArea centreSouthWestArea = new WorldArea(new WorldPoint(constants[9], constants[13], constants[4]), new WorldPoint(constants[11], constants[14], constants[4]));
	WorldArea westMidArea     = new WorldArea(new WorldPoint(constants[5], constants[15], constants[4]), new WorldPoint(constants[7], constants[16], constants[4]));
	WorldArea eastMidArea     = new WorldArea(new WorldPoint(constants[17], constants[15], constants[4]), new WorldPoint(constants[18], constants[16], constants[4]));
	WorldArea eastSouthArea   = new WorldArea(new WorldPoint(constants[19], constants[13], constants[4]), new WorldPoint(constants[20], constants[14], constants[4]));
	WorldArea centreEastArea  = new WorldArea(new WorldPoint(constants[19], constants[10], constants[4]), new WorldPoint(constants[20], constants[12], constants[4]));
	WorldArea southEastArea   = new WorldArea(new WorldPoint(constants[17], constants[6], constants[4]), new WorldPoint(constants[18], constants[8], constants[4]));

	private static int[] constants;
	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static int compareDoubles(double a, double b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}

	private static String decryptAes(String encrypted, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[22], secretKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private WorldArea areaAt(WorldPoint point) {
		WorldArea[] areas = new WorldArea[constants[29]];
		areas[constants[4]] = southWestArea;
		areas[constants[21]] = centreWestArea;
		areas[constants[22]] = centreSouthWestArea;
		areas[constants[23]] = westMidArea;
		areas[constants[24]] = eastMidArea;
		areas[constants[25]] = eastSouthArea;
		areas[constants[26]] = centreEastArea;
		areas[constants[28]] = southEastArea;

		List<WorldArea> zones = Arrays.asList(areas);
		WorldArea matched = null;

		for (int i = constants[4]; isLess(i, zones.size()); i++) {
			if (isNonZero(zones.get(i).contains(point) ? 1 : 0)) {
				matched = zones.get(i);
				break;
			}
		}

		return matched;
	}

	@Inject
	public BlueMoonTask(SquireMoonsOfPerilConfig config)
	{
		this.config = config;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	@Override
	public boolean run()
	{
		if (isZero(inArea(Players.getLocal().getWorldLocation()) ? 1 : 0))
		{
			return false;
		}

		if (isZero(getGear().isFullyEquipped() ? 1 : 0))
		{
			if (isNonZero(Inventory.isFull() ? 1 : 0))
			{
				if (isNonZero(Inventory.contains(new String[]{ strings[constants[4]] }) ? 1 : 0) &&
						isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) &&
						isNotPositive(getGear().get(EquipmentInventorySlot.SHIELD)))
				{
					Inventory.getFirst(strings[constants[21]]).interact(strings[constants[22]]);
				}
			}

			getGear().swap();
		}

		// Matching NPC standing within the fight area
		NPC boss = NPCs.getNearest(n -> isEqual(n.getId(), constants[51]) && isNonZero(inArea(n.getWorldLocation()) ? 1 : 0) ? (constants[21] & 1) != 0 : (constants[4] & 1) != 0);

		// Matching NPC playing the given animation
		NPC artillery = NPCs.getNearest(n -> isEqual(n.getId(), constants[49]) && isEqual(n.getAnimation(), constants[50]) ? (constants[21] & 1) != 0 : (constants[4] & 1) != 0);

		// Item missing, neither NPC present and health below 40%: use the matching object
		if (isZero(Inventory.contains(new String[]{ strings[constants[23]] }) ? 1 : 0) &&
				isNull(boss) &&
				isNull(artillery) &&
				isNegative(compareDoubles(Combat.getHealthPercent(), 40)))
		{
			SquireMoonsOfPeril.status = strings[constants[24]];

			TileObject foodTable = TileObjects.getNearest(obj ->
				isNonZero(obj.getName().contains(strings[constants[47]]) ? 1 : 0) &&
				isNonZero(obj.hasAction(strings[constants[48]]) ? 1 : 0) ? (constants[21] & 1) != 0 : (constants[4] & 1) != 0);

			if (isNotNull(foodTable))
			{
				foodTable.interact(strings[constants[25]]);
				return false;
			}
		}

		// Walk into the zone holding this NPC, then deal with the other NPC there
		NPC teleportedBoss = NPCs.getNearest(n -> isEqual(n.getId(), constants[46]) && isNonZero(inArea(n.getWorldLocation()) ? 1 : 0) ? (constants[21] & 1) != 0 : (constants[4] & 1) != 0);

		if (isNotNull(teleportedBoss))
		{
			WorldArea bossArea = areaAt(teleportedBoss.getWorldLocation());

			if (isZero(bossArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0))
			{
				SquireMoonsOfPeril.status = strings[constants[26]];
				Movement.setDestination(teleportedBoss.getWorldLocation());
				return false;
			}
			else if (isNonZero(bossArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0))
			{
				NPC guard = NPCs.getNearest(new int[]{ constants[27] });

				if (isNotNull(guard))
				{
					SquireMoonsOfPeril.status = strings[constants[28]];

					if (isNonZero(RandomUtils.shouldBoostAttack() ? 1 : 0) && isNonZero(
							Inventory.contains(i -> i.getName().contains(strings[constants[45]])) ? 1 : 0))
					{
						Inventory.getFirst(i -> i.getName().contains(strings[constants[44]])).interact(strings[constants[29]]);
						return false;
					}
					else
					{
						guard.interact(strings[constants[30]]);
						return true;
					}
				}
			}
		}

		if (isNotNull(boss))
		{
			if (isZero(Movement.isRunEnabled() ? 1 : 0))
			{
				Movement.toggleRun();
				return true;
			}

			TileObject foodPile = TileObjects.getNearest(obj ->
				isNonZero(obj.getName().contains(strings[constants[42]]) ? 1 : 0) &&
				isNonZero(obj.hasAction(strings[constants[43]]) ? 1 : 0) &&
				isNonZero(inArea(obj.getWorldLocation()) ? 1 : 0) ? (constants[21] & 1) != 0 : (constants[4] & 1) != 0);

			if (isNotNull(foodPile))
			{
				SquireMoonsOfPeril.status = strings[constants[31]];
				foodPile.interact(strings[constants[32]]);
				return true;
			}

			if (isNull(foodPile))
			{
				// No object found: walk to a small area near a fixed point
				WorldPoint foodSpot = new WorldPoint(constants[33], constants[34], constants[4]);

				if (isGreater(Players.getLocal().getWorldLocation().distanceTo(foodSpot), constants[24]))
				{
					WorldArea arena = new WorldArea(constants[5], constants[6], constants[24], constants[23], constants[4]);
					SquireMoonsOfPeril.status = strings[constants[35]];
					Movement.setDestination(arena.getRandom());
					return true;
				}
			}
		}

		if (isNotNull(artillery))
		{
			Set<WorldPoint> dangerTiles   = getGraphicTiles(constants[36]);
			Set<WorldPoint> projectileTiles = getGraphicTiles(constants[37]);

			// Find the closest walkable, safe tile nearby
			WorldPoint safeTile = Players.getLocal().getWorldLocation()
				.createWorldArea(constants[26])
				.toWorldPointList()
				.stream()
				.filter(tile -> isNonZero(Reachable.isWalkable(tile) ? 1 : 0) && isZero(dangerTiles.contains(tile) ? 1 : 0))
				.min(Comparator.comparingInt(tile -> tile.distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);

			// If dangerous tiles exist but we still have a safe spot, wait briefly before moving
			if (isZero(dangerTiles.isEmpty() ? 1 : 0) && isNotNull(safeTile))
			{
				if (isLess(retryCount, constants[22]))
				{
					retryCount++;
					Time.sleepTicks(constants[21]);
					Time.sleep(300);
				}

				if (isAtLeast(retryCount, constants[22]))
				{
					SquireMoonsOfPeril.status = strings[constants[38]];
					Movement.setDestination(safeTile);
					retryCount = constants[4];
					return false;
				}
			}

			// Either set of graphic tiles is empty – keep attacking
			if (!isZero(dangerTiles.isEmpty() ? 1 : 0) || isNonZero(projectileTiles.isEmpty() ? 1 : 0))
			{
				retryCount = constants[4];
				SquireMoonsOfPeril.status = strings[constants[39]];
				artillery.interact(strings[constants[40]]);
				return true;
			}
		}

		if (isNull(artillery))
		{
			// Step to the closest walkable tile without the hazard graphic
			Set<WorldPoint> dangerTiles = getGraphicTiles(constants[36]);
			WorldPoint safeTile = Players.getLocal().getWorldLocation()
				.createWorldArea(constants[26])
				.toWorldPointList()
				.stream()
				.filter(tile -> isNonZero(Reachable.isWalkable(tile) ? 1 : 0) && isZero(dangerTiles.contains(tile) ? 1 : 0))
				.min(Comparator.comparingInt(tile -> tile.distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);

			if (isZero(dangerTiles.isEmpty() ? 1 : 0) && isNotNull(safeTile))
			{
				SquireMoonsOfPeril.status = strings[constants[41]];
				Movement.setDestination(safeTile);
				retryCount = constants[4];
				return false;
			}
		}

		return true;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static void initConstants() {
		constants = new int[53];

		constants[0] = 0x5DEB & ~0x5860;
		constants[1] = -(~0x2DF6 & 0x7DF7) & (~0 & 0x75BF);
		constants[2] = 63 ^ 22;
		constants[3] = 156 ^ 185;
		constants[4] = (124 ^ 86) & ~(49 ^ 27);
		constants[5] = 0x6D9F & ~0x6801;
		constants[6] = -(~0x545 & 0x5777) & (~0 & 0x77FD);
		constants[7] = 0x25BF & ~0x2020;
		constants[8] = 0x7DDD & ~0x5810;
		constants[9] = 0x77DE & ~0x7242;
		constants[10] = -(~0x2ACD & 0x7ACF) & (~0xA10 & 0x7FDF);
		constants[11] = -(~0x680 & 0x3E83) & (~0x4220 & 0x7FBF);
		constants[12] = -(~0x50A & 0x571B) & (~0x800 & 0x7FDF);
		constants[13] = -(~0x216A & 0x7B6B) & (~2 & 0x7FD3);
		constants[14] = -(~0x2D4 & 0x12F6) & (~0x420C & 0x77FF);
		constants[15] = -(~0x2050 & 0x607D) & (~0 & 0x65FF);
		constants[16] = 0x3FD5 & ~0x1A01;
		constants[17] = -(~0x210 & 0x7A1F) & (~0x210 & 0x7FBF);
		constants[18] = -(~0x2088 & 0x22CA) & (~0x6008 & 0x67EB);
		constants[19] = 0x15AF & ~0x100C;
		constants[20] = -(~0x1380 & 0x339B) & (~0x1840 & 0x3DFE);
		constants[21] = " ".length();
		constants[22] = "  ".length();
		constants[23] = "   ".length();
		constants[24] = 146 + 145 - 225 + 98 ^ 79 + 136 - 199 + 144;
		constants[25] = 168 ^ 173;
		constants[26] = 171 ^ 173;
		constants[27] = -(~0x32C0 & 0x73CB) & (~0 & 0x73DF);
		constants[28] = 145 ^ 188 ^ (74 ^ 96);
		constants[29] = 53 ^ 61;
		constants[30] = 85 ^ 92;
		constants[31] = 198 ^ 160 ^ (175 ^ 195);
		constants[32] = 161 ^ 170;
		constants[33] = 0x37BD & ~0x321D;
		constants[34] = -(~0xC02 & 0x4E37) & (~0x800 & 0x6FFF);
		constants[35] = 62 ^ 50;
		constants[36] = 0x4BD3 & ~0x4100;
		constants[37] = 0x6EDE & ~0x640C;
		constants[38] = 116 ^ 121;
		constants[39] = 46 ^ 32;
		constants[40] = 1 ^ 51 ^ (44 ^ 17);
		constants[41] = 108 ^ 124;
		constants[42] = 155 ^ 138;
		constants[43] = 82 ^ 64;
		constants[44] = 78 ^ 93;
		constants[45] = 64 ^ 84;
		constants[46] = 0x72FF & ~0x4028;
		constants[47] = 148 ^ 129;
		constants[48] = 61 ^ 43;
		constants[49] = -(~0x60E0 & 0x6DEF) & (~0x10 & 0x3FFF);
		constants[50] = 0x2BFF & ~0xE8;
		constants[51] = 0x36FF & ~0x41C;
		constants[52] = 67 ^ 84;
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] hashedKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(hashedKey, constants[29]);
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[22], secretKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		strings = new String[constants[52]];
		strings[constants[4]] = decryptDes("", "");
		strings[constants[21]] = decryptAes("", "");
		strings[constants[22]] = decryptDes("", "");
		strings[constants[23]] = decryptAes("", "");
		strings[constants[24]] = decodeXor("", "");
		strings[constants[25]] = decodeXor("", "");
		strings[constants[26]] = decryptAes("", "");
		strings[constants[28]] = decryptAes("", "");
		strings[constants[29]] = decryptAes("", "");
		strings[constants[30]] = decryptAes("", "");
		strings[constants[31]] = decryptDes("", "");
		strings[constants[32]] = decryptAes("", "");
		strings[constants[35]] = decryptAes("", "");
		strings[constants[38]] = decryptDes("", "");
		strings[constants[39]] = decryptAes("", "");
		strings[constants[40]] = decodeXor("", "");
		strings[constants[41]] = decryptDes("", "");
		strings[constants[42]] = decryptAes("", "");
		strings[constants[43]] = decryptDes("", "");
		strings[constants[44]] = decryptDes("", "");
		strings[constants[45]] = decodeXor("", "");
		strings[constants[47]] = decryptDes("", "");
		strings[constants[48]] = decryptDes("", "");
	}

	protected boolean inArea(WorldPoint worldPoint)
	{
		return fightArea.contains(worldPoint);
	}

	private static boolean isNegative(int n) {
		return n < 0;
	}

	public EquipmentSetup getGear()
	{
		return config.blueMoonGear().selected(EquipmentSetup.class);
	}

	private static boolean isNotPositive(int n) {
		return n <= 0;
	}

	/**
	 * Returns all world tiles that currently have graphics object {@code id}.
	 */
	private Set<WorldPoint> getGraphicTiles(int id)
	{
		Set<WorldPoint> result = new HashSet<>();
		Static.getClient().getGraphicsObjects().forEach(go -> {
			if (isEqual(go.getId(), id))
			{
				result.add(WorldPoint.fromLocal(Static.getClient(), go.getLocation()));
			}
		});
		return result;
	}

	private static String decodeXor(String input, String key) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int j = constants[4];

		for (char c : input.toCharArray()) {
			output.append((char)(c ^ keyChars[j % keyChars.length]));
			j++;
		}

		return String.valueOf(output);
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}
}
