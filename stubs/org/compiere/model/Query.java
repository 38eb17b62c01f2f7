// Stand-in for ADempiere's Query: a SELECT on one table.
package org.compiere.model;

import java.sql.*;
import java.util.Properties;
import org.compiere.util.Trx;

public class Query {
	private final String tabla, where, trxName;
	private Object[] parametros;

	public Query(Properties ctx, String tabla, String where, String trxName) {
		this.tabla = tabla;
		this.where = where;
		this.trxName = trxName;
	}

	public Query setParameters(Object... parametros) {
		this.parametros = parametros;
		return this;
	}

	// la primera fila como su modelo (MBPartner para C_BPartner), o null
	@SuppressWarnings("unchecked")
	public <T extends PO> T firstOnly() {
		try (ResultSet fila = select()) {
			if (!fila.next())
				return null;
			PO po = (PO) Class.forName("org.compiere.model.M" + tabla.substring(2)).getConstructors()[0].newInstance(null, 0, trxName);
			for (int i = 1; i <= fila.getMetaData().getColumnCount(); i++)
				po.set_ValueOfColumn(fila.getMetaData().getColumnName(i), fila.getObject(i));
			return (T) po;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public int firstId() {
		try (ResultSet fila = select()) {
			return fila.next() ? fila.getInt(tabla + "_ID") : -1;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private ResultSet select() throws SQLException {
		PreparedStatement select = Trx.get(trxName, false).getConnection().prepareStatement("SELECT * FROM " + tabla + " WHERE " + where);
		for (int i = 0; i < parametros.length; i++)
			select.setObject(i + 1, parametros[i]);
		return select.executeQuery();
	}
}
