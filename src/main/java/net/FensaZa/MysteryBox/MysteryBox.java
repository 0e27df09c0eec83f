/*
 * Bukkit plugin entry point holding state that other classes reach through this object: data.yml,
 * named box locations, box-use maps, message strings and helper objects. onEnable builds the
 * configuration first. Unless reloading is set, it then registers listeners, loads box locations
 * from data.yml and binds both the mb and mysterybox commands to a CommandManager. Finally it
 * recreates the helpers, sets up the amount backend and loads the key file that saveFile writes.
 */
package net.FensaZa.MysteryBox;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.FensaZa.MysteryBox.Listeners.InteractAtEntityEvent;
import net.FensaZa.MysteryBox.Listeners.InteractToMysteryBoxEvent;
import net.FensaZa.MysteryBox.Listeners.JoinEvent;
import net.FensaZa.MysteryBox.Listeners.MysteryBoxDestroyedEvent;
import net.FensaZa.MysteryBox.Listeners.MysteryBoxInventoryCloseEvent;
import net.FensaZa.MysteryBox.Listeners.MysteryBoxItemClickedEvent;
import net.FensaZa.MysteryBox.Listeners.QuitEvent;
import net.FensaZa.MysteryBox.Misc.Amount.Amount;
import net.FensaZa.MysteryBox.Misc.Amount.MySQL;
import net.FensaZa.MysteryBox.Misc.CheckIfInUse;
import net.FensaZa.MysteryBox.Misc.CreateMenu;
import net.FensaZa.MysteryBox.Misc.GiveReward;
import net.FensaZa.MysteryBox.Misc.RefreshConfig;
import net.FensaZa.MysteryBox.Misc.UpdateChecker;
import net.FensaZa.MysteryBox.Utils.BetweenUtils;
import net.FensaZa.MysteryBox.Utils.MathUtils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MysteryBox extends JavaPlugin {

	@Override
	public void onEnable(){
		// Set first, so MysteryBox.instance is ready before anything else in this method runs;
		// MysteryBoxEffect schedules its timers with it.
		instance = this;
		setupConfig();
		// With reloading true only the configuration and the helpers below are rebuilt, so
		// listeners and commands are not registered again and the locations map keeps its entries.
		if(reloading == false) {
			listeners();
			loadLocations();
			getCommand("mb").setExecutor(new CommandManager(this));
			getCommand("mysterybox").setExecutor(new CommandManager(this));
		}
        createMenu = new CreateMenu(this);
        checkIfInUse = new CheckIfInUse(this);
    	mysteryBoxEffect = new MysteryBoxEffect(this);
    	mathUtils = new MathUtils(this);
    	giveReward = new GiveReward(this);
    	//Amount
        mySQL = new MySQL(this);
        file = new net.FensaZa.MysteryBox.Misc.Amount.File(this);
        // mySQL and file are assigned just above, so both are non-null by the time amount.setup
        // runs.
        amount.setup();
        // The path comes from Backends.file.Directory and is relative to the data folder. getFile
        // stays null until this line runs, so calling saveFile() before it throws
        // NullPointerException. Keys kept in data.yml share getData, so that saveData and saveFile
        // don't write over each other.
        File keyFile = new File(getDataFolder(), getConfig().getString("Backends.file.Directory"));
        getFile = keyFile.equals(new File(getDataFolder(), "data.yml")) ? getData : YamlConfiguration.loadConfiguration(keyFile);
	}

	public void listeners() {
		new InteractToMysteryBoxEvent(this);
		new MysteryBoxItemClickedEvent(this);
		new MysteryBoxDestroyedEvent(this);
		new MysteryBoxInventoryCloseEvent(this);
		new QuitEvent(this);
		new JoinEvent(this);
		new InteractAtEntityEvent(this);
	}

	public void setupConfig() {
		Configuration config = new Configuration(this);
		config.checkConfig();
	}
	
	/**
	 * Unlike setupConfig, this recreates data.yml through Configuration and then hands off to
	 * RefreshConfig; getData itself is not reassigned here.
	 */
	public void refreshConfig() {
		Configuration config = new Configuration(this);
		config.createDataFile();
		RefreshConfig ref = new RefreshConfig(this);
		ref.refreshConfig();
	}
	
	public UpdateChecker updateChecker = new UpdateChecker(this);
	public BetweenUtils betweenUtils = new BetweenUtils(this);
	//Amount
	public Amount amount = new Amount(this);
	public MySQL mySQL;
	public net.FensaZa.MysteryBox.Misc.Amount.File file;
	
	/**
	 * Package-private flag read by onEnable; at its default of false onEnable does the full
	 * registration.
	 */
	boolean reloading = false;
	
	
	
	
	// DATA.YML

	public void loadLocations() {
        // getString gives null when no Locations entry exists, so a fresh data.yml leaves
        // locations empty instead of failing on a null section below.
        if (getData.getString("Locations")==null) {return;}
        for(String s : getData.getConfigurationSection("Locations").getKeys(false)) {
        	// Each child key under Locations becomes one map entry; X, Y and Z are read as ints,
        	// so a box sits on whole block coordinates, and World is looked up by name on the
        	// server.
        	Location loc = new Location(getServer().getWorld(getData.getString("Locations."+s+".World")), getData.getInt("Locations."+s+".X"), getData.getInt("Locations."+s+".Y"), getData.getInt("Locations."+s+".Z"));
            locations.put(s, loc);
        }
    }
	public void saveData() {
        try {
			// Writes all of getData to data.yml; an IOException is only printed, so callers cannot
			// tell that the save failed.
			getData.save(new File(getDataFolder(),"data.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	/**
	 * Loaded when the plugin object is constructed, before onEnable, so loadLocations can read it
	 * straight away.
	 */
	public YamlConfiguration getData = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
	public YamlConfiguration getFile;
	public void saveFile() {
		try {
			getFile.save(new File(getDataFolder(), getConfig().getString("Backends.file.Directory")));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	
	
	
	// MESSAGES
	
	public String mp = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "MysteryBox" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
    public String p;
	/**
	 * Builds on mp, so mp has to stay declared above this field.
	 */
	public String error = mp + ChatColor.RED + "Error: " + ChatColor.GRAY;
	public String mysteryBoxAlreadyInUse;
	public String mysteryBoxNoPermissionOnRightClick;
	public String foundInMysteryBox;
	public String mysteryBoxReceived;
	public String mysteryBoxSubtracted;
	public String mysteryBoxMenuName;
	public String mysteryBoxHologramBlock;
	public String mysteryBoxHologramFloatingChest;
	public String title1;
	public String title2;
	public String keysMissing1;
	public String keysMissing2;
	public String keysNotMissing1;
	public String keysNotMissing2;
	
	// VARIABLES

	public Material floatingblock;
	public static MysteryBox instance;
	public CreateMenu createMenu;
	public CheckIfInUse checkIfInUse;
	public MysteryBoxEffect mysteryBoxEffect;
	public MathUtils mathUtils;
	public GiveReward giveReward;
	/**
	 * Keyed by the child keys under Locations in data.yml, as filled by loadLocations.
	 */
	public HashMap<String, Location> locations = new HashMap<String, Location>();
	public HashMap<Location, Player> inUse = new HashMap<Location, Player>();
	public HashMap<Player, Location> inventoryOpen = new HashMap<Player, Location>();
	
}
