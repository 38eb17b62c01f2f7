/*
 * Checked wrapper for a failed webservice request, keeping the cause.
 */
package ar.com.prirevan.process.prestashop.ws;

public class PrestaShopWebserviceException extends Exception {

	public PrestaShopWebserviceException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
}
