// Stand-in for a Minecraft server, which is not rebuilt here: a plain in-memory server behind the
// Bukkit stand-in that loads the plugin from plugin.yml and is driven by console lines (README).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, PluginLoader, BukkitScheduler, ConsoleCommandSender {
	final PrintStream out;
	final StandInWorld world = new StandInWorld(this);
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, StandInEntity.Human> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<?, ?> permissions;
	private boolean enabled = true;
	private long currentTick;
	private int taskCount;

	/** Loads the plugin named by plugin.yml on the classpath and enables it. */
	public StandInServer(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		permissions = (Map<?, ?>) yml.get("permissions");
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
		Plugin plugin = (Plugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		logger.info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		plugin.onEnable();
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		new StandInServer(System.out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Runs console lines until the end of input. */
	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null;) {
			try {
				handle(line.trim());
			} catch (RuntimeException e) {
				out.println("Error: " + e);
			}
		}
	}

	private void handle(String line) {
		String[] w = line.split("\\s+");
		StandInEntity.Human player = w.length > 1 ? players.get(w[1].toLowerCase()) : null;
		switch (w[0]) {
		case "":
			return;
		case "join":
			player = new StandInEntity.Human(world, w[1]);
			players.put(w[1].toLowerCase(), player);
			world.add(player);
			callEvent(new PlayerJoinEvent(player));
			return;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
			return;
		case "block":
			block(w, 1).setType(Material.valueOf(w[4].toUpperCase()));
			return;
		}
		if (player == null) {
			dispatchCommand(this, line);
			return;
		}
		switch (w[0]) {
		case "quit":
			callEvent(new PlayerQuitEvent(player));
			player.remove();
			players.remove(w[1].toLowerCase());
			break;
		case "op":
			player.op = true;
			break;
		case "perm":
			player.nodes.put(w[2], w.length < 4 || Boolean.parseBoolean(w[3]));
			break;
		case "tp":
			player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			break;
		case "as":
			dispatchCommand(player, line.split("\\s+", 3)[2]);
			break;
		case "right":
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			break;
		case "click":
			if (player.view != null) callEvent(new InventoryClickEvent(player.view, Integer.parseInt(w[2])));
			break;
		case "close":
			player.closeInventory();
			break;
		case "break":
			Block block = block(w, 2);
			if (!callEvent(new BlockBreakEvent(block, player)).isCancelled()) block.setType(Material.AIR);
			break;
		case "touch":
			Entity nearest = null;
			for (Entity entity : world.getEntities()) {
				if (entity != player && (nearest == null || player.distance(entity) < player.distance(nearest))) nearest = entity;
			}
			if (nearest != null) callEvent(new PlayerInteractAtEntityEvent(player, nearest));
			break;
		default:
			dispatchCommand(this, line);
		}
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(new Location(world, Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2])));
	}

	/** Hands the event to each @EventHandler method of the registered listeners that takes it. */
	<T extends Event> T callEvent(T event) {
		if (!enabled) return event;
		for (Listener listener : new ArrayList<>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				// Only public handler methods are found, and they run in listener order with no
				// priority or ignoreCancelled handling. Bukkit also registers non-public handlers
				// and orders them by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace(out);
					}
				}
			}
		}
		if (event.isCancelled()) out.println("(cancelled)");
		return event;
	}

	private void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.next > currentTick) continue;
			task.next += task.period;
			// A timer with period 0 or less runs once here. Bukkit's scheduler treats a period of
			// 0 as every tick.
			task.cancelled = task.period <= 0;
			task.runnable.run();
		}
		tasks.removeIf(task -> task.cancelled);
	}

	/** A node set on the player wins; else ops hold all, and others what plugin.yml gives by default. */
	boolean permitted(StandInEntity.Human player, String node) {
		Object permission = permissions.get(node);
		if (player.nodes.containsKey(node)) return player.nodes.get(node);
		// Ops pass every node here, even ones plugin.yml gives default false, which Bukkit
		// withholds from ops. Other defaults such as op count as false for non-ops.
		return player.op || permission instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) permission).get("default"));
	}

	@Override
	public String getBukkitVersion() {
		return System.getProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	@Override
	public Player getPlayer(String name) {
		// Matches only the whole name, ignoring case. Bukkit's getPlayer also falls back to an
		// online player whose name starts with the given text.
		return players.get(name.toLowerCase());
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new StandInEntity.Human(world, name);
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = commands.get(label);
		// Runs the executor directly: the command's permission from plugin.yml is not tested,
		// aliases are not known and a false result prints no usage, unlike Bukkit.
		if (enabled && command != null) return command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		if (label.equals("say")) {
			broadcastMessage("[Server] " + commandLine.substring(4));
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public int broadcastMessage(String message) {
		for (Player player : players.values()) player.sendMessage(message);
		sendMessage(message);
		return players.size() + 1;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored and any size is accepted, while Bukkit requires a multiple of 9
		// here.
		return new Chest(size, title);
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		logger.info("Disabling " + plugin.getDescription().getName());
		// Only sets a flag that stops events and plugin commands. Scheduled tasks keep running,
		// whereas Bukkit cancels the plugin's tasks and unregisters its listeners.
		enabled = false;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0).id;
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, period);
	}

	private Task schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(++taskCount, runnable, currentTick + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	/** Prints a line with its colour codes stripped. */
	void print(String line) {
		out.println(line.replaceAll("\u00A7.", ""));
	}

	@Override
	public Server getServer() {
		return this;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	static class Task implements BukkitTask {
		final int id;
		final Runnable runnable;
		final long period;
		long next;
		boolean cancelled;

		Task(int id, Runnable runnable, long next, long period) {
			this.id = id;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}

	static class Chest implements Inventory {
		final ItemStack[] items;
		final String title;

		Chest(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		@Override
		public int getSize() {
			return items.length;
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public ItemStack getItem(int index) {
			return items[index];
		}

		@Override
		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}
	}
}
