/*
 * Holds the plugin it was given and does nothing else.
 */
package net.FensaZa.MysteryBox.Misc;

import net.FensaZa.MysteryBox.MysteryBox;

public class UpdateChecker {
	MysteryBox plugin;
	public UpdateChecker(MysteryBox plugin) {
		this.plugin = plugin;
	}
}
