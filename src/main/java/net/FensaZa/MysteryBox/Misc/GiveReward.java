/*
 * Picks a reward key under Reward.Rewards and grants it to the player. give calls randomize, then
 * fills {PLAYER} and {ITEM} in the reward's command, the broadcast message and, if enabled, the
 * title lines. The command then runs from the console. randomize weights keys by their Chance
 * values when Reward.Chance-Enabled is true, and otherwise picks one uniformly.
 */
package net.FensaZa.MysteryBox.Misc;

import java.util.Random;

import net.FensaZa.MysteryBox.MysteryBox;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class GiveReward {
	MysteryBox plugin;
	public GiveReward (MysteryBox plugin) {
		this.plugin = plugin;
	}

	public String randomize() {
		int i = 1;
		String rewardKey = null;
		if(plugin.getConfig().getBoolean("Reward.Chance-Enabled")) {
			// total starts at 1, so chances of 10 and 30 give total 41, and Result = nextInt(40) +
			// 1 lies in 1 to 40. Each key then owns the running range from totalATM to totalATM +
			// chance, here 0 to 10 and then 10 to 40. isBetween decides how the edges count.
			int total = 1;
			for(String s : plugin.getConfig().getConfigurationSection("Reward.Rewards").getKeys(false)) {
				i++;
				int chance = plugin.getConfig().getInt("Reward.Rewards."+s+".Chance");
				total += chance;
			}
			Random r = new Random();
			int Low = 1;
			int High = total;
			int Result = r.nextInt(High-Low) + Low;
			int totalATM = 0;
			for(String s : plugin.getConfig().getConfigurationSection("Reward.Rewards").getKeys(false)) {
				int chance = plugin.getConfig().getInt("Reward.Rewards."+s+".Chance");
				int max = totalATM;
				max += chance;
				if(plugin.betweenUtils.isBetween(totalATM, max, Result)) {
					rewardKey = s;
					return rewardKey;
				}
				totalATM += chance;
			}
		} else {
			// i ends at the key count plus one, so with 3 keys Result = nextInt(3) + 1 lies in 1
			// to 3, and the loop below returns the key at that position.
			for(String s : plugin.getConfig().getConfigurationSection("Reward.Rewards").getKeys(false)) {
				i++;
			}
			Random r = new Random();
			int Low = 1;
			int High = i;
			int Result = r.nextInt(High-Low) + Low;
			i = 1;
			for(String s : plugin.getConfig().getConfigurationSection("Reward.Rewards").getKeys(false)) {
				if(Result == i) {
					rewardKey = s;
					return rewardKey;
				}
				i++;
			}
		}
		// null is returned when no key was chosen.
		return rewardKey;
	}
	public void give(Player p) {
		String rewardKey = randomize();
		plugin.getLogger().info(rewardKey);

		String name = plugin.getConfig().getString("Reward.Rewards."+rewardKey+".Name");

		String cmd = plugin.getConfig().getString("Reward.Rewards."+rewardKey+".Command");
		// The reward's Name replaces {ITEM}, and the player name replaces {PLAYER}, in both the
		// command and the broadcast.
		cmd = cmd.replace("{PLAYER}", p.getName());
		cmd = cmd.replace("{ITEM}", name);
		String m = plugin.foundInMysteryBox;
		m = m.replace("{PLAYER}", p.getName());
		m = m.replace("{ITEM}", name);

		Bukkit.broadcastMessage(plugin.p+""+m);
		// The command runs as the console sender, not as the player.
		plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cmd);

		if(plugin.getConfig().getBoolean("Title.Enabled")) {
			String title1 = plugin.title1;
			title1 = title1.replace("{PLAYER}", p.getName());
			title1 = title1.replace("{ITEM}", name);
			String title2 = plugin.title2;
			title2 = title2.replace("{PLAYER}", p.getName());
			title2 = title2.replace("{ITEM}", name);
			p.sendTitle(title1, title2);
		}
	}
}
