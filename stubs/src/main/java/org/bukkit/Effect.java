// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit;

public enum Effect {
	WATERDRIP, FLYING_GLYPH, COLOURED_DUST, NOTE, LARGE_SMOKE, EXPLOSION, LAVA_POP, CRIT
}
