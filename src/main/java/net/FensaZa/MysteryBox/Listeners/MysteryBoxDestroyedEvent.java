package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MysteryBoxDestroyedEvent implements Listener {
	MysteryBox plugin;
	public MysteryBoxDestroyedEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Only a player with MysteryBox.* may break a box; that removes it with its hologram.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Location loc = e.getBlock().getLocation();
		for(String s : plugin.locations.keySet()) {
			if(!plugin.locations.get(s).equals(loc)) continue;
			if(!e.getPlayer().hasPermission("MysteryBox.*")) {
				e.setCancelled(true);
				return;
			}
			plugin.locations.remove(s);
			// With the last box gone the whole section goes, as /mb create expects of a data file
			// without boxes.
			plugin.getData.set(plugin.locations.isEmpty() ? "Locations" : "Locations." + s, null);
			plugin.saveData();
			// The hologram stands where /mb create spawned it, half a block in and one below.
			Location hologram = loc.clone().add(0.5D, -1D, 0.5D);
			for(Entity en : loc.getWorld().getEntities()) {
				if(en instanceof ArmorStand && en.getLocation().equals(hologram)) en.remove();
			}
			e.getPlayer().sendMessage(plugin.p + "MysteryBox location removed!");
			return;
		}
	}
}
