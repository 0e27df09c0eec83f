// Stand-in for the com.huskehhh MySQL wrapper, which no registry here serves: a small working
// replacement that opens a JDBC connection through the driver that the server ships.
package com.huskehhh.mysql.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {
	private final String hostname, port, database, user, password;
	private Connection connection;

	public MySQL(String hostname, String port, String database, String username, String password) {
		this.hostname = hostname;
		this.port = port;
		this.database = database;
		this.user = username;
		this.password = password;
	}

	/** Hands back the same connection while it is still open. */
	public Connection openConnection() throws SQLException, ClassNotFoundException {
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection("jdbc:mysql://" + hostname + ":" + port + "/" + database, user, password);
		}
		return connection;
	}
}
