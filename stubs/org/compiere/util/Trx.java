// Stand-in for ADempiere's Trx: a JDBC connection a name (a null one autocommits) to the H2 database
// of -Dadempiere.db, made from adempiere.sql and ps_mapeo.sql.
package org.compiere.util;

import java.sql.*;
import java.util.*;

public class Trx {
	private static final Map<String, Connection> conexiones = new HashMap<>();
	private final Connection conexion;

	private Trx(Connection conexion) { this.conexion = conexion; }

	public static synchronized Trx get(String trxName, boolean createNew) {
		String url = "jdbc:h2:" + System.getProperty("adempiere.db", "./target/adempiere")
				+ ";NON_KEYWORDS=VALUE;INIT=RUNSCRIPT FROM 'stubs/adempiere.sql'\\;RUNSCRIPT FROM 'classpath:ps_mapeo.sql'";
		try {
			if (!conexiones.containsKey(url + trxName)) {
				conexiones.put(url + trxName, DriverManager.getConnection(url));
				conexiones.get(url + trxName).setAutoCommit(trxName == null);
			}
			return new Trx(conexiones.get(url + trxName));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public Connection getConnection() { return conexion; }
}
