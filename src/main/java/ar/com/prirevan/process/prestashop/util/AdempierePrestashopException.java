/*
 * Checked error carrying a mail subject; a null subject means log only, since isEnviarMail tests
 * for one.
 */
package ar.com.prirevan.process.prestashop.util;

public class AdempierePrestashopException extends Exception {

	private final String asunto;

	public AdempierePrestashopException(String mensaje, String asunto) {
		this(mensaje, asunto, null);
	}

	public AdempierePrestashopException(String mensaje, String asunto, Throwable causa) {
		super(mensaje, causa);
		this.asunto = asunto;
	}

	public String getAsunto() {
		return asunto;
	}

	public boolean isEnviarMail() {
		return asunto != null;
	}
}
