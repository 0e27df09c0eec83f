// Stand-in for a Minecraft world: one flat world named "world", grass below y 64 and air above
// unless a block is set, holding entities and printing effects, sounds and block changes.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

/**
 * Unlike a Bukkit world, this one only prints effects, sounds, block changes and spawns, and a
 * block never set reads as grass below y 64 and air above.
 */
public class StandInWorld implements World {
	final StandInServer server;
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private int lastEntityId;

	StandInWorld(StandInServer server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "world";
	}

	@Override
	public Block getBlockAt(Location location) {
		int x = (int) Math.floor(location.getX()), y = (int) Math.floor(location.getY()), z = (int) Math.floor(location.getZ());
		List<Integer> key = Arrays.asList(x, y, z);
		return new Block() {
			@Override
			public Material getType() {
				return blocks.getOrDefault(key, y < 64 ? Material.GRASS : Material.AIR);
			}

			@Override
			public void setType(Material type) {
				blocks.put(key, type);
				server.out.println("block " + x + " " + y + " " + z + " " + type);
			}

			@Override
			public Location getLocation() {
				return new Location(StandInWorld.this, x, y, z);
			}
		};
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	void add(StandInEntity entity) {
		entity.id = ++lastEntityId;
		entities.add(entity);
	}

	void remove(StandInEntity entity) {
		entities.remove(entity);
	}

	@Override
	public Entity spawnEntity(Location loc, EntityType type) {
		return spawn(loc, type.getEntityClass());
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		StandInEntity entity = clazz == Firework.class ? new StandInEntity.Rocket(this, location) : new StandInEntity.Stand(this, location);
		add(entity);
		server.out.println("spawn " + entity);
		return clazz.cast(entity);
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		server.out.println("effect " + effect + " at " + location);
	}

	/**
	 * Volume and location are ignored here, unlike Bukkit, which plays the sound at that location.
	 */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.out.println("sound " + sound + " pitch " + pitch);
	}
}
