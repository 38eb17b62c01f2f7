package ar.com.prirevan.process.prestashop.ws;

import java.io.*;
import java.util.Properties;

// Leídos una vez del archivo de -Dpsad.properties, por defecto psad.properties
public class ParametrosSincronizacion extends Properties {

	private static ParametrosSincronizacion parametrosPSAD;

	public static synchronized ParametrosSincronizacion getParametrosPSAD() {
		if (parametrosPSAD == null) {
			ParametrosSincronizacion parametros = new ParametrosSincronizacion();
			try (InputStream archivo = new FileInputStream(System.getProperty("psad.properties", "psad.properties"))) {
				parametros.load(archivo);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			parametrosPSAD = parametros;
		}
		return parametrosPSAD;
	}

	public int getM_PriceList_ID() {
		return Integer.parseInt(getProperty("M_PriceList_ID"));
	}
}
