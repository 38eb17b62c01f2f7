// Stand-in for ADempiere's persistent object: save() inserts the column values in the transaction.
package org.compiere.model;

import java.sql.*;
import java.util.*;
import org.compiere.util.*;

public abstract class PO {
	private final Map<String, Object> valores = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final String tabla, trxName;

	PO(String tabla, String trxName) {
		this.tabla = tabla;
		this.trxName = trxName;
		valores.put("AD_Client_ID", Env.getAD_Client_ID(Env.getCtx()));
	}

	public void set_ValueOfColumn(String columna, Object valor) { valores.put(columna, valor); }

	Object get_Value(String columna) { return valores.get(columna); }

	public boolean save() {
		try (PreparedStatement insert = Trx.get(trxName, false).getConnection().prepareStatement("INSERT INTO " + tabla + " ("
				+ String.join(",", valores.keySet()) + ") VALUES (?" + ",?".repeat(valores.size() - 1) + ")", Statement.RETURN_GENERATED_KEYS)) {
			int i = 0;
			for (Object valor : valores.values())
				insert.setObject(++i, valor);
			insert.executeUpdate();
			ResultSet id = insert.getGeneratedKeys();
			id.next();
			valores.put(tabla + "_ID", id.getInt(1));
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	public String toString() { return tabla + valores; }
}
