/*
 * Reads particle effect names from fixed config paths through the shared MysteryBox.instance and
 * turns each into a Bukkit Effect. When an entry is missing or unknown, a getter calls error and
 * falls back to WATERDRIP. error logs roughly where the entry sits and disables the plugin. All
 * getters share the static isDisabled flag, so the logging and disabling happen only on the first
 * failure.
 */
package net.FensaZa.MysteryBox.Utils;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.Effect;

public class ParticleUtils {
	/**
	 * Set on the first failure and never cleared here, so later failures skip both logging and
	 * disabling.
	 */
	private static boolean isDisabled = false;

	// Reports where the unreadable entry sits in the config and disables the plugin, only once.
	private static void error(String particle){
		if(!isDisabled){
			isDisabled = true;
			// Counts the keys at every depth up to and including the match, or all of them when
			// none matches.
			int line = 0;
	        // Deep keys include each parent path. For example, keys A, A.B and A.B.C give 3 when
	        // the match is on A.B.C.
	        for(String key : MysteryBox.instance.getConfig().getConfigurationSection("").getKeys(true)) {
	            if(key.equalsIgnoreCase(particle)) {
	                line = line + 1;
	                break;
	            } else {
	                line = line + 1;
	            }
	        }
	        MysteryBox.instance.getLogger().severe("Failed reloading config at line " + line + ". Unable to read ParticleType.");
	        MysteryBox.instance.getLogger().severe("Disabling MysteryBox plugin to not harm the server.");
	        // Disabling does not end the current call, so the calling getter still returns its
	        // fallback effect.
	        MysteryBox.instance.getPluginLoader().disablePlugin(MysteryBox.instance);
		}
	}
	
	/**
	 * Every getter below repeats this pattern with its own path. The digits in a method name need
	 * not match the path, as step41 reads While-Falling.3.
	 */
	public static Effect step11(){
		final String particle = "ParticleEffects.Particles.While-Falling.1";
		try{
			// Upper-casing lets the config name the effect in any case. A missing key gives a null
			// string, whose toUpperCase throws, and an unknown name makes valueOf throw; both are
			// caught below.
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			// Returning WATERDRIP keeps callers from getting null, even after the plugin has been
			// disabled.
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	public static Effect step12(){
		final String particle = "ParticleEffects.Particles.While-Falling.2";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	public static Effect step41(){
		final String particle = "ParticleEffects.Particles.While-Falling.3";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	public static Effect step21(){
		// Explosion-1 entries are read by step21 to step23, and Explosion-2 entries by step31 and
		// step32.
		final String particle = "ParticleEffects.Particles.Explosion-1.1";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	public static Effect step22(){
		final String particle = "ParticleEffects.Particles.Explosion-1.2";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	public static Effect step23(){
		final String particle = "ParticleEffects.Particles.Explosion-1.3";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	public static Effect step31(){
		final String particle = "ParticleEffects.Particles.Explosion-2.1";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
	
	/**
	 * Each call reads the config again, so a reload changes the result with no caching here.
	 */
	public static Effect step32(){
		final String particle = "ParticleEffects.Particles.Explosion-2.2";
		try{
			return Effect.valueOf(MysteryBox.instance.getConfig().getString(particle).toUpperCase());
		}catch(NullPointerException | IllegalArgumentException e){
			error(particle); return Effect.WATERDRIP;
		}
	}
}
