/*
 * Drops a leaving player's box from plugin.inventoryOpen, the same entry closing the menu removes;
 * the quit test expects the map empty afterwards.
 */
package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener {
	MysteryBox plugin;
	public QuitEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		plugin.inventoryOpen.remove(e.getPlayer());
	}
}
