// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	String getName();

	Block getBlockAt(Location location);

	List<Entity> getEntities();

	Entity spawnEntity(Location loc, EntityType type);

	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

	void playEffect(Location location, Effect effect, int data);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
