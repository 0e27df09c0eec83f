/*
 * Routes each key-count call to one of two stores based on the "Backend" config value, where "sql"
 * in any letter case selects plugin.mySQL and any other value selects plugin.file. The value is
 * read again on every call, so routing follows whatever config is currently loaded. setup must run
 * before the SQL store is used, because it creates the connector that every MySQL method opens
 * connections from.
 */
package net.FensaZa.MysteryBox.Misc.Amount;

import java.util.UUID;

import net.FensaZa.MysteryBox.MysteryBox;

public class Amount {
	MysteryBox plugin;
	public Amount(MysteryBox plugin) {
		this.plugin = plugin;
	}

	public void add(UUID uuid, int amount) {
		if(plugin.getConfig().getString("Backend").equalsIgnoreCase("sql")) {
			plugin.mySQL.add(uuid, amount);
		} else {
			plugin.file.add(uuid, amount);
		}
	}

	public void remove(UUID uuid, int amount) {
		if(plugin.getConfig().getString("Backend").equalsIgnoreCase("sql")) {
			plugin.mySQL.remove(uuid, amount);
		} else {
			plugin.file.remove(uuid, amount);
		}
	}

	public int get(UUID uuid) {
		if(plugin.getConfig().getString("Backend").equalsIgnoreCase("sql")) {
			return plugin.mySQL.get(uuid);
		} else {
			return plugin.file.get(uuid);
		}
	}

	public void setup() {
		if(plugin.getConfig().getString("Backend").equalsIgnoreCase("sql")) {
			// The Uri is split on "/" into host and database, so "localhost/mysterybox" gives host
			// "localhost" and database "mysterybox". Port, user and password come from their own
			// keys.
			String[] uri = plugin.getConfig().getString("Backends.sql.Uri").split("/");
			String host = uri[0];
			String database = uri[1];
			String port = plugin.getConfig().getString("Backends.sql.Port");
			String user = plugin.getConfig().getString("Backends.sql.User");
			String password = plugin.getConfig().getString("Backends.sql.Password");

			// The connector is installed before openConnection, which also creates the table.
			plugin.mySQL.MySQL = new com.huskehhh.mysql.mysql.MySQL(host, port, database, user, password);
			plugin.mySQL.openConnection();
		}
	}
}
