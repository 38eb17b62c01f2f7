package ar.com.prirevan.process.prestashop.psad;

import ar.com.prirevan.process.prestashop.util.AdempierePrestashopException;
import ar.com.prirevan.process.prestashop.util.Correo;
import ar.com.prirevan.process.prestashop.ws.ParametrosSincronizacion;
import ar.com.prirevan.process.prestashop.ws.PrestaShopWebServiceClientes;
import ar.com.prirevan.process.prestashop.ws.PrestaShopWebserviceException;

import java.sql.Savepoint;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.compiere.model.MBPartner;
import org.compiere.model.MBPartnerLocation;
import org.compiere.model.MLocation;
import org.compiere.model.Query;
import org.compiere.util.Env;

/**
 * Imports PrestaShop customers not yet synchronized as ADempiere business partners, each with an
 * address and a partner location, all in trxName.
 */
class ProcesarClientes extends ProcesarPrestaShopAdempiere {

	private static final int C_BP_GROUP_ID = 1000003;
	private static final int LCO_ISIC_ID = 1000003;
	private static final int LCO_TAXIDTYPE_ID = 1000001;
	private static final int LCO_TAXPAYERTYPE_ID = 1000002;
	private static final int C_BP_LOCATION_FORMAMAPA_ID = 1000001;
	private static final int C_BP_LOCATION_SALESREGION_ID = 1000032;
	private static final int C_GREETING_ID_Estimado = 1000000;
	private static final int C_GREETING_ID_Estimada = 1000001;
	private static final int GENDERID_Masculino = 1;
	
	private PrestaShopWebServiceClientes wsClientes;
	private List<RegistroClientes> listaRegistrosClientes;
	
	ProcesarClientes(SincronizadorPrestaShopAdempiere proceso) {
		super(proceso);
	}

	/**
	 * Must run before procesar, which reads listaRegistrosClientes without a null check.
	 */
	@Override
	void preparar() throws AdempierePrestashopException {

		try {
			wsClientes = new PrestaShopWebServiceClientes(ParametrosSincronizacion.getParametrosPSAD(), logger, trxName);
			listaRegistrosClientes = wsClientes.getClientesNoSincronizados();
		} catch (PrestaShopWebserviceException e) {
			// No se pudieron preparar los clientes, se propaga el error
			throw new AdempierePrestashopException(e.getMessage(),
					"[Integraci\u00f3n PS->AD] Error en preparar clientes", e);
		}
		logger.info("La preparaci\u00f3n de clientes finaliz\u00f3 correctamente");		
	}

