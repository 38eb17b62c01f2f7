/*
 * Holds one customer as a string map whose keys are the XML element names copied into it; the int
 * getters throw NumberFormatException when their key is missing or not numeric.
 */
package ar.com.prirevan.process.prestashop.psad;

// Un cliente de PrestaShop con su primera dirección, su país y su C_Country_ID
public class RegistroClientes extends java.util.HashMap<String, String> {

	public int getPsClient_ID() { return Integer.parseInt(get("id")); }
	public int getGender_ID() { return Integer.parseInt(get("id_gender")); }
	public String getFirstname() { return get("firstname"); }
	public String getLastname() { return get("lastname"); }
	public String getDNI() { return get("dni"); }
	public String getAddress1() { return get("address1"); }
	public String getPostcode() { return get("postcode"); }
	public String getCity() { return get("city"); }
	public String getPhone() { return get("phone"); }
	/**
	 * The webservice client stores this value as text, so it is parsed back here.
	 */
	public int getCountry_ID() { return Integer.parseInt(get("C_Country_ID")); }
}
