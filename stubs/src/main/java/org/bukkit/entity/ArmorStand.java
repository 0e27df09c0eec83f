// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {
	Location getEyeLocation();

	void setHelmet(ItemStack item);

	boolean isVisible();

	void setVisible(boolean visible);
}
