// Stand-in for ADempiere's persistent object: save() inserts its values.
package org.compiere.model;

import java.lang.reflect.Field;
import java.sql.*;
import java.util.*;
import lombok.SneakyThrows;
import org.compiere.util.*;

/**
 * Keeps column values in a map and, on save(), always inserts them as a new row, unlike
 * ADempiere's PO, which updates records that already exist.
 */
public abstract class PO {
	private final Map<String, Object> valores = new HashMap<>();
	private final String tabla, trxName;

	PO(String tabla, String trxName) {
		this.tabla = tabla;
		this.trxName = trxName;
		valores.put("AD_Client_ID", Env.getAD_Client_ID(Env.getCtx()));
	}

	public void set_ValueOfColumn(String columna, Object valor) { valores.put(columna, valor); }

	@SneakyThrows
	public boolean save() {
		for (Field campo : getClass().getDeclaredFields())
			if (campo.get(this) != null)
				valores.put(campo.getName(), campo.get(this));
		String sql = "INSERT INTO " + tabla + " (" + String.join(",", valores.keySet()) + ") VALUES (?" + ",?".repeat(valores.size() - 1) + ")";
		try (PreparedStatement insert = Trx.get(trxName, false).getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			int i = 0;
			for (Object valor : valores.values())
				insert.setObject(++i, valor);
			insert.executeUpdate();
			ResultSet id = insert.getGeneratedKeys();
			id.next();
			getClass().getDeclaredField(tabla + "_ID").set(this, id.getInt(1));
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
