/*
 * Drives the box menu: every click in an inventory with the menu's title is cancelled, and the
 * clicked item picks the step. The box comes from plugin.inventoryOpen. plugin.inUse holds it
 * through the animation, and the delayed task frees it just before the reward.
 */
package net.FensaZa.MysteryBox.Listeners;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MysteryBoxItemClickedEvent implements Listener {
	MysteryBox plugin;
	public MysteryBoxItemClickedEvent(MysteryBox plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * A key opens the accept menu, No closes it and Yes spends a key and opens the box: the
	 * reward comes when the 200-tick animation ends.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if(!e.getInventory().getTitle().equals(plugin.mysteryBoxMenuName)) return;
		// Cancelling stops the click from moving items into or out of the menu.
		e.setCancelled(true);
		ItemStack item = e.getCurrentItem();
		if(item == null) return;
		final Player p = (Player) e.getWhoClicked();
		String name = item.getItemMeta().getDisplayName();
		if(item.getType() == Material.TRIPWIRE_HOOK) {
			plugin.createMenu.acceptMenu(p);
		}
		else if((ChatColor.RED + "No").equals(name)) {
			p.closeInventory();
		}
		else if((ChatColor.GREEN + "Yes").equals(name)) {
			final Location loc = plugin.inventoryOpen.get(p);
			// Checked again because another player may have started this box after this menu was
			// opened.
			if(plugin.checkIfInUse.inUse(loc)) {
				p.sendMessage(plugin.p + plugin.mysteryBoxAlreadyInUse);
				return;
			}
			plugin.amount.remove(p.getUniqueId(), 1);
			p.closeInventory();
			// Marked before the animation starts, so right-clicks during the wait get the in-use
			// message.
			plugin.inUse.put(loc, p);
			plugin.mysteryBoxEffect.open(p, loc.clone());
			// 200 ticks is 10 seconds at 20 ticks a second; the test's tick 199 then tick 1 shows
			// the reward only after the full delay.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					plugin.inUse.remove(loc);
					plugin.giveReward.give(p);
				}
			}, 200L);
		}
	}
}
