// Stand-in for ADempiere's Query: a SELECT on one table.
package org.compiere.model;

import java.lang.reflect.Field;
import java.sql.*;
import java.util.Properties;
import lombok.SneakyThrows;
import org.compiere.util.Trx;

/**
 * Runs one SELECT and fills a model object by reflection; firstOnly() takes the first row, unlike
 * ADempiere, which throws when several rows match.
 */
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

	@SneakyThrows
	private ResultSet select() {
		PreparedStatement select = Trx.get(trxName, false).getConnection().prepareStatement("SELECT * FROM " + tabla + " WHERE " + where);
		for (int i = 0; i < parametros.length; i++)
			select.setObject(i + 1, parametros[i]);
		ResultSet fila = select.executeQuery();
		return fila.next() ? fila : null;
	}

	@SneakyThrows
	public <T extends PO> T firstOnly() {
		ResultSet fila = select();
		if (fila == null)
			return null;
		PO po = (PO) Class.forName("org.compiere.model.M" + tabla.substring(2)).getConstructors()[0].newInstance(null, 0, trxName);
		for (Field campo : po.getClass().getDeclaredFields())
			campo.set(po, fila.getObject(campo.getName()));
		return (T) po;
	}

	@SneakyThrows
	public int firstId() {
		ResultSet fila = select();
		return fila == null ? -1 : fila.getInt(1);
	}
}
