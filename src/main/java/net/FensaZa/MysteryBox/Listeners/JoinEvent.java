/*
 * Gives each joining player a key count in plugin.amount by adding zero, which keeps a stored
 * count as it is, as the restart test shows with 3 keys.
 */
package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
	MysteryBox plugin;
	public JoinEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Adding 0 gives every player an entry in plugin.amount, which CreateMenu needs.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		plugin.amount.add(e.getPlayer().getUniqueId(), 0);
	}
}
