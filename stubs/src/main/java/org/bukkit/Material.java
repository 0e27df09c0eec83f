// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit;

public enum Material {
	AIR(0), GRASS(2), CHEST(54), ENDER_CHEST(130), TRIPWIRE_HOOK(131), TRAPPED_CHEST(146), STAINED_GLASS_PANE(160);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
