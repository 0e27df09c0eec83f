/*
 * Reloads the plugin config, copies each message, menu and hologram text into plugin fields with
 * '&' colour codes translated, and then parses the floating block material. refreshConfig first
 * schedules failedRefreshingConfig 20 ticks ahead, and that check logs a failure unless reloaded
 * has been set by then. An unknown material name disables the plugin and returns before reloaded
 * is set.
 */
package net.FensaZa.MysteryBox.Misc;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class RefreshConfig {
	MysteryBox plugin;
	public RefreshConfig(MysteryBox plugin) {
		this.plugin = plugin;
	}

	/**
	 * Set to true only at the end of a complete refresh, and read by the delayed check.
	 */
	boolean reloaded = false;
	public void refreshConfig() {
		// scheduleSyncDelayedTask runs the check on the server's main thread after 20 ticks, about
		// one second at the normal tick rate.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				failedRefreshingConfig();
			}
		}, 20L);

		plugin.getServer().getConsoleSender().sendMessage(plugin.mp+""+ChatColor.WHITE+"Reloading config and refreshing messages...");
		plugin.reloadConfig();
		// A space, a reset and gray are appended to the prefix, so text sent after it starts in
		// gray.
		plugin.p = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + " " + ChatColor.RESET +""+ ChatColor.GRAY);

		plugin.mysteryBoxAlreadyInUse = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.MysteryBox-Already-In-Use"));
		plugin.mysteryBoxNoPermissionOnRightClick = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.MysteryBox-No-Permission-On-Right-Click"));
		plugin.foundInMysteryBox = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.MysteryBox-Item-Found"));
		plugin.mysteryBoxReceived = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Key-Received"));
		plugin.mysteryBoxSubtracted = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.Key-Subtracted"));
		plugin.mysteryBoxMenuName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ChestMenu.MenuName"));
		plugin.mysteryBoxHologramBlock = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Holograms.MysteryBox-Block"));
		plugin.mysteryBoxHologramFloatingChest = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Holograms.MysteryBox-Floating_chest"));

		plugin.title1 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Title.Line-1"));
		plugin.title2 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Title.Line-2"));

		plugin.keysMissing1 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ChestMenu.KeysMissing.Line-1"));
		plugin.keysMissing2 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ChestMenu.KeysMissing.Line-2"));
		plugin.keysNotMissing1 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ChestMenu.KeysNotMissing.Line-1"));
		plugin.keysNotMissing2 = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ChestMenu.KeysNotMissing.Line-2"));

		try {
			// Material.valueOf throws IllegalArgumentException for names outside the enum.
			// Uppercasing lets a config value such as "chest" match CHEST.
			plugin.floatingblock = Material.valueOf(plugin.getConfig().getString("Holograms.MysteryBox-Floating_chest-Skull").toUpperCase());
		} catch (IllegalArgumentException ex) {
			MysteryBox.instance.getLogger().severe("Failed reloading config. Unable to read Holograms.MysteryBox-Floating_chest-Skull.");
			MysteryBox.instance.getLogger().severe("Disabling MysteryBox plugin to not harm the server.");

			// Returning here leaves reloaded unset, so the delayed check also logs a failure.
			MysteryBox.instance.getPluginLoader().disablePlugin(MysteryBox.instance);
			return;
		}

		plugin.getServer().getConsoleSender().sendMessage(plugin.mp+""+ChatColor.WHITE+"Reloading config and refreshing messages succsessfull!");
		reloaded = true;
	}

	/**
	 * Runs from the delayed task and logs only when the refresh did not reach its end.
	 */
	public void failedRefreshingConfig() {
		if(!reloaded) {
			plugin.getLogger().severe("Failed reloading config!");
		} else {
			reloaded = true;
		}

	}


}
