/*
 * Fills in default configuration values and prepares the data file. checkConfig reloads config.yml
 * from disk and writes a default for each missing key, covering messages, titles, chest menu text,
 * holograms, particle effects, rewards and backend settings. It saves after each addition, checks
 * that Backend is sql or file, and then calls the plugin's refreshConfig so the cached values are
 * read again. createDataFile makes sure data.yml exists in the plugin's data folder.
 */
package net.FensaZa.MysteryBox;

import java.io.File;
import java.io.IOException;

public class Configuration {

	/**
	 * Plugin whose configuration and data folder are read and changed here.
	 */
	MysteryBox plugin;

	public Configuration(MysteryBox plugin){
		this.plugin = plugin;
	}

	public void checkConfig(){

		// Reloading first means that keys the user added or edited on disk are seen, so existing
		// values are never overwritten with defaults.
		plugin.reloadConfig();

		//Prefix
		if(!plugin.getConfig().contains("Prefix")){
			// Values containing & are stored as written, and any colour translation is left to the
			// code that reads them.
			plugin.getConfig().set("Prefix", "&8[&cMysteryBox&8]");
			plugin.saveConfig();
		}

		//UpdateChecker
		if(!plugin.getConfig().contains("UpdateChecker")){
			plugin.getConfig().set("UpdateChecker", true);
			plugin.saveConfig();
		}

		//MysteryBox Already Used
		if(!plugin.getConfig().contains("Messages.MysteryBox-Already-In-Use")){
			plugin.getConfig().set("Messages.MysteryBox-Already-In-Use", "Sorry, but the MysteryBox is already in use.");
			plugin.saveConfig();
		}

		//MysteryBox No Permission
		if(!plugin.getConfig().contains("Messages.MysteryBox-No-Permission-On-Right-Click")){
			plugin.getConfig().set("Messages.MysteryBox-No-Permission-On-Right-Click", "Sorry, but you don't have permission to open. (MysteryBox.use)");
			plugin.saveConfig();
		}
		//MysteryBox Item Found
		if(!plugin.getConfig().contains("Messages.MysteryBox-Item-Found")){
			plugin.getConfig().set("Messages.MysteryBox-Item-Found", "{PLAYER} found a &b{ITEM}&7!");
			plugin.saveConfig();
		}

		//Key(s) Received
		if(!plugin.getConfig().contains("Messages.Key-Received")){
			plugin.getConfig().set("Messages.Key-Received", "Your account received {AMOUNT} Key(s)!");
			plugin.saveConfig();
		}

		//Key(s) Subtracted
		if(!plugin.getConfig().contains("Messages.Key-Subtracted")){
			plugin.getConfig().set("Messages.Key-Subtracted", "{AMOUNT} Key(s) have been subtracted from your account!");
			plugin.saveConfig();
		}

		//Title
		if(!plugin.getConfig().contains("Title.Enabled")){
			plugin.getConfig().set("Title.Enabled", true);
			plugin.saveConfig();
		}

		if(!plugin.getConfig().contains("Title.Line-1")){
			plugin.getConfig().set("Title.Line-1", "&7You found a");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Title.Line-2")){
			plugin.getConfig().set("Title.Line-2", "&b{ITEM}");
			plugin.saveConfig();
		}

		//ChestMenu - MenuName
		if(!plugin.getConfig().contains("ChestMenu.MenuName")){
			plugin.getConfig().set("ChestMenu.MenuName", "&cMysteryBox");
			plugin.saveConfig();
		}

		//ChestMenu - Missing Keys
		if(!plugin.getConfig().contains("ChestMenu.KeysMissing.Line-1")){
			plugin.getConfig().set("ChestMenu.KeysMissing.Line-1", "&cError");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("ChestMenu.KeysMissing.Line-2")){
			plugin.getConfig().set("ChestMenu.KeysMissing.Line-2", "&7Keys missing!");
			plugin.saveConfig();
		}

		//ChestMenu - Keys Not Missing
		if(!plugin.getConfig().contains("ChestMenu.KeysNotMissing.Line-1")){
			plugin.getConfig().set("ChestMenu.KeysNotMissing.Line-1", "&eKey");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("ChestMenu.KeysNotMissing.Line-2")){
			plugin.getConfig().set("ChestMenu.KeysNotMissing.Line-2", "&7Click to open!");
			plugin.saveConfig();
		}

		//Hologram - MysteryBox-Block
		if(!plugin.getConfig().contains("Holograms.MysteryBox-Block-Enabled")){
			plugin.getConfig().set("Holograms.MysteryBox-Block-Enabled", true);
			plugin.saveConfig();
		}

		if(!plugin.getConfig().contains("Holograms.MysteryBox-Block")){
			plugin.getConfig().set("Holograms.MysteryBox-Block", "&cMysteryBox");
			plugin.saveConfig();
		}

		//Hologram - MysteryBox-Floating-Chest
		if(!plugin.getConfig().contains("Holograms.MysteryBox-Floating_chest-Enabled")){
			plugin.getConfig().set("Holograms.MysteryBox-Floating_chest-Enabled", true);
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Holograms.MysteryBox-Floating_chest")){
			plugin.getConfig().set("Holograms.MysteryBox-Floating_chest", "&7{PLAYER}'s &cMysteryBox");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Holograms.MysteryBox-Floating_chest-Skull")){
			plugin.getConfig().set("Holograms.MysteryBox-Floating_chest-Skull", "ENDER_CHEST");
			plugin.saveConfig();
		}

		//ParticleEffect - Firework-Colors
		if(!plugin.getConfig().contains("ParticleEffects.Firework.Color")){
			plugin.getConfig().set("ParticleEffects.Firework.Color", "LIME");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("ParticleEffects.Firework.Fade")){
			plugin.getConfig().set("ParticleEffects.Firework.Fade", "BLACK");
			plugin.saveConfig();
		}

		//ParticleEffect - Particles
		if(!plugin.getConfig().contains("ParticleEffects.Particles")){
			// The particle defaults are written only when the whole ParticleEffects.Particles
			// section is absent, so a section the user has partly edited is not filled in again.
			plugin.getConfig().set("ParticleEffects.Particles.While-Falling.1", "FLYING_GLYPH");
			plugin.getConfig().set("ParticleEffects.Particles.While-Falling.2", "COLOURED_DUST");
			plugin.getConfig().set("ParticleEffects.Particles.While-Falling.3", "NOTE");
			plugin.getConfig().set("ParticleEffects.Particles.Explosion-1.1", "LARGE_SMOKE");
			plugin.getConfig().set("ParticleEffects.Particles.Explosion-1.2", "EXPLOSION");
			plugin.getConfig().set("ParticleEffects.Particles.Explosion-1.3", "LAVA_POP");
			plugin.getConfig().set("ParticleEffects.Particles.Explosion-2.1", "EXPLOSION");
			plugin.getConfig().set("ParticleEffects.Particles.Explosion-2.2", "CRIT");
			plugin.saveConfig();
		}

		//Reward - Options and ExampleItems
		if(!plugin.getConfig().contains("Reward")){
			// As with particles, the sample rewards are written only when there is no Reward
			// section at all. They show the shape of an entry: Name, a Command with {PLAYER} and
			// {ITEM} placeholders, and a Chance.
			plugin.getConfig().set("Reward.Chance-Enabled", false);
			plugin.getConfig().set("Reward.Rewards.ExampleItem-1.Name", "ExampleItem-1");
			plugin.getConfig().set("Reward.Rewards.ExampleItem-1.Command", "say This is a command!");
			plugin.getConfig().set("Reward.Rewards.ExampleItem-1.Chance", 0);
			plugin.getConfig().set("Reward.Rewards.ExampleItem-2.Name", "ExampleItem-2");
			plugin.getConfig().set("Reward.Rewards.ExampleItem-2.Command", "say {PLAYER} found a {ITEM}!");
			plugin.getConfig().set("Reward.Rewards.ExampleItem-2.Chance", 0);
			plugin.saveConfig();
		}

		//Backend
		if(!plugin.getConfig().contains("Backend")){
			plugin.getConfig().set("Backend", "file");
			plugin.saveConfig();
		}

		//Backend Configuration
		if(!plugin.getConfig().contains("Backends.file.Directory")){
			plugin.getConfig().set("Backends.file.Directory", "data.yml");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Backends.sql.Uri")){
			// The sql connection settings are always added with sample values, even when the file
			// backend is selected.
			plugin.getConfig().set("Backends.sql.Uri", "localhost/databasename");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Backends.sql.Port")){
			// Port is stored as a string, not as a number.
			plugin.getConfig().set("Backends.sql.Port", "3306");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Backends.sql.User")){
			plugin.getConfig().set("Backends.sql.User", "username");
			plugin.saveConfig();
		}
		if(!plugin.getConfig().contains("Backends.sql.Password")){
			plugin.getConfig().set("Backends.sql.Password", "password");
			plugin.saveConfig();
		}

		//Check if Backend exist
		if(!plugin.getConfig().getString("Backend").equalsIgnoreCase("sql") && !plugin.getConfig().getString("Backend").equalsIgnoreCase("file")){
			plugin.getConfig().set("Backend", "file");
			plugin.saveConfig();
		}

		//Refresh
		plugin.refreshConfig();
	}

	public void createDataFile(){
		// The data file is always named data.yml inside the plugin's data folder.
		File data = new File(plugin.getDataFolder(), "data.yml");

		if(!data.exists()){
			try{
				// createNewFile does not create missing parent folders, so this needs the data
				// folder to exist already. If it throws, a severe log line is written and
				// execution continues without the file.
				data.createNewFile();
			}
			catch(IOException e){
				plugin.getLogger().severe("Failed while creating data.yml file.");
			}
		}
	}

}
