// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent {
	private final int slot;

	public InventoryClickEvent(InventoryView view, int slot) {
		super(view);
		this.slot = slot;
	}

	public final HumanEntity getWhoClicked() {
		return transaction.getPlayer();
	}

	public ItemStack getCurrentItem() {
		return getInventory().getItem(slot);
	}
}
