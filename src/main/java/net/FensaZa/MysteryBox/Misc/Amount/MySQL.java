/*
 * Keeps key counts in a MysteryBox table with UUID and Amount columns. openConnection runs at
 * setup, creates the table, and disables the plugin if it fails. create, add, remove and get each
 * ask the connector for a connection and build a statement. If that fails they return early, with
 * get returning 0, and otherwise they close the statement in finally. add and remove read the
 * player's row first, then update it, or insert a row when that read throws.
 */
package net.FensaZa.MysteryBox.Misc.Amount;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import net.FensaZa.MysteryBox.MysteryBox;

public class MySQL {
	MysteryBox plugin;
	public MySQL(MysteryBox plugin) {
		this.plugin = plugin;
	}


	/**
	 * Assigned by Amount.setup and null until then, so every method here depends on setup having
	 * run first.
	 */
	com.huskehhh.mysql.mysql.MySQL MySQL;
	Connection connection = null;
	public void openConnection() {
		try {
			connection = MySQL.openConnection();
			plugin.getLogger().info("Successful opened connection to MySQL database.");
			// The table is created only after a successful connection. On failure the catch blocks
			// disable the plugin instead.
			create();
		} catch (ClassNotFoundException e) {
			plugin.getLogger().severe("Failed opening connection to MySQL database. Are you sure that host, port, database, user and password is correct?");
			plugin.getLogger().severe("Disabling MysteryBox plugin to not harm the server.");
			plugin.getLogger().severe("Here is the error:");
			e.printStackTrace();
			plugin.getPluginLoader().disablePlugin(plugin);
		} catch (SQLException e) {
			plugin.getLogger().severe("Failed opening connection to MySQL database. Are you sure that host, port, database, user and password is correct?");
			plugin.getLogger().severe("Disabling MysteryBox plugin to not harm the server.");
			plugin.getLogger().severe("Here is the error:");
			e.printStackTrace();
			plugin.getPluginLoader().disablePlugin(plugin);
		}
	}

	// Closing the statement closes its result set too.
	private void close(Statement statement) {
		try {
			statement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void create() {
		Statement statement = null;
		try {
			statement = MySQL.openConnection().createStatement();
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
			return;
		}
		try {
			// IF NOT EXISTS makes repeat calls leave an existing table and its rows untouched.
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS MysteryBox(UUID varchar(64), Amount int)");
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(statement);
		}
	}

	public void add(UUID uuid, int amount) {
		Statement statement = null;
		try {
			statement = MySQL.openConnection().createStatement();
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
			return;
		}

		ResultSet res = null;
		try {
			res = statement.executeQuery("SELECT * FROM MysteryBox WHERE UUID = '" + uuid + "';");
			// The result of next() is not checked. When no row matches, the cursor is not on a
			// row, so getInt below throws SQLException and the inner catch inserts a new row.
			res.next();
			try {
				// If getInt throws, amount keeps the caller's value, so the insert stores exactly
				// that. With no row, add(uuid, 3) inserts 3, and with an existing 2 it updates the
				// row to 5.
				amount = amount + res.getInt("Amount");
				try (PreparedStatement ps = statement.getConnection().prepareStatement("UPDATE MysteryBox SET `Amount` = ? WHERE `UUID` = ?")) {
					ps.setInt(1, amount);
					ps.setString(2, uuid.toString());
					ps.executeUpdate();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} catch (SQLException e) {
				// No row for this player yet
				try {
					statement.executeUpdate("INSERT INTO MysteryBox (`UUID`, `Amount`) VALUES ('" + uuid + "', '" + amount + "');");
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(statement);
		}
	}

	public void remove(UUID uuid, int amount) {
		Statement statement = null;
		try {
			statement = MySQL.openConnection().createStatement();
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
			return;
		}

		ResultSet res = null;
		try {
			res = statement.executeQuery("SELECT * FROM MysteryBox WHERE UUID = '" + uuid + "';");
			res.next();
			try {
				int i = res.getInt("Amount");
				i = i - amount;
				// A stored 2 minus 5 becomes 0, so the column never goes negative through this
				// method.
				if(i < 0) {
					i = 0;
				}
				try (PreparedStatement ps = statement.getConnection().prepareStatement("UPDATE MysteryBox SET `Amount` = ? WHERE `UUID` = ?")) {
					ps.setInt(1, i);
					ps.setString(2, uuid.toString());
					ps.executeUpdate();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} catch (SQLException e) {
				// No row for this player yet
				try {
					// A player without a row gets one holding 0, so later calls take the update
					// path.
					statement.executeUpdate("INSERT INTO MysteryBox (`UUID`, `Amount`) VALUES ('" + uuid + "', '" + 0 + "');");
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(statement);
		}
	}

	public int get(UUID uuid) {
		Statement statement = null;
		try {
			statement = MySQL.openConnection().createStatement();
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
			return 0;
		}

		ResultSet res = null;
		// Stays 0 when no row exists, or when the query fails.
		int amount = 0;
		try {
			res = statement.executeQuery("SELECT * FROM MysteryBox WHERE UUID = '" + uuid + "';");
			// Both a missing row and a null UUID column count as 0 keys.
			if(!res.next() || res.getString("UUID") == null) {
				amount = 0;
			}else {
				amount = res.getInt("Amount");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(statement);
		}
		return amount;
	}
}
