package net.FensaZa.MysteryBox.Utils;

import org.bukkit.Color;

public class ColorUtils {
	/**
	 * The Color constant of that name, in any case; an unknown name throws
	 * IllegalArgumentException.
	 */
	public static Color get(String name) {
		try {
			return (Color) Color.class.getField(name.toUpperCase()).get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No color named " + name);
		}
	}
}
