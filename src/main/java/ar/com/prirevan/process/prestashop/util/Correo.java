/*
 * Sends one plain-text UTF-8 mail whose JavaMail session is configured by the synchronisation
 * properties; a MessagingException is only logged as a warning, so the caller carries on.
 */
package ar.com.prirevan.process.prestashop.util;

import ar.com.prirevan.process.prestashop.ws.ParametrosSincronizacion;
import jakarta.mail.*;
import jakarta.mail.internet.MimeMessage;
import java.util.logging.Logger;

public class Correo {

	// Por mail.smtp.host y mail.smtp.port, de mail.from a mail.to
	public static void enviar(String asunto, String mensaje, ParametrosSincronizacion parametros) {
		try {
			MimeMessage correo = new MimeMessage(Session.getInstance(parametros));
			// Without an argument, the sender comes from the session properties.
			correo.setFrom();
			correo.setRecipients(Message.RecipientType.TO, parametros.getProperty("mail.to"));
			correo.setSubject(asunto, "UTF-8");
			correo.setText(mensaje, "UTF-8");
			Transport.send(correo);
		} catch (MessagingException e) {
			Logger.getLogger(Correo.class.getName()).warning(asunto + ": " + e);
		}
	}
}
