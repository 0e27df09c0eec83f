/*
 * Keeps each player's key count in the plugin's flat file under "MysteryBox.<uuid>" and saves the
 * file after every change. A missing entry reads as 0 through getInt.
 */
package net.FensaZa.MysteryBox.Misc.Amount;

import java.util.UUID;

import net.FensaZa.MysteryBox.MysteryBox;

public class File {
	MysteryBox plugin;
	public File(MysteryBox plugin) {
		this.plugin = plugin;
	}

	public void add(UUID uuid, int amount) {
		int mbs = plugin.getFile.getInt("MysteryBox." + uuid);
		mbs = mbs + amount;
		plugin.getFile.set("MysteryBox." + uuid, mbs);
		plugin.saveFile();
	}

	public void remove(UUID uuid, int amount) {
		int mbs = plugin.getFile.getInt("MysteryBox." + uuid);
		mbs = mbs - amount;
		// Counts are clamped at zero, so removing 5 from 3 stores 0.
		if(mbs <= 0) mbs = 0;
		plugin.getFile.set("MysteryBox." + uuid, mbs);
		plugin.saveFile();
	}

	public int get(UUID uuid) {
		return plugin.getFile.getInt("MysteryBox." + uuid);
	}
}
