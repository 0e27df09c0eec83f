/*
 * Plays a timed animation at a mystery box for one player. An invisible, gravity-free armor stand
 * wearing the configured floating block sinks down, then come a rising chime, a particle burst
 * with an explosion, a firework and trailing particles before the stand is removed. One task
 * repeating every tick advances a counter and fires each stage at fixed counts, spawning a second
 * short task for the chime. The two branches share one timeline and differ only in Sound constant
 * names, chosen by whether the Bukkit version string contains 1.8.
 */
package net.FensaZa.MysteryBox;

import net.FensaZa.MysteryBox.Utils.ColorUtils;
import net.FensaZa.MysteryBox.Utils.ParticleUtils;
import net.FensaZa.MysteryBox.Utils.RandomUtils;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class MysteryBoxEffect {

	public MysteryBoxEffect(MysteryBox plugin) {
		this.plugin = plugin;
	}

	MysteryBox plugin;
	public void open(final Player p, Location loc) {
		// Location.add changes loc itself and returns it, so the stand spawns at the block's
		// centre 3.65 higher, and the caller's Location object stays offset by that amount.
		final ArmorStand as = (ArmorStand) p.getWorld().spawnEntity(loc.add(0.5, 3.65, 0.5), EntityType.ARMOR_STAND);
		String m = plugin.mysteryBoxHologramFloatingChest;
		m = m.replace("{PLAYER}", p.getName());
		// The name, with {PLAYER} replaced by the player's name, is shown only when this config
		// flag is true.
		if(plugin.getConfig().getBoolean("Holograms.MysteryBox-Floating_chest-Enabled")) {
			as.setCustomName(m);
			as.setCustomNameVisible(true);
		}
		else {
			as.setCustomNameVisible(false);
		}
		as.setHelmet(new ItemStack(plugin.floatingblock));
		as.setGravity(false);
		as.setVisible(false);
		// Sound.valueOf throws IllegalArgumentException for a name the running server's Sound enum
		// lacks, so 1.8 servers get the older names and every other version the newer ones.
		if(plugin.getServer().getBukkitVersion().contains("1.8")) {
			new BukkitRunnable() {
				
				int step = 0;
				// step counts ticks from 1 because it is raised before any check; step2 starts at
				// 3 so the very first tick lands on the 0.7 beat.
				int step2 = 3;
	
				public void run() {
					step++;
					step2++;
					// The stand drops 0.07 each tick for 60 ticks, 4.2 blocks in total, ending
					// 0.55 below loc's original Y.
					if (step <= 60) {
						// 3 sec
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step11(), 10);
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step12(), 10);
						as.teleport(as.getLocation().subtract(0, 0.07, 0));
					} 
					else if(step == 80) {
						// 4 sec
						new BukkitRunnable() {
							int step3 = 0;
							float pitch = 1;
							public void run() {
								step3++;
								// Pitch rises before each play, so the eight chimes run from 1.03
								// to 1.24, one every 3 ticks, and the ninth run cancels the task.
								pitch += 0.03;
								if(step3 <= 8) {
									as.getWorld().playSound(as.getLocation(), Sound.valueOf("FIREWORK_TWINKLE2"), 1, pitch);
								} 
								else {
									cancel();
								}
							}
						}.runTaskTimer(MysteryBox.instance, 0L, 3L);
					}
					else if (step == 120) {
						// 6 sec
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step21(), 10);
						for(int i = 0; i < 15; i++) {
							as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step22(), 10);
							as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step23(), 10);
						}
						as.getWorld().playSound(as.getLocation(), Sound.valueOf("EXPLODE"), 1, 1);
					} 
					else if (step >= 160) {
						// 8 sec
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step31(), 10);
						// Runs on every tick from 160 through 200, including tick 200 just before
						// the stand is removed.
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step32(), 10);
					}
					if (step <= 120) {
						// 6 sec
						String step_as_string = step + "";
						// Any tick number containing the digit 0 adds a particle up to 0.6 out and
						// 0 to 2 up: ticks 10 to 90 by tens, 100 to 110 and 120, 21 in all.
						if (step_as_string.contains("0")) {
							Vector v = RandomUtils.getRandomCircleVector().multiply(RandomUtils.random.nextDouble() * 0.6);
							v.setY(RandomUtils.random.nextFloat() * 2);
							as.getWorld().playEffect(as.getEyeLocation().add(v), ParticleUtils.step41(), 10);
						}
						// step2 cycles 4 to 8 then resets to 0, so the 0.7 beat falls on ticks 1,
						// 9, 17 and the 0.5 beat with the second sound on ticks 5, 13, 21, through
						// tick 120.
						if (step2 == 4) {
							as.getWorld().playSound(as.getLocation(), Sound.valueOf("NOTE_BASS_GUITAR"), 1, 0.7f);
						} 
						else if (step2 == 8) {
							as.getWorld().playSound(as.getLocation(), Sound.valueOf("NOTE_BASS_GUITAR"), 1, 0.5f);
							as.getWorld().playSound(as.getLocation(), Sound.valueOf("NOTE_STICKS"), 1, 1);
							step2 = 0;
						}
					}
					if (step == 160) {
						as.getWorld().playSound(as.getLocation(), Sound.valueOf("CHICKEN_EGG_POP"), 1, 1);
						// The firework appears one block above the stand with one ball effect
						// coloured from config through ColorUtils and is detonated 2 ticks later
						// by a synchronous task.
						final Firework firework = as.getWorld().spawn(as.getLocation().add(0, 1, 0), Firework.class);
						FireworkMeta fireworkMeta = firework.getFireworkMeta();
						FireworkEffect fireworkEffect = FireworkEffect.builder().with(FireworkEffect.Type.BALL).flicker(false).trail(false).withColor(ColorUtils.get(plugin.getConfig().getString("ParticleEffects.Firework.Color"))).withFade(ColorUtils.get(plugin.getConfig().getString("ParticleEffects.Firework.Fade"))).build();
						fireworkMeta.addEffect(fireworkEffect);
						firework.setFireworkMeta(fireworkMeta);
				        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				            @Override
				            public void run() {
				                firework.detonate();
				            }
				        }, 2L);
					} 
					else if (step == 200) {
						// 10 sec
						as.remove();
						// Tick 200 is the last one; the chime task has already cancelled itself by
						// about tick 104.
						cancel();
					}
				}
			}.runTaskTimer(MysteryBox.instance, 0L, 1L);
		}
		else {
			// Same timeline as the branch above; only the Sound names differ.
			new BukkitRunnable() {
				
				int step = 0;
				int step2 = 3;
	
				public void run() {
					step++;
					step2++;
					if (step <= 60) {
						// 3 sec
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step11(), 10);
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step12(), 10);
						as.teleport(as.getLocation().subtract(0, 0.07, 0));
					} 
					else if(step == 80) {
						// 4 sec
						new BukkitRunnable() {
							int step3 = 0;
							float pitch = 1;
							public void run() {
								step3++;
								pitch += 0.03;
								if(step3 <= 8) {
									as.getWorld().playSound(as.getLocation(), Sound.valueOf("ENTITY_FIREWORK_TWINKLE_FAR"), 1, pitch);
								} 
								else {
									cancel();
								}
							}
						}.runTaskTimer(MysteryBox.instance, 0L, 3L);
					}
					else if (step == 120) {
						// 6 sec
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step21(), 10);
						for(int i = 0; i < 15; i++) {
							as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step22(), 10);
							as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step23(), 10);
						}
						as.getWorld().playSound(as.getLocation(), Sound.valueOf("ENTITY_GENERIC_EXPLODE"), 1, 1);
					} 
					else if (step >= 160) {
						// 8 sec
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step31(), 10);
						as.getWorld().playEffect(as.getEyeLocation(), ParticleUtils.step32(), 10);
					}
					if (step <= 120) {
						// 6 sec
						String step_as_string = step + "";
						if (step_as_string.contains("0")) {
							Vector v = RandomUtils.getRandomCircleVector().multiply(RandomUtils.random.nextDouble() * 0.6);
							v.setY(RandomUtils.random.nextFloat() * 2);
							as.getWorld().playEffect(as.getEyeLocation().add(v), ParticleUtils.step41(), 10);
						}
						if (step2 == 4) {
							as.getWorld().playSound(as.getLocation(), Sound.valueOf("BLOCK_NOTE_BASS"), 1, 0.7f);
						} 
						else if (step2 == 8) {
							as.getWorld().playSound(as.getLocation(), Sound.valueOf("BLOCK_NOTE_BASS"), 1, 0.5f);
							as.getWorld().playSound(as.getLocation(), Sound.valueOf("BLOCK_NOTE_HAT"), 1, 1);
							step2 = 0;
						}
					}
					if (step == 160) {
						as.getWorld().playSound(as.getLocation(), Sound.valueOf("ENTITY_CHICKEN_EGG"), 1, 1);
						final Firework firework = as.getWorld().spawn(as.getLocation().add(0, 1, 0), Firework.class);
						FireworkMeta fireworkMeta = firework.getFireworkMeta();
						FireworkEffect fireworkEffect = FireworkEffect.builder().with(FireworkEffect.Type.BALL).flicker(false).trail(false).withColor(ColorUtils.get(plugin.getConfig().getString("ParticleEffects.Firework.Color"))).withFade(ColorUtils.get(plugin.getConfig().getString("ParticleEffects.Firework.Fade"))).build();
						fireworkMeta.addEffect(fireworkEffect);
						firework.setFireworkMeta(fireworkMeta);
				        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				            @Override
				            public void run() {
				                firework.detonate();
				            }
				        }, 2L);
					} 
					else if (step == 200) {
						// 10 sec
						as.remove();
						cancel();
					}
				}
			}.runTaskTimer(MysteryBox.instance, 0L, 1L);
		}
	}

}
