/*
 * Process-wide settings are loaded on first use by getParametrosPSAD and shared after that; an
 * unreadable file surfaces as UncheckedIOException.
 */
package ar.com.prirevan.process.prestashop.ws;

import java.io.*;
import java.util.Properties;

// Del archivo psad.properties de la carpeta de trabajo
public class ParametrosSincronizacion extends Properties {

	private static final ParametrosSincronizacion parametrosPSAD = new ParametrosSincronizacion();

	public static synchronized ParametrosSincronizacion getParametrosPSAD() {
		// An empty file leaves the map empty, so the file is read again on every call.
		if (parametrosPSAD.isEmpty()) {
			try (InputStream archivo = new FileInputStream("psad.properties")) {
				parametrosPSAD.load(archivo);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return parametrosPSAD;
	}

	public int getM_PriceList_ID() {
		return Integer.parseInt(getProperty("M_PriceList_ID"));
	}
}
