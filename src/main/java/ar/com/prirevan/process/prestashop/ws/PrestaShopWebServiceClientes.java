/*
 * Talks XML to the PrestaShop webservice through pedir. Unsynchronised customers are read and
 * merged with their first address and country, plus the ADempiere C_Country_ID found by ISO code.
 * Mappings go into PS_Mapeo on the process transaction, and a customer is flagged back remotely by
 * rewriting its sincronizado field.
 */
package ar.com.prirevan.process.prestashop.ws;

import ar.com.prirevan.process.prestashop.psad.RegistroClientes;
import ar.com.prirevan.process.prestashop.util.AdempierePrestashopException;
import java.net.*;
import java.sql.*;
import java.util.*;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.compiere.model.Query;
import org.compiere.util.*;
import org.w3c.dom.*;

public class PrestaShopWebServiceClientes {

	private final ParametrosSincronizacion parametros;
	private final String trxName;

	public PrestaShopWebServiceClientes(ParametrosSincronizacion parametros, Logger logger, String trxName) {
		this.parametros = parametros;
		this.trxName = trxName;
	}

	public List<RegistroClientes> getClientesNoSincronizados() throws PrestaShopWebserviceException {
		List<RegistroClientes> registros = new ArrayList<>();
		// display=full returns every field rather than just ids, which gives copiar values to
		// copy, and the filter keeps customers whose sincronizado is 0.
		NodeList clientes = pedir("GET", "customers?display=full&filter[sincronizado]=[0]", null).getElementsByTagName("customer");
		for (int i = 0; i < clientes.getLength(); i++) {
			RegistroClientes cliente = new RegistroClientes();
			copiar(clientes.item(i), cliente);
			// Each customer costs two more requests, and only its first address is used; with no
			// address, item(0) is null and copiar ends the call with NullPointerException.
			copiar(pedir("GET", "addresses?display=full&filter[id_customer]=[" + cliente.get("id") + "]", null).getElementsByTagName("address").item(0), cliente);
			copiar(pedir("GET", "countries/" + cliente.get("id_country"), null).getElementsByTagName("country").item(0), cliente);
			// firstId reads the first column of the first C_Country row whose CountryCode equals
			// iso_code; the number is kept as text.
			cliente.put("C_Country_ID", "" + new Query(Env.getCtx(), "C_Country", "CountryCode=?", trxName).setParameters(cliente.get("iso_code")).firstId());
			registros.add(cliente);
		}
		return registros;
	}

	// Los campos del elemento que el cliente aún no tiene: la dirección y el país no pisan su id
	private static void copiar(Node elemento, RegistroClientes cliente) {
		// The instanceof test skips whitespace text between elements, and getTextContent flattens
		// a nested element, such as an association, into one string.
		for (Node campo = elemento.getFirstChild(); campo != null; campo = campo.getNextSibling())
			if (campo instanceof Element)
				cliente.putIfAbsent(campo.getNodeName(), campo.getTextContent());
	}

	public void registrarMapeo(int psId, int adId, String tabla) throws AdempierePrestashopException {
		// There is no column list, so the three values must match PS_Mapeo's column order.
		try (PreparedStatement insert = Trx.get(trxName, false).getConnection().prepareStatement("INSERT INTO PS_Mapeo VALUES (?, ?, ?)")) {
			insert.setInt(1, psId);
			insert.setInt(2, adId);
			insert.setString(3, tabla);
			insert.executeUpdate();
		} catch (SQLException e) {
			throw new AdempierePrestashopException("Cliente PS " + psId + ": " + e.getMessage(), "[Integraci\u00f3n PS->AD] Error al registrar el mapeo", e);
		}
	}

	public void marcarCliente(int psId) throws PrestaShopWebserviceException, TransformerException {
		// The PUT sends back the whole fetched document with only sincronizado changed to 1.
		Document cliente = pedir("GET", "customers/" + psId, null);
		cliente.getElementsByTagName("sincronizado").item(0).setTextContent("1");
		pedir("PUT", "customers/" + psId, cliente);
	}

	// XML sobre HTTP, la clave como usuario Basic; lo que no es 2xx es IOException
	private Document pedir(String metodo, String recurso, Document documento) throws PrestaShopWebserviceException {
		String url = parametros.getProperty("ps.url") + "/api/" + recurso;
		try {
			HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
			conexion.setRequestMethod(metodo);
			// The key plus ':' is Base64 encoded, which gives an empty password; getBytes uses the
			// platform charset.
			conexion.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((parametros.getProperty("ps.clave") + ":").getBytes()));
			if (documento != null) {
				conexion.setDoOutput(true);
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(documento), new StreamResult(conexion.getOutputStream()));
			}
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(conexion.getInputStream());
		} catch (Exception e) {
			throw new PrestaShopWebserviceException(metodo + " " + url + ": " + e.getMessage(), e);
		}
	}
}
