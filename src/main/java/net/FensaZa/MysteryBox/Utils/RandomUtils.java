package net.FensaZa.MysteryBox.Utils;

import java.util.Random;

import org.bukkit.util.Vector;

public class RandomUtils {
	public static Random random = new Random();

	/**
	 * A vector of length 1 at a random angle in the X-Z plane.
	 */
	public static Vector getRandomCircleVector() {
		double angle = random.nextDouble() * 2 * Math.PI;
		return new Vector(Math.cos(angle), 0, Math.sin(angle));
	}
}
