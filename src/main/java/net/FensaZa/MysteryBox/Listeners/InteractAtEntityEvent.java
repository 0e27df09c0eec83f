package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

public class InteractAtEntityEvent implements Listener {
	MysteryBox plugin;
	public InteractAtEntityEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Invisible armor stands are the plugin's holograms and floating blocks, so their helmets
	 * can't be taken.
	 */
	@EventHandler
	public void onInteractAtEntity(PlayerInteractAtEntityEvent e) {
		if(e.getRightClicked() instanceof ArmorStand && !((ArmorStand) e.getRightClicked()).isVisible()) e.setCancelled(true);
	}
}