	/**
	 * A failure on one customer is caught inside the loop, so the remaining customers are still
	 * processed.
	 */
	@Override
	void procesar() throws AdempierePrestashopException {		
									
		//  Si hay Clientes que procesar
		if (!listaRegistrosClientes.isEmpty()) {

			String msg = String.format("Cantidad clientes a sincronizar: %d", listaRegistrosClientes.size());
			logger.info(msg);

			for (RegistroClientes cliente : listaRegistrosClientes) {

				// Null entries are skipped without logging.
				if (cliente == null)
					continue;

				// Stays null when the partner already exists, so a later failure for that customer
				// rolls nothing back.
				Savepoint savepoint = null;

				try {

					// An empty or null DNI never matches, so such a customer always gets a new
					// partner.
					MBPartner clienteNuevo = getBPartner(cliente.getDNI());

					//  Crear Cliente si no existe
					if (clienteNuevo != null) {

						logger.info(String.format("El Socio de Negocio ya existe. Nombre: %s - DNI: %s",
								clienteNuevo.getName(), clienteNuevo.getTaxID()));

					} else {

						// Set only on the creation path, so the partner, address and partner
						// location can be undone together.
						savepoint = proceso.setSavepoint();

						//  Datos del Socio de Negocio
						clienteNuevo = new MBPartner(Env.getCtx(), 0, trxName);
						// Any gender id other than 1, including unknown ones, gets the feminine
						// greeting.
						clienteNuevo.setC_Greeting_ID(cliente.getGender_ID() == GENDERID_Masculino ?
								C_GREETING_ID_Estimado : C_GREETING_ID_Estimada);
						// Name and Name2 both get "first last", e.g. "Ana" and "Gómez" give "Ana
						// Gómez".
						clienteNuevo.setName(cliente.getFirstname() + ' ' + cliente.getLastname());
						clienteNuevo.setName2(cliente.getFirstname() + ' ' + cliente.getLastname());
						clienteNuevo.setC_BP_Group_ID(C_BP_GROUP_ID);
						clienteNuevo.set_ValueOfColumn("LCO_ISIC_ID", LCO_ISIC_ID);
						clienteNuevo.set_ValueOfColumn("LCO_TaxPayerType_ID", LCO_TAXPAYERTYPE_ID);
						clienteNuevo.set_ValueOfColumn("LCO_TaxIdType_ID", LCO_TAXIDTYPE_ID);
						clienteNuevo.setTaxID(cliente.getDNI());
						clienteNuevo.setIsCustomer(true);
						clienteNuevo.setM_PriceList_ID(ParametrosSincronizacion.getParametrosPSAD().getM_PriceList_ID());
						// Search key is "PS " plus the PrestaShop id, e.g. client 42 gives "PS
						// 42".
						clienteNuevo.setValue("PS " + cliente.getPsClient_ID());
																								
						if (! clienteNuevo.save()) {
							
							String asunto = "[Integraci\u00f3n PS->AD] Error al guardar Cliente";
							msg = String.format("No se pudo guardar el cliente en ADempiere\n  Cliente PS: %d\n  Registro: %s", cliente.getPsClient_ID(), cliente);
							
							// No se pudo guardar el cliente,
							// se descarta este cliente, pero se deja constancia en los logs
							throw new AdempierePrestashopException(msg, asunto);

						} else {
							logger.info(String.format("Socio de negocio guardado correctamente: %s", clienteNuevo));
							
						}

						//  Crear Ubicación con datos del cliente
						MLocation direccion = new MLocation(Env.getCtx(), 0, trxName);
						direccion.setAddress1(cliente.getAddress1());
						direccion.setC_Country_ID(cliente.getCountry_ID());
						direccion.setPostal(cliente.getPostcode());
						direccion.setCity(cliente.getCity());
						
						if (! direccion.save()) {
							
							String asunto = "[Integraci\u00f3n PS->AD] Error al guardar la Direcci\u00f3n del cliente";
							msg = String.format("No se pudo guardar la ubicaci\u00f3n en ADempiere\n  Cliente PS: %d\n  Registro: %s", cliente.getPsClient_ID(), cliente);
							
							// No se pudo guardar la ubicación del cliente,
							// se descarta este cliente, pero se deja constancia en los logs
							throw new AdempierePrestashopException(msg, asunto);

						} 
						
						//  Crear Direccion para el Sdn Cliente
						MBPartnerLocation bpDireccion = new MBPartnerLocation(Env.getCtx(), 0, trxName);
						bpDireccion.setName(cliente.getCity());			
						// The partner and the address must already be saved so that both ids exist
						// here.
						bpDireccion.setC_BPartner_ID(clienteNuevo.getC_BPartner_ID());
						bpDireccion.setPhone(cliente.getPhone());
						bpDireccion.setC_Location_ID(direccion.getC_Location_ID());
						bpDireccion.set_ValueOfColumn("LAR_FormaMapa_ID", C_BP_LOCATION_FORMAMAPA_ID);
						bpDireccion.set_ValueOfColumn("C_SalesRegion_ID", C_BP_LOCATION_SALESREGION_ID);
						
						if (! bpDireccion.save()) {

							String asunto = "[Integraci\u00f3n PS->AD] Error al guardar la Direcci\u00f3n en el SdN";
							msg = String.format("No se pudo guardar la ubicaci\u00f3n de SdN en ADempiere\n  Cliente PS: %d\n  Registro: %s", cliente.getPsClient_ID(), cliente);
							
							// No se pudo guardar la ubicación del socio de negocio del cliente,
							// se descarta este cliente, pero se deja constancia en los logs
							throw new AdempierePrestashopException(msg, asunto);

						}

						logger.info(String.format("Direcci\u00f3n del SdN guardada correctamente: %s", bpDireccion));
					}

					//  registrar el mapeo de este cliente en PS y AD
					wsClientes.registrarMapeo(cliente.getPsClient_ID(), clienteNuevo.getC_BPartner_ID(), "c_bpartner");

					//  Marcar al cliente como sincronizado en PS
					try {

						// Runs for both new and existing partners, after the mapping, so a
						// customer is marked only once its mapping is registered.
						wsClientes.marcarCliente(cliente.getPsClient_ID());
						
					} catch (PrestaShopWebserviceException | TransformerException e) {
						
						String asunto = "[Integraci\u00f3n PS->AD] Error al Marcar Cliente como Sincronizado";
						msg = String.format("No se pudo marcar como sincronizado un cliente en Prestashop\n  Cliente PS: %d\n  Error: %s", cliente.getPsClient_ID(), e.getMessage());
						
						// No se pudo marcar el cliente como sincronizado,
						// se deja constancia en los logs
						throw new AdempierePrestashopException(msg, asunto, e);
					}

					if (savepoint != null)
						proceso.releaseSavepoint(savepoint);
					
				} catch (AdempierePrestashopException e) {					
					
					// Every exception from this customer ends here, whether or not a savepoint
					// exists.
					logger.info("Error: " + e.getMessage());
					
					//	Se deshacen los cambios de este cliente hasta el savepoint
					if (savepoint != null) {
						proceso.doRollback(savepoint);
					}
					
					// A mail goes out only when the exception asks for it; the error is logged
					// either way.
					if (e.isEnviarMail()) {
						
						Correo.enviar(e.getAsunto(), e.getMessage(),
		 						ParametrosSincronizacion.getParametrosPSAD());
					}
				}				
			}
			
		} else {
			logger.info("Sin clientes para sincronizar");
		}
	}
	
	/**
	 * Búsqueda del socio de negocio por TaxID
	 * @param dni TaxID del socio de negocio
	 * @return el socio de negocio encontrado, o null si no existe o el dni está vacío
	 */
	private MBPartner getBPartner(String dni) {		
		
		// A null or empty TaxID is treated as "not found" rather than querying for it.
		if ((dni == null) || (dni.length() == 0)) {
			return null;
		}
		
		String whereClause="TaxID=? AND AD_Client_ID=?";
		
		// The search is limited to the context's AD_Client_ID; with several matches, only the
		// first row is returned.
		return new Query(Env.getCtx(),
				"C_BPartner",
				whereClause, trxName).setParameters(dni, Env.getAD_Client_ID(Env.getCtx()))
				.firstOnly();
	}
}
