# Stand-in for PrestaShop's web service on an XML store in memory: python3 stubs/prestashop.py PORT STORE KEY
import base64, re, sys
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, HTTPServer

tienda = ET.parse(sys.argv[2]).getroot()

class Servicio(BaseHTTPRequestHandler):
	def responder(self):
		if self.headers['Authorization'] != 'Basic ' + base64.b64encode((sys.argv[3] + ':').encode()).decode():
			return self.send_error(401)
		lista, id, campo, valor = re.match(r'/api/(\w+)/?(\d*)(?:.*filter\[(\w+)\]=\[(.*?)\])?', self.path).groups()
		items = [i for i in tienda.find(lista) if i.findtext('id') == id or not id and i.findtext(campo) == valor]
		if id and not items:
			return self.send_error(404)
		if self.command == 'PUT':
			items[0][:] = ET.fromstring(self.rfile.read(int(self.headers['Content-Length'])))[0]
		respuesta = ET.Element('prestashop')
		respuesta.extend(items)
		self.send_response(200)
		self.end_headers()
		self.wfile.write(ET.tostring(respuesta))

	do_GET = do_PUT = responder

HTTPServer(('localhost', int(sys.argv[1])), Servicio).serve_forever()
