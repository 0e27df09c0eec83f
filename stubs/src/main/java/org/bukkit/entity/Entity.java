// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void remove();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void setGravity(boolean gravity);
}
