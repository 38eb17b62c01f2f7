package ar.com.prirevan.process.prestashop.psad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import java.sql.ResultSet;
import org.compiere.process.SvrProcess;
import org.compiere.util.Trx;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class SincronizadorPrestaShopAdempiereTest {

	@RegisterExtension
	static GreenMailExtension correo = new GreenMailExtension(new ServerSetup(2525, null, "smtp"));

	@Test
	void sinPrestaShopEnPsUrlNoImportaNadaYSeAvisa() throws Exception {
		System.setProperty("adempiere.db", "mem:prueba");
		SvrProcess.main(new String[] {SincronizadorPrestaShopAdempiere.class.getName()});
		ResultSet fila = Trx.get(null, true).getConnection().createStatement().executeQuery("SELECT COUNT(*) FROM C_BPartner");
		fila.next();
		assertEquals("0 [Integraci\u00f3n PS->AD] Error en preparar clientes", fila.getInt(1) + " " + correo.getReceivedMessages()[0].getSubject());
	}
}
