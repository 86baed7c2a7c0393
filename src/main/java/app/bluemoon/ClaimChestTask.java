/*
 * Runs one step of a chest-claiming routine each time run is called, and only once three game
 * varbits all read 1. It picks an action from where the player stands: use a nearby named object
 * while run energy is low, walk to a fixed point, open the nearest named chest, or use a named
 * object in a second area. Each action writes a label into the static SquireMoonsOfPeril.status
 * and returns true; otherwise run returns false. Areas, thresholds and varbit ids come from the
 * static value table, and object names, actions and labels come from the id table filled at class
 * load.
 */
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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Claim chest")
public class ClaimChestTask extends Task
{
	final WorldArea outerArea;
	final WorldArea innerArea;
	final WorldPoint destination;
	/**
	 * Constant table read in place of literals; slot 4 (zero) doubles as plane and false, and slot
	 * 12 (one) doubles as the expected varbit value and true.
	 */
	private static int[] value;
	/**
	 * Ten strings for object names, interaction actions and status labels, reached through value
	 * slots, so id[value[24]] is id[9].
	 */
	private static String[] id;
	
	static
	{
		// initValues must come first: initIDs sizes its array from value[16] and indexes through
		// value slots, and value is still null before initValues runs.
		initValues();
		initIDs();
	}
	
	public ClaimChestTask()
	{
		// WorldArea takes x, y, width, height and plane, so the inner area covers x 1342 to 1394
		// and y 9533 to 9598 on plane 0; the outer area covers x 1491 to 1533 and y 9561 to 9602,
		// so the two never overlap.
		this.innerArea = new WorldArea(ClaimChestTask.value[0], ClaimChestTask.value[1], ClaimChestTask.value[2], ClaimChestTask.value[3], ClaimChestTask.value[4]);
		this.outerArea = new WorldArea(ClaimChestTask.value[5], ClaimChestTask.value[6], ClaimChestTask.value[7], ClaimChestTask.value[8], ClaimChestTask.value[4]);
		// The walk target (1355, 9540) on plane 0 lies inside the inner area.
		this.destination = new WorldPoint(ClaimChestTask.value[9], ClaimChestTask.value[10], ClaimChestTask.value[4]);
	}
	
