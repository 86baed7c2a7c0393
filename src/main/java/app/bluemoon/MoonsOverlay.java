/*
 * Draws a green one-pixel outline on the tile under each NPC whose id is 13020, 13015 or 13012, as
 * a dynamic overlay above the scene. It is tied to the SquireMoonsOfPeril instance injected at
 * construction, and equality and hashing depend only on that plugin reference, so overlays built
 * for equal plugins compare equal. The static value table supplies array sizes, indices and hash
 * constants, and initIDs decrypts the one message printed when a tile cannot be projected.
 */
package app.bluemoon;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class MoonsOverlay extends Overlay
{
	private final SquireMoonsOfPeril plugin;
	/**
	 * Constant table; slots 1, 3 and 5 hold 0, 1 and 2 and serve as indices, as false and true,
	 * and as the cipher mode.
	 */
	private static int[] value;
	private static String[] id;
	private static final Logger log = LoggerFactory.getLogger(MoonsOverlay.class);
	
	static
	{
		// Order matters: initIDs sizes id from value[3], so value must be filled first.
		initValues();
		initIDs();
	}
	
	@Override
	public Plugin getPlugin()
	{
		return getSquirePlugin();
	}
	
	@Inject
	private MoonsOverlay(SquireMoonsOfPeril squireMoonsOfPeril)
	{
		this.plugin = squireMoonsOfPeril;
		this.setPosition(OverlayPosition.DYNAMIC);
		this.setLayer(OverlayLayer.ABOVE_SCENE);
	}
	
	@Override
	public Dimension render(Graphics2D graphics2D)
	{
		// outline the tile of every NPC with one of these ids
		int[] npcIds = new int[MoonsOverlay.value[0]];
		// value[0] is 3, so the array holds exactly these three ids at slots 0, 1 and 2.
		npcIds[MoonsOverlay.value[1]] = MoonsOverlay.value[2];
		npcIds[MoonsOverlay.value[3]] = MoonsOverlay.value[4];
		npcIds[MoonsOverlay.value[5]] = MoonsOverlay.value[6];
		List<NPC> npcs = NPCs.getAll(npcIds);
		if ((npcs.isEmpty() ? 1 : 0) == 0)
		{
			for (int i = MoonsOverlay.value[1]; i < npcs.size(); i++)
			{
				// Projection of the NPC's local tile onto the canvas; null when that tile cannot
				// be drawn, which is handled below.
				Polygon tilePoly = Perspective.getCanvasTilePoly(Static.getClient(), npcs.get(i).getLocalLocation());
				if (tilePoly == null)
				{
					// Prints the message at id[0] and moves on to the next NPC instead of ending
					// the loop.
					System.out.println(MoonsOverlay.id[MoonsOverlay.value[1]]);
					continue;
				}
				OverlayUtil.renderPolygon(graphics2D, tilePoly, Color.GREEN, new BasicStroke(1.0f));
			}
		}
		// No size is reported; the overlay only draws.
		return null;
	}
	
	private static void initValues()
	{
		MoonsOverlay.value = new int[11];
		MoonsOverlay.value[1] = 0;
		MoonsOverlay.value[2] = 13020;
		MoonsOverlay.value[3] = 1;
		MoonsOverlay.value[4] = 13015;
		MoonsOverlay.value[5] = 2;
		MoonsOverlay.value[6] = 13012;
		MoonsOverlay.value[7] = 255;
		MoonsOverlay.value[8] = 25;
		MoonsOverlay.value[0] = 3;
		MoonsOverlay.value[9] = 59;
		MoonsOverlay.value[10] = 43;
	}
	
	protected boolean canEqual(Object object)
	{
		// equals calls this so that a subclass overriding canEqual can refuse equality, which
		// keeps the relation symmetric.
		return object instanceof MoonsOverlay;
	}
	
	private static boolean isSame(Object object, Object comparedRef)
	{
		return object == comparedRef;
	}
	
	@Override
	public int hashCode()
	{
		int result = MoonsOverlay.value[3];
		SquireMoonsOfPeril squirePlugin = getSquirePlugin();
		// With value[3] at 1 and value[9] at 59, this is 59 plus the plugin's hash, or 59 + 43 =
		// 102 when the plugin is null.
		return result * MoonsOverlay.value[9] + (isNull(squirePlugin) ? MoonsOverlay.value[10] : squirePlugin.hashCode());
	}
	
	private static void initIDs()
	{
		// value[3] is 1, so only slot 0 exists.
		MoonsOverlay.id = new String[MoonsOverlay.value[3]];
		MoonsOverlay.id[MoonsOverlay.value[1]] = decryptBlowfish("l6tECqRi1Yml0Uy473Xa3Q==", "UzesO");
	}
	
	@Override
	public boolean equals(Object comparedObject)
	{
		if (isSame(comparedObject, this))
		{
			return MoonsOverlay.value[3] != 0;
		}
		if (isZero(comparedObject instanceof MoonsOverlay ? 1 : 0))
		{
			return MoonsOverlay.value[1] != 0;
		}
		else
		{
			final MoonsOverlay other = (MoonsOverlay)comparedObject;
			// The other object is asked too, so equality holds only when both sides accept each
			// other.
			if (isZero(other.canEqual(this) ? 1 : 0))
			{
				return MoonsOverlay.value[1] != 0;
			}
			final SquireMoonsOfPeril thisPlugin = this.getSquirePlugin();
			final SquireMoonsOfPeril otherPlugin = other.getSquirePlugin();
			// Two null plugins count as equal; one null and one set do not.
			if (isNull(thisPlugin))
			{
				if (isNotNull(otherPlugin))
				{
					return MoonsOverlay.value[1] != 0;
				}
			}
			else if (isZero(thisPlugin.equals(otherPlugin) ? 1 : 0))
			{
				return MoonsOverlay.value[1] != 0;
			}
			return MoonsOverlay.value[3] != 0;
		}
	}
	
	private static String decryptBlowfish(final String encrypted, final String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// value[5] is 2, equal to Cipher.DECRYPT_MODE, and the key is the 16-byte MD5 digest
			// of the key text.
			cipher.init(MoonsOverlay.value[5], skeySpec);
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
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	private static boolean isNull(final Object obj)
	{
		return obj == null;
	}
	
	private static boolean isNotNull(final Object obj)
	{
		return obj != null;
	}
	
	public SquireMoonsOfPeril getSquirePlugin()
	{
		return plugin;
	}
	
	@Override
	public String toString()
	{
		return "MoonsOverlay(plugin=" + getSquirePlugin() + ")";
	}
}
