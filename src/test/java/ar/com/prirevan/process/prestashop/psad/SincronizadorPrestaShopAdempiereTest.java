package ar.com.prirevan.process.prestashop.psad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ar.com.prirevan.process.prestashop.ws.*;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;
import java.sql.ResultSet;
import org.compiere.process.SvrProcess;
import org.compiere.util.Trx;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.extension.RegisterExtension;
import prestashop.ServidorPrestaShop;

class SincronizadorPrestaShopAdempiereTest {

	@RegisterExtension
	static GreenMailExtension correo = new GreenMailExtension(new ServerSetup(2525, null, "smtp"));
	HttpServer tienda;

	// Con la tienda de stubs/ y un socio con el DNI del cliente 3; da la consulta y el asunto del aviso
	String correr(String clave, String consulta) throws Exception {
		System.setProperty("adempiere.db", "mem:" + clave);
		var bd = Trx.get(null, true).getConnection().createStatement();
		bd.execute("INSERT INTO C_BPartner (C_BPartner_ID, Value, Name, TaxID, AD_Client_ID) VALUES (9, 'L', 'L', '20333', 1000000)");
		tienda = ServidorPrestaShop.iniciar(18081, "stubs/prestashop.xml", clave);
		SvrProcess.main(new String[] {SincronizadorPrestaShopAdempiere.class.getName()});
		ResultSet fila = bd.executeQuery(consulta);
		fila.next();
		return fila.getString(1) + " " + correo.getReceivedMessages()[0].getSubject();
	}

	@AfterEach
	void detener() {
		tienda.stop(0);
	}

	// El cliente 1, de un país desconocido, se deshace y se avisa; el 2 es nuevo; el 3 reusa su socio
	@Test
	void importaLosClientesYAvisaElQueNoSeGuarda() throws Exception {
		assertEquals("PS 2,Ana G\u00f3mez,1000001,119,C\u00f3rdoba,2:2,3:9 [Integraci\u00f3n PS->AD] Error al guardar la Direcci\u00f3n del cliente",
				correr("CLAVEDEPRUEBA", "SELECT CONCAT_WS(',', Value, Name2, C_Greeting_ID, C_Country_ID, l.Name, (SELECT LISTAGG(PS_ID || ':' || AD_ID) FROM PS_Mapeo))"
						+ " FROM C_BPartner JOIN C_BPartner_Location l USING (C_BPartner_ID) JOIN C_Location c ON c.C_Location_ID = l.C_Location_ID"));
		// Marcados en PrestaShop: sólo queda el cliente 1
		assertEquals(1, new PrestaShopWebServiceClientes(ParametrosSincronizacion.getParametrosPSAD(), null, null).getClientesNoSincronizados().size());
	}

	@Test
	void unaClaveRechazadaNoImportaNadaYSeAvisa() throws Exception {
		assertEquals("1 [Integraci\u00f3n PS->AD] Error en preparar clientes", correr("OTRA", "SELECT COUNT(*) FROM C_BPartner"));
	}
}
