// Stand-in for ADempiere's persistent object: keeps column values; save() inserts them through the
// transaction's connection, false when the database refuses the row.
package org.compiere.model;

import java.sql.*;
import java.util.*;
import java.util.logging.Logger;

import org.compiere.util.*;

public abstract class PO {

	private final Map<String, Object> valores = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final String tabla;
	private final String trxName;

	PO(String tabla, String trxName) {
		this.tabla = tabla;
		this.trxName = trxName;
		valores.put("AD_Client_ID", Env.getAD_Client_ID(Env.getCtx()));
	}

	public void set_ValueOfColumn(String columna, Object valor) {
		valores.put(columna, valor);
	}

	Object get_Value(String columna) {
		return valores.get(columna);
	}

	public boolean save() {
		String sql = "INSERT INTO " + tabla + " (" + String.join(",", valores.keySet()) + ") VALUES (?" + ",?".repeat(valores.size() - 1) + ")";
		try (PreparedStatement insert = Trx.get(trxName, false).getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			int i = 0;
			for (Object valor : valores.values()) {
				insert.setObject(++i, valor);
			}
			insert.executeUpdate();
			ResultSet id = insert.getGeneratedKeys();
			id.next();
			valores.put(tabla + "_ID", id.getInt(1));
			return true;
		} catch (SQLException e) {
			Logger.getLogger(tabla).warning(e.getMessage());
			return false;
		}
	}

	@Override
	public String toString() {
		return tabla + valores;
	}
}
