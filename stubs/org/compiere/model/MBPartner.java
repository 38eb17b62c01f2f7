// Stand-in for ADempiere's business partner.
package org.compiere.model;

public class MBPartner extends PO {
	public MBPartner(java.util.Properties ctx, int C_BPartner_ID, String trxName) {
		super("C_BPartner", trxName);
	}

	public void setC_Greeting_ID(int id) { set_ValueOfColumn("C_Greeting_ID", id); }
	public void setName(String name) { set_ValueOfColumn("Name", name); }
	public void setName2(String name2) { set_ValueOfColumn("Name2", name2); }
	public void setC_BP_Group_ID(int id) { set_ValueOfColumn("C_BP_Group_ID", id); }
	public void setTaxID(String taxID) { set_ValueOfColumn("TaxID", taxID); }
	public void setIsCustomer(boolean isCustomer) { set_ValueOfColumn("IsCustomer", isCustomer ? "Y" : "N"); }
	public void setM_PriceList_ID(int id) { set_ValueOfColumn("M_PriceList_ID", id); }
	public void setValue(String value) { set_ValueOfColumn("Value", value); }
	public String getName() { return (String) get_Value("Name"); }
	public String getTaxID() { return (String) get_Value("TaxID"); }
	public int getC_BPartner_ID() { return (Integer) get_Value("C_BPartner_ID"); }
}
