/*
 * Reports whether a location is a key in plugin.inUse. The lookup uses a copy built from world and
 * x, y, z only, so the yaw and pitch of the input do not affect the match.
 */
package net.FensaZa.MysteryBox.Misc;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.Location;

public class CheckIfInUse {
	MysteryBox plugin;
	public CheckIfInUse(MysteryBox plugin) {
		this.plugin = plugin;
	}

	public boolean inUse(Location raw_loc) {
		Location loc = new Location(raw_loc.getWorld(), raw_loc.getX(), raw_loc.getY(), raw_loc.getZ());
		if(plugin.inUse.containsKey(loc)) {
			return true;
		}
		return false;
	}

}
