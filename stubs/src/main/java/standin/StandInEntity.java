// Stand-in for Minecraft's entities: players, armor stands and fireworks with a location.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public abstract class StandInEntity implements Entity {
	final StandInWorld world;
	private final String kind;
	private Location location;
	int id;

	StandInEntity(StandInWorld world, Location location, String kind) {
		this.world = world;
		this.location = location.clone();
		this.kind = kind;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	@Override
	public void remove() {
		world.remove(this);
		world.server.out.println("remove " + kind + " #" + id);
	}

	/**
	 * The name is only printed, never stored; a Bukkit entity keeps and shows it.
	 */
	@Override
	public void setCustomName(String name) {
		world.server.print(this + " named " + name);
	}

	/**
	 * Does nothing here; in Bukkit this toggles whether the name tag shows.
	 */
	@Override
	public void setCustomNameVisible(boolean flag) {
	}

	/**
	 * Ignored here, so every entity acts the same with or without gravity.
	 */
	@Override
	public void setGravity(boolean gravity) {
	}

	double distance(Entity other) {
		Location a = location, b = other.getLocation();
		return Math.sqrt(Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2) + Math.pow(a.getZ() - b.getZ(), 2));
	}

	@Override
	public String toString() {
		return kind + " #" + id + " at " + location;
	}

	static class Stand extends StandInEntity implements ArmorStand {
		private boolean visible = true;

		Stand(StandInWorld world, Location location) {
			super(world, location, "ARMOR_STAND");
		}

		@Override
		public Location getEyeLocation() {
			return getLocation().add(0, 1.7775, 0);
		}

		@Override
		public void setHelmet(ItemStack item) {
			// Only prints the item's type; the stand does not keep or wear the item as in Bukkit.
			world.server.out.println(this + " wears " + item.getType());
		}

		@Override
		public boolean isVisible() {
			return visible;
		}

		@Override
		public void setVisible(boolean visible) {
			this.visible = visible;
		}
	}

	static class Rocket extends StandInEntity implements Firework {
		private FireworkMeta meta = new Meta();

		Rocket(StandInWorld world, Location location) {
			super(world, location, "FIREWORK");
		}

		@Override
		public FireworkMeta getFireworkMeta() {
			return meta;
		}

		@Override
		public void setFireworkMeta(FireworkMeta meta) {
			this.meta = meta;
		}

		@Override
		public void detonate() {
			world.server.out.println("firework detonated: " + meta.getEffects());
			remove();
		}
	}

	static class Human extends StandInEntity implements Player {
		private final String name;
		private final UUID uuid;
		final Map<String, Boolean> nodes = new HashMap<>();
		boolean op;
		InventoryView view;

		/** The UUID comes from the name, as on an offline-mode server. */
		Human(StandInWorld world, String name) {
			super(world, new Location(world, 0.5, 64, 0.5), "PLAYER");
			this.name = name;
			uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public UUID getUniqueId() {
			return uuid;
		}

		@Override
		public Server getServer() {
			return world.server;
		}

		@Override
		public void sendMessage(String message) {
			world.server.print("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return world.server.permitted(this, node);
		}

		@Override
		public void sendTitle(String title, String subtitle) {
			sendMessage("title: " + title + " / " + subtitle);
		}

		/** Closes the open inventory first, as a real server does. */
		@Override
		public InventoryView openInventory(Inventory inventory) {
			closeInventory();
			view = new InventoryView() {
				@Override
				public Inventory getTopInventory() {
					return inventory;
				}

				@Override
				public Human getPlayer() {
					return Human.this;
				}
			};
			// Unlike a real server, the window is shown as chat lines listing each filled slot.
			sendMessage("inventory \"" + inventory.getTitle() + "\", " + inventory.getSize() + " slots");
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				if (inventory.getItem(slot) != null) sendMessage("  slot " + slot + ": " + inventory.getItem(slot));
			}
			return view;
		}

		@Override
		public void closeInventory() {
			if (view == null) return;
			InventoryView closed = view;
			view = null;
			world.server.callEvent(new InventoryCloseEvent(closed));
		}
	}
}
