// Stand-in for ADempiere's Trx: an H2 connection a name (autocommit for null).
package org.compiere.util;

import java.sql.*;
import java.util.*;
import lombok.*;

@AllArgsConstructor
public class Trx {
	private static final Map<String, Connection> conexiones = new HashMap<>();
	@Getter
	private final Connection connection;

	@SneakyThrows
	public static synchronized Trx get(String trxName, boolean createNew) {
		String url = "jdbc:h2:./target/adempiere;NON_KEYWORDS=VALUE;INIT=RUNSCRIPT FROM 'stubs/adempiere.sql'";
		if (!conexiones.containsKey(url + trxName)) {
			conexiones.put(url + trxName, DriverManager.getConnection(url));
			conexiones.get(url + trxName).setAutoCommit(trxName == null);
		}
		return new Trx(conexiones.get(url + trxName));
	}
}
