package ar.com.prirevan.process.prestashop.ws;

import java.io.*;
import java.util.Properties;

// Del archivo de -Dpsad.properties, por defecto psad.properties
public class ParametrosSincronizacion extends Properties {

	private static final ParametrosSincronizacion parametrosPSAD = new ParametrosSincronizacion();

	public static synchronized ParametrosSincronizacion getParametrosPSAD() {
		if (parametrosPSAD.isEmpty()) {
			try (InputStream archivo = new FileInputStream(System.getProperty("psad.properties", "psad.properties"))) {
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
