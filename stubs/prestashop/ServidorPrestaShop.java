// Stand-in for PrestaShop's web service (arguments: port, XML store, key): GET of a list, filtered on one
// field, or of one resource by id, and PUT of one, on the store kept in memory.
package prestashop;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.regex.*;
import javax.xml.parsers.*;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.*;
import org.w3c.dom.*;

public class ServidorPrestaShop {

	public static void main(String[] args) throws Exception {
		iniciar(Integer.parseInt(args[0]), args[1], args[2]);
	}

	public static HttpServer iniciar(int puerto, String archivo, String clave) throws Exception {
		DocumentBuilder lector = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document tienda = lector.parse(new File(archivo));
		String autorizacion = "Basic " + Base64.getEncoder().encodeToString((clave + ":").getBytes());
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		servidor.createContext("/api/", pedido -> {
			try (pedido) {
				if (!autorizacion.equals(pedido.getRequestHeaders().getFirst("Authorization"))) {
					pedido.sendResponseHeaders(401, -1);
					return;
				}
				String[] ruta = pedido.getRequestURI().getPath().split("/");
				Matcher filtro = Pattern.compile("\\[(\\w+)]=\\[(.*?)]").matcher(ruta.length > 3 ? "[id]=[" + ruta[3] + "]" : "" + pedido.getRequestURI().getQuery());
				NodeList items = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//" + ruta[2] + "/*"
						+ (filtro.find() ? "[" + filtro.group(1) + "='" + filtro.group(2) + "']" : ""), tienda, XPathConstants.NODESET);
				Element respuesta = tienda.createElement("prestashop");
				for (int i = 0; i < items.getLength(); i++) {
					Node item = items.item(i);
					if (pedido.getRequestMethod().equals("PUT"))
						item.getParentNode().replaceChild(item = tienda.importNode(lector.parse(pedido.getRequestBody()).getElementsByTagName(item.getNodeName()).item(0), true), items.item(i));
					respuesta.appendChild(item.cloneNode(true));
				}
				ByteArrayOutputStream xml = new ByteArrayOutputStream();
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(respuesta), new StreamResult(xml));
				pedido.sendResponseHeaders(ruta.length > 3 && items.getLength() == 0 ? 404 : 200, xml.size());
				pedido.getResponseBody().write(xml.toByteArray());
			} catch (Exception e) {
				throw new IOException(e);
			}
		});
		servidor.start();
		return servidor;
	}
}
