// Stand-in for ADempiere's address.
package org.compiere.model;

public class MLocation extends PO {
	public MLocation(java.util.Properties ctx, int C_Location_ID, String trxName) {
		super("C_Location", trxName);
	}

	public void setAddress1(String address1) { set_ValueOfColumn("Address1", address1); }
	public void setC_Country_ID(int id) { set_ValueOfColumn("C_Country_ID", id); }
	public void setPostal(String postal) { set_ValueOfColumn("Postal", postal); }
	public void setCity(String city) { set_ValueOfColumn("City", city); }
	public int getC_Location_ID() { return (Integer) get_Value("C_Location_ID"); }
}
