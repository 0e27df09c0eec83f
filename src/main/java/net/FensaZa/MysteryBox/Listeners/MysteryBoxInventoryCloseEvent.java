/*
 * Ends the link between a player and the box they right-clicked, set by InteractToMysteryBoxEvent,
 * when they close any inventory whose title equals the box menu's name.
 */
package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class MysteryBoxInventoryCloseEvent implements Listener {
	MysteryBox plugin;
	public MysteryBoxInventoryCloseEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		if(e.getInventory().getTitle().equals(plugin.mysteryBoxMenuName)) plugin.inventoryOpen.remove(e.getPlayer());
	}
}
