package ar.com.prirevan.process.prestashop.psad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ar.com.prirevan.process.prestashop.ws.*;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;
import org.compiere.process.SvrProcess;
import org.compiere.util.Trx;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.extension.RegisterExtension;
import prestashop.ServidorPrestaShop;

class SincronizadorPrestaShopAdempiereTest {

	@RegisterExtension
	static GreenMailExtension correo = new GreenMailExtension(new ServerSetup(2525, null, "smtp"));
	HttpServer tienda;

	// con la tienda de stubs/ y un socio que ya tiene el DNI del cliente 3
	String correr(String clave, String consulta) throws Exception {
		System.setProperty("adempiere.db", "mem:" + System.nanoTime());
		var bd = Trx.get(null, true).getConnection().createStatement();
		bd.execute("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, Value, Name, TaxID) VALUES (9, 1000000, 'LP', 'Luis', '20333')");
		tienda = ServidorPrestaShop.iniciar(18081, "stubs/prestashop.xml", clave);
		SvrProcess.main(new String[] {SincronizadorPrestaShopAdempiere.class.getName()});
		var fila = bd.executeQuery(consulta);
		fila.next();
		return fila.getString(1);
	}

	String asunto() throws Exception {
		return correo.getReceivedMessages()[0].getSubject();
	}

	@AfterEach
	void detener() {
		tienda.stop(0);
	}

	@Test
	void importaLosNuevosReusaElExistenteYLosMarca() throws Exception {
		assertEquals("2|PS 2|Ana G\u00f3mez|Ana G\u00f3mez|1000001|1000001|Y|Col\u00f3n 1|5000|119|C\u00f3rdoba|351 40 / 2:2,3:9", correr("CLAVEDEPRUEBA",
				"SELECT CONCAT_WS('|', b.C_BPartner_ID, Value, b.Name, Name2, C_Greeting_ID, M_PriceList_ID, IsCustomer, Address1, Postal, C_Country_ID, City, Phone)"
				+ " || (SELECT ' / ' || LISTAGG(PS_ID || ':' || AD_ID) FROM PS_Mapeo WHERE Tabla = 'c_bpartner') FROM C_BPartner b"
				+ " JOIN C_BPartner_Location l USING (C_BPartner_ID) JOIN C_Location c ON c.C_Location_ID = l.C_Location_ID WHERE TaxID = '27111'"));
		assertEquals(1, new PrestaShopWebServiceClientes(ParametrosSincronizacion.getParametrosPSAD(), null, null).getClientesNoSincronizados().size());
	}

	@Test
	void elClienteQueNoSeGuardaSeDeshaceYSeAvisa() throws Exception {
		assertEquals("0", correr("CLAVEDEPRUEBA", "SELECT COUNT(*) FROM C_BPartner WHERE TaxID = 'X123'"));
		assertEquals("[Integraci\u00f3n PS->AD] Error al guardar la Direcci\u00f3n del cliente", asunto());
	}

	@Test
	void unaClaveRechazadaNoImportaNadaYSeAvisa() throws Exception {
		assertEquals("1", correr("OTRA", "SELECT COUNT(*) FROM C_BPartner"));
		assertEquals("[Integraci\u00f3n PS->AD] Error en preparar clientes", asunto());
	}
}
