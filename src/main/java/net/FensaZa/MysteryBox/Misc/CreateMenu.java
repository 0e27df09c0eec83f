/*
 * Builds and opens chest menus titled plugin.mysteryBoxMenuName. mainMenuIncludeKey shows one
 * tripwire-hook item per key the player holds, read through plugin.amount. mainMenuUnincludeKey
 * shows a single notice item, and acceptMenu lays out a nine-slot yes/no confirmation. All menu
 * texts come from plugin fields that RefreshConfig fills.
 */
package net.FensaZa.MysteryBox.Misc;

import java.util.ArrayList;
import java.util.List;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateMenu {
	MysteryBox plugin;
	public CreateMenu(MysteryBox plugin) {
		this.plugin = plugin;
	}

	public void mainMenuIncludeKey(Player p) {
		Inventory inv = Bukkit.createInventory(null, 27, plugin.mysteryBoxMenuName);
		// Counts down from the stored count and fills slot mbs - 1. Counts above 27 are capped at
		// 27, so slots stay within the 27-slot inventory. For example, 3 keys fill slots 2, 1 and
		// 0, and a count of 0 opens an empty menu.
		for(int mbs = plugin.amount.get(p.getUniqueId()); mbs != 0; mbs--) {
			if(mbs >= 27) mbs = 27;
			ItemStack item = new ItemStack(Material.TRIPWIRE_HOOK, 1, (short) 0);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(plugin.keysNotMissing1);
			List<String> lore = new ArrayList<>();
			lore.add(plugin.keysNotMissing2);
			meta.setLore(lore);
			item.setItemMeta(meta);
			inv.setItem(mbs - 1, item);
		}
		p.openInventory(inv);
	}

	public void mainMenuUnincludeKey(Player p) {
		Inventory inv = Bukkit.createInventory(null, 27, plugin.mysteryBoxMenuName);
		ItemStack item = new ItemStack(160, 1, (short) 14);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(plugin.keysMissing1);
		List<String> lore = new ArrayList<>();
		lore.add(plugin.keysMissing2);
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Slot 13 is the centre of the three rows of nine.
		inv.setItem(13, item);
		p.openInventory(inv);
	}

	public void acceptMenu(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, plugin.mysteryBoxMenuName);

		// Question item
		ItemStack item = new ItemStack(160, 1, (short) 7);
		ItemMeta questionMeta = item.getItemMeta();
		questionMeta.setDisplayName(ChatColor.GRAY+"Are you sure?");
		item.setItemMeta(questionMeta);

		// Yes button
		ItemStack yes = new ItemStack(160, 1, (short) 13);
		ItemMeta yesMeta = yes.getItemMeta();
		yesMeta.setDisplayName(ChatColor.GREEN+"Yes");
		List<String> yesLore = new ArrayList<>();
		yesLore.add(ChatColor.RESET+""+ChatColor.GRAY + "Are you sure?");
		yesMeta.setLore(yesLore);
		yes.setItemMeta(yesMeta);

		// No button
		ItemStack no = new ItemStack(160, 1, (short) 14);
		ItemMeta noMeta = no.getItemMeta();
		noMeta.setDisplayName(ChatColor.RED+"No");
		List<String> noLore = new ArrayList<>();
		noLore.add(ChatColor.RESET+""+ChatColor.GRAY + "Are you sure?");
		noMeta.setLore(noLore);
		no.setItemMeta(noMeta);

		// The question sits in the middle slot 4, with No buttons in slots 0 to 3 and Yes buttons
		// in slots 5 to 8.
		inv.setItem(4, item);
		inv.setItem(0, no);
		inv.setItem(1, no);
		inv.setItem(2, no);
		inv.setItem(3, no);
		inv.setItem(5, yes);
		inv.setItem(6, yes);
		inv.setItem(7, yes);
		inv.setItem(8, yes);
		// The player's stored location is read before the new menu opens and put back afterwards,
		// so the entry holds the same location once this menu is showing.
		Location loc = plugin.inventoryOpen.get(p);
		p.openInventory(inv);
		plugin.inventoryOpen.put(p, loc);
	}
}
