/*
 * Turns a right-click on a registered box block into the key menu. The block's own use is
 * cancelled once its location matches a box. The player then needs MysteryBox.use and a box nobody
 * else is opening. The chosen box is recorded for the menu click handler.
 */
package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractToMysteryBoxEvent implements Listener {
	MysteryBox plugin;
	public InteractToMysteryBoxEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * A right-click on a box never opens the block itself; the player gets the key menu instead.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		Location loc = e.getClickedBlock().getLocation();
		// The clicked block's location must equal a stored box location exactly; any other block
		// is left to the game.
		if(!plugin.locations.containsValue(loc)) return;
		e.setCancelled(true);
		Player p = e.getPlayer();
		if(!p.hasPermission("MysteryBox.use")) {
			p.sendMessage(plugin.p + plugin.mysteryBoxNoPermissionOnRightClick);
			return;
		}
		if(plugin.checkIfInUse.inUse(loc)) {
			p.sendMessage(plugin.p + plugin.mysteryBoxAlreadyInUse);
			return;
		}
		// MysteryBoxItemClickedEvent reads this box when Yes is clicked; closing the menu or
		// quitting removes it again.
		plugin.inventoryOpen.put(p, loc);
		// A count above zero gets the menu with the key; JoinEvent gives each joining player an
		// entry to compare.
		if(plugin.amount.get(p.getUniqueId()) > 0) plugin.createMenu.mainMenuIncludeKey(p);
		else plugin.createMenu.mainMenuUnincludeKey(p);
	}
}
