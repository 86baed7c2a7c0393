// Stand-in for the game client: not the client, but the little of it that starts this plug-in.
// It builds the client's parts with Guice, installs and starts the plug-in as the client does,
// sets the stand-in's world state from a scenario, posts a GameTick for each `tick` line, prints
// the actions each tick recorded, and draws the registered overlays to a PNG.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.moons.SquireMoonsOfPeril;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInClient
{
	private static final Logger log = LoggerFactory.getLogger(StandInClient.class);
	private static final int MARGIN = 10;

	public final Client client;
	public final ConfigManager configManager;
	public final EventBus eventBus;
	public final OverlayManager overlayManager;
	public final SquireMoonsOfPeril plugin = new SquireMoonsOfPeril();

	private StandInClient(Injector injector) throws Exception
	{
		client = injector.getInstance(Client.class);
		configManager = injector.getInstance(ConfigManager.class);
		eventBus = injector.getInstance(EventBus.class);
		overlayManager = injector.getInstance(OverlayManager.class);
		injector.createChildInjector(binder ->
		{
			binder.bind(SquireMoonsOfPeril.class).toInstance(plugin);
			binder.install(plugin);
		});
		((Plugin) plugin).startUp();
		eventBus.register(plugin);
	}

	/** Builds the client's parts, then installs, starts and registers the plug-in. */
	public static StandInClient start() throws Exception
	{
		return new StandInClient(Guice.createInjector(binder ->
		{
			binder.bind(Client.class);
			binder.bind(ConfigManager.class);
			binder.bind(EventBus.class);
			binder.bind(OverlayManager.class);
			binder.requestStaticInjection(Static.class);
		}));
	}

	public void stop() throws Exception
	{
		eventBus.unregister(plugin);
		((Plugin) plugin).shutDown();
	}

	/** Applies the statements, posts one GameTick and answers the actions that it recorded. */
	public List<String> tick(String... statements)
	{
		apply(statements);
		// The GameTick is posted at once on the caller's thread, where the real client posts one
		// each game tick from its client thread.
		eventBus.post(new GameTick());
		return client.takeActions();
	}

	/** Applies scenario statements to the world state; the README lists them. */
	public void apply(String... statements)
	{
		for (String statement : statements)
		{
			String[] parts = statement.split("/");
			String[] w = parts[0].trim().split("\\s+");
			switch (w[0])
			{
				case "player":
					client.location = point(w, 1);
					break;
				case "skill":
					client.levels.put(Skill.valueOf(w[1]), Integer.parseInt(w[2]));
					client.boostedLevels.put(Skill.valueOf(w[1]), Integer.parseInt(w[w.length > 3 ? 3 : 2]));
					break;
				case "run":
					client.runEnergy = Integer.parseInt(w[1]);
					client.runEnabled = w[2].equals("on");
					break;
				case "prayer":
					client.prayerPoints = Integer.parseInt(w[1]);
					break;
				case "varbit":
					client.varbits.put(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "item":
					if (client.inventory.size() >= Inventory.SIZE)
					{
						throw new IllegalArgumentException("the inventory is full: " + statement);
					}
					client.inventory.add(new Item(client, Integer.parseInt(w[1]), rest(w, 2)));
					break;
				case "worn":
					client.equipment.put(EquipmentInventorySlot.valueOf(w[1]), new Item(client, Integer.parseInt(w[2]), rest(w, 3)));
					break;
				case "object":
					client.objects.add(new GameObject(client, Integer.parseInt(w[1]), rest(w, 6), point(w, 2),
						Arrays.stream(parts).skip(1).map(String::trim).collect(Collectors.toList()), Integer.parseInt(w[5])));
					break;
				case "npc":
					client.npcs.add(new NPC(client, Integer.parseInt(w[1]), point(w, 2),
						w.length > 5 ? Integer.parseInt(w[5]) : -1, w.length > 6 && w[6].equals("moving")));
					break;
				case "graphic":
					client.graphicsObjects.add(new GraphicsObject(client, Integer.parseInt(w[1]), point(w, 2)));
					break;
				case "blocked":
					client.blocked.add(point(w, 1));
					break;
				case "widget":
					client.widgets.add(new Widget(client, Integer.parseInt(w[1]), Integer.parseInt(w[2])));
					break;
				case "style":
					client.attackStyle = Combat.AttackStyle.valueOf(w[1]);
					break;
				case "config":
					configManager.setConfiguration(w[1], rest(w, 2));
					break;
				case "clear":
					clear(w[1]);
					break;
				default:
					throw new IllegalArgumentException("unknown statement: " + statement);
			}
		}
	}

	private void clear(String kind)
	{
		switch (kind)
		{
			case "items":
				client.inventory.clear();
				break;
			case "worn":
				client.equipment.clear();
				break;
			case "objects":
				client.objects.clear();
				break;
			case "npcs":
				client.npcs.clear();
				break;
			case "graphics":
				client.graphicsObjects.clear();
				break;
			case "blocked":
				client.blocked.clear();
				break;
			case "widgets":
				client.widgets.clear();
				break;
			case "varbits":
				client.varbits.clear();
				break;
			default:
				throw new IllegalArgumentException("nothing to clear called " + kind);
		}
	}

	private static WorldPoint point(String[] words, int from)
	{
		return new WorldPoint(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private static String rest(String[] words, int from)
	{
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}

	/** Draws every registered overlay on one canvas; one that throws is logged and left out. */
	public BufferedImage drawOverlays()
	{
		BufferedImage canvas = new BufferedImage(Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = canvas.createGraphics();
		graphics.setColor(new Color(40, 48, 40));
		graphics.fillRect(0, 0, Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT);
		// Overlays are drawn in the order they were added, with none of the sorting by position
		// and priority that RuneLite's OverlayManager does.
		for (Overlay overlay : overlayManager.getOverlays())
		{
			// drawn on a layer of its own, then placed on the canvas where its position says
			BufferedImage layer = new BufferedImage(Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = layer.createGraphics();
			try
			{
				Dimension size = overlay.render(g);
				boolean bottomLeft = overlay.getPosition() == OverlayPosition.BOTTOM_LEFT;
				int height = size == null ? 0 : size.height;
				// Every BOTTOM_LEFT overlay is placed in the same corner, 10 px in: one that
				// answers a height of 50 on a canvas of height H starts at y = H - 60, so two such
				// overlays overlap, where RuneLite stacks overlays that share a corner.
				graphics.drawImage(layer, bottomLeft ? MARGIN : 0, bottomLeft ? Client.CANVAS_HEIGHT - MARGIN - height : 0, null);
			}
			catch (RuntimeException e)
			{
				log.warn("Overlay {} failed to render", overlay.getClass().getSimpleName(), e);
			}
			g.dispose();
		}
		graphics.dispose();
		return canvas;
	}

	/** Runs a scenario file: java StandInClient SCENARIO PNG */
	public static void main(String[] args) throws Exception
	{
		StandInClient standIn = start();
		PrintStream out = System.out;
		int ticks = 0;
		for (String line : Files.readAllLines(Path.of(args[0])))
		{
			String statement = line.trim();
			if (statement.isEmpty() || statement.startsWith("#"))
			{
				continue;
			}
			if (!statement.equals("tick"))
			{
				standIn.apply(statement);
				continue;
			}
			out.println("tick " + ++ticks);
			standIn.tick().forEach(action -> out.println("  " + action));
			out.println("  status: " + SquireMoonsOfPeril.status);
			out.println("  detail: " + SquireMoonsOfPeril.detailText);
		}
		Path png = Path.of(args[1]);
		if (png.getParent() != null)
		{
			Files.createDirectories(png.getParent());
		}
		ImageIO.write(standIn.drawOverlays(), "png", png.toFile());
		out.println("overlays drawn to " + png);
		standIn.stop();
	}
}
