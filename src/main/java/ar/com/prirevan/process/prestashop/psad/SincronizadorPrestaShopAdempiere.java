/*
 * ADempiere server process that synchronises PrestaShop customers: doIt runs one ProcesarClientes
 * through preparar and then procesar, and the savepoint helpers let steps undo part of the
 * process's transaction.
 */
package ar.com.prirevan.process.prestashop.psad;

import ar.com.prirevan.process.prestashop.util.*;
import ar.com.prirevan.process.prestashop.ws.ParametrosSincronizacion;
import java.sql.*;
import java.util.logging.Logger;
import org.compiere.process.SvrProcess;
import org.compiere.util.Trx;

public class SincronizadorPrestaShopAdempiere extends SvrProcess {

	private final Logger logger = Logger.getLogger(getClass().getName());

	@Override
	protected void prepare() {
	}

	@Override
	protected String doIt() throws Exception {
		ProcesarClientes clientes = new ProcesarClientes(this);
		// A preparar failure is logged, mailed when it has a subject, and rethrown so procesar
		// never runs; exceptions from procesar propagate without a log entry or mail.
		try {
			clientes.preparar();
		} catch (AdempierePrestashopException e) {
			logger.severe(e.getAsunto() + ": " + e.getMessage());
			if (e.isEnviarMail())
				Correo.enviar(e.getAsunto(), e.getMessage(), ParametrosSincronizacion.getParametrosPSAD());
			throw e;
		}
		clientes.procesar();
		return "Clientes sincronizados";
	}

	private Connection getConexion() {
		return Trx.get(get_TrxName(), false).getConnection();
	}

	/**
	 * Failing to set a savepoint is fatal, while failures to release or roll back are only logged.
	 */
	Savepoint setSavepoint() {
		try {
			return getConexion().setSavepoint();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	void releaseSavepoint(Savepoint savepoint) {
		try {
			getConexion().releaseSavepoint(savepoint);
		} catch (SQLException e) {
			logger.warning(e.getMessage());
		}
	}

	void doRollback(Savepoint savepoint) {
		try {
			getConexion().rollback(savepoint);
		} catch (SQLException e) {
			logger.warning(e.getMessage());
		}
	}
}
