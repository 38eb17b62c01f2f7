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
		// Creates a connection even when createNew is false, where ADempiere's Trx returns null.
		if (!conexiones.containsKey(trxName)) {
			conexiones.put(trxName, DriverManager.getConnection("jdbc:h2:./target/adempiere;NON_KEYWORDS=VALUE;INIT=RUNSCRIPT FROM 'stubs/adempiere.sql'"));
			conexiones.get(trxName).setAutoCommit(trxName == null);
		}
		return new Trx(conexiones.get(trxName));
	}
}
