// Stand-in for ADempiere's business partner location.
package org.compiere.model;

public class MBPartnerLocation extends PO {
	public MBPartnerLocation(java.util.Properties ctx, int C_BPartner_Location_ID, String trxName) {
		super("C_BPartner_Location", trxName);
	}

	public void setName(String name) { set_ValueOfColumn("Name", name); }
	public void setC_BPartner_ID(int id) { set_ValueOfColumn("C_BPartner_ID", id); }
	public void setPhone(String phone) { set_ValueOfColumn("Phone", phone); }
	public void setC_Location_ID(int id) { set_ValueOfColumn("C_Location_ID", id); }
}
