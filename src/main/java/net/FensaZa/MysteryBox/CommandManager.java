/*
 * Handles the /mb and /mysterybox commands: senders holding MysteryBox.* can show help, reload the
 * plugin, register a MysteryBox location, or read, add and remove a player's keys. Every other
 * sender only sees a version line. Each subcommand is chosen first by argument count and then by
 * the first argument, and anything that matches no case falls back to the help list. A new
 * location is written to the plugin's data file, saved, read back and put in the in-memory
 * locations map. Key counts are changed through the plugin's amount object.
 */
package net.FensaZa.MysteryBox;

import java.util.Iterator;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

	/**
	 * Shared plugin instance, giving access to the data file, the locations map, the key store and
	 * the configured message strings.
	 */
	MysteryBox plugin;

	public CommandManager(MysteryBox plugin){
		this.plugin = plugin;
	}

	/**
	 * Sends the same header and command list for the help subcommand and for every unmatched
	 * argument combination.
	 */
	public void sendHelpList(CommandSender invoker){
		// Header line; the version comes from the plugin description.
		invoker.sendMessage(ChatColor.GRAY + "MysteryBox " + ChatColor.GREEN + "Version " + ChatColor.RED + plugin.getDescription().getVersion() + ChatColor.GRAY + " by ExampleAuthor");
		invoker.sendMessage(ChatColor.GOLD + " /mb help" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Show help for MysteryBox");
		invoker.sendMessage(ChatColor.GOLD + " /mb reload" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Reloads the plugin");
		invoker.sendMessage(ChatColor.GOLD + " /mb create" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Creates a MysteryBox one block under your feets");
		invoker.sendMessage(ChatColor.GOLD + " /mb add [player] [amount]" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Add Key(s) to an account");
		invoker.sendMessage(ChatColor.GOLD + " /mb remove [player] [amount]" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Remove Key(s) from an account");
		invoker.sendMessage(ChatColor.GOLD + " /mb get [player]" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Get amount of Keys placed on specified account");
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] arg){

		// This if has no braces, so a label other than mb or mysterybox skips the whole permission
		// block and reaches the final return.
		if(label.equalsIgnoreCase("mb") || label.equalsIgnoreCase("mysterybox"))
		if(sender.hasPermission("MysteryBox.*")){
			if(arg.length == 1){
				if(arg[0].equalsIgnoreCase("help"))
				{
					sendHelpList(sender);
					return true;
				}

				//Reload
				else if(arg[0].equalsIgnoreCase("reload"))
				{
					// Elapsed time is measured in milliseconds and printed divided by 1000.0, so
					// 1250 ms is shown as 1.25 seconds.
					long time = System.currentTimeMillis();
					sender.sendMessage(plugin.p + "Reloading " + ChatColor.GRAY + "MysteryBox " + ChatColor.GREEN + "Version " + ChatColor.RED + plugin.getDescription().getVersion() + ChatColor.GRAY + " by ExampleAuthor..." );
					// The reloading flag is true only while onEnable runs again, so the plugin's
					// startup code can tell a reload from a first start.
					plugin.reloading = true;
					plugin.onEnable();
					plugin.reloading = false;
					sender.sendMessage(plugin.p + "Finish reloading! It took " + (System.currentTimeMillis() - time) / 1000.0 + " secconds.");
					return true;
				}

				//Create
				else if(arg[0].equalsIgnoreCase("create"))
				{
					if(!(sender instanceof Player)){
						sender.sendMessage(plugin.p + "Only players can use this command.");
						return true;
					}

					Player player = (Player) sender;

					// Checks the block directly under the player's feet. A new box needs something
					// solid there, and when the player is not on a chest that block becomes the
					// stored location.
					if(player.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() == Material.AIR)
					{
						sender.sendMessage(plugin.p + "You need to stand on a block to use this command.");
						return true;
					}

					// With no Locations section in the data file yet, there is nothing to collide
					// with, so the random id is used directly.
					if(plugin.getData.getString("Locations") == null){
						Random r = new Random();
						int Low = 1;
						int High = 100000000;
						// nextInt(99999999) yields 0 to 99999998, so after adding 1 the id is in 1
						// to 99999999.
						int Result = r.nextInt(High-Low) + Low;
						Location loc;

						// When the player stands in a chest, ender chest or trapped chest block,
						// that block is the box. Otherwise the block below the feet is used.
						if(player.getLocation().getBlock().getType() == Material.CHEST || player.getLocation().getBlock().getType() == Material.ENDER_CHEST || player.getLocation().getBlock().getType() == Material.TRAPPED_CHEST)
								loc = player.getLocation().getBlock().getLocation();
						else loc = player.getLocation().getBlock().getLocation().subtract(0.0D, 1.0D, 0.0D);

						if(plugin.getConfig().getBoolean("Holograms.MysteryBox-Block-Enabled")){
							// Location.add and subtract change loc in place. A block at (10, 64,
							// -3) gives a stand at (10.5, 63, -2.5), centred and one block lower.
							ArmorStand stand = (ArmorStand) player.getWorld().spawnEntity(loc.add(0.5D, 0.0D, 0.5D).subtract(0D, 1D, 0D), EntityType.ARMOR_STAND);
							stand.setVisible(false);
					        stand.setGravity(false);
					        stand.setCustomName(plugin.mysteryBoxHologramBlock);
					        stand.setCustomNameVisible(true);
					        // Undoes the shift above, so loc is back at (10, 64, -3) before its
					        // coordinates are stored.
					        loc.subtract(0.5D, 0.0D, 0.5D).add(0D, 1D, 0D);
						}

						plugin.getData.set("Locations." + Result + ".World", loc.getWorld().getName());
						// The coordinates are block coordinates, so the int casts lose nothing.
						plugin.getData.set("Locations." + Result + ".X", (int) loc.getX());
						plugin.getData.set("Locations." + Result + ".Y", (int) loc.getY());
						plugin.getData.set("Locations." + Result + ".Z", (int) loc.getZ());
						plugin.saveData();

						// Builds the map entry from the values just written and saved, so the
						// in-memory location matches what is on disk.
						Location loc1 = new Location(plugin.getServer().getWorld(plugin.getData.getString("Locations." + Result + ".World")),
								plugin.getData.getInt("Locations." + Result + ".X"),
								plugin.getData.getInt("Locations." + Result + ".Y"),
								plugin.getData.getInt("Locations." + Result + ".Z"));

						// The locations map is keyed by the id as a string, the same key used
						// under Locations in the data file.
						plugin.locations.put(Result + "", loc1);

						sender.sendMessage(plugin.p + "MysteryBox location created!");
						return true;

					}
					else {

						Random r = new Random();
						int Low = 1;
						int High = 100000000;
						int Result = r.nextInt(High-Low) + Low;
						String resultT = Result + "";

						// If the random id already exists under Locations, the command is
						// dispatched again as the sender so that a new id is drawn. If it does not
						// exist, the box is created exactly as in the branch above.
						for(String s : plugin.getData.getConfigurationSection("Locations").getKeys(false)){
							if(plugin.getData.contains("Locations." + resultT)){
								plugin.getServer().dispatchCommand(sender, "mb create");
								return true;
							}
							else {

								Location loc;

								if(player.getLocation().getBlock().getType() == Material.CHEST || player.getLocation().getBlock().getType() == Material.ENDER_CHEST || player.getLocation().getBlock().getType() == Material.TRAPPED_CHEST)
										loc = player.getLocation().getBlock().getLocation();
								else loc = player.getLocation().getBlock().getLocation().subtract(0.0D, 1.0D, 0.0D);

									if(plugin.getConfig().getBoolean("Holograms.MysteryBox-Block-Enabled")){
										ArmorStand stand = (ArmorStand) player.getWorld().spawnEntity(loc.add(0.5D, 0.0D, 0.5D).subtract(0D, 1D, 0D), EntityType.ARMOR_STAND);
										stand.setVisible(false);
								        stand.setGravity(false);
								        stand.setCustomName(plugin.mysteryBoxHologramBlock);
								        stand.setCustomNameVisible(true);
								        loc.subtract(0.5D, 0.0D, 0.5D).add(0D, 1D, 0D);
									}
									plugin.getData.set("Locations." + Result + ".World", loc.getWorld().getName());
									plugin.getData.set("Locations." + Result + ".X", (int) loc.getX());
									plugin.getData.set("Locations." + Result + ".Y", (int) loc.getY());
									plugin.getData.set("Locations." + Result + ".Z", (int) loc.getZ());
									plugin.saveData();

									Location loc1 = new Location(plugin.getServer().getWorld(plugin.getData.getString("Locations." + Result + ".World")),
											plugin.getData.getInt("Locations." + Result + ".X"),
											plugin.getData.getInt("Locations." + Result + ".Y"),
											plugin.getData.getInt("Locations." + Result + ".Z"));

									plugin.locations.put(Result + "", loc1);

									sender.sendMessage(plugin.p + "MysteryBox location created!");
									return true;
							}
						}
						sendHelpList(sender);
						return true;
					}
				}
				else {
					sendHelpList(sender);
					return true;
				}
			}
			else if(arg.length == 2){

				//Get Key's
				if(arg[0].equalsIgnoreCase("get"))
				{

					OfflinePlayer ptoffline;
					// The name is resolved to an OfflinePlayer, so players who are offline can
					// also be queried, and the key count is looked up by UUID.
					ptoffline = sender.getServer().getOfflinePlayer(arg[1]);

					sender.sendMessage(plugin.p + ptoffline.getName() + " has " + plugin.amount.get(ptoffline.getUniqueId()) + " Key(s).");
					return true;

				}
				else {
					sendHelpList(sender);
					return true;
				}
			}
			else if(arg.length == 3){

				//Add Key's
				if(arg[0].equalsIgnoreCase("add"))
				{
					int amount;

					try{
						// Any parse failure, such as "abc" or a value beyond int range, is caught
						// and reported, and no keys change.
						amount = Integer.valueOf(arg[2]);
					}
					catch(Exception e){
						sender.sendMessage(plugin.p + "This is not a number!");
						return true;
					}
					OfflinePlayer ptoffline;
					ptoffline = sender.getServer().getOfflinePlayer(arg[1]);

					plugin.amount.add(ptoffline.getUniqueId(), amount);

					// A player sender gets direct feedback. The console always gets a log line
					// naming who made the change.
					if(sender instanceof Player)sender.sendMessage(plugin.p + "You added " + amount + " Key(s) to " + ptoffline.getName() + "'s account.");
					sender.getServer().getConsoleSender().sendMessage(plugin.p + sender.getName() + " added " + amount + " Key(s) to " + ptoffline.getName() + " account.");

					// Finds the target among online players by a case-insensitive name match, and
					// only then sends the Key-Received message with {AMOUNT} filled in.
					for(Player pa : plugin.getServer().getOnlinePlayers()){
						if(arg[1].equalsIgnoreCase(pa.getName())){
							Player pt = plugin.getServer().getPlayer(arg[1]);
							if(pt != null){
							String m = plugin.mysteryBoxReceived;
							m = m.replace("{AMOUNT}", amount + "");
							pt.sendMessage(plugin.p + m);
							}
						}

					}
					return true;

				}
				else if(arg[0].equalsIgnoreCase("remove")){

					int amount;

					try{
						amount = Integer.valueOf(arg[2]);
					}
					catch(Exception e){
						sender.sendMessage(plugin.p + "This is not a number!");
						return true;
					}
					OfflinePlayer ptoffline;
					ptoffline = sender.getServer().getOfflinePlayer(arg[1]);

					plugin.amount.remove(ptoffline.getUniqueId(), amount);

					if(sender instanceof Player)sender.sendMessage(plugin.p + "You removed " + amount + " Key(s) from " + ptoffline.getName() + "'s account.");
					sender.getServer().getConsoleSender().sendMessage(plugin.p + sender.getName() + " removed " + amount + " Key(s) from " + ptoffline.getName() + " account.");

					// Unlike add, the target is looked up with getPlayer directly, and no message
					// is sent when the result is null.
					Player pt = plugin.getServer().getPlayer(arg[1]);

					if(pt != null){
					String m = plugin.mysteryBoxSubtracted;
					m = m.replace("{AMOUNT}", amount + "");
					pt.sendMessage(plugin.p + m);
					}
					return true;
				}
				else {
					sendHelpList(sender);
					return true;
				}
			}
			else {
				sendHelpList(sender);
				return true;
			}
		}
		else{

			sender.sendMessage(ChatColor.GRAY + "MysteryBox " + ChatColor.GREEN + "Version " + ChatColor.RED + plugin.getDescription().getVersion() + ChatColor.GRAY + " by ExampleAuthor");
			return true;
		}
		// Reached only when the label matched neither alias, so this returns false.
		return label.equalsIgnoreCase("mb");
	}
}