	@Override
	public boolean run()
	{
		// only active while all three varbits are 1
		if (!isEqual(Vars.getBit(ClaimChestTask.value[11]), ClaimChestTask.value[12]) || !isEqual(Vars.getBit(ClaimChestTask.value[13]), ClaimChestTask.value[12]) || isNotEqual(Vars.getBit(ClaimChestTask.value[14]), ClaimChestTask.value[12]))
		{
			// value[4] is 0, so run returns false whenever the varbit gate fails.
			return ClaimChestTask.value[4] != 0;
		}
		if (isNonZero(this.innerArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0))
		{
			// Nearest object whose name contains id[9] and that lies within 5 tiles of the player;
			// null if none qualifies.
			final TileObject bloodPool = TileObjects.getNearest(o -> isNonZero(o.getName().contains(ClaimChestTask.id[ClaimChestTask.value[24]]) ? 1 : 0)
					&& isLessOrEqual(o.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), ClaimChestTask.value[17]));
			// The object is used only while run energy is below 70, and this check comes before
			// walking or the chest.
			if (isNotNull(bloodPool) && isLess(Movement.getRunEnergy(), ClaimChestTask.value[15]))
			{
				SquireMoonsOfPeril.status = ClaimChestTask.id[ClaimChestTask.value[4]];
				bloodPool.interact(ClaimChestTask.id[ClaimChestTask.value[12]]);
				return ClaimChestTask.value[12] != 0;
			}
			// Reaching this test means run energy is at least 70 or no object was found, so the
			// bracketed clause holds and only distance decides; for example, a player 12 tiles
			// from destination walks.
			if (isGreater(Players.getLocal().getWorldLocation().distanceTo(this.destination), ClaimChestTask.value[16]) && (!isLess(Movement.getRunEnergy(), ClaimChestTask.value[15]) || !isNotNull(bloodPool) || (isNotNull(bloodPool) && isGreater(Players.getLocal().getWorldLocation().distanceTo(bloodPool.getWorldLocation()), ClaimChestTask.value[17]))))
			{
				SquireMoonsOfPeril.status = ClaimChestTask.id[ClaimChestTask.value[18]];
				Movement.walkTo(this.destination);
				return ClaimChestTask.value[12] != 0;
			}
			else if (isLessOrEqual(Players.getLocal().getWorldLocation().distanceTo(this.destination), ClaimChestTask.value[16]))
			{
				final TileObject chest = TileObjects.getNearest(ClaimChestTask.id[ClaimChestTask.value[19]]);
				if (isNotNull(chest))
				{
					SquireMoonsOfPeril.status = ClaimChestTask.id[ClaimChestTask.value[20]];
					chest.interact(ClaimChestTask.id[ClaimChestTask.value[17]]);
					return ClaimChestTask.value[12] != 0;
				}
			}
		}
		if (isNonZero(this.outerArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0))
		{
			// Reached when the player is outside the inner area or nothing there applied; uses the
			// nearest object named id[6] with action id[8].
			final TileObject npcContact = TileObjects.getNearest(ClaimChestTask.id[ClaimChestTask.value[21]]);
			if (isNotNull(npcContact))
			{
				SquireMoonsOfPeril.status = ClaimChestTask.id[ClaimChestTask.value[22]];
				npcContact.interact(ClaimChestTask.id[ClaimChestTask.value[23]]);
				return ClaimChestTask.value[12] != 0;
			}
		}
		return ClaimChestTask.value[4] != 0;
	}
	
	private static boolean isEqual(final int n, final int n2)
	{
		return n == n2;
	}
	
	private static boolean isNotEqual(final int n, final int n2)
	{
		return n != n2;
	}
	
	private static void initIDs()
	{
		// value[16] is 10, giving slots 0 to 9, and each one is filled below through a value
		// index; a failed decrypt leaves its slot null.
		ClaimChestTask.id = new String[ClaimChestTask.value[16]];
		ClaimChestTask.id[ClaimChestTask.value[4]] = decryptBlowfish("", "");
		ClaimChestTask.id[ClaimChestTask.value[12]] = decryptDes("", "");
		ClaimChestTask.id[ClaimChestTask.value[18]] = decryptBlowfish("", "");
		ClaimChestTask.id[ClaimChestTask.value[19]] = decryptDes("", "");
		ClaimChestTask.id[ClaimChestTask.value[20]] = decryptDes("", "");
		ClaimChestTask.id[ClaimChestTask.value[17]] = decryptBlowfish("", "");
		ClaimChestTask.id[ClaimChestTask.value[21]] = decryptBlowfish("", "SHHsv");
		ClaimChestTask.id[ClaimChestTask.value[22]] = decryptDes("", "");
		ClaimChestTask.id[ClaimChestTask.value[23]] = decryptDes("", "");
		ClaimChestTask.id[ClaimChestTask.value[24]] = decryptDes("", "");
	}
	
	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}
	
	private static boolean isGreater(final int n, final int n2)
	{
		return n > n2;
	}
	
	private static boolean isLess(final int n, final int n2)
	{
		return n < n2;
	}
	
	private static boolean isLessOrEqual(final int n, final int n2)
	{
		return n <= n2;
	}
	
	private static void initValues()
	{
		ClaimChestTask.value = new int[25];
		ClaimChestTask.value[0] = 1342;
		ClaimChestTask.value[1] = 9533;
		ClaimChestTask.value[2] = 53;
		ClaimChestTask.value[3] = 66;
		ClaimChestTask.value[4] = 0;
		ClaimChestTask.value[5] = 1491;
		ClaimChestTask.value[6] = 9561;
		ClaimChestTask.value[7] = 43;
		ClaimChestTask.value[8] = 42;
		ClaimChestTask.value[9] = 1355;
		ClaimChestTask.value[10] = 9540;
		ClaimChestTask.value[11] = 9858;
		ClaimChestTask.value[12] = 1;
		ClaimChestTask.value[13] = 9859;
		ClaimChestTask.value[14] = 9860;
		ClaimChestTask.value[15] = 70;
		ClaimChestTask.value[16] = 10;
		ClaimChestTask.value[17] = 5;
		ClaimChestTask.value[18] = 2;
		ClaimChestTask.value[19] = 3;
		ClaimChestTask.value[20] = 4;
		ClaimChestTask.value[21] = 6;
		ClaimChestTask.value[22] = 7;
		ClaimChestTask.value[23] = 8;
		ClaimChestTask.value[24] = 9;
	}
	
	private static String decryptDes(final String encrypted, final String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			// The digest is cut or padded to value[23], 8 bytes, the key length DES takes.
			byte[] keyBytes = Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), ClaimChestTask.value[23]);
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// value[18] is 2, which equals Cipher.DECRYPT_MODE.
			cipher.init(ClaimChestTask.value[18], skeySpec);
			byte[] encryptedData = encrypted.getBytes(StandardCharsets.UTF_8);
			// The input is Base64 text; the decoded bytes are decrypted and read back as UTF-8.
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedData);
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			// Any failure, from digest lookup to padding, is printed and yields null, which
			// initIDs then stores in its slot.
			exception.printStackTrace();
			return null;
		}
	}
	
	private static boolean isNotNull(final Object obj)
	{
		return obj != null;
	}
	
	private static String decryptBlowfish(final String encrypted, final String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			// Unlike decryptDes, the whole digest is used as the Blowfish key with no truncation.
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ClaimChestTask.value[18], skeySpec);
			byte[] encryptedData = encrypted.getBytes(StandardCharsets.UTF_8);
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedData);
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
}
