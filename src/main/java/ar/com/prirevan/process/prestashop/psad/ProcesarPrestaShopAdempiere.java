/*
 * Base for one synchronisation step: each subclass keeps the running process and its transaction
 * name, taken once at construction, and doIt calls preparar before procesar.
 */
package ar.com.prirevan.process.prestashop.psad;

import ar.com.prirevan.process.prestashop.util.AdempierePrestashopException;
import java.util.logging.Logger;

abstract class ProcesarPrestaShopAdempiere {

	protected final SincronizadorPrestaShopAdempiere proceso;
	protected final Logger logger = Logger.getLogger(getClass().getName());
	protected final String trxName;

	ProcesarPrestaShopAdempiere(SincronizadorPrestaShopAdempiere proceso) {
		this.proceso = proceso;
		trxName = proceso.get_TrxName();
	}

	abstract void preparar() throws AdempierePrestashopException;

	abstract void procesar() throws AdempierePrestashopException;
}
